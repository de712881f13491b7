package com.quaravex.eventlog.lib.database;

import androidx.annotation.NonNull;

import app.task.l_2;
import app.task.z_2;

import app.eventdb.EventDao;
import app.eventdb.EventDaoImpl;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * The table schema appears in three places that must agree: the CREATE TABLE statement, the
 * expected column map in the validation callback, and the hash string inserted into
 * room_master_table and passed to the helper constructor.
 */
public final class EventDB_Impl extends EventDB {
    public volatile EventDaoImpl eventDaoImpl;

    @Override
    public final f2.c_2 f(b2.b_2 config) {
        z_2 openHelper = new z_2(config, new z_2.a_2(1) {
            @Override
            public final void a(f2.b_2 db) {
                g2.c_2 database = (g2.c_2) db;
                // IF NOT EXISTS makes repeated creation harmless. Any column change must also be
                // made in the column map below, or validation fails on open.
                database.B("CREATE TABLE IF NOT EXISTS `tracking_events` (`eid` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `bundleId` TEXT, `platform` TEXT, `eventTime` INTEGER NOT NULL, `eventName` TEXT, `advertisingId` TEXT, `userId` TEXT, `experimentId` INTEGER NOT NULL, `variant` INTEGER NOT NULL, `screen` TEXT, `screenName` TEXT, `actionScreen` TEXT, `actionType` TEXT, `actionName` TEXT, `activeDay` INTEGER NOT NULL, `adPlace` TEXT, `adType` TEXT, `adEvent` TEXT, `adUnitId` TEXT, `eventParams` TEXT, `note` TEXT, `deviceId` TEXT, `deviceType` TEXT, `deviceBrand` TEXT, `deviceModel` TEXT, `deviceName` TEXT, `osVersion` TEXT, `locale` TEXT, `appVersion` TEXT, `appVersionCode` INTEGER NOT NULL, `hash` TEXT)");
                database.B("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // This hash must equal the first string passed to the open helper below. INSERT OR
                // REPLACE on id 42 keeps a single row.
                database.B("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '99f5323f040a6a2fb92b592403c44f8e')");
            }

            @Override
            public final void b(f2.b_2 db) {
                ((g2.c_2) db).B("DROP TABLE IF EXISTS `tracking_events`");
                if (EventDB_Impl.this.g != null) {
                    int size = EventDB_Impl.this.g.size();

                    for(int i = 0; i < size; ++i) {
                        EventDB_Impl.this.g.get(i).getClass();
                    }
                }

            }

            @Override
            public final void c(f2.b_2 db) {
                if (EventDB_Impl.this.g != null) {
                    int size = EventDB_Impl.this.g.size();

                    for(int i = 0; i < size; ++i) {
                        EventDB_Impl.this.g.get(i).getClass();
                    }
                }

            }

            @Override
            public final void d(f2.b_2 db) {
                // Stores the connection before p and the callbacks run, so they all see the opened
                // database.
                EventDB_Impl.this.a_5 = db;
                EventDB_Impl.this.p(db);
                if (EventDB_Impl.this.g != null) {
                    int size = EventDB_Impl.this.g.size();

                    for(int i = 0; i < size; ++i) {
                        EventDB_Impl.this.g.get(i).a(db);
                    }
                }

            }

            @Override
            public final void e() {
            }

            @Override
            public final void f(f2.b_2 db) {
                d2.a_2.a(db);
            }

            @Override
            public final z_2.b_2 g(f2.b_2 db) {
                // Capacity 31 matches the column count in the CREATE TABLE statement.
                HashMap columns = new HashMap(31);
                // Only eid has primary-key position 1. true marks exactly the NOT NULL columns:
                // eid, eventTime, experimentId, variant, activeDay, appVersionCode.
                columns.put("eid", new d2.b_2.a_2("eid", "INTEGER", true, 1, (String)null, 1));
                columns.put("bundleId", new d2.b_2.a_2("bundleId", "TEXT", false, 0, (String)null, 1));
                columns.put("platform", new d2.b_2.a_2("platform", "TEXT", false, 0, (String)null, 1));
                columns.put("eventTime", new d2.b_2.a_2("eventTime", "INTEGER", true, 0, (String)null, 1));
                columns.put("eventName", new d2.b_2.a_2("eventName", "TEXT", false, 0, (String)null, 1));
                columns.put("advertisingId", new d2.b_2.a_2("advertisingId", "TEXT", false, 0, (String)null, 1));
                columns.put("userId", new d2.b_2.a_2("userId", "TEXT", false, 0, (String)null, 1));
                columns.put("experimentId", new d2.b_2.a_2("experimentId", "INTEGER", true, 0, (String)null, 1));
                columns.put("variant", new d2.b_2.a_2("variant", "INTEGER", true, 0, (String)null, 1));
                columns.put("screen", new d2.b_2.a_2("screen", "TEXT", false, 0, (String)null, 1));
                columns.put("screenName", new d2.b_2.a_2("screenName", "TEXT", false, 0, (String)null, 1));
                columns.put("actionScreen", new d2.b_2.a_2("actionScreen", "TEXT", false, 0, (String)null, 1));
                columns.put("actionType", new d2.b_2.a_2("actionType", "TEXT", false, 0, (String)null, 1));
                columns.put("actionName", new d2.b_2.a_2("actionName", "TEXT", false, 0, (String)null, 1));
                columns.put("activeDay", new d2.b_2.a_2("activeDay", "INTEGER", true, 0, (String)null, 1));
                columns.put("adPlace", new d2.b_2.a_2("adPlace", "TEXT", false, 0, (String)null, 1));
                columns.put("adType", new d2.b_2.a_2("adType", "TEXT", false, 0, (String)null, 1));
                columns.put("adEvent", new d2.b_2.a_2("adEvent", "TEXT", false, 0, (String)null, 1));
                columns.put("adUnitId", new d2.b_2.a_2("adUnitId", "TEXT", false, 0, (String)null, 1));
                columns.put("eventParams", new d2.b_2.a_2("eventParams", "TEXT", false, 0, (String)null, 1));
                columns.put("note", new d2.b_2.a_2("note", "TEXT", false, 0, (String)null, 1));
                columns.put("deviceId", new d2.b_2.a_2("deviceId", "TEXT", false, 0, (String)null, 1));
                columns.put("deviceType", new d2.b_2.a_2("deviceType", "TEXT", false, 0, (String)null, 1));
                columns.put("deviceBrand", new d2.b_2.a_2("deviceBrand", "TEXT", false, 0, (String)null, 1));
                columns.put("deviceModel", new d2.b_2.a_2("deviceModel", "TEXT", false, 0, (String)null, 1));
                columns.put("deviceName", new d2.b_2.a_2("deviceName", "TEXT", false, 0, (String)null, 1));
                columns.put("osVersion", new d2.b_2.a_2("osVersion", "TEXT", false, 0, (String)null, 1));
                columns.put("locale", new d2.b_2.a_2("locale", "TEXT", false, 0, (String)null, 1));
                columns.put("appVersion", new d2.b_2.a_2("appVersion", "TEXT", false, 0, (String)null, 1));
                columns.put("appVersionCode", new d2.b_2.a_2("appVersionCode", "INTEGER", true, 0, (String)null, 1));
                columns.put("hash", new d2.b_2.a_2("hash", "TEXT", false, 0, (String)null, 1));
                // No indices or foreign keys are expected, so both sets are empty.
                d2.b_2 expected = new d2.b_2("tracking_events", columns, new HashSet(0), new HashSet(0));
                d2.b_2 existing = d2.b_2.a(db, "tracking_events");
                // Any difference from the found table fails validation, and the message prints
                // both expected and found.
                return !expected.equals(existing) ? new z_2.b_2(false, "tracking_events(com.quaravex.eventlog.lib.models.TrackingEvent).\n Expected:\n" + expected + "\n Found:\n" + existing) : new z_2.b_2(true, (String)null);
            }
        }, "99f5323f040a6a2fb92b592403c44f8e", "34e16077ebed2f216dfb16a412251b22");
        f2.c_2.b_2.a_2 builder = f2.c_2.b_2.a(config.a);
        builder.b = config.b;
        builder.c = openHelper;
        return config.c.a(builder.a());
    }

    @Override
    @NonNull
    public final l_2 e() {
        HashMap shadowTables = new HashMap(0);
        HashMap viewTables = new HashMap(0);
        // tracking_events is the only table registered; there are no shadow or view tables.
        return new l_2(this, shadowTables, viewTables, "tracking_events");
    }

    @Override
    @NonNull
    public final List<c2.a_2> g(@NonNull Map map) {
        return Arrays.asList(new c2.a_2[0]);
    }

    @Override
    public final Set j() {
        return new HashSet();
    }

    @Override
    @NonNull
    public final Map k() {
        HashMap map = new HashMap();
        map.put(EventDao.class, Collections.emptyList());
        return map;
    }

    @Override
    public EventDao eventDao() {
        // The unlocked read returns an already built instance without locking. The locked recheck
        // ensures only one EventDaoImpl is created when threads race.
        if(eventDaoImpl !=null) return eventDaoImpl;

        synchronized(this) {
            if(eventDaoImpl ==null) {
                eventDaoImpl = new EventDaoImpl(this);
            }

            return eventDaoImpl;
        }
    }
}
