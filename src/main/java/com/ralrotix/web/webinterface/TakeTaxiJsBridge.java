/*
 * Exposes native functions to pages loaded in a WebView through @JavascriptInterface methods, and
 * answers pages by evaluating a script callback name they pass in. The Activity, WebView and
 * container are held weakly, so each handler re-reads them and returns early when they are gone.
 * Work that touches the container is posted through ThreadUtils.runInUIThread. Location requests
 * only store the callback name and start the container; later results come back through
 * setCallBackLocation or setStartBackLocation, which build JSON in getLocationInfo and evaluate
 * the stored callback.
 */
package com.ralrotix.web.webinterface;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.webkit.JavascriptInterface;

import androidx.annotation.Keep;

import com.amap.api.location.AMapLocation;
import com.google.gson.JsonObject;
import com.socks.a.a_2;
import com.tencent.smtt.sdk.ValueCallback;
import com.tencent.smtt.sdk.WebView;
import com.ralrotix.base.pay.AlipayPayment;
import com.ralrotix.base.pay.OnPayResultListener;
import com.ralrotix.base.utils.AppUtils;
import com.ralrotix.base.utils.ContextUtil;
import com.ralrotix.base.utils.Machine;
import com.ralrotix.base.utils.NativeJumpUtil;
import com.ralrotix.base.utils.ThreadUtils;
import com.ralrotix.web.JsBridgeUtil;
import com.ralrotix.web.JsStringFormatter;
import com.ralrotix.web.delegate.TakeTaxiContainer;

import java.lang.ref.WeakReference;

import org.json.JSONObject;

/**
 * Keeps the class and its method names through code shrinking, so page script can still reach the
 * bridge methods by name.
 */
@Keep
public class TakeTaxiJsBridge {

    public static final String TAG = "TakeTaxiJsBridge";
    /**
     * Weak references keep the bridge from holding the screen alive; onDestroy drops two of them,
     * after which getActivity and getWebView return null.
     */
    private WeakReference<Activity> activityReference;
    protected WeakReference<WebView> webViewReference;
    protected WeakReference<TakeTaxiContainer> containerReference;
    /**
     * Script callback names saved by the location requests and read when results arrive. A new
     * request replaces the earlier name.
     */
    private String mGetLocationBack;
    private String mStartLocationBack;
    private String mOnBackPressed;
    /**
     * Set to true by onDestroy; public so the owner can check it.
     */
    public boolean isDestory;
    public TakeTaxiJsBridge(Activity activity, WebView webView, TakeTaxiContainer container) {
        activityReference = new WeakReference<>(activity);
        webViewReference = new WeakReference<>(webView);
        containerReference = new WeakReference<>(container);
    }

    /**
     * Returns null when the reference was never set or its target has been collected; callers
     * check for this.
     */
    protected TakeTaxiContainer getContainer() {
        if (containerReference != null) {
            return containerReference.get();
        }
        return null;
    }

    protected WebView getWebView() {
        if (webViewReference != null) {
            return webViewReference.get();
        }
        return null;
    }

    protected Activity getActivity() {
        if (activityReference != null) {
            return activityReference.get();
        }
        return null;
    }

    /**
     * Only the WebView and Activity references are cleared. containerReference stays set, so
     * getContainer can still return the container.
     */
    public void onDestroy() {
        webViewReference = null;
        activityReference = null;
        isDestory = true;
    }
    //给js回调的方法
    private void onCallbackJs(final String js, final String backParams, final ValueCallback<String> valueCallback) {
        // The WebView is fetched inside the posted runnable, so it is read when the script runs
        // rather than when the callback was requested.
        ThreadUtils.runInUIThread(new Runnable() {
            @Override
            public void run() {
                String executeJs = js;
                // Arguments are merged only when there is real text: null or "" leaves js
                // unchanged.
                if (backParams != null && !backParams.isEmpty()) {
                    executeJs = JsStringFormatter.format(js, backParams);
                }
                JsBridgeUtil.evaluateJavascript(getWebView(), executeJs, valueCallback);
            }
        });
    }

    public void onCallbackJs(String js) {
        onCallbackJs(js, null, null);
    }

    public void onCallbackJs(String js, ValueCallback<String> valueCallback) {
        onCallbackJs(js, null, valueCallback);
    }

    /**
     * A String second argument resolves to this overload rather than the Object one. For example,
     * getSdhDeviceId passes the id here, and an empty id sends js unformatted.
     */
    public void onCallbackJs(String js, String backParams) {
        onCallbackJs(js, backParams, null);
    }

