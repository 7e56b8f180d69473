/*
 * Loads LanRen ads through the LanRenManager singleton and forwards their events to the
 * AdverComResLoad hooks. init stores the activity and container. loadAd then, by ad type, loads a
 * splash (1) shown in the container, a reward video (2) shown over the activity, or an express ad
 * (4) bound into the container. Each loaded provider is kept in a field so destroy can release it.
 * A single LrAdParam.Builder made in the constructor serves every express request.
 */
package com.ralrotix.advertise.utils;

import android.app.Activity;
import android.view.ViewGroup;

import com.lrad.adManager.LanRenManager;
import com.lrad.adManager.LoadAdError;
import com.lrad.adManager.LrAdParam;
import com.lrad.adSource.IExpressProvider;
import com.lrad.adSource.ILanRenAdProvider;
import com.lrad.adSource.IRewardVideoProvider;
import com.lrad.adSource.ISplashProvider;
import com.lrad.adlistener.ILanRenExpressAdListener;
import com.lrad.adlistener.ILanRenRewardAdListener;
import com.lrad.adlistener.ILanRenSplashAdListener;
import com.socks.a.a_2;
import com.ralrotix.advertise.iml.OnLoadListener;
import com.ralrotix.advertise.net.AdConfigBean;
import com.ralrotix.base.utils.ThreadUtils;

import java.util.List;

/**
 * Description: 兰人的广告加载
 */
public class LanRenAdLoader extends AdverComResLoad {
    /**
     * Providers of the last loaded ad of each kind; destroy releases whichever are set.
     */
    private ISplashProvider splashProvider;
    private IExpressProvider expressProvider;
    private IRewardVideoProvider rewardProvider;
    /**
     * Created once and reused; each express load overwrites count and width before building.
     */
    private LrAdParam.Builder paramBuilder;
    public final static String LANREN_TAG = "LRTAG";

    public LanRenAdLoader() {
        paramBuilder = new LrAdParam.Builder();
    }

    @Override
    public void init(Activity activity, ViewGroup contener) {
        this.activity  = activity;
        this.adContainer = contener;
    }

