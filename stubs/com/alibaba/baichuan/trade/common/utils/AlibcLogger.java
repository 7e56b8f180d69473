package com.alibaba.baichuan.trade.common.utils;

/** Stand-in for the Alibaba Baichuan (Alibc) trade / Taobao login SDK (not served by any registry): Taobao is never installed here, so logins and trades answer failure and the app's fallbacks run. */
import android.util.Log;

public class AlibcLogger {
    public static void i(String tag, String msg) {
        Log.i(tag, msg);
    }

    public static void e(String tag, String msg) {
        Log.e(tag, msg);
    }
}
