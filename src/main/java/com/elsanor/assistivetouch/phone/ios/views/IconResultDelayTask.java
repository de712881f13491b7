package com.elsanor.assistivetouch.phone.ios.views;

/**
 * Empty Runnable posted by ActivityIcon 200 ms after an OK code-4 result.
 */
public final class IconResultDelayTask implements Runnable {
    @Override // java.lang.Runnable
    public final void run() {
    }
}
