package com.netease.nimlib.sdk.msg.attachment;

/** Stand-in for the NIM / Qiyu SDK (not served by any registry): a message attachment. */
public interface MsgAttachment {
    String toJson(boolean send);
}
