/*
 * A house interstitial. The constructor sends the request right away with this object as the
 * response listener. onResponse records the AdContent and reports load or error to the
 * InteractionLoadListener. show then renders the content in an AdWebView inside a new Dialog,
 * fires the open and exposure callbacks and pings each tracking URL. show needs a successful
 * onResponse first, because it reads ad.
 */
package com.zenretra.hads.ad.interstitial;

import android.app.Dialog;
import android.content.Context;
import com.zenretra.ad.loader.interaction.InteractionLoadListener;
import com.zenretra.common.net.AdEventReporter;
import com.zenretra.common.net.ResponseMessage;
import com.zenretra.device.AdConfig;
import com.zenretra.hads.ad.banner.BannerListener;
import com.zenretra.hads.model.AdContent;
import com.zenretra.hads.net.request.AdResponseHandler;
import com.zenretra.hads.net.request.ClickTrackHandler;
import com.zenretra.hads.widget.web.AdWebView;

/** The house interstitial ad. */
public class HadsInterstitialAd implements ResponseMessage.ResponseListener {
    private final Context context;
    private final InteractionLoadListener listener;
    private AdContent ad;
    private Dialog dialog;
    /**
     * True only between a successful response and the next show, so callers can check whether
     * there is an unshown ad.
     */
    public boolean ready;

    public HadsInterstitialAd(Context context, AdConfig config, InteractionLoadListener listener) {
        this.context = context;
        this.listener = listener;
        // Loading starts here, so listener has to be set before this call, and callbacks can
        // arrive once this call has begun.
        AdResponseHandler.load(config, this);
    }

    @Override
    public void onResponse(Object result) {
        // A non-200 statusCode still stores ad, but ready stays false and its message goes to
        // onError.
        ad = (AdContent) ((ResponseMessage) result).data;
        if (ad.statusCode == 200) {
            ready = true;
            listener.onLoad();
        } else {
            listener.onError(ad.message);
        }
    }

    @Override
    public void onError(Object result) {
        listener.onError(((ResponseMessage) result).error.message);
    }

    /** Shows the ad's HTML in a dialog; closing the dialog closes the ad. */
    public void show() {
        // Cleared first, so one loaded ad is counted as used even if show fails further down.
        ready = false;
        AdWebView web = new AdWebView(context);
        web.setAd(ad);
        web.setBannerListener(new BannerListener() {
            @Override
            public void onBannerClicked() {
                listener.onClick();
            }

            @Override
            public void onBannerClosed() {
                destroy();
            }
        });
        // Template type 12 is wrapped in a bare html and body frame. Every other type is taken as
        // a full page. For example, content "<img src=x>" with type 12 becomes "<html><body><img
        // src=x></body></html>".
        String html = ad.templateType == 12 ? "<html><body>" + ad.content + "</body></html>" : ad.content;
        web.loadDataWithBaseURL(null, html, "text/html", "UTF-8", null);
        dialog = new Dialog(context);
        dialog.setContentView(web);
        // Every way the dialog closes, whether by back key, outside touch or destroy, reports
        // onClose here, so a close from the page reaches the listener only through this.
        dialog.setOnDismissListener(d -> listener.onClose());
        dialog.show();
        // Open and exposure are reported right after dialog.show returns, not when the page
        // finishes loading.
        listener.onOpened();
        listener.onExposure();
        // Each tracking URL is sent as a GET with message number 261 and no listener, so its
        // results are dropped.
        for (String url : ad.trackingUrls) {
            AdEventReporter.send(url, 261, new ClickTrackHandler(), null);
        }
    }

    /**
     * Dismisses only a showing dialog, which fires onClose through the dismiss listener. Once
     * dialog is null, further calls do nothing.
     */
    public void destroy() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        dialog = null;
    }
}
