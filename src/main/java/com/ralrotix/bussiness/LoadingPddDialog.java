/*
 * An ARouter-routed loading screen shown before the user leaves for an external platform. onCreate
 * parses the injected action JSON into a product data bean, fills a banner that differs for
 * logged-in and logged-out users, and requests a link through BussRemoteDataSource. The request
 * callback posts either the result or an error message into a LiveData. The observer shows errors
 * and finishes, or else waits 1.5 seconds and opens the link by one of three routes chosen by the
 * result's api id, falling back to the app's main page. finishWithTracking logs the page click,
 * including whether an external intent resolved, and then finishes.
 */
package com.ralrotix.bussiness;

import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.drawable.AnimationDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.bumptech.glide.Glide;
import com.kepler.jd.Listener.OpenAppAction;
import com.ralrotix.base.base.BaseActivity;
import com.ralrotix.base.data.LoadDataCallback;
import com.ralrotix.base.data.Task;
import com.ralrotix.base.provider.IMainService;
import com.ralrotix.base.statistics.StatisticsLogger;
import com.ralrotix.base.statistics.StatisticsManager;
import com.ralrotix.base.utils.ARouterUtils;
import com.ralrotix.base.utils.AppUtils;
import com.ralrotix.base.utils.ContextUtil;
import com.ralrotix.base.utils.GsonUtil;
import com.ralrotix.base.utils.ThreadUtils;
import com.ralrotix.base.utils.ToastUtils;
import com.ralrotix.bussiness.bean.LinkResultBean;
import com.ralrotix.bussiness.bean.ProductAction;
import com.ralrotix.bussiness.bean.ProductConvertUtils;
import com.ralrotix.bussiness.net.BussRemoteDataSource;
import com.ralrotix.statistics.EventIconst;

import java.util.List;

@Route(path = "/inner/platform/transfer/link")
public class LoadingPddDialog extends BaseActivity {
    /**
     * listPosition, title and action are filled from the route's extras by ARouter.inject in
     * onCreate, so they hold real values only after that call; action carries the JSON that is
     * parsed into ProductAction.
     */
    @Autowired
    public int listPosition;
    @Autowired
    public String title;
    @Autowired
    public String action;
    private BussRemoteDataSource dataSource;
    private AnimationDrawable loadingAnimation;
    private ImageView loadingImage;
    private ImageView pddMarkView;
    /**
     * Carries the remote result across threads: a LinkResultBean or other data on success, a
     * String message on failure, or null. postValue lets the data source callback hand it over,
     * and the observer runs on the main thread while the activity is started.
     */
    private MutableLiveData<Object> resultLiveData;
    /**
     * Built from the first LinkResultBean and then reused. It keeps the bean it captured, so a
     * later value posts the same runnable again, still holding the first bean.
     */
    private Runnable pendingRunnable;
    /**
     * Wait in milliseconds between receiving a link and acting on it; the loading animation keeps
     * playing during this time.
     */
    private static final long DELAY_MILLIS = 1500;
    private Handler handler;
    private String platformLogo;
    /**
     * Set by the intent resolution checks or by the status callback. finishWithTracking reports it
     * as "1" when true and "2" when false; if a resolution query throws, it keeps its earlier
     * value.
     */
    private boolean canResolveIntent;
    private ProductAction.LaunchParamsBean.DataBean dataBean;
    private String platformName;
    private TextView priceView;
    private String redPacket;
    private View redPacketEmptyLayout;
    private TextView redPacketEmptyView;
    private View redPacketValueLayout;
    private TextView skipView;
    private TextView loadingTipView;
    private TextView tipView;
    private ImageView rightImage;
    private TextView yuanView;


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection must come before action is read below; otherwise action keeps its default
        // value and the screen finishes at once.
        ARouter.getInstance().inject(this);
        setContentView(R.layout.go_pdd_loading_layout);

