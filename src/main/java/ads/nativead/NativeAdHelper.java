/*
 * Builds and drives one native ad slot inside a host FrameLayout. The constructor inflates a
 * container that holds a shimmer placeholder and an ad placeholder, styles its background and
 * shimmer, and swaps it into the host. applyNative then fills the ad placeholder with a loaded
 * NativeAd or with a cross-promotion or image fallback model read as JSON from AppConfig, or it
 * only refreshes the rating of the ad already shown. applyState toggles shimmer, placeholder and
 * root visibility, and clearAdsView tears the views down. nativeAd and usingFallback record what
 * is displayed so that repeated calls do not rebuild the views.
 */
package ads.nativead;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.view.ViewCompat;

import adcore.AdSizeType;
import adcore.NativeAdConfig;
import analytics.AnalyticsConfig;
import com.elsanor.assistivetouch.phone.ios.R;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.gms.ads.nativead.MediaView;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.gson.Gson;
import enums.AdPlacementKind;
import model.AdModel;
import app.ads2.AppConfig;
import app.ads.ViewActionConsumer;

import java.util.Optional;

public final class NativeAdHelper {

    /**
     * Host frame supplied by the caller; the constructor empties it and adds rootView, and a null
     * value after clearAdsView makes applyNative and applyState return early.
     */
    public FrameLayout container;
    /**
     * Ad currently bound to the slot; applyNative compares incoming ads against it by reference to
     * choose between rebuilding and only refreshing the rating, and it is null while a fallback is
     * shown.
     */
    public NativeAd nativeAd;
    /**
     * Inflated container that wraps both placeholders; applyState sets its visibility to collapse,
     * hide or show the whole slot.
     */
    public ViewGroup rootView;
    public Context context;
    /**
     * Placeholder R.id.fl_adplaceholder whose first child is the NativeAdView or the fallback
     * view; code reads getChildAt(0) to learn which kind is showing.
     */
    public FrameLayout adContainer;
    /**
     * Placeholder R.id.shimmer_container for the loading skeleton; its animation is started or
     * stopped only when it is a ShimmerFrameLayout and shimmer is not disabled.
     */
    public FrameLayout shimmerContainer;
    public NativeAdConfig config;
    /**
     * Set once a fallback view has been added for a null ad in mode 4; it stops later null ads
     * from rebuilding the fallback and is cleared when a real ad is applied.
     */
    public boolean usingFallback;


