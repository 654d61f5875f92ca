package com.FenleZo.progressbar;

import android.app.ProgressDialog;
import android.content.Context;

/**
 * One spinner dialog for the screen in front, however many loads ask for it;
 * Progressbarcancel dismisses it.
 */
public class ProgressBar_class {
	public static ProgressDialog dialog;
	static Context owner;

	public static void Progressbarshow(Context context) {
		try {
			// A second show for the same screen keeps its dialog; another screen replaces it.
			if (dialog != null && dialog.isShowing() && owner == context) {
				return;
			}
			// The context argument is unused here; whichever dialog is stored gets dismissed.
			Progressbarcancel(owner);
			owner = context;
			dialog = new ProgressDialog(context);
			dialog.setMessage("Loading...");
			dialog.setCancelable(false);
			dialog.show();
		} catch (Exception e) {
		}
	}

	public static void Progressbarcancel(Context context) {
		try {
			if (dialog != null && dialog.isShowing()) {
				dialog.dismiss();
			}
		} catch (Exception e) {
		}
		// Cleared even when dismiss throws, so the next show always builds a new dialog.
		dialog = null;
	}
}
