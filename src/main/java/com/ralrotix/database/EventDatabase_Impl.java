/*
 * Supplies Room with the database behind EventDatabase: it builds the SQLite open helper that
 * creates, checks and opens the single event_info table, registers that table with the
 * invalidation tracker, empties it on request, and hands out one lazily built EventInfoDao_Impl.
 * RoomOpenHelper calls the delegate below: createAllTables for a new file, validateMigration after
 * migration steps, then onOpen. The table SQL, the expected columns in validateMigration and the
 * SQL in EventInfoDao_Impl must stay in step.
 */
package com.ralrotix.database;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

public final class EventDatabase_Impl extends EventDatabase {
    /**
     * Volatile so the unlocked first read in eventInfoDao sees an instance that another thread has
     * fully built.
     */
    private volatile EventInfoDao daoInstance;

    @Override // androidx.room.RoomDatabase
    protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
        RoomOpenHelper _openHelper = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
            @Override // androidx.room.RoomOpenHelper.Delegate
            public void createAllTables(SupportSQLiteDatabase _db) {
                // AUTOINCREMENT keeps SQLite from reusing the ids of deleted rows; status is NOT
                // NULL, while the three text columns accept null.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `event_info` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `eventJson` TEXT, `extraFieldOne` TEXT, `extraFieldTwo` TEXT, `status` INTEGER NOT NULL)");
                _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // INSERT OR REPLACE keeps a single row 42 holding the same hash that is passed to
                // RoomOpenHelper below as the identity hash. RoomOpenHelper compares it on open to
                // tell whether the file matches this schema.
                _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '153f72fce722d7a204f69a56345b4748')");
            }

            @Override // androidx.room.RoomOpenHelper.Delegate
            public void dropAllTables(SupportSQLiteDatabase _db) {
                _db.execSQL("DROP TABLE IF EXISTS `event_info`");
            }

            @Override // androidx.room.RoomOpenHelper.Delegate
            protected void onCreate(SupportSQLiteDatabase _db) {
                // mCallbacks is null when none were registered; otherwise each callback's onCreate
                // runs in list order after the tables exist.
                if (EventDatabase_Impl.this.mCallbacks != null) {
                    int _size = EventDatabase_Impl.this.mCallbacks.size();
                    for (int _i = 0; _i < _size; _i++) {
                        EventDatabase_Impl.this.mCallbacks.get(_i).onCreate(_db);
                    }
                }
            }

            @Override // androidx.room.RoomOpenHelper.Delegate
            public void onOpen(SupportSQLiteDatabase _db) {
                // mDatabase is set first so that the invalidation tracker and any onOpen callback
                // already see the opened database.
                EventDatabase_Impl.this.mDatabase = _db;
                EventDatabase_Impl.this.internalInitInvalidationTracker(_db);
                if (EventDatabase_Impl.this.mCallbacks != null) {
                    int _size = EventDatabase_Impl.this.mCallbacks.size();
                    for (int _i = 0; _i < _size; _i++) {
                        EventDatabase_Impl.this.mCallbacks.get(_i).onOpen(_db);
                    }
                }
            }

            @Override // androidx.room.RoomOpenHelper.Delegate
            public void onPreMigrate(SupportSQLiteDatabase db) {
                DBUtil.dropFtsSyncTriggers(db);
            }

            @Override // androidx.room.RoomOpenHelper.Delegate
            public void onPostMigrate(SupportSQLiteDatabase db) {
            }

            @Override // androidx.room.RoomOpenHelper.Delegate
            protected void validateMigration(SupportSQLiteDatabase _db) {
                // Expected event_info shape: each Column gives the name, the type, the NOT NULL
                // flag and the primary-key position (1 for id, 0 for the rest). No foreign keys or
                // indices are expected.
                HashMap<String, TableInfo.Column> _columnsEventInfo = new HashMap<>(5);
                _columnsEventInfo.put("id", new TableInfo.Column("id", "INTEGER", true, 1));
                _columnsEventInfo.put("eventJson", new TableInfo.Column("eventJson", "TEXT", false, 0));
                _columnsEventInfo.put("extraFieldOne", new TableInfo.Column("extraFieldOne", "TEXT", false, 0));
                _columnsEventInfo.put("extraFieldTwo", new TableInfo.Column("extraFieldTwo", "TEXT", false, 0));
                _columnsEventInfo.put("status", new TableInfo.Column("status", "INTEGER", true, 0));
                HashSet<TableInfo.ForeignKey> _foreignKeysEventInfo = new HashSet<>(0);
                HashSet<TableInfo.Index> _indicesEventInfo = new HashSet<>(0);
                TableInfo _infoEventInfo = new TableInfo("event_info", _columnsEventInfo, _foreignKeysEventInfo, _indicesEventInfo);
                TableInfo _existingEventInfo = TableInfo.read(_db, "event_info");
                // TableInfo.equals compares the columns, foreign keys and indices read from the
                // file. Any difference left by a migration throws here with both shapes, instead
                // of surfacing later in DAO queries.
                if (!_infoEventInfo.equals(_existingEventInfo)) {
                    throw new IllegalStateException("Migration didn't properly handle event_info(com.ralrotix.database.EventInfo).\n Expected:\n" + _infoEventInfo + "\n Found:\n" + _existingEventInfo);
                }
            }
        }, "153f72fce722d7a204f69a56345b4748", "2e777ed09deb4a8056bc8961cf55ff34");
        // Passing _openHelper as the callback routes each create, upgrade and open of the named
        // file through the delegate above.
        SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context).name(configuration.name).callback(_openHelper).build();
        SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
        return _helper;
    }

    @Override // androidx.room.RoomDatabase
    protected InvalidationTracker createInvalidationTracker() {
        HashMap<String, String> _shadowTablesMap = new HashMap<>(0);
        HashMap<String, Set<String>> _viewTables = new HashMap<>(0);
        return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "event_info");
    }

    @Override // androidx.room.RoomDatabase
    public void clearAllTables() {
        super.assertNotMainThread();
        SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
        try {
            super.beginTransaction();
            _db.execSQL("DELETE FROM `event_info`");
            super.setTransactionSuccessful();
        } finally {
            super.endTransaction();
            // A full WAL checkpoint moves the deletions into the main file, and VACUUM then
            // shrinks it. VACUUM cannot run inside a transaction, so it is skipped while an outer
            // one is still open.
            _db.query("PRAGMA wal_checkpoint(FULL)").close();
            if (!_db.inTransaction()) {
                _db.execSQL("VACUUM");
            }
        }
    }

    @Override // com.ralrotix.database.EventDatabase
    public EventInfoDao eventInfoDao() {
        EventInfoDao eventInfoDao;
        // Double-checked locking: the fast path skips the lock once the DAO exists, and the second
        // check inside the lock stops two threads from each building one.
        if (this.daoInstance != null) {
            return this.daoInstance;
        }
        synchronized (this) {
            if (this.daoInstance == null) {
                this.daoInstance = new EventInfoDao_Impl(this);
            }
            eventInfoDao = this.daoInstance;
        }
        return eventInfoDao;
    }
}
