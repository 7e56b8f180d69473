package com.qq.e.comm.managers.status;

/** Stand-in for the GDT (Tencent Ads) SDK (not served by any registry): members the app calls only. */
public class SDKStatus {
    public static String getIntegrationSDKVersion() {
        return "1200";
    }

    public static String getSDKVersion() {
        return "4.300";
    }
}
