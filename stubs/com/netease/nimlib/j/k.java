package com.netease.nimlib.j;

/** Stand-in for NIM SDK internals (not served by any registry): one service call's invoker; a(code) sets its result, b() completes it. */
public class k {
    public int code;

    public k a(int code) {
        this.code = code;
        return this;
    }

    public void b() {
        com.netease.nimlib.j.b.c.add(code);
    }
}
