package ads.nativead

import e4.AdLoadCallback
import adcore.AdSide
import adcore.AdSizeType

class ReapplyNativeAdJob(
  private val holder: NativeAdManager,
  private val adType: AdSizeType,
  private val adConfig: AdSide,
  private val preloadCallback: AdLoadCallback?
) {

  suspend fun run() {
    with(holder) {
      adLoader?.keywords = keywords
      // A stored adSide takes precedence over the configured side.
      adNative = adLoader?.load(adType, adSide ?: adConfig)
      loading = false

      // The callback fires only when given, before the views are refreshed.
      if (preloadCallback != null) {
        views.isEmpty()
        preloadCallback.onAdLoaded()
      }

      refreshAll()
    }
  }
}
