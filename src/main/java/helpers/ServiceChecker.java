/*
 * Reads the system list of enabled accessibility services and looks for this app's ServiceControl
 * in it.
 */
package helpers;

import android.content.ComponentName;
import android.content.Context;
import android.provider.Settings;
import android.text.TextUtils;

import com.elsanor.assistivetouch.phone.ios.service.ServiceControl;

/**
 * Whether the user has turned on ServiceControl as an accessibility service.
 */
public final class ServiceChecker {
    public static boolean hasPermission(Context context) {
        String enabled = Settings.Secure.getString(context.getContentResolver(),
                Settings.Secure.ENABLED_ACCESSIBILITY_SERVICES);
        // The setting is null when no service has ever been enabled.
        if (enabled == null) {
            return false;
        }
        ComponentName service = new ComponentName(context, ServiceControl.class);
        // The setting is a colon-separated list of flattened component names, for example
        // "pkg/.ServiceA:other/.ServiceB".
        TextUtils.SimpleStringSplitter splitter = new TextUtils.SimpleStringSplitter(':');
        splitter.setString(enabled);
        for (String name : splitter) {
            // Comparing parsed ComponentNames matches both the short and the full class form; a
            // malformed entry unflattens to null and never matches.
            if (service.equals(ComponentName.unflattenFromString(name))) {
                return true;
            }
        }
        return false;
    }
}
