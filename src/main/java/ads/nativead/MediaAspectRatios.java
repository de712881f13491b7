/*
 * NativeAdRepository passes the result to setMediaAspectRatio.
 */
package ads.nativead;

import adcore.AdSizeType;

public final class MediaAspectRatios {
  public static final int toSizeValue(AdSizeType sizeType) {
    // A null sizeType throws NullPointerException.
    kotlin.jvm.internal.Intrinsics.checkNotNullParameter(sizeType, "<this>");
    int sizeValue;
    // Ordinals 0 and 3 both give 1, so reordering AdSizeType changes the mapping.
    switch (sizeType.ordinal()) {
      case 0:
      case 3:
        sizeValue = 1;
        break;
      case 1:
        sizeValue = 3;
        break;
      case 2:
        sizeValue = 2;
        break;
      // An ordinal outside 0 to 3 throws.
      default:
        throw new kotlin.NoWhenBranchMatchedException();
    }
    return sizeValue;
  }
}
