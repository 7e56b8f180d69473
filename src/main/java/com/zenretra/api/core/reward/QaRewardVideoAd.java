/*
 * A loaded rewarded video: check isAdEnable, set the listener, then call showRewardVideoAd with an
 * Activity. onRewardVerify is the callback for granting the reward.
 */
package com.zenretra.api.core.reward;

import android.app.Activity;

public interface QaRewardVideoAd {
    void setRewardAdInteractionListener(RewardAdInteractionListener listener);

    void showRewardVideoAd(Activity activity);

    boolean isAdEnable();

    interface RewardAdInteractionListener {
        void onAdShow();

        void onAdVideoClick();

        void onAdClose();

        void onVideoComplete();

        void onVideoError(String errCode);

        void onRewardVerify();
    }
}
