package com.netease.nimlib.k;

/** Stand-in for NIM SDK internals (not served by any registry): the SDK log. */
public class b_2 {
    public static void z(String message) {
        android.util.Log.i("NIM", message);
    }
}
