/*
 * Process-wide holder that opens the Room database once and keeps a LiveData of the stored events.
 * getInstance checks the volatile instance before and inside a lock, so the constructor runs at
 * most once. The constructor checks EventDB.instance the same way before building it, then asks
 * its DAO for the live event list.
 */
package app.eventdb;

import android.content.Context;

import androidx.lifecycle.LiveData;
import androidx.room.Room;

import com.quaravex.eventlog.lib.database.EventDB;
import com.quaravex.eventlog.lib.models.TrackingEvent;

import java.util.List;
import java.util.concurrent.Executor;

import executor.AppExecutors;

/**
 * Singleton that opens the tracking database and keeps the observable list of stored events.
 */
public final class EventRepository {

    public LiveData<List<TrackingEvent>> events;
    public static volatile EventRepository instance;
    public final EventDB database;

    public final Executor executor;

    public EventRepository(Context context) {
        executor = AppExecutors.getInstance().background;
        // lazily build the shared database instance
        if (EventDB.instance == null) {
            synchronized (EventDB.class) {
                if (EventDB.instance == null) {
                    // The application context keeps the database from holding on to a
                    // shorter-lived context. Destructive fallback drops and recreates the tables
                    // when the schema version changes with no migration, so stored events are lost
                    // then.
                    EventDB.instance = Room.databaseBuilder(context.getApplicationContext(), EventDB.class, "tracking_db")
                            .fallbackToDestructiveMigration().build();
                }
            }
        }
        database = EventDB.instance;
        // Created once here; Room runs the query only while the LiveData has active observers.
        events = database.eventDao().getEvents();
    }

    public static EventRepository getInstance(Context context) {
        if (instance == null) {
            synchronized (EventRepository.class) {
                if (instance == null) {
                    instance = new EventRepository(context);
                }
            }
        }
        return instance;
    }
}
