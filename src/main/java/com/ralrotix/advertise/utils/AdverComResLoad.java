/*
 * Base for the per-network loaders. It holds the activity, container, config and listener the
 * loaders use, and turns network callbacks into a statistics record with an event number plus a
 * call to the app's OnLoadListener. setAdTongJi stamps the event number onto the config's
 * adMothedType before logging, so listeners see the config as of the latest event. The aliases end
 * in attachViews, loadAd2 and release; attachViews sets both container names and release sets both
 * destroyed flags.
 */
package com.ralrotix.advertise.utils;

import android.app.Activity;
import android.view.ViewGroup;

import com.ralrotix.advertise.iml.OnLoadListener;
import com.ralrotix.advertise.net.AdConfigBean;
import com.ralrotix.base.statistics.StatisticsLogger;

/**
 * Common base of the network loaders. The loaders were written against several names for the same
 * members (container/adContainer, listener/loadListener, isDestroyed/destroyed, init/initView/
 * attachViews, loadAd/loadAd2, destroy/release); each set here leads to the same place.
 */
public abstract class AdverComResLoad {
    protected Activity activity;
    protected ViewGroup container;
    protected ViewGroup adContainer;
    protected AdConfigBean adConfig;
    protected OnLoadListener listener;
    protected OnLoadListener loadListener;
    protected boolean isDestroyed;
    protected boolean destroyed;

    public void init(Activity activity, ViewGroup container) {
        initView(activity, container);
    }

    public void initView(Activity activity, ViewGroup container) {
        attachViews(activity, container);
    }

    public void attachViews(Activity activity, ViewGroup container) {
        this.activity = activity;
        this.container = container;
        this.adContainer = container;
    }

    public void loadAd(AdConfigBean config, OnLoadListener listener) {
        loadAd2(config, listener);
    }

    /**
     * Empty here, and loadAd ends in it, so a loader does its request in an override of loadAd2 or
     * loadAd.
     */
    public void loadAd2(AdConfigBean config, OnLoadListener listener) {
    }

    public void showAd(ViewGroup view, Object result) {
    }

    public void renderAd(ViewGroup view, Object data) {
    }

    public void renderExpressAd(ViewGroup view, Object data) {
    }

    public void onViewAttached(ViewGroup view, Object data) {
    }

    public void destroy() {
        release();
    }

    public void release() {
        // Both flags are set so a loader checking either name sees the destroy.
        isDestroyed = true;
        destroyed = true;
    }

    private OnLoadListener target() {
        // listener wins when both are set; with neither, events are only logged.
        return listener != null ? listener : loadListener;
    }

    protected void onAdRequestStart() {
        setAdTongJi(adConfig, 1);
    }

    protected void onLoadSuccess() {
        setAdTongJi(adConfig, 2);
        if (target() != null) {
            target().onLoading(adConfig);
        }
    }

    protected void onLoadFailure(int code, String message) {
        // The failure code and message form the log extra; code -1 with message "timeout" gives
        // "-1:timeout", and the listener gets the message alone.
        setAdTongJi(adConfig, 4, code + ":" + message);
        if (target() != null) {
            target().onFail(message);
        }
    }

    protected void onAdClick() {
        setAdTongJi(adConfig, 12);
        if (target() != null) {
            target().onClick(adConfig);
        }
    }

    protected void onAdShow() {
        setAdTongJi(adConfig, 14);
        if (target() != null) {
            target().onShow(adConfig);
        }
    }

    /** A splash's end (ad type 1) is its dismissal, which the start page closes on (method type 16, as a skip). */
    protected void onAdClose() {
        setAdTongJi(adConfig, 3);
        // For a splash (adType 1), the 3 just stamped by setAdTongJi is replaced by 16 before
        // onDismiss. Any other type reaches onClose with 3 stamped.
        if (target() != null && adConfig != null && adConfig.getAdType() == 1) {
            adConfig.setAdMothedType(16);
            target().onDismiss(adConfig);
        } else if (target() != null) {
            target().onClose(adConfig);
        }
    }

    protected void onAdShowFail() {
        setAdTongJi(adConfig, 4);
        if (target() != null) {
            target().onSuccess(adConfig);
        }
    }

    protected void onAdRender() {
        setAdTongJi(adConfig, 5);
    }

    protected void onAdDownLoadSuccess() {
        setAdTongJi(adConfig, 17);
    }

    protected void adAdPlayEnd() {
        setAdTongJi(adConfig, 13);
    }

    protected void onAdVerifyClose() {
        setAdTongJi(adConfig, 15);
        if (target() != null) {
            // onReward is called before onDismiss, so the listener records the reward before it
            // handles the close.
            target().onReward(adConfig);
            target().onDismiss(adConfig);
        }
    }

    protected void setAdTongJi(AdConfigBean bean, int type) {
        setAdTongJi(bean, type, null);
    }

    protected void setAdTongJi(AdConfigBean bean, int type, String extra) {
        // With a null config nothing is stamped or logged, yet the event methods still call the
        // listener with that null config.
        if (bean == null) {
            return;
        }
        bean.setAdMothedType(type);
        // The log category is "ad_" plus the platform, such as "ad_gdt"; a missing extra is sent
        // as an empty string.
        StatisticsLogger.logViewDouble(bean.getSdhUpperLevelPage(), "ad_" + bean.getAdPlatform(), type,
                bean.getAdCodeId(), bean.getAdId(), extra == null ? "" : extra);
    }
}
