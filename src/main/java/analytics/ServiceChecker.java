package analytics;

/**
 * The result of the ads SDK's initialisation: true when ads can load.
 */
public interface ServiceChecker {
    void onResult(boolean success);
}
