/*
 * Lets a page ask the host to start a QR scan, and lets it hand over one key/value pair. The scan
 * request is forwarded on the UI thread to an OnStartScanQrListener. The pair is stored for native
 * code to read through getKey and getValue.
 */
package com.ralrotix.web.webinterface;

import android.content.Context;
import android.webkit.JavascriptInterface;

import androidx.annotation.Keep;

import com.ralrotix.base.utils.ThreadUtils;

@Keep
public class WebJsBridge {
    private Context context;
    public String mScanQrCallBack = "javascript:showCodeResult()";
    private OnStartScanQrListener onStartScanQrListener;
    private String key;
    private String value;

    public WebJsBridge(Context context) {
        this.context = context;
    }

    public void setOnStartScanQrListener(OnStartScanQrListener onStartScanQrListener) {
        this.onStartScanQrListener = onStartScanQrListener;
    }

    /**
     * The listener is read when the runnable runs, so it must be set before then. If none is set,
     * nothing happens.
     */
    @JavascriptInterface
    public void getScancode(String callBack) {
        ThreadUtils.runInUIThread(new Runnable() {
            @Override
            public void run() {
                if (null != onStartScanQrListener)
                    onStartScanQrListener.onStartScanQr();
            }
        });
    }

    /**
     * Each call overwrites the previous pair, so only the latest key and value are kept.
     */
    @JavascriptInterface
    public void setExtraInfoHead(String key, String value) {
        setKey(key);
        setValue(value);
    }

    public String getKey() {
        return key;
    }

    private void setKey(String key) {
        this.key = key;
    }

    public String getValue() {
        return value;
    }

    private void setValue(String value) {
        this.value = value;
    }
}
