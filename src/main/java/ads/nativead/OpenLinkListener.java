/*
 * Click handler for a cross-promo link. It logs the click with its label and category, opens the
 * URL with an ACTION_VIEW intent, and marks an external launch on the tracker. Any exception from
 * starting the activity, such as no app being able to handle the URL, is swallowed, and the launch
 * is still marked.
 */
package ads.nativead;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;
import android.view.View;

import app.ads2.InterstitialManager;

public final class OpenLinkListener implements android.view.View.OnClickListener {
  public final String trackingLabel;
  public final String url;

  public final String trackingCategory;

  public OpenLinkListener(String label, String category, String url) {
    this.trackingLabel = label;
    this.trackingCategory = category;
    this.url = url;
  }

  @Override
  public final void onClick(View view) {
    String label = trackingLabel;
    String category = trackingCategory;
    String link = url;
    Log.d("NativeHelper", "applyCrossAdsAction: cross click open link");
    NativeAdHelper.logCrossClick(view.getContext(), label, category);
    Context context = view.getContext();
    // The launch is marked even when startActivity throws.
    try {
      context.startActivity(new Intent(
          Intent.ACTION_VIEW,
          Uri.parse(link)
      ));
    } catch (Exception unused) {
    }
    InterstitialManager.getInstance().getTracker().markExternalLaunch();
  }
}
