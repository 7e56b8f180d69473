package com.oppo.mobad.api.params;

/** Stand-in for the Oppo Mobad SDK (not served by any registry): members the app calls only. */
public class NativeAdError {
    private final int code;
    private final String msg;

    public NativeAdError(int code, String msg) {
        this.code = code;
        this.msg = msg;
    }

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }
}
