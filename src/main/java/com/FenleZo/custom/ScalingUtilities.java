/*
 * decodeResource reads only the bounds first, then decodes again at a whole-number sample size.
 * createScaledBitmap fits a bitmap exactly. ScalingLogic has only FIT, and neither method reads
 * it.
 */
package com.FenleZo.custom;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

/**
 * Decodes a resource and scales it to fit a given size, keeping its aspect ratio.
 */
public class ScalingUtilities {

	public enum ScalingLogic {
		FIT
	}

	public static Bitmap decodeResource(Resources res, int resId, int dstWidth, int dstHeight, ScalingLogic scalingLogic) {
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inJustDecodeBounds = true;
		BitmapFactory.decodeResource(res, resId, options);
		options.inJustDecodeBounds = false;
		// Sample size is the larger whole ratio: 1000x800 into 300x300 gives max(3, 2) = 3;
		// Math.max(dst, 1) avoids dividing by zero for a 0 target.
		options.inSampleSize = Math.max(1, Math.max(options.outWidth / Math.max(dstWidth, 1), options.outHeight / Math.max(dstHeight, 1)));
		return BitmapFactory.decodeResource(res, resId, options);
	}

	public static Bitmap createScaledBitmap(Bitmap unscaledBitmap, int dstWidth, int dstHeight, ScalingLogic scalingLogic) {
		// The smaller ratio fits both sides: 1000x800 into 300x300 gives min(0.3, 0.375) = 0.3, so
		// 300x240; each side is kept at least 1 pixel.
		float fit = Math.min((float) dstWidth / unscaledBitmap.getWidth(), (float) dstHeight / unscaledBitmap.getHeight());
		return Bitmap.createScaledBitmap(unscaledBitmap, Math.max(1, Math.round(unscaledBitmap.getWidth() * fit)),
				Math.max(1, Math.round(unscaledBitmap.getHeight() * fit)), true);
	}
}
