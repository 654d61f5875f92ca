package com.FenleZo.progressbar;

import android.util.Log;

import com.FenleZo.httppost.HttpPostClass;

import org.apache.http.HttpResponse;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.StringEntity;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.util.EntityUtils;
import org.json.JSONObject;

/**
 * Asks the URL shortener at address for a short link to longUrl; the reply's "id" is the short
 * link. Gives null when the request or the reply fails.
 */
public class URLShortener {

	public JSONObject getJSONFromUrl(String address, String longUrl) {
		DefaultHttpClient httpClient = HttpPostClass.newClient();
		try {
			HttpPost httpPost = new HttpPost(address);
			// The body is the JSON {"longUrl": ...} in UTF-8, matching the Content-Type header.
			httpPost.setEntity(new StringEntity(new JSONObject().put("longUrl", longUrl).toString(), "UTF-8"));
			httpPost.setHeader("Content-Type", "application/json");
			HttpResponse response = httpClient.execute(httpPost);
			// A reply that is not JSON throws and gives null, the same as a network failure.
			return new JSONObject(EntityUtils.toString(response.getEntity(), "UTF-8"));
		} catch (Exception e) {
			Log.i("URLShortener", "getJSONFromUrl:--" + e);
			return null;
		} finally {
			// This runs on success and on failure alike, after the reply is read.
			httpClient.getConnectionManager().shutdown();
		}
	}
}
