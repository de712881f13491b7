/*
 * Consumer given to Optional.ifPresent in InterLoadSuccessCallback; it wraps the loaded
 * interstitial with type 0 and passes it to the AdLoadCallback it receives.
 */
package ads.manager;

import com.google.android.gms.ads.interstitial.InterstitialAd;

import java.util.function.Consumer;

public final class InterstitialReadyConsumer implements Consumer {
    public final InterstitialAd ad;

    public InterstitialReadyConsumer(InterstitialAd ad) {
        this.ad = ad;
    }

    @Override
    public final void accept(Object obj) {
        InterstitialAd interstitialAd = this.ad;
        ((AdLoadCallback) obj).onAdLoaded(new InterstitialAdWrapper(interstitialAd, 0));
    }
}
