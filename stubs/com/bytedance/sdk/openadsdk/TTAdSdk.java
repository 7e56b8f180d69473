package com.bytedance.sdk.openadsdk;

import adstub.AdStub;
import android.content.Context;

/** Stand-in for the Pangle (com.bytedance.sdk.openadsdk) SDK (not served by any registry): members the app calls only. */
public class TTAdSdk {
    private static boolean initSuccess;
    private static final TTAdManager MANAGER = new TTAdManager();

    public interface InitCallback {
        void success();

        void fail(int code, String msg);
    }

    /**
     * The context and config are ignored and init always succeeds, so fail is never called, unlike
     * the SDK.
     */
    public static void init(Context context, TTAdConfig config, final InitCallback callback) {
        initSuccess = true;
        if (callback != null) {
            AdStub.post(callback::success);
        }
    }

    public static boolean isInitSuccess() {
        return initSuccess;
    }

    public static TTAdManager getAdManager() {
        return MANAGER;
    }

    public static class TTAdManager {
        public TTAdNative createAdNative(Context context) {
            return new TTAdNative(context);
        }

        public void requestPermissionIfNecessary(Context context) {
        }
    }
}
