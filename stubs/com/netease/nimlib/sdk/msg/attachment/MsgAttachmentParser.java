package com.netease.nimlib.sdk.msg.attachment;

/** Stand-in for the NIM / Qiyu SDK (not served by any registry): turns attachment JSON into an attachment. */
public interface MsgAttachmentParser {
    MsgAttachment parse(String json);
}
