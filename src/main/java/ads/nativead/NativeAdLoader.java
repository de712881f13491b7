/*
 * Loads a native ad into a frame through a view model. It first resolves a keyword list; if that
 * list is empty, it hides the frame or reserves its height. Otherwise it gets a view model keyed
 * by frame id, tag and keywords, clears its old state, and observes its config, ad and UI state
 * through one helper. A cleanup job tied to the lifecycle owner clears the view and the state when
 * it completes.
 */
package ads.nativead;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.lifecycle.ViewModelProvider;

import java.util.List;

import config.InAppNativeLoader;
import adcore.NativeAdConfig;
import adutil.KeywordUtils;
import app.ads.PrefsListLoader;
import app.ads2.AppConfig;
import app.ads2.InterstitialManager;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.ViewModelStoreOwner;

/*
Works same as NativeAdManager but it will load the config with ViewModel from UI layer
 */
public final class NativeAdLoader implements InAppNativeLoader {

  /**
   * Raw keyword string, split by KeywordUtils; empty by default.
   */
  public String keyword = "";
  /**
   * Preference key used to look up a stored keyword list when the interstitial manager is not
   * initialized.
   */
  public String crossAdsKey = "";

  @Override
  public final void loadNative(ViewModelStoreOwner storeOwner, LifecycleOwner lifecycleOwner,
                   FrameLayout frameLayout, NativeAdConfig config) {

    List<String> keywords;

    // Precedence: the config's override first, then the keyword field once the interstitial
    // manager is initialized, else the stored list for crossAdsKey with the split keyword field as
    // fallback.
    if (!TextUtils.isEmpty(config.keywordOverride)) {
      keywords = KeywordUtils.split(config.keywordOverride);
    } else if (InterstitialManager.getInstance().initialized) {
      keywords = KeywordUtils.split(keyword);
    } else {
      keywords = PrefsListLoader.getStringList(
          AppConfig.getInstance(),
          crossAdsKey,
          KeywordUtils.split(keyword)
      );
    }

    // Treats a list such as [""] the same as an empty list, so no ad is requested.
    if (keywords.isEmpty() || keywords.stream().allMatch(String::isEmpty)) {
      // For style 2 with an explicit height, the frame stays invisible but keeps that height;
      // every other case collapses the frame.
      if (config.style == 2 && config.height != -1) {
        frameLayout.setVisibility(View.INVISIBLE);
        ViewGroup.LayoutParams layoutParams = frameLayout.getLayoutParams();
        layoutParams.height = config.height;
      } else {
        frameLayout.setVisibility(View.GONE);
      }
      return;
    }

    Context context = frameLayout.getContext().getApplicationContext();

    // An untagged frame uses an empty tag string, which goes into both the repository and the view
    // model key.
    Object tag = frameLayout.getTag();

    String tagStr = tag != null ? tag.toString() : "";

    // Example key: "<AdsViewModel class name>:12:top:[a, b]" for frame id 12, tag "top" and
    // keywords [a, b].
    var viewModel = new ViewModelProvider(
        storeOwner,
        new AdsViewModel.Factory(
            new NativeAdRepository(context, tagStr, keywords),
            config
        )
    ).get(AdsViewModel.class.getName() + ":" + frameLayout.getId() + ":" + tagStr + ":" + keywords, AdsViewModel.class);
    // Each frame (id and tag) and keyword list has its own view model in the store. The provider
    // returns the existing one for the same key, so old ad state is cleared before new observers
    // attach.
    viewModel.clearAdState();

    // One helper serves all three observers, so config, ad and state changes all apply to the same
    // frame.
    NativeAdHelper helper = new NativeAdHelper(frameLayout, config, context);

    viewModel.getConfig().observe(lifecycleOwner, new ObserverAdapter(new NativeAdConfigObserver(helper)));
    viewModel.getNativeAd().observe(lifecycleOwner, new ObserverAdapter(new NativeAdBinder(helper)));
    viewModel.getUiState().observe(lifecycleOwner, new ObserverAdapter(new NativeAdStateObserver(helper)));

    // The job is bound to the lifecycle owner, so its completion marks when the ad state should be
    // released.
    var cleanupJob = new ClearNativeAdOnDestroyJob(
            lifecycleOwner,
            helper,
            viewModel
        ).start();

    // Runs after the job ends, whatever the reason, so the frame and view model do not keep the
    // ad.
    cleanupJob.invokeOnCompletion(new NativeAdErrorHandler(helper, viewModel));

  }

}
