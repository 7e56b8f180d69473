package com.baidu.mobads.component;

import adstub.AdStub;
import android.content.Context;
import android.widget.FrameLayout;
import com.baidu.mobad.feeds.XAdNativeResponse;

/** Stand-in for the Baidu Mobads SDK (not served by any registry): members the app calls only. */
public class FeedNativeView extends FrameLayout {
    public FeedNativeView(Context context) {
        super(context);
    }

    public void setAdData(XAdNativeResponse data) {
        removeAllViews();
        addView(AdStub.view(getContext(), "Baidu feed " + data.placeId, null));
    }
}
