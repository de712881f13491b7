/*
 * Stores, removes and reads tracking events in the tracking_events table of a Room database.
 * Inserts and deletes run inside a transaction on the shared database and hand the SQL and field
 * binding to the adapters built in the constructor. Both reads use one query builder whose
 * callable maps every cursor row onto a new TrackingEvent. getAllEvents runs that callable once on
 * the calling thread, while getEvents wraps it in a LiveData that the invalidation tracker reruns
 * whenever tracking_events changes.
 */
package app.eventdb;

import static androidx.room.util.CursorUtil.getColumnIndexOrThrow;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.quaravex.eventlog.lib.models.TrackingEvent;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.Callable;

public final class EventDaoImpl implements EventDao {
    /**
     * Every method and adapter works through this database: insert and delete open and close their
     * transactions on it, and getEvents registers its LiveData with its invalidation tracker.
     */
    public final RoomDatabase __db;
    /**
     * Built once per DAO, so repeated inserts reuse the adapter's compiled insert statement
     * instead of compiling it for each event.
     */
    public final EventInsertionAdapter __insertionAdapterOfEventLog;
    /**
     * Also built once per DAO; delete acquires its single prepared statement and rebinds it for
     * each event.
     */
    public final EventDeletionAdapter __deletionAdapterOfEventLog;


    public EventDaoImpl(final RoomDatabase __db) {
        this.__db = __db;
        __insertionAdapterOfEventLog = new EventInsertionAdapter(__db);
        __deletionAdapterOfEventLog = new EventDeletionAdapter(__db);
        new EventDeleteAllAdapter(__db);
    }

    @Override
    public void insert(final TrackingEvent event) {
        // Room's guard against running this blocking transaction while the thread is inside a
        // suspending transaction, which would use a different connection.
        __db.assertNotSuspendingTransaction();
        // The insert runs in its own transaction, so it commits only if setTransactionSuccessful
        // is reached.
        __db.beginTransaction();
        try {
            // The adapter acquires its statement, binds the event's fields, executes the insert
            // and releases the statement.
            __insertionAdapterOfEventLog.insert(event);
            __db.setTransactionSuccessful();
        } finally {
            // Runs even when the insert throws. Without the success mark the transaction rolls
            // back, so a failed insert leaves nothing behind and the transaction is never left
            // open.
            __db.endTransaction();
        }
    }

    @Override
    public void delete(final List<TrackingEvent> event) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            // One statement serves the whole list. For events with eid 3 and 7 it is bound to 3
            // and executed, then rebound to 7 and executed again.
            final SupportSQLiteStatement statement = __deletionAdapterOfEventLog.acquire();
            try {
                // bind each event id and run the delete statement
                final Iterator<TrackingEvent> iterator = event.iterator();
                while (iterator.hasNext()) {
                    __deletionAdapterOfEventLog.bind(statement, iterator.next());
                    // The returned row count is ignored, so an eid with no matching row deletes
                    // nothing and raises no error.
                    statement.executeUpdateDelete();
                }
            } finally {
                // Releasing in finally hands the statement back to the adapter even when an
                // execution throws, so its next acquire can reuse it.
                __deletionAdapterOfEventLog.release(statement);
            }
            // Reached only after every event has been deleted; if the loop throws, the transaction
            // rolls back.
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    /**
     * The false flag runs the query outside a transaction. The LiveData calls the callable when it
     * becomes active and again after each invalidation of tracking_events, so observers receive a
     * freshly built list each time.
     */
    @Override
    public LiveData<List<TrackingEvent>> getEvents() {
        // This must name every table the query reads; the tracker rejects any name it does not
        // hold.
        return __db.getInvalidationTracker().createLiveData(new String[]{"tracking_events"}, false, eventsQuery());
    }

