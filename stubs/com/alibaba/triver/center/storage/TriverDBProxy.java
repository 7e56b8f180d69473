package com.alibaba.triver.center.storage;

import java.util.Map;

/** Stand-in for the Triver mini-app SDK (not served by any registry): the mini-app info database. */
public interface TriverDBProxy {
    boolean isReady();

    Map<String, AppInfoDao> querySQL(String sql);

    void execSQL(String sql);

    void insertOrUpdate(AppInfoDao info);
}
