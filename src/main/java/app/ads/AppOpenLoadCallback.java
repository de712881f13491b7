/*
 * Turns AdMob app-open load results into callbacks: a loaded ad goes to the listener and a failure
 * runs the failure action. Either field may be null and is then skipped. Both are cleared after
 * the first result, so a later result does nothing and no caller objects stay referenced.
 */
package app.ads;

import android.util.Log;

import androidx.annotation.NonNull;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.appopen.AppOpenAd;

import app.callbacks.AdFailCallback;

public final class AppOpenLoadCallback extends AppOpenAd.AppOpenAdLoadCallback {
	public AdFailCallback<AppOpenAd> loadListener;
	public Runnable failureAction;

	public AppOpenLoadCallback(AdFailCallback<AppOpenAd> callback, Runnable runnable) {
		this.loadListener = callback;
		this.failureAction = runnable;
	}

	@Override
	public final void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
		super.onAdFailedToLoad(loadAdError);
		Log.d("CustomOpenAdLoad", "onAdFailedToLoad: " + loadAdError.getMessage());
		Runnable r = failureAction;
		if (r != null) {
			r.run();
		}
		loadListener = null;
		failureAction = null;
	}

	@Override
	public final void onAdLoaded(@NonNull AppOpenAd appOpenAd) {
		super.onAdLoaded(appOpenAd);
		AdFailCallback<AppOpenAd> listener = loadListener;
		if (listener != null) {
			listener.onResult(appOpenAd);
		}
		loadListener = null;
		failureAction = null;
	}
}
