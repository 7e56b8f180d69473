package com.socks.library;

/** Stand-in for the KLog logger (com.github.ZhaoKaiQiang:KLog, not on Maven Central): writes to logcat. */
public final class KLog {
    private KLog() {
    }

    public static void e(Object msg) {
        android.util.Log.e("KLog", String.valueOf(msg));
    }
}
