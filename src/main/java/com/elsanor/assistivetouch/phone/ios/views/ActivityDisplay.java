/*
 * Shows a DisplaySettingsView with a banner ad, reusing the activity_color layout, so that layout
 * must keep both the container and banner_ad_view_container ids this screen looks up. The banner
 * is loaded into the field set in onCreate and released from the same field in onDestroy.
 */
package com.elsanor.assistivetouch.phone.ios.views;

import app.assistive.ui.DisplaySettingsView;
import app.ads2.InterstitialManager;
import app.startpage.BaseActivity;

import android.os.Bundle;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.elsanor.assistivetouch.phone.ios.R;

import helpers.AppHelper;

public class ActivityDisplay extends BaseActivity {

    public FrameLayout bannerAdContainer;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppHelper.prepare(this);
        setContentView(R.layout.activity_color);

        LinearLayout lContainer = findViewById(R.id.container);
        lContainer.addView(new DisplaySettingsView(this));

        this.bannerAdContainer = findViewById(R.id.banner_ad_view_container);
        InterstitialManager.getInstance().getBannerManager().loadBanner(this, bannerAdContainer);
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        InterstitialManager.getInstance().getBannerManager().destroyBanner(bannerAdContainer);
    }
}
