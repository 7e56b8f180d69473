/*
 * Carries out MessageDao against the Room database. Inserts go through a reusable insertion
 * adapter, both SELECTs share one cursor-to-object mapper, and deletes reuse one shared prepared
 * statement. Each write is wrapped in a transaction so a failure rolls it back, and every method
 * first checks that it is not inside a suspending transaction.
 */
package com.ralrotix.push.database;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.ralrotix.push.bean.MessageInfo;

import java.util.ArrayList;
import java.util.List;

public final class MessageDao_Impl implements MessageDao {
    private final RoomDatabase __db;
    /**
     * Built once in the constructor; it holds the INSERT OR IGNORE SQL and binds a MessageInfo's
     * fields in column order.
     */
    private final EntityInsertionAdapter<MessageInfo> __insertionAdapterOfMessageInfo;
    /**
     * Reused DELETE statement; each acquire must be matched by a release so the statement can be
     * handed out again.
     */
    private final SharedSQLiteStatement __preparedStmtOfDeleteById;

    public MessageDao_Impl(RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfMessageInfo = new EntityInsertionAdapter<MessageInfo>(__db) {
            @Override
            public String createQuery() {
                // nullif(?, 0) turns an id of 0 into NULL, so SQLite assigns the next
                // AUTOINCREMENT id. For example, a new MessageInfo with id 0 gets a fresh row id,
                // while a non-zero id is inserted as given. A clash on id or serverId makes OR
                // IGNORE skip the row.
                return "INSERT OR IGNORE INTO `message_info`(`id`,`serverId`,`userId`,`title`,`content`,`time`,`notifyType`,`passThrough`,`responseParams`,`clientStat`,`taskId`,`iconUrl`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, MessageInfo value) {
                // Placeholders are 1-based and must follow the column list above; reordering
                // either side silently shifts values into the wrong columns.
                stmt.bindLong(1, value.getId());
                // Object fields bind NULL when absent; the primitive fields at placeholders 6, 7,
                // 8, 10 and 11 are always bound as numbers, matching their NOT NULL columns.
                if (value.getServerId() == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.getServerId());
                }
                if (value.getUserId() == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.getUserId());
                }
                if (value.getTitle() == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, value.getTitle());
                }
                if (value.getContent() == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindString(5, value.getContent());
                }
                stmt.bindLong(6, value.getTime());
                stmt.bindLong(7, value.getNotifyType());
                stmt.bindLong(8, value.getPassThrough());
                if (value.getResponseParams() == null) {
                    stmt.bindNull(9);
                } else {
                    stmt.bindString(9, value.getResponseParams());
                }
                stmt.bindLong(10, value.getClientStat());
                stmt.bindLong(11, value.getTaskId());
                if (value.getIconUrl() == null) {
                    stmt.bindNull(12);
                } else {
                    stmt.bindString(12, value.getIconUrl());
                }
            }
        };
        this.__preparedStmtOfDeleteById = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                return "DELETE FROM message_info WHERE id = ?";
            }
        };
    }

    @Override
    public long insert(MessageInfo info) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            // Returns SQLite's insert result: the new row id, or -1 when OR IGNORE skipped the
            // row, such as a second message with the same serverId.
            long _result = __insertionAdapterOfMessageInfo.insertAndReturnId(info);
            // Without marking success, endTransaction would roll the insert back.
            __db.setTransactionSuccessful();
            return _result;
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public MessageInfo queryByServerId(String serverId) {
        // The statement comes from a shared pool; query() gives it back after reading.
        RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM message_info WHERE serverId = ? LIMIT 1", 1);
        // A null serverId binds NULL, and serverId = NULL matches no row, so the result is null.
        if (serverId == null) {
            _statement.bindNull(1);
        } else {
            _statement.bindString(1, serverId);
        }
        List<MessageInfo> _result = query(_statement);
        // LIMIT 1 gives at most one row; an empty list maps to null.
        return _result.isEmpty() ? null : _result.get(0);
    }

    @Override
    public List<MessageInfo> queryByUserId(String userId) {
        RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM message_info WHERE userId = ? OR userId = 'all' ORDER BY time DESC", 1);
        if (userId == null) {
            _statement.bindNull(1);
        } else {
            _statement.bindString(1, userId);
        }
        return query(_statement);
    }

    /**
     * Shared reader for both SELECTs. It maps each row to a MessageInfo by column name, so the
     * result must contain every message_info column, as SELECT * provides; a missing column
     * throws.
     */
    private List<MessageInfo> query(RoomSQLiteQuery _statement) {
        __db.assertNotSuspendingTransaction();
        // The cursor is read directly without copying, so it must stay open until mapping ends.
        Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            // Sized to the row count so the list does not have to grow while filling.
            List<MessageInfo> _result = new ArrayList<>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                MessageInfo _item = new MessageInfo();
                _item.setId(_cursor.getLong(CursorUtil.getColumnIndexOrThrow(_cursor, "id")));
                // getString returns null for a NULL column, so absent text fields come back as
                // null.
                _item.setServerId(_cursor.getString(CursorUtil.getColumnIndexOrThrow(_cursor, "serverId")));
                _item.setUserId(_cursor.getString(CursorUtil.getColumnIndexOrThrow(_cursor, "userId")));
                _item.setTitle(_cursor.getString(CursorUtil.getColumnIndexOrThrow(_cursor, "title")));
                _item.setContent(_cursor.getString(CursorUtil.getColumnIndexOrThrow(_cursor, "content")));
                _item.setTime(_cursor.getLong(CursorUtil.getColumnIndexOrThrow(_cursor, "time")));
                _item.setNotifyType(_cursor.getInt(CursorUtil.getColumnIndexOrThrow(_cursor, "notifyType")));
                _item.setPassThrough(_cursor.getInt(CursorUtil.getColumnIndexOrThrow(_cursor, "passThrough")));
                _item.setResponseParams(_cursor.getString(CursorUtil.getColumnIndexOrThrow(_cursor, "responseParams")));
                _item.setClientStat(_cursor.getInt(CursorUtil.getColumnIndexOrThrow(_cursor, "clientStat")));
                _item.setTaskId(_cursor.getInt(CursorUtil.getColumnIndexOrThrow(_cursor, "taskId")));
                _item.setIconUrl(_cursor.getString(CursorUtil.getColumnIndexOrThrow(_cursor, "iconUrl")));
                _result.add(_item);
            }
            return _result;
        } finally {
            // Closing the cursor and releasing the pooled statement run even if mapping throws, so
            // the statement can be reused.
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public void deleteById(long id) {
        __db.assertNotSuspendingTransaction();
        SupportSQLiteStatement _stmt = __preparedStmtOfDeleteById.acquire();
        _stmt.bindLong(1, id);
        __db.beginTransaction();
        try {
            // Deleting an id that is not stored changes no rows and raises no error.
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            // Released after endTransaction, so the shared statement is returned even when the
            // delete throws.
            __preparedStmtOfDeleteById.release(_stmt);
        }
    }
}
