/*
 * Lets the caller show a loaded reward video. Showing goes to the RewardVideoAdLoader set by
 * AdNativeImpl, and the listener stored here receives the loader's show, click, completion, reward
 * and close events through AdNativeImpl's callbacks.
 */
package com.zenretra.ad.impl;

import android.app.Activity;

import com.zenretra.api.core.reward.QaRewardVideoAd;
import com.zenretra.ad.loader.reward.RewardVideoAdLoader;

public final class RewardVideoAdImpl implements QaRewardVideoAd {

    RewardVideoAdLoader sdkAd;
    RewardAdInteractionListener rewardListener;

    /**
     * 设置广告的交互监听
     *
     * @param listener QaRewardVideoAd.RewardAdInteractionListener,参照 {@link QaRewardVideoAd.RewardAdInteractionListener}
     */
    @Override
    public void setRewardAdInteractionListener(RewardAdInteractionListener listener) {
        // A null listener stops events from being forwarded.
        this.rewardListener = listener;
    }

    /**
     * 展示广告
     */
    @Override
    public void showRewardVideoAd(Activity activity) {
        if (sdkAd != null) {
            // Without a loader the call does nothing.
            sdkAd.show(activity);
        }
    }

    /**
     * 广告是否有效
     */
    @Override
    public boolean isAdEnable() {
        // Readiness comes from a static method, so it reflects class-level loader state rather
        // than this instance's loader alone.
        return sdkAd != null && RewardVideoAdLoader.isReady();
    }
}
