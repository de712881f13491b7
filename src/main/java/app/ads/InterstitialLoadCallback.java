/*
 * Turns AdMob interstitial load results into callbacks, following the same one-shot rule as
 * AppOpenLoadCallback. A loaded ad goes to the listener and a failure runs the failure action; a
 * null field is skipped. Both fields are cleared after the first result, so a repeated result does
 * nothing.
 */
package app.ads;

import android.util.Log;

import androidx.annotation.NonNull;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

import app.callbacks.AdFailCallback;

public final class InterstitialLoadCallback extends InterstitialAdLoadCallback {
	public AdFailCallback<InterstitialAd> loadListener;
	public Runnable failureAction;

	public InterstitialLoadCallback(AdFailCallback<InterstitialAd> callback, Runnable runnable) {
		this.loadListener = callback;
		this.failureAction = runnable;
	}

	@Override
	public final void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
		super.onAdFailedToLoad(loadAdError);
		Log.i("CustomInterLoadCallback", "onAdFailedToLoad: " + loadAdError.getMessage());
		Runnable r = failureAction;
		if (r != null) {
			r.run();
		}
		loadListener = null;
		failureAction = null;
	}

	@Override
	public final void onAdLoaded(@NonNull InterstitialAd interstitialAd) {
		super.onAdLoaded(interstitialAd);
		AdFailCallback<InterstitialAd> listener = loadListener;
		if (listener != null) {
			listener.onResult(interstitialAd);
		}
		loadListener = null;
		failureAction = null;
	}
}
