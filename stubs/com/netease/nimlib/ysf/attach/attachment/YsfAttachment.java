package com.netease.nimlib.ysf.attach.attachment;

import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;

/** Stand-in for the NIM / Qiyu SDK (not served by any registry): a Qiyu attachment with its display content. */
public class YsfAttachment implements MsgAttachment {
    private final String content;

    public YsfAttachment(String content) {
        this.content = content;
    }

    public String getContent() {
        return content;
    }

    @Override
    public String toJson(boolean send) {
        return "{\"content\":\"" + content + "\"}";
    }
}
