/*
 * Marks had_rate as true in the private sharedpreferences file as soon as the rating dialog is
 * shown, whether or not the user goes on to rate.
 */
package app.ui.listeners;

import android.content.Context;
import android.content.DialogInterface;

import com.elsanor.assistivetouch.phone.ios.views.MainActivity;

public final class RateDialogShowListener implements DialogInterface.OnShowListener {
    public final MainActivity activity;


    public RateDialogShowListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onShow(DialogInterface dialogInterface) {
        Context context = this.activity;
        context.getSharedPreferences("sharedpreferences", Context.MODE_PRIVATE).edit().putBoolean("had_rate", true).apply();
    }

}
