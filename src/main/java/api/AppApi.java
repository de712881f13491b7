/*
 * Retrofit interface: the POST path events is resolved against ApiClient's base URL, and the Gson
 * converter writes the body and reads the reply.
 */
package api;

import com.quaravex.eventlog.lib.models.TrackingEvent;
import com.quaravex.eventlog.lib.models.TrackingResponse;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * The event server's API: one event per request, sent as JSON and answered by a TrackingResponse.
 */
public interface AppApi {
    @POST("events")
    Call<TrackingResponse> sendTrackingEvent(@Body TrackingEvent event);
}
