/*
 * load walks the candidate ids one at a time, suspending on each single request. The first ad that
 * fills is stored and timestamped, and it fires the one-shot callback.
 */
package ads.nativead

import adcore.AdSide
import adcore.AdSizeType
import android.content.Context
import android.util.Log
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdLoader
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.ads.nativead.NativeAdOptions
import com.quaravex.eventlog.lib.data.AdsEvent
import kotlin.coroutines.resume
import kotlinx.coroutines.suspendCancellableCoroutine

/**
 * Loads one native ad: tries the ad units in order (the preferred one first) and returns the first
 * that fills, or null when none does. Each attempt logs its user_ads_event under the tag.
 */
class NativeAdRepository(
  @JvmField val context: Context,
  private val tag: String,
  var keywords: List<String>,
) {
  /**
   * Stays 0 until the first successful load.
   */
  @JvmField var lastLoadedMillis: Long = 0L
  /**
   * A null or empty value is skipped.
   */
  @JvmField var preferredKey: String? = null
  var nativeAd: NativeAd? = null
  // Run once the next ad has loaded.
  var callback: (() -> Unit)? = null

  suspend fun load(sizeType: AdSizeType, side: AdSide?): NativeAd? {
    // For example, preferredKey "x" with keywords [y, z] tries x, y, z. An id that appears in both
    // is requested twice.
    val ids = listOfNotNull(preferredKey?.takeIf { it.isNotEmpty() }) + keywords
    for (id in ids) {
      val ad = loadOne(id, sizeType, side)
      if (ad != null) {
        nativeAd = ad
        lastLoadedMillis = System.currentTimeMillis()
        // The callback fires once and is then cleared, so a second load does not run it again.
        callback?.invoke()
        callback = null
        return ad
      }
    }
    // When every id fails, nativeAd and lastLoadedMillis keep their earlier values.
    return null
  }

  private suspend fun loadOne(adUnitId: String, sizeType: AdSizeType, side: AdSide?): NativeAd? =
    suspendCancellableCoroutine { cont ->
      logEvent("ad_start_load", adUnitId)
      val options = NativeAdOptions.Builder()
        .setMediaAspectRatio(MediaAspectRatios.toSizeValue(sizeType))
        .setAdChoicesPlacement(if (side == AdSide.LEFT) NativeAdOptions.ADCHOICES_TOP_LEFT else NativeAdOptions.ADCHOICES_TOP_RIGHT)
        .build()
      AdLoader.Builder(context, adUnitId)
        .forNativeAd { ad ->
          logEvent("ad_load_success", adUnitId)
          // If the coroutine has been cancelled, the late ad is destroyed.
          if (cont.isActive) cont.resume(ad) else ad.destroy()
        }
        .withAdListener(object : AdListener() {
          override fun onAdFailedToLoad(error: LoadAdError) {
            Log.d("NativeAdRepository", "onAdFailedToLoad: " + error.message)
            logEvent("ad_load_failed", adUnitId)
            // A failure resumes with null, so the loop moves on to the next id.
            if (cont.isActive) cont.resume(null)
          }

          override fun onAdClicked() {
            logEvent("ad_click", adUnitId)
          }

          override fun onAdImpression() {
            logEvent("ad_show", adUnitId)
          }
        })
        .withNativeAdOptions(options)
        .build()
        .loadAd(AdRequest.Builder().build())
    }

  private fun logEvent(eventName: String, adUnitId: String) {
    AdsEvent().setAdPlace(tag).setAdEvent(eventName).setAdUnitId(adUnitId).setAdType("native").track(context)
  }
}
