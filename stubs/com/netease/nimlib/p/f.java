package com.netease.nimlib.p;

import com.netease.nimlib.d.e_2;
import com.netease.nimlib.j.k;
import com.netease.nimlib.push.packet.b.c_2;

/** Stand-in for NIM SDK internals (not served by any registry): message sending: stores the message, sends its packet, completes the invoker with the answer. */
public class f {
    public static void a(final a_2 message, boolean resend, final k invoker, final com.netease.nimlib.ysf.b.b callback) {
        if (!resend) {
            h.a(message);
        }
        c_2 packet = new c_2();
        packet.a(2, message.getSessionId());
        packet.a(3, message.getMsgType().ordinal());
        packet.a(4, message.getContent());
        packet.a(11, message.getUuid());
        if (message.getAttachment() != null) {
            packet.a(10, message.getAttachment().toJson(true));
        }
        com.netease.nimlib.ysf.b.a_2 request = new com.netease.nimlib.ysf.b.a_2(0);
        request.a(packet);
        e_2.a().a(new com.netease.nimlib.d.f.c_2(request, com.netease.nimlib.d.f.b.a) {
            @Override
            public void a(com.netease.nimlib.d.d.a_2 response) {
                callback.a(message, response.h());
                invoker.a(response.h()).b();
            }
        });
    }
}
