package com.anythink.core.api;

/** Stand-in for the TopOn (com.anythink, by the obfuscated names the app uses) SDK (not served by any registry): members the app calls only. */
public class g {
    private final String code;
    private final String desc;

    public g(String code, String desc) {
        this.code = code;
        this.desc = desc;
    }

    public String a() {
        return code;
    }

    @Override
    public String toString() {
        return "code[" + code + "] desc[" + desc + "]";
    }
}
