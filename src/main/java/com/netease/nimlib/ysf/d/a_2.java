/*
 * Implements YsfService on top of j, using the k returned by b() to report results.
 * sendCustomNotification checks the receiver, writes the notification into a c_2 packet of
 * numbered fields, wraps it in a request carrying a session type code and queues it.
 * updateIMMessageStatus and updateMessage store the message through h and notify only on request.
 * The status update also refreshes the recent contact when this message is its latest.
 * saveMessageToLocal stores, notifies and reports 200. Each method returning InvocationFuture
 * returns null.
 */
package com.netease.nimlib.ysf.d;

import android.text.TextUtils;

import com.netease.nimlib.d.e_2;
import com.netease.nimlib.j.j;
import com.netease.nimlib.j.k;
import com.netease.nimlib.k.b_2;
import com.netease.nimlib.p.f;
import com.netease.nimlib.p.g;
import com.netease.nimlib.p.h;
import com.netease.nimlib.p.i;
import com.netease.nimlib.p.l;
import com.netease.nimlib.push.packet.b.c_2;
import com.netease.nimlib.sdk.InvocationFuture;
import com.netease.nimlib.sdk.msg.attachment.AudioAttachment;
import com.netease.nimlib.sdk.msg.attachment.FileAttachment;
import com.netease.nimlib.sdk.msg.attachment.ImageAttachment;
import com.netease.nimlib.sdk.msg.attachment.LocationAttachment;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachmentParser;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.CustomNotification;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.msg.model.RecentContact;
import com.netease.nimlib.sdk.ysf.YsfService;
import com.netease.nimlib.ysf.attach.attachment.YsfAttachment;
import com.netease.nimlib.ysf.b.b;

import java.util.ArrayList;
import java.util.List;

public class a_2 extends j implements YsfService {
    @Override
    public InvocationFuture<Void> sendMessage(IMMessage iMMessage, boolean resend) {
        // The message must be a com.netease.nimlib.p.a_2; any other IMMessage fails the cast with
        // ClassCastException.
        f.a((com.netease.nimlib.p.a_2) iMMessage, resend, b(), new b());
        return null;
    }

    @Override
    public InvocationFuture<Void> sendCustomNotification(CustomNotification customNotification) {
        // An empty session id or null session type throws before any packet is built or logged.
        if (TextUtils.isEmpty(customNotification.getSessionId()) || customNotification.getSessionType() == null) {
            throw new IllegalArgumentException("illegal receiver");
        }
        b_2.z("send custom notification" + customNotification.getContent());
        // Held in a final local so the anonymous task below can report the response code to it.
        final k invoker = b();
        c_2 notifyPacket = new c_2();
        // Field numbers used here: 2 session id, 1 type code, 5 content, 7 offline flag, 8 apns
        // text, 9 payload, 107/110/109 config switches, 12/13 anti-spam.
        notifyPacket.a(2, customNotification.getSessionId());
        // Maps the session type to its packet code; 0 means no code is sent.
        int sessionTypeCode = 0;
        // For example, SUPER_TEAM gives 103 and Ysf gives 102. Any other type leaves 0, which
        // still goes into the request object below.
        if (customNotification.getSessionType() == SessionTypeEnum.P2P) {
            sessionTypeCode = 100;
        } else if (customNotification.getSessionType() == SessionTypeEnum.Team) {
            sessionTypeCode = 101;
        } else if (customNotification.getSessionType() == SessionTypeEnum.SUPER_TEAM) {
            sessionTypeCode = 103;
        } else if (customNotification.getSessionType() == SessionTypeEnum.Ysf) {
            sessionTypeCode = 102;
        }
        if (sessionTypeCode != 0) {
            notifyPacket.a(1, sessionTypeCode);
        }
        notifyPacket.a(5, customNotification.getContent());
        // Field 7 is written, as 1, only when the notification may also reach offline users;
        // otherwise it is absent.
        if (!customNotification.isSendToOnlineUserOnly()) {
            notifyPacket.a(7, 1);
        }
        if (!TextUtils.isEmpty(customNotification.getApnsText())) {
            notifyPacket.a(8, customNotification.getApnsText());
        }
        // The push payload is converted through i.a, and an empty result omits field 9.
        String payload = i.a(customNotification.getPushPayload());
        if (!TextUtils.isEmpty(payload)) {
            notifyPacket.a(9, payload);
        }
        // Only non-default switches are written: push off gives 107=0, push nick on gives 110=1
        // and unread count off gives 109=0. A null config writes none of them.
        if (!(customNotification.getConfig() == null)) {
            if (!customNotification.getConfig().enablePush) {
                notifyPacket.a(107, 0);
            }
            if (customNotification.getConfig().enablePushNick) {
                notifyPacket.a(110, 1);
            }
            if (!customNotification.getConfig().enableUnreadCount) {
                notifyPacket.a(109, 0);
            }
        }
        if (customNotification.getNIMAntiSpamOption() != null) {
            notifyPacket.a(12, customNotification.getNIMAntiSpamOption().enable ? 1 : 0);
            notifyPacket.a(13, customNotification.getNIMAntiSpamOption().content);
        }
        com.netease.nimlib.ysf.b.a_2 ysfRequest = new com.netease.nimlib.ysf.b.a_2(sessionTypeCode);
        ysfRequest.a(notifyPacket);
        // When the response arrives, its h() value is passed to the captured k through a(...) and
        // then b() is called.
        com.netease.nimlib.d.f.c_2 requestTask = new com.netease.nimlib.d.f.c_2(ysfRequest, com.netease.nimlib.d.f.b.a) {
            @Override
            public void a(com.netease.nimlib.d.d.a_2 response) {
                invoker.a(response.h()).b();
            }
        };
        // The task is only queued; the method returns null at once without waiting for the
        // response.
        e_2.a().a(requestTask);
        return null;
    }

