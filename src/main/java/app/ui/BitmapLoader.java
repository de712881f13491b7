package app.ui;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Handler;
import android.os.Looper;

import app.assistive.Prefs;

import java.util.Objects;

/**
 * The work depends on kind; target and extra must be the types that branch casts them to.
 */
public final class BitmapLoader implements Runnable {
    public final int kind;
    public final Object target;
    public final Object extra;

    public BitmapLoader(Object target, Object extra, int kind) {
        super();
        this.kind = kind;
        this.target = target;
        this.extra = extra;
    }

    @Override
    public void run() {
        switch (this.kind) {
        case 0: {
            // Renders the square and round assistive button previews, then refreshes the first items.
            EmojiAdapter adapter = (EmojiAdapter) this.target;
            Context context = (Context) this.extra;
            Objects.requireNonNull(adapter);
            // The refresh runs on the main thread; this thread has no looper.
            Handler handler = new Handler(Looper.getMainLooper(), new MessageCallback(adapter, 0));
            // One paint can serve both drawings because drawIcon
            // clears its shader at the end.
            Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
            paint.setStyle(Paint.Style.FILL);
            int size = Prefs.getAssistiveSize(context);
            // Each bitmap is size × size at 4 bytes per pixel, so size 150 costs 90,000 bytes.
            // createBitmap throws if size is not positive.
            adapter.squareBitmap = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
            adapter.circleBitmap = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
            Canvas squareCanvas = new Canvas(adapter.squareBitmap);
            Canvas circleCanvas = new Canvas(adapter.circleBitmap);
            int[] colors = Prefs.getAssistiveColor(context).getColors();
            adapter.drawIcon(squareCanvas, paint, size, false, colors);
            adapter.drawIcon(circleCanvas, paint, size, true, colors);
            // The value 1 is not read; MessageCallback switches on its own kind.
            handler.sendEmptyMessage(1);
            break;
            }
        }
    }
}