        // Any exception from this call is printed and ignored, so the screen carries on.
        try {
            com.jd.jdsdk.b.a(getApplication());
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (!TextUtils.isEmpty(action)) {
            ProductAction productAction = GsonUtil.fromJson(action, ProductAction.class);
            if (productAction != null&&productAction.getLaunchParams()!=null) {
                dataBean = productAction.getLaunchParams().getData();
            }
        }
        // Without a data bean nothing below can work, since the banner, the link request and every
        // tracking call read its fields. The return also skips finding views and registering the
        // observer.
        if (dataBean == null) {
            com.socks.a.a_2.e("LoadingPddDialog", "mDataBean为null");
            finish();
            return;
        }else {
            redPacket = dataBean.getRed_packet();
            platformName = dataBean.getPlatform_name();
            platformLogo = dataBean.getPlatform_logo();
        }
        if (dataSource == null) {
            dataSource = new BussRemoteDataSource();
        }
        if (resultLiveData == null) {
            resultLiveData = new MutableLiveData<>();
        }
        if (handler == null) {
            handler = new Handler();
        }


        // 无红包视图
        redPacketEmptyLayout = findViewById(R.id.ll_red_packet_empty);
        //红包视图
        redPacketValueLayout = findViewById(R.id.ll_red_packet_value);
        // 无红包时的提示
        redPacketEmptyView = findViewById(R.id.tv_red_packet_empty);
        //跳过
        skipView = findViewById(R.id.tv_skip_text);
        //元 单位
        yuanView = findViewById(R.id.tv_yuan);
        // 平台图标
        rightImage = findViewById(R.id.iv_right);
        // 加载提示文本
        loadingTipView = findViewById(R.id.iv_loading_tip);
        //红包金额
        priceView = findViewById(R.id.tv_price);
        // 返利提示
        tipView = findViewById(R.id.tv_tip_text);
        //pdd图标
        pddMarkView = findViewById(R.id.pdd_top_mark_iv);

        loadingImage = findViewById(R.id.iv_loading);
        // The loading_anim resource must be an animation-list drawable, or this cast throws
        // ClassCastException.
        loadingAnimation = (AnimationDrawable) loadingImage.getResources().getDrawable(R.drawable.loading_anim);
        loadingImage.setBackgroundDrawable(loadingAnimation);
        if (loadingAnimation != null && !loadingAnimation.isRunning()) {
            loadingAnimation.start();
        }


        // Fallback name, so the texts built below never contain an empty platform name.
        if (TextUtils.isEmpty(platformName)) {
            platformName = "合作平台";
        }
        // Logged-in users see the red-packet panel with the top mark. Everyone else sees the plain
        // message, and the root's top margin is set to 0.
        if(ARouterUtils.newAccountService().isLogin()){
            redPacketValueLayout.setVisibility(View.VISIBLE);
            redPacketEmptyLayout.setVisibility(View.GONE);
            pddMarkView.setVisibility(View.VISIBLE);

            try {
                // Example: "3.5" parses to 3.5, so the amount and its unit are shown, while "0" or
                // "-1" hides both. A null or non-numeric redPacket makes parseDouble throw, and
                // the catch applies the same hidden layout as the zero case.
                double red = Double.parseDouble(redPacket);
                if(red>0){
                    tipView.setText("买完回来领返利");
                    priceView.setText(redPacket);
                    yuanView.setVisibility(View.VISIBLE);
                }else {
                    tipView.setText("买完回来领返利红包～");
                    priceView.setVisibility(View.GONE);
                    yuanView.setVisibility(View.GONE);
                }
            }catch (Exception e){
                e.printStackTrace();
                tipView.setText("买完回来领返利红包～");
                priceView.setVisibility(View.GONE);
                yuanView.setVisibility(View.GONE);
            }
            skipView.setText("先去"+platformName+"下单");
        }else {
            // 无红包
            redPacketValueLayout.setVisibility(View.GONE);
            redPacketEmptyLayout.setVisibility(View.VISIBLE);
            pddMarkView.setVisibility(View.GONE);
            View rootLayout = findViewById(R.id.pdd_load_root);
            ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) rootLayout.getLayoutParams();
            layoutParams.topMargin = 0;
            rootLayout.setLayoutParams(layoutParams);
            redPacketEmptyView.setText("即将进入"+platformName+"下单");
        }
        loadingTipView.setText("正在前往"+platformName);
        // The logo loads only when a URL is present. If the load fails, Glide shows load_team_ic;
        // with no URL, rightImage keeps its layout default.
        if(!TextUtils.isEmpty(platformLogo)){
            Glide.with(this).load(platformLogo)
                    .error(R.drawable.load_team_ic).into(rightImage);
        }

