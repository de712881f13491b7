/*
 * Completion handler for the cleanup job. It ignores the cause and always clears the helper's ad
 * view and the view model's ad state.
 */
package ads.nativead;

public final class NativeAdErrorHandler extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {
  public final NativeAdHelper helper;

  public final AdsViewModel viewModel;

  public NativeAdErrorHandler(NativeAdHelper helper, AdsViewModel viewModel) {
    super(1);
    this.helper = helper;
    this.viewModel = viewModel;
  }

  // (Throwable) -> Unit
  @Override public final Object invoke(Object p1) {
    // The cause is not read, so normal completion and cancellation are treated the same.
    var it = (Throwable) p1;
    helper.clearAdsView();
    viewModel.clearAdState();
    return kotlin.Unit.INSTANCE;
  }
}
