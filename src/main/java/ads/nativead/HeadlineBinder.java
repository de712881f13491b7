/*
 * Consumer that writes the native ad's headline into the given TextView, with no null check on the
 * headline.
 */
package ads.nativead;

import android.widget.TextView;

import com.google.android.gms.ads.nativead.NativeAd;

import java.util.function.Consumer;

public final class HeadlineBinder implements Consumer {
  public final NativeAd ad;


  public HeadlineBinder(NativeAd nativeAd) {
    this.ad = nativeAd;
  }


  @Override
  public final void accept(Object headlineView) {
    NativeAd nativeAd = ad;
    TextView textView = (TextView) headlineView;
    textView.setText(nativeAd.getHeadline());
  }
}
