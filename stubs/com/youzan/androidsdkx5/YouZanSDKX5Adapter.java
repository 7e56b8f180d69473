package com.youzan.androidsdkx5;

/** Stand-in for the Youzan SDK's X5 web adapter (not served by any registry). */
public class YouZanSDKX5Adapter {
}
