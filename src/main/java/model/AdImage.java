/*
 * Gson fills these fields by name; with no setters, the values come only from parsed JSON.
 */
package model;

/**
 * One picture of a house cross-promotion, with its size (the closest aspect ratio is shown).
 */
public class AdImage {
    private int width;
    private int height;
    private String url;

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    public String getUrl() {
        return url;
    }
}
