package com.lrad.adManager;

/** Stand-in for the LanRen (com.lrad) SDK (not served by any registry): members the app calls only. */
public class LoadAdError {
    private final int code;
    private final String message;

    public LoadAdError(int code, String message) {
        this.code = code;
        this.message = message;
    }

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }
}
