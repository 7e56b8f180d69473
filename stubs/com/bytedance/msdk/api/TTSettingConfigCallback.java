package com.bytedance.msdk.api;

/** Stand-in for the GroMore (com.bytedance.msdk) SDK (not served by any registry): members the app calls only. */
public interface TTSettingConfigCallback {
    void configLoad();
}
