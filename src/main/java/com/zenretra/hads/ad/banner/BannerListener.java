/*
 * Callbacks of AdWebView for a click in the ad's page and for the ad closing itself.
 */
package com.zenretra.hads.ad.banner;

public interface BannerListener {
    void onBannerClicked();

    void onBannerClosed();
}
