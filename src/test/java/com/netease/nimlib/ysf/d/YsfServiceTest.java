/*
 * Drives a_2 with Robolectric and reads back what the calls left in e_2.a().sent, h.messages, b.c
 * and b.d. The tests check the packet built from a custom notification, that a notification
 * without a receiver is refused, the saved status and summary of sent messages, and the status
 * given when e_2.a().linked is off.
 */
package com.netease.nimlib.ysf.d;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import com.netease.nimlib.d.e_2;
import com.netease.nimlib.j.b;
import com.netease.nimlib.p.h;
import com.netease.nimlib.push.packet.b.c_2;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.CustomNotification;
import com.netease.nimlib.sdk.msg.model.CustomNotificationConfig;
import com.netease.nimlib.sdk.msg.model.NIMAntiSpamOption;
import com.netease.nimlib.ysf.attach.attachment.YsfAttachment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class YsfServiceTest {
    /**
     * One instance per test, since JUnit creates a new test object for each method.
     */
    private final a_2 service = new a_2();

    @Test
    public void sendsNotificationPacketWithSessionCodeAndOptions() {
        CustomNotification n = new CustomNotification();
        n.setSessionId("kefu1");
        n.setSessionType(SessionTypeEnum.Ysf);
        n.setContent("{\"cmd\":1}");
        n.setSendToOnlineUserOnly(false);
        n.setPushPayload(Collections.singletonMap("k", "v"));
        CustomNotificationConfig config = new CustomNotificationConfig();
        config.enablePush = false;
        n.setConfig(config);
        NIMAntiSpamOption spam = new NIMAntiSpamOption();
        spam.enable = false;
        n.setNIMAntiSpamOption(spam);
        service.sendCustomNotification(n);

        // Only the last entry of sent is inspected, because earlier calls can leave entries in the
        // same list.
        com.netease.nimlib.ysf.b.a_2 request = e_2.a().sent.get(e_2.a().sent.size() - 1);
        assertEquals(102, request.sessionCode);
        c_2 packet = request.packet;
        // Each value traces to the notification set above: 2 is the session id, 5 the content and
        // 9 the payload map as JSON. The whole map is compared as one string, so any added,
        // removed or changed key breaks the assertion.
        assertEquals("{1=102, 2=kefu1, 5={\"cmd\":1}, 7=1, 9={\"k\":\"v\"}, 12=0, 13=null, 107=0}", packet.props.toString());
        assertEquals(200, (int) b.c.get(b.c.size() - 1));
    }

    /**
     * A bare notification has no session id, and the call must throw before anything reaches sent.
     */
    @Test(expected = IllegalArgumentException.class)
    public void refusesNotificationWithoutReceiver() {
        service.sendCustomNotification(new CustomNotification());
    }

    @Test
    public void sendsSavesAndSummarisesMessages() {
        // The YsfAttachment text is the summary expected after saving and updating the status.
        com.netease.nimlib.p.a_2 msg = new com.netease.nimlib.p.a_2("kefu2", SessionTypeEnum.Ysf, MsgTypeEnum.custom, "", new YsfAttachment("订单咨询"));
        service.sendMessage(msg, false);
        assertEquals(1, h.messages.get(msg.getUuid()).status);
        assertEquals("kefu2", e_2.a().sent.get(e_2.a().sent.size() - 1).packet.props.get(2));

        service.saveMessageToLocal(msg, true);
        service.updateIMMessageStatus(msg, false);
        assertEquals("订单咨询", h.a("kefu2", SessionTypeEnum.Ysf).getContent());

        // An attachment with empty text leads to the fixed string expected below instead of an
        // empty summary.
        com.netease.nimlib.p.a_2 empty = new com.netease.nimlib.p.a_2("kefu3", SessionTypeEnum.Ysf, MsgTypeEnum.custom, "", new YsfAttachment(""));
        service.saveMessageToLocal(empty, false);
        service.updateIMMessageStatus(empty, true);
        assertEquals("自定义消息", h.a("kefu3", SessionTypeEnum.Ysf).getContent());

        // linked is off only around this send, so the unlinked path runs. It is restored before
        // the assertions so a failing assert still leaves it on for later code.
        e_2.a().linked = false;
        com.netease.nimlib.p.a_2 lost = new com.netease.nimlib.p.a_2("kefu4", SessionTypeEnum.P2P, MsgTypeEnum.text, "hi", null);
        service.sendMessage(lost, false);
        e_2.a().linked = true;
        // Status 2 here against 1 for the linked send above; b.d must also have gained an entry.
        assertEquals(2, h.messages.get(lost.getUuid()).status);
        assertFalse(b.d.isEmpty());
    }
}
