package com.alibaba.triver.kit.api.utils;

import android.content.SharedPreferences;

import com.alibaba.ariver.kernel.common.RVProxy;
import com.alibaba.ariver.kernel.common.service.RVEnvironmentService;

/** Stand-in for the Triver mini-app SDK (not served by any registry): the SDK's preferences. */
public final class SPUtils {
    private SPUtils() {
    }

    private static SharedPreferences sp() {
        return RVProxy.get(RVEnvironmentService.class).getApplicationContext().getSharedPreferences("triver_sp", 0);
    }

    public static String readString(String key, String def) {
        return sp().getString(key, def);
    }

    public static void writeString(String key, String value) {
        sp().edit().putString(key, value).apply();
    }
}
