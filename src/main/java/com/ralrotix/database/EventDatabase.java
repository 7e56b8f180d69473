package com.ralrotix.database;

import androidx.room.Database;
import androidx.room.RoomDatabase;

/**
 * tracker_event.db: events kept for a later upload. The Room implementation is EventDatabase_Impl.
 */
@Database(entities = {EventInfo.class}, version = 1, exportSchema = false)
public abstract class EventDatabase extends RoomDatabase {
    public abstract EventInfoDao eventInfoDao();
}
