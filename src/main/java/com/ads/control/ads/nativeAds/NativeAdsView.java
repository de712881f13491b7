/*
 * Hosts a native ad. The constructor reads two layout resource IDs from XML attributes, one for
 * the ad and one for a shimmer loading view, and adds an empty ad container followed by that
 * loading view. loadNativeAd fills in defaults for any layout left unset and builds an ad loader
 * for the activity. It registers a NativeAdLoadedListener and a NativeAdListener that share one
 * NativeAdCallback, then sends the request. The callback receives the layout ID, container and
 * loading view when it is created, so set these before loading.
 */
package com.ads.control.ads.nativeAds;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.os.RemoteException;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import b8.dw;
import b8.fm;
import b8.g20;
import b8.h2;
import b8.ht;

import com.elsanor.assistivetouch.phone.ios.R;
import com.facebook.shimmer.ShimmerFrameLayout;

import adsmanager.AdmobManager;
import adsmanager.AdsManager;
import adsmanager.NativeAdCallback;
import adsmanager.NativeAdListener;
import adsmanager.NativeAdLoadedListener;

import analytics.AdEventLogger;

import callback.AdCallback;

import config.AdsConfig;

import r6.s;

import y6.c3_2;
import y6.d3_2;
import y6.g0_2;
import y6.j_2;
import y6.n_2;
import y6.p;
import y6.u3_2;

public class NativeAdsView extends RelativeLayout {

    /**
     * This frame is added before the loading view, so in this RelativeLayout the loading view
     * draws on top of it until the callback fills it.
     */
    public FrameLayout adContainer;
    public ShimmerFrameLayout loadingLayout;

    /**
     * 0 means unset; loadNativeAd then substitutes the medium rate layout.
     */
    public int layoutCustomNativeAd = 0;

    public NativeAdsView(Context context, AttributeSet attrs) {
        super(context, attrs);

        // Index 0 of the styleable array is read as the ad layout and index 1 as the loading
        // layout; each defaults to 0 when its attribute is absent.
        TypedArray typedArray = getContext().obtainStyledAttributes(attrs, h2.I, 0 ,0);

        layoutCustomNativeAd = typedArray.getResourceId(0, 0);
        int layoutLoading = typedArray.getResourceId(1, 0);
        // The array can't be used after recycling, so both values are read first.
        typedArray.recycle();
        if(layoutLoading!=0){
            // Inflated without a parent; the layout's root must be a ShimmerFrameLayout or the
            // cast throws ClassCastException.
            loadingLayout = (ShimmerFrameLayout) LayoutInflater.from(getContext()).inflate(layoutLoading, null);
        }
        adContainer = new FrameLayout(getContext());
        this.addView(adContainer);
        if(loadingLayout!=null){
            this.addView(loadingLayout);
        }
    }

    public final void loadNativeAd(Activity activity, final String key, final AdCallback callback) {
        // A loading layout given in XML wins; the default is inflated only when none exists.
        if(loadingLayout == null){
            setLayoutLoading(R.layout.loading_native_medium);
        }
        if(layoutCustomNativeAd==0){
            setLayoutCustomNativeAd(R.layout.custom_native_admod_medium_rate);
        }
        AdsManager adsManager = AdsManager.getInstance();
        AdmobManager admob = adsManager.admob;
        // Both listeners below get this one instance, so loads and failures report to the same
        // place.
        NativeAdCallback nativeAdCallback = new NativeAdCallback(adsManager, callback, layoutCustomNativeAd, activity, adContainer, loadingLayout);
        AdsConfig.getInstance();

        // Native ad video starts muted
        s.a_2 videoOptionsBuilder = new s.a_2();
        videoOptionsBuilder.a = true;
        s videoOptions = new s(videoOptionsBuilder);
        u6.d_2.a_2 nativeAdOptionsBuilder = new u6.d_2.a_2();
        nativeAdOptionsBuilder.e = videoOptions;
        u6.d_2 nativeAdOptions = new u6.d_2(nativeAdOptionsBuilder);

        s7.m_2.i(activity, "context cannot be null");
        n_2 clientApi = p.f.b;
        g0_2 adLoaderBuilder = (g0_2) new j_2(clientApi, activity, "ca-app-pub-0000000000000000/0000000000", new ht()).d(activity, false);
        NativeAdLoadedListener loadedListener = new NativeAdLoadedListener(activity, key, nativeAdCallback);
        // Each registration catches RemoteException on its own, so one failed step doesn't stop
        // the later ones or the build.
        try {
            adLoaderBuilder.K2(new dw(loadedListener));
        } catch (RemoteException e) {
            g20.h("Failed to add google native ad listener", e);
        }
        NativeAdListener adListener = new NativeAdListener(admob, nativeAdCallback, activity, key);
        try {
            adLoaderBuilder.F1(new u3_2(adListener));
        } catch (RemoteException e) {
            g20.h("Failed to set AdListener.", e);
        }
        try {
            adLoaderBuilder.m2(new fm(nativeAdOptions));
        } catch (RemoteException e) {
            g20.h("Failed to specify native ad options", e);
        }
        // If building throws, a loader is still made around a new c3_2, so the request line below
        // runs in both cases.
        r6.d_2 adLoader;
        try {
            adLoader = new r6.d_2(activity, adLoaderBuilder.d());
        } catch (RemoteException e) {
            g20.e("Failed to build AdLoader.", e);
            adLoader = new r6.d_2(activity, new c3_2(new d3_2()));
        }
        adLoader.a(admob.getAdRequest());
        AdEventLogger.logEvent(activity, key, "native", "ad_start_load", "ca-app-pub-0000000000000000/0000000000");
    }

    /**
     * Only stores the ID; the callback copies the value when created, so this affects the next
     * loadNativeAd call, not one already running.
     */
    public void setLayoutCustomNativeAd(int layoutCustomNativeAd) {
        this.layoutCustomNativeAd = layoutCustomNativeAd;
    }

    /**
     * Each call inflates a new view, adds it as another child above the existing ones, and
     * replaces the loadingLayout reference.
     */
    public void setLayoutLoading(int layoutLoading){
        loadingLayout = (ShimmerFrameLayout) LayoutInflater.from(getContext()).inflate(layoutLoading, null);
        this.addView(loadingLayout);
    }
}
