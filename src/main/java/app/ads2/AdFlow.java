/*
 * One-method hook that lets a paused splash step continue.
 */
package app.ads2;

/**
 * A waiting step of the splash goes on (e.g. after the remote config fetch or its timeout).
 */
public interface AdFlow {
    void proceed();
}
