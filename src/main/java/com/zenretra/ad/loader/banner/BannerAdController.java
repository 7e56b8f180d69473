/*
 * Wraps the in-house BannerView in a FrameLayout that lays a small text ad mark over it. The
 * constructor looks up the slot's banner config and builds the banner with a listener that
 * forwards each banner event to the caller's BannerLoadListener. It then stacks the mark on top.
 * destroy releases the banner and empties the layout.
 */
package com.zenretra.ad.loader.banner;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;
import com.zenretra.ads.util.AdConfigLoader;
import com.zenretra.device.AdConfigItem;
import com.zenretra.hads.ad.banner.BannerEventListener;
import com.zenretra.hads.ad.banner.BannerView;

/** The own SDK's banner. */
public class BannerAdController extends FrameLayout {
    private final TextView logo;
    private BannerView banner;

    /** Shows the house banner of the slot's "<posId>_banner" config, with an ad mark (bottom-left when logoUnDown). */
    public BannerAdController(Context context, String posId, boolean logoUnDown, final BannerLoadListener listener) {
        super(context);
        logo = new TextView(context);
        logo.setText("广告");
        logo.setTextSize(10);
        logo.setTextColor(Color.WHITE);
        // ARGB 0x80000000 is half-transparent black, which keeps the white 10sp text readable over
        // any creative.
        logo.setBackgroundColor(0x80000000);
        // Settings are read fresh from storage each time a banner is built.
        AdConfigItem item = AdConfigLoader.getConfigs(context).get(posId + "_banner");
        if (item == null) {
            // The error is posted to the main looper, so it arrives after the constructor returns.
            // banner stays null, so destroy skips it, and neither view is added.
            new Handler(Looper.getMainLooper()).post(() -> listener.onError("Request error 4001"));
            return;
        }
        banner = new BannerView(context, 1, item.config, -1, -1, new BannerEventListener() {
            @Override
            public void onAdFailed(String error) {
                listener.onError(error);
            }

            @Override
            public void onAdLoaded() {
                listener.onLoad();
            }

            @Override
            public void onAdShow() {
                listener.onShow();
            }

            @Override
            public void onAdClick() {
                listener.onClick();
            }

            @Override
            public void onAdClose() {
                listener.onDismiss();
            }
        });
        addView(banner);
        // Added after the banner, so FrameLayout draws the mark over it; START or END picks the
        // bottom corner.
        addView(logo, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
                Gravity.BOTTOM | (logoUnDown ? Gravity.START : Gravity.END)));
    }

    public void setLogoVisible(boolean visible) {
        logo.setVisibility(visible ? VISIBLE : GONE);
    }

    public void destroy() {
        if (banner != null) {
            banner.destroy();
        }
        removeAllViews();
    }
}
