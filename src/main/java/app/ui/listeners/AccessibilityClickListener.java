/*
 * Dialog button handler that sends the user to the system accessibility settings with the
 * ServiceControl service as the focus, then closes the dialog.
 */
package app.ui.listeners;

import android.app.Dialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import app.ads2.InterstitialManager;

import com.elsanor.assistivetouch.phone.ios.service.ServiceControl;
import com.elsanor.assistivetouch.phone.ios.views.MainActivity;

import java.util.Objects;

public final class AccessibilityClickListener implements View.OnClickListener {
    public final MainActivity activity;
    public final Dialog dialog;

    public AccessibilityClickListener(MainActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        Context context = this.activity;
        Dialog dialog = this.dialog;
        Objects.requireNonNull(context);
        // The tracker learns of the external launch before startActivity runs.
        InterstitialManager.getInstance().getTracker().markExternalLaunch();
        ComponentName componentName = new ComponentName(context, ServiceControl.class);
        // Opens accessibility settings with this app's service highlighted.
        Intent intent = new Intent("android.settings.ACCESSIBILITY_SETTINGS");
        // NEW_TASK together with CLEAR_TASK clears any existing task for settings before it
        // starts.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        // The flattened component name, in package/class form, is passed as the fragment argument
        // key.
        intent.putExtra(":settings:fragment_args_key", componentName.flattenToString());
        context.startActivity(intent);
        // Dismissing only while showing avoids acting on a dialog that is already closed.
        if (dialog.isShowing()) {
            dialog.dismiss();
        }
    }
}