    /**
     * Formats whenever obj is non-null, even for an empty value, unlike the String path.
     */
    public void onCallbackJs(final String js, final Object obj) {
        ThreadUtils.runInUIThread(new Runnable() {
            @Override
            public void run() {
                String executeJs = js;
                if (obj != null) {
                    executeJs = JsStringFormatter.format(js, obj);
                }
                JsBridgeUtil.evaluateJavascript(getWebView(), executeJs, null);
            }
        });
    }

    /**
     * obj is not parsed. Interval -1 goes to the container, the same value the continuous request
     * uses when no callbackInterval is given.
     */
    @JavascriptInterface
    public void getSdhCurrentLocation(String obj, String callback) {
        final TakeTaxiContainer container = getContainer();
        if (container == null) {
            return;
        }
        // The name is stored before launching, so a result that arrives later finds it in
        // setCallBackLocation.
        mGetLocationBack = callback;
        ThreadUtils.runInUIThread(new Runnable() {
            @Override
            public void run() {
                container.launchLocation(-1);
            }
        });
    }

    @JavascriptInterface
    public void startSdhContinuousLocation(final String obj, String callback) {
        final TakeTaxiContainer container = getContainer();
        if (container == null) {
            return;
        }
        mStartLocationBack = callback;
        ThreadUtils.runInUIThread(new Runnable() {
            @Override
            public void run() {
                // Falls back to -1 when obj is null, is not JSON, or lacks the key.
                // {"callbackInterval":2000} gives 2000 and "{}" gives -1.
                int interal = -1;
                try {
                    JSONObject jsonObject = new JSONObject(obj);
                    interal = jsonObject.optInt("callbackInterval", -1);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                container.launchLocation(interal);
            }
        });
    }

    /**
     * stopLocation runs on the calling thread, not posted. The callback is then evaluated with no
     * arguments.
     */
    @JavascriptInterface
    public void stopSdhContinuousLocation(String callback) {
        final TakeTaxiContainer container = getContainer();
        if (container == null) {
            return;
        }
        container.stopLocation();
        onCallbackJs(callback);
    }

    @JavascriptInterface
    public void getSdhDeviceId(String callback) {
        // The id is passed to the callback as its argument.
        String deviceID = Machine.getAndroidId(ContextUtil.get().getContext());
        onCallbackJs(callback, deviceID);
    }

    @JavascriptInterface
    public void finishWeb() {
        final TakeTaxiContainer container = getContainer();
        if (container == null) {
            return;
        }
        ThreadUtils.runInUIThread(new Runnable() {
            @Override
            public void run() {
                container.finishWeb();
            }
        });
    }

    /**
     * Expects {"url":...,"param":{"defaultTitle":...}}. A missing url becomes "", and a missing
     * param gives an empty title. Malformed JSON is caught and nothing opens.
     */
    @JavascriptInterface
    public void launchWebView(final String params) {
        if (TextUtils.isEmpty(params)) {
            return;
        }
        try {
            JSONObject jsonObject = new JSONObject(params);
            final String url = jsonObject.optString("url");
            final JSONObject defaultParams = jsonObject.optJSONObject("param");
            ThreadUtils.runInUIThread(new Runnable() {
                @Override
                public void run() {
                    String defaultTitle = "";
                    if (defaultParams != null) {
                        defaultTitle = defaultParams.optString("defaultTitle");
                    }
                    NativeJumpUtil.jumpDefultWeb(url, defaultTitle);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Runs on the calling thread. A missing "text" copies an empty string, and null or malformed
     * params are caught, so the clipboard is left unchanged.
     */
    @JavascriptInterface
    public void setSdhClipboard(String params) {
        try {
            JSONObject jsonObject = new JSONObject(params);
            Context context = ContextUtil.get().getContext();
            String copyData = jsonObject.optString("text", "");
            //setPrimaryClip
            ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Activity.CLIPBOARD_SERVICE);
            ClipData clip = ClipData.newPlainText("text", copyData);
            clipboard.setPrimaryClip(clip);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The payload is built on the calling thread. Only the send is posted.
     */
    @JavascriptInterface
    public void getSdhSystemInfo(String callback) {
        Context context = ContextUtil.get().getContext();
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("model", Build.MODEL);
        jsonObject.addProperty("version", Machine.buildVersionCode(context));
        jsonObject.addProperty("brand", Build.BRAND);
        jsonObject.addProperty("system", Build.VERSION.SDK_INT);
        jsonObject.addProperty("platform", "Android");
        jsonObject.addProperty("phone", Machine.getPhoneNumber());
        jsonObject.addProperty("imei", Machine.getIMEI(context));
        jsonObject.addProperty("net", Machine.buildNetworkState(context));
        jsonObject.addProperty("ip", Machine.getIPAddress(context));
        final String info = jsonObject.toString();
        ThreadUtils.runInUIThread(new Runnable() {
            @Override
            public void run() {
                // Device facts go only to a page on the host of the page that the app opened.
                TakeTaxiContainer container = getContainer();
                WebView webView = getWebView();
                // The host check uses the URL loaded when the runnable runs, not when the page
                // called. If the check fails or either object is gone, the callback is never
                // evaluated.
                if (container != null && webView != null && container.isOpenedHost(webView.getUrl())) {
                    onCallbackJs(callback, info);
                }
            }
        });
    }

    /**
     * Returns the same payload under the same host check as getSdhSystemInfo.
     */
    @JavascriptInterface
    public void getRiskInfo(String callback) {
        getSdhSystemInfo(callback);
    }

    @JavascriptInterface
    public void hideSdhTopBar() {
        final TakeTaxiContainer container = getContainer();
        if (container == null) {
            return;
        }
        ThreadUtils.runInUIThread(new Runnable() {
            @Override
            public void run() {
                container.hideTopBar();
            }
        });
    }
    /**
     * Returns without calling back when params is empty, the container or Activity is gone,
     * orderStr is empty, or parsing fails. The container is only checked, not used.
     */
    @JavascriptInterface
    public void tradeSdhPay(String params, String callback) {
        if (TextUtils.isEmpty(params)) {
            return;
        }
        final TakeTaxiContainer container = getContainer();
        if (container == null) {
            return;
        }
        final Activity activity = getActivity();
        if (activity != null) {
            AlipayPayment alipayPayment = new AlipayPayment(activity);
            try {
                final JSONObject jsonObject = new JSONObject(params);
                String orderInfo = jsonObject.optString("orderStr");
                if (!TextUtils.isEmpty(orderInfo)) {
                    // The whole params string goes to pay; orderStr only decides whether payment
                    // starts. The listener replies with {"resultCode":...,"message":...}.
                    alipayPayment.pay(params, new OnPayResultListener() {
                        @Override
                        public void onBackResult(String resultCode, String resultMsg) {
                            JsonObject jsonObject = new JsonObject();
                            jsonObject.addProperty("resultCode", resultCode);
                            jsonObject.addProperty("message", resultMsg);
                            onCallbackJs(callback, jsonObject.toString());
                        }
                    });
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * A missing "title" sets an empty title. Parsing happens on the calling thread and only
     * setTitle is posted.
     */
    @JavascriptInterface
    public void setSdhTitle(final String params) {
        if (TextUtils.isEmpty(params)) {
            return;
        }
        final TakeTaxiContainer container = getContainer();
        if (container == null) {
            return;
        }
        try {
            final JSONObject jsonObject = new JSONObject(params);
            final String title = jsonObject.optString("title");
            ThreadUtils.runInUIThread(new Runnable() {
                @Override
                public void run() {
                    container.setTitle(title);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Does nothing until getSdhCurrentLocation has stored a name. The name is not cleared
     * afterwards, so each later call sends to it again.
     */
    public void setCallBackLocation(AMapLocation aMapLocation) {
        if (!TextUtils.isEmpty(mGetLocationBack)) {
            String locationInfo = getLocationInfo(aMapLocation);
            onCallbackJs(mGetLocationBack, locationInfo);
            a_2.b(TAG, "第一次定位进来");
        }
    }

    public void setStartBackLocation(AMapLocation aMapLocation) {
        if (!TextUtils.isEmpty(mStartLocationBack)) {
            String locationInfo = getLocationInfo(aMapLocation);
            onCallbackJs(mStartLocationBack, locationInfo);
            a_2.b(TAG, "时时的定位");
        }
    }

    /**
     * A null location or a nonzero error code yields {"error":1}. Only a good fix is saved through
     * AppUtils.saveLocationInfo, so a failed fix leaves the saved value as it was. countryCode is
     * filled from getAdCode and cityAdcode from getCityCode.
     */
    private String getLocationInfo(AMapLocation aMapLocation) {
        JsonObject obj = new JsonObject();
        String locationInfo;
        if (aMapLocation == null || aMapLocation.getErrorCode() != 0) {
            obj.addProperty("error", 1);
            locationInfo = obj.toString();
        } else {
            double lat = aMapLocation.getLatitude();
            double lng = aMapLocation.getLongitude();
            obj.addProperty("latitude", lat);
            obj.addProperty("longitude", lng);
            obj.addProperty("countryName", aMapLocation.getCountry());
            obj.addProperty("countryCode", aMapLocation.getAdCode());
            obj.addProperty("city", aMapLocation.getCity());
            obj.addProperty("address", aMapLocation.getAddress());
            obj.addProperty("cityAdcode", aMapLocation.getCityCode());
            locationInfo = obj.toString();
            AppUtils.saveLocationInfo(locationInfo);
            a_2.b(TAG, locationInfo);
        }
        return locationInfo;
    }

}
