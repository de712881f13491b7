/*
 * A fallback consent gate: gathering ends at once, yet canRequestAds answers false.
 */
package consent;

import android.app.Activity;

import ads.AdManager;
import app.ads.loader.AdCallback;

/**
 * The consent gate before the Application registers one: ads may not be requested.
 */
public final class DefaultConsentHelper implements AdManager {
    @Override
    public void gatherConsent(Activity activity, AdCallback callback) {
        // Calling back at once keeps the waiting start flow moving even though no consent form is
        // shown.
        callback.onComplete();
    }

    @Override
    public boolean canRequestAds() {
        return false;
    }
}
