package com.youzan.androidsdk;

import android.content.Context;

/** Stand-in for the Youzan shop SDK (not served by any registry): keeps the client id and login state. */
public class YouzanSDK {
    public static String clientId;
    public static boolean loggedIn;

    public static void init(Context context, String clientId, Object adapter) {
        YouzanSDK.clientId = clientId;
    }

    public static void userLogout(Context context) {
        loggedIn = false;
    }
}
