/*
 * Concrete Room database behind MessageDatabase. It creates and checks the message_info table with
 * a unique index on serverId, tracks changes to that table, empties it on demand, and lazily
 * builds one MessageDao per database object. The open helper's delegate creates the schema on
 * first open, records the open handle on every open, and compares the table on disk with the
 * expected layout when validating.
 */
package com.ralrotix.push.database;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

/** Room database holding the message_info table (unique serverId); written as room-compiler would. */
public final class MessageDatabase_Impl extends MessageDatabase {
    /**
     * volatile so the double-checked creation in messageDao() hands a fully built DAO to other
     * threads.
     */
    private volatile MessageDao daoInstance;

    @Override
    protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
        // Delegate(1) is schema version 1, the same as the @Database version; a stored database of
        // another version goes through Room's migration path.
        RoomOpenHelper _openHelper = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
            @Override
            public void createAllTables(SupportSQLiteDatabase _db) {
                _db.execSQL("CREATE TABLE IF NOT EXISTS `message_info` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `serverId` TEXT, `userId` TEXT, `title` TEXT, `content` TEXT, `time` INTEGER NOT NULL, `notifyType` INTEGER NOT NULL, `passThrough` INTEGER NOT NULL, `responseParams` TEXT, `clientStat` INTEGER NOT NULL, `taskId` INTEGER NOT NULL, `iconUrl` TEXT)");
                // This unique index is what makes MessageDao's OR IGNORE insert skip a second
                // message with the same serverId. Several rows with a NULL serverId are still
                // allowed, because SQLite treats NULLs as distinct in unique indexes.
                _db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_message_info_serverId` ON `message_info` (`serverId`)");
                _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // Stores the schema identity hash in row 42 so later opens can tell whether the
                // file matches this schema; it must equal the first hash passed to RoomOpenHelper
                // below.
                _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '6d1f3a0b8f2c4e7a9b5d0c1e2f3a4b5c')");
            }

            @Override
            public void dropAllTables(SupportSQLiteDatabase _db) {
                _db.execSQL("DROP TABLE IF EXISTS `message_info`");
            }

            @Override
            protected void onCreate(SupportSQLiteDatabase _db) {
                // mCallbacks is null when no callbacks were registered; otherwise each callback
                // sees the creation in registration order.
                if (MessageDatabase_Impl.this.mCallbacks != null) {
                    for (int _i = 0; _i < MessageDatabase_Impl.this.mCallbacks.size(); _i++) {
                        MessageDatabase_Impl.this.mCallbacks.get(_i).onCreate(_db);
                    }
                }
            }

            @Override
            public void onOpen(SupportSQLiteDatabase _db) {
                // The open handle is stored before the tracker is set up and callbacks run, so
                // both can use it.
                MessageDatabase_Impl.this.mDatabase = _db;
                MessageDatabase_Impl.this.internalInitInvalidationTracker(_db);
                if (MessageDatabase_Impl.this.mCallbacks != null) {
                    for (int _i = 0; _i < MessageDatabase_Impl.this.mCallbacks.size(); _i++) {
                        MessageDatabase_Impl.this.mCallbacks.get(_i).onOpen(_db);
                    }
                }
            }

            @Override
            public void onPreMigrate(SupportSQLiteDatabase db) {
                // Removes full-text-search sync triggers before a migration runs.
                DBUtil.dropFtsSyncTriggers(db);
            }

            @Override
            public void onPostMigrate(SupportSQLiteDatabase db) {
            }

            @Override
            protected void validateMigration(SupportSQLiteDatabase _db) {
                // Expected layout of message_info: each column's name, SQL type, NOT NULL flag and
                // primary-key position (1 for id, 0 for the rest).
                HashMap<String, TableInfo.Column> _columns = new HashMap<>(12);
                _columns.put("id", new TableInfo.Column("id", "INTEGER", true, 1));
                _columns.put("serverId", new TableInfo.Column("serverId", "TEXT", false, 0));
                _columns.put("userId", new TableInfo.Column("userId", "TEXT", false, 0));
                _columns.put("title", new TableInfo.Column("title", "TEXT", false, 0));
                _columns.put("content", new TableInfo.Column("content", "TEXT", false, 0));
                _columns.put("time", new TableInfo.Column("time", "INTEGER", true, 0));
                _columns.put("notifyType", new TableInfo.Column("notifyType", "INTEGER", true, 0));
                _columns.put("passThrough", new TableInfo.Column("passThrough", "INTEGER", true, 0));
                _columns.put("responseParams", new TableInfo.Column("responseParams", "TEXT", false, 0));
                _columns.put("clientStat", new TableInfo.Column("clientStat", "INTEGER", true, 0));
                _columns.put("taskId", new TableInfo.Column("taskId", "INTEGER", true, 0));
                _columns.put("iconUrl", new TableInfo.Column("iconUrl", "TEXT", false, 0));
                HashSet<TableInfo.Index> _indices = new HashSet<>(1);
                _indices.add(new TableInfo.Index("index_message_info_serverId", true, Arrays.asList("serverId")));
                TableInfo _info = new TableInfo("message_info", _columns, new HashSet<TableInfo.ForeignKey>(0), _indices);
                TableInfo _existing = TableInfo.read(_db, "message_info");
                // Any difference in columns, keys or the serverId index from the table found on
                // disk fails the open with both layouts in the message, rather than running
                // against a mismatched schema.
                if (!_info.equals(_existing)) {
                    throw new IllegalStateException("Migration didn't properly handle message_info(com.ralrotix.push.bean.MessageInfo).\n Expected:\n" + _info + "\n Found:\n" + _existing);
                }
            }
        }, "6d1f3a0b8f2c4e7a9b5d0c1e2f3a4b5c", "a4c2e6f8b0d1e3f5a7c9b2d4f6e8a0c1");
        // The helper is built with the configured factory and database name, so the file name
        // comes from the builder.
        SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context).name(configuration.name).callback(_openHelper).build();
        return configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    }

    @Override
    protected InvalidationTracker createInvalidationTracker() {
        // Only message_info is tracked, with no views or shadow tables, so observers are notified
        // when that table changes.
        return new InvalidationTracker(this, new HashMap<String, String>(0), new HashMap<String, Set<String>>(0), "message_info");
    }

    @Override
    public void clearAllTables() {
        // Wiping and vacuuming are heavy work, so a call from the main thread throws.
        super.assertNotMainThread();
        SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
        try {
            super.beginTransaction();
            _db.execSQL("DELETE FROM `message_info`");
            super.setTransactionSuccessful();
        } finally {
            super.endTransaction();
            // After the delete, a full WAL checkpoint writes logged pages back to the file. VACUUM
            // cannot run inside a transaction, so the file is shrunk only when no outer
            // transaction is open.
            _db.query("PRAGMA wal_checkpoint(FULL)").close();
            if (!_db.inTransaction()) {
                _db.execSQL("VACUUM");
            }
        }
    }

    @Override
    public MessageDao messageDao() {
        // Fast path without locking once the DAO exists; the second null check under the lock
        // stops two threads from building separate DAOs.
        if (this.daoInstance != null) {
            return this.daoInstance;
        }
        synchronized (this) {
            if (this.daoInstance == null) {
                this.daoInstance = new MessageDao_Impl(this);
            }
            return this.daoInstance;
        }
    }
}
