package com.lrad.adManager;

/** Stand-in for the LanRen (com.lrad) SDK (not served by any registry): members the app calls only. */
public class LrAdParam {
    int count = 1;

    public static class Builder {
        private final LrAdParam param = new LrAdParam();

        public Builder setCount(int count) {
            param.count = count;
            return this;
        }

        public Builder setWidth(int width) {
            return this;
        }

        public LrAdParam build() {
            return param;
        }
    }
}
