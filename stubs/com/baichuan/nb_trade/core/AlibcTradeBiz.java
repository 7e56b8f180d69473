package com.baichuan.nb_trade.core;

/** Stand-in for the Alibaba Baichuan (Alibc) trade / Taobao login SDK (not served by any registry): Taobao is never installed here, so logins and trades answer failure and the app's fallbacks run. */
public class AlibcTradeBiz {
    public static boolean debug;

    public static void turnOnDebug() {
        debug = true;
    }

    public static void turnOffDebug() {
        debug = false;
    }
}