    /**
     * Runs the same callable as getEvents, but once and on the caller's thread, returning a list
     * that does not follow later changes.
     */
    @Override
    public List<TrackingEvent> getAllEvents() {
        try {
            return eventsQuery().call();
        } catch (Exception e) {
            // call() declares Exception while this interface method declares none, so any failure,
            // such as a missing column, reaches the caller unchecked with the cause kept.
            throw new RuntimeException(e);
        }
    }

    /**
     * Each call builds a new query object and a callable that owns it. The callable can be called
     * any number of times, and each call opens and closes its own cursor.
     */
    private Callable<List<TrackingEvent>> eventsQuery() {
        final String _sql = "SELECT * FROM tracking_events";
        // The query takes no bind arguments, hence the count of 0.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        final Callable<List<TrackingEvent>> computeFunction = new Callable<List<TrackingEvent>>() {
            // The query is released when the callable is collected rather than after each call,
            // because a LiveData may run the same callable many times.
            @Override
            protected void finalize() {
                _statement.release();
            }

            @Override
            public List<TrackingEvent> call() throws Exception {
                // The false argument returns the cursor without copying it, and there is no
                // cancellation signal.
                final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
                try {
                    // Column indexes are looked up once by name before the row loop. If any of the
                    // 31 columns is absent, the lookup throws and the whole read fails instead of
                    // returning partial events.
                    final int _cursorIndexOfEid = getColumnIndexOrThrow(_cursor, "eid");
                    final int _cursorIndexOfBundleId = getColumnIndexOrThrow(_cursor, "bundleId");
                    final int _cursorIndexOfPlatform = getColumnIndexOrThrow(_cursor, "platform");
                    final int _cursorIndexOfEventTime = getColumnIndexOrThrow(_cursor, "eventTime");
                    final int _cursorIndexOfEventName = getColumnIndexOrThrow(_cursor, "eventName");
                    final int _cursorIndexOfAdvertisingId = getColumnIndexOrThrow(_cursor, "advertisingId");
                    final int _cursorIndexOfUserId = getColumnIndexOrThrow(_cursor, "userId");
                    final int _cursorIndexOfExperimentId = getColumnIndexOrThrow(_cursor, "experimentId");
                    final int _cursorIndexOfVariant = getColumnIndexOrThrow(_cursor, "variant");
                    final int _cursorIndexOfScreen = getColumnIndexOrThrow(_cursor, "screen");
                    final int _cursorIndexOfScreenName = getColumnIndexOrThrow(_cursor, "screenName");
                    final int _cursorIndexOfActionScreen = getColumnIndexOrThrow(_cursor, "actionScreen");
                    final int _cursorIndexOfActionType = getColumnIndexOrThrow(_cursor, "actionType");
                    final int _cursorIndexOfActionName = getColumnIndexOrThrow(_cursor, "actionName");
                    final int _cursorIndexOfActiveDay = getColumnIndexOrThrow(_cursor, "activeDay");
                    final int _cursorIndexOfAdPlace = getColumnIndexOrThrow(_cursor, "adPlace");
                    final int _cursorIndexOfAdType = getColumnIndexOrThrow(_cursor, "adType");
                    final int _cursorIndexOfAdEvent = getColumnIndexOrThrow(_cursor, "adEvent");
                    final int _cursorIndexOfAdUnitId = getColumnIndexOrThrow(_cursor, "adUnitId");
                    final int _cursorIndexOfEventParams = getColumnIndexOrThrow(_cursor, "eventParams");
                    final int _cursorIndexOfNote = getColumnIndexOrThrow(_cursor, "note");
                    final int _cursorIndexOfDeviceId = getColumnIndexOrThrow(_cursor, "deviceId");
                    final int _cursorIndexOfDeviceType = getColumnIndexOrThrow(_cursor, "deviceType");
                    final int _cursorIndexOfDeviceBrand = getColumnIndexOrThrow(_cursor, "deviceBrand");
                    final int _cursorIndexOfDeviceModel = getColumnIndexOrThrow(_cursor, "deviceModel");
                    final int _cursorIndexOfDeviceName = getColumnIndexOrThrow(_cursor, "deviceName");
                    final int _cursorIndexOfOsVersion = getColumnIndexOrThrow(_cursor, "osVersion");
                    final int _cursorIndexOfLocale = getColumnIndexOrThrow(_cursor, "locale");
                    final int _cursorIndexOfAppVersion = getColumnIndexOrThrow(_cursor, "appVersion");
                    final int _cursorIndexOfAppVersionCode = getColumnIndexOrThrow(_cursor, "appVersionCode");
                    final int _cursorIndexOfHash = getColumnIndexOrThrow(_cursor, "hash");
                    // Sized to the row count, so the list never grows during the loop.
                    final List<TrackingEvent> _result = new ArrayList<TrackingEvent>(_cursor.getCount());
                    // The cursor starts before the first row, so an empty table yields an empty
                    // list, not null.
                    while (_cursor.moveToNext()) {
                        final TrackingEvent _item;
                        _item = new TrackingEvent();
                        // Numeric columns such as eid are read straight into their fields with no
                        // null check, unlike the text columns.
                        _item.eid = _cursor.getInt(_cursorIndexOfEid);
                        // Text columns are checked with isNull first, so a stored NULL comes back
                        // as a null field.
                        if (_cursor.isNull(_cursorIndexOfBundleId)) {
                            _item.bundleId = null;
                        } else {
                            _item.bundleId = _cursor.getString(_cursorIndexOfBundleId);
                        }
                        if (_cursor.isNull(_cursorIndexOfPlatform)) {
                            _item.platform = null;
                        } else {
                            _item.platform = _cursor.getString(_cursorIndexOfPlatform);
                        }
                        // eventTime is the one column read as a long; the other numeric fields are
                        // read as ints.
                        _item.eventTime = _cursor.getLong(_cursorIndexOfEventTime);
                        if (_cursor.isNull(_cursorIndexOfEventName)) {
                            _item.eventName = null;
                        } else {
                            _item.eventName = _cursor.getString(_cursorIndexOfEventName);
                        }
                        if (_cursor.isNull(_cursorIndexOfAdvertisingId)) {
                            _item.advertisingId = null;
                        } else {
                            _item.advertisingId = _cursor.getString(_cursorIndexOfAdvertisingId);
                        }
                        if (_cursor.isNull(_cursorIndexOfUserId)) {
                            _item.userId = null;
                        } else {
                            _item.userId = _cursor.getString(_cursorIndexOfUserId);
                        }
                        // experimentId and variant are read as ints, matching the longs that the
                        // insertion adapter widens them to.
                        _item.experimentId = _cursor.getInt(_cursorIndexOfExperimentId);
                        _item.variant = _cursor.getInt(_cursorIndexOfVariant);
                        if (_cursor.isNull(_cursorIndexOfScreen)) {
                            _item.screen = null;
                        } else {
                            _item.screen = _cursor.getString(_cursorIndexOfScreen);
                        }
                        if (_cursor.isNull(_cursorIndexOfScreenName)) {
                            _item.screenName = null;
                        } else {
                            _item.screenName = _cursor.getString(_cursorIndexOfScreenName);
                        }
                        if (_cursor.isNull(_cursorIndexOfActionScreen)) {
                            _item.actionScreen = null;
                        } else {
                            _item.actionScreen = _cursor.getString(_cursorIndexOfActionScreen);
                        }
                        if (_cursor.isNull(_cursorIndexOfActionType)) {
                            _item.actionType = null;
                        } else {
                            _item.actionType = _cursor.getString(_cursorIndexOfActionType);
                        }
                        if (_cursor.isNull(_cursorIndexOfActionName)) {
                            _item.actionName = null;
                        } else {
                            _item.actionName = _cursor.getString(_cursorIndexOfActionName);
                        }
                        // activeDay is read as an int with no null check, like the other numeric
                        // columns.
                        _item.activeDay = _cursor.getInt(_cursorIndexOfActiveDay);
                        if (_cursor.isNull(_cursorIndexOfAdPlace)) {
                            _item.adPlace = null;
                        } else {
                            _item.adPlace = _cursor.getString(_cursorIndexOfAdPlace);
                        }
                        if (_cursor.isNull(_cursorIndexOfAdType)) {
                            _item.adType = null;
                        } else {
                            _item.adType = _cursor.getString(_cursorIndexOfAdType);
                        }
                        if (_cursor.isNull(_cursorIndexOfAdEvent)) {
                            _item.adEvent = null;
                        } else {
                            _item.adEvent = _cursor.getString(_cursorIndexOfAdEvent);
                        }
                        if (_cursor.isNull(_cursorIndexOfAdUnitId)) {
                            _item.adUnitId = null;
                        } else {
                            _item.adUnitId = _cursor.getString(_cursorIndexOfAdUnitId);
                        }
                        if (_cursor.isNull(_cursorIndexOfEventParams)) {
                            _item.eventParams = null;
                        } else {
                            _item.eventParams = _cursor.getString(_cursorIndexOfEventParams);
                        }
                        if (_cursor.isNull(_cursorIndexOfNote)) {
                            _item.note = null;
                        } else {
                            _item.note = _cursor.getString(_cursorIndexOfNote);
                        }
                        if (_cursor.isNull(_cursorIndexOfDeviceId)) {
                            _item.deviceId = null;
                        } else {
                            _item.deviceId = _cursor.getString(_cursorIndexOfDeviceId);
                        }
                        if (_cursor.isNull(_cursorIndexOfDeviceType)) {
                            _item.deviceType = null;
                        } else {
                            _item.deviceType = _cursor.getString(_cursorIndexOfDeviceType);
                        }
                        if (_cursor.isNull(_cursorIndexOfDeviceBrand)) {
                            _item.deviceBrand = null;
                        } else {
                            _item.deviceBrand = _cursor.getString(_cursorIndexOfDeviceBrand);
                        }
                        if (_cursor.isNull(_cursorIndexOfDeviceModel)) {
                            _item.deviceModel = null;
                        } else {
                            _item.deviceModel = _cursor.getString(_cursorIndexOfDeviceModel);
                        }
                        if (_cursor.isNull(_cursorIndexOfDeviceName)) {
                            _item.deviceName = null;
                        } else {
                            _item.deviceName = _cursor.getString(_cursorIndexOfDeviceName);
                        }
                        if (_cursor.isNull(_cursorIndexOfOsVersion)) {
                            _item.osVersion = null;
                        } else {
                            _item.osVersion = _cursor.getString(_cursorIndexOfOsVersion);
                        }
                        if (_cursor.isNull(_cursorIndexOfLocale)) {
                            _item.locale = null;
                        } else {
                            _item.locale = _cursor.getString(_cursorIndexOfLocale);
                        }
                        if (_cursor.isNull(_cursorIndexOfAppVersion)) {
                            _item.appVersion = null;
                        } else {
                            _item.appVersion = _cursor.getString(_cursorIndexOfAppVersion);
                        }
                        // appVersionCode is read as an int, like the other numeric fields apart
                        // from eventTime.
                        _item.appVersionCode = _cursor.getInt(_cursorIndexOfAppVersionCode);
                        // hash is the last of the 31 columns; each one read here has a matching
                        // placeholder in the insertion adapter.
                        if (_cursor.isNull(_cursorIndexOfHash)) {
                            _item.hash = null;
                        } else {
                            _item.hash = _cursor.getString(_cursorIndexOfHash);
                        }
                        // Rows are added in cursor order, and the query has no ORDER BY.
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    // Closed in finally, so the cursor is released even when an index lookup or a
                    // read throws.
                    _cursor.close();
                }
            }
        };
        return computeFunction;
    }
}
