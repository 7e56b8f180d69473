package com.baidu.mobad.feeds;

/** Stand-in for the Baidu Mobads SDK (not served by any registry): members the app calls only. */
public class RequestParameters {
    public static class Builder {
        public Builder downloadAppConfirmPolicy(int policy) {
            return this;
        }

        public RequestParameters build() {
            return new RequestParameters();
        }
    }
}
