/*
 * Static helpers that open system screens, the camera or another app, or lock the device, for
 * callers that may hold a non-activity Context. The wireless, camera and control-center launchers
 * turn a failed start into a short toast. The data-usage and write-settings launchers have no
 * catch, so their exceptions reach the caller. Locking needs this app to be an active device
 * admin; when it is not, the request goes to the main activity instead. The last helper installs
 * the one-second click throttle from DebouncedClickListener.
 */
package app.assistive;

import android.app.admin.DevicePolicyManager;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.provider.Settings;
import android.view.View;
import android.widget.Toast;

import com.elsanor.assistivetouch.phone.ios.R;
import com.elsanor.assistivetouch.phone.ios.receiver.MyAdminReceiver;
import com.elsanor.assistivetouch.phone.ios.views.MainActivity;

// ─── Device action launchers ───

public final class DeviceActions {

    public static void openWirelessSettings(Context context) {
        try {
            Intent intent = new Intent(Settings.ACTION_WIRELESS_SETTINGS);
            // Starting an activity from a Context that is not an activity requires this flag.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(context, R.string.cancel_not_open, Toast.LENGTH_SHORT).show();
        }
    }

    public static void openDataUsage(Context context) {
        Intent intent;
        // API 29 and later open the internet connectivity panel and API 28 opens the data usage
        // settings screen. Older versions name the settings app's data usage activity directly.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            intent = new Intent("android.settings.panel.action.INTERNET_CONNECTIVITY");
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            intent = new Intent(Settings.ACTION_DATA_USAGE_SETTINGS);
        } else {
            intent = new Intent();
            intent.setComponent(new ComponentName("com.android.settings",
                    "com.android.settings.Settings$DataUsageSummaryActivity"));
        }
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    public static void openCamera(Context context) {
        try {
            Intent intent = new Intent(MediaStore.INTENT_ACTION_STILL_IMAGE_CAMERA);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        } catch (Exception e) {
            Toast.makeText(context, R.string.cancel_not_open, Toast.LENGTH_SHORT).show();
        }
    }

    public static void lockScreen(Context context) {
        DevicePolicyManager dpm = (DevicePolicyManager) context.getSystemService(Context.DEVICE_POLICY_SERVICE);
        ComponentName admin = new ComponentName(context, MyAdminReceiver.class);
        boolean active = dpm.isAdminActive(admin);
        if (!active) {
            // The extra carries the device-admin request to MainActivity, and the clear flags
            // start it as a fresh task.
            Intent intent = new Intent(context, MainActivity.class);
            intent.putExtra("request_device_admin", "device_admin");
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
                    | Intent.FLAG_ACTIVITY_CLEAR_TASK
                    | Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        } else {
            // Reached only while admin is active, which lockNow requires.
            dpm.lockNow();
        }
    }

    public static void openControlCenter(Context context) {
        // Returns without doing anything when the companion app is not installed.
        if (!ControlCenterChecker.isControlCenterInstalled(context)) return;
        try {
            Intent launchIntent = context.getPackageManager().getLaunchIntentForPackage("com.elsanor.controlcenter.phone.ios");
            // A null launch intent means the package has no launcher activity, and then nothing
            // happens.
            if (launchIntent != null) {
                context.startActivity(launchIntent);
            }
        } catch (Exception e) {
            Toast.makeText(context, context.getString(R.string.cancel_not_open), Toast.LENGTH_SHORT).show();
        }
    }

    public static void openWriteSettings(Context context) {
        Intent intent = new Intent(Settings.ACTION_MANAGE_WRITE_SETTINGS);
        // The package URI opens the write-settings page for this app itself.
        intent.setData(Uri.parse("package:" + context.getPackageName()));
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * Pass the same array to several views to throttle them together; slot 0 must exist and holds
     * the last click time.
     */
    public static void setThrottledClickListener(View view, View.OnClickListener listener, long[] lastClickTime) {
        view.setOnClickListener(new DebouncedClickListener(lastClickTime, listener, 0));
    }
}
