package app.assistive.ui;

import preview.ActionTarget;

/**
 * Called when an action is chosen, with the target and the item view it came from.
 */
public interface ActionSelectListener {
    void onSelected(ActionTarget actionTarget, ActionItemView itemView);
}
