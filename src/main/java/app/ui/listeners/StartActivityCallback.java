/*
 * Adapts an activity launch to AdCallback: onComplete starts the intent captured at construction,
 * using the MainActivity as context, and each call starts it again.
 */
package app.ui.listeners;

import android.content.Context;
import android.content.Intent;

import app.ads.loader.AdCallback;

import com.elsanor.assistivetouch.phone.ios.views.MainActivity;

public final class StartActivityCallback implements AdCallback {
    public final MainActivity activity;
    public final Intent intent;

    public StartActivityCallback(MainActivity activity, Intent intent) {
        this.activity = activity;
        this.intent = intent;
    }

    @Override
    public final void onComplete() {
        Context context = this.activity;
        Intent intent = this.intent;
        context.startActivity(intent);
    }

}
