package com.bytedance.sdk.openadsdk;

/** Stand-in for the Pangle (com.bytedance.sdk.openadsdk) SDK (not served by any registry): members the app calls only. */
public class TTAdConstant {
    public static final int INTERACTION_TYPE_BROWSER = 2;
    public static final int INTERACTION_TYPE_LANDING_PAGE = 3;
    public static final int INTERACTION_TYPE_DOWNLOAD = 4;
}
