/*
 * Room database implementation for one tracking_events table at schema version 1. createOpenHelper
 * builds a RoomOpenHelper whose delegate creates, drops, opens and validates the table, then
 * passes it to the configured SQLite open helper factory; Room calls these hooks when the database
 * is created, migrated or opened. The invalidation tracker watches tracking_events, and eventDao
 * lazily creates one EventDaoImpl that all callers share.
 */
package com.quaravex.eventlog.lib.database;

import androidx.annotation.NonNull;
import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import app.eventdb.EventDao;
import app.eventdb.EventDaoImpl;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class EventDB_Impl extends EventDB {
    /**
     * Volatile, so a DAO published under the lock in eventDao is fully visible to threads taking
     * the fast path.
     */
    public volatile EventDaoImpl eventDaoImpl;

    @Override
    public final SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration config) {
        // The delegate's version 1 is the schema version; the two strings after the delegate are
        // the identity hash and the legacy hash, which Room compares with room_master_table on
        // open to detect a schema change.
        RoomOpenHelper openHelper = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(1) {
            @Override
            public final void createAllTables(SupportSQLiteDatabase db) {
                // The column list and NOT NULL flags here must match onValidateSchema exactly, or
                // the next open fails validation.
                db.execSQL("CREATE TABLE IF NOT EXISTS `tracking_events` (`eid` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `bundleId` TEXT, `platform` TEXT, `eventTime` INTEGER NOT NULL, `eventName` TEXT, `advertisingId` TEXT, `userId` TEXT, `experimentId` INTEGER NOT NULL, `variant` INTEGER NOT NULL, `screen` TEXT, `screenName` TEXT, `actionScreen` TEXT, `actionType` TEXT, `actionName` TEXT, `activeDay` INTEGER NOT NULL, `adPlace` TEXT, `adType` TEXT, `adEvent` TEXT, `adUnitId` TEXT, `eventParams` TEXT, `note` TEXT, `deviceId` TEXT, `deviceType` TEXT, `deviceBrand` TEXT, `deviceModel` TEXT, `deviceName` TEXT, `osVersion` TEXT, `locale` TEXT, `appVersion` TEXT, `appVersionCode` INTEGER NOT NULL, `hash` TEXT)");
                db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // Records the same identity hash that is passed to RoomOpenHelper, so later opens
                // recognise this schema.
                db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '99f5323f040a6a2fb92b592403c44f8e')");
            }

            @Override
            public final void dropAllTables(SupportSQLiteDatabase db) {
                // Drops the table, then tells each registered callback that a destructive
                // migration wiped the data.
                db.execSQL("DROP TABLE IF EXISTS `tracking_events`");
                // mCallbacks may be null when no callbacks are registered, so each loop checks it
                // first.
                if (EventDB_Impl.this.mCallbacks != null) {
                    int size = EventDB_Impl.this.mCallbacks.size();

                    for(int i = 0; i < size; ++i) {
                        EventDB_Impl.this.mCallbacks.get(i).onDestructiveMigration(db);
                    }
                }

            }

            @Override
            public final void onCreate(SupportSQLiteDatabase db) {
                if (EventDB_Impl.this.mCallbacks != null) {
                    int size = EventDB_Impl.this.mCallbacks.size();

                    for(int i = 0; i < size; ++i) {
                        // Runs the registered callbacks once, right after createAllTables has
                        // built a new database.
                        EventDB_Impl.this.mCallbacks.get(i).onCreate(db);
                    }
                }

            }

            @Override
            public final void onOpen(SupportSQLiteDatabase db) {
                // Stores the connection before the invalidation tracker and the callbacks run, so
                // they all see the opened database.
                EventDB_Impl.this.mDatabase = db;
                EventDB_Impl.this.internalInitInvalidationTracker(db);
                if (EventDB_Impl.this.mCallbacks != null) {
                    int size = EventDB_Impl.this.mCallbacks.size();

                    for(int i = 0; i < size; ++i) {
                        EventDB_Impl.this.mCallbacks.get(i).onOpen(db);
                    }
                }

            }

            @Override
            public final void onPostMigrate(SupportSQLiteDatabase db) {
            }

            @Override
            public final void onPreMigrate(SupportSQLiteDatabase db) {
                // Removes any FTS sync triggers before a migration runs.
                DBUtil.dropFtsSyncTriggers(db);
            }

            @Override
            public final RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase db) {
                // Holds 31 entries, one for each column in the CREATE TABLE statement.
                HashMap columns = new HashMap(31);
                // The arguments are name, SQL type, NOT NULL, primary key position and default
                // value; eid is the only column at position 1, so it is the sole primary key.
                columns.put("eid", new TableInfo.Column("eid", "INTEGER", true, 1, (String)null, 1));
                columns.put("bundleId", new TableInfo.Column("bundleId", "TEXT", false, 0, (String)null, 1));
                columns.put("platform", new TableInfo.Column("platform", "TEXT", false, 0, (String)null, 1));
                columns.put("eventTime", new TableInfo.Column("eventTime", "INTEGER", true, 0, (String)null, 1));
                columns.put("eventName", new TableInfo.Column("eventName", "TEXT", false, 0, (String)null, 1));
                columns.put("advertisingId", new TableInfo.Column("advertisingId", "TEXT", false, 0, (String)null, 1));
                columns.put("userId", new TableInfo.Column("userId", "TEXT", false, 0, (String)null, 1));
                columns.put("experimentId", new TableInfo.Column("experimentId", "INTEGER", true, 0, (String)null, 1));
                columns.put("variant", new TableInfo.Column("variant", "INTEGER", true, 0, (String)null, 1));
                columns.put("screen", new TableInfo.Column("screen", "TEXT", false, 0, (String)null, 1));
                columns.put("screenName", new TableInfo.Column("screenName", "TEXT", false, 0, (String)null, 1));
                columns.put("actionScreen", new TableInfo.Column("actionScreen", "TEXT", false, 0, (String)null, 1));
                columns.put("actionType", new TableInfo.Column("actionType", "TEXT", false, 0, (String)null, 1));
                columns.put("actionName", new TableInfo.Column("actionName", "TEXT", false, 0, (String)null, 1));
                columns.put("activeDay", new TableInfo.Column("activeDay", "INTEGER", true, 0, (String)null, 1));
                columns.put("adPlace", new TableInfo.Column("adPlace", "TEXT", false, 0, (String)null, 1));
                columns.put("adType", new TableInfo.Column("adType", "TEXT", false, 0, (String)null, 1));
                columns.put("adEvent", new TableInfo.Column("adEvent", "TEXT", false, 0, (String)null, 1));
                columns.put("adUnitId", new TableInfo.Column("adUnitId", "TEXT", false, 0, (String)null, 1));
                columns.put("eventParams", new TableInfo.Column("eventParams", "TEXT", false, 0, (String)null, 1));
                columns.put("note", new TableInfo.Column("note", "TEXT", false, 0, (String)null, 1));
                columns.put("deviceId", new TableInfo.Column("deviceId", "TEXT", false, 0, (String)null, 1));
                columns.put("deviceType", new TableInfo.Column("deviceType", "TEXT", false, 0, (String)null, 1));
                columns.put("deviceBrand", new TableInfo.Column("deviceBrand", "TEXT", false, 0, (String)null, 1));
                columns.put("deviceModel", new TableInfo.Column("deviceModel", "TEXT", false, 0, (String)null, 1));
                columns.put("deviceName", new TableInfo.Column("deviceName", "TEXT", false, 0, (String)null, 1));
                columns.put("osVersion", new TableInfo.Column("osVersion", "TEXT", false, 0, (String)null, 1));
                columns.put("locale", new TableInfo.Column("locale", "TEXT", false, 0, (String)null, 1));
                columns.put("appVersion", new TableInfo.Column("appVersion", "TEXT", false, 0, (String)null, 1));
                columns.put("appVersionCode", new TableInfo.Column("appVersionCode", "INTEGER", true, 0, (String)null, 1));
                columns.put("hash", new TableInfo.Column("hash", "TEXT", false, 0, (String)null, 1));
                // The empty sets mean the table has no foreign keys and no indices.
                TableInfo expected = new TableInfo("tracking_events", columns, new HashSet(0), new HashSet(0));
                // Reads the table as SQLite currently describes it, for comparison with the
                // expected schema.
                TableInfo existing = TableInfo.read(db, "tracking_events");
                // Any mismatch, such as an existing table missing the note column, yields a failed
                // result with both schemas in the message, and Room then refuses to open the
                // database.
                return !expected.equals(existing) ? new RoomOpenHelper.ValidationResult(false, "tracking_events(com.quaravex.eventlog.lib.models.TrackingEvent).\n Expected:\n" + expected + "\n Found:\n" + existing) : new RoomOpenHelper.ValidationResult(true, (String)null);
            }
        }, "99f5323f040a6a2fb92b592403c44f8e", "34e16077ebed2f216dfb16a412251b22");
        // Builds the SQLite helper with the database name and RoomOpenHelper as its callback, so
        // the hooks above fire when the database opens.
        SupportSQLiteOpenHelper.Configuration.Builder builder = SupportSQLiteOpenHelper.Configuration.builder(config.context);
        builder.name(config.name);
        builder.callback(openHelper);
        return config.sqliteOpenHelperFactory.create(builder.build());
    }

    @Override
    @NonNull
    public final InvalidationTracker createInvalidationTracker() {
        HashMap shadowTables = new HashMap(0);
        HashMap viewTables = new HashMap(0);
        // The empty maps mean there are no shadow or view tables, so only writes to
        // tracking_events trigger invalidation.
        return new InvalidationTracker(this, shadowTables, viewTables, "tracking_events");
    }

    @Override
    @NonNull
    public final List<Migration> getAutoMigrations(@NonNull Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> map) {
        // No auto-migrations exist for this single-version schema.
        return Arrays.asList(new Migration[0]);
    }

    @Override
    public final Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
        // Empty, because no auto-migration specs are required.
        return new HashSet();
    }

    @Override
    @NonNull
    public final Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
        HashMap map = new HashMap();
        // EventDao needs no type converters.
        map.put(EventDao.class, Collections.emptyList());
        return map;
    }

    @Override
    public void clearAllTables() {
        // RoomDatabase asks for it; the app itself does not call it.
        getOpenHelper().getWritableDatabase().execSQL("DELETE FROM `tracking_events`");
    }

    @Override
    public EventDao eventDao() {
        // The fast path reads the volatile field without locking once the DAO exists.
        if(eventDaoImpl !=null) return eventDaoImpl;

        synchronized(this) {
            // Checked again inside the lock, so two threads that race past the first check still
            // create only one EventDaoImpl.
            if(eventDaoImpl ==null) {
                eventDaoImpl = new EventDaoImpl(this);
            }

            return eventDaoImpl;
        }
    }
}
