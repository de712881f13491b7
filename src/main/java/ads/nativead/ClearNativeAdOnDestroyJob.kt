/*
 * Clears the native ad view and the stored ad state once the lifecycle owner reaches DESTROYED.
 * start launches run in the owner's lifecycleScope. run turns lifecycle changes into a flow and
 * reacts only to the destroyed state.
 */
package ads.nativead

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

class ClearNativeAdOnDestroyJob(
  private val lifecycleOwner: LifecycleOwner,
  private val adManager: NativeAdHelper,
  private val viewModel: AdsViewModel,
) {

  fun start() = lifecycleOwner.lifecycleScope.launch { run() }

  suspend fun run() {
    // collectLatest drops handling of an older state once a newer one arrives.
    callbackFlow {
      // trySend does not suspend, so the observer can send from the lifecycle callback.
      val observer = LifecycleEventObserver { owner, _ -> trySend(owner.lifecycle.currentState) }
      lifecycleOwner.lifecycle.addObserver(observer)
      // The observer is removed when collection ends, whether it finishes or is cancelled.
      awaitClose { lifecycleOwner.lifecycle.removeObserver(observer) }
    }
      .collectLatest {
        // The ad view and stored ad are cleared only once the owner is destroyed.
        if (it == Lifecycle.State.DESTROYED) {
          adManager.clearAdsView()
          viewModel.clearAdState()
        }
      }
  }
}
