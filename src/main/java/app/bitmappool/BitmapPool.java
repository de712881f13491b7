/*
 * Bitmap pool contract: get and getDirty supply bitmaps of a given size and config, put takes one
 * back, and clearMemory and trimMemory release memory.
 */
package app.bitmappool;

import android.graphics.Bitmap;

import androidx.annotation.NonNull;

public interface BitmapPool {
    void clearMemory();

    @NonNull
    Bitmap get(int width, int height, Bitmap.Config config);

    @NonNull
    Bitmap getDirty(int width, int height, Bitmap.Config config);

    void put(Bitmap bitmap);

    void trimMemory(int level);
}
