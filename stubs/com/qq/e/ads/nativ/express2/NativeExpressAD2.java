package com.qq.e.ads.nativ.express2;

import adstub.AdStub;
import android.content.Context;
import com.qq.e.comm.util.AdError;
import java.util.ArrayList;
import java.util.List;

/** Stand-in for the GDT (Tencent Ads) SDK (not served by any registry): members the app calls only. */
public class NativeExpressAD2 {
    private final Context context;
    private final String posId;
    private final AdLoadListener listener;

    public NativeExpressAD2(Context context, String posId, AdLoadListener listener) {
        this.context = context;
        this.posId = posId;
        this.listener = listener;
    }

    /**
     * The video option here and the ad size given to setAdSize below are ignored and have no
     * effect on the ads loaded.
     */
    public void setVideoOption2(VideoOption2 option) {
    }

    public void setAdSize(int width, int height) {
    }

    public void loadAd(final int count) {
        AdStub.post(() -> {
            if (AdStub.noFill(posId)) {
                listener.onNoAD(new AdError(5004, "no ad"));
                return;
            }
            List<NativeExpressADData2> list = new ArrayList<>();
            for (int i = 0; i < count; i++) {
                list.add(new NativeExpressADData2(context, posId));
            }
            listener.onLoadSuccess(list);
        });
    }

    public interface AdLoadListener {
        void onLoadSuccess(List<NativeExpressADData2> list);

        void onNoAD(AdError error);
    }
}
