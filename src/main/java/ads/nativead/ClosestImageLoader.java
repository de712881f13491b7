/*
 * Consumer that picks, from a list of ad images, the one whose width/height ratio is nearest the
 * target ratio and loads it into the image view with Glide. The first pass finds the smallest
 * difference. The second loads the first image that reaches it, using the helper config's
 * placeholder when that is non-zero.
 */
package ads.nativead;

import android.graphics.drawable.Drawable;
import android.util.Log;
import android.widget.ImageView;

import java.util.List;
import java.util.Objects;
import java.util.function.Consumer;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import model.AdImage;

public final class ClosestImageLoader implements Consumer {
  public final NativeAdHelper holder;
  public final float aspectRatio;
  public final ImageView imageView;


  public ClosestImageLoader(NativeAdHelper helper, float ratio, ImageView imageView) {
    this.holder = helper;
    this.aspectRatio = ratio;
    this.imageView = imageView;
  }

  @Override
  public final void accept(Object imageList) {
    NativeAdHelper helper = holder;
    float ratio = aspectRatio;
    ImageView imageView = this.imageView;
    List<AdImage> images = (List) imageList;
    Objects.requireNonNull(helper);
    // Starts at the largest float so any real difference replaces it. With an empty list nothing
    // is loaded.
    float selectedImage = Float.MAX_VALUE;
    for (AdImage adImage : images) {
      // Example: target 1.5, images 300x200 and 100x100 give differences 0 and 0.5, so 0 is kept.
      float diff = Math.abs(ratio - ((float) adImage.getWidth() / (float) adImage.getHeight()));
      Log.d("NativeHelper", "applyNative: " + selectedImage + " " + diff);
      if (diff < selectedImage) {
        selectedImage = diff;
      }
    }
    for (AdImage adImage2 : images) {
      float diff = Math.abs(ratio - ((float) adImage2.getWidth() / (float) adImage2.getHeight()));
      // Exact float equality holds because the difference is recomputed with the same expression
      // as in the first pass.
      if (diff == selectedImage) {
        RequestBuilder<Drawable> load = Glide.with(imageView).load(adImage2.getUrl());
        int i = helper.config.placeholderRes;
        if (i != 0) {
          load = (RequestBuilder<Drawable>) load.placeholder(i);
        }
        load.into(imageView);

        // Stops at the first tied image so only one load is started.
        break;
      }
    }
  }
}