    /**
     * Chooses a container layout, inflates it, prepares the shimmer and an optional pre-inflated
     * ad view, applies background styling, and finally replaces the host's children with it. The
     * custom container is used only when both customShimmerLayoutId and customLayoutId are
     * non-zero; otherwise the style's ordinal picks the medium, small, large-new or large
     * container, each with a no-shimmer twin when disableShimmer is set.
     */
    public NativeAdHelper(FrameLayout container, NativeAdConfig config, Context context) {
        this.container = container;
        this.context = context;
        this.config = config;
        LayoutInflater inflater = LayoutInflater.from(context.getApplicationContext());

         int layoutId;
        if(config.customShimmerLayoutId!=0 && config.customLayoutId!=0) {
            if(config.disableShimmer) {
                layoutId = R.layout.native_container_custom_no_shimmer;
            }else{
                layoutId = R.layout.native_container_custom;
            }
        }else {
            // Ordinals 4, 0 and 1 share the medium container, 3 and 5 the small one, 8 the
            // large-new one, and 2, 6, 7 or any other value the large one.
            switch (AdPlacementKind.ordinal(config.style)) {
                case 4:
                    if(config.disableShimmer) {
                        layoutId = R.layout.native_container_medium_no_shimmer;
                    }else{
                        layoutId = R.layout.native_container_medium;
                    }
                    break;
                case 3:
                case 5:
                    if(config.disableShimmer) {
                        layoutId = R.layout.native_container_small_no_shimmer;
                    }else{
                        layoutId = R.layout.native_container_small;
                    }
                    break;
                case 0:
                case 1:
                    if(config.disableShimmer) {
                        layoutId = R.layout.native_container_medium_no_shimmer;
                    }else{
                        layoutId = R.layout.native_container_medium;
                    }
                    break;
                case 8:
                    if(config.disableShimmer) {
                        layoutId = R.layout.native_container_large_new_no_shimmer;
                    }else{
                        layoutId = R.layout.native_container_large_new;
                    }
                    break;
                case 2:
                case 6:
                case 7:
                default:
                    if(config.disableShimmer) {
                        layoutId = R.layout.native_container_large_no_shimmer;
                    }else{
                        layoutId = R.layout.native_container_large;
                    }
                    break;
            }

        }
        // Passing the host as parent gives the root layout params of the host's type, while
        // attachToRoot false defers adding it until the end of the constructor.
        rootView = (ViewGroup) inflater.inflate(layoutId, container, false);
        adContainer = rootView.findViewById(R.id.fl_adplaceholder);
        shimmerContainer = rootView.findViewById(R.id.shimmer_container);
        // Only customShimmerLayoutId is checked here, so a custom skeleton replaces the default
        // shimmer content even when the stock container was chosen above.
        if(this.config.customShimmerLayoutId!=0){
            if(shimmerContainer.getChildCount()>0) {
                shimmerContainer.removeAllViews();
            }
            shimmerContainer.addView(LayoutInflater.from(this.context).inflate(this.config.customShimmerLayoutId,shimmerContainer,false));
        }
        // Pre-inflation puts an empty NativeAdView in place now so that applyNative can fill it
        // without inflating; with no custom layout, AdSizeType.ALL is neither NONE nor LANDSCAPE,
        // so getLayoutRes returns the media variant, the portrait one for styles 7 and 8.
        if (config.preInflate) {
            int custom= config.customLayoutId;
            if (custom == 0) {
                custom = getLayoutRes(config.style, AdSizeType.ALL);
            }
            // The layout's root must be a NativeAdView or this cast throws ClassCastException.
            NativeAdView adView = (NativeAdView) LayoutInflater.from(this.context).inflate(custom, adContainer, false);
            if (adContainer.getChildCount() > 0) {
                adContainer.removeAllViews();
            }
            // The placeholder is emptied first so that it holds only the pre-inflated view, which
            // applyNative then finds at index 0.
            adContainer.addView(adView);

        }
        // A CardView root keeps its own card background unless a stroke is requested; in that case
        // a GradientDrawable set as its background carries the fill, stroke and radius.
        if (this.rootView instanceof CardView) {
            if (config.backgroundColor != null) {
                ((CardView) this.rootView).setCardBackgroundColor(config.backgroundColor);
            }
            if(config.disableElevation) {
                ((CardView) this.rootView).setCardElevation(0);
            }

            // A cornerRadius of -1 means unset and keeps the card's own radius.
            if(config.cornerRadius!=-1){
                ((CardView) this.rootView).setRadius(config.cornerRadius);
            }

            if(config.showStroke){
                GradientDrawable gradientDrawable = new GradientDrawable();
                // A positive strokeWidth is used as pixels; zero or a negative value falls back to
                // the ads_troke_width dimension.
                int border = config.strokeWidth>0?config.strokeWidth:this.rootView.getContext().getResources().getDimensionPixelSize(R.dimen.ads_troke_width);
                gradientDrawable.setStroke(border,config.strokeColor!=null?config.strokeColor:  this.rootView.getContext().getColor(R.color.stroke_color));
                if(config.backgroundColor!=null){
                    gradientDrawable.setColor(config.backgroundColor);
                }
                if(config.cornerRadius!=-1){
                    gradientDrawable.setCornerRadius(config.cornerRadius);
                }else{
                    // Without a configured radius, the stroke outline takes the style's default
                    // from getCornerRadius, for example 0 for style 8.
                    gradientDrawable.setCornerRadius(getCornerRadius(this.config.style, rootView.getContext().getResources()));
                }
                rootView.setBackground(gradientDrawable);
            }
        } else {

            // Any other root always gets a new GradientDrawable background, even with no stroke or
            // color configured, and its radius falls back to getCornerRadius when unset.
            GradientDrawable gradientDrawable = new GradientDrawable();
            if(config.showStroke){
                int border = config.strokeWidth>0?config.strokeWidth:this.rootView.getContext().getResources().getDimensionPixelSize(R.dimen.ads_troke_width);
                gradientDrawable.setStroke(border,config.strokeColor!=null?config.strokeColor:  this.rootView.getContext().getColor(R.color.stroke_color));
            }
            if(config.backgroundColor!=null){
                gradientDrawable.setColor(config.backgroundColor);
            }
            if(config.cornerRadius!=-1){
                gradientDrawable.setCornerRadius(config.cornerRadius);
            }else{
                gradientDrawable.setCornerRadius(getCornerRadius(this.config.style, rootView.getContext().getResources()));
            }

            this.rootView.setBackground(gradientDrawable);
        }
        // Each of the five skeleton pieces is tinted only if the layout has it; CardView pieces
        // get setCardBackgroundColor so their card background and corners are kept, while other
        // views have their background replaced by a flat color.
        if (this.config.shimmerColor != null) {
            View shimmerIcon = shimmerContainer.findViewById(R.id.shimmer_icon);
            View shimmerTitle = shimmerContainer.findViewById(R.id.shimmer_title);
            View shimmerMedia = shimmerContainer.findViewById(R.id.shimmer_media);
            View shimmerBody = shimmerContainer.findViewById(R.id.shimmer_body);
            View shimmerAction = shimmerContainer.findViewById(R.id.shimmer_action);
            if (shimmerIcon != null) {
                if (shimmerIcon instanceof CardView) {
                    ((CardView) shimmerIcon).setCardBackgroundColor(this.config.shimmerColor);
                } else {
                    shimmerIcon.setBackgroundColor(this.config.shimmerColor);
                }
            }
            if (shimmerTitle != null) {
                if (shimmerTitle instanceof CardView) {
                    ((CardView) shimmerTitle).setCardBackgroundColor(this.config.shimmerColor);
                } else {
                    shimmerTitle.setBackgroundColor(this.config.shimmerColor);
                }
            }
            if (shimmerMedia != null) {
                if (shimmerMedia instanceof CardView) {
                    ((CardView) shimmerMedia).setCardBackgroundColor(this.config.shimmerColor);
                } else {
                    shimmerMedia.setBackgroundColor(this.config.shimmerColor);
                }
            }
            if (shimmerBody != null) {
                if (shimmerBody instanceof CardView) {
                    ((CardView) shimmerBody).setCardBackgroundColor(this.config.shimmerColor);
                } else {
                    shimmerBody.setBackgroundColor(this.config.shimmerColor);
                }
            }
            if (shimmerAction != null) {
                if (shimmerAction instanceof CardView) {
                    ((CardView) shimmerAction).setCardBackgroundColor(this.config.shimmerColor);
                } else {
                    shimmerAction.setBackgroundColor(this.config.shimmerColor);
                }
            }
        }


        // Setting the height on the existing params before rootView is added means the first
        // layout pass uses it; the value is in pixels, and 0 or less keeps the layout's own
        // height.
        if (this.config.contentHeight > 0) {
            FrameLayout contentContainer = rootView.findViewById(R.id.content_container);
            if (contentContainer != null && contentContainer.getLayoutParams() != null) {
                contentContainer.getLayoutParams().height = this.config.contentHeight;
            }
        }
        // Any earlier content of the host, including a previous helper's rootView, is dropped
        // before the new container is shown.
        this.container.removeAllViews();
        this.container.addView(rootView);
    }

