package com.baichuan.nb_trade;

/** Stand-in for the Alibaba Baichuan (Alibc) trade / Taobao login SDK (not served by any registry): Taobao is never installed here, so logins and trades answer failure and the app's fallbacks run. */
import android.content.Context;

import com.alibaba.alibcprotocol.param.AlibcBizParams;
import com.alibaba.alibcprotocol.param.AlibcShowParams;
import com.alibaba.alibcprotocol.param.AlibcTaokeParams;
import com.baichuan.nb_trade.callback.AlibcTradeCallback;

import java.util.Map;

public class AlibcTrade {
    public static final int NOT_INSTALLED = 10010;
    /** The last page asked for (a url or a suite code), for a reader of the log. */
    public static String lastOpened;

    public static void openByUrl(Context context, String url, AlibcShowParams showParams, AlibcTaokeParams taokeParams,
                                 Map<String, String> extParams, AlibcTradeCallback callback) {
        lastOpened = url;
        if (callback != null) {
            callback.onFailure(NOT_INSTALLED, "Taobao is not installed");
        }
    }

    public static void openByCode(Context context, String suiteCode, AlibcBizParams bizParams, AlibcShowParams showParams,
                                  AlibcTaokeParams taokeParams, Map<String, String> extParams, AlibcTradeCallback callback) {
        lastOpened = suiteCode;
        if (callback != null) {
            callback.onFailure(NOT_INSTALLED, "Taobao is not installed");
        }
    }
}
