/*
 * Builds a language-picker screen. onCreate inflates and binds the layout, makes the window edge
 * to edge and tints its system bars, and fills a LanguageAdapter with ten fixed languages. It then
 * preselects the one whose code matches the saved "language_selected" preference and loads an ad
 * into the bottom container, chosen by a remote config value. The binding and adapter fields are
 * only assigned during onCreate, and getBinding throws if it is called before the binding exists.
 * Subclasses implement setupScreen and may override getAdTag to pick a tagged ad slot. onDestroy
 * releases both kinds of ad the screen may have loaded.
 */
package language;

import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.view.WindowCompat;
import androidx.core.view.WindowInsetsControllerCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import kotlin.jvm.internal.Intrinsics;

import com.elsanor.assistivetouch.phone.ios.R;
import com.lanrivio.base.startpage.language.LanguageItem;

import app.ads2.AppConfig;
import app.ads2.InterstitialManager;

import databinding.ActivityLanguageBinding;

import app.ui.listeners.MenuClickListener;

import adcore.NativeAdConfig;

import helpers.AppHelper;

import util.ContextUtils;

import java.util.Arrays;
import java.util.Iterator;
import java.util.Objects;

public abstract class LanguageActivity extends AppCompatActivity {
    public static final int defaultValue = 0;
    public ActivityLanguageBinding binding;
    public LanguageAdapter adapter;

    /**
     * Returns the tag for the tagged ad slot; the empty default makes onCreate load a plain banner
     * instead.
     */
    public String getAdTag() {
        return "";
    }

    /**
     * Fails with an uninitialized-property exception, rather than returning null, when onCreate
     * has not yet assigned the binding.
     */
    public final ActivityLanguageBinding getBinding() {
        ActivityLanguageBinding activityLanguageBinding = this.binding;
        if (activityLanguageBinding != null) {
            return activityLanguageBinding;
        }
        Intrinsics.throwUninitializedPropertyAccessException("binding");
        throw null;
    }

