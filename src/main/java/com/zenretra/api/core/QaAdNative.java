/*
 * Contract for requesting every ad format by position id. Each load method takes a listener made
 * for that format. Each listener pairs an onError callback, which carries a message text, with a
 * load callback that hands over the loaded ad object. The caller then shows the ad and gets its
 * events through that object's own interface, such as QaSplashAd or QaRewardVideoAd.
 */
package com.zenretra.api.core;

import com.zenretra.api.core.banner.QaBannerAd;
import com.zenretra.api.core.express.QaNativeExpressAd;
import com.zenretra.api.core.express.QaNativeExpressListAd;
import com.zenretra.api.core.fullvideo.QaFullVideoAd;
import com.zenretra.api.core.inter.QaInteractionAd;
import com.zenretra.api.core.nativead.QaNativeUnifiedAd;
import com.zenretra.api.core.reward.QaRewardVideoAd;
import com.zenretra.api.core.splash.QaSplashAd;

public interface QaAdNative {
    /**
     * This overload adds a timeout argument. The two-argument form below leaves it out.
     */
    void loadSplashAd(String posId, SplashAdListener listener, int timeoutMills);

    void loadSplashAd(String posId, SplashAdListener listener);

    void loadRewardVideoAd(String posId, RewardVideoAdListener listener);

    void loadNativeUnifiedAd(String posId, NativeUnifiedAdListener listener);

    void loadInteractionAd(String posId, InteractionAdListener listener);

    /**
     * This overload adds two flags to the banner request. The two-argument form below leaves both
     * out.
     */
    void loadBannerAd(String posId, BannerAdListener listener, boolean logoUnDown, boolean isPreload);

    void loadBannerAd(String posId, BannerAdListener listener);

    void loadNativeExpressAd(String posId, NativeExpressAdListener listener);

    /**
     * This overload adds width and height for the express ad.
     */
    void loadNativeExpressAd(String posId, NativeExpressAdListener listener, int width, int height);

    void loadNativeExpressListAd(String posId, NativeExpressListAdListener listener);

    void loadFullVideoAd(String posId, FullVideoAdListener listener);

    /**
     * Splash answers arrive here: onError with a message, or onSplashAdLoad with an ad that is
     * shown through QaSplashAd.showSplashAd.
     */
    interface SplashAdListener {
        void onError(String message);

        void onSplashAdLoad(QaSplashAd ad);
    }

    interface RewardVideoAdListener {
        void onError(String message);

        void onRewardVideoAdLoad(QaRewardVideoAd ad);
    }

    interface NativeUnifiedAdListener {
        void onError(String message);

        void onNativeUnifiedAdLoad(QaNativeUnifiedAd ad);
    }

    interface InteractionAdListener {
        void onError(String message);

        void onInteractionAdLoad(QaInteractionAd ad);
    }

    interface BannerAdListener {
        void onError(String message);

        void onBannerAdLoad(QaBannerAd ad);
    }

    interface NativeExpressAdListener {
        void onError(String message);

        void onAdLoad(QaNativeExpressAd ad);
    }

    /**
     * The list form hands over one QaNativeExpressListAd, whose views come as a list rather than a
     * single view.
     */
    interface NativeExpressListAdListener {
        void onError(String message);

        void onAdLoad(QaNativeExpressListAd ad);
    }

    interface FullVideoAdListener {
        void onError(String message);

        void onFullVideoAdLoad(QaFullVideoAd ad);
    }
}
