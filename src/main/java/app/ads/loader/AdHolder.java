/*
 * One query: whether this holder's ad is on screen now.
 */
package app.ads.loader;

/**
 * An ad manager kept in InterstitialManager.adCache; the resume ad waits while any of them shows.
 */
public interface AdHolder {
    boolean isAdShowing();
}
