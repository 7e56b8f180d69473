/*
 * Calls the app's main provider and WeChat entry activities the way other modules and the WeChat
 * SDK reach them, against the local server set up by AppTestBase. The provider is fetched through
 * ARouter to load the config, open a main page action and log out. The pay and auth entry
 * activities are built with Robolectric and fed SDK response objects. The results are checked
 * through PaymentManager's listener map, EventBus2 channels, AccountManager and the next started
 * activity.
 */
package com.ralrotix.savemoney;

import com.alibaba.android.arouter.launcher.ARouter;
import com.dalmeria.shengdianhua.huanxingou.wxapi.WXEntryActivity;
import com.dalmeria.shengdianhua.huanxingou.wxapi.WXPayEntryActivity;
import com.ralrotix.account.main.PermissionActivity;
import androidx.lifecycle.MutableLiveData;

import com.ralrotix.account.AccountManager;
import com.ralrotix.base.bean.AppConfigInfo;
import com.ralrotix.base.bean.UserInfo;
import com.ralrotix.base.bus.EventBus2;
import com.ralrotix.base.data.LoadDataCallback;
import com.ralrotix.base.pay.PaymentManager;
import com.ralrotix.base.provider.IMainService;
import com.ralrotix.base.utils.GsonUtil;
import com.ralrotix.savemoney.main.MainActivity;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.modelpay.PayResp;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** The main provider's calls through ARouter, the WeChat callbacks and the test page. */
public class MainServiceTest extends AppTestBase {

    @Test
    public void providerLoadsAndSavesTheConfigAndOpensActions() {
        agreePolicy();
        IMainService service = ARouter.getInstance().navigation(IMainService.class);
        List<Object> got = new ArrayList<>();
        // The callback records success data and failure messages alike, so the wait ends either
        // way and the config check decides the outcome.
        service.loadConfig(new LoadDataCallback() {
            @Override
            public void onLoadingSuccess(Object data) {
                got.add(data);
            }

            @Override
            public void onLoadingFailed(String msg) {
                got.add(msg);
            }
        });
        waitUntil(() -> !got.isEmpty());
        assertTrue(AppConfigInfo.getIntance().getConfig().getConfig_switch().isMineBindPhone());

        // A launch_main_tab action starts MainActivity with its secondLaunch value, here mine, as
        // the tabName extra.
        service.openMainPage(null, "{\"launch\":\"launch_main_tab\",\"secondLaunch\":\"mine\"}");
        assertEquals("mine", started(MainActivity.class).getStringExtra("tabName"));
    }

    @Test
    public void logoutClearsTheAccountAndTellsTheApp() {
        agreePolicy();
        // A logged-in user is set first, so the test can see logout clear it.
        AccountManager.getInstance().setUserInfo(GsonUtil.fromJson("{\"name\":\"n\",\"phone_number\":\"13800000031\"}", UserInfo.class));
        MutableLiveData<Object> loggedOut = EventBus2.getInstance().with("logout_success");
        // The event is primed with a non-null value, so a later null shows that logout posted to
        // logout_success.
        loggedOut.setValue("before");

        ARouter.getInstance().navigation(IMainService.class).logout();

        // The account is cleared before logout returns, while the event may arrive later and is
        // waited for.
        assertNull(AccountManager.getInstance().getUserInfo());
        waitUntil(() -> loggedOut.getValue() == null);
    }

    @Test
    public void weChatPayResultReachesThePayListener() {
        List<String> results = new ArrayList<>();
        // The pay entry activity reports to the listener registered under wxpay, and each call is
        // recorded as code and message.
        PaymentManager.listeners.put("wxpay", (code, message) -> results.add(code + " " + message));
        ActivityController<WXPayEntryActivity> pay = Robolectric.buildActivity(WXPayEntryActivity.class).setup();
        PayResp ok = new PayResp();
        ok.errCode = 0;
        // errCode 0 is expected to reach the listener as code 9000, while errCode -2 reaches it
        // unchanged. Each comes with its own message, and the activity finishes afterwards.
        pay.get().onResp(ok);
        PayResp cancelled = new PayResp();
        cancelled.errCode = -2;
        pay.get().onResp(cancelled);
        assertEquals("9000 微信支付成功", results.get(0));
        assertEquals("-2 用户取消支付", results.get(1));
        assertTrue(pay.get().isFinishing());
    }

    @Test
    public void weChatAuthCodeIsExchangedForTheUnionId() {
        agreePolicy();
        List<Object> success = new ArrayList<>();
        // observeForever is used because the test has no lifecycle owner, so every value posted to
        // sdhWxAuthSuccess is kept.
        EventBus2.getInstance().getChannel("sdhWxAuthSuccess").observeForever(success::add);
        ActivityController<WXEntryActivity> auth = Robolectric.buildActivity(WXEntryActivity.class).setup();
        SendAuth.Resp resp = new SendAuth.Resp();
        resp.errCode = 0;
        resp.code = "c0de";
        // An auth response with errCode 0 and a code is exchanged with the server, then success is
        // posted and the activity finishes.
        auth.get().onResp(resp);
        waitUntil(() -> !success.isEmpty());
        waitUntil(() -> auth.get().isFinishing());
    }

    @Test
    public void testPageOpensThePermissionPage() {
        ActivityController<TestActivity> page = Robolectric.buildActivity(TestActivity.class).setup();
        // The first button of TestActivity is expected to start PermissionActivity.
        page.get().findViewById(R.id.btn_1).performClick();
        assertNotNull(started(PermissionActivity.class));
    }
}
