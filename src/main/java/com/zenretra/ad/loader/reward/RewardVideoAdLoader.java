/*
 * Loads and plays a reward-style video from the GDT or TT network and reports through a
 * RewardVideoLoadListener. load looks up the config under posId plus a kind suffix ("_reward" by
 * default), builds the network's ad and waits for it. show then plays whichever ad object is set,
 * so it must follow a successful load. A static ready flag marks a loaded video that has not been
 * shown yet.
 */
package com.zenretra.ad.loader.reward;

import android.app.Activity;
import android.content.Context;
import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;
import com.qq.e.ads.rewardvideo.RewardVideoAD;
import com.qq.e.ads.rewardvideo.RewardVideoADListener;
import com.qq.e.comm.util.AdError;
import com.zenretra.ads.util.AdConfigLoader;
import com.zenretra.device.AdConfig;
import com.zenretra.device.AdConfigItem;
import java.lang.ref.WeakReference;

/** The own SDK's reward video. */
public class RewardVideoAdLoader {
    /**
     * Static, so every instance and kind shares it; isReady reflects the latest load or show of
     * any loader.
     */
    private static boolean ready;
    /**
     * Weak, so a collected context makes load fail the same way as a missing config.
     */
    private final WeakReference<Context> contextRef;
    private final String posId;
    private final String kind;
    private final RewardVideoLoadListener listener;
    private RewardVideoAD gdtAd;
    private TTRewardVideoAd ttAd;

    public RewardVideoAdLoader(Context context, String posId, RewardVideoLoadListener listener) {
        this(context, posId, "_reward", listener);
    }

    public RewardVideoAdLoader(Context context, String posId, String kind, RewardVideoLoadListener listener) {
        this.contextRef = new WeakReference<>(context);
        this.posId = posId;
        this.kind = kind;
        this.listener = listener;
    }

    /** Loads the video of the slot's "<posId>_reward" config from its network (qa_gdt or qa_tt). */
    public void load() {
        // Cleared before loading; only a success callback sets it again.
        ready = false;
        Context context = contextRef.get();
        // Configs are re-read from stored settings on each load. The key is posId plus kind, for
        // example "12_reward" or "12_fullvideo".
        AdConfigItem item = context == null ? null : AdConfigLoader.getConfigs(context).get(posId + kind);
        if (item == null) {
            listener.onError("Request error 3001");
            return;
        }
        AdConfig c = item.config;
        if ("qa_gdt".equals(c.platform)) {
            // The GDT ad needs an Activity, so the stored context must be one for this network.
            gdtAd = new RewardVideoAD((Activity) context, c.appId, c.codeId, new RewardVideoADListener() {
                @Override
                public void onADLoad() {
                    ready = true;
                    listener.onLoad();
                }

                @Override
                public void onVideoCached() {
                }

                @Override
                public void onADShow() {
                    listener.onShow();
                }

                @Override
                public void onADExpose() {
                }

                @Override
                public void onReward() {
                    listener.onRewardVerify();
                }

                @Override
                public void onADClick() {
                    listener.onClick();
                }

                @Override
                public void onVideoComplete() {
                    listener.onComplete();
                }

                @Override
                public void onADClose() {
                    listener.onClose();
                }

                @Override
                public void onError(AdError error) {
                    // After the ad has shown, an error counts as a playback failure
                    // (onVideoError); before that, it counts as a load failure (onError). Both use
                    // the "code&&message" form.
                    if (gdtAd != null && gdtAd.hasShown()) {
                        listener.onVideoError(error.getErrorCode() + "&&" + error.getErrorMsg());
                    } else {
                        listener.onError(error.getErrorCode() + "&&" + error.getErrorMsg());
                    }
                }
            });
            gdtAd.loadAD();
        } else if ("qa_tt".equals(c.platform)) {
            // TT only loads here; its interaction listener is attached in show.
            TTAdSdk.getAdManager().createAdNative(context).loadRewardVideoAd(new AdSlot.Builder().setCodeId(c.codeId).setOrientation(1).build(),
                    new TTAdNative.RewardVideoAdListener() {
                        @Override
                        public void onError(int code, String message) {
                            listener.onError(code + "&&" + message);
                        }

                        @Override
                        public void onRewardVideoCached() {
                        }

                        @Override
                        public void onRewardVideoAdLoad(TTRewardVideoAd ad) {
                            // The TT ad is kept for show. ready is set before onLoad, so the
                            // listener already sees isReady as true.
                            ttAd = ad;
                            ready = true;
                            listener.onLoad();
                        }
                    });
        } else {
            // Any other platform is rejected with a fixed error string.
            listener.onError("Request error 3002");
        }
    }

    public void show(Activity activity) {
        // Showing uses up the ready video, even when there is no ad to show.
        ready = false;
        // GDT is checked first. If load has not succeeded and neither ad is set, nothing plays and
        // no callback fires.
        if (gdtAd != null) {
            gdtAd.showAD();
        } else if (ttAd != null) {
            ttAd.setRewardAdInteractionListener(new TTRewardVideoAd.RewardAdInteractionListener() {
                @Override
                public void onAdShow() {
                    listener.onShow();
                }

                @Override
                public void onAdVideoBarClick() {
                    listener.onClick();
                }

                @Override
                public void onAdClose() {
                    listener.onClose();
                }

                @Override
                public void onVideoComplete() {
                    listener.onComplete();
                }

                @Override
                public void onVideoError() {
                    listener.onVideoError("tt video error");
                }

                @Override
                public void onRewardVerify(boolean verify, int amount, String name, int code, String msg) {
                    // The reward is reported only when TT verifies it; the amount and name are not
                    // passed on.
                    if (verify) {
                        listener.onRewardVerify();
                    }
                }

                // A skip reports nothing, since the listener has no skip event.
                @Override
                public void onSkippedVideo() {
                }
            });
            ttAd.showRewardVideoAd(activity);
        }
    }

    /** Whether the last loaded video is waiting to be shown. */
    public static boolean isReady() {
        return ready;
    }
}
