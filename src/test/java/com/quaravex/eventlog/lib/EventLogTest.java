/*
 * Runs the event log against a local EventServer under Robolectric. setUp clears the EventDB and
 * EventRepository singletons, gives WorkManager one background thread, points
 * ApiClient.BASE_URL_PROPERTY at the server and runs the start-up task to completion.
 * runScheduledSync relies on the sync_events work that this task enqueued. Each test tracks one
 * ActionEvent, then uses waitFor to poll either the server's events or the rows read through
 * onBackground.
 */
package com.quaravex.eventlog.lib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Application;

import androidx.work.Configuration;
import androidx.work.WorkInfo;
import androidx.work.WorkManager;
import androidx.work.testing.WorkManagerTestInitHelper;

import analytics.AnalyticsConfig;
import api.ApiClient;
import app.eventdb.EventRepository;
import app.task.EventLogStartupTask;
import executor.AppExecutors;

import com.quaravex.eventlog.lib.data.ActionEvent;
import com.quaravex.eventlog.lib.database.EventDB;
import com.quaravex.eventlog.lib.models.TrackingEvent;

import eventserver.EventServer;

import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.Executors;
import java.util.concurrent.FutureTask;
import java.util.concurrent.TimeUnit;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The event log: send at once, keep what fails in tracking_db, upload it later with SyncEventWorker. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class EventLogTest {
    private Application app;
    /**
     * Replaced when a test restarts the server; tearDown stops whichever instance is current.
     */
    private EventServer server;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        // a fresh tracking_db: another test's app may have opened one
        EventDB.instance = null;
        EventRepository.instance = null;
        // Work runs off the main thread, as on a device (Room refuses the main thread).
        WorkManagerTestInitHelper.initializeTestWorkManager(app,
                new Configuration.Builder().setExecutor(Executors.newSingleThreadExecutor()).build());
        server = EventServer.start(0);
        System.setProperty(ApiClient.BASE_URL_PROPERTY, server.baseUrl());
        // The Application's start-up task: device identity, run count, upload scheduled.
        onBackground(() -> {
            new EventLogStartupTask(AnalyticsConfig.getInstance(), app, 3).run();
            return null;
        });
    }

    @After
    public void tearDown() {
        server.stop();
        // Closed before the field is cleared, so no open database is left behind when the next
        // setUp nulls it.
        EventDB.instance.close();
        EventDB.instance = null;
        EventRepository.instance = null;
    }

    @Test
    public void trackedEventArrivesWithItsNameParamsAndDevice() throws Exception {
        languageChosen().track(app);

        JSONObject event = new JSONObject(waitFor(() -> server.events().isEmpty() ? null : server.events().get(0)));
        assertEquals("user_action_event", event.getString("event_name"));
        assertEquals("btn_en", event.getString("action_name"));
        // event_params arrives as a JSON string nested in the event, so it is parsed a second
        // time; setUp ran the start-up task once.
        assertEquals("1", new JSONObject(event.getString("event_params")).getString("app_run_count"));
        assertEquals(app.getPackageName(), event.getString("bundle_id"));
        assertFalse(event.getString("device_id").isEmpty());
        assertEquals(0, stored().size());
    }

    @Test
    public void eventIsKeptWhileServerIsDownAndUploadedByTheWorker() throws Exception {
        // With the server stopped the immediate send fails, so the event must be kept as a row.
        server.stop();
        languageChosen().track(app);
        assertEquals("btn_en", waitFor(() -> stored().isEmpty() ? null : stored().get(0).actionName));

        // The new server may not share the old address, so the property is set again before the
        // worker runs.
        server = EventServer.start(0);
        System.setProperty(ApiClient.BASE_URL_PROPERTY, server.baseUrl());
        runScheduledSync();

        assertEquals(1, server.events().size());
        assertEquals(0, stored().size());
    }

    @Test
    public void eventTheServerDoesNotAcknowledgeStaysKept() throws Exception {
        // The server still receives posts but does not acknowledge them; the test expects such an
        // event to stay stored and events() to stay empty.
        server.setAcknowledging(false);
        languageChosen().track(app);
        // Only waits: the list is returned once it is non-empty and then discarded.
        waitFor(() -> stored().isEmpty() ? null : stored());

        // runScheduledSync returns on any finished state, so a failed upload still lets the
        // assertions run.
        runScheduledSync();

        assertEquals(1, stored().size());
        assertEquals(0, server.events().size());
    }

    private static ActionEvent languageChosen() {
        ActionEvent event = new ActionEvent();
        event.bundle.putString("action_screen", "language_scr");
        event.bundle.putString("action_type", "select");
        event.bundle.putString("action_name", "btn_en");
        return event;
    }

    /** Meets the network constraint of the upload the start-up task scheduled, and waits for it. */
    private void runScheduledSync() throws Exception {
        WorkManager workManager = WorkManager.getInstance(app);
        // get(0) expects the start-up task to have enqueued sync_events; the blocking get() waits
        // for WorkManager's answer.
        WorkInfo work = workManager.getWorkInfosForUniqueWork("sync_events").get().get(0);
        WorkManagerTestInitHelper.getTestDriver(app).setAllConstraintsMet(work.getId());
        // isFinished is true for succeeded, failed and cancelled work; null keeps waitFor polling.
        waitFor(() -> workManager.getWorkInfoById(work.getId()).get().getState().isFinished() ? true : null);
    }

    private List<TrackingEvent> stored() throws Exception {
        return onBackground(() -> EventRepository.getInstance(app).database.eventDao().getAllEvents());
    }

    private static <T> T onBackground(Callable<T> call) throws Exception {
        FutureTask<T> task = new FutureTask<>(call);
        AppExecutors.getInstance().background.execute(task);
        // Blocks at most 20 seconds: a timeout throws TimeoutException, and an exception from call
        // arrives wrapped in ExecutionException.
        return task.get(20, TimeUnit.SECONDS);
    }

    /**
     * Polls up to 200 times, 50 ms apart, which is about 10 seconds plus the time of the calls;
     * null means not yet, and an exception from value ends the wait at once.
     */
    private static <T> T waitFor(Callable<T> value) throws Exception {
        for (int i = 0; i < 200; i++) {
            T result = value.call();
            if (result != null) {
                return result;
            }
            Thread.sleep(50);
        }
        throw new AssertionError("timed out");
    }
}
