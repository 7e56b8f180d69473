package com.baidu.mobads.sdk.api;

/** Stand-in for the Baidu Mobads SDK (not served by any registry): members the app calls only. */
public class MobadsPermissionSettings {
    public static void setPermissionReadDeviceID(boolean allow) {
    }

    public static void setPermissionLocation(boolean allow) {
    }

    public static void setPermissionStorage(boolean allow) {
    }

    public static void setPermissionAppList(boolean allow) {
    }
}