    /**
     * Maps a raw style number to a pixel corner radius: styles 1, 4 and 7 use the small native
     * radius, 8 gets square corners, and every other non-zero style uses the large radius.
     */
    public static int getCornerRadius(int adStyle, Resources resources) {
        {
            // 0 stands for an unset style
            if (adStyle == 0) {
                throw new NullPointerException();
            }

            // The switch is on the raw style, not its ordinal; for example, style 4 returns
            // native_small_default_radius, while style 3 leaves the switch and gets the large
            // radius.
            switch (adStyle) {
                case 1:
                case 4:
                case 7:
                    return resources.getDimensionPixelSize(R.dimen.native_small_default_radius);
                case 8:
                    return 0;
            }
        }
        return resources.getDimensionPixelSize(R.dimen.large_native_ad_default_radius);
    }


    /**
     * Attaches one click listener chosen in priority order: a purchase listener when the model has
     * a product id and an Activity is available, otherwise a package listener when a package name
     * is set, otherwise a link listener for the model's URL. A product id with a null activity
     * drops to the package or URL branch.
     */
    public static void bindClick(Activity activity,View actionView, AdModel adCross, String tag, String placement) {
        if (adCross.getProductId() != null && activity != null) {
            actionView.setOnClickListener(new BuyProClickListener(activity, tag, placement, adCross));
        }else if(adCross.getPackageName()!=null)
        {
            String pName= adCross.getPackageName();
            actionView.setOnClickListener(new OpenPackageListener(tag, placement,pName));
        }
        else {
            String url = adCross.getUrl();
            actionView.setOnClickListener(new OpenLinkListener(tag, placement, url));
        }
    }


    /**
     * Registers each asset view by id with the NativeAdView, fills the views the layout has from
     * the ad, hides missing assets, applies colors and binds the ad last; ids the layout lacks
     * come back null and are skipped.
     */
    @SuppressLint("WrongConstant")
    public static void populateNativeAdView(NativeAd nativeAd, NativeAdView adView, NativeAdConfig config) {
        // Set the media view.
        adView.setMediaView((MediaView) adView.findViewById(R.id.ad_media));

        // Set other ad assets.
        adView.setHeadlineView(adView.findViewById(R.id.ad_headline));
        adView.setBodyView(adView.findViewById(R.id.ad_body));
        adView.setCallToActionView(adView.findViewById(R.id.ad_call_to_action));
        adView.setIconView(adView.findViewById(R.id.ad_app_icon));
        adView.setPriceView(adView.findViewById(R.id.ad_price));
        // The star view and its label are kept locally because the star view's concrete type,
        // RatingBar or TextView, decides below how the rating is shown.
        View adStar = adView.findViewById(R.id.ad_stars);
        View adStarTitle = adView.findViewById(R.id.ad_star_mark);
        adView.setStarRatingView(adStar);
        adView.setStoreView(adView.findViewById(R.id.ad_store));
        adView.setAdvertiserView(adView.findViewById(R.id.ad_advertiser));

        // HeadlineBinder runs only when the layout has a headline view.
        Optional.ofNullable(adView.getHeadlineView()).ifPresent(new HeadlineBinder(nativeAd));

        if (adView.getBodyView() != null) {
            String body = nativeAd.getBody();
            // Media wider than tall counts as landscape, for example 16:9 gives 1.78 > 1.0; only
            // non-landscape ads look up the balance view, so for landscape media it stays null and
            // the Optional calls below do nothing.
            boolean isLandscape = nativeAd.getMediaContent() != null &&nativeAd.getMediaContent().getAspectRatio() > 1.0F;
            View balanceView =isLandscape?null: adView.findViewById(R.id.content_balance_view);
            // INVISIBLE rather than GONE keeps the body's space in the layout, and the balance
            // view is shown in its place.
            if (body == null || body.isEmpty()) {
                adView.getBodyView().setVisibility(View.INVISIBLE);
                // The fully qualified ads.nativead.ViewActionConsumer is a different class from
                // the imported app.ads.ViewActionConsumer used for HIDE_VIEW below.
                Optional.ofNullable(balanceView).ifPresent(ads.nativead.ViewActionConsumer.SHOW_VIEW);
            } else {
                Optional.ofNullable(balanceView).ifPresent(ViewActionConsumer.HIDE_VIEW);
                Optional.ofNullable(balanceView).ifPresent(HideViewConsumer.INSTANCE);
                adView.getBodyView().setVisibility(View.VISIBLE);
                ((TextView) adView.getBodyView()).setText(body);
            }
        }

        Optional.ofNullable(adView.getCallToActionView()).ifPresent(new CallToActionBinder(nativeAd));

        if (adView.getIconView() != null) {
            if (nativeAd.getIcon() == null) {
                // A missing icon keeps its space (INVISIBLE) for raw styles 5 and 6 and collapses
                // (GONE) for any other style.
                int style = config.style;
                adView.getIconView().setVisibility(style == 5 || style == 6 ? View.INVISIBLE : View.GONE);
            } else {
                ((ImageView) adView.getIconView()).setImageDrawable(nativeAd.getIcon().getDrawable());
                adView.getIconView().setVisibility(View.VISIBLE);
            }
        }

        if (adView.getPriceView() != null) {
            if (nativeAd.getPrice() == null) {
                // Unlike the icon rule, price uses the style's ordinal: ordinals 6 and 7 collapse
                // a missing price, and other ordinals only hide it and keep its space.
                int styleIndex = AdPlacementKind.ordinal(config.style);
                adView.getPriceView().setVisibility(styleIndex == 6 || styleIndex == 7 ? View.GONE : View.INVISIBLE);
            } else {
                adView.getPriceView().setVisibility(View.VISIBLE);
                ((TextView) adView.getPriceView()).setText(nativeAd.getPrice());
            }
        }

        if (adView.getStoreView() != null) {
            // Store and advertiser use INVISIBLE when missing, so their space stays reserved.
            if (nativeAd.getStore() == null) {
                adView.getStoreView().setVisibility(View.INVISIBLE);
            } else {
                adView.getStoreView().setVisibility(View.VISIBLE);
                ((TextView) adView.getStoreView()).setText(nativeAd.getStore());
            }
        }

        if (adView.getStarRatingView() != null) {
            if (nativeAd.getStarRating() == null) {
                checkStyle(config.style);
                adView.getStarRatingView().setVisibility(View.INVISIBLE);
                if (adStarTitle != null) {
                    checkStyle(config.style);
                    adStarTitle.setVisibility(View.INVISIBLE);
                }
                // A TextView rating is emptied so that no earlier value stays readable if the view
                // is shown again.
                if(adStar instanceof TextView){
                    ((TextView)adStar).setText("");
                }
            } else {
                adView.getStarRatingView().setVisibility(View.VISIBLE);
                if (adStarTitle != null) {
                    adStarTitle.setVisibility(View.VISIBLE);
                }
                // A RatingBar is tinted with SRC_ATOP on its progress drawable before the rating
                // is set; a TextView gets the number as text, so a rating of 4.5 shows as 4.5.
                if(adStar instanceof RatingBar) {
                    if (config.starColor != null) {
                        ((RatingBar) adView.getStarRatingView()).getProgressDrawable().setColorFilter(config.starColor, PorterDuff.Mode.SRC_ATOP);
                    }
                    ((RatingBar) adStar).setRating(nativeAd.getStarRating().floatValue());
                }else if(adStar instanceof TextView){
                    ((TextView) adStar).setText(String.valueOf(nativeAd.getStarRating().floatValue()));
                }
            }
        }

        if (adView.getAdvertiserView() != null) {
            if (nativeAd.getAdvertiser() == null) {
                adView.getAdvertiserView().setVisibility(View.INVISIBLE);
            } else {
                ((TextView) adView.getAdvertiserView()).setText(nativeAd.getAdvertiser());
                adView.getAdvertiserView().setVisibility(View.VISIBLE);
            }
        }


        // Colors are applied only after the assets are registered because applyTextColors reads
        // the views through the NativeAdView getters.
        applyTextColors(adView, config);

        // Binding comes last so that the SDK sees every asset view registered above.
        adView.setNativeAd(nativeAd);
    }

