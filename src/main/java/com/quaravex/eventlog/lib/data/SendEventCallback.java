package com.quaravex.eventlog.lib.data;

import android.content.Context;
import android.util.Log;

import androidx.annotation.NonNull;

import com.quaravex.eventlog.lib.models.TrackingEvent;
import com.quaravex.eventlog.lib.models.TrackingResponse;

import retrofit.ext.b_2;
import retrofit.ext.d_2;
import retrofit.ext.z_2;

/**
 * Fields must be set before the call is enqueued. Both failure paths store the event locally
 * through cacheEvent.
 */
class SendEventCallback implements d_2<TrackingResponse> {
    public Context context;

    public TrackingEvent event;

    public BaseEvent baseEvent;

    @Override
    public final void a(@NonNull b_2<TrackingResponse> call, @NonNull Throwable error) {
        // The request failed without a response.
        Log.e("BaseEvent", "send event response error: ", error);
        BaseEvent.cacheEvent(this.baseEvent, this.context, this.event);
    }

    @Override
    public final void b(@NonNull b_2<TrackingResponse> call, @NonNull z_2<TrackingResponse> response) {
        TrackingResponse body = (TrackingResponse) response.b;
        // A response with no body is treated as a failure and the event is cached. Only a non-null
        // body counts as delivered.
        if (body != null) {
            Log.i("BaseEvent", "send event response" + response.b);
        } else {
            Log.e("BaseEvent", "send event response" + response.a.d);
            BaseEvent.cacheEvent(this.baseEvent, this.context, this.event);
        }

    }
}
