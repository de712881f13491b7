/*
 * Event whose unique key is its own name, so track flags only the first send of each event name.
 */
package com.quaravex.eventlog.lib.data;

import androidx.annotation.NonNull;

import analytics.AnalyticsConfig;

import java.util.Objects;

/**
 * Event in aspect of user watching something
 */
public class ImpressionEvent extends BaseEvent {
    /**
     * eventName stays "" here; a caller must set it, or track logs an error and returns.
     */
    public ImpressionEvent() {
    }

    @NonNull
    @Override
    public final String getUniqueKey() {
        Objects.requireNonNull(AnalyticsConfig.getInstance());
        return eventName;
    }
}
