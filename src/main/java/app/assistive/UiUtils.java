/*
 * Builds drawables sized from the screen, reports the shorter screen side, and finds or creates
 * the external-storage directory used for assistive icons.
 */
package app.assistive;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.os.Environment;

import java.io.File;

// ─── UI construction helpers ───

public final class UiUtils {

    public static GradientDrawable createRoundedBackground(Context context, int color) {
        GradientDrawable background = new GradientDrawable();
        background.setShape(GradientDrawable.RECTANGLE);
        // The radius is 4/80 of the screen width, which is width / 20; a 1080-pixel-wide screen
        // gives 54 pixels.
        background.setCornerRadius(4f * context.getResources().getDisplayMetrics().widthPixels / 80f);
        background.setColor(color);
        return background;
    }

    /**
     * Uses the current display metrics, so the result is the shorter side in either orientation.
     */
    public static int getMinScreenSize(Context context) {
        return Math.min(
                context.getResources().getDisplayMetrics().widthPixels,
                context.getResources().getDisplayMetrics().heightPixels
        );
    }

    public static GradientDrawable createGradientDrawable(int[] colors) {
        return new GradientDrawable(GradientDrawable.Orientation.TL_BR, colors);
    }

    public static String getIconAssistDir(Context context) {
        StringBuilder base = new StringBuilder();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            // This can be null when shared storage is unavailable, which is why a fallback path is
            // built from the package name.
            File externalFilesDir = context.getExternalFilesDir(null);
            base.append(externalFilesDir != null
                    ? externalFilesDir.getAbsolutePath()
                    : "/storage/emulated/0/Android/data/" + context.getPackageName());
        } else {
            base.append(Environment.getExternalStorageDirectory())
                    .append("/Android/data/").append(context.getPackageName());
        }
        base.append("/iconAssis");
        File dir = new File(base.toString());
        // Creates the folder and any missing parents when it is absent; the same path string is
        // returned either way.
        if (!dir.exists()) dir.mkdirs();
        return base.toString();
    }
}
