/*
 * onCreate opens the database and, when a network is connected, starts GetCategoriesData. With no
 * network it shows a toast and stays on the splash layout with nothing retried. The task posts the
 * language as p_type off the main thread. onPostExecute stores the live-video type and link, then
 * hands the categories and ad details to JsonParsing. Any reply that does not lead on to SideMenu,
 * including "" from a failed request, ends in the "Unable to get data" toast.
 */
package com.FenleZo;

import android.app.Activity;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.widget.Toast;

import com.FenleZo.database.DataBase;
import com.FenleZo.httppost.HttpPostClass;
import com.FenleZo.progressbar.InterNetChecker;
import com.FenleZo.progressbar.JsonParsing;
import com.FenleZo.storedobject.StoredObjects;
import com.FenleZo.storedobject.StoredUrls;

import java.io.UnsupportedEncodingException;
import java.net.SocketTimeoutException;
import java.net.URISyntaxException;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.conn.ConnectTimeoutException;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The launcher. Opening the database writes the default settings on a first run; the categories
 * are then loaded, and SideMenu opens only once they are there.
 */
public class Splashscreen extends Activity {
	DataBase dataBase;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.splashscreen);
		dataBase = new DataBase(Splashscreen.this);
		// Opened before the network check, so it runs even when no load follows.
		dataBase.open();
		if (InterNetChecker.isNetworkAvailable(Splashscreen.this)) {
			new GetCategoriesData().execute();
		} else {
			Toast.makeText(Splashscreen.this, "No InterNet..", Toast.LENGTH_SHORT).show();
		}
	}

	public class GetCategoriesData extends AsyncTask<String, String, String> {
		String strResult = "";

		@Override
		protected String doInBackground(String... params) {
			try {
				List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>(2);
				// A saved "on" means Telugu; any other value sends "english".
				if (StoredObjects.getsaveddata(Splashscreen.this, "language").equalsIgnoreCase("on")) {
					nameValuePairs.add(new BasicNameValuePair("p_type", "telugu"));
				} else {
					nameValuePairs.add(new BasicNameValuePair("p_type", "english"));
				}
				strResult = HttpPostClass.PostMethod(StoredUrls.get_categories_url, nameValuePairs);
			} catch (URISyntaxException e) {
				e.printStackTrace();
			} catch (SocketTimeoutException e) {
				e.printStackTrace();
			} catch (ConnectTimeoutException e) {
				e.printStackTrace();
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
			}
			return strResult;
		}

		@Override
		protected void onPostExecute(String result) {
			try {
				JSONObject jsonObject = new JSONObject(result);
				if (jsonObject.getString("status").equalsIgnoreCase("200")) {
					// video_links is read with getString and parsed again, which accepts both a
					// nested JSON object and a string holding JSON.
					JSONObject jsonObject1 = new JSONObject(jsonObject.getString("video_links"));
					StoredObjects.livetype = jsonObject1.getString("video_type");
					StoredObjects.livetype_link = jsonObject1.getString("video_link");
					JsonParsing.getCategoriesJsonData(jsonObject.getString("results"));
					JsonParsing.getAdDetailsJsonData(jsonObject.getString("ad_details"));
					// Categoriesarray is filled by getCategoriesJsonData just above; an empty list
					// falls through to the failure toast even when the status is 200.
					if (StoredObjects.Categoriesarray.size() > 0) {
						startActivity(new Intent(Splashscreen.this, SideMenu.class));
						// Finishing removes the splash from the back stack, so Back from SideMenu
						// does not land here; the return skips the failure toast.
						finish();
						return;
					}
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
			Toast.makeText(Splashscreen.this, "Unable to get data....", Toast.LENGTH_SHORT).show();
		}
	}
}
