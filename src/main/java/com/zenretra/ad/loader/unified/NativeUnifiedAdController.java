/*
 * Loads a native house ad and wires a view that the caller renders to it. load fetches the slot's
 * native config through AdResponseHandler and passes the parsed ad data to the load listener.
 * bindView then sets click handling, sends the ad's tracking URLs and reports exposure, using the
 * response kept from load. resume and destroy act only on the listeners.
 */
package com.zenretra.ad.loader.unified;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import com.zenretra.ads.util.AdConfigLoader;
import com.zenretra.api.core.nativead.QaNativeAdBaseView;
import com.zenretra.common.net.AdEventReporter;
import com.zenretra.common.net.ResponseMessage;
import com.zenretra.device.AdConfigItem;
import com.zenretra.hads.bean.NativeAdData;
import com.zenretra.hads.model.AdContent;
import com.zenretra.hads.net.request.AdResponseHandler;
import com.zenretra.hads.net.request.ClickTrackHandler;
import java.util.Arrays;
import java.util.List;

/** The own SDK's native (self-rendered) ad. */
public class NativeUnifiedAdController {
    public static boolean videoSoundEnable;
    /**
     * Set by the caller; while it is null, clicks, exposure and status changes go unreported.
     */
    public NativeUnifiedEventListener eventListener;
    public NativeUnifiedMediaListener mediaListener;
    private final Context context;
    private final String posId;
    private final NativeUnifiedLoadListener loadListener;
    private AdContent ad;

    public NativeUnifiedAdController(Context context, String posId, NativeUnifiedLoadListener listener) {
        this.context = context;
        this.posId = posId;
        this.loadListener = listener;
    }

    /** Loads the native house ad of the slot's "<posId>_unified" config. */
    public void load() {
        AdConfigItem item = AdConfigLoader.getConfigs(context).get(posId + "_unified");
        if (item == null) {
            loadListener.onError("Request error 5001");
            return;
        }
        // Only qa_hads configs can be loaded here; other platforms get a fixed error string.
        if (!"qa_hads".equals(item.config.platform)) {
            loadListener.onError("Request error 5002");
            return;
        }
        AdResponseHandler.load(item.config, new ResponseMessage.ResponseListener() {
            @Override
            public void onResponse(Object result) {
                // The response is kept even when it fails the check below, so a later bindView
                // still uses it.
                ad = (AdContent) ((ResponseMessage) result).data;
                // Success needs status 200 and native data of type NativeAdData; otherwise the
                // response's own message becomes the error.
                if (ad.statusCode == 200 && ad.nativeAdData instanceof NativeAdData) {
                    loadListener.onLoad((NativeAdData) ad.nativeAdData);
                } else {
                    loadListener.onError(ad.message);
                }
            }

            @Override
            public void onError(Object result) {
                loadListener.onError(((ResponseMessage) result).error.message);
            }
        });
    }

    /** Taps on the clickable and creative views are the ad's clicks; binding is its exposure. */
    public void bindView(QaNativeAdBaseView view, FrameLayout container, List<View> clickableList, List<View> creativeList) {
        View.OnClickListener click = v -> {
            if (eventListener != null) {
                eventListener.onClick();
            }
        };
        // Both lists share one listener, and a null list is skipped.
        for (List<View> list : Arrays.asList(clickableList, creativeList)) {
            for (int i = 0; list != null && i < list.size(); i++) {
                list.get(i).setOnClickListener(click);
            }
        }
        // With no response yet, ad is null and no tracking is sent; each further bindView call
        // sends every tracking URL again.
        if (ad != null) {
            for (String url : ad.trackingUrls) {
                AdEventReporter.send(url, 261, new ClickTrackHandler(), null);
            }
        }
        if (eventListener != null) {
            eventListener.onExposed();
        }
    }

    public void resume() {
        if (eventListener != null) {
            // Resume is reported with both status and open type set to 0.
            eventListener.onStatusChanged(true, 0, 0);
        }
    }

    public void destroy() {
        // Only the listeners are dropped; the loaded response stays.
        eventListener = null;
        mediaListener = null;
    }
}
