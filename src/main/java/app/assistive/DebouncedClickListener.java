/*
 * Click listener whose behaviour depends on mode. With mode 0 it forwards a click to a wrapped
 * listener at most once per second. With any other mode it logs a language-selection event and
 * passes the chosen language item to the view holder's callback. Both cases keep their inputs in
 * the untyped primary and secondary fields and cast them according to mode.
 */
package app.assistive;

import android.content.Context;
import android.view.View;

import com.lanrivio.base.startpage.language.LanguageItem;
import com.quaravex.eventlog.lib.data.ActionEvent;
import com.quaravex.eventlog.lib.data.BaseEvent;

import language.LanguageAdapter;

import util.ContextUtils;

// ─── Click listener: debounced wrapper (mode 0) or language item selection (any other mode) ───

public final class DebouncedClickListener implements View.OnClickListener {
    public final int mode;
    public final Object primary;
    public final Object secondary;

    public DebouncedClickListener(Object primary, Object secondary, int mode) {
        this.mode = mode;
        this.primary = primary;
        this.secondary = secondary;
    }

    @Override
    public final void onClick(View v) {
        switch (mode) {
            case 0: {
                // The one-element array holds the last accepted click time, so listeners given the
                // same array share one timer.
                long[] lastClickTime = (long[]) primary;
                View.OnClickListener delegate = (View.OnClickListener) secondary;
                long now = System.currentTimeMillis();
                // Ignore clicks that come within one second of the last handled one
                if (now - lastClickTime[0] > 1000) {
                    delegate.onClick(v);
                    // Stored only after the delegate returns. With a last time of 5000 ms, a click
                    // at 5800 is dropped (gap 800) and one at 6001 passes (gap 1001); a gap of
                    // exactly 1000 is also dropped.
                    lastClickTime[0] = now;
                }
                return;
            }
            default: {
                LanguageAdapter.LanguageViewHolder holder = (LanguageAdapter.LanguageViewHolder) primary;
                LanguageItem item = (LanguageItem) secondary;
                Context context = ContextUtils.getContext(holder);
                // The logged action name is "btn_" followed by the item's language code.
                String action = "btn_" + item.language;
                BaseEvent event = new ActionEvent();
                event.bundle.putString("action_screen", "language_scr");
                event.bundle.putString("action_type", "select");
                event.bundle.putString("action_name", action);
                // Tracked before the holder's callback runs, so the event is logged whatever that
                // callback then does.
                event.track(context);
                holder.onClick.invoke(item);
                return;
            }
        }
    }
}
