/*
 * Two static flags held for the process lifetime, both false initially.
 */
package com.ralrotix.mall.state;

public class MallFlagA {
    public static boolean hasShown;
    public static boolean hasLoaded;
}
