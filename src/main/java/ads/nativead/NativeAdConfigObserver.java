/*
 * Invoked with each posted config. It swaps the helper's config and reapplies the text colours to
 * a view that is already showing.
 */
package ads.nativead;

import com.google.android.gms.ads.nativead.NativeAdView;

import adcore.NativeAdConfig;

/**
 * Handles config updates for one helper. Text colors are reapplied only when a new config arrives
 * and the ad view is already in place.
 */
public final class NativeAdConfigObserver extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {
  public final NativeAdHelper helper;

  public NativeAdConfigObserver(NativeAdHelper helper) {
    // The arity of 1 matches the single config argument.
    super(1);
    this.helper = helper;
  }

  // (NativeAdConfig) -> Unit
  @Override public final Object invoke(Object p1) {
    var p = p1;
    if (p != null) {
      var newConfig = (NativeAdConfig) p;
      // This is a reference comparison, so posting the same config object again does nothing. Null
      // updates are ignored.
      if (helper.config != newConfig) {
        helper.config = newConfig;
        // Only the container's first child is checked, so a NativeAdView placed elsewhere is not
        // recoloured.
        if (helper.adContainer.getChildAt(0) instanceof NativeAdView) {
          NativeAdHelper.applyTextColors(
              (NativeAdView) helper.adContainer.getChildAt(0), newConfig
          );
        }
      }
    }
    // The function result is always Unit, whatever the input.
    return kotlin.Unit.INSTANCE;
  }
}
