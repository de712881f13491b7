/*
 * Deletes one tracking_events row per entity, matched by eid. The DAO acquires the compiled
 * statement once, binds each event in turn, executes it, then releases it.
 */
package app.eventdb;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.quaravex.eventlog.lib.models.TrackingEvent;

public final class EventDeletionAdapter extends EntityDeletionOrUpdateAdapter<TrackingEvent> {

    public EventDeletionAdapter(final RoomDatabase __db) {
        super(__db);
    }

    @Override
    public final String createQuery() {
        return "DELETE FROM `tracking_events` WHERE `eid` = ?";
    }

    @Override
    public final void bind(SupportSQLiteStatement statement, TrackingEvent value) {
        // Only the key is bound, so a row matches on its eid alone, whatever the event's other
        // fields hold.
        statement.bindLong(1, value.eid);
    }
}
