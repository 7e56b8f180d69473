package com.netease.nimlib.j;

import com.netease.nimlib.p.a_2;
import com.netease.nimlib.sdk.msg.model.RecentContact;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/** Stand-in for NIM SDK internals (not served by any registry): the observer hub; keeps what it told the observers. */
public class b {
    public static final List<a_2> a = new CopyOnWriteArrayList<>();
    public static final List<RecentContact> b = new CopyOnWriteArrayList<>();
    public static final List<Integer> c = new CopyOnWriteArrayList<>();
    public static final List<List> d = new CopyOnWriteArrayList<>();

    public static void a(a_2 message) {
        a.add(message);
    }

    public static void a(RecentContact contact) {
        b.add(contact);
    }

    public static void b(List messages) {
        d.add(messages);
    }
}
