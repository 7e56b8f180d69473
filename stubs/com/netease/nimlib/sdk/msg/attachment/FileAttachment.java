package com.netease.nimlib.sdk.msg.attachment;

/** Stand-in for the NIM / Qiyu SDK (not served by any registry): a file attachment. */
public class FileAttachment implements MsgAttachment {
    @Override
    public String toJson(boolean send) {
        return "{\"type\":\"file\"}";
    }
}
