/*
 * Loads the "uri" extra into a JavaScript-enabled WebView; the WebViewClient keeps followed links
 * inside this WebView rather than handing them to a browser.
 */
package com.FenleZo.webview;

import android.app.Activity;
import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.FenleZo.R;

/**
 * Shows the page of a web-link push notification (its "uri" extra).
 */
public class WebViewActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.webview_screen);
		WebView webview = (WebView) findViewById(R.id.webview);
		webview.getSettings().setJavaScriptEnabled(true);
		webview.setWebViewClient(new WebViewClient());
		webview.loadUrl(getIntent().getStringExtra("uri"));
	}
}
