/*
 * Holds one static flag, false at process start until set.
 */
package com.ralrotix.mall.state;

public class MallState {
    public static boolean backFromBackground;
}
