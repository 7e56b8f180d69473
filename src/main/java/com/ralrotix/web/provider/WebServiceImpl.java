/*
 * ARouter-registered implementation of IWebService. openWebUrl and loadMallUrl both open the
 * common web activity with url and title extras. syncYouzanLogin writes the shop's login cookie
 * into the X5 cookie store. init, loadPage and isSpiderWeb are empty.
 */
package com.ralrotix.web.provider;

import android.app.Activity;
import android.content.Context;
import android.webkit.WebView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.ralrotix.base.bean.SpiderWebBean;
import com.ralrotix.base.bean.YzLoginBean;
import com.ralrotix.base.callback.MallCallback;
import com.ralrotix.base.provider.IWebService;
import com.tencent.smtt.sdk.CookieManager;

import java.util.List;

/** The app's web service: opens URLs in the common web page and signs its Youzan pages in. */
@Route(path = "/web/provider/WebService")
public class WebServiceImpl implements IWebService {
    static final String YOUZAN = "https://youzan.com";

    @Override
    public void init(Context context) {
    }

    @Override
    public void openWebUrl(Activity activity, String url) {
        // The title is null here, and that null ends up as the title in CommonWebViewActivity's
        // ConfigParams.
        loadMallUrl(activity, url, null);
    }

    @Override
    public void loadMallUrl(Activity activity, String mallUrl, String title) {
        // The extras url and title match CommonWebViewActivity's @Autowired fields. No action
        // extra is sent, so its url branch builds the params with toolbar, title and head on.
        ARouter.getInstance().build("/web/CommonWebViewActivity").withString("url", mallUrl).withString("title", title).navigation(activity);
    }

    @Override
    public void loadPage(int mallType, Activity activity, WebView webView, MallCallback callback) {
    }

    @Override
    public void isSpiderWeb(Activity activity, MallCallback callback, List<SpiderWebBean> spiders) {
    }

    /** The shop's pages read the login from its cookie on the youzan.com domain. */
    @Override
    public void syncYouzanLogin(YzLoginBean yzLoginBean) {
        CookieManager cookies = CookieManager.getInstance();
        cookies.setAcceptCookie(true);
        // The cookie is written as key=value for the parent domain and root path, so every
        // subdomain page receives it. Key "sid" and value "abc" give "sid=abc; domain=.youzan.com;
        // path=/".
        cookies.setCookie(YOUZAN, yzLoginBean.getCookie_key() + "=" + yzLoginBean.getCookie_value() + "; domain=.youzan.com; path=/");
        // flush writes the cookie to storage now instead of at the store's next sync.
        cookies.flush();
    }
}
