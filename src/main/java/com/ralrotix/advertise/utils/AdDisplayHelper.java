/*
 * Keeps one activity and container and at most one live loader. showAd destroys the previous
 * loader, builds a new one from the config's adPlatform, binds it to the stored views and starts
 * its load. init or attach must come before showAd, since the loader is bound with whatever
 * activity and container were last stored.
 */
package com.ralrotix.advertise.utils;

import android.app.Activity;
import android.view.ViewGroup;

import com.ralrotix.advertise.iml.OnLoadListener;
import com.ralrotix.advertise.net.AdConfigBean;

/**
 * Shows one ad config in its container through the loader of the config's network (adPlatform).
 */
public class AdDisplayHelper {
    private Activity activity;
    private ViewGroup container;
    private AdverComResLoad loader;

    public void init(Activity activity, ViewGroup container) {
        this.activity = activity;
        this.container = container;
    }

    public void attach(Activity activity, ViewGroup container) {
        init(activity, container);
    }

    public void showAd(AdConfigBean config, OnLoadListener listener) {
        destroy();
        // An unknown platform returns null and is reported through onFail, leaving no loader set.
        loader = newLoader(config.getAdPlatform());
        if (loader == null) {
            listener.onFail("no loader for " + config.getAdPlatform());
            return;
        }
        // The views are bound before loadAd so the load can use the activity and container.
        loader.init(activity, container);
        loader.loadAd(config, listener);
    }

    public void destroy() {
        if (loader != null) {
            loader.destroy();
            loader = null;
        }
    }

    static AdverComResLoad newLoader(String platform) {
        // A null platform is mapped to the empty string because switching on a null String throws;
        // it then falls to default.
        switch (platform == null ? "" : platform) {
            case "gdt":
                return new GdtAdLoader();
            case "pangle":
                return new PangleAdLoader();
            case "gromore":
                return new TTMediationAdLoader();
            case "kuaishou":
                return new KuaishouAdLoader();
            case "topon":
                return new TopOnAdLoader();
            case "oneway":
                return new OnewayAdLoader();
            case "lanren":
                return new LanRenAdLoader();
            case "qa":
                return new QaAdLoader();
            default:
                return null;
        }
    }
}
