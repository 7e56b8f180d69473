/*
 * A house splash ad. The constructor creates the web view, sends the request and starts a timeout.
 * The answer and the timeout race to settle, and only the first to arrive counts. A successful
 * settle loads the content into the web view and reports onAdLoaded. The caller then calls show,
 * which places the view, reports present and exposure, pings the tracking URLs and schedules
 * dismissal. dismiss runs when the page closes itself or the timer fires, whichever comes first.
 */
package com.zenretra.hads.ad.splash;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.ViewGroup;
import com.zenretra.common.net.AdEventReporter;
import com.zenretra.common.net.ResponseMessage;
import com.zenretra.device.AdConfig;
import com.zenretra.hads.ad.banner.BannerListener;
import com.zenretra.hads.model.AdContent;
import com.zenretra.hads.net.request.AdResponseHandler;
import com.zenretra.hads.net.request.ClickTrackHandler;
import com.zenretra.hads.widget.web.AdWebView;
import com.zenretra.widget.AdContainerView;

/** The house splash ad: its HTML in the splash view for 5 s. */
public class HadsSplashAd implements ResponseMessage.ResponseListener {
    private static final long SHOW_MS = 5000;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final AdContainerView container;
    private final HadsSplashListener listener;
    private AdWebView webView;
    /**
     * Set by the first settle call. It makes the load outcome final.
     */
    private boolean settled;

    /** Requests the house splash ad at once; no answer within timeout ms fails it. */
    public HadsSplashAd(Context context, AdContainerView container, AdConfig ad, HadsSplashListener listener, long timeout) {
        this.container = container;
        this.listener = listener;
        webView = new AdWebView(context);
        AdResponseHandler.load(ad, this);
        // The timeout is never cancelled. After a successful settle it still fires but is ignored.
        // For example, with timeout 3000 and an answer at 4000 ms, onAdFailed("timeout 3000") is
        // reported and the late answer is dropped.
        handler.postDelayed(() -> settle(null, "timeout " + timeout), timeout);
    }

    private void settle(AdContent ad, String error) {
        // A late response, error or timeout returns here, so the listener gets exactly one of
        // onAdLoaded and onAdFailed.
        if (settled) {
            return;
        }
        settled = true;
        if (ad == null) {
            listener.onAdFailed(error);
            return;
        }
        webView.setAd(ad);
        webView.setBannerListener(new BannerListener() {
            @Override
            public void onBannerClicked() {
                listener.onAdClick();
            }

            @Override
            public void onBannerClosed() {
                dismiss();
            }
        });
        // Type 12 content is wrapped in a bare html and body frame, and other types are loaded as
        // a full page.
        String html = ad.templateType == 12 ? "<html><body>" + ad.content + "</body></html>" : ad.content;
        webView.loadDataWithBaseURL(null, html, "text/html", "UTF-8", null);
        listener.onAdLoaded();
    }

    public void show() {
        // The container is cleared first, so the web view is its only child while the ad shows.
        container.removeAllViews();
        container.addView(webView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        listener.onAdPresent();
        listener.onAdExposure();
        // Reads the content that settle gave the web view. show before onAdLoaded leaves no
        // content here.
        for (String url : webView.ad.trackingUrls) {
            AdEventReporter.send(url, 261, new ClickTrackHandler(), null);
        }
        // Removal is scheduled for 5000 ms after show. If the page closed earlier, the check in
        // dismiss makes this call do nothing.
        handler.postDelayed(this::dismiss, SHOW_MS);
    }

    private void dismiss() {
        // The parent check lets dismiss run twice, once from the page and once from the timer, and
        // still report onAdDismissed only once.
        if (webView.getParent() != null) {
            container.removeView(webView);
            listener.onAdDismissed();
        }
    }

    @Override
    public void onResponse(Object result) {
        AdContent ad = (AdContent) ((ResponseMessage) result).data;
        // Only status 200 counts as loaded. Any other status fails with the server's message.
        if (ad.statusCode == 200) {
            settle(ad, null);
        } else {
            settle(null, ad.message);
        }
    }

    @Override
    public void onError(Object result) {
        settle(null, ((ResponseMessage) result).error.message);
    }
}
