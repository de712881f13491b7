/*
 * Base Application whose onCreate starts Firebase and the event repository. It records the first
 * install time, restores the first-events set and sets up remote config through AppConfig. It then
 * builds every ad manager and registers it on the InterstitialManager singleton. Subclasses supply
 * the onBefore hooks, each called just before the matching manager is configured, and the set of
 * activities excluded from resume ads. Last, it observes the process lifecycle and the activity
 * callbacks and forwards foreground and activity events to the tracker that InterstitialManager
 * returns.
 */
package app.ads;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.lifecycle.ProcessLifecycleOwner;

import app.task.EventLogStartupTask;

import com.elsanor.assistivetouch.phone.ios.R;
import com.google.android.gms.common.internal.Preconditions;
import com.google.firebase.FirebaseApp;
import com.google.firebase.FirebaseOptions;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Objects;
import java.util.Set;

import app.ads.banner.BannerAdsManagerImpl;
import adcore.AdSide;
import ads.init.AdsInitImpl;
import ads.interstitial.BaseInterManager;
import ads.interstitial.InterLoadManagerImpl;
import ads.interstitial.InterShowManagerImpl;
import ads.manager.InterFloorsAdLoader;
import ads.manager.OpenAdLoader;
import ads.manager.OpenAdsManager;
import ads.manager.OpenAdsManagerImpl;
import ads.manager.ResumeAdsManagerImpl;
import ads.nativead.NativeAdLoader;
import ads.nativead.NativeAdManager;
import ads.request.AdRequester;
import ads.reward.RewardManager;
import analytics.AnalyticsConfig;
import app.ads2.AppConfig;
import app.eventdb.EventRepository;
import app.ads2.InterstitialManager;
import executor.AppExecutors;

public abstract class AdsApplication extends Application implements Application.ActivityLifecycleCallbacks, LifecycleObserver {

	@OnLifecycleEvent(Lifecycle.Event.ON_STOP)
	public final void moveToBackground() {

	}

	/**
	 * ProcessLifecycleOwner sends ON_START when the first activity of the process starts, so this
	 * runs each time the whole app comes back to the foreground, not once per activity.
	 */
	@OnLifecycleEvent(Lifecycle.Event.ON_START)
	public final void moveToForeground() {
		InterstitialManager.getInstance().getTracker().onMoveToForeground();
	}

	@Override
	public final void onActivityCreated(Activity activity, Bundle bundle) {
	}

	@Override
	public final void onActivityDestroyed(Activity activity) {
	}

	@Override
	public final void onActivityPaused(Activity activity) {
		InterstitialManager.getInstance().getTracker().onActivityDestroyed();
	}

	@Override
	public final void onActivityResumed(Activity activity) {
		InterstitialManager.getInstance().getTracker().onActivityResumed(activity);
	}

	@Override
	public final void onActivitySaveInstanceState(Activity activity, Bundle bundle) {
	}

	@Override
	public final void onActivityStarted(Activity activity) {
		InterstitialManager.getInstance().getTracker().onActivityStarted(activity);
	}

	@Override
	public final void onActivityStopped(Activity activity) {
		InterstitialManager.getInstance().getTracker().onActivityStopped();
	}

