package com.jd.jdsdk;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.kepler.jd.Listener.OpenAppAction;

/**
 * Stand-in for the JD Kepler SDK entry (not served by any registry; its obfuscated name kept):
 * a(app) initialises; a(ctx, url, action) opens the url in the JD app when it is installed
 * (status 1 then 0), else reports 3 (no JD app).
 */
public final class b {
    public static final String JD_PACKAGE = "com.jingdong.app.mall";
    private static boolean initialized;

    private b() {
    }

    public static void a(Application application) {
        initialized = application != null;
    }

    public static void a(Context context, String url, OpenAppAction action) {
        action.onStatus(1, url);
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(JD_PACKAGE);
        if (!initialized || intent == null) {
            action.onStatus(3, url);
            return;
        }
        context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("openapp.jdmobile://virtual?params={\"des\":\"m\",\"url\":\"" + url + "\"}"))
                .setPackage(JD_PACKAGE).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        action.onStatus(0, url);
    }
}
