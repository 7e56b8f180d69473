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

    boolean canOpenMall(Activity activity, String payBack);

    void initMall(Activity activity);

    void loadMallData(Activity activity, LoadDataCallback loadDataCallback);

    void loadMallTab(Activity activity, int tabId, LoadDataCallback loadDataCallback);

    void openMall(int type, Activity activity, MallCallback mallCallback);

    void openMallWithRefresh(int type, Activity activity, MallCallback mallCallback, boolean refresh);

    void openMallCallbackTwo(int type, String url, Activity activity, MallCallbackTwo mallCallbackTwo);

    boolean isMallEnabled(int type);

    void openMallForResult(int type, Activity activity, MallCallback mallCallback);

    void openMallWebView(int type, Activity activity, WebView webView, WebChromeClient webChromeClient, WebViewClient webViewClient, String url, MallCallback mallCallback);

    void setTaobaoInfoListener(IGetTaobaoInfoListener listener);

    DialogFragment getMallDialog();

    void loadMallWebView(int type, Activity activity, WebView webView, MallCallback mallCallback);

    void bindMallWebView(Activity activity, String url, WebView webView, WebViewClient webViewClient, WebChromeClient webChromeClient);

    void openMallLink(Activity activity, String url);

    void shareMall(Activity activity, String url);

    void openMallUrl(int type, Activity activity, String smsCode);

    void loadMallByUrl(String pid, int type, LoadDataCallback callback);

    void closeMall(Activity activity);

    void openMallPage(Activity activity, String oldPhone, int loginType);

    void downloadMall(Activity activity, String oldPhone);

    void openMallTabPosition(Activity activity, int type, int tabId);

    void openMallTab(Activity activity, int tabId);

    void openMallForResultRefresh(int type, Activity activity, MallCallback mallCallback, boolean refresh);

    void openMallFull(int type, Activity activity, MallCallback mallCallback, boolean refresh, boolean isShowDialog);

    boolean isMallReady();

    BaseDialog getMallPage(Activity context, String url);

    void clearMallCache();

    void loadMallConfig(LoadDataCallback loadDataCallback);

    void loadMallPage(Activity activity, String response, int type, LoadDataCallback callback);

    void copyMallLink(Activity activity, String response);

    void jumpByEvoke(EvokeJumpBean evokeJumpBean);

    void openJdPage(Activity activity, String action);

    /** Whether the policy dialog must still be shown. */
    boolean needShowPolicy();

    /** Frees what the mall holds for a closing web page. */
    void release();
}
