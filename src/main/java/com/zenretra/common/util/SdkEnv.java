package com.zenretra.common.util;

import android.content.Context;

/** The application context the ad SDK runs in. */
public final class SdkEnv {
    public static Context appContext;

    private SdkEnv() {
    }

    public static void init(Context context) {
        appContext = context.getApplicationContext();
    }
}
