/*
 * Shares one cached native ad among registered view helpers. configure must run first: it builds
 * the repository that loadAd uses for connectivity, timing and loading. loadAd finishes at once
 * when offline, already loading, or when the cached ad is still within cacheTimeoutMillis.
 * Otherwise it marks a load in flight and starts ReapplyNativeAdJob on a main-thread scope. show
 * registers the helper for a container under the key "main", and refreshAll pushes the current ad
 * and state to every helper. destroy cancels the scope's child jobs, destroys the ad and clears
 * all views.
 */
package ads.nativead;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.Log;
import android.widget.FrameLayout;

import com.google.android.gms.ads.nativead.NativeAd;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.CancellationException;

import adcore.AdSide;
import adcore.AdSizeType;
import config.ConfigValue;
import adcore.NativeAdConfig;
import adutil.KeywordUtils;
import app.ads.PrefsListLoader;
import app.ads.loader.AdCallback;
import app.ads2.AppConfig;
import app.ads2.InterstitialManager;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.Job;

public final class NativeAdManager implements ConfigValue {

  /**
   * Null until configure runs; while it is null, loadAd treats the device as offline.
   */
  public NativeAdRepository mAdLoader;
  /**
   * True while a load is in flight. refreshAll then shows LOADING, and further loadAd calls finish
   * at once.
   */
  public boolean mLoadingRequest;
  public NativeAd mNativeAd;

  /**
   * With the default -1, a cached ad is never reused, because a non-negative elapsed time is never
   * <= -1.
   */
  public long cacheTimeoutMillis = -1L;

  /**
   * Helpers by key; show only ever uses "main", so it holds at most one entry.
   */
  public HashMap<Object, NativeAdHelper> mViewsByKey = new HashMap<>();
  public String mAdUnit = "";
  public String crossAdsKey = "";

  public AdSide adSide;
  /**
   * Created on first use and kept for the manager's lifetime; destroy cancels only its children,
   * so the scope stays usable.
   */
  public final kotlin.Lazy<CoroutineScope> scope = kotlin.LazyKt.lazy(ScopeFactory.INSTANCE);


  /**
   * Keywords are resolved here through getKeywords, so crossAdsKey must be set before the
   * repository is built, as this order does.
   */
  public final void configure(Context context, String adUnitId, String tag, String crossAdsKey) {
    Intrinsics.checkNotNullParameter(context, "context");
    Intrinsics.checkNotNullParameter(adUnitId, "id");
    this.mAdUnit = adUnitId;
    this.crossAdsKey = crossAdsKey;
    this.mAdLoader = new NativeAdRepository(
        context,
        tag,
        getKeywords()
    );
  }

  /**
   * Has no effect before configure, because the repository does not exist yet.
   */
  public final void setPreferredKey(String key) {
    if (this.mAdLoader != null) {
      this.mAdLoader.preferredKey = key;
    }
  }

  @Override
  public final void loadAd(AdCallback listener) {
    Log.d(
        "CachedNativeAdManager",
        "loadNative: " + this.mLoadingRequest + " "
            + (this.mAdLoader != null ? this.mAdLoader.lastLoadedMillis : Long.MAX_VALUE) + " " + this.getViews()
            .size()
    );
    boolean isInternetConnected;
    AdSizeType sizeType = AdSizeType.ALL;
    AdSide side = AdSide.LEFT;
    // The labeled block sets isInternetConnected exactly once: true only when a repository exists
    // and the active network is connected.
    connectivity:
    {
      if (this.mAdLoader != null) {
        ConnectivityManager cm =
            (ConnectivityManager) this.mAdLoader.context.getApplicationContext()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
        if (activeNetwork != null && activeNetwork.isConnected()) {
          isInternetConnected = true;
          break connectivity;
        }
      }

      isInternetConnected = false;
    }

    // Offline or already loading: the callback completes at once and the views are redrawn with
    // the current ad and state.
    if (!isInternetConnected || this.mLoadingRequest) {
      this.getViews().isEmpty();
      listener.onComplete();
      this.refreshAll();
    } else {
      if (this.mNativeAd != null) {
        // Example: with a timeout of 60000 and an ad loaded 30000 ms ago, 30000 <= 60000, so the
        // cached ad is reused.
        if ((System.currentTimeMillis() - (this.mAdLoader != null
            ? this.mAdLoader.lastLoadedMillis
            : Long.MAX_VALUE)) <= this.cacheTimeoutMillis) {
          this.getViews().isEmpty();
          listener.onComplete();
          this.refreshAll();
          return;
        }
      }

      Log.d("CachedNativeAdManager", "loadNative: start load");
      // The flag is set before refreshAll so every view shows LOADING while the job runs.
      this.mLoadingRequest = true;
      this.refreshAll();
      // The job receives this manager, the ALL size type, the LEFT side and the caller's callback.
      new ReapplyNativeAdJob(this, sizeType, side, listener).start(this.scope.getValue());
    }
  }

