/*
 * Consumer that binds a native ad's call-to-action text to the given view, which must be a
 * TextView whenever text is present.
 */
package ads.nativead;

import android.view.View;
import android.widget.TextView;

import com.google.android.gms.ads.nativead.NativeAd;

import java.util.function.Consumer;

public final class CallToActionBinder implements Consumer {
  public final NativeAd ad;


  public CallToActionBinder(NativeAd nativeAd) {
    this.ad = nativeAd;
  }


  @Override
  public final void accept(Object callToActionView) {
    NativeAd nativeAd = ad;
    View view = (View) callToActionView;
    // INVISIBLE rather than GONE keeps the button's space in the layout when the ad has no call to
    // action.
    if (nativeAd.getCallToAction() == null) {
      view.setVisibility(View.INVISIBLE);
    } else {
      view.setVisibility(View.VISIBLE);
      ((TextView) view).setText(nativeAd.getCallToAction());
    }
  }
}
