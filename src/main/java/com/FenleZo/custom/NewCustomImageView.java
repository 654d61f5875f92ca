/*
 * An ImageView subclass with only the Context constructor and no behaviour of its own.
 */
package com.FenleZo.custom;

import android.content.Context;
import android.widget.ImageView;

public class NewCustomImageView extends ImageView {
	 
	  public NewCustomImageView(Context context) {
	    super(context);
	  }
	 
	}
