package analytics;

import android.content.Context;

/**
 * The ads initialiser before the Application registers one: ads cannot load.
 */
public final class DefaultAnalyticsLogger implements AnalyticsLogger {
    @Override
    public void init(Context context, ServiceChecker onResult) {
        onResult.onResult(false);
    }
}
