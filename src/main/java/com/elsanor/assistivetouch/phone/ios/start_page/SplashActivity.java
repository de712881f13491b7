/*
 * Splash screen at app start that binds a simple layout, updates launch counters and blocks back
 * presses. useNativeSplash decides whether the native splash path applies. proceedWithNativeSplash
 * opens the language start screen with LANGUAGE_START_PAGE set, and proceedWithoutAd opens
 * MainActivity; both finish the splash.
 */
package com.elsanor.assistivetouch.phone.ios.start_page;

import android.content.Intent;
import android.view.View;
import android.view.WindowManager;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import app.ads2.AppConfig;

import splash.AdScreen;

import com.elsanor.assistivetouch.phone.ios.R;
import com.elsanor.assistivetouch.phone.ios.views.MainActivity;

import helpers.AppHelper;

public final class SplashActivity extends AdScreen {
    @Override
    public final int defaultAdsType() {
        return 2;
    }

    @Override
    public final void initViews() {
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS, WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
        View view = getLayoutInflater().inflate(R.layout.activity_splash, null, false);
        int missingId = R.id.im_app;
        if (ViewBindings.findChildViewById(view, R.id.im_app) != null) {
            missingId = R.id.progress;
            if (ViewBindings.findChildViewById(view, R.id.progress) != null) {
                setContentView((ConstraintLayout) view);
                if (AppHelper.getLaunchCount(this) > 0)
                    AppHelper.setLaunchCount(this, AppHelper.getStartPageCount(this) + 1);
                AppHelper.markLaunched(this);
                // Registered with this activity as owner and enabled from the start, so back is
                // consumed for as long as the splash is shown.
                getOnBackPressedDispatcher().addCallback(this, new SplashBackCallback());
                return;
            }
        }
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final boolean useNativeSplash() {
        // True on the first launch, when the count is 0. Otherwise, with show_start_page_3_5_7 on,
        // it is true when the start-page count is odd. With that flag off, it is true while the
        // launch count is below max_start_page_count, taken as at least 1. For example, with the
        // flag off and a max of 3, a launch count of 2 gives true and 3 gives false.
        return AppHelper.getLaunchCount(this) == 0 || (AppConfig.getInstance().getBoolean("show_start_page_3_5_7")
                ? AppHelper.getStartPageCount(this) % 2 == 1
                : (AppHelper.getLaunchCount(this) < Math.max(AppConfig.getInstance().getLong("max_start_page_count", 1L), 1L)));
    }

    @Override
    public final void proceedWithoutAd() {
        startActivity(new Intent(SplashActivity.this, MainActivity.class));
        finish();
    }

    @Override
    public final void proceedWithNativeSplash() {
        Intent intent = new Intent(SplashActivity.this, LanguageStartActivity.class);
        intent.putExtra("LANGUAGE_START_PAGE", true);
        startActivity(intent);
        finish();
    }
}
