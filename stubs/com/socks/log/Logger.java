package com.socks.log;

import android.util.Log;

/** Stand-in for the com.socks Logger (not served by any registry): logs to android.util.Log. */
public class Logger {
    public static void e(String tag, String msg) {
        Log.e(tag, msg);
    }

    public static void print(String tag, Object[] objects) {
        StringBuilder sb = new StringBuilder();
        for (Object o : objects) {
            sb.append(o).append(' ');
        }
        Log.d(tag, sb.toString());
    }
}
