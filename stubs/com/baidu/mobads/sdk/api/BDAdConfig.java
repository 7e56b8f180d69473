package com.baidu.mobads.sdk.api;

import android.content.Context;

/** Stand-in for the Baidu Mobads SDK (not served by any registry): members the app calls only. */
public class BDAdConfig {
    public String appSid;

    public void init() {
    }

    public static class Builder {
        private final BDAdConfig config = new BDAdConfig();

        public Builder setAppsid(String sid) {
            config.appSid = sid;
            return this;
        }

        public BDAdConfig build(Context context) {
            return config;
        }
    }
}
