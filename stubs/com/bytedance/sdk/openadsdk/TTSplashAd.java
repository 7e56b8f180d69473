package com.bytedance.sdk.openadsdk;

import adstub.AdStub;
import android.content.Context;
import android.view.View;
import java.util.HashMap;
import java.util.Map;

/** Stand-in for the Pangle (com.bytedance.sdk.openadsdk) SDK (not served by any registry): members the app calls only. */
public class TTSplashAd {
    private final View view;
    private AdInteractionListener listener;

    TTSplashAd(Context context, String codeId) {
        view = AdStub.view(context, "Pangle splash " + codeId, () -> {
            if (listener != null) {
                listener.onAdClicked(null, 2);
            }
        });
        view.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(final View v) {
                AdStub.post(() -> {
                    if (listener != null) {
                        listener.onAdShow(v, 2);
                        // The splash always times over 3000 ms after showing and onAdSkip is never
                        // called, unlike the SDK's skippable splash.
                        AdStub.later(() -> listener.onAdTimeOver(), 3000);
                    }
                });
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
            }
        });
    }

    public Map<String, Object> getMediaExtraInfo() {
        return new HashMap<>();
    }

    public View getSplashView() {
        return view;
    }

    public void setSplashInteractionListener(AdInteractionListener listener) {
        this.listener = listener;
    }

    public interface AdInteractionListener {
        void onAdClicked(View view, int type);

        void onAdShow(View view, int type);

        void onAdSkip();

        void onAdTimeOver();
    }
}
