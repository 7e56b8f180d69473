package com.netease.nimlib.sdk.msg.attachment;

/** Stand-in for the NIM / Qiyu SDK (not served by any registry): a location attachment. */
public class LocationAttachment implements MsgAttachment {
    @Override
    public String toJson(boolean send) {
        return "{\"type\":\"location\"}";
    }
}
