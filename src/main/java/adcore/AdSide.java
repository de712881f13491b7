/*
 * NativeAdRepository turns LEFT into top-left AdChoices and anything else into top-right.
 */
package adcore;

/**
 * The corner side of a native ad's AdChoices mark.
 */
public enum AdSide {
    LEFT, RIGHT
}
