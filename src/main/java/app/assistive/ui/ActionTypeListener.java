/*
 * Handles a type picked in the editor: it scans every item in the owner's icon grid for that type,
 * then either refuses it or sets it on the owner's current target.
 */
package app.assistive.ui;

import android.widget.Toast;

import com.elsanor.assistivetouch.phone.ios.R;

import app.ui.TypeSelectListener;

public final class ActionTypeListener implements TypeSelectListener {
    public final ShortcutEditorView owner;

    public ActionTypeListener(ShortcutEditorView owner) {
        this.owner = owner;
    }

    @Override
    public final void onTypeSelected(int type) {
        // A type already in the grid is refused with a toast; type 0 may appear any number of
        // times.
        boolean taken = false;
        for (ActionItemView next : owner.iconGrid.items) {
            if (type == next.getType()) {
                taken = true;
                break;
            }
        }
        // Example: type 5 already on a tile gives the toast and no change; type 0 on three tiles
        // is still set.
        if (taken && type != 0) {
            Toast.makeText(owner.getContext(), R.string.already_exist, Toast.LENGTH_SHORT).show();
            return;
        }
        owner.target.setType(type);
    }
}
