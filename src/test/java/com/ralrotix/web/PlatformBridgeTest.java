/*
 * Checks the "Platform" JavaScript bridge of the web container, one group of calls per test. Each
 * test opens a page, calls the bridge object directly, and checks the JavaScript it loads back
 * into the page, the activity's state, toasts, the toolbar, or Robolectric's records of system
 * services. Callbacks reach the page as "javascript:name(args)" URLs, so the last loaded URL or
 * script is the observable result. Posts on EventBus2, payment results and download events are
 * injected to drive the asynchronous paths.
 */
package com.ralrotix.web;

import android.app.DownloadManager;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.net.Uri;
import android.webkit.WebView;
import android.widget.TextView;

import com.ralrotix.base.bean.ConfigParams;
import com.ralrotix.base.bus.EventBus2;
import com.ralrotix.base.pay.PaymentManager;
import com.ralrotix.base.widge.CommonWebToolbar;
import com.ralrotix.base.utils.ARouterUtils;
import com.ralrotix.web.webinterface.WebInterface;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDownloadManager;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class PlatformBridgeTest extends WebTestSupport {

    /**
     * The bridge object the web view exposes to page scripts under the name "Platform".
     */
    WebInterface platform() {
        return (WebInterface) web.getJavascriptInterface("Platform");
    }

    @Test
    public void containerAndPage() throws Exception {
        open(page("/h5/redPacketRule"));
        WebInterface p = platform();

        p.registerMessage("cartChanged");
        // Only registered message names are forwarded to the page, through its handleMessage
        // function.
        p.sendMessage("cartChanged", "3");
        idle();
        assertEquals("javascript:handleMessage(\"cartChanged\",\"3\")", web.getLastLoadedUrl());
        p.unregisterMessage("cartChanged");
        p.sendMessage("cartChanged", "4");
        idle();
        // After unregistering, the "4" message is dropped, so the last loaded URL is still the one
        // from "3".
        assertEquals("javascript:handleMessage(\"cartChanged\",\"3\")", web.getLastLoadedUrl());

        // Once enabled, the container's pause is passed on to the page as onPause().
        p.enableOnResumeOnPause(true);
        activity.delegate.onPause();
        assertEquals("javascript:onPause()", lastJs());

        p.interceptBackPress(true);
        idle();
        // With back press intercepted, the page receives onBackPressed() and the activity stays
        // open.
        activity.onBackPressed();
        assertEquals("javascript:onBackPressed()", lastJs());
        assertFalse(activity.isFinishing());

        p.finishSelf();
        idle();
        assertTrue(activity.isFinishing());
    }

    /**
     * Collects String posts on the default EventBus; public and static so EventBus can call it.
     */
    public static class PolicySubscriber {
        final List<String> got = new ArrayList<>();

        @Subscribe
        public void on(String message) {
            got.add(message);
        }
    }

    @Test
    public void navigation() throws Exception {
        open(page("/h5/help"));
        WebInterface p = platform();

        // The callback gets "0" while the checked package is not installed and "1" once it is.
        p.checkWechatIsExist("wxCb");
        assertEquals("javascript:wxCb(\"0\")", lastJs());
        PackageInfo wx = new PackageInfo();
        wx.packageName = "com.tencent.mm";
        Shadows.shadowOf(app.getPackageManager()).installPackage(wx);
        p.checkWechatIsExist("wxCb");
        assertEquals("javascript:wxCb(\"1\")", lastJs());

        // The target app is not installed, so the given tip is shown as a toast.
        p.launchThirdApp("{\"androidPath\":\"com.jingdong.app.mall\",\"tip\":\"请先安装京东\"}");
        idle();
        assertEquals("请先安装京东", ShadowToast.getTextOfLatestToast());

        PolicySubscriber subscriber = new PolicySubscriber();
        EventBus.getDefault().register(subscriber);
        // The default EventBus is shared by the whole process, so the subscriber is removed even
        // if the assertion fails.
        try {
            // The launch path posts "OPENPOLICY" while the call runs, so the list is filled when
            // launch returns.
            p.launch("{\"launch\":\"/mall/jd\"}");
            assertEquals("OPENPOLICY", subscriber.got.get(0));
        } finally {
            EventBus.getDefault().unregister(subscriber);
        }
    }

    @Test
    public void account() throws Exception {
        ConfigParams params = page("/h5/member");
        // Asks the container to reload its page after a sign-in.
        params.setReloadWhenLogin(true);
        open(params);
        WebInterface p = platform();

        p.wechatAuthorize("{\"success_callback_js\":\"authOk\",\"fail_callback_js\":\"authFail\"}");
        // The bridge waits for these bus events and calls the fail or success callback the page
        // named.
        EventBus2.getInstance().with("sdhWxAuthFail").postValue(null);
        assertEquals("javascript:authFail()", lastJs());
        EventBus2.getInstance().with("sdhWxAuthSuccess").postValue(null);
        assertEquals("javascript:authOk()", lastJs());

        // the page signs the user in: stored, the page reloads (reloadWhenLogin) and closes
        web.getWebViewClient().shouldOverrideUrlLoading((WebView) x5.getView(), HOST + "/h5/help");
        // The token and user info from the page are stored as the signed-in account; the page then
        // reloads and the activity finishes.
        p.setActivateLogin("{\"access_token\":\"t-web-21\",\"user_info\":{\"phone_number\":\"13700000021\"}}");
        idle();
        assertTrue(ARouterUtils.newAccountService().isLogin());
        assertEquals("t-web-21", ARouterUtils.newAccountService().getUserInfo().getAccess_token());
        assertEquals(HOST + "/h5/member", web.getLastLoadedUrl());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void data() throws Exception {
        // The header data handed to the page carries the signed-in user's token.
        String token = login("13700000011");
        open(page("/h5/taskCenter"));
        WebInterface p = platform();

        p.getPheadJsonString("pheadCb");
        String js = lastJs();
        assertTrue(js, js.startsWith("javascript:pheadCb(") && js.contains(token));

        ((ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE)).setPrimaryClip(ClipData.newPlainText("t", "淘口令"));
        p.getClipboardText("{\"callbackJs\":\"clipCb\"}");
        // The clipboard text comes back as a JSON object passed to the callback as one escaped
        // JavaScript string.
        assertEquals("javascript:clipCb(\"{\\\"clipboardText\\\":\\\"淘口令\\\"}\")", lastJs());

        // A valid JSON Referer is kept and the success callback runs; the next pay URL is then
        // loaded with that Referer header.
        p.sdhSetReferer("{\"Referer\":\"https://pay.shop.example/\"}", "refOk", "refFail");
        assertEquals("javascript:refOk()", lastJs());
        web.getWebViewClient().shouldOverrideUrlLoading((WebView) x5.getView(), "https://wx.tenpay.com/cgi-bin/pay?id=1");
        assertEquals("https://pay.shop.example/", web.getLastAdditionalHttpHeaders().get("Referer"));
        // Text that is not JSON makes the bridge call the failure callback.
        p.sdhSetReferer("not json", "refOk", "refFail");
        assertEquals("javascript:refFail()", lastJs());
    }

    @Test
    public void titleStyle() throws Exception {
        open(page("/h5/member"));
        // The start colour sets the title's text colour and gradient true adds a LinearGradient
        // shader over it.
        platform().setTitleStyle("{\"startColor\":\"#FF5000\",\"endColor\":\"#FFB000\",\"text\":\"会员权益\",\"gravity\":\"center\",\"gradient\":true}");
        idle();
        assertEquals("会员权益", toolbarTitle());
        TextView title = ((CommonWebToolbar) activity.findViewById(R.id.toolbar)).getTitleView();
        assertEquals(Color.parseColor("#FF5000"), title.getCurrentTextColor());
        assertTrue(title.getPaint().getShader() instanceof LinearGradient);
    }

    /**
     * Counts the feed ad overlays as children of the web root tagged "feedAdLayout".
     */
    int feeds() {
        android.view.ViewGroup root = activity.findViewById(R.id.web_root);
        int n = 0;
        for (int i = 0; i < root.getChildCount(); i++) {
            n += "feedAdLayout".equals(root.getChildAt(i).getTag()) ? 1 : 0;
        }
        return n;
    }

    @Test
    public void mediaAdsAndPay() throws Exception {
        open(page("/h5/member"));
        WebInterface p = platform();

        // The order info is a JSON object nested as a string; the bridge registers a result
        // listener under the platform name "wxpay".
        p.nativePay("{\"platform\":\"wxpay\",\"orderInfo\":\"{\\\"appId\\\":\\\"wx01\\\",\\\"prepayId\\\":\\\"p1\\\"}\",\"success\":\"paid\",\"failure\":\"payFailed\"}");
        idle();
        // Result code "-2" runs the failure callback with a cancel message, and "9000" runs the
        // success callback.
        PaymentManager.listeners.get("wxpay").onBackResult("-2", "");
        assertEquals("javascript:payFailed(\"用户取消支付\")", lastJs());
        PaymentManager.listeners.get("wxpay").onBackResult("9000", "微信支付成功");
        assertEquals("javascript:paid()", lastJs());

        // the feed ad overlay opens once and closes again
        String ad = "{\"type\":\"open\",\"callback_show_js\":\"adShown\",\"callback_click_js\":\"adClicked\",\"ad_config_list\":\"[]\"}";
        p.openAdDialog(ad);
        // Opening a second time while one overlay is shown does not add another.
        p.openAdDialog(ad);
        idle();
        assertEquals(1, feeds());
        p.openAdDialog("{\"type\":\"close\"}");
        idle();
        assertEquals(0, feeds());

        // a file the page links to is downloaded by the system; an APK is handed to the installer
        web.getDownloadListener().onDownloadStart(HOST + "/files/coupon.pdf", "ua", "", "application/pdf", 10);
        idle();
        assertEquals("应用安装包已经开始下载，您可以在通知栏点击暂停", ShadowToast.getTextOfLatestToast());
        ShadowDownloadManager dm = Shadows.shadowOf((DownloadManager) app.getSystemService(Context.DOWNLOAD_SERVICE));
        assertEquals(Uri.parse(HOST + "/files/coupon.pdf"), Shadows.shadowOf(dm.getRequest(dm.getRequestCount() - 1)).getUri());
        // An APK link is handed to an ACTION_VIEW activity with the file URL as its data.
        web.getDownloadListener().onDownloadStart(HOST + "/files/partner.apk", "ua", "", "application/vnd.android.package-archive", 10);
        Intent install = Shadows.shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals(HOST + "/files/partner.apk", install.getDataString());
    }
}
