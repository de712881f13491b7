/*
 * Handles taps for two kinds of view, chosen by kind. Kind 0 saves the tapped emoji cell's path as
 * the custom assistive icon, restarts service control through the host activity and rebinds the
 * whole emoji list so the highlight moves. Kind 1 removes the last icon from the shortcut editor
 * grid with a fade, unless the grid is already at its minimum or a fade is running. The editor's
 * count label is refreshed afterwards.
 */
package app.ui;

import android.view.View;
import android.widget.Toast;

import app.assistive.Prefs;
import app.assistive.ui.ActionEditorBar;
import app.assistive.ui.IconGridLayout;
import app.assistive.ui.ShortcutEditorView;
import app.tasks.EndActionTask;

import com.elsanor.assistivetouch.phone.ios.R;
import com.elsanor.assistivetouch.phone.ios.views.ActivityIcon;

/**
 * The target type depends on kind: 0 an emoji cell, 1 the minus button of the editor bar.
 */
public final class ClickListener implements View.OnClickListener {
    public final int kind;
    public final Object target;

    public ClickListener(Object target, int kind) {
        super();
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onClick(View v) {
        switch (this.kind) {
        case 0: {
            EmojiAdapter.EmojiViewHolder holder = (EmojiAdapter.EmojiViewHolder) this.target;
            ReportTarget binder = holder.adapter.host;
            // getLayoutPosition reads the holder's position at tap time, so the path matches the
            // cell on screen even after the list has shifted.
            String assistiveIcon = holder.adapter.emojiPaths.get(holder.getLayoutPosition());
            // The host's receiver must be an ActivityIcon, or this cast throws.
            ActivityIcon view = (ActivityIcon) binder.receiver;
            Prefs.setCustomAssistive(view, assistiveIcon);
            view.launcher.startServiceControl();
            holder.adapter.notifyDataSetChanged();
            break;
            }
            case 1: {
                ActionEditorBar editor = (ActionEditorBar) this.target;
                ShortcutEditorView shortcutEditor = (ShortcutEditorView) editor.listener;
                IconGridLayout gridView = shortcutEditor.iconGrid;
                // Removal needs more items than minItems and no fade in progress. Setting locked
                // here makes a second tap during the 300 ms fade do nothing. The item is only
                // faded here; EndActionTask with kind 4 runs once the animation ends.
                if (gridView.items.size() != gridView.minItems && !gridView.locked) {
                    gridView.count--;
                    gridView.locked = true;
                    gridView.items.get(gridView.items.size() - 1)
                            .animate().alpha(0f).setDuration(300).setStartDelay(0).withEndAction(new EndActionTask(gridView, 4)).start();
                } else if (!gridView.locked) {
                    // Shown only when the grid is at its minimum and idle: the min_item string, a
                    // space, then minItems.
                    Toast.makeText(gridView.getContext(), gridView.getContext().getString(R.string.min_item) + " " + gridView.minItems, Toast.LENGTH_SHORT).show();
                }
                // Runs on every tap, including after count has dropped by one.
                shortcutEditor.refreshCountLabel();
                break;
                }
            }
        }
}
