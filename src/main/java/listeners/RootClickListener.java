/*
 * Serves as both a click listener and a Runnable, so a tap and a timed post share one way out of
 * the guide.
 */
package listeners;

import android.view.View;

import com.elsanor.assistivetouch.phone.ios.views.GuildActivity;

/**
 * Closes the guide overlay, on a tap and when its timer runs out.
 */
public final class RootClickListener implements View.OnClickListener, Runnable {
    public final GuildActivity activity;
    public final int kind;

    public RootClickListener(GuildActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        // A tap runs the same code a posted timer would, so either ends the guide.
        run();
    }

    @Override
    public final void run() {
        activity.finish();
    }
}
