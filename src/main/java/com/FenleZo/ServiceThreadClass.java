/*
 * Only keeps the Activity given to its constructor in a field.
 */
package com.FenleZo;

import android.app.Activity;

public class ServiceThreadClass {
	Activity activity;

	public ServiceThreadClass(Activity activity) {
		this.activity = activity;
	}
}
