/*
 * Click handler that opens another app's store web page with a VIEW intent. If starting it throws,
 * for example when no app handles the link, a short toast with the cancel_not_open string is shown
 * instead.
 */
package app.ui.listeners;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Toast;

import com.elsanor.assistivetouch.phone.ios.R;

public final class StoreLinkClickListener implements View.OnClickListener {
    public final Context context;

    public StoreLinkClickListener(Context context) {
        this.context = context;
    }

    @Override
    public void onClick(View view) {
        Context context = this.context;
        try {
            context.startActivity(new Intent("android.intent.action.VIEW",
                    Uri.parse("https://play.google.com/store/apps/details?id=com.example.companionapp")));
        } catch (Exception e) {
            Toast.makeText(context, context.getString(R.string.cancel_not_open), Toast.LENGTH_SHORT).show();
        }
    }
}
