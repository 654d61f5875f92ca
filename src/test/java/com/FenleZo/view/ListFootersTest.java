/*
 * Checks the two list footers. XListView's footer asks for more items once and stays busy until
 * stopLoadMore is called. GridViewWithHeaderAndFooter keeps its footer after the last item as the
 * adapter grows, and item clicks are reported at their own positions.
 */
package com.FenleZo.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ArrayAdapter;

import com.FenleZo.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ListFootersTest {

	@Test
	public void xListViewFooterAsksForOnePageUntilLoadingStops() {
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		View root = LayoutInflater.from(activity).inflate(R.layout.innerpages_view, null);
		XListView list = (XListView) root.findViewById(R.id.newsfeed_listview);
		final int[] loads = { 0 };
		// Pull-loading has to be on before the adapter is set for the footer row to be counted:
		// two items plus the footer give 3.
		list.setPullLoadEnable(true);
		list.setXListViewListener(new XListView.IXListViewListener() {
			public void onRefresh() {
			}

			public void onLoadMore() {
				loads[0]++;
			}
		});
		list.setAdapter(new ArrayAdapter<String>(activity, android.R.layout.simple_list_item_1, Arrays.asList("a", "b")));
		assertEquals(3, list.getAdapter().getCount());
		View footer = list.findViewById(R.id.xlistview_footer_content);
		// Two clicks cause one load, so the footer ignores clicks while a load is running.
		footer.performClick();
		footer.performClick();
		assertEquals(1, loads[0]);
		// stopLoadMore ends the running load, so the next click starts a second one.
		list.stopLoadMore();
		list.setRefreshTime("now");
		footer.performClick();
		assertEquals(2, loads[0]);
	}

	@Test
	public void gridFooterFollowsTheItemsWhoseClicksKeepTheirPositions() {
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		View root = LayoutInflater.from(activity).inflate(R.layout.homepagevideogrid, null);
		GridViewWithHeaderAndFooter grid = (GridViewWithHeaderAndFooter) root.findViewById(R.id.gridvwlist);
		View footer = LayoutInflater.from(activity).inflate(R.layout.xlistview_footer, null);
		grid.addFooterView(footer);
		List<String> items = new ArrayList<String>(Arrays.asList("a", "b", "c"));
		ArrayAdapter<String> adapter = new ArrayAdapter<String>(activity, android.R.layout.simple_list_item_1, items);
		grid.setAdapter(adapter);
		// Three items plus the footer make 4, and position 3 returns the footer view itself.
		assertEquals(4, grid.getAdapter().getCount());
		assertSame(footer, grid.getAdapter().getView(3, null, grid));
		// Adding to the wrapped adapter moves the footer to position 4, so the wrapper follows
		// changes to the adapter.
		adapter.add("d");
		assertSame(footer, grid.getAdapter().getView(4, null, grid));
		final int[] clicked = { -1 };
		grid.setOnItemClickListener((parent, view, position, id) -> clicked[0] = position);
		// Clicking position 1 reports position 1, so the footer does not shift item positions.
		grid.performItemClick(null, 1, 0);
		assertEquals(1, clicked[0]);
	}
}
