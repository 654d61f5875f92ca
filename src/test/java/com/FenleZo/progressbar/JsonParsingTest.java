/*
 * Feeds hand-built JSON to the static parsers in JsonParsing and checks how they fill Dumpdata.
 * Feed items get their dates reshaped, the markup stripped from the content and their galleries
 * read. The category and ad-detail parsers replace the shared StoredObjects lists, while the
 * side-menu feed parser adds to StoredObjects.sidemenu_list.
 */
package com.FenleZo.progressbar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.FenleZo.storedobject.Dumpdata;
import com.FenleZo.storedobject.StoredObjects;

import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class JsonParsingTest {

	/**
	 * Builds one feed item whose Content has HTML tags and an &amp; entity and whose Image_link
	 * holds an escaped ampersand; gallery is inserted as raw JSON, so it can be an array or a
	 * string.
	 */
	static String item(String title, String date, String gallery) {
		return "{\"Titel\":\"" + title + "\",\"Content\":\"<b>text</b> &amp; more\",\"Image_link\":\"http://h/i.png?a=1&amp;b=2\","
				+ "\"Main_link\":\"http://h/" + title + "\",\"Video_link\":\"v1\",\"Type\":\"news\",\"Date\":\"" + date
				+ "\",\"Image_gallery\":" + gallery + "}";
	}

	@Test
	public void feedItemsSplitTheDateStripMarkupAndReadTheGallery() {
		ArrayList<Dumpdata> list = JsonParsing.getFeedJsonData("[" + item("one", "2017-05-04T10:30:00", "[{\"image\":\"g1\"},{\"image\":\"g2\"}]")
				+ "," + item("two", "2017-05-04", "\"none\"") + "]");
		assertEquals(2, list.size());
		// A "T"-separated timestamp becomes date plus hours and minutes with no seconds, and a
		// date-only value is kept as it is.
		assertEquals("2017-05-04 10:30", list.get(0).feed_Date);
		assertEquals("2017-05-04", list.get(1).feed_Date);
		assertEquals("text & more", list.get(0).feed_Content);
		// Only Content is cleaned; Image_link keeps its &amp; unchanged.
		assertEquals("http://h/i.png?a=1&amp;b=2", list.get(0).feed_Image_link);
		assertEquals("g2", list.get(0).gallery_Image_gallery.get(1).gallery_image);
		// A gallery given as the string "none" instead of an array yields an empty gallery list.
		assertTrue(list.get(1).gallery_Image_gallery.isEmpty());
		// Input that is not JSON gives an empty list instead of an exception.
		assertTrue(JsonParsing.getFeedJsonData("not json").isEmpty());
	}

	@Test
	public void categoriesAndAdDetailsReplaceTheSharedListsWhileFeedParsersAppend() {
		String categories = "[{\"category_id\":\"1\",\"category_name\":\"Home\",\"image_link\":\"home\",\"image\":\"h.png\",\"type\":\"link\",\"lng\":\"\"}]";
		JsonParsing.getCategoriesJsonData(categories);
		ArrayList<Dumpdata> again = JsonParsing.getCategoriesJsonData(categories);
		// Parsing twice leaves one entry, and the result is the shared Categoriesarray itself, so
		// the parser clears and refills it.
		assertSame(StoredObjects.Categoriesarray, again);
		assertEquals(1, again.size());
		assertEquals("link", again.get(0).cat_type);
		assertEquals("h.png", again.get(0).cat_image);

		String ads = "[{\"id\":\"1\",\"g_middle_ad_status\":\"active\",\"g_middle_ad_code\":\"m\",\"g_bottom_ad_status\":\"inactive\","
				+ "\"g_bottom_ad_code\":\"b\",\"self_ad_status\":\"active\",\"self_height\":\"50\",\"self_url\":\"u\",\"full_ad_status\":\"x\",\"full_ad_code\":\"f\"}]";
		assertEquals("inactive", JsonParsing.getAdDetailsJsonData(ads).get(0).g_bottom_ad_status);
		// An empty string gives an empty ad list.
		assertTrue(JsonParsing.getAdDetailsJsonData("").isEmpty());

		StoredObjects.sidemenu_list.clear();
		String feed = "[" + item("one", "2017-05-04T10:30:00", "[]") + "]";
		JsonParsing.getFeedJsonData_Sidemenu(feed);
		JsonParsing.getFeedJsonData_Sidemenu(feed);
		// The same one-item feed parsed twice leaves two entries, so this parser only appends; the
		// list is cleared first to make the count exact.
		assertEquals(2, StoredObjects.sidemenu_list.size());
	}
}
