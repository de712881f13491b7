/*
 * Base splash activity that, on creation, fetches remote config while it gathers ad consent and
 * initializes ads, then decides how to leave the splash. The config fetch runs in one child
 * coroutine bounded by a posted timeout. A second child gathers consent, initializes ads and
 * returns whether ads may load. Only after both finish does the screen pick a path from adsType
 * and useNativeSplash(): preload several ads together, show one ad directly, or, when ads cannot
 * load, wait briefly and continue without one. Subclasses supply the views and the exit paths
 * through the abstract methods.
 */
package splash

import android.os.Bundle
import android.util.Log
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import app.ads.loader.LoadTogetherHelper
import app.ads2.AppConfig
import app.ads2.CallbackWrapper
import app.ads2.InterstitialManager
import app.ads2.TimeoutTaskListener
import callbacks.ConfigFetchTimeout
import helpers.ConsentResumeCallback
import helpers.FetchResumeCallback
import app.ads.TimeoutController
import helpers.awaitAdsInit
import kotlinx.coroutines.async
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlin.coroutines.suspendCoroutine
import kotlin.math.max

abstract class AdScreen : AppCompatActivity() {

    open fun defaultAdsType(): Int = 4
    /**
     * Lazy, so the config is read and the overridable default is called on first use rather than
     * during construction. The value is then fixed for the activity's lifetime; with no config
     * value, type 4 is used.
     */
    private val adsTypeLazy = lazy { AppConfig.getInstance().getLong("splash_ads_type", defaultAdsType().toLong()).toInt() }

    val adsType: Int get() = adsTypeLazy.value

    abstract fun initViews()

    /**
     * Final, so every splash runs this sequence. initViews() runs before any coroutine starts, and
     * the launched work is cancelled along with the activity's lifecycle scope.
     */
    final override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initViews()
        Log.d("SplashScreen", "onCreate: start")
        lifecycleScope.launch {

            val fetchDataJob = launch {
                val appConfig = AppConfig.getInstance()
                // Wait for the remote config fetch, bounded by a timeout
                suspendCoroutine<Unit> { continuation ->
                    val timeoutController = TimeoutController(CallbackWrapper(FetchResumeCallback(continuation), 0))
                    try {
                        Log.d("TimeoutHelper", "onStart: ")
                        // The timeout is posted before the fetch starts, so it stays scheduled
                        // even if starting the fetch throws and is only logged.
                        timeoutController.handler.postDelayed(
                            ConfigFetchTimeout(timeoutController, 3),
                            timeoutController.timeoutMillis
                        )
                        appConfig.remoteConfig.fetchAndActivate()
                            .addOnCompleteListener(TimeoutTaskListener(timeoutController))
                    } catch (e: Exception) {
                        Log.i("AppConfig", "fetch data: ", e)
                    }
                }
                Log.d("SplashScreen", "onCreate: fetch data done")
            }
            // Yields true when ads may be requested and initialization reports ready. If consent
            // already allows requests, initialization runs first and consent gathering starts
            // without being awaited. Otherwise consent is gathered and awaited, then checked
            // again, and the result is false if requests are still not allowed.
            val initJob = async {
                val consentManager = InterstitialManager.getInstance().adRequester
                if (consentManager.canRequestAds()) {
                    val canLoad = awaitAdsInit(InterstitialManager.getInstance().adsInitializer, applicationContext)
                    consentManager.gatherConsent(this@AdScreen, ConsentGatheredCallback.INSTANCE)
                    canLoad
                } else {
                    suspendCoroutine<Unit> { continuation ->
                        consentManager.gatherConsent(this@AdScreen, ConsentResumeCallback(continuation))
                    }
                    Log.d("SplashScreen", "onCreate: gather done")
                    if (!consentManager.canRequestAds()) {
                        false
                    } else {
                        awaitAdsInit(InterstitialManager.getInstance().adsInitializer, applicationContext)
                    }
                }
            }
            // Both jobs finish before a path is chosen, so the config values read below reflect
            // the fetch, or whatever is active when it times out.
            fetchDataJob.join()
            Log.d("SplashScreen", "onCreate: init done ${initJob.await()}")
            // A Deferred returns the same value on every await, so this second await repeats no
            // work.
            if (initJob.await()) {
                if (useNativeSplash()) {
                    // The configured budget has a floor of 5000 ms: a config value of 3000 gives
                    // 5000, and no value gives 15000.
                    val maxLoadTime = max(
                        AppConfig.getInstance().getLong("max_load_native_splash_time", 15000L),
                        5_000L
                    )
                    val listToLoad = arrayListOf<LoadTogetherHelper.Loader>()
                    // Types 2, 3 and 4 each queue one loader; any other type queues none here.
                    when (adsType) {
                        2 -> listToLoad.add(InterstitialManager.getInstance().getShowInterstitial())
                        3 -> listToLoad.add(InterstitialManager.getInstance().getLoadState())
                        4 -> listToLoad.add(InterstitialManager.getInstance().getShowState())
                    }
                    val isDisableStartNative = AppConfig.getInstance()
                        .getBoolean("disable_start_page_native")
                    val languageAdsType = AppConfig.getInstance().getLong("start_language_ads_type", 3)
                    // Language ads type 2 adds a loader for the 'start-language' key to the same
                    // batch.
                    if (languageAdsType.toInt() == 2) {
                        listToLoad.add(InterstitialManager.getInstance().getConfigValue("start-language"))
                    }
                    val isDisableInterAfterwards =
                        AppConfig.getInstance().getBoolean("disable_start_page_inter_after")

                    // All queued loaders run together within maxLoadTime, and SplashLoadCallback
                    // receives the outcome.
                    LoadTogetherHelper(listToLoad, maxLoadTime).loadTogether(SplashLoadCallback(this@AdScreen, 0))
                } else {
                    // Without the native splash, the ad for the chosen type is loaded and shown
                    // directly; any other type skips the ad.
                    when (adsType) {
                        2 -> {
                            InterstitialManager.getInstance().getShowInterstitial()
                                .showInterstitial(this@AdScreen, CallbackWrapper(this@AdScreen, 1))
                        }
                        3 -> {
                            InterstitialManager.getInstance().getLoadState()
                                .loadAndShowOpenAds(this@AdScreen, CallbackWrapper(this@AdScreen, 1))
                        }
                        4 -> {
                            InterstitialManager.getInstance().getShowState()
                                .loadAndShowOpenAds(this@AdScreen, CallbackWrapper(this@AdScreen, 1))
                        }
                        else -> proceedWithoutAd()
                    }
                }
            } else {
                // When ads cannot load, a 500 ms pause comes before leaving the splash.
                delay(500)
                if (useNativeSplash()) {
                    proceedWithNativeSplash()
                } else {
                    proceedWithoutAd()
                }
            }
        }
    }

    abstract fun useNativeSplash(): Boolean

    /** The splash ad is over (closed, failed or none). */
    open fun onAdFinished() = proceedWithoutAd()

    /**
     * Exit path when no ad is shown; onAdFinished() uses it by default.
     */
    abstract fun proceedWithoutAd()

    /**
     * Exit path taken when ads cannot load and useNativeSplash() is true.
     */
    abstract fun proceedWithNativeSplash()
}
