package com.netease.nimlib.d.d;

/** Stand-in for NIM SDK internals (not served by any registry): a server answer; h() is its result code. */
public class a_2 {
    private final int code;

    public a_2(int code) {
        this.code = code;
    }

    public int h() {
        return code;
    }
}
