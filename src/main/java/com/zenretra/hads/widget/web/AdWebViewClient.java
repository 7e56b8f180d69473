/*
 * Routes an ad page's events to its AdWebListener: a finished load is reported as shown, and a
 * followed link is reported as a click and opened outside the ad.
 */
package com.zenretra.hads.widget.web;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import com.zenretra.hads.model.AdContent;

public class AdWebViewClient extends WebViewClient {
    private final Context context;
    public AdContent adInfo;
    public AdWebListener webListener;

    public AdWebViewClient(Context context) {
        this.context = context;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        if (webListener != null) {
            webListener.onWebViewShown(view);
        }
    }

    /** A link of the ad is a click: it opens outside the ad. */
    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        if (webListener != null) {
            webListener.onWebViewClicked();
        }
        try {
            // FLAG_ACTIVITY_NEW_TASK lets the link open from a context that isn't an activity; a
            // url nothing can handle is only logged.
            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Returning true keeps the WebView from loading the link itself.
        return true;
    }
}
