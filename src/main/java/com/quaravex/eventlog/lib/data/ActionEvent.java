/*
 * Tracks a user action under the fixed event name user_action_event and flags the first send of
 * each pair of screen and action name.
 */
package com.quaravex.eventlog.lib.data;

import androidx.annotation.NonNull;

import analytics.AnalyticsConfig;

import java.util.Objects;

public class ActionEvent extends BaseEvent {
    private static final String ACTION_SCREEN_PARAM = "action_screen";

    private static final String ACTION_TYPE_PARAM = "action_type";

    private static final String ACTION_NAME_PARAM = "action_name";

    public ActionEvent() {
        this.eventName = "user_action_event";
    }

    @NonNull
    @Override
    public final String getUniqueKey() {
        Objects.requireNonNull(AnalyticsConfig.getInstance());
        // The key is action_screen|action_name, with "null" for a missing value: screen "home" and
        // no name give "home|null". The line above throws NullPointerException if no
        // AnalyticsConfig exists.
        return bundle.getString(ACTION_SCREEN_PARAM, "null") +
                "|" +
                bundle.getString(ACTION_NAME_PARAM, "null");
    }
}
