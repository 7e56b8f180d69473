package com.ralrotix.savemoney.main;

import android.text.TextUtils;

import com.alibaba.android.arouter.launcher.ARouter;

/**
 * The start ad the splash chose, kept for the process: when the app comes back to the foreground
 * after at least {@link #SHOW_AGAIN_AFTER_MS} in the background, it is shown again (extra "AdHelp").
 */
public class StartAdvertiseCache {
    static final long SHOW_AGAIN_AFTER_MS = 30_000;
    private static final StartAdvertiseCache INSTANCE = new StartAdvertiseCache();
    private int type;
    private String data;
    private long backgroundAt;

    public static StartAdvertiseCache getInstance() {
        return INSTANCE;
    }

    public StartAdvertiseCache setType(int type) {
        this.type = type;
        return this;
    }

    public StartAdvertiseCache setData(String data) {
        this.data = data;
        return this;
    }

    public void onAppBackground() {
        backgroundAt = System.currentTimeMillis();
    }

    public void onAppForeground() {
        if (TextUtils.isEmpty(data) || backgroundAt == 0 || System.currentTimeMillis() - backgroundAt < SHOW_AGAIN_AFTER_MS) {
            return;
        }
        backgroundAt = 0;
        ARouter.getInstance().build("/main/StartAdvertiseActivity")
                .withString("startAdvertiseData", data)
                .withInt("ExtraData", type)
                .withBoolean("AdHelp", true)
                .navigation();
    }
}
