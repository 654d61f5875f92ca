package com.FenleZo.httppost;

import android.util.Log;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.SocketTimeoutException;
import java.net.URISyntaxException;
import java.util.List;

import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.conn.ConnectTimeoutException;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;
import org.apache.http.util.EntityUtils;

/**
 * Posts form pairs to the app's backend and returns the body as UTF-8 text. Any other failure
 * than the declared ones gives "", which the callers treat as a failed load.
 */
public class HttpPostClass {

	/** A client that waits at most 6 s to connect and 6 s between packets. */
	public static DefaultHttpClient newClient() {
		HttpParams httpParams = new BasicHttpParams();
		HttpConnectionParams.setConnectionTimeout(httpParams, 6000);
		HttpConnectionParams.setSoTimeout(httpParams, 6000);
		return new DefaultHttpClient(httpParams);
	}

	public static String PostMethod(String url, List<NameValuePair> params) throws URISyntaxException,
			SocketTimeoutException, ConnectTimeoutException, UnsupportedEncodingException {
		// A new client is made per call, and its connections are shut down in finally.
		DefaultHttpClient httpClient = newClient();
		try {
			HttpPost httppost = new HttpPost(url);
			httppost.setEntity(new UrlEncodedFormEntity(params, "UTF-8"));
			HttpResponse response = httpClient.execute(httppost);
			// The body is returned for any status code; callers check the JSON status field
			// instead.
			return EntityUtils.toString(response.getEntity(), "UTF-8");
		} catch (SocketTimeoutException | ConnectTimeoutException | UnsupportedEncodingException e) {
			// Rethrown unchanged; each caller catches these three itself.
			throw e;
		} catch (IOException | RuntimeException e) {
			Log.i("HttpPostClass", "PostMethod:--" + e);
			return "";
		} finally {
			// This runs after the body is read, so the returned string is already complete.
			httpClient.getConnectionManager().shutdown();
		}
	}
}
