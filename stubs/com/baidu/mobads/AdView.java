package com.baidu.mobads;

import android.content.Context;

/** Stand-in for the Baidu Mobads SDK (not served by any registry): members the app calls only. */
public class AdView {
    public static String appSid;

    public static void setAppSid(Context context, String sid) {
        appSid = sid;
    }
}
