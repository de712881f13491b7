/*
 * Closes whatever dialog the activity's dialog field holds at click time, not the one present when
 * this listener was built.
 */
package app.ui.listeners;

import android.view.View;

import com.elsanor.assistivetouch.phone.ios.views.MainActivity;

public final class DismissClickListener implements View.OnClickListener {
    public final MainActivity activity;

    public DismissClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.dialog.dismiss();
    }
}
