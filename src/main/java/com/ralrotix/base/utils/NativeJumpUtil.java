package com.ralrotix.base.utils;

import android.text.TextUtils;

import com.alibaba.android.arouter.launcher.ARouter;

/**
 * Opens the app's own pages: the web page (route /web/CommonWebViewActivity, extras "action" for
 * an action JSON, or "url" and "title"), the agreements and a main tab.
 */
public class NativeJumpUtil {
    public static final String WEB_PAGE = "/web/CommonWebViewActivity";
    public static final String USER_PROTOCOL = "https://protocol.example/frontend_service/common?appid=3&funid=5&&protocol_type=2&isapp=1&prdid=17412";
    public static final String PRIVACY_POLICY = "https://protocol.example/frontend_service/common?appid=3&funid=5&&protocol_type=1&isapp=1&prdid=17412";

    public static void jumpProtocalPage() {
        jumpDefultWeb(USER_PROTOCOL, "用户协议");
    }

    public static void jumpPrivacyPolicy() {
        jumpDefultWeb(PRIVACY_POLICY, "隐私政策");
    }

    /** An action JSON ({launch, launchParams}) or a plain URL. */
    public static void jumpCommweb(String actionOrUrl) {
        if (actionOrUrl != null && actionOrUrl.trim().startsWith("{")) {
            ARouter.getInstance().build(WEB_PAGE).withString("action", actionOrUrl).navigation();
        } else {
            jumpDefultWeb(actionOrUrl, "");
        }
    }

    public static void jumpDefultWeb(String url, String title) {
        if (TextUtils.isEmpty(url)) {
            return;
        }
        ARouter.getInstance().build(WEB_PAGE).withString("url", url).withString("title", title).navigation();
    }

    /** The main page at the named tab. */
    public static void jumpHomePage(String tabName) {
        ARouter.getInstance().build("/main/MainActivity").withString("tabName", tabName).navigation();
    }
}
