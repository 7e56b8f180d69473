/*
 * Tests the JPush side of the push module. Pushes are simulated by sending JPush's own broadcast
 * actions with message id, title, alert and extras to the app's package, and the main looper is
 * idled so the receiver runs. The tests then check the message database, the shared preferences
 * flag, the started activity, or the registration id that JPushHelper, the ARouter push provider
 * and PushManager report. The PushManager singleton is cleared before each test so that no test
 * sees one built for an earlier test's Application.
 */
package com.ralrotix.push;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import com.alibaba.android.arouter.launcher.ARouter;
import com.ralrotix.base.BaseTestSupport;
import com.ralrotix.base.provider.IPushService;
import com.ralrotix.base.utils.AppUtils;
import com.ralrotix.base.utils.PreferencesManager;
import com.ralrotix.bussiness.BussTestSupport;
import com.ralrotix.push.bean.MessageInfo;
import com.ralrotix.push.database.MessageDatabase;
import com.ralrotix.push.main.MessagePassDialog;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import cn.jpush.android.api.JPushInterface;

@RunWith(RobolectricTestRunner.class)
public class PushTest {
    private Application app;

    @Before
    public void setUp() throws Exception {
        app = BussTestSupport.start();
        // The static instance field is set to null by reflection so that the next
        // PushManager.getInstance call builds a new manager.
        java.lang.reflect.Field instance = PushManager.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
    }

    /**
     * Builds a JPush-style broadcast whose title and alert are derived from msgId, for example
     * title prefix plus m-9001, and runs the receiver on the main looper before returning.
     */
    static void push(Application app, String action, String msgId, String extras) {
        app.sendBroadcast(new Intent(action).setPackage(app.getPackageName())
                .putExtra(JPushInterface.EXTRA_MSG_ID, msgId)
                .putExtra(JPushInterface.EXTRA_NOTIFICATION_TITLE, "通知" + msgId)
                .putExtra(JPushInterface.EXTRA_ALERT, "内容" + msgId)
                .putExtra(JPushInterface.EXTRA_EXTRA, extras));
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    private List<MessageInfo> stored() {
        // Messages for all users are the ones a push without a user id is stored under.
        return MessageDatabase.getInstance(app).messageDao().queryByUserId(MessageInfo.USERID_FOR_ALL);
    }

    @Test
    public void registrationIdOnlyAfterThePolicyIsAgreed() {
        JPushHelper.initJPush(app);
        // Before the policy is agreed, no registration id is expected even after init.
        assertNull(JPushHelper.getRegistrationId());
        AppUtils.savePolicyAgreen();
        String id = JPushHelper.getRegistrationId();
        // After agreement the id is expected to be 19 characters long and to be the same as the
        // one the ARouter push provider returns.
        assertEquals(19, id.length());
        assertEquals(id, ((IPushService) ARouter.getInstance().build("/push/provider/PushProviderService").navigation()).getRegistrationId());
    }

    @Test
    public void anArrivedMessageIsStoredOnceAndFlaggedNew() {
        String extras = "{\"notify_type\":2,\"response_params\":{\"launch\":\"/push/MessageCenterActivity\"}}";
        // m-9001 arrives twice, once as a notification and once as a message, and m-9002 arrives
        // with extras that are not JSON. The wait for exactly 2 stored rows proves that the repeat
        // id is stored once and that bad extras still store a message.
        push(app, JPushInterface.ACTION_NOTIFICATION_RECEIVED, "m-9001", extras);
        push(app, JPushInterface.ACTION_MESSAGE_RECEIVED, "m-9001", extras);
        push(app, JPushInterface.ACTION_NOTIFICATION_RECEIVED, "m-9002", "not json");
        BaseTestSupport.await(() -> stored().stream().filter(m -> m.getServerId().startsWith("m-900")).count() == 2);
        MessageInfo first = MessageDatabase.getInstance(app).messageDao().queryByServerId("m-9001");
        assertEquals("通知m-9001", first.getTitle());
        // The response_params object from the extras is stored as the message's response params.
        assertTrue(first.getResponseParams().contains("MessageCenterActivity"));
        // Storing a message also sets the has_new_message preference.
        assertTrue(PreferencesManager.getDefaultSharedPreference(app).getBoolean("has_new_message", false));
    }

    @Test
    public void aLiveTaskMessageOpensItsDialogAndOthersDoNot() {
        // The extras carry notify_type 0 and task id 101, and the receiver is expected to start
        // MessagePassDialog with that task id instead of storing the message.
        push(app, JPushInterface.ACTION_NOTIFICATION_RECEIVED, "t-2", "{\"notify_type\":0,\"task_id\":101}");
        BaseTestSupport.await(() -> shadowOf(app).peekNextStartedActivity() != null);
        Intent dialog = shadowOf(app).getNextStartedActivity();
        assertEquals(MessagePassDialog.class.getName(), dialog.getComponent().getClassName());
        assertEquals(101, dialog.getIntExtra("taskId", 0));
        assertTrue(dialog.getStringExtra("messageInfo").contains("签到领金豆"));
        // A task message that opens its dialog is not written to the message database.
        assertNull(MessageDatabase.getInstance(app).messageDao().queryByServerId("t-2"));
    }

    @Test
    public void theClientIdGoesToTheServer() {
        AppUtils.savePolicyAgreen();
        JPushHelper.initJPush(app);
        // The client id is saved under push_key_clientid_getui before any request is made, which
        // the next assertion checks.
        PushManager.getInstance(app).updateClientId(0, JPushHelper.getRegistrationId());
        assertEquals(JPushHelper.getRegistrationId(), PreferencesManager.getDefaultSharedPreference(app).getString("push_key_clientid_getui", null));
        com.google.gson.JsonObject params = new com.google.gson.JsonObject();
        params.addProperty("gtId", JPushHelper.getRegistrationId());
        params.addProperty("logoutToken", 0);
        // A task of type update_client_id with gtId and logoutToken parameters is sent straight
        // through PushRemoteDataSource to check the server's answer.
        com.ralrotix.base.data.Task task = new com.ralrotix.base.data.Task();
        task.setLoadingType("update_client_id");
        task.setObject(params);
        // A one-element array lets the anonymous callback store the result from another thread.
        // Both success and failure fill it, so the wait ends either way and a failure shows up in
        // the assertion message.
        String[] answer = new String[1];
        new com.ralrotix.push.data.PushRemoteDataSource().beginTask(task, new com.ralrotix.base.data.LoadDataCallback<String>() {
            public void onLoadingSuccess(String data) { answer[0] = data; }
            public void onLoadingFailed(String msg) { answer[0] = "failed " + msg; }
        });
        BaseTestSupport.await(() -> answer[0] != null);
        assertEquals("{\"bound\":false}", answer[0]);
    }
}
