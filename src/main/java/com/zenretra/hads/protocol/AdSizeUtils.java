package com.zenretra.hads.protocol;

public final class AdSizeUtils {
    private AdSizeUtils() {
    }

    /** Width in dp of a banner type: 1 standard 320, 2 large 360, 3 full 400; others 320. */
    public static int getWidth(int adType) {
        switch (adType) {
            case 2:
                return 360;
            case 3:
                return 400;
            default:
                return 320;
        }
    }
}
