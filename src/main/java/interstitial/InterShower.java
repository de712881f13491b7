/*
 * Sets the contract for the splash interstitial, so it can be preloaded together with other
 * start-flow ads and shown when the splash ends.
 */
package interstitial;

import android.app.Activity;

import app.ads.loader.AdCallback;
import app.ads.loader.LoadTogetherHelper;

/**
 * The splash interstitial: loadAd preloads it (also as a LoadTogetherHelper loader);
 * showInterstitial shows the loaded one, or loads then shows, and completes the callback when it
 * closes or when there is none.
 */
public interface InterShower extends LoadTogetherHelper.Loader {
    void showInterstitial(Activity activity, AdCallback callback);
}
