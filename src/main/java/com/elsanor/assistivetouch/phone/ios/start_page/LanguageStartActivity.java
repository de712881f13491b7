/*
 * Language screen of the first-launch flow, with a left-aligned title and no back button. When
 * setup is done it either goes straight to StartPageActivity, or, if any start-page native ad is
 * enabled in AppConfig, loads the enabled ones together behind a loading view and hands control to
 * LoadingCallback.
 */
package com.elsanor.assistivetouch.phone.ios.start_page;

import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;

import androidx.core.graphics.ColorUtils;

import com.elsanor.assistivetouch.phone.ios.R;

import app.ads2.AppConfig;
import app.ads2.InterstitialManager;

import helpers.AppHelper;

import language.EmptyClickListener;
import language.LanguageActivity;

import listeners.LoadingCallback;

import app.ads.loader.LoadTogetherHelper;

import state.LanguageState;

import java.util.ArrayList;

public final class LanguageStartActivity extends LanguageActivity {
    @Override
    public final String getAdTag() {
        return "ca-app-pub-0000000000000000/0000000000";
    }

    @Override
    public final void setupScreen() {
        // When both start-page natives are disabled, ad loading is skipped and the start page
        // opens directly.
        if (LanguageState.isStartPageNativeDisabled(AppConfig.getInstance())&&AppHelper.isStartPageNative2Disabled(AppConfig.getInstance())) {
            // finish removes this screen, so back from the start page does not return here.
            startActivity(new Intent(LanguageStartActivity.this, StartPageActivity.class));
            finish();
            return;
        }
        // Only the natives that are not disabled are loaded. Here at least one is not, so
        // the list has one or two entries.
        ArrayList<LoadTogetherHelper.Loader> arrayList = new ArrayList<>();
        if (!LanguageState.isStartPageNativeDisabled(AppConfig.getInstance())) {
            arrayList.add(InterstitialManager.getInstance().getConfigValue("start-page"));
        }
        if (!AppHelper.isStartPageNative2Disabled(AppConfig.getInstance())) {
            arrayList.add(InterstitialManager.getInstance().getConfigValue("start-page-second"));
        }
        LoadTogetherHelper together = new LoadTogetherHelper(arrayList, 5000L);
        getBinding().loadingView.setVisibility(View.VISIBLE);
        Window window = getWindow();
        if (window != null) {
            // The loading color is composited over the background color, so even a translucent
            // loading color gives an opaque bar color matching the screen under the loading view.
            int loadingColor = ColorUtils.compositeColors(getColor(R.color.loading_bg_color), getColor(R.color.background));
            window.setStatusBarColor(loadingColor);
            window.setNavigationBarColor(loadingColor);
        }
        // What follows the load is left to LoadingCallback, which receives this activity.
        together.loadTogether(new LoadingCallback(LanguageStartActivity.this));
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getBinding().title.setGravity(Gravity.START);
        getBinding().backScreen.setVisibility(View.GONE);
        // The hidden back button gets a listener that does nothing, replacing any listener set
        // earlier.
        getBinding().backScreen.setOnClickListener(EmptyClickListener.INSTANCE);
    }
}
