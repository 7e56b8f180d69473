/*
 * Loads an interstitial from one of four ad networks and feeds each network's callbacks into a
 * single InteractionLoadListener. The loader holds shared public state: the slot id, the config
 * map, the listener and one ad object per network. A LoadTask, run once configs is filled, reads
 * the slot's interstitial config and builds the ad object of the network named by its AdSource. It
 * then starts loading. When an ad becomes ready, its object stays in the network's field and
 * available is set.
 */
package com.zenretra.ad.loader.interaction;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import com.baidu.mobads.InterstitialAd;
import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.qq.e.ads.interstitial2.UnifiedInterstitialAD;
import com.qq.e.ads.interstitial2.UnifiedInterstitialADListener;
import com.qq.e.comm.util.AdError;
import com.zenretra.ad.model.AdSource;
import com.zenretra.device.AdConfig;
import com.zenretra.device.AdConfigItem;
import com.zenretra.hads.ad.interstitial.HadsInterstitialAd;
import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.List;

/** The own SDK's interstitial; AdNativeImpl picks the config and starts the LoadTask. */
public class InteractionAdLoader {
    public String adId;
    public InteractionLoadListener loadListener;
    public HashMap<String, AdConfigItem> configs;
    /**
     * Held weakly, so the loader does not keep the context alive; LoadTask is given its own
     * context instead.
     */
    public WeakReference<Context> contextRef;
    public AdSource source;
    /**
     * Bound to the main looper, so anything posted through it runs on the UI thread.
     */
    public Handler handler = new Handler(Looper.getMainLooper());
    public UnifiedInterstitialAD gdtAd;
    public InterstitialAd bdAd;
    public HadsInterstitialAd hadsAd;
    public TTNativeExpressAd ttAd;
    /**
     * The GDT, Baidu and TT paths set this to true once an ad is ready; the hads path does not
     * touch it here.
     */
    public boolean available;
    /**
     * Optional; only the GDT path uses it, to report a cached video.
     */
    public InteractionMediaListener mediaListener;

    public InteractionAdLoader(Context context, String adId, InteractionLoadListener listener) {
        this.contextRef = new WeakReference<>(context);
        this.adId = adId;
        this.loadListener = listener;
    }

    /** Loads the interstitial of the slot's "<adId>_insters" config from its network. */
    public final class LoadTask implements Runnable {
        private final Context context;
        private final AdSource adSource;

        public LoadTask(Context context, AdSource source) {
            this.context = context;
            this.adSource = source;
        }

        @Override
        public void run() {
            // Needs configs to be set and to hold "<adId>_insters". The network comes from the
            // task's AdSource, not from the config's platform field.
            AdConfig c = configs.get(adId + "_insters").config;
            switch (adSource.platform) {
                case "qa_gdt":
                    // The GDT constructor takes an Activity, so for qa_gdt the task's context must
                    // be one.
                    gdtAd = new UnifiedInterstitialAD((Activity) context, c.appId, c.codeId, new UnifiedInterstitialADListener() {
                        @Override
                        public void onADReceive() {
                            available = true;
                            loadListener.onLoad();
                        }

                        @Override
                        public void onVideoCached() {
                            if (mediaListener != null) {
                                // The cached video is reported with a duration of 0.
                                mediaListener.onVideoReady(0);
                            }
                        }

                        @Override
                        public void onNoAD(AdError error) {
                            // Errors are flattened to "code&&message": code 10 with message "x"
                            // becomes "10&&x". Baidu's reason string is passed on as it is.
                            loadListener.onError(error.getErrorCode() + "&&" + error.getErrorMsg());
                        }

                        @Override
                        public void onADOpened() {
                            loadListener.onOpened();
                        }

                        @Override
                        public void onADExposure() {
                            loadListener.onExposure();
                        }

                        @Override
                        public void onADClicked() {
                            loadListener.onClick();
                        }

                        @Override
                        public void onADLeftApplication() {
                            // Only the GDT path reports leaving the application.
                            loadListener.onLeftApplication();
                        }

                        @Override
                        public void onADClosed() {
                            loadListener.onClose();
                        }
                    });
                    gdtAd.loadAD();
                    break;
                case "qa_bd":
                    bdAd = new InterstitialAd(context, c.codeId);
                    bdAd.setListener(new InterstitialAd.InterstitialAdListener() {
                        @Override
                        public void onAdReady() {
                            available = true;
                            loadListener.onLoad();
                        }

                        @Override
                        public void onAdPresent() {
                            // Baidu has one presentation callback, so it reports both opening and
                            // exposure, in that order.
                            loadListener.onOpened();
                            loadListener.onExposure();
                        }

                        @Override
                        public void onAdClick(InterstitialAd ad) {
                            loadListener.onClick();
                        }

                        @Override
                        public void onAdDismissed() {
                            loadListener.onClose();
                        }

                        @Override
                        public void onAdFailed(String reason) {
                            loadListener.onError(reason);
                        }
                    });
                    bdAd.loadAd();
                    break;
                case "qa_hads":
                    // The listener is handed directly to HadsInterstitialAd; nothing here starts a
                    // load or sets available.
                    hadsAd = new HadsInterstitialAd(context, c, loadListener);
                    break;
                case "qa_tt":
                    // One express interstitial is requested; the loaded ad still has to render
                    // before it counts as ready.
                    TTAdSdk.getAdManager().createAdNative(context).loadInteractionExpressAd(new AdSlot.Builder().setCodeId(c.codeId).setAdCount(1).build(),
                            new TTAdNative.NativeExpressAdListener() {
                                @Override
                                public void onError(int code, String message) {
                                    loadListener.onError(code + "&&" + message);
                                }

                                @Override
                                public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
                                    // Only the first ad in the list is used, matching the count of
                                    // 1 that was requested.
                                    ttAd = ads.get(0);
                                    ttAd.setExpressInteractionListener(new TTNativeExpressAd.AdInteractionListener() {
                                        @Override
                                        public void onAdDismiss() {
                                            loadListener.onClose();
                                        }

                                        @Override
                                        public void onAdClicked(View view, int type) {
                                            loadListener.onClick();
                                        }

                                        @Override
                                        public void onAdShow(View view, int type) {
                                            loadListener.onOpened();
                                            loadListener.onExposure();
                                        }

                                        @Override
                                        public void onRenderFail(View view, String msg, int code) {
                                            // A render failure is reported as a load error, in the
                                            // same code&&message form.
                                            loadListener.onError(code + "&&" + msg);
                                        }

                                        @Override
                                        public void onRenderSuccess(View view, float width, float height) {
                                            // For TT, readiness means a successful render, not
                                            // just a loaded ad.
                                            available = true;
                                            loadListener.onLoad();
                                        }
                                    });
                                    // Rendering starts after the interaction listener is set, so
                                    // the render result reaches it.
                                    ttAd.render();
                                }
                            });
                    break;
                default:
                    // An unknown platform fails at once with a fixed error string and creates no
                    // ad.
                    loadListener.onError("Request error 7006");
            }
        }
    }
}
