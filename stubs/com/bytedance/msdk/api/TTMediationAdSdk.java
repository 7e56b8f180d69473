package com.bytedance.msdk.api;

import adstub.AdStub;

/** Stand-in for the GroMore (com.bytedance.msdk) SDK (not served by any registry): members the app calls only. */
public class TTMediationAdSdk {
    public static boolean configLoadSuccess() {
        return true;
    }

    public static void registerConfigCallback(final TTSettingConfigCallback callback) {
        AdStub.post(callback::configLoad);
    }

    public static void unregisterConfigCallback(TTSettingConfigCallback callback) {
    }
}
