package com.oppo.mobad.api.ad;

import adstub.AdStub;
import android.content.Context;
import android.view.View;
import com.oppo.mobad.api.listener.INativeAdListener;
import com.oppo.mobad.api.params.INativeAdData;
import com.oppo.mobad.api.params.INativeAdFile;
import com.oppo.mobad.api.params.NativeAdError;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** Stand-in for the Oppo Mobad SDK (not served by any registry): members the app calls only. */
public class NativeAd {
    private final String posId;
    private final INativeAdListener listener;

    public NativeAd(Context context, String posId, INativeAdListener listener) {
        this.posId = posId;
        this.listener = listener;
    }

    public void loadAd() {
        // Fill is decided by AdStub.noFill here instead of by a request to Oppo's ad server, and a
        // fill always yields exactly one ad whose image URL points at the loopback address.
        AdStub.post(() -> {
            if (AdStub.noFill(posId)) {
                listener.onAdFailed(new NativeAdError(10001, "no ad"));
                return;
            }
            List<INativeAdData> list = new ArrayList<>();
            list.add(new INativeAdData() {
                @Override
                public boolean isAdValid() {
                    return true;
                }

                @Override
                public List getImgFiles() {
                    return Collections.singletonList((INativeAdFile) () -> "http://127.0.0.1/oppo/" + posId + ".png");
                }

                @Override
                public String getTitle() {
                    return "Oppo " + posId;
                }

                @Override
                public String getDesc() {
                    return "placeholder";
                }

                @Override
                public void onAdShow(View view) {
                }
            });
            listener.onAdSuccess(list);
        });
    }
}