	@Override
	public void onCreate() {
		super.onCreate();
		AnalyticsConfig analyticsConfig = AnalyticsConfig.getInstance();
		FirebaseApp.initializeApp(this);
		// Double-checked creation: the locked recheck keeps two threads from both building an
		// EventRepository.
		if(EventRepository.instance == null) {
			synchronized(EventRepository.class) {
				if(EventRepository.instance == null) {
					EventRepository.instance = new EventRepository(this);
				}
			}
		}
		SharedPreferences analyticPrefs = getSharedPreferences("analytic-pref", Context.MODE_PRIVATE);
		// -1 marks a missing entry, so the time is written only on the first launch and kept
		// afterwards; apply() writes it asynchronously.
		if(analyticPrefs.getLong("first_install_time", -1L) == -1L) {
			analyticPrefs.edit().putLong("first_install_time", System.currentTimeMillis()).apply();
		}
		// The startup task runs on the background executor, so onCreate does not wait for it.
		AppExecutors.getInstance().background.execute(new EventLogStartupTask(analyticsConfig, this, 3));
		// Clearing first makes firstEvents match the stored set exactly; a missing key yields the
		// empty default set.
		analyticsConfig.firstEvents.clear();
		analyticsConfig.firstEvents.addAll(analyticPrefs.getStringSet("first_events", new HashSet<>()));
		onBeforeSetup();
		// AdRevenueLogger checks this flag before it sends revenue events to Firebase Analytics.
		analyticsConfig.analyticsDisabled = false;
		try {
			String projectId = getString(R.string.fb_project_id);
			// A project id of "none" or an empty string selects the branch that relies only on the
			// default Firebase initialisation.
			if(!projectId.equals("none") && !(projectId.length() == 0)) {
				// checkNotEmpty throws on an empty key or app id; the catch below swallows it, so
				// AppConfig.initialize is skipped while the ad setup still runs.
				String apiKey = Preconditions.checkNotEmpty(getString(R.string.fb_api_key), "ApiKey must be set.");
				String appId = Preconditions.checkNotEmpty(getString(R.string.fb_app_id), "ApplicationId must be set.");
				String storageBucket = getString(R.string.fb_storage_bucket);
				String messagingSenderId = getString(R.string.fb_gcm_sender_id);
				FirebaseOptions options = new FirebaseOptions.Builder().setApplicationId(appId).setApiKey(apiKey).setGcmSenderId(messagingSenderId).setStorageBucket(storageBucket).setProjectId(projectId).build();
				onBeforeSetup();
				long interval = this.intervalMillis;
				// initializeApp(Context) returns null when the resources hold no default options,
				// and only then are the options built above used.
				FirebaseApp firebaseApp = FirebaseApp.initializeApp(this);
				if(firebaseApp == null) {
					firebaseApp = FirebaseApp.initializeApp(this, options);
				}
				if(interval > 0) {
					AppConfig.getInstance().initialize(firebaseApp, 3600000L);
				} else {
					AppConfig.getInstance().initialize(firebaseApp, interval);
				}
			} else {
				onBeforeSetup();
				long interval = this.intervalMillis;
				FirebaseApp firebaseApp = FirebaseApp.initializeApp(this);
				if(interval > 0) {
					AppConfig.getInstance().initialize(firebaseApp, interval);
				} else {
					AppConfig.getInstance().initialize(firebaseApp, 3600000L);
				}
			}
		} catch(Exception ignore) {

		}

		// Each manager is constructed, its onBefore hook runs, and then it is configured and
		// stored on the shared InterstitialManager, in adCache under a name, in a dedicated field,
		// or in a typed map.
		InterstitialManager adManagerProvider = InterstitialManager.getInstance();
		adManagerProvider.adsInitializer = new AdsInitImpl();
		onBeforeSetup();
		adManagerProvider.initialized = false;
		adManagerProvider.adRequester = new AdRequester(this);
		BannerAdsManagerImpl collapseBanner = new BannerAdsManagerImpl();
		onBeforeCollapseBannerLoad();
		collapseBanner.configure(getApplicationContext(), "YOUR_COLLAPSE_BANNER_AD_UNIT_ID", "collap_banner_id");
		adManagerProvider.secondarySlot = collapseBanner;
		BannerAdsManagerImpl banner = new BannerAdsManagerImpl();
		onBeforeBannerLoad();
		banner.configure(getApplicationContext(), "YOUR_BANNER_AD_UNIT_ID", "banner_id");
		adManagerProvider.primarySlot = banner;
		BaseInterManager inAppInter = new InterLoadManagerImpl();
		onBeforeInterLoad();
		inAppInter.init(getApplicationContext(), "YOUR_INTER_AD_UNIT_ID", "in_app_inter_id");
		// The in-app interstitial goes into both adCache and loadInterstitials under the same key,
		// so both refer to one instance.
		adManagerProvider.adCache.put("default-load-inter", inAppInter);
		adManagerProvider.loadInterstitials.put("default-load-inter", inAppInter);
		BaseInterManager startInter = new InterLoadManagerImpl(false, true);
		onBeforeStartInterLoad();
		startInter.init(getApplicationContext(), "YOUR_START_INTER_AD_UNIT_ID", "start_inter_id");
		startInter.eventPlacement = "start_page";
		adManagerProvider.adCache.put("default-start-inter", startInter);
		adManagerProvider.startInterstitials.put("default-start-inter", startInter);
		OpenAdsManagerImpl loadState = new OpenAdsManagerImpl();
		onBeforeSplashOpenLoad();
		loadState.initLoader(getApplicationContext(), "YOUR_OPEN_AD_UNIT_ID", "splash_open_id");
		loadState.adPlacement = "splash_screen";
		adManagerProvider.adCache.put("OpenAdsManager", loadState);
		adManagerProvider.loadState = loadState;
		// showState pairs an interstitial floor loader with an open-ad loader for the splash
		// screen; both loaders read the context assigned just before them.
		OpenAdsManager showState = new OpenAdsManager();
		Context applicationContext5 = getApplicationContext();
		onBeforeSplashOpenLoad();
		onBeforeSplashInterLoad();
		showState.context = applicationContext5;
		// Each id array is copied into a one-element unmodifiable list, and requireNonNull throws
		// if an entry is null.
		Object[] floorIds = {"YOUR_INTER_AD_UNIT_ID"};
		ArrayList floorIdList = new ArrayList(1);
		for(int i = 0; i < 1; i++) {
			floorIdList.add(Objects.requireNonNull(floorIds[i]));
		}
		List unmodifiableList = Collections.unmodifiableList(floorIdList);
		showState.floorsLoader = new InterFloorsAdLoader(applicationContext5, unmodifiableList, "splash_inter_id");
		Context context2 = showState.context;
		Object[] openIds = {"YOUR_OPEN_AD_UNIT_ID"};
		ArrayList openIdList = new ArrayList(1);
		for(int i = 0; i < 1; i++) {
			openIdList.add(Objects.requireNonNull(openIds[i]));
		}
		List unmodifiableList2 = Collections.unmodifiableList(openIdList);
		showState.openLoader = new OpenAdLoader(context2, unmodifiableList2);
		showState.placement = "splash_screen";
		adManagerProvider.adCache.put("OpenOrInterAdsManager", showState);
		adManagerProvider.showState = showState;
		BaseInterManager inAppInter2 = new InterShowManagerImpl();
		onBeforeSplashInterLoad();
		inAppInter2.init(getApplicationContext(), "YOUR_INTER_AD_UNIT_ID", "splash_inter_id");
		inAppInter2.eventPlacement = "splash_screen";
		adManagerProvider.adCache.put("default-show-inter", inAppInter2);
		adManagerProvider.showInterstitials.put("default-show-inter", inAppInter2);
		ResumeAdsManagerImpl tracker = new ResumeAdsManagerImpl();
		onBeforeResumeLoad();
		tracker.context = getApplicationContext();
		// Clearing before adding leaves exactly one resume ad unit id, whatever the new manager
		// started with.
		tracker.adUnitIds.clear();
		tracker.adUnitIds.add("YOUR_RESUME_AD_UNIT_ID");
		tracker.configKey = "resume_id";
		// The subclass set replaces any excluded activities; a null result would make addAll
		// throw.
		Set<String> resumeEvents = getResumeEvents();
		tracker.excludedActivities.clear();
		tracker.excludedActivities.addAll(resumeEvents);
		adManagerProvider.adCache.put("ResumeAdsManager", tracker);
		adManagerProvider.tracker = tracker;
		NativeAdManager startPageNative = new NativeAdManager();
		onBeforeStartPageLoad();
		startPageNative.configure(getApplicationContext(), "YOUR_NATIVE_AD_UNIT_ID", "start_page", "start_page_native_id");
		// Only the start-page and start-language natives set adSide to RIGHT; the second
		// start-page native keeps its default side.
		startPageNative.adSide = AdSide.RIGHT;
		adManagerProvider.putConfigValue("start-page", startPageNative);
		NativeAdManager startPageSecond = new NativeAdManager();
		// An empty startPageUnitId falls back to the shared native unit id, and only in that case
		// does onBeforeStartPageLoad run a second time.
		String secondUnitId = startPageUnitId;
		if(secondUnitId.length() == 0) {
			onBeforeStartPageLoad();
			secondUnitId = "YOUR_NATIVE_AD_UNIT_ID";
		}
		startPageSecond.configure(getApplicationContext(), secondUnitId, "start_page_second", "start_page_native_id_2");
		adManagerProvider.putConfigValue("start-page-second", startPageSecond);
		NativeAdManager startLanguageNative = new NativeAdManager();
		onBeforeStartLanguageLoad();
		startLanguageNative.configure(getApplicationContext(), "YOUR_NATIVE_AD_UNIT_ID", "start_language", "start_language_native_id");
		startLanguageNative.adSide = AdSide.RIGHT;
		adManagerProvider.putConfigValue("start-language", startLanguageNative);
		// The in-app native loader gets its unit id and key through fields and is given no
		// context.
		NativeAdLoader inAppNativeLoader = new NativeAdLoader();
		onBeforeInAppNativeLoad();
		inAppNativeLoader.keyword = "YOUR_NATIVE_AD_UNIT_ID";
		inAppNativeLoader.crossAdsKey = "in_app_native_id";
		adManagerProvider.inAppNativeLoader = inAppNativeLoader;
		if(rewardUnitId.length() > 0) {
			RewardManager rewardManager = new RewardManager();
			rewardManager.context = getApplicationContext();
			adManagerProvider.adCache.put("RewardManager", rewardManager);
		}
		// Observers are registered last, so forwarded lifecycle events reach InterstitialManager
		// only after its tracker field has been set above.
		ProcessLifecycleOwner.get().getLifecycle().addObserver(this);
		registerActivityLifecycleCallbacks(this);
	}

