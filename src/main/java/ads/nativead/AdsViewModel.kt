/*
 * Loads one native ad through the repository as soon as the ViewModel is created, and publishes
 * the ad and a LOADING, SHOW or HIDE state as LiveData. The Factory supplies the repository and
 * config, and onCleared destroys the ad.
 */
package ads.nativead

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import com.google.android.gms.ads.nativead.NativeAd
import adcore.AdSizeType
import adcore.NativeAdConfig
import kotlinx.coroutines.launch

@Suppress("UNCHECKED_CAST")
class AdsViewModel(
  private val nativeAdModel: NativeAdRepository,
  config: NativeAdConfig
) : ViewModel() {
  val nativeAd = MutableLiveData<NativeAd?>()
  val uiState = MutableLiveData<AdDisplayState>()
  val config = MutableLiveData<NativeAdConfig?>(null)

  class Factory(
    private val model: NativeAdRepository,
    private val config: NativeAdConfig
  ) : ViewModelProvider.Factory {

    // Ignores modelClass; every request builds an AdsViewModel from the stored repository and
    // config.
    override fun <T: ViewModel> create(modelClass: Class<T>): T {
      return AdsViewModel(model, config) as T
    }
  }

  override fun onCleared() {
    nativeAd.value?.destroy()
    nativeAd.value = null
  }

  /**
   * Drops the repository's held ad and callback only; this ViewModel's LiveData is left as is.
   */
  fun clearAdState() {
    nativeAdModel.nativeAd = null
    nativeAdModel.callback = null
  }

  init {
    // Here config is the constructor parameter, not the LiveData property of the same name.
    viewModelScope.launch {
      uiState.value = AdDisplayState.LOADING
      // Any size type other than LANDSCAPE is requested as ALL.
      val adSizeTyp = if (config.adSizeType == AdSizeType.LANDSCAPE) AdSizeType.LANDSCAPE else AdSizeType.ALL
      val adsChoiceSide = config.adsChoicePosition
      nativeAd.value = nativeAdModel.load(adSizeTyp, adsChoiceSide)
      // A null load result hides the ad slot; any ad shows it.
      if (nativeAd.value == null) {
        uiState.value = AdDisplayState.HIDE
      } else {
        uiState.value = AdDisplayState.SHOW
      }
    }
  }
}
