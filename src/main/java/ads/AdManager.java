/*
 * Declares consent gathering through a callback and a check whether ads may be requested.
 */
package ads;

import android.app.Activity;

import app.ads.loader.AdCallback;

public interface AdManager {
   void gatherConsent(Activity activity, AdCallback callback);
   boolean canRequestAds();
}
