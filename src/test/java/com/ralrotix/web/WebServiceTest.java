/*
 * Goes through the routed web service the way another module would: it must start the common web
 * page for a URL with phead attached, and copy a login bean's cookie into the web SDK's cookie
 * store.
 */
package com.ralrotix.web;

import android.app.Activity;
import android.content.Intent;

import com.alibaba.android.arouter.launcher.ARouter;
import com.ralrotix.base.bean.YzLoginBean;
import com.ralrotix.base.provider.IWebService;
import com.tencent.smtt.sdk.CookieManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class WebServiceTest extends WebTestSupport {

    @Test
    public void providerOpensUrlInTheContainer() {
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        // The service is looked up by its ARouter path, which works because startApp has
        // initialised ARouter before each test.
        IWebService service = (IWebService) ARouter.getInstance().build("/web/provider/WebService").navigation();
        service.openWebUrl(caller, HOST + "/h5/redPacketRule");

        Intent started = Shadows.shadowOf(caller).getNextStartedActivity();
        assertEquals(CommonWebViewActivity.class.getName(), started.getComponent().getClassName());
        // The started intent is replayed into a real activity so the loaded URL and headers can be
        // checked; the inherited fields are set by hand because open is bypassed.
        activity = Robolectric.buildActivity(CommonWebViewActivity.class, started).setup().get();
        x5 = activity.findViewById(R.id.web_view);
        web = Shadows.shadowOf((android.webkit.WebView) x5.getView());
        assertEquals(HOST + "/h5/redPacketRule", web.getLastLoadedUrl());
        assertTrue(web.getLastAdditionalHttpHeaders().containsKey("phead"));

        YzLoginBean login = new YzLoginBean();
        login.setCookie_key("yz_session");
        login.setCookie_value("s-77");
        service.syncYouzanLogin(login);
        assertTrue(CookieManager.getInstance().getCookie("https://youzan.com").contains("yz_session=s-77"));
    }
}
