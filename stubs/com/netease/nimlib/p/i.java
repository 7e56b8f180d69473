package com.netease.nimlib.p;

import org.json.JSONObject;

import java.util.Map;

/** Stand-in for NIM SDK internals (not served by any registry): message helpers; a(message) stores and returns the session's recent contact. */
public class i {
    public static String a(Map<String, Object> payload) {
        return payload == null || payload.isEmpty() ? null : new JSONObject(payload).toString();
    }

    public static l a(a_2 message) {
        l contact = new l(message.getSessionId() + "/" + message.getSessionType(), message.getUuid(), message.getMsgType(),
                message.getAttachment(), message.getContent());
        h.a(contact);
        return contact;
    }
}
