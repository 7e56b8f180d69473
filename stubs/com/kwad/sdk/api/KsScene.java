package com.kwad.sdk.api;

/** Stand-in for the Kuaishou (com.kwad.sdk) SDK (not served by any registry): members the app calls only. */
public class KsScene {
    long posId;
    int adNum = 1;

    public static class Builder {
        private final KsScene scene = new KsScene();

        public Builder(long posId) {
            scene.posId = posId;
        }

        public Builder width(int width) {
            return this;
        }

        public Builder height(int height) {
            return this;
        }

        public Builder adNum(int num) {
            scene.adNum = num;
            return this;
        }

        public KsScene build() {
            return scene;
        }
    }
}
