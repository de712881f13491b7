/*
 * Both tests go through launch(), which checks the real Application and the manifest's launcher,
 * builds the splash and polls for the first activity it starts; the tests differ only in the
 * preferences written beforehand.
 */
package com.elsanor.assistivetouch.phone.ios;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.elsanor.assistivetouch.phone.ios.start_page.LanguageStartActivity;
import com.elsanor.assistivetouch.phone.ios.start_page.SplashActivity;
import com.elsanor.assistivetouch.phone.ios.views.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

/** The app starts: the real Application, then the launcher; where the splash goes on a first and a later launch. */
@RunWith(RobolectricTestRunner.class)
public class LaunchTest {
    private static Intent launch() throws InterruptedException {
        Application app = RuntimeEnvironment.getApplication();
        assertTrue(app instanceof AssistiveApplication);
        Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertEquals(SplashActivity.class.getName(), launcher.getComponent().getClassName());
        Robolectric.buildActivity(SplashActivity.class, launcher).setup();
        // the splash waits on work of other threads too (ads init, config fetch): give them real time as well
        Intent next = null;
        // At most 200 rounds of 100 ms looper time plus 50 ms real sleep, about 20 s simulated;
        // the loop stops at the first recorded start, and if none comes, null is returned and the
        // caller fails on it.
        for (int i = 0; i < 200 && next == null; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(50);
            next = shadowOf(app).getNextStartedActivity();
        }
        return next;
    }

    @Test
    public void firstLaunchOpensTheLanguageScreen() throws Exception {
        Intent next = launch();
        // With fresh preferences the launch counts as a first one, so the splash goes to the
        // language screen, marked as the start page.
        assertEquals(LanguageStartActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(next.getBooleanExtra("LANGUAGE_START_PAGE", false));
    }

    @Test
    public void launchAfterTheStartFlowOpensTheMainScreen() throws Exception {
        // what finishing the start pages leaves (PageClickListener): the launch and start-page counts raised
        RuntimeEnvironment.getApplication().getSharedPreferences("sharedpreferences", 0).edit()
                .putInt("launch_count", 1).putInt("start_page_count", 1).commit();
        // With both counts at 1 the splash skips the start flow and goes straight to the main
        // screen.
        assertEquals(MainActivity.class.getName(), launch().getComponent().getClassName());
    }
}
