package ads.manager;

import android.util.Log;

import app.ads.LoadingAdsDialog;
import app.ads.loader.AdCallback;
import ads.nativead.ViewActionConsumer;
import app.callbacks.AdFailCallback;

import com.google.android.gms.ads.AdError;

import java.lang.ref.SoftReference;
import java.util.Objects;
import java.util.Optional;

public final class OpenShowFailListener implements AdFailCallback {
    public final OpenAdsManagerImpl manager;
    public final AdWrapper ad;
    public final AdCallback listener;
    public final String adUnitId;
    public final SoftReference dialogRef;

    public OpenShowFailListener(OpenAdsManagerImpl manager, AdWrapper ad, AdCallback listener, String adUnitId, SoftReference dialogRef) {
        this.manager = manager;
        this.ad = ad;
        this.listener = listener;
        this.adUnitId = adUnitId;
        this.dialogRef = dialogRef;
    }

    @Override
    public final void onResult(Object obj) {
        OpenAdsManagerImpl manager = this.manager;
        AdWrapper adWrapper = this.ad;
        AdCallback adsLoaderListener = this.listener;
        String adUnitId = this.adUnitId;
        SoftReference dialogRef = this.dialogRef;
        AdError adError = (AdError) obj;
        Objects.requireNonNull(manager);
        adWrapper.setFullScreenContentCallback(null);
        // Dropping the failed ad means the next loadAd fetches a new one rather than returning
        // early on it.
        manager.appOpenAd = null;
        manager.showing = false;
        Log.d("OpenAdsManagerImpl", "onAdFailedToShowFullScreenContent: ");
        // Optional skips a null listener; unlike the dismiss path, this one does not go through
        // CallbackConsumer.
        Optional.ofNullable(adsLoaderListener).ifPresent(ViewActionConsumer.REFRESH);
        manager.logEvent("ad_show_failed", adUnitId);
        manager.dismissAdDialog((LoadingAdsDialog) dialogRef.get());
        dialogRef.clear();
    }
}
