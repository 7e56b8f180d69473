package com.netease.nimlib.sdk.ysf;

import com.netease.nimlib.sdk.InvocationFuture;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachmentParser;
import com.netease.nimlib.sdk.msg.model.CustomNotification;
import com.netease.nimlib.sdk.msg.model.IMMessage;

/** Stand-in for the NIM / Qiyu SDK (not served by any registry): the Qiyu customer-service message service. */
public interface YsfService {
    InvocationFuture<Void> sendMessage(IMMessage message, boolean resend);

    InvocationFuture<Void> sendCustomNotification(CustomNotification notification);

    void updateIMMessageStatus(IMMessage message, boolean notify);

    void updateMessage(IMMessage message, boolean notify);

    void registerAttachmentParser(int type, MsgAttachmentParser parser);

    InvocationFuture<Void> saveMessageToLocal(IMMessage message, boolean notify);
}
