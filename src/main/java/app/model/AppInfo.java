/*
 * Describes one launcher entry. Package and class are fixed at construction, while icon, label,
 * user and the selected flag stay mutable so they can be filled in later and toggled by a list.
 */
package app.model;

import android.content.ComponentName;
import android.graphics.drawable.Drawable;
import android.os.UserHandle;

/**
 * One launchable app: its icon and label, the launcher activity, and the profile it belongs to.
 */
public final class AppInfo {
    public Drawable icon;
    public String label;
    public final String packageName;
    public final String className;
    public UserHandle user;
    public boolean selected;

    public AppInfo(Drawable icon, String label, String packageName, String className) {
        this.icon = icon;
        this.label = label;
        this.packageName = packageName;
        this.className = className;
    }

    public String getPackageName() {
        return packageName;
    }

    public String getClassName() {
        return className;
    }

    /**
     * The same form as ComponentName.toString(), so it can be compared with a launcher entry.
     */
    public String getComponentString() {
        // Example: package a.b with class a.b.Main gives ComponentInfo{a.b/a.b.Main}.
        return new ComponentName(packageName, className).toString();
    }
}
