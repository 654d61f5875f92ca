// Stand-in for the ad service's banner view: the ad service is not rebuilt, so this is a
// plain View that keeps its settings and fetches nothing.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class AdView extends View {
	private String adUnitId;
	private AdSize adSize;

	public AdView(Context context) {
		super(context);
		setBackgroundColor(0xFFE0E0E0);
	}

	public AdView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setAdUnitId(String adUnitId) {
		this.adUnitId = adUnitId;
	}

	public String getAdUnitId() {
		return adUnitId;
	}

	public void setAdSize(AdSize adSize) {
		this.adSize = adSize;
	}

	/**
	 * Requests nothing and never calls a listener, unlike the library's AdView.
	 */
	public void loadAd(AdRequest request) {
	}

	/** A banner takes the banner's size (320 x 50 dp, within the width it is given); unsized, nothing. */
	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		float density = getResources().getDisplayMetrics().density;
		int width = adSize == null ? 0 : resolveSize((int) (320 * density), widthMeasureSpec);
		setMeasuredDimension(width, adSize == null ? 0 : (int) (50 * density));
	}
}
