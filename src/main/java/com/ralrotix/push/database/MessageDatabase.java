package com.ralrotix.push.database;

import android.content.Context;

import androidx.room.Database;
import androidx.room.Room;
import androidx.room.RoomDatabase;

import com.ralrotix.push.bean.MessageInfo;

/** The stored push messages; one open instance per process, opened again after close(). */
@Database(entities = {MessageInfo.class}, version = 1, exportSchema = false)
public abstract class MessageDatabase extends RoomDatabase {
    private static MessageDatabase instance;

    public abstract MessageDao messageDao();

    public static synchronized MessageDatabase getInstance(Context context) {
        if (instance == null || instance.closed) {
            instance = Room.databaseBuilder(context.getApplicationContext(), MessageDatabase.class, "push_message.db").allowMainThreadQueries().build();
        }
        return instance;
    }

    private volatile boolean closed;

    @Override
    public void close() {
        closed = true;
        super.close();
    }

    /** Ends the caller's use after a write; the instance stays open for others. */
    public void release() {
    }
}
