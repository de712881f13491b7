package ads.manager;

import android.app.Activity;

import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.OnPaidEventListener;
import com.google.android.gms.ads.ResponseInfo;

/**
 * Common view over app open and interstitial ads, so OpenAdsManager can load and show either type.
 */
public interface AdWrapper {
    String getAdType();

    String getAdUnitId();

    /**
     * Milliseconds showAd waits before showing the ad. 0 means show at once.
     */
    default long getDelay() {
        return 0;
    }

    ResponseInfo getResponseInfo2();

    boolean isLoaded();

    void setFullScreenContentCallback2(FullScreenContentCallback p0);

    void setPaidEventListener(OnPaidEventListener p0);

    void show2(Activity activity);
}
