/*
 * Static helpers around the X5 WebView. They configure its settings, run script in a page, post a
 * JSON form body, tear a view down and launch a WeChat mini program. evaluateJavascript relies on
 * JsStringFormatter so that a bare function name becomes a javascript: call.
 */
package com.ralrotix.web;

import android.content.Context;
import android.view.ViewGroup;

import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tencent.smtt.sdk.ValueCallback;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;

import org.json.JSONObject;

import java.nio.charset.StandardCharsets;

/** Web view set-up and the calls the bridges make into the page. */
public class JsBridgeUtil {
    static final String WX_APP_ID = "YOUR_WECHAT_APP_ID";

    public static void evaluateJavascript(WebView webView, String js, ValueCallback<String> callback) {
        // A null view, null script or whitespace-only script is ignored, and the callback is then
        // never invoked.
        if (webView == null || js == null || js.trim().isEmpty()) {
            return;
        }
        // Script without '(' is treated as a bare name, so addArgs prefixes javascript: and
        // appends empty parentheses: "onShow" becomes "javascript:onShow()". Script that already
        // has a '(' is passed on unchanged, with no prefix added.
        webView.evaluateJavascript(js.indexOf('(') < 0 ? JsStringFormatter.addArgs(js, "") : js, callback);
    }

    public static void initWebView(Context context, WebView webView, boolean debug) {
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        settings.setDomStorageEnabled(true);
        settings.setDatabaseEnabled(true);
        settings.setAllowFileAccess(true);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        settings.setSupportZoom(false);
        settings.setCacheMode(WebSettings.LOAD_DEFAULT);
        // The app cache goes in the app's private cache directory.
        settings.setAppCachePath(context.getCacheDir().getAbsolutePath());
        // This switch is static, so the debug flag governs remote inspection of every web view in
        // the process, not just this one.
        WebView.setWebContentsDebuggingEnabled(debug);
    }

    public static void postUrl(WebView webView, String url, JSONObject data) {
        if (webView != null) {
            // The JSON text is sent as the UTF-8 body of a POST. A null view does nothing, but
            // data must not be null.
            webView.postUrl(url, data.toString().getBytes(StandardCharsets.UTF_8));
        }
    }

    public static void destroyWebView(WebView webView) {
        // The view is detached from its parent before it is stopped and destroyed; webView itself
        // must not be null.
        if (webView.getParent() instanceof ViewGroup) {
            ((ViewGroup) webView.getParent()).removeView(webView);
        }
        webView.stopLoading();
        webView.removeAllViews();
        webView.destroy();
    }

    public static void launchMiniProgram(Context context, String sourceId, String path, int miniType) {
        // A new API handle is created on each call with the fixed app id. sourceId fills the
        // request's userName, and miniType sets miniprogramType.
        IWXAPI api = WXAPIFactory.createWXAPI(context, WX_APP_ID);
        WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
        req.userName = sourceId;
        req.path = path;
        req.miniprogramType = miniType;
        api.sendReq(req);
    }
}
