/*
 * Runs when a shown ad's full-screen content is dismissed. It detaches the callback from the ad
 * and clears the manager's current ad and showing flag, so a new load and show can start. It may
 * refresh the interstitial loader, then notifies the caller and dismisses the loading dialog held
 * through a soft reference.
 */
package ads.manager;

import android.util.Log;

import app.ads.AdsUtil;
import app.ads.LoadingAdsDialog;
import app.ads.loader.AdCallback;
import app.ads2.InterstitialManager;

import java.lang.ref.SoftReference;
import java.util.Objects;
import java.util.Optional;

public final class AdDismissRunnable implements Runnable {
    public final OpenAdsManager manager;
    public final AdWrapper ad;
    public final AdCallback callback;
    public final SoftReference dialogRef;

    public AdDismissRunnable(OpenAdsManager manager, AdWrapper ad, AdCallback callback, SoftReference dialogRef) {
        this.manager = manager;
        this.ad = ad;
        this.callback = callback;
        this.dialogRef = dialogRef;
    }

    @Override
    public final void run() {
        OpenAdsManager openAdsManager = this.manager;
        AdWrapper adWrapper = this.ad;
        AdCallback adCallback = this.callback;
        SoftReference softReference = this.dialogRef;
        Objects.requireNonNull(openAdsManager);
        // Removes the callback set in showAd, so this ad object no longer reports to it.
        adWrapper.setFullScreenContentCallback(null);
        // With currentAd cleared, the next loadAd call finds nothing loaded and fetches a new ad.
        openAdsManager.currentAd = null;
        openAdsManager.isShowing = false;
        Log.d("OpenOrInterAdsManager", "onAdDismissedFullScreenContent. " + adCallback);
        if (AdsUtil.isInterFirstTimeDisabled()) {
            InterstitialManager.getInstance().getLoadInterstitial().refresh();
        }
        // The callback may be null. When present, onComplete runs before the dialog is dismissed.
        Optional.ofNullable(adCallback).ifPresent(AdCallback::onComplete);
        // get() returns null if the dialog was already collected; dismissDialog does nothing for
        // null.
        openAdsManager.dismissDialog((LoadingAdsDialog) softReference.get());
        softReference.clear();
    }
}
