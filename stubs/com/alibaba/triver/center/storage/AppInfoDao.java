package com.alibaba.triver.center.storage;

/** Stand-in for the Triver mini-app SDK (not served by any registry): one cached mini-app info row. */
public class AppInfoDao {
    public String appId;
    public String version;
    public long lastRequestTimeStamp;

    public AppInfoDao() {
    }

    public AppInfoDao(String appId, String version, long lastRequestTimeStamp) {
        this.appId = appId;
        this.version = version;
        this.lastRequestTimeStamp = lastRequestTimeStamp;
    }
}