    /**
     * Copies optional colors onto the registered views: bodyColor covers advertiser, body and
     * store, headlineColor covers the headline, and the call-to-action gets a background tint and
     * a text color. Null colors leave the layout's values, and each view is cast to TextView, so
     * layouts must use TextView-based views such as a Button.
     */
    public static void applyTextColors(NativeAdView adView, NativeAdConfig config) {
        if (adView.getAdvertiserView() != null && config.bodyColor != null) {
            ((TextView) adView.getAdvertiserView()).setTextColor(config.bodyColor);
        }
        if (adView.getBodyView() != null && config.bodyColor != null) {
            ((TextView) adView.getBodyView()).setTextColor(config.bodyColor);
        }
        if (adView.getStoreView() != null && config.bodyColor != null) {
            ((TextView) adView.getStoreView()).setTextColor(config.bodyColor);
        }
        if (adView.getHeadlineView() != null && config.headlineColor != null) {
            ((TextView) adView.getHeadlineView()).setTextColor(config.headlineColor);
        }
        View callToActionView = adView.getCallToActionView();
        if (callToActionView != null) {
            if (config.ctaBackgroundColor
                    != null) {
                // A tint list recolors the existing background drawable and keeps its shape,
                // rather than replacing it with a flat color.
                ViewCompat.setBackgroundTintList(callToActionView, ColorStateList.valueOf(config.ctaBackgroundColor
                ));
            }
            if (config.ctaTextColor != null) {
                ((TextView) callToActionView).setTextColor(config.ctaTextColor);
            }
        }
    }

    /**
     * Maps a raw style and a media shape to an ad view layout; the switch uses style minus one, so
     * style 1 is case 0. For example, style 7 with LANDSCAPE gives
     * native_view_large_media_landscape, with PORTRAIT or ALL the portrait variant, and with NONE
     * the no-media one; style 3 and any style above 9 get native_large_view.
     */
    public static int getLayoutRes(int adNativeStyle, AdSizeType adSizeType) {
        	// 0 stands for an unset style
        	if (adNativeStyle == 0) {
        		throw new NullPointerException();
        	}

        	switch (adNativeStyle - 1) {
			case 0:
				// Only NONE switches style 1 to the no-media layout; LANDSCAPE, PORTRAIT and ALL
				// all keep media.
				return adSizeType != AdSizeType.NONE ? R.layout.native_view_medium
						: R.layout.native_view_medium_no_media;
			case 1:
				return R.layout.native_view_medium_no_media;
			case 3:
				return R.layout.native_view_small;
			case 4:
				return R.layout.native_view_medium_full_click;
			case 5:
				return R.layout.native_view_small_full_click;
			case 6:
				return adSizeType == AdSizeType.NONE ? R.layout.native_view_large_no_media
						: adSizeType == AdSizeType.LANDSCAPE ? R.layout.native_view_large_media_landscape
								: R.layout.native_view_large_media_portrait;
			case 7:
				return adSizeType == AdSizeType.NONE ? R.layout.native_view_classic_no_media
						: adSizeType == AdSizeType.LANDSCAPE ? R.layout.native_view_classic_media_landscape
								: R.layout.native_view_classic_media_portrait;
			case 8:
				return R.layout.native_large_new_view;
			default:
				return R.layout.native_large_view;
		}
    }


