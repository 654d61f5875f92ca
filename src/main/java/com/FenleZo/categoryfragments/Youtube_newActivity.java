/*
 * Loads one URL into a JavaScript-enabled WebView: the live link when livetv_id is positive,
 * otherwise video_id_play.
 */
package com.FenleZo.categoryfragments;

import android.app.Activity;
import android.os.Bundle;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.FenleZo.R;
import com.FenleZo.storedobject.StoredObjects;

/**
 * The video player: plays StoredObjects.video_id_play, or the live link once when the live-TV
 * button raised livetv_id.
 */
public class Youtube_newActivity extends Activity {
	WebView webview;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.webview_screen);
		webview = (WebView) findViewById(R.id.webview);
		webview.getSettings().setJavaScriptEnabled(true);
		webview.setWebChromeClient(new WebChromeClient());
		if (StoredObjects.livetv_id > 0) {
			// Cleared before loading, so the live link plays only once and later openings fall
			// back to video_id_play.
			StoredObjects.livetv_id = 0;
			webview.loadUrl(StoredObjects.livetype_link);
		} else {
			webview.loadUrl(StoredObjects.video_id_play);
		}
	}
}
