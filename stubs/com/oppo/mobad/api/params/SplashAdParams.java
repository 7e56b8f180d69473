package com.oppo.mobad.api.params;

/** Stand-in for the Oppo Mobad SDK (not served by any registry): members the app calls only. */
public class SplashAdParams {
    public static class Builder {
        public Builder setFetchTimeout(long timeout) {
            return this;
        }

        public Builder setShowPreLoadPage(boolean show) {
            return this;
        }

        public SplashAdParams build() {
            return new SplashAdParams();
        }
    }
}