  @Override
  public final void destroy() {
    CoroutineScope coroutineScope = this.scope.getValue();
    // cancel every child job of the scope
    Job scopeJob = coroutineScope.getCoroutineContext().get(Job.Key);
    if (scopeJob != null) {
      // Cancels each child job instead of the scope itself, so a later loadAd can still start jobs
      // on it.
      for (Iterator<Job> childIterator = scopeJob.getChildren().iterator(); childIterator.hasNext();) {
        Job child = childIterator.next();
        child.cancel((CancellationException) null);
      }
    }
    // The paid-event listener is removed before the ad is destroyed.
    if (this.mNativeAd != null) {
      this.mNativeAd.setOnPaidEventListener(null);
    }
    if (this.mNativeAd != null) {
      this.mNativeAd.destroy();
    }
    // After this the map is empty, so refreshAll does nothing until show adds a view again.
    this.mNativeAd = null;
    Iterator viewIterator = this.getViews().iterator();
    while (viewIterator.hasNext()) {
      NativeAdHelper view = (NativeAdHelper) viewIterator.next();
      // destroy
      view.clearAdsView();
    }
    this.mViewsByKey.clear();
  }

  /**
   * Reuses the registered helper when it already wraps this container, and then the new config is
   * not applied. For a different container, the old helper's view is cleared and a new helper is
   * built.
   */
  @Override
  public final void show(FrameLayout view, NativeAdConfig config) {
    Intrinsics.checkNotNullParameter(view, "frameLayout");
    NativeAdHelper adHelper = this.mViewsByKey.get("main");
    if (adHelper == null || !Intrinsics.areEqual(adHelper.container, view)) {
      if (adHelper != null) {
        adHelper.clearAdsView();
      }

      adHelper = new NativeAdHelper(view, config, view.getContext());
    }

    Log.d("CachedNativeAdManager", "applyNative: " + view + " " + adHelper);
    // Replacing the "main" entry keeps only the latest container registered.
    this.mViewsByKey.put("main", adHelper);
    this.refreshAll();
  }

  /**
   * Pushes the cached ad, possibly null, to each helper, then a state where LOADING wins over SHOW
   * and HIDE. A cached ad with a load in flight still shows LOADING.
   */
  public final void refreshAll() {
    Iterator iterator = this.getViews().iterator();
    while (iterator.hasNext()) {
      NativeAdHelper view = (NativeAdHelper) iterator.next();
      view.applyNative(this.mNativeAd);
      view.applyState(
          this.mLoadingRequest ? AdDisplayState.LOADING : (this.mNativeAd == null
              ? AdDisplayState.HIDE
              : AdDisplayState.SHOW)
      );
    }
  }


  /**
   * Returns a copy, so callers can iterate while helpers or show change the map.
   */
  public final List<NativeAdHelper> getViews() {
    return new ArrayList<>(this.mViewsByKey.values());
  }

  /**
   * This uses the same rule as NativeAdLoader, applied to mAdUnit. It is read once in configure, so the
   * repository keeps those keywords.
   */
  public final List<String> getKeywords() {
    return InterstitialManager.getInstance().initialized ? KeywordUtils.split(this.mAdUnit) :
        PrefsListLoader.getStringList(
            AppConfig.getInstance(),
            crossAdsKey,
            KeywordUtils.split(this.mAdUnit)
        );
  }


}
