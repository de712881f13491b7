/*
 * Fills a caller-supplied list with one AppInfo per launcher activity on the device, then signals
 * completion through a Handler with message code 1. On Android O and later it walks each user
 * profile through LauncherApps. On older versions it resolves activities for the main/launcher
 * intent through PackageManager. The list passed in is the same one filled and returned, so a
 * caller holding it sees the entries once the message arrives.
 */
package app.assistive;

import android.content.Context;
import android.content.Intent;
import android.content.pm.LauncherActivityInfo;
import android.content.pm.LauncherApps;
import android.content.pm.ResolveInfo;
import android.os.Build;
import android.os.Handler;
import android.os.UserHandle;

import java.util.ArrayList;

import app.model.AppInfo;

// ─── App list loading ───

public final class AppListLoader {

    /**
     * The list is appended to and never cleared, so calling this twice on one list adds every app
     * twice.
     */
    public static ArrayList<AppInfo> loadLaunchableApps(Context context, ArrayList result, Handler handler) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            LauncherApps launcher = (LauncherApps) context.getSystemService(Context.LAUNCHER_APPS_SERVICE);
            for (UserHandle user : launcher.getProfiles()) {
                // A null package name asks LauncherApps for the launcher activities of all
                // packages in this profile.
                for (LauncherActivityInfo activityInfo : launcher.getActivityList(null, user)) {
                    result.add(new AppInfo(
                            activityInfo.getIcon(0),
                            activityInfo.getLabel().toString(),
                            activityInfo.getComponentName().getPackageName(),
                            activityInfo.getName()));
                }
            }
        } else {
            Intent mainIntent = new Intent(Intent.ACTION_MAIN, null);
            mainIntent.addCategory(Intent.CATEGORY_LAUNCHER);
            for (ResolveInfo resolveInfo : context.getPackageManager().queryIntentActivities(mainIntent, 0)) {
                AppInfo appInfo = new AppInfo(
                        resolveInfo.loadIcon(context.getPackageManager()),
                        resolveInfo.loadLabel(context.getPackageManager()).toString(),
                        resolveInfo.activityInfo.packageName,
                        resolveInfo.activityInfo.name);
                // This branch sets the user to the calling process's own user, because this query
                // only covers that user.
                appInfo.user = android.os.Process.myUserHandle();
                result.add(appInfo);
            }
        }
        // Sent only after every entry is added, so whoever receives code 1 can read the complete
        // list.
        handler.sendEmptyMessage(1);
        return result;
    }
}
