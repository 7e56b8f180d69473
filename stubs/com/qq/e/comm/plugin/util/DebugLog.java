package com.qq.e.comm.plugin.util;

/** Stand-in for the GDT ad SDK's debug logger (the SDK is not served by any registry). */
public final class DebugLog {
    private DebugLog() {
    }

    public static void log(String format, Object... args) {
        android.util.Log.d("gdt_ad_mob", String.format(format, args));
    }
}
