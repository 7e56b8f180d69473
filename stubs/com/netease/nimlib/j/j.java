package com.netease.nimlib.j;

/** Stand-in for NIM SDK internals (not served by any registry): the base of the SDK's services; b() opens the current call's invoker. */
public class j {
    protected k b() {
        return new k();
    }
}
