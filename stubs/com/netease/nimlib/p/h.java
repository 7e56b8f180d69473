package com.netease.nimlib.p;

import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.RecentContact;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/** Stand-in for NIM SDK internals (not served by any registry): the local message and recent-contact store. */
public class h {
    public static final Map<String, a_2> messages = new ConcurrentHashMap<>();
    static final Map<String, l> contacts = new ConcurrentHashMap<>();

    public static void a(a_2 message) {
        messages.put(message.getUuid(), message);
    }

    public static void b(a_2 message) {
        messages.put(message.getUuid(), message);
    }

    public static void c(a_2 message) {
        a_2 stored = messages.get(message.getUuid());
        if (stored != null) {
            stored.status = message.status;
        }
    }

    public static l a(String sessionId, SessionTypeEnum type) {
        return contacts.get(sessionId + "/" + type);
    }

    public static void a(RecentContact contact) {
        contacts.put(((l) contact).key, (l) contact);
    }
}
