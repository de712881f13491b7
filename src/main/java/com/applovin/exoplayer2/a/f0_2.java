package com.applovin.exoplayer2.a;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import app.assistive.Prefs;

import com.elsanor.assistivetouch.phone.ios.views.MainActivity;

import helpers.ServiceChecker;

/**
 * Back on the main screen from a system screen it opened (device admin): the switch shows again
 * whether the button is on and allowed.
 */
public final class f0_2 implements ActivityResultCallback<ActivityResult> {
    public final MainActivity activity;

    public f0_2(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onActivityResult(ActivityResult result) {
        activity.switchViews.setChecked(Prefs.isAssistiveTouchEnabled(activity) && ServiceChecker.hasPermission(activity));
    }
}
