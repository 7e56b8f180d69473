package com.ralrotix.web;

import android.Manifest;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.webkit.WebView;

import com.ralrotix.base.bean.ConfigParams;
import com.ralrotix.base.bus.EventBus2;
import com.ralrotix.web.webinterface.WebInterface;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class PlatformBridgeTest extends WebTestSupport {

    WebInterface platform() {
        return (WebInterface) web.getJavascriptInterface("Platform");
    }

    @Test
    public void containerAndPage() throws Exception {
        open(page("/h5/redPacketRule"));
        WebInterface p = platform();

        p.registerMessage("cartChanged");
        p.sendMessage("cartChanged", "3");
        idle();
        assertEquals("javascript:handleMessage(\"cartChanged\",\"3\")", web.getLastLoadedUrl());
        p.unregisterMessage("cartChanged");
        p.sendMessage("cartChanged", "4");
        idle();
        assertEquals("javascript:handleMessage(\"cartChanged\",\"3\")", web.getLastLoadedUrl());

        p.enableOnResumeOnPause(true);
        activity.delegate.onPause();
        assertEquals("javascript:onPause()", lastJs());

        p.interceptBackPress(true);
        idle();
        activity.onBackPressed();
        assertEquals("javascript:onBackPressed()", lastJs());
        assertFalse(activity.isFinishing());

        p.finishSelf();
        idle();
        assertTrue(activity.isFinishing());
    }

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

        p.checkWechatIsExist("wxCb");
        assertEquals("javascript:wxCb(\"0\")", lastJs());
        PackageInfo wx = new PackageInfo();
        wx.packageName = "com.tencent.mm";
        Shadows.shadowOf(app.getPackageManager()).installPackage(wx);
        p.checkWechatIsExist("wxCb");
        assertEquals("javascript:wxCb(\"1\")", lastJs());

        p.launchThirdApp("{\"androidPath\":\"com.jingdong.app.mall\",\"tip\":\"请先安装京东\"}");
        idle();
        assertEquals("请先安装京东", ShadowToast.getTextOfLatestToast());

        PolicySubscriber subscriber = new PolicySubscriber();
        EventBus.getDefault().register(subscriber);
        try {
            p.launch("{\"launch\":\"/mall/jd\"}");
            assertEquals("OPENPOLICY", subscriber.got.get(0));
        } finally {
            EventBus.getDefault().unregister(subscriber);
        }
    }

    @Test
    public void account() throws Exception {
        ConfigParams params = page("/h5/member");
        params.setReloadWhenLogin(true);
        open(params);
        WebInterface p = platform();

        p.wechatAuthorize("{\"success_callback_js\":\"authOk\",\"fail_callback_js\":\"authFail\"}");
        EventBus2.getInstance().with("sdhWxAuthFail").postValue(null);
        assertEquals("javascript:authFail()", lastJs());
        EventBus2.getInstance().with("sdhWxAuthSuccess").postValue(null);
        assertEquals("javascript:authOk()", lastJs());

        web.getWebViewClient().shouldOverrideUrlLoading((WebView) x5.getView(), HOST + "/h5/help");
        EventBus2.getInstance().with("login_success").postValue(null);
        idle();
        assertEquals(HOST + "/h5/member", web.getLastLoadedUrl());
    }

    @Test
    public void data() throws Exception {
        String token = login("13700000011");
        open(page("/h5/taskCenter"));
        WebInterface p = platform();

        p.getPheadJsonString("pheadCb");
        String js = lastJs();
        assertTrue(js, js.startsWith("javascript:pheadCb(") && js.contains(token));

        ((ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE)).setPrimaryClip(ClipData.newPlainText("t", "淘口令"));
        p.getClipboardText("{\"callbackJs\":\"clipCb\"}");
        assertEquals("javascript:clipCb(\"{\\\"clipboardText\\\":\\\"淘口令\\\"}\")", lastJs());

        p.sdhSetReferer("{\"Referer\":\"https://pay.shop.example/\"}", "refOk", "refFail");
        assertEquals("javascript:refOk()", lastJs());
        web.getWebViewClient().shouldOverrideUrlLoading((WebView) x5.getView(), "https://wx.tenpay.com/cgi-bin/pay?id=1");
        assertEquals("https://pay.shop.example/", web.getLastAdditionalHttpHeaders().get("Referer"));
        p.sdhSetReferer("not json", "refOk", "refFail");
        assertEquals("javascript:refFail()", lastJs());
    }

    @Test
    public void mediaAdsAndPay() throws Exception {
        open(page("/h5/member"));
        WebInterface p = platform();

        p.nativePay("{\"platform\":\"alipay\",\"orderInfo\":\"order=1\",\"success\":\"paid\",\"failure\":\"payFailed\"}");
        String js = lastJs();
        assertTrue(js, js.startsWith("javascript:payFailed("));

        Shadows.shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        p.downloadFile("http://127.0.0.1:18080/app.apk", "合作平台");
        idle();
        assertEquals("应用安装包已经开始下载，您可以在通知栏点击暂停", ShadowToast.getTextOfLatestToast());
    }
}