	/**
	 * Returned names are copied into the resume tracker's excluded activities; the result must not
	 * be null.
	 */
	public abstract Set<String> getResumeEvents();

	/**
	 * Each hook runs just before its ad manager is configured; onBeforeSplashOpenLoad runs twice
	 * in every onCreate, so hooks should tolerate repeats.
	 */
	public abstract void onBeforeBannerLoad();

	public abstract void onBeforeCollapseBannerLoad();

	public abstract void onBeforeInAppNativeLoad();

	public abstract void onBeforeInterLoad();

	public abstract void onBeforeResumeLoad();

	/**
	 * Runs up to three times during onCreate: before the remote-config setup, inside it and before
	 * the ad managers.
	 */
	public abstract void onBeforeSetup();

	public abstract void onBeforeSplashInterLoad();

	public abstract void onBeforeSplashOpenLoad();

	public abstract void onBeforeStartInterLoad();

	public abstract void onBeforeStartLanguageLoad();

	public abstract void onBeforeStartPageLoad();

	public final String rewardUnitId;
	public final String startPageUnitId;
	public final int maxRetries;
	public final long intervalMillis;

	/**
	 * Defaults: no reward unit, no second start-page unit, three retries and a one-hour interval
	 * (3,600,000 ms).
	 */
	public AdsApplication() {
		rewardUnitId = "";
		startPageUnitId = "";
		maxRetries = 3;
		intervalMillis = 3600000L;
	}
}
