/*
 * Subclasses share one load-and-show cycle. init builds the loader, and loadAd fills the single ad
 * slot. show takes the ad out of the slot and wires its full-screen, paid and event callbacks,
 * then shows it. The loading and showing flags keep loads from overlapping and shows from
 * stacking. init must run before any load, because loadAd uses the loader.
 */
package ads.interstitial;

import android.app.Activity;
import android.content.Context;

import com.quaravex.eventlog.lib.data.AdsEvent;

import ads.manager.AdWrapper;
import ads.manager.InterFloorsAdLoader;
import adutil.KeywordUtils;
import app.ads.AdRevenueLogger;
import app.ads.AdsUtil;
import app.ads.FullScreenCallback;
import app.ads.LoadingAdsDialog;
import app.ads.loader.AdCallback;
import app.ads.loader.AdHolder;
import interstitial.InterLoader;
import interstitial.InterShower;

/**
 * One interstitial slot: loads through the unit list (remote key configKey, else the given ids),
 * holds at most one ad and shows it; every show completes its callback when the ad closes, fails
 * or is missing.
 */
public abstract class BaseInterManager implements AdHolder, InterLoader, InterShower {
    public Context context;
    public InterFloorsAdLoader loader;
    public String eventPlacement = "";
    /**
     * Emptied as soon as a show starts, so one ad is never shown twice.
     */
    public AdWrapper ad;
    public boolean loading;
    public boolean showing;
    public final boolean showLoadingDialog;

    protected BaseInterManager(boolean showLoadingDialog) {
        this.showLoadingDialog = showLoadingDialog;
    }

    public void init(Context context, String adUnitId, String configKey) {
        this.context = context;
        // The comma-separated ids become an ordered list, and configKey goes to the loader with
        // them.
        this.loader = new InterFloorsAdLoader(context, KeywordUtils.split(adUnitId), configKey);
    }

    /** Completes at once when an ad is held or a load runs; else when the load ends. */
    @Override
    public final void loadAd(AdCallback callback) {
        // While a load runs, this completes at once without waiting for it, so such a caller may
        // find the slot still empty.
        if (loading || (ad != null && ad.isLoaded())) {
            callback.onComplete();
            return;
        }
        loading = true;
        // The source is set again before each load, so load events carry the placement current at
        // that time.
        loader.source = eventPlacement;
        loader.loadAds(loaded -> {
            loading = false;
            // A null result leaves the slot as it was.
            if (loaded != null) {
                ad = loaded;
            }
            callback.onComplete();
        });
    }

    @Override
    public final void load() {
        loadAd(() -> { });
    }

    @Override
    public final void refresh() {
        // If a load is already running, load() then returns at once, and refresh only empties the
        // slot.
        ad = null;
        load();
    }

    @Override
    public final void show(Activity activity, boolean reloadAfter, AdCallback callback) {
        AdWrapper shown = ad;
        // Every early exit still completes the callback; a cleared SoftReference reaching here as
        // a null activity lands in this path.
        if (showing || shown == null || !shown.isLoaded() || activity == null) {
            callback.onComplete();
            return;
        }
        // The slot is emptied before the show, so a load started during the show can fill it with
        // a new ad.
        ad = null;
        showing = true;
        String adUnitId = shown.getAdUnitId();
        LoadingAdsDialog dialog = null;
        if (showLoadingDialog) {
            dialog = new LoadingAdsDialog(activity);
            dialog.show();
            AdsUtil.attachDialogToLifecycle(activity, dialog);
        }
        LoadingAdsDialog shownDialog = dialog;
        // Closing and show failure share this runnable, so both stop showing, dismiss the dialog,
        // reload when asked and complete the callback exactly once per show.
        Runnable closed = () -> {
            showing = false;
            AdsUtil.safeDismissDialog(shownDialog);
            if (reloadAfter) {
                load();
            }
            callback.onComplete();
        };
        shown.setFullScreenContentCallback(new FullScreenCallback(closed, error -> {
            logEvent("ad_show_failed", adUnitId, 0, "");
            closed.run();
        }, () -> logEvent("ad_show", adUnitId, 0, ""), () -> logEvent("ad_click", adUnitId, 0, "")));
        // Each paid event reaches both revenue loggers and this manager's ad_paid event with the
        // raw micros.
        shown.setPaidEventListener(value -> {
            AdRevenueLogger.trackAdRevenue(value, shown.getResponseInfo());
            AdRevenueLogger.logPaidEvent(context, value.getValueMicros(), value.getPrecisionType(), adUnitId,
                AdRevenueLogger.getMediationAdapterName(shown), "interstitial", eventPlacement);
            logEvent("ad_paid", adUnitId, value.getValueMicros(), value.getCurrencyCode());
        });
        shown.show(activity);
    }

    @Override
    public final boolean isAdShowing() {
        return showing;
    }

    public final void logEvent(String eventName, String adUnitId, double revenue, String currency) {
        new AdsEvent().setAdPlace(eventPlacement).setAdEvent(eventName).setAdUnitId(adUnitId)
            .setAdRevenue(revenue).setCurrency(currency).setAdType("interstitial").track(context);
    }
}
