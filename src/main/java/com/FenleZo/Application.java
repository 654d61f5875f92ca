package com.FenleZo;

import android.util.Log;

/**
 * The app's Application. Analytics is an outside service that is not rebuilt here: a tracked
 * screen is only written to the log.
 */
public class Application extends android.app.Application {
	private static Application mInstance;

	@Override
	public void onCreate() {
		super.onCreate();
		// Set here, so getInstance returns null until the platform has created the Application.
		mInstance = this;
	}

	public static synchronized Application getInstance() {
		return mInstance;
	}

	public void trackScreenView(String screenName) {
		Log.i("Analytics", "screenView:--" + screenName);
	}
}
