/*
 * Moves the first-run flow from the language step to the start pages.
 */
package listeners;

import android.content.Intent;

import app.ads.loader.AdCallback;

import com.elsanor.assistivetouch.phone.ios.start_page.LanguageStartActivity;
import com.elsanor.assistivetouch.phone.ios.start_page.StartPageActivity;

/**
 * Runs once the start-page ads have loaded or the wait has timed out: opens the start pages.
 */
public final class LoadingCallback implements AdCallback {
    public final LanguageStartActivity activity;

    public LoadingCallback(LanguageStartActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onComplete() {
        activity.startActivity(new Intent(activity, StartPageActivity.class));
        // Finishing here keeps Back on the start pages from returning to the language screen.
        activity.finish();
    }
}
