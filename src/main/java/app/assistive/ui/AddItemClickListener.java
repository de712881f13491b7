/*
 * Handles taps on the bar's add button. If the editor's icon grid already holds 8 tiles, it shows
 * a toast. Otherwise it adds a tile of type 0, re-lays out the grid, and fades the new tile in
 * after a 300 ms delay. In both cases the editor's count label is then refreshed.
 */
package app.assistive.ui;

import android.view.View;
import android.widget.Toast;

import com.elsanor.assistivetouch.phone.ios.R;

public final class AddItemClickListener implements View.OnClickListener {
    public final ActionEditorBar owner;

    public AddItemClickListener(ActionEditorBar owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(View v) {
        ShortcutEditorView sv = (ShortcutEditorView) owner.listener;
        IconGridLayout iconGrid = sv.iconGrid;
        // The test is an exact equality, so the grid's item list must never be allowed to grow
        // past 8 by any other route.
        if (iconGrid.items.size() == 8) {
            Toast.makeText(iconGrid.getContext(), iconGrid.getContext().getString(R.string.max_item), Toast.LENGTH_SHORT).show();
        } else {
            iconGrid.count++;
            ActionItemView v2 = iconGrid.createItem(0);
            // The tile starts invisible so that it appears only after layoutItems has placed it.
            v2.setAlpha(0f);
            iconGrid.items.add(v2);
            iconGrid.layoutItems(true);
            v2.animate().alpha(1f).setDuration(300).setStartDelay(300).start();
        }
        sv.refreshCountLabel();
    }
}
