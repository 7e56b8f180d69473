package com.alibaba.alibclogin;

/** Stand-in for the Alibaba Baichuan (Alibc) trade / Taobao login SDK (not served by any registry): Taobao is never installed here, so logins and trades answer failure and the app's fallbacks run. */
import com.ali.auth.third.core.model.Session;
import com.alibaba.alibcprotocol.callback.AlibcLoginCallback;

public class AlibcLogin {
    public static final int NOT_INSTALLED = 10010;
    private static final AlibcLogin INSTANCE = new AlibcLogin();
    private final Session session = new Session();

    public static AlibcLogin getInstance() {
        return INSTANCE;
    }

    public Session getSession() {
        return session;
    }

    public void showLogin(AlibcLoginCallback callback) {
        if (callback != null) {
            callback.onFailure(NOT_INSTALLED, "Taobao is not installed");
        }
    }

    public void logout(AlibcLoginCallback callback) {
        session.nick = null;
        if (callback != null) {
            callback.onSuccess(null, null);
        }
    }
}
