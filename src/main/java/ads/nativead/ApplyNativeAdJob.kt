package ads.nativead

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import kotlinx.coroutines.flow.collectLatest

class ApplyNativeAdJob(
  private val lifecycleOwner: LifecycleOwner,
  private val adManager: NativeAdHelper,
  private val viewModel: AdsViewModel,
) {

  suspend fun run() {
    // collectLatest drops handling of an older state once a newer one arrives.
    lifecycleOwner.lifecycle.currentStateFlow
      .collectLatest {
        // The ad view and stored ad are cleared only once the owner is destroyed.
        if (it == Lifecycle.State.DESTROYED) {
          adManager.clearAdsView()
          viewModel.clearAdState()
        }
      }
  }
}
