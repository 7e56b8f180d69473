/*
 * Full-screen start-up ad screen running in one of two modes chosen by the ExtraData intent extra.
 * In mode 1, the default, it decodes one SdhBaseBean and loads its image with Glide. A five-second
 * handler countdown then updates the skip text and closes the screen when it ends; tapping the
 * image routes its action. In mode 2 it decodes a list of AdConfigBean, sizes the ad area from
 * screen metrics and hands configs in turn to AdDisplayHelper, whose callbacks in adListener start
 * the countdown, move to the next config or close. The skip button, image tap, countdown end,
 * exhausted config list and ad dismissal all end in closeAutoAd, which runs once, may start the
 * login flow, then finishes.
 */
package com.ralrotix.savemoney.main;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.socks.a.a_2;
import com.ralrotix.account.main.BlackLoginActivity;
import com.ralrotix.account.utils.AccountTextUtils;
import com.ralrotix.advertise.iml.EmptyOnLoadListener;
import com.ralrotix.advertise.net.AdConfigBean;
import com.ralrotix.advertise.utils.AdConfigHelper;
import com.ralrotix.advertise.utils.AdDisplayHelper;
import com.ralrotix.base.base.BaseActivity;
import com.ralrotix.base.bean.AppConfigInfo;
import com.ralrotix.base.bean.SdhBaseBean;
import com.ralrotix.base.bus.EventBus2;
import com.ralrotix.base.data.LoadDataCallback;
import com.ralrotix.base.statistics.StatisticsLogger;
import com.ralrotix.base.utils.ARouterUtils;
import com.ralrotix.base.utils.AppUtils;
import com.ralrotix.base.utils.ContextUtil;
import com.ralrotix.base.utils.DeviceUtils;
import com.ralrotix.base.utils.GlideApp;
import com.ralrotix.base.utils.GsonUtil;
import com.ralrotix.base.utils.PreferencesManager;
import com.ralrotix.base.utils.StatusBarUtil;
import com.ralrotix.base.utils.ThreadUtils;
import com.ralrotix.base.utils.ViewUtil;
import com.ralrotix.savemoney.R;
import com.ralrotix.savemoney.SplashActivity;
import com.ralrotix.savemoney.main.bean.HomeBubbleEvent;
import com.ralrotix.savemoney.router.ActionRouter;
import com.ralrotix.statistics.EventIconst;
import com.ralrotix.statistics.EventLogger;

import java.util.List;

/**
 * 启动广告窗口
 */
@Route(path = "/main/StartAdvertiseActivity")
public class StartAdvertiseActivity extends BaseActivity {
    /**
     * Cleared in onDestroy for launches not marked AdHelp; nothing in this class sets it to true.
     */
    public static boolean isHaveAdver;
    /**
     * Message code of the countdown tick; start removes any pending tick with this code before
     * posting, so one tick is queued at a time.
     */
    final public static int HANDLER_WHAT = 666;
    public static final String NOTIFY_SDHHOME_DATA = "getAdhData";

    private ImageView adImageView;
    private ViewGroup adContainer;
    private ViewGroup guideView;
    private TextView skipTextView;

    private AdDisplayHelper adHelper;
    /**
     * Position in adConfigList, starting at 0 and replaced by the index
     * AdConfigHelper.nextAdConfig returns each time loadAd runs.
     */
    private int adIndex;

    private SdhBaseBean adBean;
    /**
     * Ticks left before closing; reset to 5 when a kind-1 ad starts loading, and the tick that
     * finds it at 1 closes the screen.
     */
    private int countdownSeconds = 5;

    //融合广告需要宽高信息
    private int adViewWidthDp;
    private int adViewHeightDp;
    private int adViewPxWidth;
    private int adViewPxHeight;

    /**
     * Kind of the config passed to AdDisplayHelper last, read in loadAd; adListener uses it to
     * decide whether the countdown runs and whether a dismiss closes the screen.
     */
    private int adKind;

