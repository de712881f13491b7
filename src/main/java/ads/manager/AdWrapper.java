/*
 * Common view over an app-open or interstitial ad, so OpenAdsManager can show either kind, attach
 * callbacks and read ids without knowing which one it holds.
 */
package ads.manager;

import android.app.Activity;

import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.OnPaidEventListener;
import com.google.android.gms.ads.ResponseInfo;

public interface AdWrapper {
    String getAdType();

    String getAdUnitId();

    /**
     * Milliseconds OpenAdsManager waits before calling show; 0 means show at once.
     */
    default long getDelay() {
        return 0;
    }

    ResponseInfo getResponseInfo();

    boolean isLoaded();

    void setFullScreenContentCallback(FullScreenContentCallback callback);

    void setPaidEventListener(OnPaidEventListener listener);

    void show(Activity activity);
}
