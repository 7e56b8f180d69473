package com.netease.nimlib.ysf.b;

import com.netease.nimlib.push.packet.b.c_2;

/** Stand-in for NIM SDK internals (not served by any registry): a Qiyu send request: a session code and a packet. */
public class a_2 {
    public final int sessionCode;
    public c_2 packet;

    public a_2(int sessionCode) {
        this.sessionCode = sessionCode;
    }

    public void a(c_2 packet) {
        this.packet = packet;
    }
}
