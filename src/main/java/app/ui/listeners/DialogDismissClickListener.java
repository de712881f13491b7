/*
 * Click handler that turns the activity's switchViews off and closes the dialog it was built with.
 */
package app.ui.listeners;

import android.app.Dialog;
import android.view.View;

import com.elsanor.assistivetouch.phone.ios.views.MainActivity;

public final class DialogDismissClickListener implements View.OnClickListener {
    public final MainActivity activity;
    public final Dialog dialog;

    public DialogDismissClickListener(MainActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        MainActivity mainActivity = activity;
        Dialog dialog = this.dialog;
        // setChecked notifies the switch's change listener, if one is set, only when the state
        // actually changes.
        mainActivity.switchViews.setChecked(false);
        if (dialog.isShowing()) {
            dialog.dismiss();
        }
    }
}
