package com.quaravex.eventlog.lib.database;

import app.task.y_2;

import app.eventdb.EventDao;

public abstract class EventDB extends y_2 {

    public abstract EventDao eventDao();

    /**
     * volatile so a write from one thread is visible to readers on others.
     */
    public static volatile EventDB instance = null;

}
