package com.bytedance.sdk.openadsdk;

import adstub.AdStub;
import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import java.util.HashMap;
import java.util.Map;

/** Stand-in for the Pangle (com.bytedance.sdk.openadsdk) SDK (not served by any registry): members the app calls only. */
public class TTNativeExpressAd {
    private final View view;
    private ExpressAdInteractionListener listener;

    TTNativeExpressAd(Context context, String codeId) {
        view = AdStub.view(context, "Pangle express " + codeId, () -> {
            if (listener != null) {
                listener.onAdClicked(null, 2);
            }
        });
    }

    public Map<String, Object> getMediaExtraInfo() {
        return new HashMap<>();
    }

    public void setSlideIntervalTime(int ms) {
    }

    /**
     * Reports success with a size of 0 by 0 and never calls onRenderFail, unlike the SDK, which
     * measures the rendered view.
     */
    public void render() {
        AdStub.post(() -> {
            if (listener != null) {
                listener.onRenderSuccess(view, 0, 0);
                listener.onAdShow(view, 2);
            }
        });
    }

    /** Shows the rendered ad over the activity; it closes itself after 3 s. */
    public void showInteractionExpressAd(Activity activity) {
        AdStub.show((ViewGroup) activity.findViewById(android.R.id.content), view);
        AdStub.later(() -> {
            destroy();
            if (listener instanceof AdInteractionListener) {
                ((AdInteractionListener) listener).onAdDismiss();
            }
        }, 3000);
    }

    public void destroy() {
        if (view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
    }

    /**
     * A fixed value here rather than the served ad's mode; getInteractionType likewise always
     * gives the landing-page type.
     */
    public int getImageMode() {
        return 3;
    }

    public int getInteractionType() {
        return TTAdConstant.INTERACTION_TYPE_LANDING_PAGE;
    }

    public void setDownloadListener(TTAppDownloadListener listener) {
    }

    public void setDislikeCallback(Activity activity, TTAdDislike.DislikeInteractionCallback callback) {
    }

    public void setExpressInteractionListener(ExpressAdInteractionListener listener) {
        this.listener = listener;
    }

    public void setExpressInteractionListener(AdInteractionListener listener) {
        this.listener = listener;
    }

    public interface AdInteractionListener extends ExpressAdInteractionListener {
        void onAdDismiss();
    }

    public interface ExpressAdInteractionListener {
        void onAdClicked(View view, int type);

        void onAdShow(View view, int type);

        void onRenderFail(View view, String msg, int code);

        void onRenderSuccess(View view, float width, float height);
    }
}
