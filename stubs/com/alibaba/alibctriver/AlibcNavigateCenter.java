package com.alibaba.alibctriver;

/** Stand-in for the Alibaba Baichuan (Alibc) trade / Taobao login SDK (not served by any registry): Taobao is never installed here, so logins and trades answer failure and the app's fallbacks run. */
import android.content.Context;

public class AlibcNavigateCenter {
    public interface IUrlNavigate {
        boolean openUrl(Context context, String url);
    }

    public static IUrlNavigate navigate;

    public static void registerNavigateUrl(IUrlNavigate handler) {
        navigate = handler;
    }
}
