package com.alibaba.ariver.kernel.common.utils;

import android.util.Log;

/** Stand-in for the Ariver mini-app kernel (not served by any registry): the log. */
public final class RVLogger {
    private RVLogger() {
    }

    public static void d(String tag, String message) {
        Log.d(tag, message);
    }

    public static void e(String tag, String message, Throwable e) {
        Log.e(tag, message, e);
    }

    public static void w(String message) {
        Log.w("AriverKernel", message);
    }
}