    /**
     * Shows the given ad in the slot. A non-null ad different from nativeAd is rendered, a null ad
     * in mode 4 shows or updates a fallback, and the same ad again only refreshes its rating; a
     * null ad outside mode 4 changes nothing.
     */
    public final void applyNative(NativeAd ad) {
        // After clearAdsView the host is null, so later calls are ignored.
        if (container == null) {
            return;
        }
        Log.d("NativeHelper", "applyNative: " + config.mode + " " + ad);
        // This is a reference comparison: the same NativeAd object skips rebuilding and goes to
        // the rating-refresh branch.
        if (ad != null && ad != nativeAd) {
            int layoutId = config.customLayoutId;
            if (layoutId == 0) {
                // The media shape picks the variant: no media content gives NONE, an aspect ratio
                // above 1.0 gives LANDSCAPE, and 1.0 or less, such as a square at 1.0 or 9:16 at
                // 0.56, gives PORTRAIT.
                layoutId = getLayoutRes(config.style, ad.getMediaContent() == null ? AdSizeType.NONE
                        : ad.getMediaContent() != null
                        && ad.getMediaContent().getAspectRatio() > 1.0F ? AdSizeType.LANDSCAPE : AdSizeType.PORTRAIT);
            }

            NativeAdView adView;
            // A pre-inflated NativeAdView is reused and keeps the layout chosen in the
            // constructor, so the media-based layout above does not replace it.
            if (config.preInflate && adContainer.getChildAt(0) != null && adContainer.getChildAt(0) instanceof NativeAdView) {

                adView = (NativeAdView) adContainer.getChildAt(0);
                populateNativeAdView(ad, adView, config);

            } else {

                // The new view is filled before it is added, and it then replaces whatever the
                // placeholder held, including a fallback view.
                adView = (NativeAdView) LayoutInflater.from(context).inflate(layoutId, adContainer, false);
                populateNativeAdView(ad, adView, config);
                adContainer.removeAllViews();
                adContainer.addView(adView);
            }
            Log.d("NativeHelper", "applyNative: applied ad " + adContainer.getChildCount() + " " + (adContainer.getVisibility() == View.VISIBLE));
            // Recording the ad and clearing usingFallback lets a later null ad in mode 4 build a
            // fallback again.
            nativeAd = ad;
            usingFallback = false;

            // For style 8 with no media or non-landscape media, the body is capped at one line
            // fewer than it takes unconstrained, with a minimum of one line.
            if (config.style == 8 && !(ad.getMediaContent() != null
                    && ad.getMediaContent().getAspectRatio() > 1.0F)) {
                if (adView.getBodyView() instanceof TextView) {
                    int lineHeight = ((TextView) adView.getBodyView()).getLineHeight();
                    // measure(0, 0) passes UNSPECIFIED specs, so the body reports its full
                    // unconstrained height.
                    adView.measure(0, 0);
                    int measuredHeight = adView.getBodyView().getMeasuredHeight();
                    // Example: a line height of 40 px and a measured height of 200 px give 200 /
                    // 40 - 1 = 4 lines, while a measured height of 50 px gives 1 - 1 = 0, which is
                    // raised to 1.
                    int numLines = Math.max(measuredHeight / lineHeight - 1, 1);
                    Log.d("NativeHelper", "populateUnifiedNativeAdView: " + lineHeight + " " + measuredHeight + " " + numLines);
                    ((TextView) adView.getBodyView()).setMaxLines(numLines);
                }
            }

        } else if (ad == null && config.mode == 4) {
            // The fallback is built once; while usingFallback is true, the else-if below only tops
            // up the rating already shown.
            if (!usingFallback) {
                AdModel adModel = null;
                try {
                    // The fallback model is JSON stored in AppConfig under fallbackConfigKey, or
                    // under no_ads_model when that key is null or empty; NoAdsModelType tells Gson
                    // to produce an AdModel.
                    adModel = new Gson().fromJson(AppConfig.getInstance().getString(TextUtils.isEmpty(config.fallbackConfigKey) ? "no_ads_model" : config.fallbackConfigKey), new NoAdsModelType());
                } catch (Exception e) {
                    Log.w("NativeHelper", "applyNative: ", e);
                }
                // When parsing fails, which is logged above, or yields null, the model supplied in
                // config is used instead.
                if(adModel==null){
                    adModel=config.fallbackModel;
                }
                if (adModel != null) {

                    View adLayout = null;
                    // Type 2 builds a cross-promotion card and types 1 and 3 build an image; for
                    // any other type adLayout stays null, nothing is shown, and usingFallback
                    // stays false, so the next null ad tries again.
                    switch (adModel.getType()) {
                        case 2:
                            LayoutInflater inflater = LayoutInflater.from(container.getContext());
                            // A configured crossLayoutId wins; otherwise the style ordinal picks
                            // the card, with media variants only when the model has a media URL.
                            int layoutId = config.crossLayoutId;
                            if (layoutId == 0) {
                                switch (AdPlacementKind.ordinal(config.style)) {
                                    case 0:
                                    case 4:// medium
                                        // Ordinals 0 and 4 use the medium card with media only
                                        // when a media URL is present; ordinal 1 always uses the
                                        // no-media medium card.
                                        layoutId = adModel.getMediaUrl() != null ? R.layout.native_cross_medium
                                                : R.layout.native_cross_medium_no_media;
                                        break;
                                    case 1:
                                        layoutId = R.layout.native_cross_medium_no_media;
                                        break;
                                    case 3:
                                    case 5: // small
                                        layoutId = R.layout.native_cross_small;
                                        break;
                                    case 6:
                                        // Ordinals 6 and 7 pick the same pair: the landscape large
                                        // card when a media URL exists, and the large no-media
                                        // card otherwise.
                                        layoutId = adModel.getMediaUrl() != null ? R.layout.native_cross_large_media_landscape
                                                : R.layout.native_cross_large_no_media;

                                        break;
                                    case 7:
                                        layoutId = adModel.getMediaUrl() != null ? R.layout.native_cross_large_media_landscape
                                                : R.layout.native_cross_large_no_media;
                                        break;
                                    case 8:

                                        layoutId = R.layout.native_cross_large_new;
                                        break;

                                    case 2:
                                    default:
                                        layoutId = R.layout.native_cross_large;
                                        break;

                                }

                            }

                            adLayout = inflater.inflate(layoutId, adContainer, false);

                            Activity activity = null;
                            // An Activity is available only when the host's context is one;
                            // without it, bindClick cannot choose the purchase listener.
                            if (container.getContext() instanceof Activity) {
                                activity = (Activity) container.getContext();
                            }

                            NativeAdConfig nativeAdStyle = config;

                            ImageView adIcon = adLayout.findViewById(R.id.ad_app_icon);
                            TextView adHeadline = adLayout.findViewById(R.id.ad_headline);
                            TextView adBody = adLayout.findViewById(R.id.ad_body);
                            View adStar = adLayout.findViewById(R.id.ad_stars);

                            Button adCallToAction = adLayout.findViewById(R.id.ad_call_to_action);
                            View adMedia = adLayout.findViewById(R.id.ad_media);
                            View adStarTitle = adLayout.findViewById(R.id.ad_star_mark);
                            TextView adPriceTitle = adLayout.findViewById(R.id.ad_price);
                            TextView adStoreTitle = adLayout.findViewById(R.id.ad_store);

                            // The ad_image card loses its elevation and fill, so it draws no
                            // shadow or background of its own.
                            CardView adFallBackContainer = adLayout.findViewById(R.id.ad_image);
                            if (adFallBackContainer != null) {
                                adFallBackContainer.setCardElevation(0);
                                adFallBackContainer.setCardBackgroundColor(Color.TRANSPARENT);
                            }

                            // The headline and call-to-action are used without null checks below,
                            // so every cross layout must contain R.id.ad_headline and a Button
                            // with R.id.ad_call_to_action.
                            if (nativeAdStyle.headlineColor != null) {
                                adHeadline.setTextColor(nativeAdStyle.headlineColor);
                            }
                            if (nativeAdStyle.bodyColor != null) {
                                if (adBody != null) {
                                    adBody.setTextColor(nativeAdStyle.bodyColor);
                                }
                                if (adPriceTitle != null) {
                                    adPriceTitle.setTextColor(nativeAdStyle.bodyColor);
                                }
                                if (adStoreTitle != null) {
                                    adStoreTitle.setTextColor(nativeAdStyle.bodyColor);
                                }
                            }
                            if (nativeAdStyle.starColor != null && adStar instanceof RatingBar) {
                                ((RatingBar) adStar).getProgressDrawable().setColorFilter(nativeAdStyle.starColor, PorterDuff.Mode.SRC_ATOP);
                            }

                            // Glide loads the icon asynchronously; loading is skipped when context
                            // is null, and exceptions thrown while starting the load are logged.
                            if (adModel.getIconUrl() != null && adIcon != null) {
                                if (context != null) {
                                    try {
                                        Glide.with(context)
                                                .load(adModel.getIconUrl())
                                                .into(adIcon);
                                    } catch (Exception e) {
                                        Log.d("NativeHelper", "populateProAdView: ", e);
                                    }
                                }
                            }

                            // Media is filled only when it is an ImageView: a media URL is loaded
                            // center-cropped, and a missing URL or a null context shows the
                            // default_media_cross drawable.
                            if (adMedia instanceof ImageView) {
                                try {
                                    if (adModel.getMediaUrl()!=null) {
                                        if(context!=null) {
                                            ((RequestBuilder) Glide.with(context)
                                                    .load(adModel.getMediaUrl()).centerCrop()).into((ImageView)adMedia);
                                        }else{
                                            ((ImageView)adMedia).setImageResource(R.drawable.default_media_cross);
                                        }
                                    }else{
                                        ((ImageView)adMedia).setImageResource(R.drawable.default_media_cross);

                                    }
                                } catch (Exception e) {
                                    Log.d("NativeHelper", "populateProAdView: ", e);
                                }
                            }


                            adHeadline.setText(adModel.getTitle());

                            if (adBody != null) {
                                adBody.setText(adModel.getDescription());
                            }

                            // Price and store text is overwritten only when the model has a value;
                            // otherwise the layout's own text remains.
                            if (adPriceTitle != null && adModel.getPrice() != null) {
                                adPriceTitle.setText(adModel.getPrice());
                            }
                            if (adStoreTitle != null&& adModel.getStore() != null) {
                                adStoreTitle.setText(adModel.getStore());
                            }


                            if (adStar != null) {
                                // The same rating rules apply as for a real ad: a missing rating
                                // hides the star and its label, a RatingBar is tinted and set, and
                                // a TextView shows the number.
                                if (adModel.getRating() == null) {
                                    checkStyle(nativeAdStyle.style);
                                    adStar.setVisibility(View.INVISIBLE);
                                    if (adStarTitle != null) {
                                        checkStyle(nativeAdStyle.style);
                                        adStarTitle.setVisibility(View.INVISIBLE);
                                    }
                                    if(adStar instanceof TextView){
                                        ((TextView)adStar).setText("");
                                    }
                                } else {
                                    adStar.setVisibility(View.VISIBLE);
                                    if (adStarTitle != null) {
                                        adStarTitle.setVisibility(View.VISIBLE);
                                    }
                                    
                                    if(adStar instanceof RatingBar) {
                                        if (nativeAdStyle.starColor != null) {
                                            ((RatingBar) adStar).getProgressDrawable().setColorFilter(nativeAdStyle.starColor, PorterDuff.Mode.SRC_ATOP);
                                        }
                                        ((RatingBar) adStar).setRating(adModel.getRating().floatValue());
                                    }else if(adStar instanceof TextView){
                                        ((TextView) adStar).setText(String.valueOf(adModel.getRating().floatValue()));
                                    }
                                }

                            }

                            if (nativeAdStyle.ctaBackgroundColor != null) {
                                ViewCompat.setBackgroundTintList(adCallToAction, ColorStateList.valueOf(nativeAdStyle.ctaBackgroundColor));
                            }
                            if (nativeAdStyle.ctaTextColor != null) {
                                adCallToAction.setTextColor(nativeAdStyle.ctaTextColor);
                            }
                            // With a package name, the label is install or open, depending on the
                            // lookup below; otherwise the model's call-to-action text or the open
                            // string is used.
                            if(adModel.getPackageName()!=null) {
                                // The package is installed when the package manager knows it
                                boolean install = false;
                                try {
                                    adLayout.getContext().getPackageManager().getPackageInfo(adModel.getPackageName(), PackageManager.GET_META_DATA);
                                    // This line is reached only when getPackageInfo returns;
                                    // NameNotFoundException skips it, so install stays false.
                                    install = true;
                                } catch (PackageManager.NameNotFoundException e) {
                                }
                                adCallToAction.setText(adLayout.getContext().getString(!install?R.string.install:R.string.open));
                            }else {
                                if (adModel.getCallToAction() != null) {
                                    adCallToAction.setText(adModel.getCallToAction());
                                } else {
                                    adCallToAction.setText(R.string.open);
                                }
                            }

                            // The host's tag, or an empty string when it has none, is passed to
                            // click handling with the placement type native.
                            String tag="";
                            if(container.getTag()!=null){
                                tag= container.getTag().toString();
                            }
                            bindClick(activity, adCallToAction, adModel,tag, "native");

                            // Binding the whole card as well as the button makes a tap anywhere on
                            // it act like the call-to-action.
                            bindClick(activity, adLayout, adModel, tag, "native");

                            break;
                        case 3:
                        case 1:
                            Log.d("NativeHelper", "applyNative: image " + shimmerContainer.getWidth() + " " + shimmerContainer.getHeight());
                            adLayout = new ImageView(container.getContext());
                            // The image takes the shimmer placeholder's current pixel size, so it
                            // relies on that placeholder having been laid out; a zero width or
                            // height gives a 0-by-0 view and, for type 3, a ratio of NaN or
                            // infinity.
                            adLayout.setLayoutParams(new FrameLayout.LayoutParams(shimmerContainer.getWidth(), shimmerContainer.getHeight()));
                            if (adModel.getType() == 3) {
                                // Example: a 1080-by-540 placeholder gives a ratio of 2.0, which
                                // ClosestImageLoader receives along with the model's image list; a
                                // null list skips loading.
                                final float aspectRatio = (float) (shimmerContainer.getWidth()) / (float) (shimmerContainer.getHeight());
                                Optional.ofNullable(adModel.getImages()).ifPresent(new ClosestImageLoader(this,aspectRatio, (ImageView) adLayout));
                            } else {
                                // Type 1 loads the single image URL; a null URL leaves the image
                                // empty but still clickable.
                                Optional.ofNullable(adModel.getImageUrl()).ifPresent(new ImageUrlLoader(this,(ImageView)adLayout));
                            }
                            bindClick(container.getContext() instanceof Activity ? (Activity) container.getContext() : null,
                                    adLayout, adModel, container.getTag() != null ? container.getTag().toString() : "", "native");
                            break;
                    }
                    // nativeAd is cleared so that the next real ad always differs and takes the
                    // render branch.
                    if (adLayout != null) {
                        adContainer.removeAllViews();
                        adContainer.addView(adLayout);
                        nativeAd = null;
                        usingFallback = true;
                    }
                }
            }else if(adContainer.getChildAt(0) instanceof ConstraintLayout)
            {
                // With a fallback already shown as a ConstraintLayout, its star view is topped up
                // to a full rating: a RatingBar below 5 is set to 5, and a TextView always shows
                // 5.0.
                View child = adContainer.findViewById(R.id.ad_stars);
                if(child instanceof RatingBar) {
                    RatingBar ratingBar = (RatingBar) child;
                    if (ratingBar.getRating() < 5) {
                        ratingBar.setRating(5);
                        child.setVisibility(View.VISIBLE);
                    }
                }else if(child instanceof TextView)
                {
                    TextView textView= (TextView) child;
                    textView.setText("5.0");
                    child.setVisibility(View.VISIBLE);
                }
            }
        } else if (ad == nativeAd) {
            // For the same ad again, only the rating view is updated: a RatingBar only when the
            // ad's rating differs from the one shown, and a TextView whenever a rating exists.
            if ((adContainer.getChildAt(0) instanceof NativeAdView)) {
                if (ad != null) {
                    View starRatingView = ((NativeAdView) adContainer.getChildAt(0)).getStarRatingView();
                    if (starRatingView instanceof RatingBar) {
                        RatingBar ratingBar = (RatingBar) starRatingView;
                        if (ad.getStarRating() != null && ad.getStarRating().floatValue() != ratingBar.getRating()) {
                            ((RatingBar) ((NativeAdView) adContainer.getChildAt(0)).getStarRatingView()).setRating(ad.getStarRating().floatValue());
                            ((RatingBar) ((NativeAdView) adContainer.getChildAt(0)).getStarRatingView()).setVisibility(View.VISIBLE);
                        }
                    }else if(starRatingView instanceof TextView)
                    {
                        TextView textView= (TextView) starRatingView;
                        if(ad.getStarRating()!=null) {
                            textView.setText(String.valueOf(ad.getStarRating().floatValue()));
                            textView.setVisibility(View.VISIBLE);
                        }
                    }

                }
            }
        }
    }

