/*
 * Turns a 1-based native style into a 0-based index: style 2 gives 1.
 */
package enums;

/**
 * The native ad styles 1..9 of NativeAdConfig.style, as the index (0..8) the layout choices use.
 */
public final class AdPlacementKind {
    private AdPlacementKind() {
    }

    public static int ordinal(int style) {
        return style - 1;
    }
}
