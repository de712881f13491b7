/*
 * Callback that receives the ColorInfo entry a user picks.
 */
package app.ui;

import app.model.ColorInfo;

public interface ColorSelectListener {
    void onColorSelected(ColorInfo colorInfo);
}
