/*
 * Gives the app one shared entry point to the tracker_event.db Room database. A lazily created
 * singleton opens the database on first use, and its synchronized write methods pass non-null
 * arguments on to EventInfoDao. Writes that go through this object therefore run one at a time.
 */
package com.ralrotix.database;

import androidx.room.Room;

import com.ralrotix.base.utils.ContextUtil;

import java.util.List;

public class EventStore {
    private EventDatabase database;

    private EventStore() {
        initDatabase();
    }

    private void initDatabase() {
        this.database = Room.databaseBuilder(ContextUtil.get().getContext(), EventDatabase.class, "tracker_event.db").build();
    }

    private static class InstanceHolder {
        /**
         * Holder idiom: the JVM creates the instance once, thread-safely, when getInstance first
         * touches InstanceHolder, so the database is not opened until the first call.
         */
        private static EventStore instance = new EventStore();
    }

    public static EventStore getInstance() {
        return InstanceHolder.instance;
    }

    public EventInfoDao getDao() {
        if (this.database == null) {
            initDatabase();
        }
        return this.database.eventInfoDao();
    }

    public synchronized void insert(EventInfo entity) {
        if (entity == null) {
            return;
        }
        EventInfoDao eventInfoDao = getDao();
        if (eventInfoDao != null) {
            eventInfoDao.insertAndReturnId(entity);
        }
    }

    public synchronized void insertAll(List<EventInfo> entities) {
        if (entities == null) {
            return;
        }
        EventInfoDao eventInfoDao = getDao();
        if (eventInfoDao != null) {
            // The list is copied into an array for the varargs DAO call; an empty list arrives as
            // an empty array.
            eventInfoDao.insertAll(entities.toArray(new EventInfo[entities.size()]));
        }
    }

    public synchronized void update(EventInfo entity) {
        if (entity == null) {
            return;
        }
        EventInfoDao eventInfoDao = getDao();
        if (eventInfoDao != null) {
            eventInfoDao.update(entity);
        }
    }

    public synchronized void delete(EventInfo entity) {
        if (entity == null) {
            return;
        }
        EventInfoDao eventInfoDao = getDao();
        if (eventInfoDao != null) {
            eventInfoDao.delete(entity);
        }
    }

    public synchronized void deleteAll() {
        EventInfoDao eventInfoDao = getDao();
        if (eventInfoDao != null) {
            eventInfoDao.deleteAll();
        }
    }
}
