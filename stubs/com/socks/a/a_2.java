package com.socks.a;

import android.util.Log;

/** Stand-in for the KLog logger (com.socks, not served by any registry; obfuscated names kept): logs to android.util.Log under "KLog". */
public class a_2 {
    private static boolean show = true;

    public static void a(boolean isShowLog) {
        show = isShowLog;
    }

    public static void b(Object msg) {
        log(Log.DEBUG, null, msg);
    }

    public static void b(String tag, Object... objects) {
        log(Log.DEBUG, tag, objects);
    }

    public static void c(Object msg) {
        log(Log.INFO, null, msg);
    }

    public static void c(String tag, Object... objects) {
        log(Log.INFO, tag, objects);
    }

    public static void e(Object msg) {
        log(Log.ERROR, null, msg);
    }

    public static void e(String tag, Object... objects) {
        log(Log.ERROR, tag, objects);
    }

    private static void log(int level, String tag, Object... objects) {
        if (!show) {
            return;
        }
        StringBuilder sb = new StringBuilder();
        for (Object o : objects) {
            sb.append(o).append(' ');
        }
        // Logs the arguments joined by spaces; KLog also puts the caller's class, method and line
        // first, and this stub does not.
        Log.println(level, tag == null ? "KLog" : tag, sb.toString());
    }
}
