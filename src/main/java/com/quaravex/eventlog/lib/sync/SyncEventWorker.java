/*
 * WorkManager job that uploads stored tracking events. doWork loads every event from the
 * repository's DAO, posts them one at a time through the API client, records each one that got a
 * non-null reply body, and then deletes only those from the database. Events that failed stay
 * stored for a later run, and the job reports success in every path that returns.
 */
package com.quaravex.eventlog.lib.sync;

import api.ApiClient;
import api.AppApi;
import app.eventdb.EventRepository;

import android.content.Context;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import com.quaravex.eventlog.lib.models.TrackingEvent;
import com.quaravex.eventlog.lib.models.TrackingResponse;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class SyncEventWorker extends Worker {
    // event repository
    public final EventRepository eventRepository;

    /**
     * constructor
     *
     * @param context         Context
     * @param workerParameter Worker Parameter
     */
    public SyncEventWorker(@NonNull Context context, @NonNull WorkerParameters workerParameter) {
        super(context, workerParameter);
        // The repository comes from a shared getInstance accessor, and doWork reaches its database
        // field directly.
        this.eventRepository = EventRepository.getInstance(context);
    }

    @NonNull
    @Override
    public final Result doWork() {
        // doWork runs on a WorkManager background thread, so this direct database query and the
        // blocking execute() below are allowed.
        List<TrackingEvent> processingData = this.eventRepository.database.eventDao().getAllEvents();
        // no data
        if (processingData == null || processingData.isEmpty()) {
            Log.i("EventDataSource", "no data tracking local");
            return Result.success();
        }
        // send request response tracking data to server
        Log.i("EventDataSource", "start syncTrackingEvents --- " + processingData.size());
        // create api client
        AppApi appApi = ApiClient.getAppApi();
        // processing result
        ArrayList<TrackingEvent> trackingResult = new ArrayList<>();
        // The list is used up from the front, one attempt per event. Example: with 3 events where
        // the second throws IOException, trackingResult holds 2, those are deleted, and the failed
        // one stays for the next run.
        do {
            if (processingData.size() > 0) {
                try {
                    TrackingEvent nextEvent = processingData.get(0);
                    // Any non-null body counts as sent; the response's status and error code are
                    // not checked.
                    TrackingResponse response = appApi.sendTrackingEvent(nextEvent).execute().body();
                    if (response != null)
                        trackingResult.add(nextEvent);
                } catch (IOException e) {
                    // an event that could not be sent is skipped
                }
                // Removing the event outside the try means a failed send is not retried within
                // this run, so the loop always ends.
                processingData.remove(0);
            }
        } while (!processingData.isEmpty());

        // remove sent event
        this.eventRepository.database.eventDao().delete(trackingResult);

        // Success is returned even when some sends failed, so this run is not retried by
        // WorkManager.
        return Result.success();
    }
}
