/*
 * Small shared helpers the screens call. Every read and write goes through getPreferences, so the
 * language, launch counters, state and the overlay settings that MenuView reads all live in one
 * file. prepare must run before an activity loads strings if they are to show in the saved
 * language. adOptions fills a Builder and passes it through styleNative before build, and
 * largeNativeConfig changes only the style of a fresh result.
 */
package helpers;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Color;

import adcore.NativeAdConfig;

import app.ads2.AppConfig;

import com.elsanor.assistivetouch.phone.ios.R;

import java.util.Locale;

/**
 * The app's own preferences (one file for every screen) and the preparation each activity runs
 * right after super.onCreate.
 */
public final class AppHelper {
    public static SharedPreferences getPreferences(Context context) {
        // MODE_PRIVATE keeps the file to this app; MenuView opens the same name directly, so
        // renaming it here would split the settings in two.
        return context.getSharedPreferences("sharedpreferences", Context.MODE_PRIVATE);
    }

    /**
     * Applies the language saved under "language_selected" ("<language>_<country>", e.g. "ja_JP")
     * to the activity's resources, so the strings it loads next come in that language. Nothing
     * saved keeps the device language.
     */
    public static void prepare(Activity activity) {
        String saved = getPreferences(activity).getString("language_selected", "");
        // An empty value, which is the default when the key was never written, leaves the
        // resources as they are.
        if (saved == null || saved.isEmpty()) {
            return;
        }
        // Splitting "ja_JP" on "_" gives language ja and country JP; a value with no underscore,
        // such as "en", gives the country "".
        String[] parts = saved.split("_");
        Locale locale = new Locale(parts[0], parts.length > 1 ? parts[1] : "");
        // setDefault changes the locale for the whole process, so other locale-aware formatting
        // follows the saved language too.
        Locale.setDefault(locale);
        Resources resources = activity.getResources();
        Configuration configuration = resources.getConfiguration();
        configuration.setLocale(locale);
        // Rewrites the activity's Resources in place, which is why only strings loaded after this
        // call come out in the new language.
        resources.updateConfiguration(configuration, resources.getDisplayMetrics());
    }

    /**
     * 0 until the start flow has been finished once (the start pages raise it), then the value
     * SplashActivity keeps setting from the start-page count.
     */
    public static int getLaunchCount(Context context) {
        // A missing key reads as 0, the first-run value.
        return getPreferences(context).getInt("launch_count", 0);
    }

    public static void setLaunchCount(Context context, int count) {
        // apply writes to disk in the background, but a read right after already sees the new
        // value.
        getPreferences(context).edit().putInt("launch_count", count).apply();
    }

    /**
     * How many times the start pages were finished.
     */
    public static int getStartPageCount(Context context) {
        return getPreferences(context).getInt("start_page_count", 0);
    }

    /**
     * Records that the app has been opened. It is a flag of its own: the launch count must still
     * read 0 on the first launch after this runs.
     */
    public static void markLaunched(Context context) {
        // Uses a separate boolean key and never touches launch_count.
        getPreferences(context).edit().putBoolean("launched", true).apply();
    }

    /**
     * Remote flag read by the first-run language screen: when it is set, the last start page
     * shows no native ad, so that ad is not preloaded.
     */
    public static boolean isStartPageNative2Disabled(AppConfig config) {
        // Asks the config again on every call, so the answer follows whatever values it holds at
        // that moment.
        return config.getBoolean("disable_start_page_native_2");
    }

    /**
     * The look of the start-page natives: a medium card in the app's colours.
     */
    public static NativeAdConfig adOptions(Context context) {
        NativeAdConfig.Builder builder = new NativeAdConfig.Builder();
        builder.style = 2;
        // Dimension resources come back as whole pixels for the current display density.
        builder.cornerRadius = context.getResources().getDimensionPixelSize(R.dimen.native_radius_start_page);
        builder.strokeWidth = context.getResources().getDimensionPixelSize(R.dimen.stroke_width);
        builder.setBackgroundColor(context.getColor(R.color.neutral900));
        builder.setBodyTextColor(context.getColor(R.color.neutral600));
        builder.setTitleTextColor(context.getColor(R.color.contentPrimary));
        builder.setButtonColor(context.getColor(R.color.blue));
        // Runs before build so the shared corner, stroke and accent settings reach the config.
        styleNative(builder);
        return builder.build();
    }

    /**
     * The same card in the large layout (style 7), for the language screen when
     * use_large_native_language is set.
     */
    public static NativeAdConfig largeNativeConfig(Context context) {
        // A fresh config is built on every call, so setting its style never changes another
        // caller's config.
        NativeAdConfig config = adOptions(context);
        config.style = 7;
        return config;
    }

    /**
     * What every native of the app shares: rounded corners, a stroke and orange rating stars.
     */
    public static void styleNative(NativeAdConfig.Builder builder) {
        builder.roundCorners = true;
        builder.showStroke = true;
        // parseColor turns the hex string into an ARGB int.
        builder.accentColor = Color.parseColor("#FF9500");
    }

    /**
     * The start pages raise the launch count only while this reads 0.
     */
    public static int getState(Context context) {
        // Reads 0 when never written, so a fresh install permits the raise.
        return getPreferences(context).getInt("state", 0);
    }
}
