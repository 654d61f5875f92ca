/*
 * Sends real HTTP requests to the backend started by StandInBackend.startForApp(). Three clients
 * are covered: HttpPostClass.PostMethod, URLShortener and ConnectionClassRetrive. Each test also
 * points a client at a port with nothing listening and checks the failure value: an empty string
 * from PostMethod, null from the other two.
 */
package com.FenleZo.httppost;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.FenleZo.database.ConnectionClassRetrive;
import com.FenleZo.progressbar.URLShortener;
import com.FenleZo.storedobject.StoredUrls;

import java.net.ServerSocket;
import java.util.ArrayList;
import java.util.Arrays;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import backend.StandInBackend;

@RunWith(RobolectricTestRunner.class)
public class HttpPostClassTest {

	/**
	 * Binds port 0 so the system picks a free port, keeps its number and closes the socket on
	 * leaving the try block. A connection there is then refused unless something else takes the
	 * port in between.
	 */
	public static String closedAddress() throws Exception {
		try (ServerSocket socket = new ServerSocket(0)) {
			return "http://127.0.0.1:" + socket.getLocalPort() + "/innerpages_data.php?";
		}
	}

	@Test
	public void postsRepeatedAndEncodedPairsAndFailsToAnEmptyBody() throws Exception {
		StandInBackend.startForApp();
		// Both p_type pairs must be sent, not just the last one, for the backend to return the 12
		// categories.
		JSONObject categories = new JSONObject(HttpPostClass.PostMethod(StoredUrls.get_categories_url,
				Arrays.<NameValuePair>asList(new BasicNameValuePair("p_type", "telugu"), new BasicNameValuePair("p_type", "videos"))));
		assertEquals("200", categories.getString("status"));
		assertEquals(12, categories.getJSONArray("results").length());

		// The category has non-ASCII letters and a slash, so the pair must be encoded for page 2
		// to come back with its two items.
		JSONObject page = new JSONObject(HttpPostClass.PostMethod(StoredUrls.innerfeed_url, Arrays.<NameValuePair>asList(
				new BasicNameValuePair("lng", "telugu"), new BasicNameValuePair("cat", "సినిమా/వార్తలు"), new BasicNameValuePair("pg_num", "2"))));
		JSONArray items = page.getJSONArray("result");
		assertEquals(2, items.length());
		assertEquals("సినిమా వార్త 2", items.getJSONObject(0).getString("Titel"));

		// With no pairs the backend still answers with JSON, but its status is not "200".
		assertNotEquals("200", new JSONObject(HttpPostClass.PostMethod(StoredUrls.innerfeed_url,
				new ArrayList<NameValuePair>())).getString("status"));
		assertEquals("", HttpPostClass.PostMethod(closedAddress(), new ArrayList<NameValuePair>()));
	}

	@Test
	public void shortenerKeepsOneIdPerLinkAndFailsToNull() throws Exception {
		StandInBackend.startForApp();
		// The same link must get the same id on a second request, and a different link a different
		// id.
		JSONObject first = new URLShortener().getJSONFromUrl(StoredUrls.address, "http://example.org/a");
		JSONObject again = new URLShortener().getJSONFromUrl(StoredUrls.address, "http://example.org/a");
		JSONObject other = new URLShortener().getJSONFromUrl(StoredUrls.address, "http://example.org/b");
		assertEquals(first.getString("id"), again.getString("id"));
		assertNotEquals(first.getString("id"), other.getString("id"));
		assertNull(new URLShortener().getJSONFromUrl(closedAddress(), "http://example.org/a"));
	}

	@Test
	public void connectionClassRetriveSendsTheFormToTheBackend() throws Exception {
		StandInBackend.startForApp();
		ArrayList<NameValuePair> pairs = new ArrayList<NameValuePair>();
		pairs.add(new BasicNameValuePair("lng", "home"));
		String body = new ConnectionClassRetrive().sendata(pairs, StoredUrls.homepage_url);
		JSONObject home = new JSONObject(body);
		assertEquals("200", home.getString("status"));
		assertTrue(home.getJSONArray("a").length() > 0);
		// startForApp() returns the backend's base address, so appending an unknown path gives a
		// request that ConnectionClassRetrive reports as null.
		assertNull(new ConnectionClassRetrive().sendata(pairs, StandInBackend.startForApp() + "/missing.php"));
	}
}
