package com.elsanor.assistivetouch.phone.ios.start_page;

import androidx.activity.OnBackPressedCallback;

public final class SplashBackCallback extends OnBackPressedCallback {
    public SplashBackCallback() {
        // Passing true enables the callback immediately, so it captures back presses as soon as it
        // is added.
        super(true);
    }

    // Back presses are ignored on the splash screen
    @Override
    public final void handleOnBackPressed() {
    }
}
