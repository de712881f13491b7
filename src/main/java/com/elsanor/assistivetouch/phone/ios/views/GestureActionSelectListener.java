/*
 * Built for one tap row and given that row's view. When an action id is picked, it maps the view
 * id to a preference key, finds the action's title resource in the default list, writes both
 * values and asks the activity to refresh its descriptions.
 */
package com.elsanor.assistivetouch.phone.ios.views;

import android.content.Context;
import android.view.View;

import app.ui.TypeSelectListener;

import com.elsanor.assistivetouch.phone.ios.R;

import data.DefaultLists;

import app.model.ActionInfo;

/**
 * The action chosen for a tap row of the main screen: saves the action under the row's gesture
 * key (single_tap, double_tap or long_press, read by the floating button) and its title under
 * mode_<key> (shown as the row's description).
 */
public final class GestureActionSelectListener implements TypeSelectListener {
    public final MainActivity activity;
    public final View view;

    public GestureActionSelectListener(MainActivity activity, View view) {
        this.activity = activity;
        this.view = view;
    }

    @Override
    public final void onTypeSelected(int actionId) {
        // Any view id other than the single-tap and double-tap rows falls through to long_press.
        String key = view.getId() == R.id.single_tap ? "single_tap" : view.getId() == R.id.double_tap ? "double_tap" : "long_press";
        // If no action matches the id, 0 is stored as the title. The loop never breaks, so if ids
        // repeat, the last match wins.
        int titleRes = 0;
        for (ActionInfo info : DefaultLists.getActions()) {
            if (info.getId() == actionId) {
                titleRes = info.getTitleRes();
            }
        }
        activity.getSharedPreferences("sharedpreferences", Context.MODE_PRIVATE).edit()
                .putInt(key, actionId).putInt("mode_" + key, titleRes).apply();
        activity.updateModeDescriptions();
    }
}
