/*
 * Writes a TrackingEvent as one row of tracking_events. createQuery supplies insert text with 31
 * placeholders in column order, and bind fills them by position from the event's fields. Room
 * compiles the statement once and calls bind before each execution. With INSERT OR REPLACE, a row
 * whose key clashes with an existing row replaces it instead of failing.
 */
package app.eventdb;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;

import com.quaravex.eventlog.lib.models.TrackingEvent;

import androidx.sqlite.db.SupportSQLiteStatement;

public final class EventInsertionAdapter extends EntityInsertionAdapter {

    public EventInsertionAdapter(final RoomDatabase __db) {
        super(__db);
    }

    @Override
    public final String createQuery() {
        // nullif turns a bound eid of 0 into NULL, so an unset eid reaches the table as NULL
        // rather than 0. A nonzero eid such as 5 is written as 5 and, with OR REPLACE, overwrites
        // any row already holding eid 5. The placeholder order must match the bind indexes below,
        // so adding a column means adding it here and in bind at the same position.
        return "INSERT OR REPLACE INTO `tracking_events` (`eid`,`bundleId`,`platform`,`eventTime`,`eventName`,`advertisingId`,`userId`,`experimentId`,`variant`,`screen`,`screenName`,`actionScreen`,`actionType`,`actionName`,`activeDay`,`adPlace`,`adType`,`adEvent`,`adUnitId`,`eventParams`,`note`,`deviceId`,`deviceType`,`deviceBrand`,`deviceModel`,`deviceName`,`osVersion`,`locale`,`appVersion`,`appVersionCode`,`hash`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
    }

    @Override
    public final void bind(final SupportSQLiteStatement statement, final Object o) {
        // The adapter is declared with a raw type, so bind receives Object and casts it. Any
        // argument that is not a TrackingEvent fails here with a ClassCastException.
        final TrackingEvent value = (TrackingEvent) o;
        // eid is always bound at index 1 as a long; the nullif in the query decides whether it is
        // stored as given or as NULL.
        statement.bindLong(1, value.eid);
        // Every text field follows this pattern: a null value is bound explicitly as SQL NULL
        // rather than passed to bindString.
        if (value.bundleId == null) {
            statement.bindNull(2);
        } else {
            statement.bindString(2, value.bundleId);
        }
        if (value.platform == null) {
            statement.bindNull(3);
        } else {
            statement.bindString(3, value.platform);
        }
        // eventTime goes to index 4, the fourth column in the query's list.
        statement.bindLong(4, value.eventTime);
        if (value.eventName == null) {
            statement.bindNull(5);
        } else {
            statement.bindString(5, value.eventName);
        }
        if (value.advertisingId == null) {
            statement.bindNull(6);
        } else {
            statement.bindString(6, value.advertisingId);
        }
        if (value.userId == null) {
            statement.bindNull(7);
        } else {
            statement.bindString(7, value.userId);
        }
        // experimentId and variant are ints widened to long, since the statement binds whole
        // numbers only through bindLong.
        statement.bindLong(8, value.experimentId);
        statement.bindLong(9, value.variant);
        if (value.screen == null) {
            statement.bindNull(10);
        } else {
            statement.bindString(10, value.screen);
        }
        if (value.screenName == null) {
            statement.bindNull(11);
        } else {
            statement.bindString(11, value.screenName);
        }
        if (value.actionScreen == null) {
            statement.bindNull(12);
        } else {
            statement.bindString(12, value.actionScreen);
        }
        if (value.actionType == null) {
            statement.bindNull(13);
        } else {
            statement.bindString(13, value.actionType);
        }
        if (value.actionName == null) {
            statement.bindNull(14);
        } else {
            statement.bindString(14, value.actionName);
        }
        // activeDay sits at index 15, between actionName and adPlace, matching the column list.
        statement.bindLong(15, value.activeDay);
        if (value.adPlace == null) {
            statement.bindNull(16);
        } else {
            statement.bindString(16, value.adPlace);
        }
        if (value.adType == null) {
            statement.bindNull(17);
        } else {
            statement.bindString(17, value.adType);
        }
        if (value.adEvent == null) {
            statement.bindNull(18);
        } else {
            statement.bindString(18, value.adEvent);
        }
        if (value.adUnitId == null) {
            statement.bindNull(19);
        } else {
            statement.bindString(19, value.adUnitId);
        }
        if (value.eventParams == null) {
            statement.bindNull(20);
        } else {
            statement.bindString(20, value.eventParams);
        }
        if (value.note == null) {
            statement.bindNull(21);
        } else {
            statement.bindString(21, value.note);
        }
        if (value.deviceId == null) {
            statement.bindNull(22);
        } else {
            statement.bindString(22, value.deviceId);
        }
        if (value.deviceType == null) {
            statement.bindNull(23);
        } else {
            statement.bindString(23, value.deviceType);
        }
        if (value.deviceBrand == null) {
            statement.bindNull(24);
        } else {
            statement.bindString(24, value.deviceBrand);
        }
        if (value.deviceModel == null) {
            statement.bindNull(25);
        } else {
            statement.bindString(25, value.deviceModel);
        }
        if (value.deviceName == null) {
            statement.bindNull(26);
        } else {
            statement.bindString(26, value.deviceName);
        }
        if (value.osVersion == null) {
            statement.bindNull(27);
        } else {
            statement.bindString(27, value.osVersion);
        }
        if (value.locale == null) {
            statement.bindNull(28);
        } else {
            statement.bindString(28, value.locale);
        }
        if (value.appVersion == null) {
            statement.bindNull(29);
        } else {
            statement.bindString(29, value.appVersion);
        }
        // appVersionCode is bound at index 30 as a widened int.
        statement.bindLong(30, value.appVersionCode);
        if (value.hash == null) {
            statement.bindNull(31);
        } else {
            // hash at index 31 fills the last placeholder, so all 31 positions are bound before
            // Room executes the insert.
            statement.bindString(31, value.hash);
        }
    }
}
