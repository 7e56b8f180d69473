package com.qq.e.comm.plugin.util;

import java.util.UUID;

/** Stand-in for the GDT ad SDK's Turing id holder (not served): each update makes a new id. */
public final class TuringIdManager {
    private static volatile String turingId;

    private TuringIdManager() {
    }

    public static void updateTuringId() {
        turingId = UUID.randomUUID().toString();
    }

    public static String getTuringId() {
        return turingId;
    }
}
