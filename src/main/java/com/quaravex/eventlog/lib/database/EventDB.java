/*
 * Room database type that exposes EventDao; the static volatile field is a slot for a shared
 * instance, and a write to it is visible across threads.
 */
package com.quaravex.eventlog.lib.database;

import androidx.room.RoomDatabase;

import app.eventdb.EventDao;

public abstract class EventDB extends RoomDatabase {

    public abstract EventDao eventDao();

    public static volatile EventDB instance = null;

}
