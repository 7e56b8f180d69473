/*
 * Exercises the mall provider that ARouterUtils returns, against the server MallTestBase starts.
 * It covers the implementation class, when the mall may open, the hot goods dialog, the login
 * pages, and the trade helper's answers when the trade app is absent. Result implements both
 * callback interfaces, so one object serves load calls and mall calls alike. Tests whose answer
 * comes from another thread poll its done flag through waitUntil. Tests whose answer comes
 * synchronously assert on it directly.
 */
package com.ralrotix.mall;

import android.app.Activity;
import android.content.Intent;

import com.baichuan.nb_trade.AlibcTrade;
import com.baichuan.nb_trade.core.AlibcTradeSDK;
import com.ralrotix.account.main.NewLoginActivity;
import com.ralrotix.base.callback.MallCallback;
import com.ralrotix.base.data.LoadDataCallback;
import com.ralrotix.base.provider.IMallService;
import com.ralrotix.base.utils.ARouterUtils;
import com.ralrotix.base.utils.GsonUtil;
import com.ralrotix.mall.alibc.AlibcTradeHelper;
import com.ralrotix.mall.bean.HotGoodsBean;
import com.ralrotix.mall.detail.fragment.LoginResultDialog;
import com.ralrotix.mall.search.dialog.HotProductDialog;
import com.ralrotix.mall.state.MallServiceImpl;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

public class MallServiceTest extends MallTestBase {

    /**
     * done is set by every callback, failed only by the two failure callbacks. data holds the last
     * success payload, and failure holds the last failure text.
     */
    private static class Result implements LoadDataCallback<Object>, MallCallback {
        Object data;
        String failure;
        boolean done;
        boolean failed;

        @Override
        public void onLoadingSuccess(Object o) {
            data = o;
            done = true;
        }

        @Override
        public void onLoadingFailed(String hint) {
            failure = hint;
            failed = true;
            done = true;
        }

        @Override
        public void onSuccess() {
            done = true;
        }

        @Override
        public void onFailure(int code, String msg) {
            failure = msg;
            failed = true;
            done = true;
        }
    }

    /**
     * Each call builds and resumes a new plain Activity, so no call reuses a finished or
     * dialog-holding one.
     */
    private Activity activity() {
        return Robolectric.buildActivity(Activity.class).setup().get();
    }

    @Test
    public void theProviderIsTheImplAtItsPath() {
        IMallService service = ARouterUtils.newIMallService();
        assertTrue(service instanceof MallServiceImpl);
    }

    @Test
    public void canOpenMallNeedsARelationRecordAndALogin() {
        IMallService service = ARouterUtils.newIMallService();
        // mustRelationRecord true must be refused without a login, and unparsable text must be
        // refused too. After a login, params without that flag are refused while the flagged
        // params pass.
        String needs = "{\"launchParams\":{\"mustRelationRecord\":true}}";
        assertFalse(service.canOpenMall(activity(), needs));
        assertFalse(service.canOpenMall(activity(), "not json"));
        login("13900000201");
        assertFalse(service.canOpenMall(activity(), "{\"launchParams\":{}}"));
        assertTrue(service.canOpenMall(activity(), needs));
    }

    @Test
    public void hotGoodsLoadAndShowOnceAtATime() {
        IMallService service = ARouterUtils.newIMallService();
        Result config = new Result();
        service.loadMallConfig(config);
        waitUntil(() -> config.done);
        // The server's mall config answers with a HotGoodsBean holding four products. Its JSON is
        // then fed back as the page argument.
        assertEquals(4, ((HotGoodsBean) config.data).getProducts().size());

        Activity activity = activity();
        Result first = new Result();
        // No waitUntil here: the first call must answer before returning and leave
        // HotProductDialog showing. The second call, while the dialog shows, must fail.
        // clearMallCache must dismiss the dialog.
        service.loadMallPage(activity, GsonUtil.toJson(config.data), 1, first);
        assertTrue(first.done && !first.failed && HotProductDialog.isShowing);
        Result second = new Result();
        service.loadMallPage(activity, GsonUtil.toJson(config.data), 1, second);
        assertTrue(second.failed);
        service.clearMallCache();
        assertFalse(HotProductDialog.isShowing);

        Result empty = new Result();
        // An empty products list must fail and must not show the dialog.
        service.loadMallPage(activity, "{\"products\":[]}", 1, empty);
        assertTrue(empty.failed && !HotProductDialog.isShowing);
    }

    @Test
    public void loginPagesAndTheBindingConflictPage() {
        IMallService service = ARouterUtils.newIMallService();
        Activity activity = activity();
        // No login happens in this test. Opening tab 1 is expected to start NewLoginActivity with
        // loginType 2 and clickType 1, and getMallPage is expected to return the login result
        // dialog.
        service.openMallTab(activity, 1);
        Intent login = started(NewLoginActivity.class);
        assertEquals(2, login.getIntExtra("loginType", 0));
        assertEquals(1, login.getIntExtra("clickType", 0));
        assertTrue(service.getMallPage(activity, "{}") instanceof LoginResultDialog);
        assertNotNull(service.getMallDialog());
    }

    @Test
    public void taobaoCallsAnswerThatTaobaoIsNotInstalled() {
        AlibcTradeHelper.initSdk(app);
        assertTrue(AlibcTradeSDK.initialized);
        IMallService service = ARouterUtils.newIMallService();
        // With the SDK initialised but the trade app not installed, platform 2 reports disabled,
        // login fails, and logout succeeds.
        assertFalse(service.isMallEnabled(2));

        Result login = new Result();
        AlibcTradeHelper.login(activity(), login);
        assertTrue(login.failed);
        Result logout = new Result();
        AlibcTradeHelper.logout2(activity(), logout);
        assertTrue(logout.done && !logout.failed);

        AlibcTradeHelper.openUrl(activity(), "https://item.example.com/60001");
        assertEquals("https://item.example.com/60001", AlibcTrade.lastOpened);
        // openCart takes suiteCode from launchParams.data. When that key is missing, or the text
        // is not JSON, it opens the default cart suite instead.
        AlibcTradeHelper.openCart(activity(), "{\"launchParams\":{\"data\":{\"suiteCode\":\"suite://cart\"}}}");
        assertEquals("suite://cart", AlibcTrade.lastOpened);
        AlibcTradeHelper.openCart(activity(), "{\"launchParams\":{\"data\":{}}}");
        assertEquals("suite://bc.suite.basic/bc.template.cart", AlibcTrade.lastOpened);
        AlibcTradeHelper.openCart(activity(), "broken");
        assertEquals("suite://bc.suite.basic/bc.template.cart", AlibcTrade.lastOpened);
    }
}
