/*
 * Bridges an untyped load result to the waiting AdLoadCallback.
 */
package ads.manager;

import com.google.android.gms.ads.appopen.AppOpenAd;

import java.util.Optional;

import app.callbacks.AdFailCallback;
import app.callbacks.ListenerHolder;

/**
 * Load success for OpenAdLoader. It delivers the ad to the waiting callback, if there is one.
 */
public final class OpenLoadSuccessCallback implements AdFailCallback {
    public final OpenAdLoader manager;
    public final String adUnitId;
    public final ListenerHolder callbackHolder;

    public OpenLoadSuccessCallback(OpenAdLoader manager, String adUnitId, ListenerHolder callbackHolder) {
        this.manager = manager;
        this.adUnitId = adUnitId;
        this.callbackHolder = callbackHolder;
    }

    @Override
    public final void onResult(Object obj) {
        OpenAdLoader openAdLoader = this.manager;
        String adUnitId = this.adUnitId;
        ListenerHolder holder = this.callbackHolder;
        // The result must be an AppOpenAd; any other type throws ClassCastException.
        AppOpenAd appOpenAd = (AppOpenAd) obj;
        // Success is logged even when no listener is waiting.
        openAdLoader.logEvent("ad_load_success", adUnitId);
        // The holder is emptied after delivery. The same callback is never served twice, and a
        // later failure task finds no listener.
        Optional.ofNullable((AdLoadCallback) holder.listener).ifPresent(new AdLoadedConsumer(appOpenAd));
        holder.listener = null;
    }
}
