package com.elsanor.assistivetouch.phone.ios.views;

/**
 * Empty Runnable posted by MainActivity 200 ms after an OK code-4 result.
 */
public final class ResultDelayTask implements Runnable {
    @Override // java.lang.Runnable
    public final void run() {
    }
}
