package com.kwad.sdk.api;

import android.content.Context;

/** Stand-in for the Kuaishou (com.kwad.sdk) SDK (not served by any registry): members the app calls only. */
public class KsAdSDK {
    private static final KsLoadManager MANAGER = new KsLoadManager();

    public static boolean init(Context context, SdkConfig config) {
        return true;
    }

    public static KsLoadManager getLoadManager() {
        return MANAGER;
    }
}
