package com.netease.nimlib.sdk.msg.model;

import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;

/** Stand-in for the NIM / Qiyu SDK (not served by any registry): a session's latest message summary. */
public interface RecentContact {
    String getRecentMessageId();

    MsgTypeEnum getMsgType();

    MsgAttachment getAttachment();

    String getContent();
}
