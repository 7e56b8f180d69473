/** Stand-in for the JiGuang JVerification SDK (not served by any registry): one-click carrier login is not available here, so callers take their phone-code fallback. */
package cn.jiguang.verifysdk.api;

import android.content.Context;

public class JVerificationInterface {
    private static JVerifyUIConfig uiConfig;

    public static void init(Context context) {
    }

    public static boolean checkVerifyEnable(Context context) {
        return false;
    }

    public static void setCustomUIWithConfig(JVerifyUIConfig config) {
        uiConfig = config;
    }

    public static void loginAuth(Context context, LoginSettings settings, VerifyListener listener) {
        if (listener != null) {
            listener.onResult(6004, "one-click login not available", "");
        }
    }

    public static void dismissLoginAuthActivity() {
    }
}
