/*
 * Fixed version values of the ad SDK; getSdkIntersVersion returns the constant 100 unchanged.
 */
package com.zenretra.api.comm;

public final class QaSdkStatus {
    public static final String SDK_VERSION = "1.0.0";
    public static final int SDK_INTERS_VERSION = 100;

    public static int getSdkIntersVersion() {
        return SDK_INTERS_VERSION;
    }
}
