/*
 * Also used by BaseInterManager to parse its ad unit string.
 */
package adutil;

import java.util.ArrayList;
import java.util.List;

/**
 * Ad unit ids written as one comma-separated string.
 */
public final class KeywordUtils {
    private KeywordUtils() {
    }

    /** The trimmed, non-empty ids in order; an empty string gives an empty list. */
    public static List<String> split(String keywords) {
        List<String> ids = new ArrayList<>();
        // For example, " a, ,b " gives [a, b]. A null string throws.
        for (String id : keywords.split(",")) {
            if (!id.trim().isEmpty()) {
                ids.add(id.trim());
            }
        }
        return ids;
    }
}
