package remote;

/**
 * Keeps the process's remote config; the Application sets it at start.
 */
public final class RemoteConfigHolder {
    public static RemoteConfigHolder instance;
    public Object config;
}
