package ads.manager;

import com.google.android.gms.ads.appopen.AppOpenAd;

import java.util.function.Consumer;

/**
 * Wraps the raw AppOpenAd in AppOpenAdWrapper, so load callbacks only ever receive an AdWrapper.
 */
public final class AdLoadedConsumer implements Consumer {
    public final AppOpenAd ad;

    public AdLoadedConsumer(AppOpenAd ad) {
        this.ad = ad;
    }

    @Override
    public final void accept(Object obj) {
        AppOpenAd appOpenAd = this.ad;
        ((AdLoadCallback) obj).onAdLoaded(new AppOpenAdWrapper(appOpenAd));
    }
}
