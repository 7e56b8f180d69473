package com.alibaba.triver.center;

import com.alibaba.triver.center.storage.AppInfoCenter;
import com.alibaba.triver.center.storage.AppInfoDao;
import com.alibaba.triver.container.ContainerManager;

import java.util.ArrayList;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/** Stand-in for the Triver mini-app SDK (not served by any registry): the cached mini-app infos in memory, synced from the store; expired ones are removed. */
public final class AppDataCenter {
    public static final Map<String, AppInfoDao> APPS = new ConcurrentHashMap<>();

    private AppDataCenter() {
    }

    public static void syncAppData() {
        Map<String, AppInfoDao> all = AppInfoCenter.getInstance().queryAllAppInfos();
        APPS.clear();
        if (all != null) {
            APPS.putAll(all);
        }
    }

    public static void clearExpiredApps(long expireMillis) {
        AppInfoCenter.getInstance().clearExpiredExcept(expireMillis, new ArrayList<>(ContainerManager.getInstance().running));
        syncAppData();
    }
}
