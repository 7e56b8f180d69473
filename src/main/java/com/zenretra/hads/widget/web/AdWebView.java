/*
 * A WebView that holds its AdContent and reports each finished tap to an optional BannerListener
 * as a banner click.
 */
package com.zenretra.hads.widget.web;

import android.content.Context;
import android.view.MotionEvent;
import android.webkit.WebView;
import com.zenretra.hads.ad.banner.BannerListener;
import com.zenretra.hads.model.AdContent;

/** Shows a house ad's HTML. */
public class AdWebView extends WebView {
    public AdContent ad;
    private BannerListener bannerListener;

    public AdWebView(Context context) {
        super(context);
    }

    public void setAd(AdContent ad) {
        this.ad = ad;
    }

    public void setBannerListener(BannerListener listener) {
        this.bannerListener = listener;
    }

    /** A tap on the ad is a click. */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Only ACTION_UP counts, so one tap gives one click however many move events it has; with
        // no listener nothing is reported.
        if (event.getAction() == MotionEvent.ACTION_UP && bannerListener != null) {
            bannerListener.onBannerClicked();
        }
        // The event still goes to the WebView, so scrolling keeps working.
        return super.onTouchEvent(event);
    }
}
