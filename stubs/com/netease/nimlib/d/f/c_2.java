package com.netease.nimlib.d.f;

/** Stand-in for NIM SDK internals (not served by any registry): a request task; a(response) gets the server's answer. */
public abstract class c_2 {
    public final com.netease.nimlib.ysf.b.a_2 request;
    final b policy;

    public c_2(com.netease.nimlib.ysf.b.a_2 request, b policy) {
        this.request = request;
        this.policy = policy;
    }

    public abstract void a(com.netease.nimlib.d.d.a_2 response);
}
