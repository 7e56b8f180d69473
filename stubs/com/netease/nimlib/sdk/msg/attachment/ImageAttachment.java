package com.netease.nimlib.sdk.msg.attachment;

/** Stand-in for the NIM / Qiyu SDK (not served by any registry): an image attachment. */
public class ImageAttachment extends FileAttachment {
    @Override
    public String toJson(boolean send) {
        return "{\"type\":\"image\"}";
    }
}
