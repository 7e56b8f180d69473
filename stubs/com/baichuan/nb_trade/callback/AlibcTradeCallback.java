package com.baichuan.nb_trade.callback;

/** Stand-in for the Alibaba Baichuan (Alibc) trade / Taobao login SDK (not served by any registry): Taobao is never installed here, so logins and trades answer failure and the app's fallbacks run. */
public interface AlibcTradeCallback {
    void onSuccess(int code);

    void onFailure(int code, String msg);
}
