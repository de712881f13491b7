/*
 * Dispatches on kind. Kind 4 treats the target as an icon grid and takes its final item out of
 * both the item list and the view hierarchy.
 */
package app.tasks;

import app.assistive.ui.ActionItemView;
import app.assistive.ui.IconGridLayout;

/**
 * Runs when an animation ends. Kind 4: the last tile of an editor grid has faded out, so it is
 * removed, the rest are laid out again and the grid is unlocked.
 */
public final class EndActionTask implements Runnable {
    public final Object target;
    public final int kind;

    public EndActionTask(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void run() {
        switch (kind) {
            case 4: {
                IconGridLayout grid = (IconGridLayout) target;
                // The item list must not be empty here; removing at index size minus one on an
                // empty list throws.
                ActionItemView last = grid.items.remove(grid.items.size() - 1);
                grid.removeView(last);
                grid.layoutItems(true);
                grid.locked = false;
            } break;
        }
    }
}
