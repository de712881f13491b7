package app.eventdb;

import androidx.lifecycle.LiveData;

import com.quaravex.eventlog.lib.models.TrackingEvent;

import java.util.List;

public interface EventDao {

    LiveData<List<TrackingEvent>> getEvents();

    /** Every stored event, read at once (off the main thread). */
    List<TrackingEvent> getAllEvents();

    void insert(TrackingEvent event);

    /**
     * Implementations match rows by eid alone, so an empty list deletes nothing.
     */
    void delete(List<TrackingEvent> event);

}
