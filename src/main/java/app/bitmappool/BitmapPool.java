package app.bitmappool;

import android.graphics.Bitmap;

import androidx.annotation.NonNull;

/**
 * Source of bitmaps by width, height and config, plus memory trimming hooks.
 */
public interface BitmapPool {
    void clearMemory();

    @NonNull
    Bitmap get(int i, int i2, Bitmap.Config config);

    @NonNull
    Bitmap getDirty(int i, int i2, Bitmap.Config config);

    void put(Bitmap bitmap);

    void trimMemory(int i);
}
