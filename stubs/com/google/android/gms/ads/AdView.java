// Stand-in for the Google Mobile Ads SDK's banner AdView: a plain view (inflatable from XML). Each
// loadAd answers on the main looper: no fill, unless a test has called setTestFill; then the banner
// loads, makes its impression and reports the test's paid value; a tap on the loaded banner is its
// click. A destroyed view answers nothing.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class AdView extends FrameLayout {
    private static AdValue testFill;
    private AdSize adSize;
    private String adUnitId;
    private AdListener adListener;
    private OnPaidEventListener onPaidEventListener;
    private ResponseInfo responseInfo;
    private boolean destroyed;

    public AdView(Context context) {
        super(context);
    }

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** For tests only: from now on every banner load fills and pays this value (null: no fill again). */
    public static void setTestFill(AdValue paidValue) {
        testFill = paidValue;
    }

    public void setAdSize(AdSize adSize) {
        // Accepted again on every call; the SDK's AdView lets the size be set only once and throws
        // on a second call.
        this.adSize = adSize;
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    public void setOnPaidEventListener(OnPaidEventListener listener) {
        this.onPaidEventListener = listener;
    }

    public ResponseInfo getResponseInfo() {
        return responseInfo;
    }

    public void loadAd(AdRequest request) {
        AdValue fill = testFill;
        new Handler(Looper.getMainLooper()).post(() -> {
            if (destroyed || adListener == null) {
                return;
            }
            // A missing size or unit id also answers no fill here; the SDK's loadAd throws
            // IllegalStateException instead.
            if (fill == null || adSize == null || adUnitId == null) {
                adListener.onAdFailedToLoad(LoadAdError.NO_FILL);
                return;
            }
            responseInfo = new ResponseInfo();
            setMinimumHeight(adSize.getHeightInPixels(getContext()));
            adListener.onAdLoaded();
            adListener.onAdImpression();
            setOnClickListener(view -> {
                if (adListener != null) {
                    adListener.onAdClicked();
                }
            });
            if (onPaidEventListener != null) {
                onPaidEventListener.onPaidEvent(fill);
            }
        });
    }

    public void destroy() {
        destroyed = true;
        adListener = null;
        onPaidEventListener = null;
    }
}
