/*
 * Tests the push module's message centre under Robolectric against the app started by
 * BussTestSupport. Messages are written straight into the Room-style MessageDatabase through its
 * DAO, then MessageCenterActivity is built and its RecyclerView is laid out by hand until the rows
 * appear. Clicks, long clicks and the delete confirmation fragment are driven on the main looper.
 * The DAO is queried again to prove a deletion. A second test sends the router broadcast that a
 * notification click produces and checks which activity is started.
 */
package com.ralrotix.push;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.ralrotix.base.BaseTestSupport;
import com.ralrotix.bussiness.BussTestSupport;
import com.ralrotix.push.bean.MessageInfo;
import com.ralrotix.push.database.MessageDatabase;
import com.ralrotix.push.main.MessageCenterActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MessageCenterTest {
    private Application app;

    @Before
    public void setUp() {
        // The AppCompat theme is set because the activity and its dialog fragment inflate
        // AppCompat views, which need it.
        app = BussTestSupport.start();
        app.setTheme(androidx.appcompat.R.style.Theme_AppCompat_Light);
    }

    /**
     * Writes one message for all users, with the given action JSON as its response params, so the
     * message centre lists it without any push arriving.
     */
    private void store(String serverId, String title, String action, long time) {
        MessageInfo info = new MessageInfo();
        info.setServerId(serverId);
        info.setTitle(title);
        info.setContent("内容");
        info.setResponseParams(action);
        info.setTime(time);
        info.setUserId(MessageInfo.USERID_FOR_ALL);
        MessageDatabase.getInstance(app).messageDao().insert(info);
    }

    @Test
    public void listsRunsAndDeletesMessages() {
        store("c-1", "旧消息", "{\"launch\":\"/push/MessageCenterActivity\"}", 1000);
        store("c-2", "新消息", "{\"launch\":\"/push/MessageCenterActivity\"}", 2000);
        org.robolectric.android.controller.ActivityController<MessageCenterActivity> controller = Robolectric.buildActivity(MessageCenterActivity.class).setup();
        MessageCenterActivity page = controller.get();
        RecyclerView list = page.findViewById(R.id.recycler_view);
        // RecyclerView creates child views only during layout, so each poll measures and lays the
        // list out at a fixed 1080 by 1920 before counting its children.
        BaseTestSupport.await(() -> {
            list.measure(0, 0);
            list.layout(0, 0, 1080, 1920);
            return list.getChildCount() == 2;
        });
        // Child 0 is expected to be c-2, stored with time 2000 against c-1's 1000, so the list
        // shows the newest message first; the later query for c-2 depends on this order.
        View newest = list.getChildAt(0);
        newest.performClick();
        Intent opened = shadowOf(app).getNextStartedActivity();
        // The message's action launches MessageCenterActivity itself, so a click is expected to
        // start that class again.
        assertEquals(MessageCenterActivity.class.getName(), opened.getComponent().getClassName());

        newest.performLongClick();
        // The long click shows the delete question as a fragment tagged messageDelete; idling the
        // looper commits it before the test looks it up.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        page.getSupportFragmentManager().findFragmentByTag("messageDelete").getView()
                .findViewById(R.id.message_delete_confirm).performClick();
        // The row is removed off the main thread, so the test polls the DAO until c-2 is gone.
        BaseTestSupport.await(() -> MessageDatabase.getInstance(app).messageDao().queryByServerId("c-2") == null);
        assertNull(MessageDatabase.getInstance(app).messageDao().queryByServerId("c-2"));

        // Turned while asking, the page drops the question whose message it no longer knows.
        BaseTestSupport.await(() -> {
            list.measure(0, 0);
            list.layout(0, 0, 1080, 1920);
            return list.getChildCount() == 1;
        });
        list.getChildAt(0).performLongClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        // A long click opens the question for the remaining row, then recreate rebuilds the
        // activity while that fragment is still showing.
        controller.recreate();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertNull(controller.get().getSupportFragmentManager().findFragmentByTag("messageDelete"));
    }

    @Test
    public void aNotificationClickOpensTheMessageCentreOrTheActionPage() {
        // A router broadcast carrying no router extra is expected to open the message centre.
        app.sendBroadcast(new Intent(PushManager.ACTION_ROUTER).setPackage(app.getPackageName()));
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals(MessageCenterActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());

        String router = "{\"launch\":\"/inner/platform/transfer/link\",\"launchParams\":{}}";
        app.sendBroadcast(new Intent(PushManager.ACTION_ROUTER).setPackage(app.getPackageName())
                .putExtra(PushManager.EXTRA_ROUTER_KEY, router).putExtra(PushManager.EXTRA_SERVER_ID, "r-1"));
        shadowOf(android.os.Looper.getMainLooper()).idle();
        Intent page;
        // Other activities may be started before the action page, so the queue is drained until
        // one whose class name ends with LoadingPddDialog; if the queue runs out, page is null and
        // the test fails on the next line.
        do {
            page = shadowOf(app).getNextStartedActivity();
        } while (page != null && !page.getComponent().getClassName().endsWith("LoadingPddDialog"));
        // The router JSON has to arrive unchanged as the action extra of the page that handles it.
        assertEquals(router, page.getStringExtra("action"));
    }
}
