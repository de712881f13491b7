/*
 * Ignores the result's code and data and recomputes the switch from current state, so it is right
 * whether the user granted the permission or declined.
 */
package com.elsanor.assistivetouch.phone.ios.views;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import app.assistive.Prefs;

import helpers.ServiceChecker;

/**
 * Back on the main screen from a system screen it opened (device admin): the switch shows again
 * whether the button is on and allowed.
 */
public final class SwitchRefreshCallback implements ActivityResultCallback<ActivityResult> {
    public final MainActivity activity;

    public SwitchRefreshCallback(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onActivityResult(ActivityResult result) {
        // The switch is on only when the saved enabled flag is set and the permission check also
        // passes.
        activity.switchViews.setChecked(Prefs.isAssistiveTouchEnabled(activity) && ServiceChecker.hasPermission(activity));
    }
}
