// Stand-in for an outside zoomable image view; the app only declares a field of it.
package com.theappguruz.imagezoom;

import android.content.Context;
import android.widget.ImageView;

public class ImageViewTouch extends ImageView {

	public ImageViewTouch(Context context) {
		super(context);
	}
}
