/*
 * Function that receives each native ad emitted by the view model and hands it to the helper's
 * applyNative. NativeAdLoader wraps it in an ObserverAdapter.
 */
package ads.nativead;

import android.util.Log;

import com.google.android.gms.ads.nativead.NativeAd;

public final class NativeAdBinder extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {
  public final NativeAdHelper helper;

  public NativeAdBinder(NativeAdHelper helper) {
    super(1);
    this.helper = helper;
  }

  // (NativeAd) -> Unit
  @Override public final Object invoke(Object p1) {
    var p = p1;
    var ad = (NativeAd) p;
    Log.d("ActivityNativeAdManager", "applyNativeAd: " + helper);
    helper.applyNative(ad);
    return kotlin.Unit.INSTANCE;
  }
}
