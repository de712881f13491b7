/*
 * Immutable trio: an action id plus the string and drawable resource ids for its title and icon;
 * the getters only return the fields.
 */
package app.model;

/**
 * An action type with its title and icon resources.
 */
public final class ActionInfo {
    public final int id;
    public final int titleRes;
    public final int iconRes;

    public ActionInfo(int id, int titleRes, int iconRes) {
        this.id = id;
        this.titleRes = titleRes;
        this.iconRes = iconRes;
    }

    public int getId() {
        return id;
    }

    public int getTitleRes() {
        return titleRes;
    }

    public int getIconRes() {
        return iconRes;
    }
}
