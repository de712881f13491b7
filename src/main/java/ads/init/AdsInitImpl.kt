/*
 * Starts Mobile Ads SDK initialization, lets only one run be active at a time, and reports through
 * a callback whether any adapter became ready. A call made while a run is active waits on the
 * stored job and then reports the stored result. Once the run has finished, a successful result is
 * reported as true at once, and a failed result lets a new call retry.
 */
package ads.init

import android.content.Context
import analytics.AdsInitCallback
import analytics.AdsInitializer
import com.google.android.gms.ads.MobileAds
import com.google.android.gms.ads.initialization.AdapterStatus
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class AdsInitImpl : AdsInitializer {
  private var initStarted: Boolean = false
  private var initJob: Job? = null
  private var initialized: Boolean = false

  override fun init(context: Context, onResult: AdsInitCallback) {
    if (initStarted) {
      CoroutineScope(Dispatchers.Main).launch {
        initJob?.join()
        onResult.onResult(initialized)
      }
      return
    }
    if (initialized) {
      onResult.onResult(true)
      return
    }
    initStarted = true
    val job = CoroutineScope(Dispatchers.IO).launch {
      // Suspends until the SDK's completion listener fires; success means at least one adapter is
      // READY, so an empty adapter map gives false.
      val success = suspendCoroutine { cont ->
        MobileAds.initialize(context) { status ->
          val isSuccess = status
            .adapterStatusMap
            .values
            .map { it.initializationState }
            .any { it == AdapterStatus.State.READY }
          cont.resume(isSuccess)
        }
      }
      withContext(Dispatchers.Main) {
        initialized = success
        onResult.onResult(success)
      }
    }
    // Clearing the flag once the job ends sends later calls to the initialized check or to a fresh
    // attempt.
    job.invokeOnCompletion { initStarted = false }
    initJob = job
  }
}
