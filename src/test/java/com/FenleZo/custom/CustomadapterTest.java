/*
 * Checks how Customadapter builds its rows for each mode string, "settings", "feednew",
 * "gallery_list" and an unknown mode, and how the storedobject package's Customadapter renders
 * "feed" rows. A second test checks that a CustomListAdapter keeps its own rows when another one
 * is built. Every row comes from the row helper, so the title and date fields are known in
 * advance.
 */
package com.FenleZo.custom;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.FenleZo.R;
import com.FenleZo.storedobject.Dumpdata;

import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CustomadapterTest {

	/**
	 * Puts the same name in settings_name and feed_Titel, so a single list serves both settings
	 * and feed modes; the date is fixed.
	 */
	static Dumpdata row(String name, String state) {
		Dumpdata dump = new Dumpdata();
		dump.settings_name = name;
		dump.btn_on_off = state;
		dump.feed_Titel = name;
		dump.feed_Date = "2017-05-04 10:30";
		return dump;
	}

	/**
	 * Reads back the resource id the switch drawable was created from, which is how the tests tell
	 * switch_on from switch_off.
	 */
	static int imageOf(View row) {
		return shadowOf(((ImageView) row.findViewById(R.id.settings_on_off)).getDrawable()).getCreatedFromResId();
	}

	@Test
	public void settingsRowsShowTheirSavedSwitchesAndFeedRowsTheirTitles() {
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		ListView list = new ListView(activity);
		ArrayList<Dumpdata> rows = new ArrayList<Dumpdata>();
		rows.add(row("Vibration", "on"));
		rows.add(row("Sound", "off"));
		rows.add(row("Notifications", "on"));
		// "1234" is neither "on" nor "off", and such a row is expected to hide the switch
		// (INVISIBLE), show english_btn and still display its name.
		rows.add(row("Terms of Use", "1234"));
		Customadapter settings = new Customadapter(activity, rows, "settings");
		assertEquals(R.drawable.switch_on, imageOf(settings.getView(0, null, list)));
		assertEquals(R.drawable.switch_off, imageOf(settings.getView(1, null, list)));
		View terms = settings.getView(3, null, list);
		assertEquals(View.INVISIBLE, terms.findViewById(R.id.settings_on_off).getVisibility());
		assertEquals(R.drawable.english_btn, imageOf(terms));
		assertEquals("Terms of Use", ((TextView) terms.findViewById(R.id.text_newtitle)).getText().toString());

		// In "feednew" mode the row shows feed_Titel and feed_Date, so row 1 reads "Sound" and the
		// fixed date.
		View feed = new Customadapter(activity, rows, "feednew").getView(1, null, list);
		assertEquals("Sound", ((TextView) feed.findViewById(R.id.filmtext)).getText().toString());
		assertEquals("2017-05-04 10:30", ((TextView) feed.findViewById(R.id.filmtext_date)).getText().toString());
		rows.get(0).gallery_Titel = "Album";
		// In "gallery_list" mode the row shows gallery_Titel and the date field is GONE.
		View thumb = new Customadapter(activity, rows, "gallery_list").getView(0, null, list);
		assertEquals("Album", ((TextView) thumb.findViewById(R.id.filmtext)).getText().toString());
		assertEquals(View.GONE, thumb.findViewById(R.id.filmtext_date).getVisibility());
		// A mode the adapter does not know is expected to report zero rows.
		assertEquals(0, new Customadapter(activity, rows, "unknown").getCount());

		rows.get(1).title = "Headline";
		// This adapter's "feed" mode reads the title field, not feed_Titel, so row 1 shows
		// "Headline".
		View plain = new com.FenleZo.storedobject.Customadapter(activity, rows, "feed").getView(1, null, list);
		assertEquals("Headline", ((TextView) plain.findViewById(R.id.filmtext)).getText().toString());
	}

	@Test
	public void sideListsKeepTheirOwnRowsWhenAnotherListIsShown() {
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		ArrayList<Dumpdata> rows = new ArrayList<Dumpdata>();
		rows.add(row("news title", "1234"));
		rows.get(0).newsheading = "news title";
		CustomListAdapter headings = new CustomListAdapter(activity, rows, "latestnewsheadings");
		// Building a second adapter of the same mode with an empty list must leave the first one's
		// single row in place.
		new CustomListAdapter(activity, new ArrayList<Dumpdata>(), "latestnewsheadings");
		assertEquals(1, headings.getCount());
	}
}
