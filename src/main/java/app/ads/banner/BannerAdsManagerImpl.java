/*
 * Loads adaptive AdMob banners into a caller's FrameLayout and tears them down again. configure
 * must run first to set the application context, default ad unit and remote key. loadBanner and
 * loadWithTag both go through applyBanner, which resolves the unit id, inflates a shimmer
 * placeholder holding an AdView, issues the request and then swaps the inflated layout into the
 * frame. The AdListener logs each lifecycle step as an AdsEvent, and on a load failure may replace
 * the AdView with a cross-promotion view that updateCrossAds builds from a JSON model in
 * AppConfig. destroyBanner and destroyAdViews detach listeners from old AdViews and destroy them
 * before the views are removed.
 */
package app.ads.banner;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.elsanor.assistivetouch.phone.ios.R;
import com.bumptech.glide.Glide;
import com.quaravex.eventlog.lib.data.AdsEvent;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;
import com.google.gson.Gson;

import java.util.Optional;

import analytics.AnalyticsConfig;
import app.ads2.AppConfig;
import app.ads2.InterstitialManager;
import model.AdModel;
import slots.AdSlot;
import ads.nativead.NativeAdHelper;

public final class BannerAdsManagerImpl implements AdSlot {
    /**
     * Application context set by configure; while it is null, applyBanner does nothing.
     */
    public Context appContext;
    /**
     * Fallback unit id, used when no id is passed and the config gives none, or whenever the
     * interstitial manager is initialized.
     */
    public String defaultAdUnitId;
    /**
     * Key looked up in the debug overrides and in remote config to find the unit id.
     */
    public String remoteKey;

    /**
     * Non-collapsible banner whose unit id comes from the config lookup; placement is
     * "main_screen" unless the frame has a tag.
     */
    @Override
    public final void loadBanner(@NonNull Activity activity, @NonNull FrameLayout frameLayout) {
        applyBanner(activity, frameLayout, "main_screen", "", false, "");
    }

    /**
     * Requests a collapsible banner anchored at "bottom" with the given unit id; an empty id still
     * falls back to the config lookup.
     */
    @Override
    public final void loadWithTag(Activity activity, FrameLayout frameLayout, String adUnitId) {
        applyBanner(activity, frameLayout, "start-language", adUnitId, true, "bottom");
    }

