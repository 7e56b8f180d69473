/*
 * This stub returns a local placeholder view instead of a served ad, reports a show on each
 * attach, and never calls onDislikeClicked.
 */
package com.kwad.sdk.api;

import adstub.AdStub;
import android.content.Context;
import android.view.View;

/** Stand-in for the Kuaishou (com.kwad.sdk) SDK (not served by any registry): members the app calls only. */
public class KsFeedAd {
    private final long posId;
    private AdInteractionListener listener;

    KsFeedAd(long posId) {
        this.posId = posId;
    }

    public void setVideoPlayConfig(KsAdVideoPlayConfig config) {
    }

    public void setAdInteractionListener(AdInteractionListener listener) {
        this.listener = listener;
    }

    public View getFeedView(Context context) {
        View view = AdStub.view(context, "Kuaishou feed " + posId, () -> {
            if (listener != null) {
                listener.onAdClicked();
            }
        });
        view.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
                AdStub.post(() -> {
                    if (listener != null) {
                        listener.onAdShow();
                    }
                });
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
            }
        });
        return view;
    }

    public interface AdInteractionListener {
        void onAdClicked();

        void onAdShow();

        void onDislikeClicked();
    }
}
