package com.ralrotix.base.provider;

import android.app.Activity;
import android.webkit.WebView;

import com.alibaba.android.arouter.facade.template.IProvider;
import com.ralrotix.base.bean.SpiderWebBean;
import com.ralrotix.base.bean.YzLoginBean;
import com.ralrotix.base.callback.MallCallback;

import java.util.List;

/**
 * Web服务Service接口
 */
public interface IWebService extends IProvider {

    // ========== 页面加载 ==========

    /**
     * 处理web页面
     *
     * @param mallType 页面使用类型
     * @param activity activity类型
     * @param webView  webView类型
     * @param callback 结果回调
     */
    void loadPage(int mallType, Activity activity, WebView webView, MallCallback callback);

    // ========== URL解析 ==========

    /**
     * 解析网页数据
     *
     * @param activity Activity
     * @param callback 结果回调
     * @param spiders  解析网页数据列表
     */
    @Deprecated
    void isSpiderWeb(Activity activity, MallCallback callback, List<SpiderWebBean> spiders);

    // ========== URL导航 ==========

    /**
     * 使用url跳转
     *
     * @param activity Activity
     * @param mallUrl  商城URL
     */
    void openWebUrl(Activity activity, String mallUrl);

    /**
     * 使用url跳转(标题参数)
     *
     * @param activity Activity
     * @param mallUrl  商城URL
     * @param title    标题
     */
    void loadMallUrl(Activity activity, String mallUrl, String title);

    // ========== 登录 ==========

    /**
     * 处理登录数据
     *
     * @param yzLoginBean 登录Bean
     */
    void syncYouzanLogin(YzLoginBean yzLoginBean);
}
