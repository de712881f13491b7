/*
 * Sends both setup buttons to the main screen.
 */
package listeners;

import android.content.Intent;
import android.view.View;

import com.elsanor.assistivetouch.phone.ios.start_page.SetupControlActivity;
import com.elsanor.assistivetouch.phone.ios.views.MainActivity;

/**
 * Done and Skip on the setup screen: the sliders have already saved their values, so both end the
 * first-run flow on the main screen.
 */
public final class SetupDoneClickListener implements View.OnClickListener {
    public final SetupControlActivity activity;
    public final int kind;

    public SetupDoneClickListener(SetupControlActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        activity.startActivity(new Intent(activity, MainActivity.class));
        // Finishing removes the setup screen, so Back from the main screen does not return to it.
        activity.finish();
    }
}
