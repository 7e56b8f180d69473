package com.bytedance.sdk.openadsdk;

import adstub.AdStub;
import android.content.Context;
import java.util.ArrayList;
import java.util.List;

/** Stand-in for the Pangle (com.bytedance.sdk.openadsdk) SDK (not served by any registry): members the app calls only. */
public class TTAdNative {
    private final Context context;

    TTAdNative(Context context) {
        this.context = context;
    }

    /**
     * The timeout is ignored, so onTimeout never fires here, unlike the SDK.
     */
    public void loadSplashAd(final AdSlot slot, final SplashAdListener listener, int timeout) {
        AdStub.post(() -> {
            if (AdStub.noFill(slot.codeId)) {
                listener.onError(20001, "no ad");
            } else {
                listener.onSplashAdLoad(new TTSplashAd(context, slot.codeId));
            }
        });
    }

    public void loadRewardVideoAd(final AdSlot slot, final RewardVideoAdListener listener) {
        AdStub.post(() -> {
            if (AdStub.noFill(slot.codeId)) {
                listener.onError(20001, "no ad");
            } else {
                listener.onRewardVideoAdLoad(new TTRewardVideoAd(slot.codeId));
                listener.onRewardVideoCached();
            }
        });
    }

    public void loadInteractionAd(final AdSlot slot, final InteractionAdListener listener) {
        AdStub.post(() -> {
            if (AdStub.noFill(slot.codeId)) {
                listener.onError(20001, "no ad");
            } else {
                listener.onInteractionAdLoad(new TTInteractionAd(slot.codeId));
            }
        });
    }

    public void loadNativeExpressAd(final AdSlot slot, final NativeExpressAdListener listener) {
        AdStub.post(() -> {
            if (AdStub.noFill(slot.codeId)) {
                listener.onError(20001, "no ad");
                return;
            }
            List<TTNativeExpressAd> list = new ArrayList<>();
            for (int i = 0; i < Math.max(1, slot.adCount); i++) {
                list.add(new TTNativeExpressAd(context, slot.codeId));
            }
            listener.onNativeExpressAdLoad(list);
        });
    }

    public void loadBannerExpressAd(AdSlot slot, NativeExpressAdListener listener) {
        loadNativeExpressAd(slot, listener);
    }

    public void loadInteractionExpressAd(AdSlot slot, NativeExpressAdListener listener) {
        loadNativeExpressAd(slot, listener);
    }

    public interface SplashAdListener {
        void onError(int code, String message);

        void onTimeout();

        void onSplashAdLoad(TTSplashAd ad);
    }

    public interface RewardVideoAdListener {
        void onError(int code, String message);

        void onRewardVideoCached();

        void onRewardVideoAdLoad(TTRewardVideoAd ad);
    }

    public interface InteractionAdListener {
        void onError(int code, String message);

        void onInteractionAdLoad(TTInteractionAd ad);
    }

    public interface NativeExpressAdListener {
        void onError(int code, String message);

        void onNativeExpressAdLoad(List<TTNativeExpressAd> ads);
    }
}
