/*
 * matrix holds the whole transform: the 1x fit, then zoom and pan posted onto it. scale is the
 * zoom relative to that fit. fitImage resets both whenever the size or the drawable changes. A
 * pinch or a drag changes the matrix and then calls fixTranslation, which centres an image smaller
 * than the view or pulls its edges flush with the view's. canScrollHorizontally tells a parent
 * pager whether the image can still pan before a page turns.
 */
package com.FenleZo.custom;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.widget.ImageView;

/**
 * An ImageView the user can pinch-zoom (1x to 4x) and drag while zoomed. The image is fitted to
 * the view at 1x.
 */
public class TouchImageView extends ImageView {
	static final float MAX_SCALE = 4f;
	Matrix matrix = new Matrix();
	float scale = 1f;
	float lastX, lastY;
	ScaleGestureDetector scaleDetector;

	public TouchImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setScaleType(ScaleType.MATRIX);
		scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
			@Override
			public boolean onScale(ScaleGestureDetector detector) {
				// Clamps the gesture so scale stays between 1 and 4: at scale 3, a factor of 2 is
				// cut to 4/3, reaching exactly 4.
				float factor = Math.max(1f / scale, Math.min(detector.getScaleFactor(), MAX_SCALE / scale));
				scale *= factor;
				matrix.postScale(factor, factor, detector.getFocusX(), detector.getFocusY());
				fixTranslation();
				return true;
			}
		});
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		fitImage();
	}

	@Override
	public void setImageDrawable(Drawable drawable) {
		super.setImageDrawable(drawable);
		fitImage();
	}

	void fitImage() {
		Drawable drawable = getDrawable();
		scale = 1f;
		matrix.reset();
		// Before layout (width 0), with no drawable, or with an intrinsic width of 0 or -1, the
		// matrix stays identity.
		if (drawable != null && getWidth() > 0 && drawable.getIntrinsicWidth() > 0) {
			// Fit example: a 400x300 image in an 800x1000 view gives min(2, 3.33) = 2, drawn
			// 800x600 and shifted down (1000 - 600) / 2 = 200.
			float fit = Math.min((float) getWidth() / drawable.getIntrinsicWidth(), (float) getHeight() / drawable.getIntrinsicHeight());
			matrix.setScale(fit, fit);
			matrix.postTranslate((getWidth() - fit * drawable.getIntrinsicWidth()) / 2, (getHeight() - fit * drawable.getIntrinsicHeight()) / 2);
		}
		setImageMatrix(matrix);
	}

	/**
	 * Gives the drawn image's left, top, width and height in view pixels, read from the matrix;
	 * width and height are 0 with no drawable.
	 */
	float[] bounds() {
		float[] values = new float[9];
		matrix.getValues(values);
		Drawable drawable = getDrawable();
		float width = drawable == null ? 0 : drawable.getIntrinsicWidth() * values[Matrix.MSCALE_X];
		float height = drawable == null ? 0 : drawable.getIntrinsicHeight() * values[Matrix.MSCALE_Y];
		return new float[] { values[Matrix.MTRANS_X], values[Matrix.MTRANS_Y], width, height };
	}

	void fixTranslation() {
		float[] b = bounds();
		matrix.postTranslate(fix(b[0], b[2], getWidth()), fix(b[1], b[3], getHeight()));
		setImageMatrix(matrix);
	}

	/**
	 * Returns the shift for one axis. Smaller than the view it centres: size 600, view 1000, start
	 * 150 returns 50, so start becomes 200. Larger, it closes gaps: start 20 returns -20; start
	 * -700 with size 1600 returns 100, so the right edge lands at 1000.
	 */
	static float fix(float start, float size, float view) {
		if (size <= view) {
			return (view - size) / 2 - start;
		}
		return start > 0 ? -start : (start + size < view ? view - start - size : 0);
	}

	@Override
	public boolean canScrollHorizontally(int direction) {
		float[] b = bounds();
		// At 1x the image never pans, so the pager is free to turn the page.
		if (scale <= 1f) {
			return false;
		}
		// The half-pixel slack stops float error after clamping from reporting an edge that is
		// really flush.
		return direction < 0 ? b[0] < -0.5f : b[0] + b[2] > getWidth() + 0.5f;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// Every event reaches the scale detector first; a drag is ignored while a pinch is in
		// progress.
		scaleDetector.onTouchEvent(event);
		switch (event.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
			lastX = event.getX();
			lastY = event.getY();
			break;
		case MotionEvent.ACTION_MOVE:
			if (!scaleDetector.isInProgress() && scale > 1f) {
				matrix.postTranslate(event.getX() - lastX, event.getY() - lastY);
				fixTranslation();
			}
			// Updated even when not panning, so the first drag after a pinch does not jump by the
			// whole pinch distance.
			lastX = event.getX();
			lastY = event.getY();
			break;
		}
		// Returning true keeps the move events coming after ACTION_DOWN.
		return true;
	}
}