    /**
     * Resolves the ad unit, builds the banner view inside frameLayout and starts one load.
     * defaultPlacement is used when the frame has no tag, an empty adUnitId is looked up in the
     * config, and collapsible asks for a collapsible banner at collapsePosition.
     */
    public final void applyBanner(@NonNull final Activity activity, @NonNull final FrameLayout frameLayout, String defaultPlacement, String adUnitId, boolean collapsible, String collapsePosition) {
        String resolvedUnitId;
        if (TextUtils.isEmpty(adUnitId)) {
            // Once the interstitial manager reports initialized, the configured default is used as
            // is and the config is not consulted.
            if (InterstitialManager.getInstance().initialized) {
                resolvedUnitId = this.defaultAdUnitId;
            } else {
                // An enabled local override wins, then a non-empty remote value, else the default ad unit.
                AppConfig appConfig = AppConfig.getInstance();
                resolvedUnitId = this.defaultAdUnitId;
                // Any exception from the config lookup leaves the default assigned above in place.
                try {
                    if (AnalyticsConfig.getInstance().debugEnabled && appConfig.overrides.containsKey(this.remoteKey)) {
                        resolvedUnitId = (String) appConfig.overrides.getOrDefault(this.remoteKey, resolvedUnitId);
                    } else {
                        String remoteValue = appConfig.remoteConfig.getString(this.remoteKey);
                        if (!"".equals(remoteValue)) {
                            resolvedUnitId = remoteValue;
                        }
                    }
                } catch (Exception ignored) {
                }
            }
            adUnitId = resolvedUnitId;
        }
        // Without configure, or when no unit id could be resolved, the method returns without
        // touching the frame.
        if (this.appContext != null && !TextUtils.isEmpty(adUnitId)) {
            try {
                View inflate = (LinearLayout) LayoutInflater.from(this.appContext).inflate(R.layout.banner_container, frameLayout, false);
                final ShimmerFrameLayout shimmerFrameLayout = (ShimmerFrameLayout) inflate.findViewById(R.id.shimmer_container);
                final LinearLayout linearLayout = (LinearLayout) inflate.findViewById(R.id.fl_adplaceholder);
                shimmerFrameLayout.setVisibility(View.VISIBLE);
                shimmerFrameLayout.startShimmer();
                // Collapsible banners are built on the activity context, all others on the
                // application context.
                AdView adView = new AdView(collapsible ? activity : this.appContext);
                Display defaultDisplay = activity.getWindowManager().getDefaultDisplay();
                DisplayMetrics displayMetrics = new DisplayMetrics();
                defaultDisplay.getMetrics(displayMetrics);
                // The anchored adaptive size takes the screen width in dp: 1080 px at density 2.75
                // gives 392.7, truncated to 392 dp.
                final AdSize adaptiveAdSize = AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(activity.getApplicationContext(), (int) (((float) displayMetrics.widthPixels) / displayMetrics.density));
                // The shimmer placeholder is given the banner's pixel height, so the slot keeps
                // its final size while the ad loads.
                shimmerFrameLayout.getLayoutParams().height = adaptiveAdSize.getHeightInPixels(activity);
                Log.d("BannerAdsManagerImpl", "applyBannerCollapse: " + adaptiveAdSize.getHeightInPixels(activity));
                adView.setAdSize(adaptiveAdSize);
                adView.setAdUnitId(adUnitId);
                adView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                layoutParams.gravity = Gravity.CENTER;
                // Empties the freshly inflated placeholder so the new AdView becomes its only
                // child.
                destroyAdViews(linearLayout);
                linearLayout.addView(adView, layoutParams);
                // A tag on the frame overrides the default placement for every event logged by
                // this banner.
                String placement = frameLayout.getTag() != null ? frameLayout.getTag().toString() : defaultPlacement;
                final Context context = this.appContext;
                final String unitId = adUnitId;
                frameLayout.setVisibility(View.VISIBLE);
                adView.setAdListener(new AdListener() {
                    @Override
                    public void onAdClicked() {
                        super.onAdClicked();
                        // The tracker is notified of the click before the ad_click event is
                        // logged.
                        InterstitialManager.getInstance().getTracker().markExternalLaunch();
                        BannerAdsManagerImpl.logAdEvent(context, unitId, placement, "ad_click");
                    }

                    @Override
                    public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                        super.onAdFailedToLoad(loadAdError);
                        Log.d("BannerAdsManagerImpl", "onAdFailedToLoad: " + loadAdError.getMessage());
                        BannerAdsManagerImpl.logAdEvent(context, unitId, placement, "ad_load_failed");
                        // On failure, the slot shows a cross-promotion view when the remote flag
                        // is on or the interstitial manager is initialized; otherwise the ad row
                        // is hidden. The shimmer stops in both cases.
                        if (AppConfig.getInstance().getBoolean("show_cross_ads_banner") || InterstitialManager.getInstance().initialized) {
                            BannerAdsManagerImpl.this.updateCrossAds(activity, linearLayout, adaptiveAdSize, placement);
                        } else {
                            linearLayout.setVisibility(View.GONE);
                        }
                        shimmerFrameLayout.stopShimmer();
                        shimmerFrameLayout.setVisibility(View.GONE);
                    }

                    @Override
                    public void onAdImpression() {
                        super.onAdImpression();
                        BannerAdsManagerImpl.logAdEvent(context, unitId, placement, "ad_show");
                    }

                    @Override
                    public void onAdLoaded() {
                        super.onAdLoaded();
                        BannerAdsManagerImpl.logAdEvent(context, unitId, placement, "ad_load_success");
                        shimmerFrameLayout.stopShimmer();
                        shimmerFrameLayout.setVisibility(View.GONE);
                        linearLayout.setVisibility(View.VISIBLE);
                        // The response info, and the adapter name in it, exist once the ad has
                        // loaded, so the paid events from here on report them.
                        adView.setOnPaidEventListener(new BannerPaidEventListener(adView.getResponseInfo(), context, unitId, placement, adView.getResponseInfo().getMediationAdapterClassName()));
                    }
                });
                // Before the load there is no response info: this listener has the "Unknow"
                // placeholder until onAdLoaded replaces it.
                String adapterName = "Unknow";
                // getResponseInfo returns null before a load, so this call throws, the exception
                // is swallowed and the placeholder name stays.
                try {
                    adapterName = adView.getResponseInfo().getMediationAdapterClassName();
                } catch (Exception unused) {
                }
                adView.setOnPaidEventListener(new BannerPaidEventListener(adView.getResponseInfo(), context, adUnitId, placement, adapterName));
                // The start event is logged before the request is built, so it comes before any
                // event from the listener.
                logAdEventDetailed(this.appContext, adUnitId, placement, "ad_start_load", 0.0d, "");
                AdRequest.Builder builder = new AdRequest.Builder();
                // The collapsible extra is sent only for collapsible requests, for example
                // "bottom" from loadWithTag.
                if (collapsible) {
                    Bundle bundle = new Bundle();
                    bundle.putString("collapsible", collapsePosition);
                    builder.addNetworkExtrasBundle(AdMobAdapter.class, bundle);
                }
                adView.loadAd(builder.build());
                // The container is replaced only after the load request has been issued; a banner
                // it still holds is destroyed first.
                destroyBanner(frameLayout);
                frameLayout.removeAllViews();
                frameLayout.addView(inflate);
                frameLayout.setVisibility(View.VISIBLE);
            } catch (Exception e) {
                Log.e("BannerAdsManagerImpl", "applyBanner: ", e);
                frameLayout.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Builds a cross-promotion view from the AdModel JSON stored under the config key and puts it
     * in place of the failed AdView. Type 2 inflates a layout with icon, headline, body and call
     * to action; types 1 and 3 show a single image sized to the banner. Any other type, or JSON
     * that fails to parse, leaves linearLayout unchanged.
     */
    private void updateCrossAds(Activity activity, LinearLayout linearLayout, AdSize adSize, String placement) {
        AdModel adModel;
        View view = null;
        // TextUtils.isEmpty("") is true, so the key is always "no_ads_model".
        String key = TextUtils.isEmpty("") ? "no_ads_model" : "";
        try {
            adModel = new Gson().fromJson(AppConfig.getInstance().getString(key), new NoAdsModelToken());
        } catch (Exception e) {
            Log.w("BannerAdsManagerImpl", "applyNative: ", e);
            adModel = null;
        }
        if (adModel != null) {
            int n = adModel.getType();
            if (n != 1) {
                if (n == 2) {
                    view = LayoutInflater.from(activity).inflate(R.layout.cross_banner_layout, linearLayout, false);
                    Log.d("BannerAdsManagerImpl", "updateCrossAds: size " + adSize.getWidth() + " " + adSize.getHeight());
                    // Sized to the adaptive banner in pixels so it fills the space the AdView had.
                    view.setLayoutParams(new LinearLayout.LayoutParams(adSize.getWidthInPixels(activity), adSize.getHeightInPixels(activity)));
                    ImageView imageView = (ImageView) view.findViewById(R.id.ad_app_icon);
                    TextView textView = (TextView) view.findViewById(R.id.ad_headline);
                    TextView textView2 = (TextView) view.findViewById(R.id.ad_body);
                    TextView textView3 = (TextView) view.findViewById(R.id.ad_call_to_action);
                    // A null icon URL or call to action leaves that view with the layout's own
                    // content.
                    if (adModel.getIconUrl() != null) {
                        Glide.with(imageView).load(adModel.getIconUrl()).into(imageView);
                    }
                    textView.setText(adModel.getTitle());
                    textView2.setText(adModel.getDescription());
                    if (adModel.getCallToAction() != null) {
                        textView3.setText(adModel.getCallToAction());
                    }
                    NativeAdHelper.bindClick(activity, view, adModel, placement, "banner");
                }
            }
            if (n == 1 || n == 3) {
                ImageView imageView2 = new ImageView(activity);
                view = imageView2;
                view.setLayoutParams(new LinearLayout.LayoutParams(adSize.getWidthInPixels(activity), adSize.getHeightInPixels(activity)));
                if (adModel.getType() == 3) {
                    // Aspect ratio of the banner: for example, 392 by 61 dp gives about 6.43.
                    float width = ((float) adSize.getWidth()) / ((float) adSize.getHeight());
                    Optional.ofNullable(adModel.getBannerImageUrl()).ifPresent(url -> loadScaledImage(width, imageView2, url));
                } else {
                    // Type 1 loads only the first URL in the model's image list.
                    Optional.ofNullable(adModel.getImageUrl()).ifPresent(urls -> loadImage(imageView2, urls.get(0)));
                }
                NativeAdHelper.bindClick(activity, view, adModel, placement, "banner");
            }
            // The old AdView is destroyed and the row's children are replaced only when a view was
            // actually built.
            if (view != null) {
                destroyAdViews(linearLayout);
                linearLayout.addView(view);
            }
        }
    }

    /**
     * Glide loads url directly into imageView.
     */
    private void loadScaledImage(float ratio, ImageView imageView, String url) {
        Glide.with(imageView).load(url).into(imageView);
    }

    /**
     * Same Glide load as loadScaledImage, without a ratio argument.
     */
    private void loadImage(ImageView imageView, String url) {
        Glide.with(imageView).load(url).into(imageView);
    }

    /**
     * Shorthand for events that carry no revenue: 0.0 and an empty currency.
     */
    public static void logAdEvent(Context context, String adUnitId, String placement, String event) {
        logAdEventDetailed(context, adUnitId, placement, event, 0.0d, "");
    }

    /**
     * Every event from this class is typed "banner"; track sends it using the given context.
     */
    public static void logAdEventDetailed(Context context, String adUnitId, String placement, String event, double revenue, String currency) {
        AdsEvent adsEvent = new AdsEvent();
        adsEvent.setAdPlace(placement);
        adsEvent.setAdType("banner");
        adsEvent.setAdUnitId(adUnitId);
        adsEvent.setAdEvent(event);
        adsEvent.setAdRevenue(revenue);
        adsEvent.setCurrency(currency);
        adsEvent.track(context);
    }

    /**
     * Walks two levels below the frame's first child. AdViews directly inside it, and AdViews
     * inside its ViewGroup children, each get an empty listener, lose their paid listener and are
     * destroyed before the groups are emptied. AdViews nested deeper are not reached. Exceptions
     * are logged, not thrown.
     */
    @Override
    public final void destroyBanner(FrameLayout frameLayout) {
        try {
            if (frameLayout.getChildAt(0) instanceof ViewGroup) {
                ViewGroup viewGroup = (ViewGroup) frameLayout.getChildAt(0);
                for (int i = 0; i < viewGroup.getChildCount(); i++) {
                    if (viewGroup.getChildAt(i) instanceof AdView) {
                        AdView adView = (AdView) viewGroup.getChildAt(i);
                        adView.setAdListener(new ClearAdListener());
                        adView.setOnPaidEventListener(null);
                        adView.removeAllViews();
                        adView.destroy();
                    } else if (viewGroup.getChildAt(i) instanceof ViewGroup) {
                        ViewGroup viewGroup2 = (ViewGroup) viewGroup.getChildAt(i);
                        for (int i2 = 0; i2 < viewGroup2.getChildCount(); i2++) {
                            if (viewGroup2.getChildAt(i2) instanceof AdView) {
                                AdView adView2 = (AdView) viewGroup2.getChildAt(i2);
                                adView2.setAdListener(new NestedClearAdListener());
                                adView2.setOnPaidEventListener(null);
                                adView2.removeAllViews();
                                adView2.destroy();
                            }
                        }
                        viewGroup2.removeAllViews();
                    }
                }
                viewGroup.removeAllViews();
            }
            // Runs even when the first child is not a ViewGroup or the frame has no children, so
            // the frame ends empty unless an exception was thrown earlier.
            frameLayout.removeAllViews();
        } catch (Exception e) {
            Log.e("BannerAdsManagerImpl", "clearAds: ", e);
        }
    }

    /**
     * Destroys only direct AdView children, after detaching their listeners, then removes every
     * child, AdView or not.
     */
    public final void destroyAdViews(LinearLayout linearLayout) {
        for (int i = 0; i < linearLayout.getChildCount(); i++) {
            if (linearLayout.getChildAt(i) instanceof AdView) {
                AdView adView = (AdView) linearLayout.getChildAt(i);
                adView.setAdListener(new DestroyAdListener());
                adView.setOnPaidEventListener(null);
                adView.destroy();
            }
        }
        linearLayout.removeAllViews();
    }

    /**
     * Keeps the application context rather than the one passed in, so no activity is held. It must
     * run before any banner load, because applyBanner requires appContext.
     */
    public final void configure(@NonNull Context context, @NonNull String defaultAdUnitId, String remoteKey) {
        this.appContext = context.getApplicationContext();
        this.defaultAdUnitId = defaultAdUnitId;
        this.remoteKey = remoteKey;
    }
}
