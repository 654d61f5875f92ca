// Stand-in for the ad service's listener: the ad service is not rebuilt, so it is never told
// that an ad loaded.
package com.google.android.gms.ads;

public abstract class AdListener {
	public void onAdLoaded() {
	}
}
