/*
 * Drives AdTaskHandler and the sign-in dialogs against the app server through AdverTestEnv: the
 * sign-in task, dialog task ids, ad chains with fallback, and page tasks. Each test starts with a
 * signed-in activity and with both SignEndDialog flags set. callback() clears result and records
 * "ok:" plus JSON or "fail:" plus the message. run moves the main looper's clock, while await
 * waits in real time for answers from other threads.
 */
package com.ralrotix.advertise;

import static com.ralrotix.advertise.AdverTestEnv.await;
import static com.ralrotix.advertise.AdverTestEnv.run;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.ralrotix.advertise.net.AdverRemoteDataSource;
import com.ralrotix.advertise.ui.SignDialog;
import com.ralrotix.advertise.ui.SignEndDialog;
import com.ralrotix.advertise.ui.SignLoadingDialog;
import com.ralrotix.advertise.utils.AdTaskHandler;
import com.ralrotix.base.bean.DialogInfo;
import com.ralrotix.base.data.LoadDataCallback;
import com.ralrotix.base.data.Task;
import com.ralrotix.base.utils.GsonUtil;
import com.ralrotix.savemoney.main.DialogManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.util.List;

import appserver.Users;

/** Sign-in and the task dispatcher: each task id reaches its dialog, ad chain or page. */
@RunWith(RobolectricTestRunner.class)
public class AdTaskHandlerTest {
    /**
     * The default user; the sign-in test uses its own number, so its day and coin counts start
     * from that user's state.
     */
    private static final String PHONE = "13800000601";
    private AppCompatActivity activity;
    private final String[] result = new String[1];

    @Before
    public void setUp() {
        activity = AdverTestEnv.start(PHONE);
        // These flags are static and would keep values across tests, so they are set again before
        // each test.
        SignEndDialog.canShowEndAd = true;
        SignEndDialog.canShowEndDialog = true;
    }

    private LoadDataCallback<Object> callback() {
        // Clearing result before each request lets await tell when the new answer has arrived.
        result[0] = null;
        return new LoadDataCallback<Object>() {
            @Override
            public void onLoadingSuccess(Object o) {
                // A null success gives just "ok:", and the sign dialog later strips those three
                // characters with substring(3).
                result[0] = "ok:" + (o == null ? "" : GsonUtil.toJson(o));
            }

            @Override
            public void onLoadingFailed(String msg) {
                result[0] = "fail:" + msg;
            }
        };
    }

    private String text(Dialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }

    @Test
    public void signInCountsTheDayOnceAndItsDialogRunsTheTask() {
        activity = AdverTestEnv.start("13800000602");
        Users.User user = AdverTestEnv.user("13800000602");
        DialogManager.getInstance().reset();
        // A malformed request without a callback must not throw; the asserts below show that the
        // two valid requests after it count only one day.
        new AdTaskHandler().requestSignTask(activity, "broken", null);
        new AdTaskHandler().requestSignTask(activity, "{\"taskId\":\"1\",\"taskExtra\":{},\"home\":\"homeSelect\"}", callback());
        await(() -> result[0] != null);
        new AdTaskHandler().requestSignTask(activity, "{\"taskId\":\"1\",\"taskExtra\":{}}", callback());
        await(() -> result[0] != null);
        assertEquals(1, user.state.get("adver_sign_days").getAsInt());
        // One day and 10 coins, even though sign-in was requested twice.
        assertEquals(10, user.state.get("adver_coins").getAsInt());
        // The main service hands the answer to DialogManager, where it waits for the main page.
        List<DialogInfo> queued = ReflectionHelpers.getField(DialogManager.getInstance(), "dialogQueue");
        assertTrue(queued.stream().anyMatch(d -> d.getDialogType() == 3));

        // The sign-in answer as DialogManager shows it.
        Task task = new Task();
        // "netSignTask" with code "1" asks the remote source for the sign-in answer directly,
        // without going through the handler.
        task.setLoadingType("netSignTask");
        task.setCode("1");
        new AdverRemoteDataSource().beginTask(task, callback());
        await(() -> result[0] != null);
        // substring(3) removes "ok:" and leaves the JSON the dialog reads.
        new SignDialog(activity, result[0].substring(3)).show();
        Dialog sign = ShadowDialog.getLatestDialog();
        assertEquals("已连续签到1天", text(sign, R.id.sign_day));
        assertEquals("+10", text(sign, R.id.sign_add_number));
        assertEquals("看视频再赚", text(sign, R.id.sign_know_left));
        assertEquals("50", text(sign, R.id.sign_know));

        // The button runs the task (a reward video), then the reward of task 11 pops up.
        sign.findViewById(R.id.sign_know_root).performClick();
        // The click closes the sign dialog before the task starts.
        assertTrue(!sign.isShowing());
        // 200 ms brings up the loading dialog, and the later 1500 ms let the reward video finish.
        run(200);
        assertTrue(ShadowDialog.getLatestDialog() instanceof SignLoadingDialog);
        run(1500);
        await(() -> ShadowDialog.getLatestDialog() instanceof SignEndDialog);
        Dialog end = ShadowDialog.getLatestDialog();
        assertEquals("+50", text(end, R.id.sign_add_number));
        assertEquals("看视频奖励", text(end, R.id.sign_end_title));
        assertEquals("继续赚欢心币", text(end, R.id.sign_know));
        // 10 coins from sign-in plus 50 from the video gives 60.
        assertEquals(60, user.state.get("adver_coins").getAsInt());
    }

