/*
 * Asks the package manager for a fixed package's launch intent; a null intent, meaning no launcher
 * entry, gives false.
 */
package app.assistive;

import android.content.Context;

/**
 * Whether the companion control-centre app is installed (it has a launcher entry).
 */
public final class ControlCenterChecker {

    public static boolean isControlCenterInstalled(Context context) {
        return context.getPackageManager().getLaunchIntentForPackage("com.elsanor.controlcenter.phone.ios") != null;
    }
}
