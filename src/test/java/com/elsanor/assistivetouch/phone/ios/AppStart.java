/*
 * Walks the app's own start-up path: the manifest's providers are created first, then the launcher
 * activity, then each activity the app starts, built from the intent Robolectric recorded. The
 * event server sits in a static field so the class setup that starts it and the test that reports
 * its event count share one instance.
 */
package com.elsanor.assistivetouch.phone.ios;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ContentProvider;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import api.ApiClient;

import eventserver.EventServer;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;
import java.time.Duration;

/**
 * The start command of the README: runs the app the way Android does, with Robolectric as the host. The real
 * Application, then the launcher activity of the manifest; the main looper runs until no new screen opens for
 * six seconds, each activity reached is printed, and the last screen is saved as target/last-screen.png.
 * Not part of the test run (the pom's surefire excludes it; -Dtest=AppStart runs it).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {
    private static EventServer eventServer;

    /** The event log sends to the event server's stand-in, started on this machine before the Application. */
    @BeforeClass
    public static void startEventServer() throws Exception {
        // Port 0 is passed and the URL is read back with baseUrl(), so nothing here relies on a
        // fixed port.
        eventServer = EventServer.start(0);
        // Set at class level so the property is in place before the test method first asks for the
        // Application.
        System.setProperty(ApiClient.BASE_URL_PROPERTY, eventServer.baseUrl());
    }

    @Test
    public void start() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Android starts the manifest's content providers with the process (androidx.startup's, which starts
        // ProcessLifecycleOwner)
        for (ProviderInfo provider : app.getPackageManager().getPackageInfo(app.getPackageName(),
                PackageManager.GET_PROVIDERS).providers) {
            // Each provider is loaded by class name and attached under its manifest authority; a
            // class that is not a ContentProvider fails here with a ClassCastException.
            Robolectric.setupContentProvider(Class.forName(provider.name).asSubclass(ContentProvider.class), provider.authority);
        }
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Activity activity = null;
        // quiet is reset to 0 whenever an activity is built, so the loop ends only after that
        // round and rounds 1 to 5 pass with no new start: six one-second idles in all.
        for (int quiet = 0; quiet < 6; quiet++) {
            if (intent != null) {
                activity = Robolectric.buildActivity(
                        Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup().get();
                System.out.println("activity reached: " + activity.getClass().getName());
                quiet = 0;
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            Thread.sleep(300); // and real time for the work of other threads
            // Only one recorded start is taken per round, so several starts in one round are built
            // one per later round.
            intent = shadowOf(app).getNextStartedActivity();
        }
        View root = activity.getWindow().getDecorView();
        // The decor view is measured and laid out by hand at 1080 by 2340 pixels and drawn into a
        // bitmap of the same size, so the picture does not depend on the emulated display.
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2340, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 2340);
        Bitmap bitmap = Bitmap.createBitmap(1080, 2340, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // The path is relative to the working directory, so the target directory must already
        // exist or the stream throws.
        try (FileOutputStream out = new FileOutputStream("target/last-screen.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("last screen: target/last-screen.png");
        System.out.println("events at the event server: " + eventServer.events().size());
    }
}
