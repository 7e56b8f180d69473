/*
 * Routes both file-chooser entry points of the X5 chrome client to one host callback: the older
 * openFileChooser with a single Uri, and onShowFileChooser with a Uri array. The host then owns
 * the ValueCallback it receives and has to invoke it.
 */
package com.ralrotix.web;

import android.net.Uri;

import com.tencent.smtt.sdk.ValueCallback;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebView;

/** X5 chrome client that hands the page's file choosers to its host. */
public class X5WebChromeClientExt extends WebChromeClient {
    /**
     * Must not be null; neither override checks it.
     */
    private final OpenFileChooserCallBack callBack;

    public X5WebChromeClientExt(OpenFileChooserCallBack callBack) {
        this.callBack = callBack;
    }

    @Override
    public void openFileChooser(ValueCallback<Uri> uploadFile, String acceptType, String capture) {
        callBack.openFileChooserCallBack(uploadFile, acceptType);
    }

    @Override
    public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
        callBack.showFileChooserCallBack(filePathCallback, fileChooserParams);
        // Returning true tells the web view the chooser is handled, so the host must call
        // filePathCallback, with null on cancel. Otherwise the page's file input does not receive
        // a result.
        return true;
    }

    public interface OpenFileChooserCallBack {
        void openFileChooserCallBack(ValueCallback<Uri> uploadFile, String acceptType);

        void showFileChooserCallBack(ValueCallback<Uri[]> filePathCallback, WebChromeClient.FileChooserParams fileChooserParams);
    }
}
