package com.alibaba.ariver.integration;

import com.alibaba.ariver.integration.ipc.server.RVAppRecord;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/** Stand-in for the Ariver mini-app kernel (not served by any registry): the started mini-apps' records by start token. */
public final class RVMain {
    private static final Map<Long, RVAppRecord> RECORDS = new ConcurrentHashMap<>();

    private RVMain() {
    }

    public static void putAppRecord(long token, RVAppRecord record) {
        RECORDS.put(token, record);
    }

    public static RVAppRecord getAppRecord(long token) {
        return RECORDS.get(token);
    }
}
