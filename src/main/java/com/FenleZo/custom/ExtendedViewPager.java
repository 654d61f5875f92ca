package com.FenleZo.custom;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

/**
 * A ViewPager that lets a zoomed TouchImageView pan to its edge before the page turns: the
 * pager's own canScroll asks each page's views canScrollHorizontally, which TouchImageView
 * answers from its zoom.
 */
public class ExtendedViewPager extends ViewPager {

	/**
	 * The attribute constructor is needed because the pager is inflated from a layout.
	 */
	public ExtendedViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
