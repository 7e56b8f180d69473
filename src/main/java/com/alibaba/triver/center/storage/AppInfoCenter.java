package com.alibaba.triver.center.storage;

import android.text.TextUtils;
import android.util.LruCache;

import androidx.annotation.WorkerThread;

import com.alibaba.ariver.kernel.common.RVProxy;
import com.alibaba.ariver.kernel.common.utils.RVLogger;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.triver.center.AcceleratorConfig;
import com.alibaba.triver.kit.api.utils.SPUtils;

import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * 大部分操作在worker线程中执行
 */
public class AppInfoCenter {
    private static final String LOG_TAG = "AriverTriver:AppInfoCenter";
    private static AppInfoCenter instance;
    private AcceleratorConfig acceleratorConfig;
    /**
     * Static and shared by every caller. It is keyed by appId only, so it holds at most one
     * version per app and at most 10 apps at a time.
     */
    private static LruCache<String, AppInfoDao> appInfoCache = new LruCache<>(10);

    private AppInfoCenter() {
    }

    public static AppInfoCenter getInstance() {
        if (instance == null) {
            instance = new AppInfoCenter();
        }
        return instance;
    }

    @WorkerThread
    public AppInfoDao queryAppInfo(String appId, String version) {
        // An empty version or "*" means any version. Only a concrete version must match the stored
        // one exactly.
        boolean queryVersion = !TextUtils.isEmpty(version) && !"*".equals(version);
        try {
            AppInfoDao appInfoDao = appInfoCache.get(appId);
            if (appInfoDao != null) {
                // A RAM entry for a different version is not returned. The lookup falls through to
                // the database instead.
                if (queryVersion && !version.equals(appInfoDao.version)) {
                    // version mismatch: fall through to the database
                } else {
                    RVLogger.d(LOG_TAG, appId + " hit RAMCache");
                    return appInfoDao;
                }
            }
            TriverDBProxy dbProxy = RVProxy.get(TriverDBProxy.class);
            if (dbProxy.isReady()) {
                // Both values pass through escapeSql so a quote inside an id cannot end the string
                // literal.
                String sql = "SELECT * FROM cached_app_info2 WHERE appId='" + escapeSql(appId) + "'";
                if (queryVersion) {
                    sql = "SELECT * FROM cached_app_info2 WHERE appId='" + escapeSql(appId) + "'" + " AND version='" + escapeSql(version) + "'";
                }
                Map<String, AppInfoDao> appInfoDaoMap = dbProxy.querySQL(sql);
                // The result map is keyed by appId. If it is null, the RAM entry found above, if
                // any, is kept and checked again below.
                appInfoDao = appInfoDaoMap != null ? appInfoDaoMap.get(appId) : appInfoDao;
                if (appInfoDao != null) {
                    // The row replaces the RAM entry even when its version does not match. In that
                    // case the method still returns null.
                    appInfoCache.put(appId, appInfoDao);
                    if (queryVersion && !version.equals(appInfoDao.version)) {
                        RVLogger.d(LOG_TAG, appId + " don't hit DBCache, version is different!");
                    } else {
                        RVLogger.d(LOG_TAG, appId + " hit DBCache");
                        return appInfoDao;
                    }

                }
            }
        } catch (Exception e) {
            RVLogger.e(LOG_TAG, "selectInfoById error", e);
        }
        // Null means no match, a database that is not ready, or an exception.
        return null;
    }

    @WorkerThread
    public Map<String, AppInfoDao> queryAllAppInfos() {
        try {
            TriverDBProxy dbProxy = RVProxy.get(TriverDBProxy.class);
            if (dbProxy.isReady()) {
                return dbProxy.querySQL("SELECT * FROM cached_app_info2");
            }
        } catch (Exception e) {
            RVLogger.e(LOG_TAG, "selectAll error", e);
        }
        return null;
    }

    @WorkerThread
    public void deleteByIds(Set<String> appIds) {
        try {
            // deleteById catches its own errors, so one failing id does not stop the rest. The
            // outer catch covers a null set.
            for (String appId : appIds) {
                deleteById(appId);
            }
        } catch (Exception e) {
            RVLogger.e(LOG_TAG, "deleteByIds error", e);
        }
    }

    @WorkerThread
    public void deleteById(String appId) {
        // The RAM entry is dropped before the readiness check, so it is removed even when the
        // database is not ready.
        appInfoCache.remove(appId);
        try {
            TriverDBProxy dbProxy = RVProxy.get(TriverDBProxy.class);
            if (dbProxy.isReady()) {
                dbProxy.execSQL("DELETE FROM cached_app_info2 WHERE appId='" + escapeSql(appId) + "'");
            }
        } catch (Exception e) {
            RVLogger.e(LOG_TAG, "deleteById error", e);
        }
    }

