package startup;

import android.app.Application;

/**
 * Start-up hook that the Application calls from attachBaseContext and again from onCreate. The
 * build has nothing of its own to start there; the library components are started by the
 * Application itself.
 */
public final class AppInitializer {
    public static void init(Application application) {
    }
}
