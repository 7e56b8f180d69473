package com.netease.nimlib.d;

import com.netease.nimlib.d.f.c_2;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/** Stand-in for NIM SDK internals (not served by any registry): the link to the server. Sends each request (kept in sent) and hands it the answer: 200 while linked, 415 (unreachable) when not. */
public class e_2 {
    private static final e_2 INSTANCE = new e_2();
    public final List<com.netease.nimlib.ysf.b.a_2> sent = new CopyOnWriteArrayList<>();
    public volatile boolean linked = true;

    public static e_2 a() {
        return INSTANCE;
    }

    public void a(c_2 task) {
        if (linked) {
            sent.add(task.request);
        }
        task.a(new com.netease.nimlib.d.d.a_2(linked ? 200 : 415));
    }
}
