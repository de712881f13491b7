/*
 * Beyond the two show methods, an implementer supplies loadAd and isAdShowing from the extended
 * types; callers go on only when the callback completes.
 */
package tracking;

import android.app.Activity;

import app.ads.loader.AdCallback;
import app.ads.loader.AdHolder;
import app.ads.loader.LoadTogetherHelper;

/**
 * A splash full-screen ad manager: preloads (loadAd, also as a LoadTogetherHelper loader), shows a
 * loaded ad, or loads and shows; each completes its callback whether or not an ad showed.
 */
public interface AdState extends AdHolder, LoadTogetherHelper.Loader {
    void showOpenAds(Activity activity, AdCallback callback);

    void loadAndShowOpenAds(Activity activity, AdCallback callback);
}
