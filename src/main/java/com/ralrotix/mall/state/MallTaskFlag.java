/*
 * A single static flag that lives as long as the process.
 */
package com.ralrotix.mall.state;

public class MallTaskFlag {
    public static boolean active;
}
