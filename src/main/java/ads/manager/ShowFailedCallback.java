/*
 * Handles a failure to show the ad. Like the dismiss path, it detaches the full-screen callback,
 * clears currentAd and isShowing, and completes the caller via CALL_CALLBACK. It then logs
 * ad_show_failed and dismisses the loading dialog.
 */
package ads.manager;

import android.util.Log;

import app.ads.LoadingAdsDialog;
import app.ads.loader.AdCallback;
import app.callbacks.AdFailCallback;

import com.google.android.gms.ads.AdError;

import java.lang.ref.SoftReference;
import java.util.Objects;
import java.util.Optional;

public final class ShowFailedCallback implements AdFailCallback {
    public final OpenAdsManager manager;
    public final AdWrapper ad;
    public final AdCallback callback;
    /**
     * Type and unit id are read in showAd before the show, so the log names the failed ad even
     * though currentAd is cleared here.
     */
    public final String adType;
    public final String adUnitId;
    public final SoftReference dialogRef;

    public ShowFailedCallback(OpenAdsManager manager, AdWrapper ad, AdCallback callback, String adType, String adUnitId, SoftReference dialogRef) {
        this.manager = manager;
        this.ad = ad;
        this.callback = callback;
        this.adType = adType;
        this.adUnitId = adUnitId;
        this.dialogRef = dialogRef;
    }

    @Override
    public final void onResult(Object object) {
        OpenAdsManager openAdsManager = this.manager;
        AdWrapper adWrapper = this.ad;
        AdCallback adCallback = this.callback;
        String adType = this.adType;
        String adUnitId = this.adUnitId;
        SoftReference softReference = this.dialogRef;
        AdError adError = (AdError) object;
        Objects.requireNonNull(openAdsManager);
        adWrapper.setFullScreenContentCallback(null);
        // With currentAd cleared, the failed ad is not shown again; the next loadAd fetches a
        // fresh one.
        openAdsManager.currentAd = null;
        openAdsManager.isShowing = false;
        Log.d("OpenOrInterAdsManager", "onAdFailedToShowFullScreenContent: ");
        Optional.ofNullable(adCallback).ifPresent(CallbackConsumer.CALL_CALLBACK);
        openAdsManager.logSimpleEvent("ad_show_failed", adType, adUnitId);
        openAdsManager.dismissDialog((LoadingAdsDialog) softReference.get());
        softReference.clear();
    }
}
