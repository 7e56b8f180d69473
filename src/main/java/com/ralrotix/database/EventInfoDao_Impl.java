/*
 * Maps EventInfo objects to and from event_info rows with prepared SQL. The constructor builds one
 * adapter per kind of write plus a shared DELETE statement, all bound to the given database. Each
 * write method wraps its adapter call in a Room transaction on that database, and getAll reads
 * every row through a cursor into new EventInfo objects. The order of fields in each bind must
 * match the parameter order in its query.
 */
package com.ralrotix.database;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.List;

public final class EventInfoDao_Impl implements EventInfoDao {
    private final EntityDeletionOrUpdateAdapter __deletionAdapterOfEventInfo;
    private final EntityInsertionAdapter __insertionAdapterOfEventInfo;
    private final RoomDatabase __db;
    private final EntityDeletionOrUpdateAdapter __updateAdapterOfEventInfo;
    /**
     * One compiled DELETE statement, reused across calls through acquire and release instead of
     * being prepared each time.
     */
    private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

    public EventInfoDao_Impl(RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfEventInfo = new EntityInsertionAdapter<EventInfo>(__db) {
            @Override // androidx.room.EntityInsertionAdapter
            public String createQuery() {
                // nullif(?, 0) turns an id of 0 into NULL, so SQLite assigns the next
                // AUTOINCREMENT id. For example, an EventInfo with id 0 becomes a new row, and
                // insertAndReturnId gives back its new id. A nonzero id is written as given, and
                // OR ABORT fails the insert if that id already exists.
                return "INSERT OR ABORT INTO `event_info`(`id`,`eventJson`,`extraFieldOne`,`extraFieldTwo`,`status`) VALUES (nullif(?, 0),?,?,?,?)";
            }

            @Override // androidx.room.EntityInsertionAdapter
            public void bind(SupportSQLiteStatement stmt, EventInfo value) {
                // The id and status go through bindLong. Each text field is checked first so that
                // a null is stored as SQL NULL through bindNull rather than passed to bindString.
                stmt.bindLong(1, value.getId());
                if (value.getEventJson() == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.getEventJson());
                }
                if (value.getExtraFieldOne() == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.getExtraFieldOne());
                }
                if (value.getExtraFieldTwo() == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, value.getExtraFieldTwo());
                }
                stmt.bindLong(5, value.getStatus());
            }
        };
        this.__deletionAdapterOfEventInfo = new EntityDeletionOrUpdateAdapter<EventInfo>(__db) {
            @Override // androidx.room.EntityDeletionOrUpdateAdapter
            public String createQuery() {
                return "DELETE FROM `event_info` WHERE `id` = ?";
            }

            @Override // androidx.room.EntityDeletionOrUpdateAdapter
            public void bind(SupportSQLiteStatement stmt, EventInfo value) {
                // Only the primary key is bound, so the other fields of the passed object are
                // ignored, and an id that is not in the table deletes nothing.
                stmt.bindLong(1, value.getId());
            }
        };
        this.__updateAdapterOfEventInfo = new EntityDeletionOrUpdateAdapter<EventInfo>(__db) {
            @Override // androidx.room.EntityDeletionOrUpdateAdapter
            public String createQuery() {
                return "UPDATE OR ABORT `event_info` SET `id` = ?,`eventJson` = ?,`extraFieldOne` = ?,`extraFieldTwo` = ?,`status` = ? WHERE `id` = ?";
            }

            @Override // androidx.room.EntityDeletionOrUpdateAdapter
            public void bind(SupportSQLiteStatement stmt, EventInfo value) {
                stmt.bindLong(1, value.getId());
                if (value.getEventJson() == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.getEventJson());
                }
                if (value.getExtraFieldOne() == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.getExtraFieldOne());
                }
                if (value.getExtraFieldTwo() == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, value.getExtraFieldTwo());
                }
                stmt.bindLong(5, value.getStatus());
                // The sixth parameter is the WHERE id, taken from the same getId as the first, so
                // the id is rewritten to itself; update cannot move a row to a new id, and an
                // unknown id changes nothing.
                stmt.bindLong(6, value.getId());
            }
        };
        this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
            @Override // androidx.room.SharedSQLiteStatement
            public String createQuery() {
                String _query = "DELETE FROM event_info";
                return _query;
            }
        };
    }

    @Override // com.ralrotix.database.EventInfoDao
    public long insertAndReturnId(EventInfo eventInfo) {
        this.__db.assertNotSuspendingTransaction();
        // setTransactionSuccessful runs only if the insert returns, so on an exception the
        // endTransaction in finally rolls the insert back.
        this.__db.beginTransaction();
        try {
            // Returns the SQLite rowid of the new row, which for this INTEGER PRIMARY KEY table
            // equals its id.
            long _result = this.__insertionAdapterOfEventInfo.insertAndReturnId(eventInfo);
            this.__db.setTransactionSuccessful();
            return _result;
        } finally {
            this.__db.endTransaction();
        }
    }

    @Override // com.ralrotix.database.EventInfoDao
    public void insertAll(EventInfo... eventInfos) {
        this.__db.assertNotSuspendingTransaction();
        this.__db.beginTransaction();
        try {
            // Every entity is inserted in the one transaction, so a failure on any of them, such
            // as a duplicate id, rolls back the whole batch.
            this.__insertionAdapterOfEventInfo.insert(eventInfos);
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
        }
    }

    @Override // com.ralrotix.database.EventInfoDao
    public void delete(EventInfo eventInfo) {
        this.__db.assertNotSuspendingTransaction();
        this.__db.beginTransaction();
        try {
            this.__deletionAdapterOfEventInfo.handle(eventInfo);
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
        }
    }

    @Override // com.ralrotix.database.EventInfoDao
    public void update(EventInfo eventInfo) {
        this.__db.assertNotSuspendingTransaction();
        this.__db.beginTransaction();
        try {
            this.__updateAdapterOfEventInfo.handle(eventInfo);
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
        }
    }

    @Override // com.ralrotix.database.EventInfoDao
    public void deleteAll() {
        this.__db.assertNotSuspendingTransaction();
        // The statement is acquired before the transaction and released in finally after it ends,
        // so the shared statement returns to reuse even when the delete throws.
        SupportSQLiteStatement _stmt = this.__preparedStmtOfDeleteAll.acquire();
        this.__db.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
            this.__preparedStmtOfDeleteAll.release(_stmt);
        }
    }

    @Override // com.ralrotix.database.EventInfoDao
    public List<EventInfo> getAll() {
        RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM event_info", 0);
        this.__db.assertNotSuspendingTransaction();
        Cursor _cursor = DBUtil.query(this.__db, _statement, false);
        try {
            // Column indices are looked up once by name so that the loop reads each row by index;
            // a missing column throws instead of reading the wrong data.
            int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            int _cursorIndexOfEventJson = CursorUtil.getColumnIndexOrThrow(_cursor, "eventJson");
            int _cursorIndexOfExtraFieldOne = CursorUtil.getColumnIndexOrThrow(_cursor, "extraFieldOne");
            int _cursorIndexOfExtraFieldTwo = CursorUtil.getColumnIndexOrThrow(_cursor, "extraFieldTwo");
            int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
            // getCount sizes the list ahead of time; an empty table yields an empty list rather
            // than null.
            List<EventInfo> _result = new ArrayList<>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                EventInfo _item = new EventInfo();
                _item.setId(_cursor.getLong(_cursorIndexOfId));
                _item.setEventJson(_cursor.getString(_cursorIndexOfEventJson));
                _item.setExtraFieldOne(_cursor.getString(_cursorIndexOfExtraFieldOne));
                _item.setExtraFieldTwo(_cursor.getString(_cursorIndexOfExtraFieldTwo));
                _item.setStatus(_cursor.getInt(_cursorIndexOfStatus));
                _result.add(_item);
            }
            return _result;
        } finally {
            // The cursor is closed before the pooled query object is released, even when mapping a
            // row throws.
            _cursor.close();
            _statement.release();
        }
    }
}
