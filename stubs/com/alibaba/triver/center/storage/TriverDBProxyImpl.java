package com.alibaba.triver.center.storage;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.LinkedHashMap;
import java.util.Map;

/** Stand-in for the Triver mini-app SDK (not served by any registry): the mini-app info database over SQLite (tables cached_app_info2 and cached_plugin_info). */
public class TriverDBProxyImpl extends SQLiteOpenHelper implements TriverDBProxy {
    private final SQLiteDatabase db;

    public TriverDBProxyImpl(Context context) {
        super(context, "triver.db", null, 1);
        db = getWritableDatabase();
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE cached_app_info2 (appId TEXT PRIMARY KEY, version TEXT, lastRequestTimeStamp INTEGER)");
        db.execSQL("CREATE TABLE cached_plugin_info (pluginId TEXT PRIMARY KEY, version TEXT, lastRequestTimeStamp INTEGER)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    @Override
    public boolean isReady() {
        return db.isOpen();
    }

    @Override
    public Map<String, AppInfoDao> querySQL(String sql) {
        Map<String, AppInfoDao> result = new LinkedHashMap<>();
        try (Cursor c = db.rawQuery(sql, null)) {
            while (c.moveToNext()) {
                AppInfoDao dao = new AppInfoDao(c.getString(c.getColumnIndex("appId")), c.getString(c.getColumnIndex("version")),
                        c.getLong(c.getColumnIndex("lastRequestTimeStamp")));
                result.put(dao.appId, dao);
            }
        }
        return result;
    }

    @Override
    public void execSQL(String sql) {
        db.execSQL(sql);
    }

    @Override
    public void insertOrUpdate(AppInfoDao info) {
        ContentValues values = new ContentValues();
        values.put("appId", info.appId);
        values.put("version", info.version);
        values.put("lastRequestTimeStamp", info.lastRequestTimeStamp);
        db.insertWithOnConflict("cached_app_info2", null, values, SQLiteDatabase.CONFLICT_REPLACE);
    }
}
