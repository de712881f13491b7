/*
 * A single-method listener, so it can be supplied as a lambda.
 */
package callbacks;

import app.model.AppInfo;

/**
 * Receives the app picked in the favourites dialog.
 */
public interface EditorCallback {
    void onAppSelected(AppInfo app);
}
