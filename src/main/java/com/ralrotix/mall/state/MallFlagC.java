/*
 * Four static boolean flags, each false until something sets it.
 */
package com.ralrotix.mall.state;

public class MallFlagC {
    public static boolean buyLaunched;
    public static boolean isRedPacketShowing;
    public static boolean hasShown;
    public static boolean hasLoaded;
}
