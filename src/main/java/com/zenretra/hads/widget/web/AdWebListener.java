/*
 * Callbacks AdWebViewClient fires when the ad page finishes and when a link is followed.
 */
package com.zenretra.hads.widget.web;

import android.webkit.WebView;

public interface AdWebListener {
    void onWebViewShown(WebView view);

    void onWebViewClicked();
}
