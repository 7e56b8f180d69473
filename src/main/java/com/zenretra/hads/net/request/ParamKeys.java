package com.zenretra.hads.net.request;

/** Key names of the house ad request. */
public final class ParamKeys {
    public static final char[] PLACEMENT_KEY = {'p', 'i', 'd'};
    public static final char[] VERSION_KEY = {'v', 'e', 'r'};

    private ParamKeys() {
    }
}