        resultLiveData.observe(this, new Observer<Object>() {
            @Override
            public void onChanged(final Object value) {
                // null arrives when either callback passes no data or no message; a failure
                // message is a String and is shown as the toast text below instead.
                if (value == null) {
                    ToastUtils.showSingleToast(ContextUtil.get().getContext(),"网络不好，稍后重试！");
                    finish();
                    return;
                }
                if (value instanceof String) {
                    ToastUtils.showSingleToast(ContextUtil.get().getContext(),(String) value);
                    finish();
                } else if (value instanceof LinkResultBean) {
                    if (pendingRunnable == null) {
                        pendingRunnable = new Runnable() {
                            @Override
                            public void run() {
                                final LinkResultBean bean = (LinkResultBean) value;
                                if (bean != null) {
                                    // The api id chooses the route. Ids 8 and 11 open the schema
                                    // URL or fall back to the main page. Id 9 tries a schema on an
                                    // installed package, then an SDK call with a status callback.
                                    // Any other id shows a toast and finishes.
                                    if (bean.getApi_id() == 8 || bean.getApi_id() == 11) {
                                        openLink(bean);

                                    } else if (bean.getApi_id() == 9) {
                                        // 先看能否直接通过 schema 跳转
                                        boolean jumpSuc = false;
                                        // 京东
                                        if (!TextUtils.isEmpty(bean.getType()) && AppUtils.isAppInstall(mActivity,"com.jd.pingou")) {
                                            if (!TextUtils.isEmpty(bean.getSchema_url())) {
                                                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(bean.getSchema_url()));
                                                try {
                                                    List<ResolveInfo> list = getPackageManager().queryIntentActivities(intent, 0);
                                                    canResolveIntent = !list.isEmpty();
                                                } catch (Exception e) {
                                                    e.printStackTrace();
                                                }

                                                if (canResolveIntent) {
                                                    jumpSuc = true;
                                                    startActivity(intent);
                                                }

                                            }
                                        }
                                        // A direct launch finishes right away and returns, so
                                        // reportEvent below is skipped on this path.
                                        if (jumpSuc) {
                                            finishWithTracking();
                                            return;
                                        }else {

                                            // Work from the status callback is posted to the UI
                                            // thread before it touches the activity or starts the
                                            // main page.
                                            OpenAppAction openAppAction = new OpenAppAction() {
                                                @Override
                                                public void onStatus(final int status, String s) {
                                                    ThreadUtils.runInUIThread(new Runnable() {
                                                        @Override
                                                        public void run() {
                                                            // Status 0 finishes with the intent counted as
                                                            // resolved. Status 1 leaves the screen open and does
                                                            // nothing. Any other status opens the main page with
                                                            // the bean's action and finishes with the intent
                                                            // counted as unresolved.
                                                            if (status == 0) {//成功
                                                                canResolveIntent = true;
                                                                finishWithTracking();
                                                            } else if (status != 1) {
                                                                canResolveIntent = false;
                                                                IMainService mainService = (IMainService) ARouter.getInstance().build("/main/provider/MainService").navigation();
                                                                mainService.openMainPage(LoadingPddDialog.this,bean.getAction());
                                                                finishWithTracking();
                                                            }
                                                            ThreadUtils.removeFromUIThread(this);
                                                        }
                                                    });
                                                }
                                            };

                                            com.jd.jdsdk.b.a(mActivity.getApplicationContext(),bean.getUrl(),openAppAction);
                                            com.socks.a.a_2.b("京东跳转", new Object[]{bean.getUrl()});
                                        }

                                    }else {
                                        ToastUtils.showSingleToast(mActivity.getApplicationContext(),"暂无此功能，敬请期待！");
                                        finishWithTracking();
                                    }

                                    // A "view" and a "click" event go out for the 8/11 route, the
                                    // SDK route and unsupported ids. finish() does not stop this
                                    // code, so the events are still sent after finishWithTracking
                                    // has run.
                                    reportEvent(bean,"view");
                                    reportEvent(bean,"click");
                                } else {
                                    ToastUtils.showSingleToast(mActivity.getApplicationContext(),"网络不好，过会再试！");
                                    finishWithTracking();

                                }
                            }

                            // Example: a schema URL that some activity handles is started and
                            // logged with "1". A schema no activity handles opens the main page
                            // with bean.getAction() and is logged with "2". An empty schema goes
                            // straight to the main page without changing canResolveIntent.
                            private void openLink(LinkResultBean bean) {
                                if (!TextUtils.isEmpty(bean.getSchema_url())) {
                                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(bean.getSchema_url()));
                                    try {
                                        List<ResolveInfo> list = getPackageManager().queryIntentActivities(intent, 0);
                                        canResolveIntent = !list.isEmpty();
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                    if (canResolveIntent) {
                                        startActivity(intent);
                                    }else {
                                        IMainService mainService = (IMainService) ARouter.getInstance().build("/main/provider/MainService").navigation();
                                        mainService.openMainPage(LoadingPddDialog.this,bean.getAction());
                                    }
                                }else {
                                    IMainService mainService = (IMainService) ARouter.getInstance().build("/main/provider/MainService").navigation();
                                    mainService.openMainPage(LoadingPddDialog.this,bean.getAction());
                                }
                                finishWithTracking();
                            }

                            // Reads dataBean and the injected listPosition and title. The last
                            // slot of the string array carries the resolution flag as "1" or "2".
                            private void finishWithTracking() {
                                StatisticsLogger.logClickDouble("duoduo_guide_page",
                                        "duoduo_guide_next",listPosition,null,title,
                                        new String[]{null, null, null,String.valueOf(dataBean.getItem_id()),canResolveIntent?"1":"2"});
                                finish();
                            }
                        };
                    }
                    // Posted each time a LinkResultBean arrives; onDestroy removes it, so it
                    // cannot run after the activity is gone.
                    handler.postDelayed(pendingRunnable, DELAY_MILLIS);
                } else {
                    // Any other non-null type finishes without opening anything.
                    finish();
                }
            }
        });
        // The request starts only after the observer is registered. LiveData also delivers the
        // latest value to an observer that becomes active later, so a fast result is not lost.
        loadLink();
        StatisticsLogger.logViewDouble("duoduo_guide_page",null,listPosition,null,title);

    }

    /**
     * Example: a null coupon with pre-sale info whose deposit is "10" gives price "0", isPreSale
     * "1" and preSalePrice "10"; with neither present, all three stay "0". The bean only supplies
     * the api id, which ProductConvertUtils turns into a name.
     */
    private void reportEvent(LinkResultBean bean, String eventBehaviour) {
        String item = String.valueOf(dataBean.getItem_id());
        String price = "0";
        if (dataBean.getCoupon() != null) {
            price = dataBean.getCoupon().getValue();
        }
        String isPreSale = "0";
        String preSalePrice = "0";
        if(dataBean.getPre_sale_info()!=null){
            isPreSale = "1";
            preSalePrice = dataBean.getPre_sale_info().getDeposit();
        }

        StatisticsManager.getInstance().logEvent(
                /** 事件行为 **/
                eventBehaviour,
                ProductConvertUtils.getAppIdName(bean.getApi_id()),
                "goods_detail",
                String.valueOf(listPosition),
                String.valueOf(0),
                String.valueOf(0),
                ProductItemUtils.buildProductParams(dataBean.getPlatform(),title,item,dataBean.getDiscount_price(),
                        dataBean.getFinal_price(),price, dataBean.getRed_packet(),dataBean.getRebate_type(),
                        dataBean.getDetail_month_sales()),
                null,
                null,
                null,
                /** 商品在商品结果列表中的位置 **/
                String.valueOf(listPosition),
                null,
                /** 平台商品名 **/
                title,
                /** 平台商品Id **/
                item,
                dataBean.getDiscount_price(),
                dataBean.getFinal_price(),
                /** 平台商品优惠券价格 **/
                price,
                "0",
                null,
                null,
                null,
                /** 平台商品返利 **/
                dataBean.getRed_packet(),
                dataBean.getTrace_info(),
                /** 是否为预售商品 **/
                isPreSale,
                /** 预售商品定金 **/
                preSalePrice,
                dataBean.getSave_category_id());

        ProductItemUtils.reportEvent(eventBehaviour,EventIconst.EventId.EVENT_IDS[0],
                "goods_detail",null,0,0,
                null,null,null,action,null,null,null);
    }


    /**
     * Task setters are reused as generic slots: code carries the link pid, object the item id,
     * verifyType the platform, username the trace info and phoneNumber the environment.
     * loadingType "loadLink" names the request. Both callbacks post into resultLiveData and then
     * record EVENT_IDS[8] with "true" or "false"; the failure callback also passes the message.
     */
    private void loadLink() {
        long itemId = dataBean.getItem_id();
        Task task = new Task();
        task.setLoadingType("loadLink");
        task.setCode(dataBean.getLink_pid());
        task.setObject(itemId);
        task.setVerifyType(dataBean.getPlatform());
        task.setUsername(dataBean.getTrace_info());
        task.setPhoneNumber(dataBean.getEnvironment());
        dataSource.beginTask(task, new LoadDataCallback() {
            @Override
            public void onLoadingSuccess(Object data) {
                resultLiveData.postValue(data);
                ProductItemUtils.trackEvent(EventIconst.EventId.EVENT_IDS[8],
                        "true", 0, null, null, null, action,null);

            }

            @Override
            public void onLoadingFailed(String msg) {
                resultLiveData.postValue(msg);
                ProductItemUtils.trackEvent(EventIconst.EventId.EVENT_IDS[8],
                        "false", 0, null, null, msg, action,null);
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The animation is stopped and released only if it is still running.
        if (loadingAnimation != null && loadingAnimation.isRunning()) {
            loadingAnimation.stop();
            loadingImage.clearAnimation();
            loadingAnimation = null;
        }
        // Cancels a delayed link that has not run yet, so it cannot start another activity after
        // destruction.
        if (handler != null) {
            handler.removeCallbacks(pendingRunnable);
            handler = null;
        }

    }



    /**
     * super.onBackPressed is not called, so the back key never closes this screen; it only sets
     * the transition to none and leaves the exit to the result handling.
     */
    @Override
    public void onBackPressed() {
        //不支持返回键
        overridePendingTransition(0, 0);
    }
}
