/*
 * A single static flag, false until some caller sets it.
 */
package com.ralrotix.mall.state;

public class MallPageFlag {
    public static boolean active;
}