    @Override
    public void loadAd(AdConfigBean adConfig, OnLoadListener listener) {
        this.adConfig= adConfig;
        this.listener = listener;
        // Types other than 1, 2 and 4 do nothing.
        switch (this.adConfig.getAdType()){
            case 1:
                //splash AD
                onAdRequestStart();
                // The container is cleared before the splash request so the splash is not stacked
                // over older views. A null container skips the clearing and is passed to the SDK
                // as is.
                if(adContainer != null && adContainer.getChildCount() > 0 ){
                    adContainer.removeAllViews();
                }

                LanRenManager.getInstance().loadSplash(activity, this.adConfig.getAdCodeId(), adContainer, new ILanRenSplashAdListener() {

                    @Override
                    public void onAdLoad(ILanRenAdProvider ilanRenAdProvider) {
                        // The provider is cast to ISplashProvider without a type check.
                        showSplash((ISplashProvider) ilanRenAdProvider);
                    }

                    @Override
                    public void onAdClickSkip() {
                        // A skip runs the same steps as the Kuaishou splash skip: method type 16,
                        // onDismiss on the listener, then stat records 16 and 3.
                        adConfig.setAdMothedType(16);
                        if(listener!= null){
                            listener.onDismiss(adConfig);
                        }

                        setAdTongJi(adConfig,16);
                        setAdTongJi(adConfig,3);
                    }

                    public void showSplash(ISplashProvider splashProvider) {
                        // Success is reported before show, and the provider is stored so destroy
                        // can release it.
                        onLoadSuccess();
                        LanRenAdLoader.this.splashProvider = splashProvider;
                        splashProvider.show(activity,adContainer);
                    }

                    @Override
                    public void onAdClick() {
                        a_2.b(LANREN_TAG,"onADClick");
                        // Qualified because this listener has its own onAdClick, which an
                        // unqualified call would reach instead; onAdClose below works the same
                        // way.
                        LanRenAdLoader.this.onAdClick();
                    }

                    @Override
                    public void onAdClose() {
                       // A close that arrives after destroy is ignored, so no hook runs on a
                       // destroyed loader.
                       if(isDestroyed){
                           return;
                       }
                       a_2.b(LANREN_TAG,"onADDismissed");
                        LanRenAdLoader.this.onAdClose();
                    }

                    @Override
                    public void onAdExpose() {
                        a_2.b(LANREN_TAG,"onAdShow");
                        onAdShow();
                    }

                    @Override
                    public void onAdError(LoadAdError loadAdError) {
                        a_2.b(LANREN_TAG,"onNoAD："+loadAdError.getCode()+" : "+loadAdError.getMessage());
                        // SDK errors are reported with code -100, with the SDK code and message
                        // joined into the text.
                        onLoadFailure(-100,loadAdError.getCode() + " : " + loadAdError.getMessage());
                    }

                    @Override
                    public void onAdLoadList(List<ISplashProvider> list) {
                    }
                });
                break;
            case 2:
                //video Ad
                if (listener!= null) {
                    listener.onExpose(adConfig);
                }
                onAdRequestStart();
                LanRenManager.getInstance().loadReward(activity, this.adConfig.getAdCodeId(),new ILanRenRewardAdListener() {
                    @Override
                    public void onAdLoad(ILanRenAdProvider ilanRenAdProvider) {
                        showReward((IRewardVideoProvider) ilanRenAdProvider);
                    }

                    @Override
                    public void onReward() {
                        a_2.b(LANREN_TAG,"onRewardVerify:");
                        setAdTongJi(adConfig, 15);
                    }

                    @Override
                    public void onVideoComplete() {
                        adAdPlayEnd();
                        setAdTongJi(adConfig,13);
                    }

                    // Called from onAdLoad. It reports success, stores the provider, and runs show
                    // through ThreadUtils.runInUIThread with the activity and a null second
                    // argument.
                    public void showReward(IRewardVideoProvider rewardVideoProvider) {
                        onLoadSuccess();

                        rewardProvider = rewardVideoProvider;
                        ThreadUtils.runInUIThread(new Runnable() {
                            @Override
                            public void run() {
                                // Reads the field when the runnable runs, not the parameter, so it
                                // shows whatever provider the field holds at that moment.
                                rewardProvider.show(activity,null);
                            }
                        });
                    }

                    @Override
                    public void onAdClick() {
                        LanRenAdLoader.this.onAdClick();
                    }

                    @Override
                    public void onAdClose() {
                        LanRenAdLoader.this.onAdClose();
                    }

                    @Override
                    public void onAdExpose() {
                        onAdShow();
                    }

                    @Override
                    public void onAdError(LoadAdError loadAdError) {
                        onLoadFailure(-1,loadAdError.getCode() + loadAdError.getMessage());
                    }

                    @Override
                    public void onAdLoadList(List<IRewardVideoProvider> list) {
                    }

                });
                break;
            case 4:
                // Without a container the express request is skipped, with no hook or listener
                // call.
                if(adContainer==null){
                    return;
                }
                // A previous express ad is destroyed first, so only one stays bound.
                if(expressProvider!=null){
                    expressProvider.destroy();
                    expressProvider = null;
                }
                onAdRequestStart();
                // Width is passed as the configured value, without the dp conversion the Kuaishou
                // feed uses.
                paramBuilder.setCount(1).setWidth(adConfig.getAdViewWidth());
                LanRenManager.getInstance().loadExpress(activity, this.adConfig.getAdCodeId(), paramBuilder.build(), new ILanRenExpressAdListener() {
                    @Override
                    public void onAdLoad(ILanRenAdProvider ilanRenAdProvider) {
                        showExpress((IExpressProvider)ilanRenAdProvider);
                    }

                    // Both onAdLoad and onAdLoadList end here; the provider is stored and then
                    // bound into the container.
                    public void showExpress(IExpressProvider iExpressProvider) {
                        onLoadSuccess();
                        expressProvider = iExpressProvider;
                        expressProvider.onBindView(activity, adContainer);
                    }

                    @Override
                    public void onAdClick() {
                        LanRenAdLoader.this.onAdClick();
                    }

                    @Override
                    public void onAdExpose() {
                        onAdShow();
                    }

                    @Override
                    public void onAdRenderSuccess(IExpressProvider iExpressProvider) {

                    }

                    @Override
                    public void onAdLoadList(List<IExpressProvider> list) {
                        // Only the first provider of a non-empty list is shown; a null or empty
                        // list is ignored.
                        if(list!=null && !list.isEmpty()){
                            showExpress(list.get(0));
                        }
                    }

                    @Override
                    public void onAdError(LoadAdError loadAdError) {
                        onLoadFailure(-1,loadAdError.getCode() + " : " + loadAdError.getMessage());
                    }

                    // Both close variants end in the same base close hook.
                    @Override
                    public void onAdClose() {
                        LanRenAdLoader.this.onAdClose();
                    }

                    @Override
                    public void onAdClose(IExpressProvider iExpressProvider) {
                        LanRenAdLoader.this.onAdClose();
                    }
                });
                break;
        }

    }

    /**
     * Express ads are bound in loadAd, so this override does nothing.
     */
    @Override
    public void renderAd(ViewGroup br, Object data) {

    }

    @Override
    public void destroy() {
        // Base cleanup runs first, then each provider that was loaded is destroyed; the fields
        // keep their references.
        super.destroy();
        if(splashProvider!=null){
            splashProvider.destroy();
        }
        if(rewardProvider!=null){
            rewardProvider.destroy();
        }
        if(expressProvider!=null){
            expressProvider.destroy();
        }
    }
}
