/*
 * Satisfies the ad manager contract without a consent step.
 */
package ads.request;

import android.app.Activity;
import android.content.Context;

import ads.AdManager;
import app.ads.loader.AdCallback;

/**
 * The consent gate the Application registers. This build has no consent service to ask, so there
 * is no consent form to show: gathering completes at once and ads may be requested.
 */
public final class AdRequester implements AdManager {
    public final Context context;

    public AdRequester(Context context) {
        this.context = context;
    }

    @Override
    public void gatherConsent(Activity activity, AdCallback callback) {
        callback.onComplete();
    }

    @Override
    public boolean canRequestAds() {
        // Always true, so ad requests are never blocked by consent.
        return true;
    }
}
