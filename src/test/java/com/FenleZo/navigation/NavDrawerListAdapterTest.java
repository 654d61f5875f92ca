/*
 * Checks that NavDrawerListAdapter shows one row per NavDrawerItem with its title in list order.
 * It also checks that the adapter reads the caller's list directly, so changing that list and
 * calling notifyDataSetChanged changes the rows.
 */
package com.FenleZo.navigation;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.widget.ListView;
import android.widget.TextView;

import com.FenleZo.R;

import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class NavDrawerListAdapterTest {

	@Test
	public void rowsShowTheCategoryNamesInOrder() {
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		ArrayList<NavDrawerItem> items = new ArrayList<NavDrawerItem>();
		items.add(new NavDrawerItem("Home", "category.png"));
		items.add(new NavDrawerItem("News", "news.png"));
		NavDrawerListAdapter adapter = new NavDrawerListAdapter(activity.getApplicationContext(), items);
		ListView list = new ListView(activity);
		assertEquals(2, adapter.getCount());
		assertEquals("News", ((TextView) adapter.getView(1, null, list).findViewById(R.id.title)).getText().toString());
		// Clears and refills the same list object the adapter was given. The new first row only
		// appears if the adapter holds that list rather than a copy.
		items.clear();
		items.add(new NavDrawerItem("Cinema", "cinema.png"));
		adapter.notifyDataSetChanged();
		assertEquals("Cinema", ((TextView) adapter.getView(0, null, list).findViewById(R.id.title)).getText().toString());
	}
}
