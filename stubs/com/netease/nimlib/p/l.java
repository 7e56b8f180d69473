package com.netease.nimlib.p;

import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;
import com.netease.nimlib.sdk.msg.model.RecentContact;

/** Stand-in for NIM SDK internals (not served by any registry): the recent-contact implementation; d() sets the summary, e() the attachment JSON. */
public class l implements RecentContact {
    final String key;
    private final String recentMessageId;
    private final MsgTypeEnum msgType;
    private final MsgAttachment attachment;
    private String content;
    public String attachJson;

    l(String key, String recentMessageId, MsgTypeEnum msgType, MsgAttachment attachment, String content) {
        this.key = key;
        this.recentMessageId = recentMessageId;
        this.msgType = msgType;
        this.attachment = attachment;
        this.content = content;
    }

    @Override
    public String getRecentMessageId() {
        return recentMessageId;
    }

    @Override
    public MsgTypeEnum getMsgType() {
        return msgType;
    }

    @Override
    public MsgAttachment getAttachment() {
        return attachment;
    }

    @Override
    public String getContent() {
        return content;
    }

    public void d(String content) {
        this.content = content;
    }

    public void e(String json) {
        this.attachJson = json;
    }
}
