package com.baidu.mobad.feeds;

import adstub.AdStub;
import android.view.View;

/** Stand-in for the Baidu Mobads SDK (not served by any registry): members the app calls only. */
public class XAdNativeResponse implements NativeResponse {
    public final String placeId;
    private AdInteractionListener listener;

    public XAdNativeResponse(String placeId) {
        this.placeId = placeId;
    }

    @Override
    public void handleClick(View view) {
        if (listener != null) {
            listener.onAdClick();
        }
    }

    @Override
    public void registerViewForInteraction(View view, AdInteractionListener listener) {
        this.listener = listener;
        AdStub.post(listener::onADExposed);
    }
}
