package com.ralrotix.base.provider;

import android.app.Activity;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.fragment.app.DialogFragment;

import com.alibaba.android.arouter.facade.template.IProvider;
import com.ralrotix.base.base.BaseDialog;
import com.ralrotix.base.bean.EvokeJumpBean;
import com.ralrotix.base.callback.IGetTaobaoInfoListener;
import com.ralrotix.base.callback.MallCallback;
import com.ralrotix.base.callback.MallCallbackTwo;
import com.ralrotix.base.data.LoadDataCallback;

/**
 * 商城业务Service接口
 */
public interface IMallService extends IProvider {

    /**
     * 获取商城弹窗
     *
     * @return Dialog Fragment
     */
    DialogFragment getMallDialog();

    // ========== 商城WebView操作 ==========

    /**
     * 初始化商城WebView
     *
     * @param mallType      商城类型
     * @param activity      Activity
     * @param webView       WebView 视图
     * @param chromeClient  WebChromeClient
     * @param webViewClient WebViewClient
     * @param url           链接
     * @param callback      结果回调
     */
    void openMallWebView(int mallType, Activity activity, WebView webView, WebChromeClient chromeClient, WebViewClient webViewClient, String url, MallCallback callback);

    /**
     * 绑定商城WebView
     *
     * @param mallType 商城类型
     * @param activity Activity
     * @param webView  WebView 视图
     * @param callback 结果回调
     */
    void loadMallWebView(int mallType, Activity activity, WebView webView, MallCallback callback);

    /**
     * 打开商城
     *
     * @param mallType 商城类型
     * @param activity Activity
     * @param callback 结果回调
     */
    void openMall(int mallType, Activity activity, MallCallback callback);

    /**
     * 打开商城
     *
     * @param mallType 商城类型
     * @param activity Activity
     * @param callback 结果回调
     * @param flag     标记
     */
    void openMallWithRefresh(int mallType, Activity activity, MallCallback callback, boolean flag);

    /**
     * 打开商城
     *
     * @param mallType   商城类型
     * @param activity   Activity
     * @param callback   结果回调
     * @param flag       标记
     * @param secondFlag 第二个标记
     */
    void openMallFull(int mallType, Activity activity, MallCallback callback, boolean flag, boolean secondFlag);

    /**
     * 打开商城url
     *
     * @param mallType 商城类型
     * @param activity Activity
     * @param url      链接
     */
    void openMallUrl(int mallType, Activity activity, String url);

    /**
     * 打开商城url并回调结果
     *
     * @param mallType 商城类型
     * @param url      链接
     * @param activity Activity
     * @param callback 结果回调
     */
    void openMallCallbackTwo(int mallType, String url, Activity activity, MallCallbackTwo callback);

    // ========== 商城Tab操作 ==========

    /**
     * 加载商城tab
     *
     * @param activity Activity
     */
    void initMall(Activity activity);

    /**
     * 加载商城tab
     *
     * @param activity Activity
     * @param mallType 商城类型
     */
    void openMallTab(Activity activity, int mallType);

    /**
     * 加载商城tab
     *
     * @param activity Activity
     * @param mallType 商城类型
     * @param position 位置
     */
    void openMallTabPosition(Activity activity, int mallType, int position);

    /**
     * 加载商城数据
     *
     * @param activity Activity
     * @param mallType 商城类型
     * @param callback 数据请求回调
     */
    void loadMallTab(Activity activity, int mallType, LoadDataCallback callback);

    /**
     * 加载商城数据
     *
     * @param activity Activity
     * @param callback 数据请求回调
     */
    void loadMallData(Activity activity, LoadDataCallback callback);

    // ========== 商城页面加载 ==========

    /**
     * 加载商城
     *
     * @param activity Activity
     * @param mallUrl  商城链接
     * @param mallType 商城类型
     */
    void openMallPage(Activity activity, String mallUrl, int mallType);

    /**
     * 加载商城
     *
     * @param activity Activity
     * @param mallUrl  商城链接
     * @param mallType 商城类型
     * @param callback 数据请求回调
     */
    void loadMallPage(Activity activity, String mallUrl, int mallType, LoadDataCallback callback);

    /**
     * 绑定WebView
     *
     * @param activity      Activity
     * @param url           链接
     * @param webView       WebView 视图
     * @param webViewClient WebViewClient
     * @param chromeClient  WebChromeClient
     */
    void bindMallWebView(Activity activity, String url, WebView webView, WebViewClient webViewClient, WebChromeClient chromeClient);

    // ========== Evoke跳转管理 ==========

    /**
     * 接收Evoke跳转
     *
     * @param evokeJumpBean Evoke跳转数据
     */
    void jumpByEvoke(EvokeJumpBean evokeJumpBean);

    // ========== 淘宝授权管理 ==========

    /**
     * 监听淘宝信息回调
     *
     * @param listener 淘宝信息获取监听
     */
    void setTaobaoInfoListener(IGetTaobaoInfoListener listener);

    // ========== 导购分类设置 ==========

    /**
     * 获取商城类型
     *
     * @param dataCallback 数据请求回调
     */
    void loadMallConfig(LoadDataCallback dataCallback);

    /**
     * 请求商城链接数据
     *
     * @param url      链接
     * @param mallType 商城类型
     * @param callback 数据请求回调
     */
    void loadMallByUrl(String url, int mallType, LoadDataCallback callback);

    // ========== 检测方法 ==========

    /**
     * 根据商城类型判断
     *
     * @param mallType 商城类型
     * @return 判断结果
     */
    boolean isMallEnabled(int mallType);

    /**
     * 检测url是否有效
     *
     * @param activity Activity
     * @param url      链接
     * @return 是否有效
     */
    boolean canOpenMall(Activity activity, String url);

    // ========== 路由 ==========

    /**
     * 路由到WebView
     *
     * @param mallType 商城类型
     * @param activity Activity
     * @param callback 结果回调
     */
    void openMallForResult(int mallType, Activity activity, MallCallback callback);

    /**
     * 路由到WebView
     *
     * @param mallType 商城类型
     * @param activity Activity
     * @param callback 结果回调
     * @param flag     标记
     */
    void openMallForResultRefresh(int mallType, Activity activity, MallCallback callback, boolean flag);

    // ========== 关闭商城 ==========

    /**
     * 关闭商城
     *
     * @param activity Activity
     */
    void closeMall(Activity activity);

    /**
     * 加载商城特定页面
     *
     * @param activity 通过activity调用
     * @param from     来源
     */
    void openMallLink(Activity activity, String from);

    /**
     * 是否已授权
     *
     * @return 是否已授权
     */
    boolean isMallReady();

    // ========== 清理和初始化 ==========

    /**
     * 清理授权
     */
    void clearMallCache();

    /**
     * 加载前检查
     *
     * @param activity Activity
     * @param from     来源
     */
    void shareMall(Activity activity, String from);

    /**
     * 打开网页
     *
     * @param activity Activity
     * @param url      链接
     */
    void downloadMall(Activity activity, String url);

    /**
     * 加载商城弹窗
     *
     * @param activity Activity
     * @param from     来源
     * @return 弹窗
     */
    BaseDialog getMallPage(Activity activity, String from);

    /**
     * 跳转商城
     *
     * @param activity Activity
     * @param from     来源
     */
    void copyMallLink(Activity activity, String from);
    // ========== 调用方使用的其他名称与方法 ==========

    void openJdPage(Activity activity, String action);

    /** Whether the policy dialog must still be shown. */
    boolean needShowPolicy();
}