    @Override
    public void updateIMMessageStatus(IMMessage iMMessage, boolean notify) {
        com.netease.nimlib.p.a_2 iMMessageImpl = (com.netease.nimlib.p.a_2) iMMessage;
        h.c(iMMessageImpl);
        if (notify) {
            com.netease.nimlib.j.b.a(iMMessageImpl);
        }
        String locationLabel = "[位置]";
        String audioLabel = "[语音]";
        String customLabel = "自定义消息";
        String fileLabel = "[文件]";
        String imageLabel = "[图片]";
        // The recent contact is updated only when this message has an attachment and its uuid
        // matches the contact's recent message id.
        if (iMMessage.getAttachment() != null) {
            l recentContact = h.a(iMMessage.getSessionId(), iMMessage.getSessionType());
            if (recentContact != null && recentContact.getRecentMessageId().equals(iMMessage.getUuid())) {
                // The attachment JSON is always stored. The summary label is chosen by checking
                // attachment classes in this order, so the first match wins; an ImageAttachment,
                // for example, gets "[图片]".
                recentContact.e(iMMessage.getAttachment().toJson(true));
                if (iMMessage.getAttachment() instanceof AudioAttachment) {
                    recentContact.d(audioLabel);
                } else if (iMMessage.getAttachment() instanceof ImageAttachment) {
                    recentContact.d(imageLabel);
                } else if (iMMessage.getAttachment() instanceof FileAttachment) {
                    recentContact.d(fileLabel);
                } else if (iMMessage.getAttachment() instanceof LocationAttachment) {
                    recentContact.d(locationLabel);
                } else if (iMMessage.getAttachment() instanceof YsfAttachment) {
                    // A YsfAttachment uses its own content as the label, falling back to the
                    // custom label when the content is empty.
                    if (TextUtils.isEmpty(((YsfAttachment) iMMessage.getAttachment()).getContent())) {
                        recentContact.d(customLabel);
                    } else {
                        recentContact.d(((YsfAttachment) iMMessage.getAttachment()).getContent());
                    }
                } else if (recentContact.getMsgType() == MsgTypeEnum.custom || recentContact.getMsgType() == MsgTypeEnum.appCustom) {
                    recentContact.d(recentContact.getAttachment().toJson(true));
                }
                // The updated contact is saved before observers are notified of it.
                h.a((RecentContact) recentContact);
                com.netease.nimlib.j.b.a(recentContact);
            }
        }
    }

    @Override
    public void updateMessage(IMMessage iMMessage, boolean notify) {
        com.netease.nimlib.p.a_2 iMMessageImpl = (com.netease.nimlib.p.a_2) iMMessage;
        // Stored through h.b and not h.c, and with no recent-contact refresh, unlike
        // updateIMMessageStatus.
        h.b(iMMessageImpl);
        if (notify) {
            com.netease.nimlib.j.b.a(iMMessageImpl);
        }
    }

    @Override
    public void registerAttachmentParser(int type, MsgAttachmentParser msgAttachmentParser) {
        g.a().a(type, msgAttachmentParser);
    }

    @Override
    public InvocationFuture<Void> saveMessageToLocal(IMMessage iMMessage, boolean notify) {
        com.netease.nimlib.p.a_2 iMMessageImpl = (com.netease.nimlib.p.a_2) iMMessage;
        h.a(iMMessageImpl);
        // This notification through i.a runs whether or not notify is set. The flag only adds the
        // one-item list post below.
        com.netease.nimlib.j.b.a(i.a(iMMessageImpl));
        b().a(200).b();
        if (notify) {
            List arrayList = new ArrayList(1);
            arrayList.add(iMMessageImpl);
            com.netease.nimlib.j.b.b(arrayList);
        }
        return null;
    }
}
