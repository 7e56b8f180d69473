/*
 * Integer codes 0 to 4; CODE_ONE and CODE_TWO are set in a static block, so they are not
 * compile-time constants.
 */
package com.ralrotix.account;

/**
 * 账户相关常量类
 */
public class AccountCodes {
    public static final int CODE_ZERO = 0;
    public static final int CODE_ONE;
    public static final int CODE_TWO;
    public static final int CODE_THREE = 3;
    public static final int CODE_FOUR = 4;

    static {
        CODE_ONE = 1;
        CODE_TWO = 2;
    }
}
