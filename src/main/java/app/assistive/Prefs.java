/*
 * Reads and writes the assistive-touch settings in one private SharedPreferences file and returns
 * a default whenever a key is absent. List and color values are stored as Gson JSON strings. An
 * empty string, a null parse result or an empty list falls back to DefaultLists or a fixed color.
 * Writes use apply(), so the getters see the new values at once while the disk write happens
 * asynchronously.
 */
package app.assistive;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;

import com.google.gson.Gson;

import data.DefaultLists;

import java.util.ArrayList;

import app.model.AssistiveItem;
import app.model.ColorInfo;

import com.google.gson.reflect.TypeToken;

// ─── SharedPreferences helpers ───

public final class Prefs {

    /**
     * Every key in this class is kept in this same named file.
     */
    private static SharedPreferences sp(Context context) {
        return context.getSharedPreferences("sharedpreferences", Context.MODE_PRIVATE);
    }

    public static boolean isAssistiveTouchEnabled(Context context) {
        return sp(context).getBoolean("assistive_touch", false);
    }

    public static float getAssistiveAlpha(Context context) {
        return sp(context).getFloat("assistive_alpha", 0.4f);
    }

    public static String getCustomAssistive(Context context) {
        return sp(context).getString("custom_assistive", "");
    }

    public static void setEnabled(Context context, boolean enabled) {
        sp(context).edit().putBoolean("assistive_touch", enabled).apply();
    }

    public static void setCustomAssistive(Context context, String value) {
        sp(context).edit().putString("custom_assistive", value).apply();
    }

    public static ArrayList<Integer> getDeviceAssistiveList(Context context) {
        String raw = sp(context).getString("arr_device_assistive", "");
        ArrayList<Integer> result = raw.isEmpty() ? null :
                (ArrayList<Integer>) new Gson().fromJson(raw, new TypeToken<ArrayList<Integer>>() {}.getType());
        return result == null || result.size() == 0 ? DefaultLists.defaultDeviceItems() : result;
    }

    public static ArrayList<Integer> getHomeAssistiveList(Context context) {
        String raw = sp(context).getString("arr_home_assistive", "");
        ArrayList<Integer> result = raw.isEmpty() ? null :
                (ArrayList<Integer>) new Gson().fromJson(raw, new TypeToken<ArrayList<Integer>>() {}.getType());
        return result == null || result.size() == 0 ? DefaultLists.defaultHomeItems() : result;
    }

    public static ArrayList<AssistiveItem> getFavAssistiveList(Context context) {
        String raw = sp(context).getString("arr_fav_assistive", "");
        ArrayList<AssistiveItem> result = raw.isEmpty() ? null :
                (ArrayList<AssistiveItem>) new Gson().fromJson(raw, new TypeToken<ArrayList<AssistiveItem>>() {}.getType());
        // Stored favorites are whole AssistiveItem objects, not integer codes like the device and
        // home lists.
        return result == null || result.size() == 0 ? DefaultLists.defaultFavItems() : result;
    }

    public static ColorInfo getAssistiveColor(Context context) {
        String raw = sp(context).getString("assistive_color", "");
        ColorInfo colorInfo = raw.isEmpty() ? null :
                (ColorInfo) new Gson().fromJson(raw, new TypeToken<ColorInfo>() {}.getType());
        // A missing color produces a new ColorInfo with a fixed default color on each call.
        return colorInfo == null ? new ColorInfo(Color.parseColor("#272727")) : colorInfo;
    }

    public static ColorInfo getAssistiveColorHome(Context context) {
        String raw = sp(context).getString("assistive_color_home", "");
        ColorInfo colorInfo = raw.isEmpty() ? null :
                (ColorInfo) new Gson().fromJson(raw, new TypeToken<ColorInfo>() {}.getType());
        return colorInfo == null ? new ColorInfo(Color.parseColor("#272727")) : colorInfo;
    }

    public static int getAssistiveSize(Context context) {
        // The default is 15% of the shorter screen side, multiplied before dividing; a 1080 x 1920
        // screen gives 1080 * 15 / 100 = 162.
        return sp(context).getInt("assistive_size", UiUtils.getMinScreenSize(context) * 15 / 100);
    }

    public static void saveAssistivePosition(Context context, int x, int y) {
        // Both coordinates are clamped to 0..100 before saving; for example (120, -5) is stored as
        // x 100, y 0.
        if (y > 100) y = 100;
        if (y < 0) y = 0;
        if (x < 0) x = 0;
        if (x > 100) x = 100;
        sp(context).edit().putInt("y_assistive", y).apply();
        sp(context).edit().putInt("x_assistive", x).apply();
    }
}
