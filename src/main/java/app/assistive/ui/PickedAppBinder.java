/*
 * EditorCallback that writes the picked app onto the owner's current target; owner.target is read
 * when the app is picked, not at construction.
 */
package app.assistive.ui;

import app.model.AppInfo;

import callbacks.EditorCallback;

/**
 * Puts the app picked in the favourites dialog on the tile that was tapped in the editor.
 */
public final class PickedAppBinder implements EditorCallback {
    public final ShortcutEditorView owner;

    public PickedAppBinder(ShortcutEditorView owner) {
        this.owner = owner;
    }

    @Override
    public void onAppSelected(AppInfo app) {
        owner.target.setApp(app);
    }
}
