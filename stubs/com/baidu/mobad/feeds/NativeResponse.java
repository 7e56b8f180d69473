package com.baidu.mobad.feeds;

import android.view.View;

/** Stand-in for the Baidu Mobads SDK (not served by any registry): members the app calls only. */
public interface NativeResponse {
    void handleClick(View view);

    void registerViewForInteraction(View view, AdInteractionListener listener);

    interface AdInteractionListener {
        void onADExposureFailed(int reason);

        void onADExposed();

        void onAdClick();

        void onADStatusChanged();

        void onAdUnionClick();
    }
}
