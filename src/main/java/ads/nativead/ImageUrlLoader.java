/*
 * Consumer that loads the first URL of a list into the image view with Glide, adding the helper
 * config's placeholder when that resource id is non-zero. An empty list leaves the image view
 * untouched, and any later URLs are ignored.
 */
package ads.nativead;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import java.util.List;
import java.util.Objects;
import java.util.function.Consumer;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;

public final class ImageUrlLoader implements Consumer {
  public final NativeAdHelper holder;
  public final ImageView imageView;

  public ImageUrlLoader(NativeAdHelper helper, ImageView imageView) {
    this.holder = helper;
    this.imageView = imageView;
  }

  @Override
  public final void accept(Object urls) {
    NativeAdHelper helper = holder;
    ImageView imageView = this.imageView;
    List<String> imageUrlList = (List) urls;
    Objects.requireNonNull(helper);
    if (!imageUrlList.isEmpty()) {
      // Only index 0 is used; the cast is needed because the list is raw.
      RequestBuilder<Drawable> load = Glide.with(imageView).load((String) imageUrlList.get(0));
      int i = helper.config.placeholderRes;
      if (i != 0) {
        load = (RequestBuilder<Drawable>) load.placeholder(i);
      }
      load.into(imageView);
    }
  }
}
