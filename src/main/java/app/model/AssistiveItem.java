/*
 * Gson-stored tile record: the constructor takes the type and, when app is non-null, its package
 * and class names. The fields stay public and non-final so Gson can write them back when a saved
 * grid is read.
 */
package app.model;

/**
 * One tile of a saved grid, stored with Gson: the action type and, for a favourite, the app's
 * package and launcher activity (both null for an empty tile).
 */
public final class AssistiveItem {
    public int type;
    public String packageName;
    public String className;

    public AssistiveItem(int type, AppInfo app) {
        this.type = type;
        if (app != null) {
            this.packageName = app.getPackageName();
            this.className = app.getClassName();
        }
    }

    public int getType() {
        return type;
    }

    public String getPackageName() {
        return packageName;
    }

    public String getClassName() {
        return className;
    }
}
