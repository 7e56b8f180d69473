package com.netease.nimlib.d.f;

/** Stand-in for NIM SDK internals (not served by any registry): a request's retry policy. */
public class b {
    public static final b a = new b();
}
