package com.baidu.mobads;

/** Stand-in for the Baidu Mobads SDK (not served by any registry): members the app calls only. */
public class AdSettings {
    public static double getSDKVersion() {
        return 9.0;
    }
}
