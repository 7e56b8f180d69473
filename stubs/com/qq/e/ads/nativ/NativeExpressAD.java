package com.qq.e.ads.nativ;

import adstub.AdStub;
import android.content.Context;
import com.qq.e.ads.cfg.VideoOption;
import com.qq.e.comm.util.AdError;
import java.util.ArrayList;
import java.util.List;

/** Stand-in for the GDT (Tencent Ads) SDK (not served by any registry): members the app calls only. */
public class NativeExpressAD {
    private final Context context;
    private final String posId;
    private final NativeExpressADListener listener;

    /**
     * The size and app id are ignored here, and setVideoOption and setVideoPlayPolicy below are
     * empty, so none of them changes the views produced.
     */
    public NativeExpressAD(Context context, ADSize size, String appId, String posId, NativeExpressADListener listener) {
        this.context = context;
        this.posId = posId;
        this.listener = listener;
    }

    public void setVideoOption(VideoOption option) {
    }

    public void setVideoPlayPolicy(int policy) {
    }

    public void loadAD(final int count) {
        AdStub.post(() -> {
            if (AdStub.noFill(posId)) {
                listener.onNoAD(new AdError(5004, "no ad"));
                return;
            }
            List<NativeExpressADView> list = new ArrayList<>();
            for (int i = 0; i < count; i++) {
                list.add(new NativeExpressADView(context, posId, listener));
            }
            listener.onADLoaded(list);
        });
    }

    public interface NativeExpressADListener {
        void onADLoaded(List<NativeExpressADView> list);

        void onNoAD(AdError error);

        void onRenderFail(NativeExpressADView v);

        void onRenderSuccess(NativeExpressADView v);

        void onADExposure(NativeExpressADView v);

        void onADClicked(NativeExpressADView v);

        void onADClosed(NativeExpressADView v);

        void onADLeftApplication(NativeExpressADView v);

        void onADOpenOverlay(NativeExpressADView v);

        void onADCloseOverlay(NativeExpressADView v);
    }
}
