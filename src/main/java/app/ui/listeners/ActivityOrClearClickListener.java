/*
 * Click listener that picks its action from an integer kind fixed at construction.
 */
package app.ui.listeners;

import android.content.Intent;
import android.view.View;

import com.elsanor.assistivetouch.phone.ios.views.ActivityIcon;
import com.elsanor.assistivetouch.phone.ios.views.MainActivity;

import java.util.Objects;

/**
 * kind 0 expects a MainActivity and opens ActivityIcon through launchWithAd.
 */
public final class ActivityOrClearClickListener implements View.OnClickListener {
    public final int kind;
    public final Object target;

    public ActivityOrClearClickListener(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onClick(View view) {
        // Only kind 0 has a case; any other kind gives the click no effect.
        switch (kind) {
            case 0: {
                MainActivity activity = (MainActivity) target;
                // A null target passes the cast and fails here with NullPointerException.
                Objects.requireNonNull(activity);
                activity.launchWithAd(new Intent(activity, ActivityIcon.class));
            } break;
        }
    }
}
