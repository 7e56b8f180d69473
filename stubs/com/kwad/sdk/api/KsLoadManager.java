/*
 * This stub makes no request: any posId above zero always fills, with adNum feed ads (at least
 * one), and other ids fail with 40003, unlike the Kuaishou SDK, which fills from its server.
 */
package com.kwad.sdk.api;

import adstub.AdStub;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** Stand-in for the Kuaishou (com.kwad.sdk) SDK (not served by any registry): members the app calls only. */
public class KsLoadManager {

    public void loadSplashScreenAd(final KsScene scene, final SplashScreenAdListener listener) {
        AdStub.post(() -> {
            if (scene.posId <= 0) {
                listener.onError(40003, "no ad");
                return;
            }
            listener.onRequestResult(1);
            listener.onSplashScreenAdLoad(new KsSplashScreenAd(scene.posId));
        });
    }

    public void loadRewardVideoAd(final KsScene scene, final RewardVideoAdListener listener) {
        AdStub.post(() -> {
            if (scene.posId <= 0) {
                listener.onError(40003, "no ad");
                return;
            }
            listener.onRequestResult(1);
            listener.onRewardVideoAdLoad(new ArrayList<>(Collections.singletonList(new KsRewardVideoAd(scene.posId))));
        });
    }

    public void loadConfigFeedAd(final KsScene scene, final FeedAdListener listener) {
        AdStub.post(() -> {
            if (scene.posId <= 0) {
                listener.onError(40003, "no ad");
                return;
            }
            List<KsFeedAd> list = new ArrayList<>();
            for (int i = 0; i < Math.max(1, scene.adNum); i++) {
                list.add(new KsFeedAd(scene.posId));
            }
            listener.onFeedAdLoad(list);
        });
    }

    public interface SplashScreenAdListener {
        void onError(int code, String msg);

        void onRequestResult(int adNumber);

        void onSplashScreenAdLoad(KsSplashScreenAd ad);
    }

    public interface RewardVideoAdListener {
        void onError(int code, String msg);

        void onRewardVideoAdLoad(List<KsRewardVideoAd> list);

        void onRequestResult(int adNumber);
    }

    public interface FeedAdListener {
        void onError(int code, String msg);

        void onFeedAdLoad(List<KsFeedAd> list);
    }
}
