/*
 * Shared statement that deletes every row of tracking_events; Room compiles it once and reuses it
 * on each acquire.
 */
package app.eventdb;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class EventDeleteAllAdapter extends SharedSQLiteStatement {

    public EventDeleteAllAdapter(RoomDatabase __db) {
        super(__db);
    }

    @Override
    public final String createQuery() {
        return "DELETE FROM tracking_events";
    }
}
