package com.baidu.mobad.feeds;

import adstub.AdStub;
import android.content.Context;
import java.util.ArrayList;
import java.util.List;

/** Stand-in for the Baidu Mobads SDK (not served by any registry): members the app calls only. */
public class BaiduNativeManager {
    private final String placeId;

    public BaiduNativeManager(Context context, String placeId) {
        this.placeId = placeId;
    }

    public void loadFeedAd(RequestParameters params, final NativeLoadListener listener) {
        AdStub.post(() -> {
            if (AdStub.noFill(placeId)) {
                listener.onLoadFail("no ad", "3040");
            } else {
                List<NativeResponse> list = new ArrayList<>();
                list.add(new XAdNativeResponse(placeId));
                listener.onNativeLoad(list);
            }
        });
    }

    public interface NativeLoadListener {
        void onLoadFail(String message, String errorCode);

        void onNativeLoad(List<NativeResponse> list);
    }
}
