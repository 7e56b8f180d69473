package com.alibaba.alibcprotocol.callback;

/** Stand-in for the Alibaba Baichuan (Alibc) trade / Taobao login SDK (not served by any registry): Taobao is never installed here, so logins and trades answer failure and the app's fallbacks run. */
public interface AlibcLoginCallback {
    void onSuccess(String result, String openId);

    void onFailure(int code, String msg);
}
