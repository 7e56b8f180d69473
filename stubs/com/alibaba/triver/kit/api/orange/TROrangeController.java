package com.alibaba.triver.kit.api.orange;

/** Stand-in for the Triver mini-app SDK (not served by any registry): remote switches. */
public final class TROrangeController {
    private TROrangeController() {
    }

    /** Milliseconds after the worker finished without a loaded page that count as a white screen. */
    public static long whiteScreenTime() {
        return 2000;
    }
}
