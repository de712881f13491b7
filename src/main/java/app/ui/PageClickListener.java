/*
 * Click handling for two screens chosen by kind; any other kind does nothing. Kind 0 passes the
 * tapped color to the color adapter's listener. Kind 1 drives the start-page pager: it advances
 * one page at a time until the last. On the last page it requires the terms checkbox, bumps
 * preference counters and sets an analytics user property. It then either shows the start
 * interstitial behind a loading view or calls onPageReady and finishes. Kind 1 needs the
 * activity's binding set before any click, or an uninitialized-property exception is thrown.
 */
package app.ui;

import android.content.SharedPreferences;
import android.view.View;
import android.widget.Toast;

import androidx.viewpager2.widget.ViewPager2;

import app.ads2.AppConfig;
import app.ads2.InterstitialManager;
import app.callback.StartPagesEndCallback;
import app.databinding.ActivityStartPageBinding;
import app.startpage.BaseStartPageActivity;

import com.google.firebase.analytics.FirebaseAnalytics;

import helpers.AppHelper;

import kotlin.jvm.internal.Intrinsics;

/**
 * kind 0 handles a ColorViewHolder, kind 1 the start page activity's next button.
 */
public final class PageClickListener implements View.OnClickListener {
    public final int kind;
    public final Object target;

    public PageClickListener(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0:
                ColorAdapter.ColorViewHolder colorViewHolder = (ColorAdapter.ColorViewHolder) this.target;
                ColorAdapter colorAdapter = colorViewHolder.adapter;
                // The color comes from the adapter's colors list at the holder's layout position
                // at click time.
                colorAdapter.colorListener.onColorSelected(colorAdapter.colors.get(colorViewHolder.getLayoutPosition()));
                return;
            case 1:
                BaseStartPageActivity startPageActivity2 = (BaseStartPageActivity) this.target;
                // Throws if the activity target is null.
                Intrinsics.checkNotNullParameter(startPageActivity2, "this$0");
                ActivityStartPageBinding binding = startPageActivity2.binding;
                if (binding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                } else if (binding.viewPager.getCurrentItem() == startPageActivity2.getPages().size() - 1) {
                    // Last page: finish the start flow once the terms are accepted
                    ActivityStartPageBinding binding2 = startPageActivity2.binding;
                    if (binding2 != null) {
                        // On the last page, an unchecked terms box only shows a short toast and
                        // stays on the page.
                        if (!binding2.agreePolicy.isChecked()) {
                            Toast.makeText(startPageActivity2, "Please agree to our terms of service & privacy policy", Toast.LENGTH_SHORT).show();
                            return;
                        }
                        // The launch count grows only when AppHelper.getState returns 0;
                        // start_page_count below grows on every completion.
                        if (AppHelper.getState(startPageActivity2) == 0) {
                            AppHelper.setLaunchCount(startPageActivity2, AppHelper.getLaunchCount(startPageActivity2) + 1);
                        }
                        // An analytics failure is swallowed so it cannot stop the flow from
                        // completing.
                        try {
                            FirebaseAnalytics.getInstance(startPageActivity2).setUserProperty("finish_start_page", "true");
                        } catch (Exception ignored) {
                        }
                        // Read and written back plus one, for example 0 becomes 1. apply updates
                        // the in-memory preferences at once and writes to disk asynchronously.
                        int startPageCount = AppHelper.getPreferences(startPageActivity2).getInt("start_page_count", 0);
                        SharedPreferences.Editor edit = AppHelper.getPreferences(startPageActivity2).edit();
                        edit.putInt("start_page_count", startPageCount + 1);
                        edit.apply();
                        AppConfig appConfig = AppConfig.getInstance();
                        Intrinsics.checkNotNullExpressionValue(appConfig, "getInstance(...)");
                        // With this flag set, the loading view becomes visible and
                        // an interstitial is shown. This branch returns without calling
                        // onPageReady or finish.
                        if (appConfig.getBoolean("enable_start_page_after")) {
                            ActivityStartPageBinding binding3 = startPageActivity2.binding;
                            if (binding3 != null) {
                                View loadingView = binding3.loadingView;
                                Intrinsics.checkNotNullExpressionValue(loadingView, "loadingView");
                                loadingView.setVisibility(View.VISIBLE);
                                // The activity and kind 1 go to StartPagesEndCallback, passed to
                                // the interstitial's show call.
                                InterstitialManager.getInstance().getStartInterstitial().show(startPageActivity2, false, new StartPagesEndCallback(startPageActivity2, 1));
                                return;
                            }
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                        // onPageReady runs before finish, while the activity is still alive.
                        startPageActivity2.onPageReady();
                        startPageActivity2.finish();
                        return;
                    }
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                } else {
                    ActivityStartPageBinding binding4 = startPageActivity2.binding;
                    if (binding4 != null) {
                        ViewPager2 viewPager2 = binding4.viewPager;
                        // Any page before the last advances by exactly one; a page change clears
                        // no checkbox state here.
                        viewPager2.setCurrentItem(viewPager2.getCurrentItem() + 1);
                        return;
                    }
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
        }
    }
}
