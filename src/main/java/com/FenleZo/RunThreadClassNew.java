/*
 * Only keeps the Activity given to its constructor in a field.
 */
package com.FenleZo;

import android.app.Activity;

public class RunThreadClassNew {
	Activity activity;

	public RunThreadClassNew(Activity activity) {
		this.activity = activity;
	}
}
