/*
 * MediaAspectRatios gives ALL and NONE the same aspect-ratio value.
 */
package adcore;

/**
 * The media shape a native ad is asked for, or laid out with (NONE: the ad has no media).
 */
public enum AdSizeType {
    ALL, PORTRAIT, LANDSCAPE, NONE
}
