package com.alibaba.triver.triver_render.view.flutter.tinycanvas.common;

import android.util.Log;

/** Stand-in for the Triver tiny-canvas SDK (not served by any registry): the log. */
public final class CanvasLogger {
    private CanvasLogger() {
    }

    public static void info(String message) {
        Log.i(CanvasConstants.TAG, message);
    }

    public static void info(String tag, Throwable e) {
        Log.i(tag, String.valueOf(e), e);
    }

    public static void error(String tag, Throwable e) {
        Log.e(tag, String.valueOf(e), e);
    }
}
