/*
 * Reloads the holder's native ad, either launched in a given scope by start or awaited directly by
 * run. It then notifies an optional preload callback and refreshes the holder's views.
 */
package ads.nativead

import app.ads.loader.AdCallback
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import adcore.AdSide
import adcore.AdSizeType

class ReapplyNativeAdJob(
  private val holder: NativeAdManager,
  private val adType: AdSizeType,
  private val adConfig: AdSide,
  private val preloadCallback: AdCallback?
) {

  fun start(scope: CoroutineScope) = scope.launch { run() }

  suspend fun run() {
    with(holder) {
      mAdLoader?.keywords = keywords
      // The holder's own adSide wins; the constructor side is used only when it is null.
      mNativeAd = mAdLoader?.load(adType, adSide ?: adConfig)
      // The loading flag is cleared even when the load returns null.
      mLoadingRequest = false

      if (preloadCallback != null) {
        views.isEmpty()
        preloadCallback.onComplete()
      }

      refreshAll()
    }
  }
}
