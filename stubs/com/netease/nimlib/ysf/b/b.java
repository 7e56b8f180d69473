package com.netease.nimlib.ysf.b;

import com.netease.nimlib.p.a_2;
import com.netease.nimlib.p.h;

/** Stand-in for NIM SDK internals (not served by any registry): a sent message's answer: its status (1 sent, 2 failed) is stored. */
public class b {
    public void a(a_2 message, int code) {
        message.status = code == 200 ? 1 : 2;
        h.c(message);
    }
}
