package ads.manager;

import android.app.Dialog;
import android.util.Log;

import app.ads.AdsUtil;
import com.google.android.gms.ads.AdError;
import app.callbacks.AdFailCallback;

import java.lang.ref.SoftReference;
import java.util.Objects;

public final class ResumeShowFailListener implements AdFailCallback {
    public final ResumeAdsManagerImpl manager;
    public final String adUnitId;
    public final SoftReference dialogRef;

    public ResumeShowFailListener(ResumeAdsManagerImpl manager, String adUnitId, SoftReference dialogRef) {
        this.manager = manager;
        this.adUnitId = adUnitId;
        this.dialogRef = dialogRef;
    }

    @Override
    public final void onResult(Object obj) {
        ResumeAdsManagerImpl manager = this.manager;
        String adUnitId = this.adUnitId;
        SoftReference dialogRef = this.dialogRef;
        AdError adError = (AdError) obj;
        Objects.requireNonNull(manager);
        // An error mentioning that the app is not in foreground keeps the ad, so a later
        // onMoveToForeground can still show it while isAdAvailable holds.
        if (!adError.getMessage().contains("app is not in foreground")) {
            manager.appOpenAd = null;
        }
        manager.showing = false;
        Log.d("ResumeAdsManagerImpl", new StringBuilder("onAdFailedToShowFullScreenContent: ").append(adError.getMessage()).toString());
        manager.logEvent("ad_show_failed", adUnitId);
        AdsUtil.safeDismissDialog((Dialog) dialogRef.get());
        dialogRef.clear();
    }
}