    /**
     * Value 1 decodes startAdvertiseData as one SdhBaseBean and any other value decodes it as an
     * AdConfigBean list. Later steps treat 2 as the AdDisplayHelper mode and every other value as
     * the image mode.
     */
    private int extraDataType;
    private List<AdConfigBean> adConfigList;
    /**
     * Set by the AdHelp extra. It picks the launch layout, hides the guide view at once, and skips
     * both the floorGuide event and the bookkeeping in onDestroy.
     */
    private boolean fromAdHelp;
    /**
     * Lets closeAutoAd run its body once, even when skip, the countdown and an ad callback all ask
     * to close.
     */
    private boolean isClosing;


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtil.setFullScreen(this);
        a_2.b("YLHTAG","onCreate进来");

        if (getIntent() != null) {
            extraDataType = getIntent().getIntExtra("ExtraData", 1);
            fromAdHelp = getIntent().getBooleanExtra("AdHelp", false);
            String data = getIntent().getStringExtra("startAdvertiseData");
            if (!TextUtils.isEmpty(data)) {
                if (extraDataType == 1) {
                    adBean = GsonUtil.fromJson(data, SdhBaseBean.class);
                } else {
                    adConfigList = GsonUtil.fromJsonArray(data, AdConfigBean.class);
                }
            }

        }
        // The extras are read before this call because getLayoutResId chooses the layout from
        // fromAdHelp.
        setContentView(getLayoutResId());

        adImageView = findViewById(R.id.ad_content_iv);
        adContainer = findViewById(R.id.ad_content_ft);
        guideView = findViewById(R.id.guide_view);
        skipTextView = findViewById(R.id.ad_skip_tv);
        // Skip closes first and logs afterwards, and logs only when a self-run ad bean exists, so
        // mode 2 closes without a log.
        skipTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                stopAndClose();

