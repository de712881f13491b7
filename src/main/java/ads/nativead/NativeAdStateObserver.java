/*
 * Function that forwards each UI state from the view model to the helper's applyState, rejecting a
 * null state first.
 */
package ads.nativead;

public final class NativeAdStateObserver extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {
  public final NativeAdHelper helper;

  public NativeAdStateObserver(NativeAdHelper helper) {
    super(1);
    this.helper = helper;
  }

  // (AdDisplayState) -> Unit
  @Override public final Object invoke(Object p1) {
    var state = (AdDisplayState) p1;
    kotlin.jvm.internal.Intrinsics.checkNotNullParameter(state, "state");
    helper.applyState(state);
    return kotlin.Unit.INSTANCE;
  }
}
