package com.qq.e.ads.nativ;

/** Stand-in for the GDT (Tencent Ads) SDK (not served by any registry): members the app calls only. */
public class ADSize {
    public final int width;
    public final int height;

    public ADSize(int width, int height) {
        this.width = width;
        this.height = height;
    }
}
