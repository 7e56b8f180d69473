package com.zenretra.hads.protocol;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;

/** Settings of the house ad part. */
public final class AdConstants {
    public static final String SDK_VERSION = "1.0.0";
    public static final int MAX_WIDTH = 1080;
    public static String appKey;
    private static int mode = 1;

    private AdConstants() {
    }

    /** Reads the house ad app key and load mode from the manifest's meta-data (hads_app_key, hads_mode). */
    public static void loadConfig(Context context) {
        try {
            Bundle meta = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA).metaData;
            if (meta != null) {
                appKey = meta.getString("hads_app_key", appKey);
                mode = meta.getInt("hads_mode", mode);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static int getMode(Context context) {
        return mode;
    }
}
