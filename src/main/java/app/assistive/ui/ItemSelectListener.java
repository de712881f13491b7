/*
 * Callback receiving both the chosen action target and the ActionItemView that raised it.
 */
package app.assistive.ui;

import panel.ActionTarget;

/**
 * Called when an action is chosen, with the target and the item view it came from.
 */
public interface ItemSelectListener {
    void onSelected(ActionTarget actionTarget, ActionItemView itemView);
}
