// Stand-in for the outside start-up bootstrap (startup.AppInitializer) that the Application calls
// from attachBaseContext and onCreate. It has nothing to set up here and does nothing.
package startup;

import android.content.Context;

public final class AppInitializer {
    public static void init(Context context) {
    }
}
