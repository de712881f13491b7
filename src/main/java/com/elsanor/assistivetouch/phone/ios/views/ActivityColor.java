/*
 * Shows a ColorPickerView inside the activity_color layout with a banner ad below it. onCreate
 * runs AppHelper.prepare before inflating, adds the picker to the container, then loads the
 * banner; onDestroy hands the same container back to the banner manager, so the field set in
 * onCreate is what both calls share.
 */
package com.elsanor.assistivetouch.phone.ios.views;

import android.os.Bundle;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import app.ads2.InterstitialManager;
import app.startpage.BaseActivity;
import app.assistive.ui.ColorPickerView;

import com.elsanor.assistivetouch.phone.ios.R;

import helpers.AppHelper;

public class ActivityColor extends BaseActivity {

    public FrameLayout bannerAdContainer;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppHelper.prepare(this);
        setContentView(R.layout.activity_color);

        LinearLayout lContainer = findViewById(R.id.container);
        lContainer.addView(new ColorPickerView(this));

        this.bannerAdContainer = findViewById(R.id.banner_ad_view_container);
        InterstitialManager.getInstance().getBannerManager().loadBanner(this, bannerAdContainer);
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        InterstitialManager.getInstance().getBannerManager().destroyBanner(bannerAdContainer);
    }
}
