package com.bytedance.msdk.api.reward;

/** Stand-in for the GroMore (com.bytedance.msdk) SDK (not served by any registry): members the app calls only. */
public interface TTRewardedAdListener {
    void onRewardVerify(RewardItem item);

    void onRewardedAdShow();

    void onRewardClick();

    void onRewardedAdClosed();

    void onVideoComplete();

    void onVideoError();

    void onSkippedVideo();
}
