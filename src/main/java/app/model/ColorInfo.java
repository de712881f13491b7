/*
 * Keeps the varargs array as passed, and getColors returns that same array object.
 */
package app.model;

/**
 * A solid colour (one entry) or the colours of a top-left to bottom-right gradient, stored with Gson.
 */
public final class ColorInfo {
    public int[] colors;

    public ColorInfo(int... colors) {
        this.colors = colors;
    }

    public int[] getColors() {
        return colors;
    }
}
