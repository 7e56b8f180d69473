package com.netease.nimlib.p;

import com.netease.nimlib.sdk.msg.attachment.MsgAttachmentParser;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/** Stand-in for NIM SDK internals (not served by any registry): attachment parsers by message type. */
public class g {
    private static final g INSTANCE = new g();
    public final Map<Integer, MsgAttachmentParser> parsers = new ConcurrentHashMap<>();

    public static g a() {
        return INSTANCE;
    }

    public void a(int type, MsgAttachmentParser parser) {
        parsers.put(type, parser);
    }
}
