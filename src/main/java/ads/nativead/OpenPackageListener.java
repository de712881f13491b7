/*
 * Click handler for a cross-promo app. It logs the click, launches the package when it is
 * installed, and otherwise opens its Play Store details page. Any failure while starting an
 * activity is swallowed, and an external launch is still marked on the tracker.
 */
package ads.nativead;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.util.Log;
import android.view.View;

import app.ads2.InterstitialManager;

public final class OpenPackageListener implements android.view.View.OnClickListener {
  public final String trackingLabel;
  public final String packageName;
  public final String trackingCategory;


  public OpenPackageListener(String label, String category, String pkg) {
    trackingLabel = label;
    trackingCategory = category;
    packageName = pkg;
  }

  @Override
  public final void onClick(View imageView) {
    String label = trackingLabel;
    String category = trackingCategory;
    String pkg = packageName;
    Log.d("NativeHelper", "applyCrossAdsAction: cross click open package");
    NativeAdHelper.logCrossClick(imageView.getContext(), label, category);
    Context context = imageView.getContext();
    try {
      boolean installed;
      try {
        // Installation is detected by whether the package manager can find the package;
        // NameNotFoundException means it is not installed.
        context.getPackageManager().getPackageInfo(pkg, PackageManager.GET_META_DATA);
        installed = true;
      } catch (PackageManager.NameNotFoundException e) {
        installed = false;
      }
      if (installed) {
        // getLaunchIntentForPackage returns null for a package with no launcher activity; the
        // resulting failure is caught by the outer try.
        context.startActivity(context.getPackageManager()
            .getLaunchIntentForPackage(pkg));
      } else {
        context.startActivity(new Intent(
            Intent.ACTION_VIEW,
            Uri.parse("https://play.google.com/store/apps/details?id=" + pkg)
        ));
      }

    } catch (Exception unused) {
    }
    InterstitialManager.getInstance().getTracker().markExternalLaunch();
  }
}
