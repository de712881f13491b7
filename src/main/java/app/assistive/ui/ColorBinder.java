package app.assistive.ui;

import callbacks.EditorCallback;

/**
 * Only keeps its ShortcutEditorView; it overrides nothing.
 */
public final class ColorBinder implements EditorCallback {
    public final ShortcutEditorView owner;

    public ColorBinder(ShortcutEditorView owner) {
        this.owner = owner;
    }
}
