/*
 * Handles the result of a Retrofit call that sends a TrackingEvent, storing the event locally
 * through BaseEvent.cacheEvent when the send fails or returns no body. All three public fields
 * must be set before the call is enqueued, since both callbacks read them.
 */
package com.quaravex.eventlog.lib.data;

import android.content.Context;
import android.util.Log;

import androidx.annotation.NonNull;

import com.quaravex.eventlog.lib.models.TrackingEvent;
import com.quaravex.eventlog.lib.models.TrackingResponse;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SendEventCallback implements Callback<TrackingResponse> {
    public Context context;

    public TrackingEvent event;

    public BaseEvent baseEvent;

    @Override
    public final void onFailure(@NonNull Call<TrackingResponse> call, @NonNull Throwable error) {
        Log.e("BaseEvent", "send event response error: ", error);
        BaseEvent.cacheEvent(this.baseEvent, this.context, this.event);
    }

    @Override
    public final void onResponse(@NonNull Call<TrackingResponse> call, @NonNull Response<TrackingResponse> response) {
        TrackingResponse body = response.body();
        // Retrofit returns a null body for non-2xx responses, so a 500 lands in the else branch
        // and the event is cached.
        if (body != null) {
            Log.i("BaseEvent", "send event response" + response.body());
        } else {
            Log.e("BaseEvent", "send event response" + response.code());
            BaseEvent.cacheEvent(this.baseEvent, this.context, this.event);
        }

    }
}