    /**
     * SHOW shows the ad and hides the shimmer. LOADING shows the shimmer and hides the ad slot.
     * HIDE hides the ad slot and sets the frame's visibility by config.mode.
     */
    public final void applyState(AdDisplayState adDisplayState) {
        Log.d("NativeHelper", "applyState: " + adDisplayState +" "+container+" "+shimmerContainer);
        // After logging, the method returns without touching views once the helper has been
        // cleared.
        if (container == null) {
            return;
        }

        switch (adDisplayState) {
            case SHOW:
                if(!config.disableShimmer) {
                    if (shimmerContainer instanceof ShimmerFrameLayout) {
                        ((ShimmerFrameLayout) shimmerContainer).stopShimmer();
                    }
                }
                Log.d("NativeHelper", "applyState: "+shimmerContainer +" "+adContainer+" "+rootView);
                shimmerContainer.setVisibility(View.GONE);
                adContainer.setVisibility(View.VISIBLE);
                rootView.setVisibility(View.VISIBLE);
                break;
            case LOADING:
                    // The skeleton is made visible before its animation starts, and the ad
                    // placeholder collapses so that only the skeleton shows.
                    shimmerContainer.setVisibility(View.VISIBLE);
                    if(!config.disableShimmer) {
                        if (shimmerContainer instanceof ShimmerFrameLayout) {
                            ((ShimmerFrameLayout) shimmerContainer).startShimmer();
                        }
                    }
                    adContainer.setVisibility(View.GONE);
                    rootView.setVisibility(View.VISIBLE);

                break;
            case HIDE:
                shimmerContainer.setVisibility(View.VISIBLE);
                if(!config.disableShimmer) {
                    if (shimmerContainer instanceof ShimmerFrameLayout) {
                        ((ShimmerFrameLayout) shimmerContainer).stopShimmer();
                    }
                }
                adContainer.setVisibility(View.GONE);
                // Mode 1 collapses the slot, mode 2 keeps its space invisibly, mode 3 leaves the
                // stopped skeleton on screen, and mode 4 shows the ad placeholder, where
                // applyNative puts the fallback; other modes keep rootView's current visibility.
                if (config.mode==1) {
                    rootView.setVisibility(View.GONE);
                } else if (config.mode==3) {
                     rootView.setVisibility(View.VISIBLE);
                }else if (config.mode==2) {
                    rootView.setVisibility(View.INVISIBLE);
                }else if(config.mode==4){
                    if(!config.disableShimmer) {
                        if (shimmerContainer instanceof ShimmerFrameLayout) {
                            ((ShimmerFrameLayout) shimmerContainer).stopShimmer();
                        }
                    }
                    shimmerContainer.setVisibility(View.GONE);
                    adContainer.setVisibility(View.VISIBLE);
                    rootView.setVisibility(View.VISIBLE);
                }

                break;
        }

    }

