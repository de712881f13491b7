package app.ads;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import app.ads2.AppConfig;
import com.google.gson.reflect.TypeToken;

/**
 * Parses the config value as a JSON array of strings. A missing key, a value that is not an array,
 * or an empty array all give defaultList.
 */
public final class PrefsListLoader {
	// Reads a JSON string list from the config; falls back to the default when it is missing, empty or invalid.
	public static List<String> getStringList(AppConfig appConfig, String key, List<String> defaultList) {
		try {
			// Any parse failure or non-array value throws and is caught below, so the default is
			// used.
			Collection collection = (Collection) new Gson().fromJson(appConfig.getString(key), new TypeToken<ArrayList<String>>() {}.getType());
			
			if(!collection.isEmpty()){
				// The parsed list is returned. The default is returned as passed, not copied.
				return (List<String>) collection;
			}
		} catch(Exception ignore) {

		}
		return defaultList;
	}
}