    @WorkerThread
    public void insertOrUpdateInfo(AppInfoDao info) {
        try {
            TriverDBProxy dbProxy = RVProxy.get(TriverDBProxy.class);
            if(dbProxy.isReady()) {
                saveAppInfo(info);
            }
        } catch (Exception e) {
            RVLogger.e(LOG_TAG, "insertOrUpdateInfo error", e);
        }
    }

    @WorkerThread
    public void insertOrUpdateInfos(List<AppInfoDao> infos) {
        try {
            TriverDBProxy dbProxy = RVProxy.get(TriverDBProxy.class);
            if(dbProxy.isReady()) {
                for (AppInfoDao info : infos) {
                    saveAppInfo(info);
                }
            }
        } catch (Exception e) {
            RVLogger.e(LOG_TAG, "insertOrUpdateInfos error", e);
        }
    }

    @WorkerThread
    public void clearExpiredExcept(long dayInMills, List<String> appIdsInCache) {
        try {
            TriverDBProxy dbProxy = RVProxy.get(TriverDBProxy.class);
            if (dbProxy.isReady()) {
                StringBuilder appIDBuilder = new StringBuilder();
                if (appIdsInCache != null) {
                    Iterator<String> iterator = appIdsInCache.iterator();
                    while (iterator.hasNext()) {
                        // This builds a quoted, comma-separated list. For example, ids a and it's
                        // become 'a','it''s'.
                        appIDBuilder.append("'").append(escapeSql(iterator.next())).append("'");
                        if (iterator.hasNext()) {
                            appIDBuilder.append(",");
                        }
                    }
                }
                appInfoCache.evictAll();
                long now = System.currentTimeMillis();
                // The cutoff is now minus dayInMills. With dayInMills 86400000, rows not requested
                // in the last 24 hours are deleted, except the listed ids.
                dbProxy.execSQL("DELETE FROM cached_app_info2 WHERE lastRequestTimeStamp < " + (now - dayInMills) + " AND appId NOT IN (" + appIDBuilder.toString() + ")");
            }
        } catch (Exception e) {
            RVLogger.e(LOG_TAG, "clearUnusedExcept error", e);
        }
    }

    @WorkerThread
    public AcceleratorConfig getAcceleratorConfig() {
        // Only a config set through setAcceleratorConfig is held in memory. A value read from
        // preferences is parsed again on each call.
        if (null != acceleratorConfig) {
            return acceleratorConfig;
        }
        try {
            String configJson = SPUtils.readString("accelerator_config", null);
            if (!TextUtils.isEmpty(configJson)) {
                return JSONObject.parseObject(configJson, AcceleratorConfig.class);
            }
        } catch (Exception e) {
            RVLogger.e(LOG_TAG, "getConfig errorr", e);
        }
        return null;
    }

    @WorkerThread
    public void setAcceleratorConfig(AcceleratorConfig config) {
        // The field is assigned before the write, so the in-memory value holds even if saving to
        // preferences fails.
        this.acceleratorConfig = config;
        try {
            SPUtils.writeString("accelerator_config", JSONObject.toJSONString(config));
        } catch (Exception e) {
            RVLogger.e(LOG_TAG, "saveConfig error", e);
        }
    }

    @WorkerThread
    public void clearUnusedAppInfos(List<String> usedAppIds) {
        try {
            if (appInfoCache != null) {
                // The whole RAM cache is emptied, including used apps, so later queries reload
                // from the database.
                appInfoCache.evictAll();
            }
            TriverDBProxy dbProxy = RVProxy.get(TriverDBProxy.class);
            if (dbProxy.isReady()) {
                StringBuilder builder = new StringBuilder();
                if (usedAppIds != null) {
                    Iterator<String> iterator = usedAppIds.iterator();
                    while (iterator.hasNext()) {
                        builder.append("'").append(escapeSql(iterator.next())).append("'");
                        if (iterator.hasNext()) {
                            builder.append(",");
                        }
                    }
                }
                dbProxy.execSQL("DELETE FROM cached_app_info2 WHERE appId NOT IN (" + builder.toString() + ")");
            }
        } catch (Exception e) {
            RVLogger.e(LOG_TAG, "clearUnusedExcept error", e);
        }
    }

    private void saveAppInfo(AppInfoDao info) {
        // Only an app already in RAM is refreshed here, so a stale copy is not served. Other apps
        // reach RAM on their next query.
        AppInfoDao cache = appInfoCache.get(info.appId);
        if (cache != null) {
            //expired content should update ram cache
            appInfoCache.put(info.appId, info);
        }
        RVProxy.get(TriverDBProxy.class).insertOrUpdate(info);
    }

    // Doubles single quotes so the value stays inside its SQL string literal
    private static String escapeSql(String value) {
        // Null passes through unchanged.
        return value == null ? null : value.replace("'", "''");
    }

}
