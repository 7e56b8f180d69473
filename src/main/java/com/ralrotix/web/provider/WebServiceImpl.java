package com.ralrotix.web.provider;

import android.app.Activity;
import android.content.Context;
import android.webkit.WebView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.ralrotix.base.bean.ConfigParams;
import com.ralrotix.base.bean.SpiderWebBean;
import com.ralrotix.base.bean.YzLoginBean;
import com.ralrotix.base.callback.MallCallback;
import com.ralrotix.base.provider.IWebService;
import com.ralrotix.base.utils.GsonUtil;

import java.util.List;

/** The app's web service: opens URLs in the common web page. */
@Route(path = "/web/provider/WebService")
public class WebServiceImpl implements IWebService {
    static final String PAGE = "/web/CommonWebViewActivity";

    @Override
    public void init(Context context) {
    }

    @Override
    public void openWebUrl(Activity activity, String url) {
        loadMallUrl(activity, url, null);
    }

    @Override
    public void loadMallUrl(Activity activity, String mallUrl, String title) {
        ConfigParams params = new ConfigParams();
        params.setHtmlUrl(mallUrl);
        params.setTitle(title);
        params.setShowToolbar(true);
        params.setShowTitle(true);
        params.setWithHead(true);
        JsonObject action = new JsonObject();
        action.addProperty("launch", PAGE);
        action.add("launchParams", JsonParser.parseString(GsonUtil.toJson(params)));
        ARouter.getInstance().build(PAGE).withString("action", action.toString()).navigation(activity);
    }

    @Override
    public void loadPage(int mallType, Activity activity, WebView webView, MallCallback callback) {
    }

    @Override
    public void isSpiderWeb(Activity activity, MallCallback callback, List<SpiderWebBean> spiders) {
    }

    @Override
    public void syncYouzanLogin(YzLoginBean yzLoginBean) {
    }
}
