package ads.nativead;

import android.app.Activity;
import android.util.Log;
import android.view.View;

import java.util.Objects;

import app.ads2.InterstitialManager;
import model.AdModel;

public final class BuyProClickListener implements android.view.View.OnClickListener {
  public final String prefix;
  public final String placement;
  public final Activity activity;
  public final AdModel adConfig;


  public BuyProClickListener(Activity activity, String placement, String prefix, AdModel adConfig) {
    this.activity = activity;
    this.placement = placement;
    this.prefix = prefix;
    this.adConfig = adConfig;
  }

  @Override
  public final void onClick(View view) {
    Activity activity = this.activity;
    String placement = this.placement;
    String prx = prefix;
    AdModel adConfig = this.adConfig;
    // The click is logged with the prefix plus "_buy_pro" as its label and counted by the tracker.
    Log.d("NativeHelper", "applyCrossAdsAction: cross click billing");
    NativeAdHelper.logCrossClick(activity, placement, prx + "_buy_pro");
    com.google.gson.internal.c_2 constructorFactory =
        InterstitialManager.getInstance().constructorFactory;
    String productId = adConfig.getProductId();
    // Throws NullPointerException when constructorFactory is null, before the click is tracked.
    Objects.requireNonNull(constructorFactory);
    be.j_2.g(activity, "activity");
    be.j_2.g(productId, "productId");
    InterstitialManager.getInstance().getTracker().markExternalLaunch();
  }
}
