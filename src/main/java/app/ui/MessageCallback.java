/*
 * Runs main-thread work posted through a Handler, chosen by kind. Kind 0 rebinds the first two
 * rows of an EmojiAdapter, and any other kind refreshes an ActionItemView. Returning true marks
 * the message as handled.
 */
package app.ui;

import android.os.Handler;
import android.os.Message;

import app.assistive.ui.ActionItemView;

public final class MessageCallback implements Handler.Callback {
    public final int kind;
    public final Object target;

    public MessageCallback(Object target, int kind) {
        super();
        this.kind = kind;
        this.target = target;
    }

    @Override
    public boolean handleMessage(Message message) {
        switch (this.kind) {
        case 0: {
            EmojiAdapter adapter = (EmojiAdapter) this.target;
            adapter.notifyItemRangeChanged(0, 2);
            return true;
            }
            default: {
                ActionItemView itemview = (ActionItemView) this.target;
                // An item with no app falls back to type 0.
                if (itemview.app != null) {
                    itemview.setApp(itemview.app);
                } else {
                    itemview.setType(0);
                }
                return true;
            }
            }
        }
}
