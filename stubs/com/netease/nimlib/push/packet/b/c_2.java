package com.netease.nimlib.push.packet.b;

import java.util.Map;
import java.util.TreeMap;

/** Stand-in for NIM SDK internals (not served by any registry): a packet's tagged properties. */
public class c_2 {
    public final Map<Integer, String> props = new TreeMap<>();

    public void a(int tag, String value) {
        props.put(tag, value);
    }

    public void a(int tag, int value) {
        props.put(tag, String.valueOf(value));
    }
}
