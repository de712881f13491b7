/*
 * Reacts to a colour picked in the list. It repaints the picker's preview, stores the colour as
 * JSON under "assistive_color_home" in the "sharedpreferences" file, and then starts the control
 * service with id 20.
 */
package app.assistive.ui;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;

import app.ui.ColorSelectListener;
import app.model.ColorInfo;

/**
 * As a colour listener the target must be a ColorPickerView; a wrong type throws
 * ClassCastException.
 */
public final class ColorSaver implements ColorSelectListener {
    /**
     * The target is kept as Object and cast again on every selection.
     */
    public final Object target;

    public ColorSaver(Object object) {
        this.target = object;
    }

    @Override
    public final void onColorSelected(ColorInfo color) {
        final ColorPickerView colorPickerView = (ColorPickerView) this.target;
        colorPickerView.applyColors(color);
        SharedPreferences.Editor edit = colorPickerView.getContext().getSharedPreferences("sharedpreferences", Context.MODE_PRIVATE).edit();
        Gson gson = new Gson();
        // apply() writes in the background, so the service started next may run before the write
        // reaches disk.
        edit.putString("assistive_color_home", gson.toJson(color)).apply();
        colorPickerView.getContext().startService(colorPickerView.createServiceIntent(20));
    }
}