    public abstract void setupScreen();

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Runs before any window or view setup, so whatever it applies is in place before the
        // layout is inflated.
        AppHelper.prepare(this);
        Window window = getWindow();
        View decorView = window.getDecorView();
        // Content is laid out under the status bar.
        decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        Window window2 = getWindow();
        // Status and navigation bars get the same fixed background color.
        window2.setStatusBarColor(Color.parseColor("#E9E9E9"));
        getWindow().setNavigationBarColor(Color.parseColor("#E9E9E9"));
        int sdkInt = Build.VERSION.SDK_INT;
        // The cutout-mode field only exists from API 28, so older devices keep their default
        // cutout handling.
        if (sdkInt >= Build.VERSION_CODES.P) {
            getWindow().getAttributes().layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
        }
        LayoutInflater layoutInflaterFrom = getLayoutInflater();
        // Holds the adapter item that matches the saved language; it stays null when nothing
        // matches.
        Object selected = null;
        // Inflated without a parent; setContentView attaches the root later.
        View view = layoutInflaterFrom.inflate(R.layout.activity_base_language, null, false);
        // missingId is advanced before each lookup, so when a lookup returns null the exception at
        // the end names the exact view ID that was not found.
        int missingId = R.id.ad_container_bottom;
        FrameLayout adContainerBottom = (FrameLayout) ViewBindings.findChildViewById(view, R.id.ad_container_bottom);
        if (adContainerBottom != null) {
            missingId = R.id.back_screen;
            AppCompatImageView backScreen = (AppCompatImageView) ViewBindings.findChildViewById(view, R.id.back_screen);
            if (backScreen != null) {
                missingId = R.id.btn_done_bottom;
                TextView btnDoneBottom = (TextView) ViewBindings.findChildViewById(view, R.id.btn_done_bottom);
                if (btnDoneBottom != null) {
                    missingId = R.id.label;
                    TextView label = (TextView) ViewBindings.findChildViewById(view, R.id.label);
                    if (label != null) {
                        missingId = R.id.language_list;
                        RecyclerView languageList = (RecyclerView) ViewBindings.findChildViewById(view, R.id.language_list);
                        if (languageList != null) {
                            missingId = R.id.loading_view;
                            FrameLayout loadingView = (FrameLayout) ViewBindings.findChildViewById(view, R.id.loading_view);
                            if (loadingView != null) {
                                // The binding is built only after all six child views were found.
                                this.binding = new ActivityLanguageBinding((ConstraintLayout) view, adContainerBottom,
                                        backScreen, btnDoneBottom, label, languageList, loadingView);
                                ConstraintLayout constraintLayout = getBinding().root;
                                setContentView(constraintLayout);
                                // Edge to edge: the content is laid out behind the system
                                // bars. By the UI mode's night bits:
                                // night mode gets light bar icons, day mode dark ones.
                                int uiMode = getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK;
                                // Must run before the insets controller is used, so the bar
                                // appearance below applies to an edge-to-edge window.
                                WindowCompat.setDecorFitsSystemWindows(getWindow(), false);
                                WindowInsetsControllerCompat bars = WindowCompat.getInsetsController(getWindow(), getWindow().getDecorView());
                                bars.setAppearanceLightStatusBars(uiMode != Configuration.UI_MODE_NIGHT_YES);
                                bars.setAppearanceLightNavigationBars(uiMode != Configuration.UI_MODE_NIGHT_YES);
                                FinishOnBackCallback finishOnBackCallback = new FinishOnBackCallback(this);
                                // Registered with this activity as lifecycle owner, so the
                                // callback is removed when the activity is destroyed; while
                                // enabled it turns back into finish().
                                getOnBackPressedDispatcher().addCallback(this, finishOnBackCallback);
                                // The adapter reports every change of selection, and the Done
                                // button is tinted accent when a language is picked and tertiary
                                // when none is.
                                this.adapter = new LanguageAdapter(new LanguageSelectionListener() {
                                    @Override // language.LanguageSelectionListener
                                    public final void onSelectionChanged(boolean hasSelection) {
                                        TextView textView = getBinding().btnDoneBottom;
                                        if (hasSelection) {
                                            textView.setTextColor(Color.parseColor("#5856D6"));
                                        } else {
                                            Intrinsics.checkNotNull(textView);
                                            ContextUtils.applyColor(textView, R.color.contentTertiary);
                                        }
                                    }
                                });
                                getBinding().languageList.setLayoutManager(new LinearLayoutManager(this));
                                RecyclerView recyclerView = getBinding().languageList;
                                LanguageAdapter languageAdapter = this.adapter;
                                if (languageAdapter == null) {
                                    Intrinsics.throwUninitializedPropertyAccessException("adapter");
                                    throw null;
                                }
                                recyclerView.setAdapter(languageAdapter);
                                // With no item animator, select's notifyItemChanged calls redraw
                                // the old and new rows at once, without a change animation.
                                getBinding().languageList.setItemAnimator(null);
                                getBinding().btnDoneBottom.setOnClickListener(new MenuClickListener(this, 3));
                                LanguageAdapter languageAdapter2 = this.adapter;
                                if (languageAdapter2 == null) {
                                    Intrinsics.throwUninitializedPropertyAccessException("adapter");
                                    throw null;
                                }
                                // Assigning the field does not notify the RecyclerView, so
                                // notifyDataSetChanged is called right after to bind the ten rows.
                                languageAdapter2.items = Arrays.asList(new LanguageItem[]{new LanguageItem("en", "US", R.drawable.language_us), new LanguageItem("vi", "VN", R.drawable.language_vi), new LanguageItem("in", "ID", R.drawable.language_indonesia), new LanguageItem("ms", "MY", R.drawable.language_malaysia), new LanguageItem("th", "TH", R.drawable.language_thailand), new LanguageItem("ja", "JP", R.drawable.language_japan), new LanguageItem("de", "DE", R.drawable.language_germany), new LanguageItem("hi", "IN", R.drawable.language_india), new LanguageItem("pt", "PT", R.drawable.language_portugal), new LanguageItem("es", "ES", R.drawable.language_spain)});
                                languageAdapter2.notifyDataSetChanged();
                                LanguageAdapter languageAdapter3 = this.adapter;
                                if (languageAdapter3 == null) {
                                    Intrinsics.throwUninitializedPropertyAccessException("adapter");
                                    throw null;
                                }
                                // Finds the first item whose language code matches the saved one;
                                // the country part is not compared. Example: a saved "pt_PT"
                                // splits into "pt" and "PT", and the loop stops at the ninth item,
                                // ("pt", "PT").
                                Iterator<LanguageItem> it = languageAdapter3.items.iterator();
                                while (it.hasNext()) {
                                    Object obj = it.next();
                                    String str = ((LanguageItem) obj).language;
                                    // The preference is read and parsed again on every pass, so
                                    // each item is compared against the current saved value.
                                    SharedPreferences preferences = AppHelper.getPreferences(this);
                                    String saved = "";
                                    String string = preferences.getString("language_selected", "");
                                    if (string != null) {
                                        saved = string;
                                    }
                                    LanguageItem savedItem;
                                    // A non-empty value is split on "_" into language and country;
                                    // an empty one is compared as a default-constructed
                                    // LanguageItem instead.
                                    if (saved.length() > 0) {
                                        String[] parts = saved.split("_");
                                        savedItem = new LanguageItem(parts[0], parts[1], 0);
                                    } else {
                                        savedItem = new LanguageItem();
                                    }
                                    if (Intrinsics.areEqual(str, savedItem.language)) {
                                        selected = obj;
                                        break;
                                    }
                                }
                                // Called even when no item matched. select(null) then clears any
                                // check mark and reports no selection, leaving the Done button
                                // tertiary.
                                languageAdapter3.select((LanguageItem) selected);
                                AppConfig appConfigB = AppConfig.getInstance();
                                Intrinsics.checkNotNullExpressionValue(appConfigB, "getInstance(...)");
                                // Defaults to 3, the tagged ad slot, when the config has no value.
                                // The long is cast to int for the switch.
                                int adsType = (int) appConfigB.getLong("start_language_ads_type", 3L);
                                // 2 shows a native ad, 3 a tagged ad slot, anything else no ad.
                                switch (adsType) {
                                    case 2:
                                        NativeAdConfig nativeAdConfig;
                                        // A config flag chooses between the shared large native
                                        // config and a small custom-styled one built below.
                                        if (AppConfig.getInstance().getBoolean("use_large_native_language")) {
                                            nativeAdConfig = AppHelper.largeNativeConfig(this);
                                        } else {
                                            NativeAdConfig.Builder builder = new NativeAdConfig.Builder();
                                            builder.layoutRes = R.layout.native_view_custome_small;
                                            builder.setBackgroundColor(getColor(R.color.neutral900));
                                            builder.cornerRadius = getResources().getDimensionPixelSize(R.dimen.native_radius_start_page);
                                            builder.roundCorners = true;
                                            builder.setBodyTextColor(getColor(R.color.neutral600));
                                            builder.showStroke = true;
                                            builder.strokeWidth = getResources().getDimensionPixelSize(R.dimen.stroke_width);
                                            builder.setTitleTextColor(getColor(R.color.contentPrimary));
                                            builder.setButtonColor(getColor(R.color.blue));
                                            builder.accentColor = Color.parseColor("#FF9500");
                                            builder.style = 2;
                                            AppHelper.styleNative(builder);
                                            nativeAdConfig = builder.build();
                                        }
                                        // Both ad paths tag the container "language_screen" before
                                        // loading into it.
                                        getBinding().adContainerBottom.setTag("language_screen");
                                        Intent intent = getIntent();
                                        // When launched with LANGUAGE_START_PAGE set, the ad from
                                        // the "start-language" config entry is shown. Otherwise a
                                        // native ad is loaded fresh through the in-app loader.
                                        if (intent != null && intent.getBooleanExtra("LANGUAGE_START_PAGE", false)) {
                                            InterstitialManager.getInstance().getConfigValue("start-language").show(getBinding().adContainerBottom, nativeAdConfig);
                                        } else {
                                            InterstitialManager manager = InterstitialManager.getInstance();
                                            // Throws NullPointerException if the manager's
                                            // constructorFactory is unset, before any ad load
                                            // starts.
                                            Objects.requireNonNull(manager.constructorFactory);
                                            manager.inAppNativeLoader.loadNative(this, this, getBinding().adContainerBottom, nativeAdConfig);
                                        }
                                        break;
                                    case 3:
                                        getBinding().adContainerBottom.setTag("language_screen");
                                        String adTag = getAdTag();
                                        // An empty tag, the default from getAdTag, loads a plain
                                        // banner; a subclass tag loads the tagged variant into the
                                        // same container.
                                        if (adTag.length() == 0) {
                                            InterstitialManager managerD = InterstitialManager.getInstance();
                                            Objects.requireNonNull(managerD.constructorFactory);
                                            managerD.secondarySlot.loadBanner(this, getBinding().adContainerBottom);
                                        } else {
                                            InterstitialManager managerD2 = InterstitialManager.getInstance();
                                            Objects.requireNonNull(managerD2.constructorFactory);
                                            managerD2.secondarySlot.loadWithTag(this, getBinding().adContainerBottom, adTag);
                                        }
                                        break;
                                    default:
                                        break;
                                }
                                View view2 = getBinding().loadingView;
                                Intrinsics.checkNotNullExpressionValue(view2, "loadingView");
                                // The overlay hides once setup is done. Its
                                // listener stays in place for whenever it is shown again.
                                view2.setVisibility(View.GONE);
                                getBinding().loadingView.setOnClickListener(EmptyClickListener.INSTANCE);
                                return;
                            }
                        }
                    }
                }
            }
        }
        // Reached only when one of the nested lookups returned null; missingId then holds the ID
        // of that view.
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        String str = "start-language";
        // The "start-language" entry is destroyed whether or not this screen showed it.
        InterstitialManager.getInstance().getConfigValue(str).destroy();
        // and the collapsible banner, when the screen showed one
        InterstitialManager.getInstance().secondarySlot.destroyBanner(getBinding().adContainerBottom);
    }
}
