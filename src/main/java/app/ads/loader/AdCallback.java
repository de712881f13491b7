/*
 * Single no-argument signal that one ad step is over.
 */
package app.ads.loader;

/**
 * One ad step has finished (loaded, failed, shown, dismissed or timed out): the caller goes on.
 */
public interface AdCallback {
    void onComplete();
}
