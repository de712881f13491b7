/*
 * Hands out one Retrofit-built AppApi, cached together with the base URL it was built from and
 * rebuilt when the system property's value changes. Reading and rebuilding are synchronized on the
 * class, so concurrent callers never build two clients at once. Callers must set the property
 * before the first call, or getAppApi throws.
 */
package api;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Builds the event server's client. The server's base URL is a setting, the system property
 * {@value #BASE_URL_PROPERTY} (for example "http://host:port/"); while it is not set, no event can
 * be sent.
 */
public final class ApiClient {
    public static final String BASE_URL_PROPERTY = "eventlog.server.url";

    private static AppApi appApi;
    private static String appApiUrl;

    public static synchronized AppApi getAppApi() {
        String baseUrl = System.getProperty(BASE_URL_PROPERTY);
        if (baseUrl == null) {
            throw new IllegalStateException("No event server set: system property " + BASE_URL_PROPERTY);
        }
        // The client is built again when the setting changes.
        if (appApi == null || !baseUrl.equals(appApiUrl)) {
            appApi = new Retrofit.Builder()
                    .baseUrl(baseUrl)
                    .addConverterFactory(GsonConverterFactory.create())
                    .build()
                    .create(AppApi.class);
            appApiUrl = baseUrl;
        }
        return appApi;
    }
}
