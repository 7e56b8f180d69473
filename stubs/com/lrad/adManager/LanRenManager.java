/*
 * This stub requests nothing: each load either fails with 1001 when AdStub.noFill says so or hands
 * over one placeholder that closes itself on a timer, three seconds for splash and one for reward,
 * firing complete, reward and close in that order.
 */
package com.lrad.adManager;

import adstub.AdStub;
import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import com.lrad.adSource.IExpressProvider;
import com.lrad.adSource.IRewardVideoProvider;
import com.lrad.adSource.ISplashProvider;
import com.lrad.adlistener.ILanRenExpressAdListener;
import com.lrad.adlistener.ILanRenRewardAdListener;
import com.lrad.adlistener.ILanRenSplashAdListener;

/** Stand-in for the LanRen (com.lrad) SDK (not served by any registry): members the app calls only. */
public class LanRenManager {
    private static final LanRenManager INSTANCE = new LanRenManager();

    public static LanRenManager getInstance() {
        return INSTANCE;
    }

    /** One placeholder ad: show adds it, a tap reports a click, the timer closes it. */
    private static class Placeholder implements ISplashProvider, IRewardVideoProvider, IExpressProvider {
        final String codeId;
        final Runnable onShow;
        final Runnable onClick;
        final Runnable onEnd;
        final long endAfter;
        View view;

        Placeholder(String codeId, Runnable onShow, Runnable onClick, Runnable onEnd, long endAfter) {
            this.codeId = codeId;
            this.onShow = onShow;
            this.onClick = onClick;
            this.onEnd = onEnd;
            this.endAfter = endAfter;
        }

        @Override
        public void show(Activity activity, ViewGroup container) {
            final ViewGroup target = container != null ? container : (ViewGroup) activity.findViewById(android.R.id.content);
            view = AdStub.view(activity, "LanRen " + codeId, onClick);
            AdStub.show(target, view);
            onShow.run();
            if (onEnd != null) {
                AdStub.later(() -> {
                    if (view != null) {
                        destroy();
                        onEnd.run();
                    }
                }, endAfter);
            }
        }

        @Override
        public void onBindView(Activity activity, ViewGroup container) {
            show(activity, container);
        }

        @Override
        public void destroy() {
            if (view != null && view.getParent() instanceof ViewGroup) {
                ((ViewGroup) view.getParent()).removeView(view);
            }
            view = null;
        }
    }

    public void loadSplash(Activity activity, final String codeId, ViewGroup container, final ILanRenSplashAdListener l) {
        AdStub.post(() -> {
            if (AdStub.noFill(codeId)) {
                l.onAdError(new LoadAdError(1001, "no ad"));
            } else {
                l.onAdLoad(new Placeholder(codeId, l::onAdExpose, l::onAdClick, l::onAdClose, 3000));
            }
        });
    }

    public void loadReward(Activity activity, final String codeId, final ILanRenRewardAdListener l) {
        AdStub.post(() -> {
            if (AdStub.noFill(codeId)) {
                l.onAdError(new LoadAdError(1001, "no ad"));
            } else {
                l.onAdLoad(new Placeholder(codeId, l::onAdExpose, l::onAdClick, () -> {
                    l.onVideoComplete();
                    l.onReward();
                    l.onAdClose();
                }, 1000));
            }
        });
    }

    public void loadExpress(Activity activity, final String codeId, LrAdParam param, final ILanRenExpressAdListener l) {
        AdStub.post(() -> {
            if (AdStub.noFill(codeId)) {
                l.onAdError(new LoadAdError(1001, "no ad"));
                return;
            }
            final Placeholder[] ad = new Placeholder[1];
            ad[0] = new Placeholder(codeId, () -> {
                l.onAdRenderSuccess(ad[0]);
                l.onAdExpose();
            }, l::onAdClick, null, 0);
            l.onAdLoad(ad[0]);
        });
    }
}
