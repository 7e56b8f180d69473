/*
 * Callbacks of a reward video: load, error, close, playback error, click, completion, reward
 * verified, and show.
 */
package com.zenretra.ad.loader.reward;

public interface RewardVideoLoadListener {
    void onLoad();

    void onError(String error);

    void onClose();

    void onVideoError(String error);

    void onClick();

    void onComplete();

    void onRewardVerify();

    void onShow();
}
