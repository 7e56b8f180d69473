package com.alibaba.triver.utils;

/** Stand-in for the Triver mini-app SDK (not served by any registry): helpers. */
public final class CommonUtils {
    private CommonUtils() {
    }

    /** How long an unused cached app or plugin is kept: 7 days. */
    public static long getCacheClearCheckTime() {
        return 7L * 24 * 3600 * 1000;
    }
}
