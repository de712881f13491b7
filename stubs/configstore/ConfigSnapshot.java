// Stand-in for Firebase Remote Config's ConfigContainer (firebase-config is not served): one set of
// config values, here the defaults the app sets.
package configstore;

import java.util.Date;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class ConfigSnapshot {
    /** The fetch time of defaults, which were never fetched. */
    public static final Date DEFAULT_DATE = new Date(0L);

    public final JSONObject configs;

    public ConfigSnapshot(JSONObject configs, Date fetchTime, JSONArray abtExperiments, JSONObject personalization,
            long templateVersion, JSONArray rolloutMetadata) throws JSONException {
        // Only configs is kept, while the real ConfigContainer also keeps the other arguments.
        this.configs = configs;
    }
}
