/*
 * Runs when one interstitial ad unit loads. It logs ad_load_success for that unit, wraps the ad as
 * an InterstitialAdWrapper and passes it to the listener in the holder. It then empties the
 * holder.
 */
package ads.manager;

import android.util.Log;

import app.callbacks.AdFailCallback;
import app.callbacks.ListenerHolder;

import com.google.android.gms.ads.interstitial.InterstitialAd;

import java.util.Objects;
import java.util.Optional;

public final class InterLoadSuccessCallback implements AdFailCallback {

    public final InterFloorsAdLoader loader;

    public final String adUnitId;
    public final ListenerHolder listenerHolder;

    public InterLoadSuccessCallback(InterFloorsAdLoader interFloorsAdLoader, String adUnitId, ListenerHolder listenerHolder) {
        this.loader = interFloorsAdLoader;
        this.adUnitId = adUnitId;
        this.listenerHolder = listenerHolder;
    }

    @Override
    public final void onResult(Object obj) {
        final InterFloorsAdLoader interFloorsAdLoader = this.loader;
        final String adUnitId = this.adUnitId;
        ListenerHolder listenerHolder = this.listenerHolder;
        InterstitialAd interstitialAd = (InterstitialAd) obj;
        Objects.requireNonNull(interFloorsAdLoader);
        Log.d("InterFloorsAdLoader", "loadAd: loaded");
        interFloorsAdLoader.logEvent("ad_load_success", adUnitId);
        // The listener is read from the holder rather than captured. If the holder is already
        // empty the ad is dropped, and clearing it below stops a second delivery through this
        // holder.
        Optional.ofNullable((AdLoadCallback) listenerHolder.listener).ifPresent(new InterstitialReadyConsumer(interstitialAd));
        listenerHolder.listener = null;
    }
}