                //防止空指针
                if (adBean != null) {
                    StatisticsLogger.logClick("start_page_ads", "to_skip",
                            String.valueOf(adBean.getOrderNum()), adBean.getId(), adBean.getTitle());
                    EventLogger.logClick(EventIconst.EventId.START_PAGE_ADS[1],  "start_page_ads", "to_skip",String.valueOf(adBean.getOrderNum()), "自营", adBean.getTitle());

                }

            }
        });

        // A tap does nothing without adBean; with it, the ad's action JSON goes through
        // ActionRouter before the screen closes.
        adImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //防止此处出现空指针
                if (adBean != null) {
                    ActionRouter actionRouter = new ActionRouter(true);
                    actionRouter.handleAction(adBean.getAction_json_str());
                    stopAndClose();

                    if (adBean != null){
                        StatisticsLogger.logClick("start_page_ads", "to_ads",
                                String.valueOf(adBean.getOrderNum()), adBean.getId(), adBean.getTitle());
                    }
                    EventLogger.logClick(EventIconst.EventId.START_PAGE_ADS[2],  "start_page_ads", "to_ads",String.valueOf(adBean.getOrderNum()), "自营", adBean.getTitle());

                }

            }
        });

        if (fromAdHelp) {
            hideGuideView();
        }

        //刘海屏
        try {
            boolean isAllScreen = DeviceUtils.isAllScreenDevice(getApplicationContext());
            // On all-screen devices the bottom logo area becomes 120 dp tall, and the ad-height
            // calculation below subtracts the same 120 dp instead of 100 dp.
            if (isAllScreen) {
                ViewGroup logoFt = findViewById(R.id.ad_logo_ft);
                ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) logoFt.getLayoutParams();
                params.height = ViewUtil.dp2px(120);
                logoFt.setLayoutParams(params);
            }
            if (extraDataType == 2) {
                //减去底部100dp(刘海屏120dp)和状态栏高度
                DisplayMetrics dm = new DisplayMetrics();//获取分辨率信息
                WindowManager manager = (WindowManager) mActivity.getSystemService(Context.WINDOW_SERVICE);
                manager.getDefaultDisplay().getMetrics(dm);   //屏幕宽高
                adViewPxWidth = dm.widthPixels;
                adViewWidthDp = ViewUtil.px2dp(adViewPxWidth);
                if (isAllScreen) {
                    // Example: if dp2px(120) gives 360 and the status bar is 84 px, a 2340 px tall
                    // screen leaves 2340 - 360 - 84 = 1896 px for the ad.
                    adViewPxHeight = dm.heightPixels - ViewUtil.dp2px(120) - StatusBarUtil.getStatusBarHeightFit(getResources());
                } else {
                    adViewPxHeight = dm.heightPixels - ViewUtil.dp2px(100) - StatusBarUtil.getStatusBarHeightFit(getResources());
                }
                adViewHeightDp = ViewUtil.px2dp(adViewPxHeight);
            }
        }catch (Exception e){
            // Any failure while measuring closes the screen instead of showing an ad with an
            // unknown size.
            e.printStackTrace();
            closeAutoAd();
        }


        if (extraDataType == 2) {
            // The countdown only updates the skip text in mode 1, so in mode 2 it stays hidden;
            // the container is emptied before AdDisplayHelper takes it over.
            skipTextView.setVisibility(View.GONE);

            adHelper = new AdDisplayHelper();
            if (adContainer.getChildCount() > 0) {
                adContainer.removeAllViews();
            }
            try {
                // init and the first loadAd run on the UI thread after 30 ms; if scheduling
                // throws, the screen closes.
                ThreadUtils.runInUIThreadDelay(new Runnable() {
                    @Override
                    public void run() {
                        adHelper.init(mActivity, adContainer);
                        //显示融合广告
                        loadAd();
                    }
                }, 30);
            } catch (Exception e) {
                e.printStackTrace();
                closeAutoAd();
            }
        } else {
            showSplashImage();
        }
        a_2.b("YLHTAG","加载数据");

    }

    /**
     * 根据传入的类型区分广告的界面从而显示不同
     */
    protected int getLayoutResId() {
        // Both layouts must provide the view ids onCreate looks up, because the lookups are not
        // null-checked.
        return fromAdHelp ? R.layout.activity_launch_advertise : R.layout.activity_start_advertise;
    }

    //按照广告源来加载广告
    private void loadAd() {
        // nextAdConfig returns an index in result[0] and a config in result[1], or null when no
        // config is left, which closes the screen.
        Object[] result = AdConfigHelper.nextAdConfig(adIndex, adConfigList);
        if (result != null) {
            adIndex = (int) result[0];
            AdConfigBean bean = (AdConfigBean) result[1];
            // The ad area measured in onCreate is copied in dp and px onto the config, so these
            // fields must already be set, as they are in mode 2.
            bean.setAdViewWidth(adViewWidthDp);
            bean.setAdViewHeight(adViewHeightDp);
            bean.setAdViewPxHeight(adViewPxHeight);
            bean.setAdViewPxWidth(adViewPxWidth);
            bean.setTaskId(34);
            adKind = bean.getAdKind();

            //此处显示广告
            adHelper.showAd(bean, adListener);
        } else {
            closeAutoAd();
        }
    }

    private void hideGuideView() {
        // Nothing happens when the guide view is already gone, so repeated ad callbacks are
        // harmless.
        if (guideView != null && guideView.getVisibility() == View.VISIBLE) {
            guideView.setVisibility(View.GONE);
            a_2.b("YLHTAG","广告加载完");
        }
    }

    private void showSplashImage() {
        if (adBean != null) {
            // Both callbacks return false so Glide applies the image or its own failure handling.
            // The guide view is hidden only once the image is ready, so it stays up if loading
            // fails.
            GlideApp.with(this).load(adBean.getImgurl()).listener(new RequestListener<Drawable>() {
                @Override
                public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                    return false;
                }

                @Override
                public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                    hideGuideView();
                    guideView.setVisibility(View.GONE);
                    return false;
                }
            }).into(adImageView);
            // The countdown starts when loading is requested, not when the image arrives, so a
            // slow image still closes after about five seconds.
            start();
            StatisticsLogger.logView("start_page_ads", null,
                    String.valueOf(adBean.getOrderNum()), adBean.getId(), adBean.getTitle());
            EventLogger.logView(EventIconst.EventId.START_PAGE_ADS[0],  "start_page_ads", null,String.valueOf(adBean.getOrderNum()), "自营", adBean.getTitle());

        } else {
            // Without an ad bean, for example when the extra was empty, the screen closes at once.
            stopAndClose();
        }
    }

    public void start() {
        // Removing the pending tick first means a restart from onLoading does not run two
        // countdowns side by side.
        if (handler != null) {
            if (handler.hasMessages(HANDLER_WHAT)) {
                handler.removeMessages(HANDLER_WHAT);
            }
            handler.sendEmptyMessageDelayed(HANDLER_WHAT, 1000);
        }
    }

    private String formatSkipText(long curCountdownSecond) {
        return "跳过 " + curCountdownSecond;
    }

    public void stop() {
        if (handler != null && handler.hasMessages(HANDLER_WHAT)) {
            handler.removeMessages(HANDLER_WHAT);
        }
    }

    private void stopAndClose() {
        stop();
        closeAutoAd();
    }

    public void closeAutoAd() {
        if (isClosing) {
            return;
        }
        isClosing = true;
        handleLoginGate();
        boolean needDelay = SplashActivity.isNeedJgLogin();
        // When the login flow is needed, finishing waits 1400 ms; otherwise the delay is 0.
        long delay = needDelay ? 1400 : 0;
        ThreadUtils.runInUIThreadDelay(new Runnable() {
            @Override
            public void run() {
                stop();
                finish();

                // The floorGuide event is posted with a null value for normal launches only.
                if (!fromAdHelp) {
                    EventBus2.getInstance().with("floorGuide").postValue(null);
                }
                a_2.b("YLHTAG","结束广告");
            }
        }, delay);
    }

    /**
     * Each callback returns early once isDestroy is set, so late ad events do not touch a
     * destroyed screen.
     */
    private EmptyOnLoadListener adListener = new EmptyOnLoadListener() {
        @Override
        public void onSuccess(Object obj) {
            super.onSuccess(obj);
            if (isDestroy) {
                return;
            }
            // Success moves on by calling loadAd again with the stored adIndex; onFail reuses this
            // path, so a failed config also advances.
            loadAd();
        }

        @Override
        public void onFail(String errorMsg) {
            super.onFail(errorMsg);
            if (isDestroy) {
                return;
            }
            //失败后加载下一个广告
            onSuccess(errorMsg);
        }

        @Override
        public void onLoading(Object object) {
            super.onLoading(object);
            if (isDestroy) {
                return;
            }
            hideGuideView();
            // For kind 1 the countdown restarts from 5 when loading begins; other kinds close
            // through onDismiss instead.
            if (adKind == 1) {
                countdownSeconds = 5;
                start();
            }
        }

        @Override
        public void onShow(Object object) {
            super.onShow(object);
            if (isDestroy) {
                return;
            }
            hideGuideView();
        }

        @Override
        public void onDismiss(Object object) {
            super.onDismiss(object);
            if (isDestroy) {
                return;
            }
            // Dismiss closes the screen for any kind other than 1. For kind 1 it closes only for
            // an AdConfigBean whose method type is 16, and otherwise the countdown decides.
            if (adKind != 1) {
                //关闭广告
                closeAutoAd();
            } else if (object instanceof AdConfigBean && ((AdConfigBean) object).getAdMothedType() == 16) {
                //关闭广告
                closeAutoAd();
            }
        }
    };

    //每秒倒计时一次，到最后一秒时关闭广告
    private Handler handler = new Handler() {
        // Example starting from 5: the ticks at 1, 2, 3 and 4 seconds lower the count to 4, 3, 2
        // and 1 and show it after 跳过; the tick at 5 seconds finds 1 and closes.
        @Override
        public void handleMessage(Message msg) {
            synchronized (this) {
                if (msg == null || msg.what != HANDLER_WHAT) {
                    return;
                }
                // Closing at 1 rather than 0 means the shown count never reaches 0, and no further
                // tick is posted.
                if (countdownSeconds == 1) {
                    stopAndClose();
                    a_2.e("timer", "倒计时停止；；；");

                    if (adBean != null) {
                        EventLogger.logClick(EventIconst.EventId.START_PAGE_ADS[3],  "start_page_ads", "to_close",String.valueOf(adBean.getOrderNum()), "自营", adBean.getTitle());

                    }
                    return;
                }
                countdownSeconds--;
                // The skip text becomes visible on the first tick and is only updated in mode 1.
                if (extraDataType == 1 && skipTextView != null) {
                    skipTextView.setVisibility(View.VISIBLE);
                    skipTextView.setText(formatSkipText(countdownSeconds));
                }
                // The guard matters because onDestroy sets handler to null, which ends the
                // countdown.
                if (handler != null) {
                    handler.sendEmptyMessageDelayed(HANDLER_WHAT, 1000);
                }
            }
        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // The bookkeeping below runs only for launches not marked AdHelp.
        if (!fromAdHelp) {
            isHaveAdver = false;
            AppConfigInfo.getIntance().setHasShowGuideDone(true);
            if (adBean != null) {
                PreferencesManager preferencesManager = PreferencesManager.getDialogPreference(ContextUtil.get().getContext());
                // Show count and last-show time are stored per ad under keys suffixed with its id.
                // For example, ad id 7 shown twice before leaves startAdvertiseNum7 at 3.
                int num = preferencesManager.getInt("startAdvertiseNum" + adBean.getId(), 0);
                num++;
                preferencesManager.putInt("startAdvertiseNum" + adBean.getId(), num);
                preferencesManager.putLong("startAdvertiseInter" + adBean.getId(), System.currentTimeMillis());
                preferencesManager.commit();
            }

            // The home bubble event is skipped once handleLoginGate has set isOpenLogin.
            if(!BlackLoginActivity.isOpenLogin) {
                HomeBubbleEvent.postEvent();
            }
        }
        if (adHelper != null) {
            adHelper.destroy();
        }
        if (handler != null) {
            // Dropping the handler turns start, stop and the countdown re-post into no-ops if a
            // delayed close runs after destruction.
            handler = null;
        }
    }

    /**
     * Back is ignored, so leaving the screen goes through skip, an image tap, the countdown, an ad
     * callback or an error in onCreate.
     */
    @Override
    public void onBackPressed() {
    }

    /**
     * 再次尝试一键登录，失败则打开登录页
     */
    private void handleLoginGate() {
        // The login flow starts only when SplashActivity reports it is needed and the policy has
        // been agreed to.
        if (!SplashActivity.isNeedJgLogin()) {
            return;
        }
        if(!AppUtils.getIsAgreenPolicy()){
            return;
        }
        // Either result opens the login page; a failure also calls launchBlackLogin first.
        ARouterUtils.newAccountService().loadOrders(new LoadDataCallback() {
            @Override
            public void onLoadingSuccess(Object data) {
                AccountTextUtils.openLoginPage(mActivity);
            }

            @Override
            public void onLoadingFailed(String errorMessage) {
                ARouterUtils.launchBlackLogin(null, false,mActivity);
                AccountTextUtils.openLoginPage(mActivity);
            }

        });
        //透视布局引导图
        MainActivity.isShowFloorGuide = true;
        // These flags are set right away, before loadOrders answers and before the delayed finish,
        // so onDestroy already sees isOpenLogin.
        BlackLoginActivity.isOpenLogin = true;
    }

}
