package app.eventdb;

import static g3.l0_2.d;

import android.database.Cursor;

import androidx.lifecycle.m_2;

import app.task.a0_2;
import app.task.c0_2;
import app.task.h_2;
import app.task.l_2;
import app.task.y_2;

import com.quaravex.eventlog.lib.models.TrackingEvent;

import d2.a_2;

import f2.f_2;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.Callable;

/**
 * Maps the tracking_events table to TrackingEvent objects, column by column, by name.
 */
public final class EventDaoImpl implements EventDao {
    public final y_2 __db;
    public final EventInsertionAdapter __insertionAdapterOfEventLog;
    public final EventDeletionAdapter __deletionAdapterOfEventLog;


    public EventDaoImpl(final y_2 __db) {
        this.__db = __db;
        __insertionAdapterOfEventLog = new EventInsertionAdapter(__db);
        __deletionAdapterOfEventLog = new EventDeletionAdapter(__db);
        new EventDeleteAllAdapter(__db);
    }

    /**
     * The call after the adapter is reached only if inserting did not throw. The finally call runs
     * on every path, even after a failure.
     */
    @Override
    public void insert(final TrackingEvent event) {
        __db.b();
        __db.c();
        try {
            __insertionAdapterOfEventLog.e(event);
            __db.s();
        } finally {
            __db.o();
        }
    }

    /**
     * Every event reuses one statement, bound afresh with each eid. A list with duplicates or
     * unknown eids simply finds no row for the extras. An empty list skips the loop but still
     * reaches the call after it.
     */
    @Override
    public void delete(final List<TrackingEvent> event) {
        __db.b();
        __db.c();
        try {
            final f_2 statement = __deletionAdapterOfEventLog.a();
            try {
                // bind each event id and run the delete statement
                final Iterator<TrackingEvent> iterator = event.iterator();
                while (iterator.hasNext()) {
                    // Position 1 is the single placeholder in the DELETE, so no field of the event
                    // except eid matters.
                    statement.s(1, iterator.next().eid);
                    statement.C();
                }
            } finally {
                // This runs on every way out of the loop, including a failed bind or execution, or
                // a null list failing at iterator().
                __deletionAdapterOfEventLog.c(statement);
            }
            // Reached only when every delete in the loop completed without throwing. The finally
            // call below runs on all paths.
            __db.s();
        } finally {
            __db.o();
        }
    }


    @Override
    public m_2<List<TrackingEvent>> getEvents() {
        // There is no ORDER BY, so callers must not rely on the order of the returned list.
        final String _sql = "SELECT * FROM tracking_events";
        final a0_2 _statement = a0_2.c(_sql, 0);
        final l_2 tracker = __db.e;
        // This must name every table the query reads. The check below rejects any name the tracker
        // does not hold.
        final String[] tableNames = new String[]{"tracking_events"};
        final Callable<List<TrackingEvent>> computeFunction = new Callable<List<TrackingEvent>>() {
            // The query statement is reused each time call() runs, so it is released only when
            // this callable is collected.
            @Override
            protected void finalize() {
                _statement.release();
            }

            @Override
            public List<TrackingEvent> call() throws Exception {
                // The cursor is closed in the finally below even if reading a column throws
                // partway through a row.
                final Cursor _cursor = a_2.b(__db, _statement);
                try {
                    // All columns are resolved once, before the row loop, so no row repeats the
                    // name lookups.
                    final int _cursorIndexOfEid = d(_cursor, "eid");
                    final int _cursorIndexOfBundleId = d(_cursor, "bundleId");
                    final int _cursorIndexOfPlatform = d(_cursor, "platform");
                    final int _cursorIndexOfEventTime = d(_cursor, "eventTime");
                    final int _cursorIndexOfEventName = d(_cursor, "eventName");
                    final int _cursorIndexOfAdvertisingId = d(_cursor, "advertisingId");
                    final int _cursorIndexOfUserId = d(_cursor, "userId");
                    final int _cursorIndexOfExperimentId = d(_cursor, "experimentId");
                    final int _cursorIndexOfVariant = d(_cursor, "variant");
                    final int _cursorIndexOfScreen = d(_cursor, "screen");
                    final int _cursorIndexOfScreenName = d(_cursor, "screenName");
                    final int _cursorIndexOfActionScreen = d(_cursor, "actionScreen");
                    final int _cursorIndexOfActionType = d(_cursor, "actionType");
                    final int _cursorIndexOfActionName = d(_cursor, "actionName");
                    final int _cursorIndexOfActiveDay = d(_cursor, "activeDay");
                    final int _cursorIndexOfAdPlace = d(_cursor, "adPlace");
                    final int _cursorIndexOfAdType = d(_cursor, "adType");
                    final int _cursorIndexOfAdEvent = d(_cursor, "adEvent");
                    final int _cursorIndexOfAdUnitId = d(_cursor, "adUnitId");
                    final int _cursorIndexOfEventParams = d(_cursor, "eventParams");
                    final int _cursorIndexOfNote = d(_cursor, "note");
                    final int _cursorIndexOfDeviceId = d(_cursor, "deviceId");
                    final int _cursorIndexOfDeviceType = d(_cursor, "deviceType");
                    final int _cursorIndexOfDeviceBrand = d(_cursor, "deviceBrand");
                    final int _cursorIndexOfDeviceModel = d(_cursor, "deviceModel");
                    final int _cursorIndexOfDeviceName = d(_cursor, "deviceName");
                    final int _cursorIndexOfOsVersion = d(_cursor, "osVersion");
                    final int _cursorIndexOfLocale = d(_cursor, "locale");
                    final int _cursorIndexOfAppVersion = d(_cursor, "appVersion");
                    final int _cursorIndexOfAppVersionCode = d(_cursor, "appVersionCode");
                    final int _cursorIndexOfHash = d(_cursor, "hash");
                    // Sized to the row count up front. An empty table yields an empty list, never
                    // null.
                    final List<TrackingEvent> _result = new ArrayList<TrackingEvent>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        final TrackingEvent _item;
                        _item = new TrackingEvent();
                        // The numeric columns (eid, eventTime, experimentId, variant, activeDay,
                        // appVersionCode) are read with no null check. Each text column keeps a
                        // stored NULL as Java null.
                        _item.eid = _cursor.getInt(_cursorIndexOfEid);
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
                        // eventTime is read as a long, so 64-bit timestamps keep their full range.
                        // The other numeric columns go through getInt.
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
                        _item.appVersionCode = _cursor.getInt(_cursorIndexOfAppVersionCode);
                        if (_cursor.isNull(_cursorIndexOfHash)) {
                            _item.hash = null;
                        } else {
                            _item.hash = _cursor.getString(_cursorIndexOfHash);
                        }
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    _cursor.close();
                }
            }
        };
        final h_2 container = tracker.j;
        final String[] resolvedTableNames = tracker.d(tableNames);
        // every observed table must be known to the tracker
        for (String tableName : resolvedTableNames) {
            final Map tableIds = tracker.d;
            if (!tableIds.containsKey(tableName.toLowerCase(Locale.US))) {
                throw new IllegalArgumentException("There is no table with name " + tableName);
            }
        }
        return new c0_2<>(container.a, container, computeFunction, resolvedTableNames);
    }
}