    /**
     * Releases the slot: destroys a bound NativeAdView, stops the shimmer, empties every container
     * and nulls the view fields and nativeAd. config and usingFallback are kept, and because
     * container becomes null, later applyNative and applyState calls return early.
     */
    public final void clearAdsView() {
        if(adContainer!=null) {
            // Only a NativeAdView gets destroy(); a fallback view is simply removed.
            if (adContainer.getChildAt(0) instanceof NativeAdView) {
                Log.d("NativeHelper", "clearAdsView: destroy native ad view");
                ((NativeAdView) adContainer.getChildAt(0)).destroy();
            }
            adContainer.removeAllViews();
        }
        if (shimmerContainer != null && shimmerContainer instanceof ShimmerFrameLayout) {
            ((ShimmerFrameLayout) shimmerContainer).stopShimmer();
        }
        // Removing the root's children and then the host's children detaches the whole tree from
        // the screen.
        if (rootView != null) {
            rootView.removeAllViews();
        }
        if (container != null) {
            container.removeAllViews();
        }
        container = null;
        adContainer = null;
        shimmerContainer = null;
        rootView = null;
        context = null;
        nativeAd=null;
    }

    /**
     * Sends an ad_cross_click event to Firebase Analytics and to AnalyticsConfig, with the tag as
     * ad_place and the placement as ad_type; any exception is swallowed, so a logging failure
     * never reaches the caller.
     */
    public static void logCrossClick(Context context, String tag, String placement) {
        try {
            Bundle bundle = new Bundle();
            bundle.putString("ad_place", tag);
            bundle.putString("ad_type", placement);
            FirebaseAnalytics.getInstance(context).logEvent("ad_cross_click", bundle);
            AnalyticsConfig.getInstance().logEvent(context, "ad_cross_click", bundle);
        } catch (Exception e) {
        }
    }

    // Looks up the style's index; a style of 0 is unset and throws
    public static void checkStyle(int style) {
        int[] styleIndex = AdTypeMaps.adTypeIndex;
        if (style == 0) {
            throw new NullPointerException();
        }
        // The table has nine slots, so valid styles are 1 to 9: style 10 reads index 9 and throws
        // ArrayIndexOutOfBoundsException, and the value read is discarded.
        int index = styleIndex[style - 1];
    }
}
