/*
 * Persists the chosen ColorInfo as Gson JSON under a fixed preferences key, then refreshes the
 * preview and asks the service to reload, in that order.
 */
package app.assistive.ui;

import android.content.Context;

import com.google.gson.Gson;

import app.model.ColorInfo;
import app.ui.ColorSelectListener;

/**
 * Colour grid of the display screen: saves the floating button's colour, redraws the preview and
 * tells ServiceControl to reload the button (code 21).
 */
public final class ButtonColorSaver implements ColorSelectListener {
    public final DisplaySettingsView view;

    public ButtonColorSaver(DisplaySettingsView view) {
        this.view = view;
    }

    @Override
    public void onColorSelected(ColorInfo colorInfo) {
        // apply updates the in-memory preferences at once and writes to disk in the background, so
        // a read right after sees the new colour.
        view.getContext().getSharedPreferences("sharedpreferences", Context.MODE_PRIVATE).edit()
                .putString("assistive_color", new Gson().toJson(colorInfo)).apply();
        view.preview.reloadIcon();
        view.getContext().startService(view.createServiceIntent(21));
    }
}
