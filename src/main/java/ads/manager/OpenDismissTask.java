package ads.manager;

import android.util.Log;

import app.ads.AdsUtil;
import app.ads.LoadingAdsDialog;
import app.ads.loader.AdCallback;
import app.ads2.InterstitialManager;

import java.lang.ref.SoftReference;
import java.util.Objects;
import java.util.Optional;

public final class OpenDismissTask implements Runnable {
    public final OpenAdsManagerImpl manager;
    public final AdWrapper ad;
    public final AdCallback listener;
    public final SoftReference dialogRef;

    public OpenDismissTask(OpenAdsManagerImpl manager, AdWrapper ad, AdCallback listener, SoftReference dialogRef) {
        this.manager = manager;
        this.ad = ad;
        this.listener = listener;
        this.dialogRef = dialogRef;
    }

    @Override
    public final void run() {
        OpenAdsManagerImpl manager = this.manager;
        AdWrapper adWrapper = this.ad;
        AdCallback adsLoaderListener = this.listener;
        SoftReference dialogRef = this.dialogRef;
        Objects.requireNonNull(manager);
        adWrapper.setFullScreenContentCallback(null);
        manager.appOpenAd = null;
        // State is reset before the listener runs, so a showAd or loadAd started from the listener
        // does not see the old ad as busy or ready.
        manager.showing = false;
        Log.d("OpenAdsManagerImpl", "onAdDismissedFullScreenContent. " + adsLoaderListener);
        if (AdsUtil.isInterFirstTimeDisabled()) {
            InterstitialManager.getInstance().getLoadInterstitial().load();
        }
        Optional.ofNullable(adsLoaderListener).ifPresent(CallbackConsumer.CALL_CALLBACK);
        manager.dismissAdDialog((LoadingAdsDialog) dialogRef.get());
        // Clearing the soft reference drops this task's last hold on the dialog.
        dialogRef.clear();
    }
}
