package com.qq.e.ads.nativ.express2;

/** Stand-in for the GDT (Tencent Ads) SDK (not served by any registry): members the app calls only. */
public class VideoOption2 {
    public enum AutoPlayPolicy {
        WIFI, ALWAYS, NEVER
    }

    public static class Builder {
        public Builder setAutoPlayPolicy(AutoPlayPolicy policy) {
            return this;
        }

        public Builder setAutoPlayMuted(boolean muted) {
            return this;
        }

        public Builder setDetailPageMuted(boolean muted) {
            return this;
        }

        public VideoOption2 build() {
            return new VideoOption2();
        }
    }
}
