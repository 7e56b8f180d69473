package com.qq.e.ads.cfg;

/** Stand-in for the GDT (Tencent Ads) SDK (not served by any registry): members the app calls only. */
public class VideoOption {
    public final boolean autoPlayMuted;
    public final int autoPlayPolicy;

    VideoOption(Builder b) {
        autoPlayMuted = b.muted;
        autoPlayPolicy = b.policy;
    }

    public static class Builder {
        boolean muted;
        int policy;

        public Builder setAutoPlayMuted(boolean muted) {
            this.muted = muted;
            return this;
        }

        public Builder setAutoPlayPolicy(int policy) {
            this.policy = policy;
            return this;
        }

        public VideoOption build() {
            return new VideoOption(this);
        }
    }
}
