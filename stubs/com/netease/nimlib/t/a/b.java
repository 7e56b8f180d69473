package com.netease.nimlib.t.a;

/** Stand-in for the NIM SDK's storage type (not served): a sub-folder and the free space (MB) it needs. */
public class b {
    final String dir;
    private final int minMb;

    public b(String dir, int minMb) {
        this.dir = dir;
        this.minMb = minMb;
    }

    public int b() {
        return minMb;
    }
}
