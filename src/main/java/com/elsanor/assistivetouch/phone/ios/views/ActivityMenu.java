/*
 * Edits one of the floating menu's icon sets in a ShortcutEditorView placed in a scroll view, with
 * a banner ad. onCreate gives the editor the id taken from the intent. onStop writes the edited
 * grid back to the shared preferences as JSON and starts the service with a code naming the set
 * that changed, so edits are saved each time the screen stops.
 */
package com.elsanor.assistivetouch.phone.ios.views;

import android.content.Context;
import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import app.ads2.InterstitialManager;
import app.assistive.ui.ShortcutEditorView;
import app.startpage.BaseActivity;

import com.elsanor.assistivetouch.phone.ios.R;
import com.elsanor.assistivetouch.phone.ios.views.custom.CustomScrollView;
import com.google.gson.Gson;

import me.everything.android.ui.overscroll.VerticalOverScrollBounceEffectDecorator;

import helpers.AppHelper;

import me.everything.android.ui.overscroll.adapters.ScrollViewOverScrollDecorAdapter;

public class ActivityMenu extends BaseActivity {
    public ShortcutEditorView menuView;
    public FrameLayout bannerAdContainer;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppHelper.prepare(this);

        // MainActivity.openMenu fills data_pkg with the tapped view's id; without the extra the
        // editor gets id 0.
        int id = getIntent().getIntExtra("data_pkg", 0);
        menuView = new ShortcutEditorView(this);
        menuView.setId(id);

        setContentView(R.layout.activity_menu);
        CustomScrollView scrollView = findViewById(R.id.scroll_view);

        scrollView.setFillViewport(true);
        scrollView.setVerticalScrollBarEnabled(false);

        VerticalOverScrollBounceEffectDecorator bounceEffect = new VerticalOverScrollBounceEffectDecorator(new ScrollViewOverScrollDecorAdapter(scrollView));
        scrollView.addView(menuView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        this.bannerAdContainer = findViewById(R.id.banner_ad_view_container);
        InterstitialManager.getInstance().getBannerManager().loadBanner(this, bannerAdContainer);
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        InterstitialManager.getInstance().getBannerManager().destroyBanner(bannerAdContainer);
    }

    @Override
    public final void onStop() {
        super.onStop();
        int id;
        Gson gson = new Gson();
        // The editor's mode picks the key and code: custom_device saves getArrMode under
        // arr_device_assistive with 24, custom_menu saves getArrMode under arr_home_assistive with
        // 23, and any other mode saves getArrFav under arr_fav_assistive with 25.
        if (menuView.mode == R.id.custom_device) {
            menuView.getContext().
                    getSharedPreferences("sharedpreferences", Context.MODE_PRIVATE)
                    .edit().
                    putString("arr_device_assistive", gson.toJson(menuView.iconGrid.getArrMode())).
                    apply();
            id = 24;
        } else if (menuView.mode == R.id.custom_menu) {
            menuView.getContext().
                    getSharedPreferences("sharedpreferences", Context.MODE_PRIVATE)
                    .edit().
                    putString("arr_home_assistive", gson.toJson(menuView.iconGrid.getArrMode())).
                    apply();
            id = 23;
        } else {
            menuView.getContext().
                    getSharedPreferences("sharedpreferences", Context.MODE_PRIVATE)
                    .edit()
                    .putString("arr_fav_assistive", gson.toJson(menuView.iconGrid.getArrFav()))
                    .apply();
            id = 25;
        }

        // apply updates the in-memory preferences at once and writes to disk in the background,
        // before this intent is sent.
        menuView.getContext().startService(menuView.createServiceIntent(id));
    }
}
