package app.eventdb;

import androidx.lifecycle.m_2;

import com.quaravex.eventlog.lib.models.TrackingEvent;

import java.util.List;

public interface EventDao {

    m_2<List<TrackingEvent>> getEvents();

    void insert(TrackingEvent event);

    /**
     * Implementations match rows by eid alone, so an empty list deletes nothing.
     */
    void delete(List<TrackingEvent> event);

}
