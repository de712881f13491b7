/*
 * Generic one-result callback; T is the loaded ad or the show error.
 */
package app.callbacks;

/**
 * Receives one outcome of an ad step: the loaded ad, or the error of a failed show.
 */
public interface AdFailCallback<T> {
    void onResult(T result);
}
