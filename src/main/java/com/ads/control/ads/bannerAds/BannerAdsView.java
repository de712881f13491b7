/*
 * Adds a banner ad view to the calling activity's banner container and starts its request, showing
 * a shimmer placeholder sized to the ad's height while it loads. The constructor inflates the
 * control layout. loadBannerAd then looks up views from the activity, so that layout must already
 * be on screen. A BannerAdListener receives the placeholder, the container, the key and the
 * callback, and handles the load result.
 */
package com.ads.control.ads.bannerAds;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.elsanor.assistivetouch.phone.ios.R;
import com.facebook.shimmer.ShimmerFrameLayout;

import adsmanager.AdmobManager;
import adsmanager.AdsManager;
import adsmanager.BannerAdListener;

import analytics.AdEventLogger;

import callback.AdCallback;

import config.AdsConfig;

import r6.f_2;
import r6.h_2;

public class BannerAdsView extends RelativeLayout {

    public final void loadBannerAd(Activity activity, final String key, final AdCallback callback) {
        final AdmobManager adManager = AdsManager.getInstance().admob;
        final FrameLayout adContainerView = (FrameLayout) activity.findViewById(R.id.banner_container);
        final ShimmerFrameLayout shimmerContainer = activity.findViewById(R.id.shimmer_container_banner);
        AdsConfig.getInstance();
        // The placeholder is shown and animated before the request so that space is reserved while
        // the ad loads.
        shimmerContainer.setVisibility(View.VISIBLE);
        shimmerContainer.startShimmer();
        try {
            h_2 mAdView = new h_2(activity);
            mAdView.setAdUnitId("ca-app-pub-0000000000000000/0000000000");
            adContainerView.addView(mAdView);
            f_2 adSize = adManager.getAdSize(activity);
            // The ad size's b value is converted to pixels with the screen density, rounded by
            // adding 0.5 before truncation: 50 at density 2.75 gives 137.5 + 0.5 = 138.
            shimmerContainer.getLayoutParams().height = (int) (adSize.b * Resources.getSystem().getDisplayMetrics().density + 0.5f);
            mAdView.setAdSize(adSize);
            mAdView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
            mAdView.setAdListener(new BannerAdListener(adManager, shimmerContainer, adContainerView, key, mAdView, callback));
            mAdView.a(adManager.getAdRequest());
            AdEventLogger.logEvent(adManager.context, key, "banner", "ad_start_load", "ca-app-pub-0000000000000000/0000000000");
        } catch (Exception e) {
            // Failures are only printed, so this path sends the caller's callback nothing.
            e.printStackTrace();
        }
    }

    public BannerAdsView(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflate(getContext(), R.layout.layout_banner_control, this);
    }
}
