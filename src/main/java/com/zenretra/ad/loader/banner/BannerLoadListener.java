/*
 * Receives a banner's events: load, show, failure with a message, click and dismissal.
 */
package com.zenretra.ad.loader.banner;

public interface BannerLoadListener {
    void onLoad();

    void onShow();

    void onError(String error);

    void onClick();

    void onDismiss();
}
