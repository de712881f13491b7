/*
 * Sets the contract for the interstitial kept ready inside the app; every show ends in the
 * callback, so callers always move on whether or not an ad appeared.
 */
package interstitial;

import android.app.Activity;

import app.ads.loader.AdCallback;

/**
 * An in-app interstitial kept loaded: load starts a load unless one is held or loading, refresh
 * drops the held ad and loads again, show shows the held ad (reloadAfter: load the next one when
 * it closes) and completes the callback when it closes, or at once when none is loaded.
 */
public interface InterLoader {
    void load();

    void refresh();

    void show(Activity activity, boolean reloadAfter, AdCallback callback);
}
