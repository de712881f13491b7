package app.eventdb;

import app.task.d_2;
import app.task.y_2;

import com.quaravex.eventlog.lib.models.TrackingEvent;

public final class EventDeletionAdapter extends d_2<TrackingEvent> {

    public EventDeletionAdapter(final y_2 __db) {
        super(__db);
    }

    @Override
    public final String b() {
        // This matches on eid alone. An eid missing from the table deletes nothing.
        return "DELETE FROM `tracking_events` WHERE `eid` = ?";
    }
}