    @Test
    public void dialogTasksShowTheirDialogs() {
        AdTaskHandler handler = new AdTaskHandler();
        // Task -3 shows the reward dialog with the amount it is given, so "30" becomes "+30".
        handler.handleTask(activity, "{\"taskId\":-3,\"reward_amount\":\"30\",\"taskExtra\":null}");
        run(100);
        Dialog end = ShadowDialog.getLatestDialog();
        assertTrue(end instanceof SignEndDialog);
        assertEquals("+30", text(end, R.id.sign_add_number));
        assertEquals("恭喜获得任务奖励", text(end, R.id.sign_end_title));
        assertEquals("我知道了", text(end, R.id.sign_know));
        end.dismiss();

        // Task -4 with an ad config list shows an AlertDialog.
        handler.handleTask(activity, "{\"taskId\":-4,\"ad_config_list\":[{\"adType\":2,\"adPlatform\":\"gdt\",\"adCodeId\":\"g\"}]}");
        run(100);
        assertTrue(ShadowDialog.getLatestDialog() instanceof AlertDialog);

        // 13: the red packet reward of the server.
        handler.handleTask(activity, "{\"taskId\":13}");
        // Task 13 depends on a server answer, so this waits in real time instead of only advancing
        // the clock.
        await(() -> ShadowDialog.getLatestDialog() instanceof SignEndDialog && ShadowDialog.getLatestDialog().isShowing());
        assertEquals("+88", text(ShadowDialog.getLatestDialog(), R.id.sign_add_number));
    }

    @Test
    public void adChainSkipsANetworkWithoutFillAndFailsWhenNoneIsLeft() {
        AdTaskHandler handler = new AdTaskHandler();
        // The gdt entry has a no-fill code, so the chain moves on to kuaishou, whose stub ad must
        // appear under the content view.
        handler.handleTask(activity, "{\"taskId\":-2,\"ad_config_list\":[{\"adType\":2,\"adPlatform\":\"gdt\",\"adCodeId\":\"nofill_1\"},"
                + "{\"adType\":2,\"adPlatform\":\"kuaishou\",\"adCodeId\":\"4001\"}]}");
        run(200);
        assertTrue(ShadowDialog.getLatestDialog() instanceof SignLoadingDialog);
        assertNotNull(activity.findViewById(android.R.id.content).findViewWithTag("stub_ad"));
        run(1500);
        // After 1500 ms more, the loading dialog must be closed.
        assertTrue(!ShadowDialog.getLatestDialog().isShowing());

        // The only config has no fill, so the chain ends in the failure toast.
        handler.handleTask(activity, "{\"taskId\":-2,\"ad_config_list\":[{\"adType\":2,\"adPlatform\":\"gdt\",\"adCodeId\":\"nofill_2\"}]}");
        run(200);
        assertEquals("操作失败，稍后重试！", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void pageTasksGoToTheMainAndMallServices() {
        AdTaskHandler handler = new AdTaskHandler();
        // taskExtra is a JSON string nested inside JSON, hence the escaped quotes; its "mine" must
        // reach the main page as the tabName extra.
        handler.handleTask(activity, "{\"taskId\":3,\"taskExtra\":\"{\\\"launch\\\":\\\"launch_main_tab\\\",\\\"secondLaunch\\\":\\\"mine\\\"}\"}");
        run(100);
        Intent main = shadowOf(activity.getApplication()).getNextStartedActivity();
        assertEquals("mine", main.getStringExtra("tabName"));
        // Task 2 opens the binding page with loginType 2.
        handler.handleTask(activity, "{\"taskId\":2}");
        run(100);
        Intent bind = shadowOf(activity.getApplication()).getNextStartedActivity();
        assertEquals(2, bind.getIntExtra("loginType", 0));
    }
}
