/*
 * Drives the product detail screen. The routed action JSON is parsed into viewModel fields, a
 * Coupon and tracking ids, and ProductDetailViewModel LiveData then fills the RecyclerView, buy
 * bar, banner, lantern strip, coupon entry and reward-task toasts. Buy clicks from the adapter
 * (goToBuyClick, goToMiddleBuyClick, onCouponClick) pass through continueBuy or jumpToTaobaoBuy.
 * These send the user to login, a second authorization, a member page or onBuyAction before
 * startTaobaoBuy opens the mall URL. Flags shared by callbacks, event-bus messages and onResume
 * carry the pending intent across those detours: authPending, buyRequested, buyPending,
 * memberBuyPending, needRefresh and actionIdle. onCreate must set the binding and viewModel before
 * parseLaunchParams, which writes both, and parseLaunchParams must run before the adapter,
 * observers and refreshBuyButtons that read its results.
 */
package com.ralrotix.mall.detail;

import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.google.android.material.appbar.AppBarLayout;
import com.google.gson.JsonObject;
import com.ralrotix.base.base.BaseActivity;
import com.ralrotix.base.base.BaseClickListener;
import com.ralrotix.base.base.CommentDialog;
import com.ralrotix.base.base.adapter.MultiTypeAsyncAdapter;
import com.ralrotix.base.bean.AppConfigInfo;
import com.ralrotix.base.bean.ConfigBean;
import com.ralrotix.base.bean.Coupon;
import com.ralrotix.base.bean.LoginResult;
import com.ralrotix.base.bean.PreSaleInfoBean;
import com.ralrotix.base.bean.RedPacketDialogBean;
import com.ralrotix.base.bean.SdhBaseBean;
import com.ralrotix.base.bean.ZeroIdentityBean;
import com.ralrotix.base.bus.EventBus2;
import com.ralrotix.base.bus.event.ActivityLifeEvent;
import com.ralrotix.base.bus.event.ScrollEvent;
import com.ralrotix.base.bus.event.ToolbarStateEvent;
import com.ralrotix.base.callback.MallCallback;
import com.ralrotix.base.callback.MallCallbackTwo;
import com.ralrotix.base.data.LoadDataCallback;
import com.ralrotix.base.data.Task;
import com.ralrotix.base.provider.IAccountService;
import com.ralrotix.base.provider.IAdverService;
import com.ralrotix.base.provider.IMainService;
import com.ralrotix.base.provider.IPushService;
import com.ralrotix.base.provider.IWebService;
import com.ralrotix.base.statistics.StatisticsLogger;
import com.ralrotix.base.statistics.StatisticsManager;
import com.ralrotix.base.utils.ARouterUtils;
import com.ralrotix.base.utils.AppUtils;
import com.ralrotix.base.utils.ClipboardUtil;
import com.ralrotix.base.utils.ContextUtil;
import com.ralrotix.base.utils.CountDownTimeHelper;
import com.ralrotix.base.utils.DateUtils;
import com.ralrotix.base.utils.DrawUtil;
import com.ralrotix.base.utils.GlideApp;
import com.ralrotix.base.utils.GsonUtil;
import com.ralrotix.base.utils.NativeJumpUtil;
import com.ralrotix.base.utils.NotificationStateUtils;
import com.ralrotix.base.utils.PreferencesManager;
import com.ralrotix.base.utils.StatusBarUtil;
import com.ralrotix.base.utils.TestUtil;
import com.ralrotix.base.utils.ThreadUtils;
import com.ralrotix.base.utils.ToastUtils;
import com.ralrotix.base.utils.VideoManager;
import com.ralrotix.base.widge.NoDataView;
import com.ralrotix.bussiness.ProductItemUtils;
import com.ralrotix.bussiness.bean.ProductAction;
import com.ralrotix.bussiness.bean.ProductConvertUtils;
import com.ralrotix.bussiness.bean.ProductItem;
import com.ralrotix.bussiness.listener.ProductItemClick;
import com.ralrotix.mall.R;
import com.ralrotix.mall.ViewModelFactory;
import com.ralrotix.mall.alibc.AlibcTradeHelper;
import com.ralrotix.mall.bean.CouponShowBean;
import com.ralrotix.mall.bean.DetailProductBean;
import com.ralrotix.mall.bean.LanternBean;
import com.ralrotix.mall.bean.PurchaseBean;
import com.ralrotix.mall.data.MallRemoteDataSource;
import com.ralrotix.mall.databinding.ActivityProductDetailBinding;
import com.ralrotix.mall.detail.bean.DetailBannerBean;
import com.ralrotix.mall.detail.bean.recycle.HeadProductTitleItem;
import com.ralrotix.mall.detail.bean.recycle.TbActTitleItem;
import com.ralrotix.mall.detail.fragment.CalculatorDialogFragment;
import com.ralrotix.mall.detail.fragment.CouponDialog;
import com.ralrotix.mall.detail.fragment.JinDouLoginDialogFragment;
import com.ralrotix.mall.detail.fragment.OneBuyNoDialog;
import com.ralrotix.mall.detail.fragment.SecKillLoadDialog;
import com.ralrotix.mall.detail.fragment.TBAutoDialogFragment;
import com.ralrotix.mall.detail.fragment.TbActivityRuleDialog;
import com.ralrotix.mall.detail.view.LoadingDialog;
import com.ralrotix.mall.detail.view.LoginGuideDialog;
import com.ralrotix.mall.state.MallFlagC;
import com.ralrotix.mall.state.MallServiceImpl;
import com.ralrotix.mall.widget.BannerLayout;
import com.ralrotix.mall.widget.DetailPageToolBar;
import com.ralrotix.statistics.EventIconst;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executors;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

/**
 * 商品详情页
 */
@Route(path = "/mall/productDetailPage")
public class ProductDetailActivity extends BaseActivity implements ProductItemClick
        , OnClickListener, BannerLayout.OnBoundScrollListener
{
    /**
     * Set by goToMiddleBuyClick and reset to 0 by goToBuyClick once it has picked the tracked
     * element, so a value lasts for one click only.
     */
    private int middleRebateType;//中间返利位置跳转类型 1 返利位 2 券位

    private ActivityProductDetailBinding binding;
    private ProductDetailViewModel viewModel;
    private DetailMultiTypeAsyncAdapter adapter;
    private LinearLayoutManager layoutManager;

    private MallServiceImpl mallService;
    private IAccountService accountService;
    private MallCallback loginCallback;
    private MallCallbackTwo payCallback;
    private LoadDataCallback authCallback;
    private CountDownTimeHelper.OnFinishListener countDownFinishListener;

    private Observer<List<MultiTypeAsyncAdapter.IItem>> loadMoreObserver;
    private Observer<List<MultiTypeAsyncAdapter.IItem>> productObserver;
    private Observer<Boolean> addCartObserver;
    private Observer<Boolean> cancelCartObserver;
    private Observer<List<LanternBean>> lanternObserver;
    private Observer<RedPacketDialogBean> redPacketObserver;
    private Observer<ProductAction> actionObserver;
    private Observer<List<String>> categoryObserver;
    private Observer<List<MultiTypeAsyncAdapter.IItem>> listObserver;
    private Observer<DetailProductBean.ProductDetailBean> productDetailObserver;

    private Coupon coupon;
    /**
     * Activity-owned copy of the latest detail rows; productObserver clears and refills it on each
     * emission before passing it to adapter.setData.
     */
    private List<MultiTypeAsyncAdapter.IItem> items = new ArrayList<>();

    private boolean needRefresh; // 需要刷新
    /**
     * Latch for the app bar listener: once a true ToolbarStateEvent is posted, no further true
     * event is posted until the bar passes the collapse threshold and this is reset to false.
     */
    private boolean toolbarCollapsed;
    private boolean buyPending;// 需要进行埋点 进行任务
    private boolean paused; // pause状态
    private boolean taobaoClientOpen;// 是否跳转到手机淘宝
    /**
     * Set when the post-purchase reward task first fires in onResume and never cleared, so task 4
     * runs at most once per activity instance.
     */
    private boolean rewardShown;
    private boolean authPending;//授权登录
    private boolean buyRequested; //购买请求
    private boolean memberBuyPending;//是否进入会员宣传页
    private boolean notificationRequested;//通知状态
    private boolean needBindPhone;//是否需要绑定手机号
    /**
     * Holds accountService.needAuth(), refreshed after login, after second auth and on each buy
     * click; when true the buy paths open authorization instead of buying.
     */
    private boolean phoneBound;
    private boolean openTwiceAuthDialog;//二次授权
    /**
     * Set by the share button so the next login_success or secondAuth handler returns early and
     * clears it; goToBuyClick also clears it.
     */
    private boolean skipLoginCallback;
    /**
     * Guards reportProductView so the view event is logged, and headerItem captured, only for the
     * first successful product load.
     */
    private boolean headerReported;
    /**
     * Task type of the last triggerTask call; the ad observer reads it when the result arrives to
     * choose the toast text, the preference key and the reported type (4 after a purchase return,
     * 6 after the browse timer).
     */
    private int taskType; //任务
    private String memberProcessUrl;//申请会员URL
    private String redPacketRuleUrl;//红包规则

    private String traceInfo;
    private String itemKey;//商品维度
    private String statSessionId;//统计sessionId
    private String pageType; //页面类型

    /**
     * Stores the adapter position last seen by updateTabIndex, not the tab number, so the toolbar
     * state is reset only when that position changes.
     */
    private int currentTab;
    private int similarListNum; // 同类商品数量
    /**
     * Delay of the browse reward in seconds; loadConfig overrides it only with a positive config
     * value, and it must be set before parseLaunchParams starts the timer.
     */
    private int browseTimeSeconds = 10;//浏览的时间

    private CommentDialog notificationDialog;//通知对话框
    private LoginGuideDialog loginGuideDialog;//提示对话框
    /**
     * First product header captured by reportProductView; buy, coupon and purchase-success
     * tracking read title, prices and video flag from it.
     */
    private HeadProductTitleItem headerItem;// 商品头部数据
    private CouponShowBean couponShowData;
    private View.OnClickListener couponClickListener;//点击监听
    private CouponDialog extraCouponDialog;
    /**
     * Tracking source for the buy jump. showLoginGuide sets "2" while its guide is up, and its
     * choices put it back to "1". onResume clears the clipboard and resets it when it is still
     * "2".
     */
    private String entrySource = "1"; //来源
    private Handler handler; //处理器
    private Runnable pendingTask; //pending 任务
    private Runnable browseTimeoutTask;//浏览超时任务
    /**
     * Filled from routing extras by ARouter inject in onCreate; holds the launch action JSON that
     * parseLaunchParams reads and that actionObserver rewrites when a recalculated action arrives.
     */
    @Autowired
    public String action;
    @Autowired
    public int firstLevelTopic;//一级流量位
    @Autowired
    public ArrayList<String> category; //目录id 1级，2级，3级
    @Autowired
    public int listPosition;//产品的列表位置
    @Autowired
    public String searchKey;//搜索关键词
    @Autowired
    public String url;
    @Autowired
    public int secondaryTopic; //2级流量位
    /**
     * platform, itemId, topicId and position come from the launch data bean in parseLaunchParams,
     * not from routing extras.
     */
    public int platform;
    public String itemId; //商品id
    public int topicId; //流量id
    public int position;

    /**
     * Re-entry guard for onBuyAction; each purchase branch sets it back to true when its dialog,
     * request or jump completes.
     */
    private boolean actionIdle = true;
    private String saveCategoryId;
    /**
     * Sent with every loadProductDetail call; read from the launch data and raised from 0 to 1 by
     * reloadProductData(false).
     */
    private int coverCalculate;
    private PreSaleInfoBean preSaleInfo; //预售


    //--------------↓----------结构基本配置----↓------------------//

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        VideoManager.get().onDestroy();//销毁播放器
        StatusBarUtil.setTranslate(this, false);
        // Fills the @Autowired fields from the routing extras; parseLaunchParams reads action and
        // category, so this must come first.
        ARouter.getInstance().inject(this);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_product_detail);
        // Held as MallServiceImpl; the cast throws ClassCastException if the route yields another
        // type.
        mallService = (MallServiceImpl) ARouter.getInstance().build("/mall/provider/MallService").navigation();
        accountService = ARouter.getInstance().navigation(IAccountService.class);//通过服务发现初始化服务
        viewModel = obtainViewModel(this); //初始化viewmodel
        // Runs before setListColumn so the similar-list column count comes from config; with no
        // config it stays 0.
        loadConfig(); //配置文件
        viewModel.setListColumn(similarListNum); //设置同类商品的列
        viewModel.setOnClickListener(this);//setOnClickListener
        viewModel.setBoundScrollListener(this);//setOnScrollListener
        viewModel.setProductItemClick(this);//setProductItemListener

        // Retry reloads with the current platform, itemId and coverCalculate rather than parsing
        // the launch params again.
        setupNoDataView(binding.noDataView, 2, new NoDataView.OnRetryListener() {
            @Override
            public void onReload() {
                if (viewModel == null) return;
                viewModel.loadProductDetail(platform, itemId, coverCalculate, firstLevelTopic);
            }
        });

        // Needs binding and viewModel set above: it writes viewModel fields and toggles the
        // presale and zero-purchase countdown views.
        parseLaunchParams();
        // coupon is rebuilt inside parseLaunchParams, so it is handed to the viewModel only after
        // that call.
        viewModel.setCoupon(coupon);
        binding.setViewModel(viewModel);
        setupAdapter();
        setupObservers();
        setupListeners();
        initCallbacks();
        // First draw of the buy bar from launch data alone; productObserver redraws it once the
        // detail request returns.
        refreshBuyButtons();//刷新按钮

        binding.refreshLayout.setEnableLoadMore(false);
        //秒杀状态
        if (topicId >= 1000 && (viewModel.status == 5 || viewModel.status == 7)) {
            loadPurchaseAndBuy(null);
            StatisticsLogger.logClickWithExtra("secondskill_goods_detail"
                    , "sold_out", null
                    , String.valueOf(viewModel.newStyle), null, buildTrackData(headerItem));
        }
    }


    //刷新按钮
    private void refreshBuyButtons() {
        // buyType 2 selects the flash-sale bar with pageType "1". Other buy types go by pageState:
        // 2 gives the zero-purchase bar with pageType "0", while 0 and 1 give the normal bar with
        // pageType "2". pageType is sent with the trackEvent calls below.
        if (viewModel.buyType == 2) {

            pageType = "1";
            binding.firstBuyLayout.setVisibility(View.GONE);
            binding.buyBottomLayout.setVisibility(View.VISIBLE);
            binding.secondBuyLayout.setVisibility(View.GONE);
            binding.thirdBuyLayout.setVisibility(View.GONE);
            binding.fourthBuyLayout.setVisibility(View.VISIBLE);
            binding.alternateBuyLayout.setVisibility(View.GONE);
            binding.buyPriceText.setVisibility(View.GONE);
            binding.memberRebateLayout.setVisibility(View.GONE);
            binding.memberRebateText.setVisibility(View.GONE);

            // Status 4 shows the start-time tip, then checks on a worker thread whether this item
            // already has a reminder subscription.
            if (viewModel.status == 4) {
                binding.buyTipText.setVisibility(View.VISIBLE);
                binding.buyText.setTextSize(14);
                binding.buyTipText.setText("（".concat(DateUtils.getOneBuyHeadTip(viewModel.currentTime, viewModel.oneBuyStartTime)).concat("）"));

                // A new cached pool is made on each call. The push service lookup runs off the
                // main thread, and views are touched only inside runInUIThread.
                Executors.newCachedThreadPool().execute(new Runnable() {
                    @Override
                    public void run() {

                        IPushService pushService = (IPushService) ARouter.getInstance().build("/push/provider/PushProviderService").navigation();
                        final String subscribeList = pushService.getSubscribeList(itemId);
                        ThreadUtils.runInUIThread(new Runnable() {
                            @Override
                            public void run() {
                                List<String> list = GsonUtil.fromJsonArray(subscribeList, String.class);
                                // Any subscription for itemId counts. If the start time has
                                // passed, status becomes 0 with the buy label; otherwise status
                                // becomes -2 with the reserved label. An empty list keeps status 4
                                // and the reserve-now label.
                                if (list.size() > 0) {
                                    if (viewModel.oneBuyStartTime <= System.currentTimeMillis()) {
                                        viewModel.status = 0;
                                        binding.buyText.setText("马上抢");
                                        binding.buyText.setTextSize(15);
                                        binding.buyTipText.setVisibility(View.GONE);
                                        binding.buyTipText.setText("");
                                    } else {
                                        viewModel.status = -2;
                                        binding.buyText.setText("已预约抢购");
                                        binding.buyText.setTextSize(15);
                                        binding.buyTipText.setVisibility(View.GONE);
                                        binding.buyTipText.setText("");
                                    }
                                } else {
                                    binding.buyText.setText("立即预约");
                                    binding.buyText.setTextSize(14);
                                    binding.buyTipText.setVisibility(View.VISIBLE);
                                }
                            }
                        });
                    }
                });

            } else {
                // Labels for the other statuses: 0 buy now, 5 ended, -2 reserved, and any other
                // value sold out.
                if (viewModel.status == 0) {
                    binding.buyText.setText("马上抢");
                } else if (viewModel.status == 5) {
                    binding.buyText.setText("已经结束");
                } else if (viewModel.status == -2) {
                    binding.buyText.setText("已预约抢购");
                } else {
                    binding.buyText.setText("商品抢光了");
                }
                binding.buyText.setTextSize(15);
                binding.buyTipText.setVisibility(View.GONE);
            }
        } else {
            if (viewModel.pageState == 2) {
                pageType = "0";
                binding.firstBuyLayout.setVisibility(View.VISIBLE);
                binding.buyBottomLayout.setVisibility(View.GONE);
                binding.zeroRedPacketText.setText(viewModel.getRedPacketValue());
                binding.zeroBuyText.setText("领券购买");
                binding.zeroRedPacketValueText.setText(viewModel.getRedPacketValue());
            } else {
                pageType = "2";
                binding.firstBuyLayout.setVisibility(View.GONE);
                binding.buyBottomLayout.setVisibility(View.VISIBLE);
                if (viewModel.pageState == 0) {
                    binding.secondBuyLayout.setVisibility(View.VISIBLE);
                    binding.thirdBuyLayout.setVisibility(View.VISIBLE);
                    binding.fourthBuyLayout.setVisibility(View.GONE);
                    binding.normalPriceText.setText(viewModel.getFinalPrice());
                    // The member price differs from the final price only when rebateType is 1; for
                    // other rebate types both text views show the final price.
                    String memberPrice = viewModel.getFinalPrice();
                    if (viewModel.rebateType == 1) {
                        memberPrice = ProductConvertUtils.getMemberPrice(viewModel.rebateType, viewModel.getFinalPrice(), viewModel.getRedPacketValue());
                    }
                    binding.memberPriceText.setText(memberPrice);
                } else {
                    binding.secondBuyLayout.setVisibility(View.GONE);
                    binding.thirdBuyLayout.setVisibility(View.GONE);
                    binding.fourthBuyLayout.setVisibility(View.VISIBLE);
                    if (viewModel.hasCoupon.get()) {
                        binding.buyText.setText("领券购买");
                    } else {
                        binding.buyText.setText("立即购买");
                    }
                    //显示区
                    if (viewModel.rebateType == 3) {
                        binding.buyTipText.setText("会员返");
                        binding.memberRebateText.setText(viewModel.getRedPacketValue());
                        binding.memberRebateText.setVisibility(View.VISIBLE);
                        binding.memberRebateLayout.setVisibility(View.VISIBLE);
                    } else {
                        binding.buyTipText.setText("领返利红包");
                        binding.memberRebateText.setVisibility(View.GONE);
                        binding.memberRebateLayout.setVisibility(View.GONE);
                    }
                    // The buy and saved-money texts keep their previous values when the final
                    // price is empty.
                    if (!TextUtils.isEmpty(viewModel.getFinalPrice())) {
                        binding.buyPriceText.setText(viewModel.getFinalPrice());
                        binding.saveMoneyText.setText(viewModel.getFinalPrice());
                    }
                }
            }
            // The rebate tip stays hidden for pageState 0, which shows member and normal prices
            // instead.
            if (viewModel.pageState == 0) {
                binding.rebateTipLayout.setVisibility(View.GONE);
            } else {
                binding.rebateTipLayout.setVisibility(View.VISIBLE);
            }
        }
    }

    /*预售时间变化改变*/
    private void refreshPreSaleView(boolean isForceUpload) {
        // With no presale info, the price and presale layouts are left as they are.
        if (viewModel.preSaleInfo == null) return;
        // A normal refresh drops presale once its end is at most 1000 ms away, so end = now + 800
        // clears it and end = now + 5000 keeps it. A forced refresh, used when the adapter
        // countdown ends, drops it at once and reloads the detail.
        if (isForceUpload == false) {
            if ((viewModel.preSaleInfo.getEnd() - System.currentTimeMillis()) <= 1000L) {
                viewModel.preSaleInfo = null;
            }
        } else {
            viewModel.preSaleInfo = null;
        }
        if (viewModel.preSaleInfo == null) {
            binding.priceLayout.setVisibility(View.VISIBLE);
            binding.preSaleLayout.setVisibility(View.GONE);
        } else {
            binding.priceLayout.setVisibility(View.GONE);
            binding.preSaleLayout.setVisibility(View.VISIBLE);
        }
        if (isForceUpload == true) {
            // Passing true keeps coverCalculate unchanged for this reload.
            reloadProductData(true);
        }
    }

    /**
     * Rebuilds launch state from the action JSON. With no parsable action, no launch params or no
     * data bean, it only resets coupon and returns; category, itemId, platform and the topic
     * fields keep their routed or default values, and the browse timer is not started.
     */
    private synchronized void parseLaunchParams() {
        coupon = new Coupon();
        boolean hasCoupon = false;
        ProductAction actionJson = GsonUtil.fromJson(action, ProductAction.class);
        if (actionJson == null
                || actionJson.getLaunchParams() == null
                || actionJson.getLaunchParams().getData() == null) {
            coupon = new Coupon();
            return;
        }

        if (category == null) {
            category = new ArrayList<String>();
            category.add("0");
            category.add("0");
            category.add("0");
        }

        ProductAction.LaunchParamsBean.DataBean dataBean = actionJson.getLaunchParams().getData();
        traceInfo = dataBean.getTrace_info();
        saveCategoryId = dataBean.getSave_category_id();
        viewModel.categoryId = dataBean.getCatalogue_id();

        viewModel.defaultTitle = dataBean.getTitle();
        viewModel.subTitle = dataBean.getDescription();
        viewModel.sellerName = dataBean.getPicture_url();
        viewModel.shopLogo = dataBean.getShopLogo();
        viewModel.shopDesc = dataBean.getShopDesc();
        viewModel.koiFishDesc = dataBean.getKoiFishDesc();
        viewModel.selfSale = dataBean.getSelf_run() == 1;

        viewModel.oneBuyEndTime = dataBean.getOneBuyEndTime();
        viewModel.oneBuyStartTime = dataBean.getOneBuyStartTime();
        viewModel.buyType = dataBean.getBuyType();
        viewModel.status = dataBean.getStatus();
        viewModel.daySale = dataBean.getDaySale();  //已售份数
        viewModel.inventory = dataBean.getInventory(); //总库存
        viewModel.period = dataBean.getPeriod(); //期数
        viewModel.newStyle = dataBean.getPrice_type();
        //Params
        itemId = String.valueOf(dataBean.getItem_id());
        topicId = dataBean.getTopic_id();
        platform = dataBean.getPlatform();
        position = dataBean.getIndex();
        Coupon tbCoupon = dataBean.getCoupon();
        preSaleInfo = dataBean.getPre_sale_info();
        viewModel.preSaleInfo = preSaleInfo;
        // Runs with the presale info just read, so a presale ending within a second is dropped
        // before the first draw.
        refreshPreSaleView(false);

        if (topicId > 0) {//以上个页面传过来的为主
            firstLevelTopic = topicId;//一级流量位=当前的id
        } else {
            int topic = StatisticsManager.getInstance().getLogLevel();//读取流量位存储
            if (topic > 0) {
                firstLevelTopic = topic;
                StatisticsManager.getInstance().setLogLevel(0);//已经读取存储怕被重新读取
                com.socks.a.a_2.b("detail", new Object[]{"firstLevelTopic: " + firstLevelTopic});
            }
        }
        viewModel.topicId = firstLevelTopic;
        // Key for reward tasks, built from item id and platform joined by '#': item 123 on
        // platform 2 gives "123#2".
        itemKey = String.valueOf(itemId).concat("#").concat(String.valueOf(platform));
        // Scheduled as soon as the item key exists; onDestroy removes it if the page closes before
        // the delay.
        startBrowseTimer(); //直接可以开始浏览时间
        applyLaunchData(dataBean);
        // Without a coupon object, the coupon URL falls back to the data bean URL.
        if (tbCoupon == null) {
            coupon.hasCoupon = false;
            coupon.url = dataBean.getUrl();
        } else {
            coupon.info = tbCoupon.getInfo();
            coupon.value = tbCoupon.getValue();
            coupon.remain = tbCoupon.getRemain();
            coupon.start = tbCoupon.getStart();
            coupon.end = tbCoupon.getEnd();
            coupon.time_show = tbCoupon.getTimeShow();
            // A coupon counts only with non-empty info text; otherwise hasCoupon stays false and
            // the data bean URL replaces the coupon URL.
            hasCoupon = tbCoupon.getInfo() == null ? false : tbCoupon.getInfo().isEmpty() ? false : true;
            coupon.hasCoupon = hasCoupon;
            if (hasCoupon == true) {
                coupon.url = tbCoupon.getUrl();
            } else {
                coupon.url = dataBean.getUrl();
            }
        }
        return;
    }

    private void startBrowseTimer() {
        // Created lazily on the calling thread's looper, which is the main thread when reached
        // from onCreate.
        if (handler == null) {
            handler = new Handler();
        }
        browseTimeoutTask = new Runnable() {
            @Override
            public void run() {
                triggerTask(6);
            }
        };
        // The delay is multiplied in long: the default 10 seconds gives 10000 ms.
        handler.postDelayed(browseTimeoutTask, browseTimeSeconds * 1000L);
    }

    /**
     * 任务触发
     *
     * @param taskType 任务类型
     */
    private void triggerTask(int taskType) {
        // Stored before the request because the ad LiveData observer reads taskType when the
        // result arrives.
        this.taskType = taskType;
        viewModel.loadAdvert(taskType, itemKey);
    }

    /**
     * Also run by actionObserver when a recalculated action arrives. pageState is then derived
     * again from the new data, replacing a pageState of 1 set after login.
     */
    private void applyLaunchData(ProductAction.LaunchParamsBean.DataBean dataBean) {
        coverCalculate = dataBean.getCover_calculate();
        viewModel.setRedPacketValue(dataBean.getRed_packet());
        viewModel.setRedPacketType(dataBean.getType());
        viewModel.setFinalPrice(dataBean.getFinal_price());
        viewModel.setBeforePrice(dataBean.getDiscount_price());
        viewModel.setSales(dataBean.getDetail_month_sales());

        //补充零购
        viewModel.isZeroPurchase = dataBean.getIs_zero_purchase();
        viewModel.rebateType = dataBean.getRebate_type();

        // Zero-purchase items get pageState 2 and a countdown in whole seconds: a deadline 90500
        // ms ahead gives 90. A deadline of 0 or less hides the countdown.
        if (viewModel.isZeroPurchase == 1) {
            viewModel.pageState = 2;
            if (dataBean.getActivity_deadline() > 0L) {

                viewModel.catalogueId = (dataBean.getActivity_deadline() - System.currentTimeMillis()) / 1000L;
                binding.zeroCountDownView.setVisibility(View.VISIBLE);
                binding.zeroCountDownView.setDownTime(viewModel.catalogueId);
            } else {
                binding.zeroCountDownView.setVisibility(View.GONE);
            }
        } else {
            binding.zeroCountDownView.setVisibility(View.GONE);
            // Otherwise rebateType 2 or 3 gives pageState 1 and any other type pageState 0.
            if (viewModel.rebateType == 2
                    || viewModel.rebateType == 3) {
                viewModel.pageState = 1;
            } else { //其他几种类型
                viewModel.pageState = 0;
            }
        }

    }

    /**
     * Missing config leaves similarListNum 0, browseTimeSeconds 10, both URLs null and both
     * switches false, and phoneBound is not refreshed here.
     */
    private void loadConfig() {
        if (AppConfigInfo.getIntance().getConfig() == null) return;
        ConfigBean configData = AppConfigInfo.getIntance().getConfig();
        ConfigBean.ConfigConstant constant = configData.getConfig_constant();
        if (constant != null) {
            similarListNum = constant.getProductSimilarListNum(); //同类商品数量
            if (constant.getBrowseTime() > 0) {
                browseTimeSeconds = constant.getBrowseTime();//浏览时间
            }
            viewModel.detailMemberStyle = constant.getDetailMemberStyle();
        }
        ConfigBean.UrlsBean urls = configData.getUrls();

        if (urls != null) {
            redPacketRuleUrl = urls.getRed_packet_regulation();
            memberProcessUrl = urls.getMember_process_entry();
        }
        if (configData.getConfig_switch() != null) {
            openTwiceAuthDialog = configData.getConfig_switch().isOpen_twice_auth_dialog();
            needBindPhone = configData.getConfig_switch().isNeed_bind_phone_after_login();
        }
        // accountService is looked up in onCreate before this runs and must be non-null here.
        phoneBound = accountService.needAuth();
    }


    private void setupListeners() {
        binding.recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            private int scrollOffset = 0;

            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {//每次滑动状态改变的时候回调
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {//每次滑动都会回调，记录滑动总距离
                super.onScrolled(recyclerView, dx, dy);
                scrollOffset -= dy;
                // Any scroll hides the lantern view and recomputes which tab the toolbar
                // highlights.
                binding.lanternView.setVisibility(View.GONE);
                updateTabIndex();
            }
        });

        // Collapse threshold in pixels; the toolbar alpha follows the bar's offset across this
        // distance.
        final int offset = getResources().getDimensionPixelOffset(R.dimen.dimen_375);
        binding.appBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int i) {
                binding.toolbar.alphaToolbar(-i, offset); // 设置标题栏透明度

                // The offset i is 0 when fully expanded and negative as the bar collapses. At or
                // past the threshold a false event is posted on every call; below it a true event
                // is posted once until the threshold is reached again.
                if (-i >= offset) {
                    EventBus.getDefault().post(new ToolbarStateEvent(false));
                    toolbarCollapsed = false;
                } else {
                    if (toolbarCollapsed) {
                        return;
                    }
                    EventBus.getDefault().post(new ToolbarStateEvent(true));
                    toolbarCollapsed = true;
                }
            }
        });

        binding.toolbar.setListener(new DetailPageToolBar.OnClickListener() {
            @Override
            public void onBack() {
                onBackPressed();
            }

            @Override
            public void onTabClick(String type) {
                scrollToTab(type);
            }
        });

        // Places the small coupon entry 26.7% of the screen height above the bottom, so a 2000 px
        // screen gives a 534 px margin. This is skipped unless the parent uses RelativeLayout
        // params.
        if (binding.extraCouponSmallLt.getLayoutParams() instanceof RelativeLayout.LayoutParams) {
            int alginParentBottom = (int) (DrawUtil.getsHeightPixels(getApplicationContext()) * 0.267f);
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) binding.extraCouponSmallLt.getLayoutParams();
            layoutParams.bottomMargin = alginParentBottom;
            binding.extraCouponSmallLt.setLayoutParams(layoutParams);
        }

        binding.refreshLayout.setEnableLoadMore(false);

    }

    private void scrollToTab(String type) {
        // Maps toolbar labels to adapter positions: the goods label to 0, the details label to 2
        // and anything else to 3, so the initial 1 is always overwritten. The toolbar bottom is
        // the offset, so the row starts below the toolbar.
        int tab = 1;
        if (type.equals("宝贝")) {
            tab = 0;
        } else if (type.equals("详情")) {
            tab = 2;
        } else {
            tab = 3;
        }
        layoutManager.scrollToPositionWithOffset(tab, binding.toolbar.getBottom());
    }

    private void updateTabIndex() {

        com.socks.a.a_2.c("tab index");
        //控制tab的展示
        int firstPos = layoutManager.findFirstVisibleItemPosition();
        int lastPos = layoutManager.findLastVisibleItemPosition();

        for (; firstPos <= lastPos; firstPos++) {
            View view = layoutManager.findViewByPosition(firstPos);
            if (view != null && view.getBottom() > binding.toolbar.getBottom()) {
                break;
            }
        }
        // Positions 1 and 2 map to tab 1, 3 to tab 2, 4 to tab 3 and all others to tab 0; the
        // lantern view may show only on tab 0.
        if (currentTab != firstPos) {
            int tab = 0;
            if (firstPos == 1 || firstPos == 2) {
                tab = 1;
            } else if (firstPos == 3) {
                tab = 2;
            } else if (firstPos == 4) {
                tab = 3;
            }
            binding.lanternView.setNeedShow(tab == 0);
            binding.toolbar.resetState(tab);
            currentTab = firstPos;
        }
    }


    /**
     * Scoped to the activity through the shared ViewModelFactory, so any caller passing this
     * activity gets the same instance.
     */
    @NonNull
    public static ProductDetailViewModel obtainViewModel(FragmentActivity activity) {
        return ViewModelProviders.of(activity, ViewModelFactory.getInstance(activity.getApplication())).get(ProductDetailViewModel.class);
    }

    private void setupObservers() {
        //监听 事件总线 busClose
        EventBus2.getInstance().with("busClose").observe(this, new Observer<Object>() {
            @Override
            public void onChanged(Object o) {
                // needRefresh is set so refreshIfNeeded reloads the coupon display right away.
                needRefresh = true;
                refreshIfNeeded();
            }
        });

        //刷新会员状态
        EventBus2.getInstance().with("freshMember").observe(this, new Observer<Object>() {
            @Override
            public void onChanged(@Nullable Object o) {
                // Only members move to pageState 1; other users keep their current state.
                if (accountService.isMember()) {
                    viewModel.pageState = 1;
                    reloadProductData(false);
                }
            }
        });

        //监听登录成功总线通知
        EventBus2.getInstance().with("login_success").observe(this, new Observer<Object>() {
            @Override
            public void onChanged(@Nullable Object o) {
                // Swallows one event after the share button set the flag.
                if (skipLoginCallback) {
                    skipLoginCallback = false;
                    return;
                }
                phoneBound = accountService.needAuth();
                if (accountService.isMember()) {
                    viewModel.pageState = 1;
                }
                // When the mall session is ready the detail reloads. Under the old-logic switch
                // the pending action then resumes: onApplyCard if a member card was requested
                // before login, otherwise continueBuy. Without that switch the handler returns
                // here.
                if (mallService.isMallReady()) {
                    reloadProductData(false);

                    if (AppUtils.isKeepOldLogic()) {
                        if (authPending == false) {
                            continueBuy();//继续下单
                        }
                        if (authPending == true) {
                            onApplyCard();
                        }
                        authPending = false;
                    } else {
                        authPending = false;
                        return;
                    }
                }
                // Login events carrying the string "oldLogin" also reload and, under the old-logic
                // switch, resume to onApplyCard or jumpToTaobaoBuy. With a ready mall and old
                // logic on, both blocks run and the detail reloads twice.
                if (o != null && o instanceof String && "oldLogin".equals(o)) {
                    reloadProductData(false);
                    if (AppUtils.isKeepOldLogic()) {
                        if (authPending == true) {
                            onApplyCard();
                        }
                        if (authPending == false) {
                            jumpToTaobaoBuy();   //调到淘宝购买
                        }
                        authPending = false;
                    } else {
                        authPending = false;
                    }
                }
            }
        });

        //二次授权
        EventBus2.getInstance().with("secondAuth").observe(this, new Observer<Object>() {
            @Override
            public void onChanged(Object o) {
                if (skipLoginCallback) {
                    skipLoginCallback = false;
                    return;
                }
                if (accountService != null) {
                    phoneBound = accountService.needAuth();
                    // The trade SDK is initialised on each second-authorization event.
                    AlibcTradeHelper.initSdk(getApplication());
                    // A buy started by goToBuyClick resumes: continueBuy when the mall is ready,
                    // otherwise the mall tab if a bound phone is required but missing, else
                    // jumpToTaobaoBuy.
                    if (buyRequested == true) {
                        if (mallService.isMallReady()) {
                            continueBuy();
                        } else {
                            //二次授权结束以后
                            if (needBindPhone == true && !accountService.isBindPhone()) {
                                mallService.openMallTab(ProductDetailActivity.this, 0);
                            } else {
                                jumpToTaobaoBuy();
                            }
                        }
                    }

                }
                // Cleared after handling, so only one pending buy resumes per event.
                if (buyRequested == true) {
                    buyRequested = false;
                }
            }
        });

        //监听加载更多
        loadMoreObserver = new Observer<List<MultiTypeAsyncAdapter.IItem>>() {
            @Override
            public void onChanged(@Nullable List<MultiTypeAsyncAdapter.IItem> items) {
                // finishLoadMore runs first so the footer stops even for a null list. An empty
                // list means no more data; a non-empty one refreshes the last adapter row.
                binding.refreshLayout.finishLoadMore();
                if (items == null) {
                    return;
                }
                if (items.size() <= 0) {
                    binding.refreshLayout.finishLoadMoreWithNoMoreData();
                } else {
                    adapter.notifyItemChanged(adapter.getItemCount() - 1);
                }
            }
        };
        viewModel.getSimilarRecommendLiveData().observe(this, loadMoreObserver);

        //监听 addProductList
        productObserver = new Observer<List<MultiTypeAsyncAdapter.IItem>>() {
            @Override
            public void onChanged(@Nullable List<MultiTypeAsyncAdapter.IItem> items) {
                // A null list means the detail request failed; the error view shows and the
                // toolbar becomes fully opaque.
                if (items == null) {
                    showError();//加载失败
                    binding.toolbar.setAlphas(1f);
                    return;
                }
                // Must run before later tracking, because it stores headerItem the first time a
                // header is present.
                reportProductView(viewModel.getHeadProductTitleItem());
                onLoadingComplete();//键入加载完成
                binding.lanternView.setNeedShow(true);
                viewModel.callbackAfterBuy(String.valueOf(viewModel.categoryId), itemId, firstLevelTopic);
                // The activity's own list is cleared and refilled, then passed to the adapter,
                // whose DiffUtil callback compares old and new rows.
                if (ProductDetailActivity.this.items.size() > 0) {
                    ProductDetailActivity.this.items.clear();
                }
                ProductDetailActivity.this.items.addAll(items);
                adapter.setData(ProductDetailActivity.this.items); // 提交数据
                refreshBuyButtons();
                refreshPreSaleView(false);
                // needRefresh is forced so every product load also reloads the coupon display; the
                // banner request follows.
                needRefresh = true;
                refreshIfNeeded();
                viewModel.loadBanner(itemId, platform, firstLevelTopic, traceInfo, viewModel.newStyle);//加载轮播
            }
        };

        // showLoading comes before the request; productObserver calls onLoadingComplete on
        // success.
        showLoading();  //展示加载
        viewModel.loadProductDetail(platform, itemId, coverCalculate, firstLevelTopic).observe(this, productObserver); //加载商品数据


        // 监听加入购物车
        addCartObserver = new Observer<Boolean>() {
            @Override
            public void onChanged(@Nullable Boolean saved) {
                // Null values are ignored; only true shows the added toast and switches the cart
                // icon, and false leaves both unchanged.
                if (saved == null) {
                    return;
                }
                if (saved) {
                    ToastUtils.showCustomToast(getApplicationContext(), 0);
                    binding.cartIcon.setImageResource(R.drawable.ic_has_add_cart);
                }
            }
        };

        cancelCartObserver = new Observer<Boolean>() {
            @Override
            public void onChanged(@Nullable Boolean canceld) {
                // Same rule for removal: only true shows the removed toast and restores the normal
                // cart icon.
                if (canceld == null) {
                    return;
                }
                if (canceld) {
                    ToastUtils.showCustomToast(getApplicationContext(), 1);
                    binding.cartIcon.setImageResource(R.drawable.ic_add_cart_normal);
                }
            }
        };

        //监听轮播
        lanternObserver = new Observer<List<LanternBean>>() {
            @Override
            public void onChanged(@Nullable List<LanternBean> lanternItemBeans) {
                // Null or empty lists leave the lantern view as it was.
                if (lanternItemBeans == null || lanternItemBeans.size() == 0) {
                    return;
                }
                binding.lanternView.setAdapter(lanternItemBeans);
                binding.lanternView.setNeedShow(true);
            }
        };

        //红包弹窗监听
        redPacketObserver = new Observer<RedPacketDialogBean>() {
            @Override
            public void onChanged(@Nullable RedPacketDialogBean redPacket) {
                //埋点
                if (TextUtils.isEmpty(statSessionId)) {
                    statSessionId = StatisticsManager.getInstance().getLastResult();
                }
                ARouterUtils.newAdverService().loadAdSlotWithKey(8, statSessionId);
                if (redPacket == null || !redPacket.isDisplay_redpacket()) return;
                // The dialog is built through the router from the balance, the action and the info
                // list as JSON.
                DialogFragment dialog = (DialogFragment) ARouter.getInstance().build("/mall/RedPacketDialogFragment")
                        .withString("redPacketValue", redPacket.getRedpacket_balance())
                        .withString("action", redPacket.getAction())
                        .withString("redpacket_info", GsonUtil.toJson(redPacket.getRedpacket_info_list()))
                        .navigation();
                dialog.show(getSupportFragmentManager(), "redPacket");
            }
        };

        actionObserver = new Observer<ProductAction>() {
            @Override
            public void onChanged(@Nullable ProductAction productAction) {
                // Serialised back into action so later tracking and item clicks carry the
                // recalculated data, then applied to prices and pageState.
                if (productAction == null || productAction.getLaunchParams().getData() == null) {
                    return;
                }
                action = GsonUtil.toJson(productAction);
                applyLaunchData(productAction.getLaunchParams().getData());
            }
        };


        //任务回调
        viewModel.getAdLiveData().observe(this, new Observer<Object>() {
            @Override
            public void onChanged(Object o) {

                if (o == null) {
                    return;
                }

                // Text and preference key depend on taskType: 4 is the coupon reward, 6 the browse
                // reward whose text includes browseTimeSeconds (10 gives a 10-second message).
                String desc = "", prefImage = "";
                if (taskType == 4) { //奖励
                    desc = "你刚刚领取了1张优惠券";
                    prefImage = "taskCoupon";
                } else if (taskType == 6) {  //浏览
                    desc = "您刚刚浏览详情页".concat(String.valueOf(browseTimeSeconds)).concat("秒啦");
                    prefImage = "taskBrowse";
                }

                try {
                    // The payload must be a JSON string; any other type throws ClassCastException
                    // and is caught below. Without reward_amount nothing is reported.
                    JSONObject jsonObject = new JSONObject((String) o);
                    String jinDou = jsonObject.optString("reward_amount");
                    if (TextUtils.isEmpty(jinDou)) {
                        if (TestUtil.isDebugMode()) {
                            ToastUtils.showSingleToast(getApplicationContext(), "没有返回欢心币的数值");
                        }
                        return;
                    }

                    IAdverService adverService = (IAdverService) ARouter.getInstance().build("/advertise/provider/AdvertiseTaskService").navigation();
                    adverService.reportAdClick(taskType, jinDou);

                    String normal = jsonObject.optString("desc");
                    // Once the per-task preference is set, only the reward toast is shown.
                    if (PreferencesManager.getDefaultSharedPreference(getApplicationContext()).getBoolean(prefImage, false)) {
                        ToastUtils.showSignToast(normal, jinDou);
                        return;
                    }


                    // A paused page or a logged-in user gets the toast. Otherwise a login dialog
                    // offers the reward, and only this branch stores the preference, so the dialog
                    // appears at most once per task key.
                    if (paused == true || accountService.isLogin()) {
                        ToastUtils.showSignToast(normal, jinDou);
                    } else { //金豆对话框
                        JinDouLoginDialogFragment dialogFragment = new JinDouLoginDialogFragment();
                        Bundle bb = new Bundle();
                        bb.putString("keyDesc", desc);
                        bb.putString("keyJinDou", jinDou);
                        bb.putInt("taskType", taskType);
                        dialogFragment.setArguments(bb);
                        dialogFragment.show(getSupportFragmentManager(), "jinDouLogin");
                        dialogFragment.setListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // authPending makes loginCallback open the member card page after
                                // this login instead of continuing a buy.
                                authPending = true;
                                needRefresh = true;
                                mallService.openMallForResultRefresh(2,
                                        ProductDetailActivity.this, loginCallback, true);
                            }
                        });
                        //此处执行完记录
                        PreferencesManager preferences = PreferencesManager.getDefaultSharedPreference(getApplicationContext());
                        preferences.putBoolean(prefImage, true);
                        preferences.commit();
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        viewModel.getCouponLiveData().observe(this, new Observer<Object>() {
            @Override
            public void onChanged(Object o) {
                //展示优惠券
                if (o == null || !(o instanceof CouponShowBean)) {
                    return;
                }
                try {
                    couponShowData = (CouponShowBean) o;
                    if (couponShowData.isDisplay()) {//显示或者不显示优惠券
                        showCouponEntry();
                    } else {
                        // With display off, the coupon dialog closes and the small entry and tip
                        // are hidden if showing.
                        if ((null != extraCouponDialog) && extraCouponDialog.isShowing()) {
                            extraCouponDialog.dismiss();
                        }
                        if ((null != binding.extraCouponSmallLt) && (binding.extraCouponSmallLt.isShown())) {
                            binding.extraCouponSmallLt.setVisibility(View.GONE);
                        }
                        if ((null != binding.extraCouponTipView) && (binding.extraCouponTipView.isShown())) {
                            binding.extraCouponTipView.setVisibility(View.GONE);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        //轮播图
        viewModel.getBannerLiveData().observe(this, new Observer<DetailBannerBean>() {
            @Override
            public void onChanged(DetailBannerBean banner) {
                // A null banner hides the image and skips showMoneyEntry.
                if (banner == null) {
                    binding.bannerImage.setVisibility(View.GONE);
                    return;
                }
                List<SdhBaseBean> banners = banner.getAds();
                // Only the first ad is used. Its click opens the ad action, and a view is logged
                // each time a banner with ads arrives.
                if (banners != null && banners.size() > 0) {
                    final SdhBaseBean adBean = banners.get(0);
                    if (!TextUtils.isEmpty(adBean.getImgurl())) {
                        GlideApp.with(ProductDetailActivity.this).load(adBean.getImgurl()).into(binding.bannerImage);
                    }
                    binding.bannerImage.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            ARouterUtils.newIMainService().openMainPage(ProductDetailActivity.this, adBean.getAction_json_str());
                            StatisticsLogger.logClickDouble("goods_detail_banner_ads",
                                    "banner", 0.0, adBean.getTitle(), null);
                        }
                    });
                    StatisticsLogger.logViewDouble("goods_detail_banner_ads", null, 0.0, null, null);
                } else {
                    binding.bannerImage.setVisibility(View.GONE);
                }

                showMoneyEntry(viewModel.buyType, viewModel.pageState, banner);
            }
        });

        //监听轮播
        viewModel.getLanternLiveData().observe(this, lanternObserver);

        viewModel.getRedPacketLiveData().observe(this, redPacketObserver);

        //监听加入购物车
        viewModel.getCollectResultLiveData().observe(this, addCartObserver);

        //监听撤销购物车（购物车取消）
        viewModel.getCancelCollectResultLiveData().observe(this, cancelCartObserver);

        //监听action
        viewModel.getCalculateActionLiveData().observe(this, actionObserver);

    }

    private void showMoneyEntry(int buyType, int pageState, DetailBannerBean data) {
        // Applies only to buyType 1 with pageState 1: it swaps the default bottom bar for the
        // share bar built from the first share ad.
        if (buyType == 1 && pageState == 1) {
            List<SdhBaseBean> banners = data.getShare_make_money_ads();
            if (banners != null && banners.size() > 0) {
                final SdhBaseBean adBean = banners.get(0);
                if (adBean == null) return;
                binding.shareMoneyLayout.setVisibility(View.VISIBLE);
                binding.defaultBottomLayout.setVisibility(View.GONE);
                binding.shareButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ARouterUtils.newIMainService().openMainPage(ProductDetailActivity.this, adBean.getAction_json_str());
                        // Makes the next login_success or secondAuth handler return early.
                        skipLoginCallback = true;
                        trackBuyClick("to_share", adBean.getContent());
                        ProductItemUtils.trackEvent(EventIconst.EventId.eventIds[6],
                                "goods_detail",
                                "share_goods", null, null, null, action, null, null, null, null);
                    }
                });
                if (!TextUtils.isEmpty(adBean.getTitle())) {
                    binding.shareTitleText.setText(adBean.getTitle());
                }
                if (!TextUtils.isEmpty(adBean.getContent())) {
                    binding.shareContentText.setText(adBean.getContent());
                }
                // The saved amount combines the red-packet and coupon values; an empty result
                // switches the label to the member red-packet text and hides the prefix.
                String redPacketValue = ProductConvertUtils.getAllSheng(viewModel.getRedPacketValue(), viewModel.getCouponValue());
                if (!TextUtils.isEmpty(redPacketValue)) {
                    binding.saveMoneyText.setText(redPacketValue);
                } else {
                    binding.saveMoneyLabel.setText("会员返红包");
                    binding.saveMoneyPrefixText.setVisibility(View.GONE);
                }
            }
        }
    }


    private void showCouponEntry() {
        if (couponShowData == null) return;
        // The listener and countdown are built once and shared by the dialog and the small entry,
        // so both update the same couponShowData.
        if (couponClickListener == null) {
            couponClickListener = new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Clicks on the small entry open the dialog; any other clicked view, such as
                    // one passed from the dialog, collapses back to the small entry.
                    if (v.getId() == R.id.extra_coupon_small_lt) {
                        showExtraCouponDialog();
                        StatisticsLogger.logClickDouble("goods_detail_50_angle"
                                , ""
                                , -1.0
                                , ""
                                , "");
                    } else {
                        showSmallCoupon();
                    }
                }
            };
        }
        if (countDownFinishListener == null) {
            countDownFinishListener = new CountDownTimeHelper.OnFinishListener() {//定时隐藏优惠券布局
                @Override
                public void onCallBack(String seconds) {
                    try {
                        // Each tick writes the remaining seconds into couponShowData, so reopening
                        // the dialog resumes from there; a non-numeric value is caught and
                        // skipped.
                        couponShowData.setCountdown(Long.parseLong(seconds));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void finish() {
                    if (binding.extraCouponSmallLt.isShown()) {
                        binding.extraCouponSmallLt.setVisibility(View.GONE);
                    }
                }
            };
        }
        // AppUtils.getFirstExtraCoupon() decides whether the first showing is the full dialog or
        // the small entry.
        if (AppUtils.getFirstExtraCoupon()) {
            showExtraCouponDialog();
        } else {
            showSmallCoupon();
        }
    }

    //显示的优惠券
    private void showSmallCoupon() {
        // The click listener is attached only when the entry becomes visible. The amount keeps its
        // old text when empty, and a view is logged on each call.
        if (!binding.extraCouponSmallLt.isShown()) {
            binding.extraCouponSmallLt.setVisibility(View.VISIBLE);
            binding.extraCouponSmallLt.setOnClickListener(couponClickListener);
        }
        if (!TextUtils.isEmpty(couponShowData.getReward_amount())) {
            binding.extraCouponValueText.setText(couponShowData.getReward_amount());
        }
        binding.extraCouponTipView.setVisibility(View.VISIBLE);
        StatisticsLogger.logViewDouble("goods_detail_50_angle"
                , "", -1.0, "", "");
    }

    private void showExtraCouponDialog() {
        binding.extraCouponSmallLt.setVisibility(View.GONE);
        binding.extraCouponTipView.setVisibility(View.GONE);
        // One dialog is kept and reused; it is configured and shown only when not already showing,
        // and its bundle is set after show.
        if (null == extraCouponDialog) extraCouponDialog = new CouponDialog(this);
        if (extraCouponDialog.isShowing() == false) {
            Bundle bundle = new Bundle();
            bundle.putString("ExtraData", GsonUtil.toJson(couponShowData));
            extraCouponDialog.setFinishListener(countDownFinishListener);
            extraCouponDialog.setClickListener(couponClickListener);
            extraCouponDialog.show();
            extraCouponDialog.setBundle(bundle);
        }
    }

    /**
     * Opens the configured member promotion action and tracks it when present. memberBuyPending is
     * cleared either way, so the next buy goes to onBuyAction.
     */
    private void jumpToMemberPromotion() {
        ConfigBean configData = AppConfigInfo.getIntance().getConfig();
        if ((configData != null) && (configData.getConfig_constant() != null)) {
            ConfigBean.PhoneLoginConfig phoneLoginConfig = configData.getConfig_constant().getPhoneLoginConfig();
            if ((phoneLoginConfig != null) && !TextUtils.isEmpty(phoneLoginConfig.getIn_member_promotion_page_action())) {
                IMainService service = (IMainService) ARouter.getInstance().build("/main/provider/MainService")
                        .navigation();
                service.openMainPage(ProductDetailActivity.this
                        , phoneLoginConfig.getIn_member_promotion_page_action());

                ProductItemUtils.trackEvent(EventIconst.EventId.eventIds[7],
                        "goods_detail",
                        "buy_vip", "1", null, null, action, null, null, null, null);
            }
        }
        memberBuyPending = false;

    }

    private void setupAdapter() {

        if (accountService != null) {
            // The member state is stored on the viewModel before any rows are built.
            viewModel.loaded = accountService.isMember();
        }

        //layout manager
        layoutManager = new LinearLayoutManager(this, RecyclerView.VERTICAL, false);
        binding.recyclerView.setLayoutManager(layoutManager);

        adapter = new DetailMultiTypeAsyncAdapter(new DiffUtil.ItemCallback() {

            @Override
            public boolean areItemsTheSame(Object oldItem, Object newItem) {
                return isSameItem((MultiTypeAsyncAdapter.IItem) oldItem, (MultiTypeAsyncAdapter.IItem) newItem);
            }

            @Override
            public boolean areContentsTheSame(Object oldItem, Object newItem) {
                return isSameContent((MultiTypeAsyncAdapter.IItem) oldItem, (MultiTypeAsyncAdapter.IItem) newItem);
            }

            // Rows are the same item only when equals says so.
            private boolean isSameItem(MultiTypeAsyncAdapter.IItem oldItem, MultiTypeAsyncAdapter.IItem newItem) {
                return oldItem.equals(newItem);
            }

            private boolean isSameContent(MultiTypeAsyncAdapter.IItem oldItem, MultiTypeAsyncAdapter.IItem newItem) {
                // Only two TbActTitleItem rows can count as unchanged, and only when presale end
                // and pageState match; every other pair reports changed and rebinds on each
                // setData.
                if (oldItem instanceof TbActTitleItem && newItem instanceof TbActTitleItem) {
                    TbActTitleItem oldData = (TbActTitleItem) oldItem;
                    TbActTitleItem newData = (TbActTitleItem) newItem;
                    if (oldData.preSaleInfoBean.getEnd() != newData.preSaleInfoBean.getEnd()) {
                        return false;
                    } else if (oldData.pageState != newData.pageState) {
                        return false;
                    } else {
                        return true;
                    }
                }
                return false;
            }
        });
        adapter.setOnDownStopListener(new DetailMultiTypeAsyncAdapter.onDownStopListener() {
            @Override
            public void onDownStop() {
                //秒杀信息倒计时后，相应的处理
                if (viewModel.buyType == 2) {
                    if (viewModel.status == 4
                            || viewModel.status == -2) {
                        viewModel.status = 0;
                        refreshBuyButtons();
                        actionIdle = true;
                    } else {
                        reloadProductData(false);
                    }
                } else {
                    refreshPreSaleView(true);
                }
            }
        });
        binding.recyclerView.setAdapter(adapter);
        binding.recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // 停止滑动且第一项完全可见时发送事件
                if (newState == RecyclerView.SCROLL_STATE_IDLE && layoutManager != null && layoutManager.findFirstCompletelyVisibleItemPosition() == 0) {
                    EventBus.getDefault().post(new ScrollEvent());
                }

            }
        });
        // With no item animator, notifyItemChanged redraws rows without change animations.
        binding.recyclerView.setItemAnimator(null);
    }

    @Override
    public void onCartIconClick(boolean isJoined) {
        // Logged-out users go to login first. isJoined is captured, so the add or delete runs
        // after login succeeds, and a failed login does nothing.
        if (!accountService.isLogin()) {
            needRefresh = true;
            mallService.openMallForResultRefresh(2, this, new MallCallback() {
                @Override
                public void onSuccess() {
                    if (!isJoined) {
                        viewModel.addCollection(itemId, platform);
                    } else {
                        viewModel.delCollection(itemId, platform);
                    }
                }

                @Override
                public void onFailure(int code, String msg) {
                }
            }, true);
            return;
        }
        //加入
        if (!isJoined) {
            viewModel.addCollection(itemId, platform);
            StatisticsManager.getInstance().logEventDouble("click", "add_to_cart", "goods_detail", -1.0, null, null);

            ProductItemUtils.trackEvent(EventIconst.EventId.eventIds[1],
                    "add_to_cart",
                    0,
                    pageType
                    , null, traceInfo, action, category);


        } else {//取消
            viewModel.delCollection(itemId, platform);
            StatisticsManager.getInstance().logEventDouble("click", "cancel_to_cart", "goods_detail", -1.0, null, null);

            ProductItemUtils.trackEvent(EventIconst.EventId.eventIds[2],
                    "cancel_to_cart",
                    0,
                    pageType
                    , null, traceInfo, action, category);

        }
    }


    private void reportProductView(HeadProductTitleItem productTitleItem) {
        // Runs once per activity; the first non-null header becomes headerItem for later tracking.
        if (productTitleItem == null || headerReported) return;
        headerReported = true;
        headerItem = productTitleItem;
        try {

            String productName = "";
            String oriprice = "";
            String finalprice = "";
            String coupon = "";
            String presaleFlag = "0";
            String deposit = "0";

            if (null != productTitleItem) {
                productName = productTitleItem.title;
                oriprice = productTitleItem.beforePrice;
                finalprice = productTitleItem.finalPrice;
                coupon = productTitleItem.couponValue;
            }

            if (viewModel.preSaleInfo != null) {
                presaleFlag = "1";
                deposit = viewModel.preSaleInfo.getDeposit();
            }
            String styleVlaue = String.valueOf(viewModel.newStyle);
            String remarkTip = "正在抢购";
            String actionStatus = "0";
            // Status maps to the tracked state: 0 to "0", 4 to "1", and any other value to "2"
            // with the sold-out remark.
            if (viewModel.status == 0) {
                actionStatus = "0";
                remarkTip = "正在抢购";
            } else if (viewModel.status == 4) {
                actionStatus = "1";
                remarkTip = "不可抢";
            } else {
                actionStatus = "2";
                remarkTip = "已抢完";
            }
            final String remarkTip2 = remarkTip;
            // params[2] and category indexes 0 to 2 must exist; any exception while building the
            // event is caught, and the view event is then not logged.
            String[] params = ProductItemUtils.splitAdParts(action);

            StatisticsLogger.logViewWithExtra("secondskill_goods_detail", null
                , actionStatus, styleVlaue, null, buildTrackData(productTitleItem));


            StatisticsManager.getInstance().logEvent("view", null, "goods_detail",
                    String.valueOf(actionStatus),
                    String.valueOf(firstLevelTopic),
                    String.valueOf(secondaryTopic),
                    ProductItemUtils.buildViewParams(platform, productName, itemId, oriprice, finalprice, coupon, viewModel.getRedPacketValue(), viewModel.rebateType, remarkTip2,
                            category.get(0), category.get(1), params[2]), null, null, null, String.valueOf(listPosition),
                    searchKey, productName, itemId, oriprice,
                    finalprice, coupon,
                    productTitleItem.videoBean == null ? "0" : "1",
                    category.get(0), category.get(1), category.get(2), viewModel.getRedPacketValue(), traceInfo, presaleFlag, deposit, saveCategoryId);


            ProductItemUtils.trackEvent(EventIconst.EventId.eventIds[0],
                    null,
                    0,
                    pageType
                    , null, traceInfo, action, category);


        } catch (Exception e) {
            e.printStackTrace();
        }


    }

    /**
     * Reads headerItem rather than its argument, so before reportProductView runs the name, prices
     * and coupon are empty. Returns null if building fails.
     */
    private JsonObject buildTrackData(HeadProductTitleItem productTitleItem) {
        try {

            String productName = "";
            String oriprice = "";
            String finalprice = "";
            String coupon = "";

            if (null != headerItem) {
                productName = headerItem.title;
                oriprice = headerItem.beforePrice;
                finalprice = headerItem.finalPrice;
                coupon = headerItem.couponValue;
            }

            return ProductItemUtils.buildProductParams(platform,
                    productName,
                    itemId,
                    oriprice,
                    finalprice, coupon,
                    viewModel.getRedPacketValue(),
                    viewModel.rebateType, null);

        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }


    @Override
    public void goToBuyClick(boolean showMemberPrice) {
        // A direct buy click re-enables the login handlers that a share click had muted.
        skipLoginCallback = false;
        AppUtils.saveJumpType("evoke");

        String element = "bottom_coupon";
        String eventId = EventIconst.EventId.eventIds[5];
        int action_p = 1;

        // Tracked element: middleRebateType 1 gives middle_rebate and 2 gives middle_coupon, both
        // with action 2. Otherwise it is bottom_coupon, bottom_taobao when there is no coupon, or
        // for pageState 0 the vip or normal price element. For example, goToMiddleBuyClick(2)
        // tracks middle_coupon.
        if (middleRebateType == 1) {
            element = "middle_rebate";
            action_p = 2;

        } else if (middleRebateType != 2) {

            if (viewModel.hasCoupon.get() == false) {
                element = "bottom_taobao";
            }

            if (viewModel.pageState == 0) { //显示二次会员购买价格 以及省钱计算
                element = showMemberPrice == true ? "bottom_vip_price" : "bottom_nomal_price";
            }
            action_p = 1;

        } else {
            element = "middle_coupon";
            action_p = 2;
        }
        // Reset so a later bottom click is not tracked as a middle click.
        middleRebateType = 0;


        // These flags carry the intent across login detours: member promotion for pageState 0, the
        // reward task on the next resume, and resumption after second authorization.
        memberBuyPending = showMemberPrice;
        buyPending = true;//埋点
        buyRequested = true;//购买
        phoneBound = accountService.needAuth();
        // A ready mall session goes straight to continueBuy; otherwise jumpToTaobaoBuy chooses
        // between authorization, mall login and buying.
        if (mallService.isMallReady()) {
            continueBuy();
        } else {
            dispatchBuy();
        }

        trackBuyClick(element, null);//购买追踪

        ProductItemUtils.trackEvent(eventId,
                "buy_goods",
                action_p,
                pageType
                , entrySource, traceInfo, action, category);

    }


    /**
     * Logs a buy-area click with header prices and the presale flag; with no headerItem the
     * product fields are empty and the video flag is "0".
     */
    private void trackBuyClick(String eleemnt, String exceptData) {
        try {

            String productName = "";
            String oriprice = "";
            String finalprice = "";
            String coupon = "";
            String presaleFlag = "0";
            String deposit = "0";

            if (null != headerItem) {
                productName = headerItem.title;
                oriprice = headerItem.beforePrice;
                finalprice = headerItem.finalPrice;
                coupon = headerItem.couponValue;
            }

            if (viewModel.preSaleInfo != null) {
                presaleFlag = "1";
                deposit = viewModel.preSaleInfo.getDeposit();
            }

            StatisticsManager.getInstance().logEvent("click", eleemnt, "goods_detail", String.valueOf(position), String.valueOf(firstLevelTopic),
                    String.valueOf(secondaryTopic),
                    ProductItemUtils.buildProductParams(platform,
                            productName,
                            itemId,
                            oriprice,
                            finalprice, coupon,
                            viewModel.getRedPacketValue(),
                            viewModel.rebateType, null), null, null, null, String.valueOf(listPosition),
                    searchKey, productName, itemId, oriprice,
                    finalprice, coupon,
                    headerItem == null || headerItem.videoBean == null ? "0" : "1",
                    category.get(0), category.get(1), category.get(2), viewModel.getRedPacketValue(), traceInfo, presaleFlag, deposit, saveCategoryId, exceptData);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void goToMiddleBuyClick(int type) {
        middleRebateType = type;
        AppUtils.saveJumpType("evoke");
        goToBuyClick(true);
    }

    private void continueBuy() {
        // Logged in and needing authorization: load mall data with authCallback, behind a
        // confirmation dialog when twice-auth is on. Logged in without it: member promotion for a
        // pending member buy on pageState 0, else onBuyAction. Logged out: login through
        // loginCallback, which resumes the buy.
        if (accountService.isLogin()) {
            if (phoneBound) {
                if (openTwiceAuthDialog) { //二次授权弹窗
                    TBAutoDialogFragment dialogFragment = new TBAutoDialogFragment();
                    dialogFragment.setListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            mallService.loadMallData(ProductDetailActivity.this, authCallback);
                        }
                    });
                    dialogFragment.show(getSupportFragmentManager(), "webAutoShow");
                } else {
                    mallService.loadMallData(ProductDetailActivity.this, authCallback);
                }
            } else {
                if (memberBuyPending && viewModel.pageState == 0) {
                    jumpToMemberPromotion();
                    return;
                }

                onBuyAction(viewModel.getUrl());
            }
        } else {
            needRefresh = true;
            mallService.openMallForResultRefresh(2, ProductDetailActivity.this, loginCallback, true);
        }
    }

    private void dispatchBuy() {
        jumpToTaobaoBuy();
    }

    @Override
    public void seeMoreCommendClick() {
        DetailProductBean.rateAction seeMoreRateAction = viewModel.getRateAction();
        // Reviews open only when the rate action has a non-empty HTML URL; tracking runs either
        // way.
        if ((seeMoreRateAction != null)
                && (seeMoreRateAction.getLaunchParams() != null)
                && !(TextUtils.isEmpty(seeMoreRateAction.getLaunchParams().getHtmlUrl()))) {
            IWebService iWebService = (IWebService) ARouter.getInstance().build("/web/provider/WebService").navigation();
            iWebService.openWebUrl(this, seeMoreRateAction.getLaunchParams().getHtmlUrl());

        }
        if (seeMoreRateAction != null) {
            com.socks.a.a_2.c(seeMoreRateAction.getLaunch());
        }

        StatisticsLogger.logClickWithExtra("secondskill_goods_detail"
                , "to_evaluation", null
                , String.valueOf(viewModel.newStyle), null, buildTrackData(headerItem));

        StatisticsManager.getInstance().logEventDouble("click", "to_evaluation", "goods_detail", -1.0, null, null);

    }


    @Override
    public void onCouponClick(String time) {
        // Clearing buyRequested keeps the secondAuth handler from resuming a buy started here.
        buyRequested = false;
        jumpToTaobaoBuy();
        try {
            String productName = "";
            String oriprice = "";
            String finalprice = "";
            String coupon = "";
            String presaleFlag = "0";
            String deposit = "0";
            if (null != headerItem) {
                productName = headerItem.title;
                oriprice = headerItem.beforePrice;
                finalprice = headerItem.finalPrice;
                coupon = headerItem.couponValue;
            }

            if (viewModel.preSaleInfo != null) {
                presaleFlag = "1";
                deposit = viewModel.preSaleInfo.getDeposit();
            }

            StatisticsManager.getInstance().logEvent("click", "middle_coupon", "goods_detail", String.valueOf(position),
                    String.valueOf(firstLevelTopic),
                    String.valueOf(secondaryTopic),
                    ProductItemUtils.buildProductParams(platform,
                            productName,
                            itemId,
                            oriprice,
                            finalprice, coupon,
                            viewModel.getRedPacketValue(),
                            viewModel.rebateType, null), null, null, null, String.valueOf(listPosition),
                    searchKey, productName, itemId, oriprice,
                    finalprice, coupon,
                    headerItem.videoBean == null ? "0" : "1",
                    category.get(0), category.get(1), category.get(2), viewModel.getRedPacketValue(), traceInfo, presaleFlag, deposit, saveCategoryId);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void jumpToTaobaoBuy() {
        if (viewModel == null) return;
        String couponUrl = viewModel.getUrl();
        ConfigBean configData = AppConfigInfo.getIntance().getConfig();
        // Reset and reread from config on each call.
        taobaoClientOpen = false;
        if (configData != null && configData.getConfig_switch() != null) {
            taobaoClientOpen = configData.getConfig_switch().isOpen_taobao_client();
        }
        // With mall type 2 enabled: authorization if needed (behind a dialog only when twice-auth
        // is on and the app is installed), otherwise member promotion or onBuyAction with the
        // coupon URL. When it is not enabled, the mall login opens with refresh, behind the same
        // dialog condition.
        if (mallService.isMallEnabled(2)) {
            if (phoneBound) {
                if (openTwiceAuthDialog && AppUtils.isHaveTaoBao()) { //二次授权弹窗
                    TBAutoDialogFragment dialogFragment = new TBAutoDialogFragment();
                    dialogFragment.setListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            openTaobaoAuth();
                        }
                    });
                    dialogFragment.show(getSupportFragmentManager(), "webAutoShow");
                } else {
                    openTaobaoAuth();
                }
            } else {
                if (memberBuyPending && viewModel.pageState == 0) {
                    jumpToMemberPromotion();
                    return;
                }
                onBuyAction(couponUrl);
            }
        } else {
            if (openTwiceAuthDialog && AppUtils.isHaveTaoBao()) {
                TBAutoDialogFragment dialogFragment = new TBAutoDialogFragment();
                dialogFragment.setListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mallService.openMallWithRefresh(2, ProductDetailActivity.this, loginCallback, true);
                        needRefresh = true;
                    }
                });
                dialogFragment.show(getSupportFragmentManager(), viewModel.getRedPacketValue());
            } else {
                mallService.openMallWithRefresh(2, this, loginCallback, true);
                needRefresh = true;
            }
        }

    }

    private void onBuyAction(String url) {
        // Returns while another purchase flow is running. Every branch below sets actionIdle back,
        // directly or when its dialog or request completes, except status 5, which finishes the
        // activity.
        if (actionIdle == false) {
            return;
        }
        actionIdle = false;
        if (topicId >= 1000) { //topicId >= 1000 为秒杀数据，条件下的逻辑
            // Already reserved (-2): only a toast and a log.
            if (viewModel.status == -2) {
                ToastUtils.showSingleToast(getApplicationContext(), "已预约，开场前3分钟会提醒");
                StatisticsLogger.logClickWithExtra("secondskill_goods_detail"
                        , "remind_me", null
                        , String.valueOf(viewModel.newStyle), null, buildTrackData(headerItem));
                actionIdle = true;
            } else if (viewModel.status == 4) {
                StatisticsLogger.logClickWithExtra("secondskill_goods_detail"
                        , "remind_me", null
                        , String.valueOf(viewModel.newStyle), null, buildTrackData(headerItem));
                //还未开始，且未预约，现在点击预约
                if (NotificationStateUtils.isNotificationEnabled()) {//表示权限被获取
                    subscribeRemind();
                } else {//提示未开权限的dialog
                    // Without notification permission a dialog asks for it; notificationRequested
                    // makes onResume check again and subscribe.
                    notificationDialog = new CommentDialog(mActivity);
                    notificationDialog.setListener(new BaseClickListener() {

                        @Override
                        public void pageShow() {//确认
                            notificationRequested = true;
                            if (!NotificationStateUtils.isNotificationEnabled()) {
                                ToastUtils.showSysToast("未打开通知提醒");
                            }
                        }

                        @Override
                        public void pageClick() {//去设置
                            notificationRequested = true;
                            NotificationStateUtils.openDetailSettingIntent(getApplicationContext());//跳转到配置页面

                        }
                    });
                    notificationDialog.show();
                }
                actionIdle = true;

            } else if (viewModel.status == 5) {
                finish();
            } else if (viewModel.status == 7) {
                loadPurchaseAndBuy(url);
                StatisticsLogger.logClickWithExtra("secondskill_goods_detail"
                        , "sold_out", null
                        , String.valueOf(viewModel.newStyle), null, buildTrackData(headerItem));
            } else {

                // Other flash-sale statuses: buyType 2 shows a loading dialog first and checks
                // status when it closes; other buy types check at once.
                if (viewModel.buyType == 2) {
                    SecKillLoadDialog secKillLoadDialog = new SecKillLoadDialog(mActivity);
                    secKillLoadDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                        @Override
                        public void onDismiss(DialogInterface dialog) {
                            loadPurchaseAndBuy(url);
                        }
                    });
                    secKillLoadDialog.show();
                    StatisticsLogger.logClickWithExtra("secondskill_goods_detail"
                            , "buy_now", null
                            , String.valueOf(viewModel.newStyle), null, buildTrackData(headerItem));
                } else {
                    loadPurchaseAndBuy(url);
                }

            }
        } else {
            // Non-flash items go straight to the guide or loading dialog.
            showLoadingForBuy(url);
        }
    }

    /**
     * Shows the rebate loading dialog, then checks purchase status and tracks the jump once it
     * closes.
     */
    private void showLoadingThenBuy(String url) {
        LoadingDialog dialog = new LoadingDialog(mActivity, viewModel.rebateType, viewModel.getRedPacketValue());
        dialog.setDismissListener(new LoadingDialog.OnDismissListener() {
            @Override
            public void onDismiss() {
                loadPurchaseAndBuy(url);
                ProductItemUtils.trackEvent(EventIconst.EventId.eventIds[8],
                        "true",
                        0,
                        null, null, null, action, category);
            }
        });
        dialog.show();
    }

    /*通知事件弹窗*/
    private void subscribeRemind() {
        // Acts only at status 4: subscribes the item with its start time and action, marks it
        // reserved (-2) and redraws the bar, so repeat calls do nothing.
        if (viewModel.status == 4) {
            //还未开始，且未预约，现在点击预约
            //添加订阅
            IPushService pushService = (IPushService) ARouter.getInstance().build("/push/provider/PushProviderService").navigation();
            pushService.subscribe(itemId, viewModel.defaultTitle, viewModel.subTitle, viewModel.sellerName, viewModel.oneBuyStartTime, action);
            viewModel.status = -2;
            ToastUtils.showSingleToast(getApplicationContext(), "已预约，开场前3分钟会提醒");
            refreshBuyButtons();
        }
    }

    private void loadPurchaseAndBuy(final String url) {
        // The callback result is moved to the main thread before views or actionIdle are touched.
        viewModel.getGoodsStatus(platform, itemId, firstLevelTopic, traceInfo, new LoadDataCallback() {
            @Override
            public void onLoadingSuccess(Object data) {
                final PurchaseBean bean = (PurchaseBean) data;
                // Results arriving after destroy are dropped.
                if (isDestroy == true) return;
                if (bean != null) {
                    ThreadUtils.runInUIThread(new Runnable() {
                        @Override
                        public void run() {
                            // Status 1 means buyable: the jump is marked launched and the flow
                            // continues to the guide or loading dialog.
                            if (bean.getStatus() == 1) {
                                MallFlagC.buyLaunched = true;
                                showLoadingForBuy(url);
                                actionIdle = true;
                            } else {//售卖结束了
                                // Not buyable: a dialog appears when there is a recommendation, at
                                // least one participator or a banner image, unless
                                // OneBuyNoDialog.shown is already set. Otherwise only the message
                                // is toasted, and only when no banner image is given.
                                if (bean.getRecommend() != null
                                        || (bean.getParticipators() != null && bean.getParticipators().size() >= 1)
                                        || !TextUtils.isEmpty(bean.getBanner_tip_img_url())) {

                                    if (!OneBuyNoDialog.shown) {
                                        OneBuyNoDialog nobuyDialog = new OneBuyNoDialog(mActivity, GsonUtil.toJson(bean), traceInfo, viewModel.status);
                                        nobuyDialog.setListener(new BaseClickListener() {
                                            @Override
                                            public void pageClick() {
                                                // Confirming reloads the detail only if status is 0
                                                // at that moment.
                                                if (viewModel.status == 0) {
                                                    reloadProductData(false);
                                                }
                                            }

                                            @Override
                                            public void pageShow() {
                                            }
                                        });
                                        nobuyDialog.show();
                                    }
                                } else {

                                    if (!TextUtils.isEmpty(bean.getMessage())
                                            && TextUtils.isEmpty(bean.getBanner_tip_img_url())) {
                                        ToastUtils.showSysToast(bean.getMessage());
                                    }
                                }
                                actionIdle = true;
                            }
                        }
                    });
                } else {
                    // A null bean is handled as a failure and shows the retry toast.
                    onLoadingFailed(null);
                }
            }

            @Override
            public void onLoadingFailed(String errMsg) {
                ThreadUtils.runInUIThread(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtils.showSysToast("网络不好，请重试！");
                        actionIdle = true;
                    }
                });
            }
        });
    }


    private void openTaobaoAuth() {
        openWebUrl(null);
    }

    private void openWebUrl(String url) {
        IWebService iWebService = (IWebService) ARouter.getInstance().build("/web/provider/WebService").navigation();
        // An empty url opens the account authorization URL; openTaobaoAuth always takes this path.
        iWebService.openWebUrl(this, TextUtils.isEmpty(url) ? accountService.getAuthUrl() : url);
    }

    private void showLoadingForBuy(final String url) {
        AppUtils.saveJumpType("evoke");
        //显示登录指南
        if (showLoginGuide(url)) return;
        // Without the app, a loading dialog shows and startTaobaoBuy runs when it closes;
        // needRefresh reloads the coupon display on return.
        LoadingDialog dialog = new LoadingDialog(mActivity, viewModel.rebateType, viewModel.getRedPacketValue());
        dialog.setDismissListener(new LoadingDialog.OnDismissListener() {
            @Override
            public void onDismiss() {
                startTaobaoBuy(url);
            }
        });
        dialog.show();
        needRefresh = true;
    }

    private boolean showLoginGuide(final String url) {
        // Returns true whenever the shopping app is installed, so the caller then never shows its
        // own loading dialog.
        boolean has = AlibcTradeHelper.isTaobaoInstalled();
        if (has) {
            // Marks the jump as coming from the guide; onResume clears the clipboard while this is
            // still "2".
            entrySource = "2";
            // The guide dialog is built once and reused on later buys. Its listeners are set on each call.
            if (loginGuideDialog == null) {
                loginGuideDialog = new LoginGuideDialog(mActivity);
            }
                loginGuideDialog.setListener(new BaseClickListener() {
                    @Override
                    public void pageShow() {
                        // Direct open: the source goes back to "1" and the URL opens.
                        entrySource = "1";
                        startTaobaoBuy(url);
                    }

                    @Override
                    public void pageClick() {
                        viewModel.getGoodsPassword(platform, itemId, firstLevelTopic, traceInfo, new LoadDataCallback() {
                            @Override
                            public void onLoadingSuccess(Object data) {
                                // The copied-password route comes first: a non-empty password is
                                // copied, the app is launched and the jump is tracked with source
                                // "2". An empty or non-String result, or a failed request, falls
                                // back to startTaobaoBuy.
                                boolean toBuy = true;
                                if (data != null && data instanceof String) {
                                    String passWord = (String) data;
                                    if (!TextUtils.isEmpty(passWord)) {
                                        AlibcTradeHelper.copyToClipboard(passWord);
                                        AlibcTradeHelper.launchApp(mActivity);
                                        MallFlagC.buyLaunched = true;
                                        toBuy = false;

                                        ProductItemUtils.trackEvent(EventIconst.EventId.eventIds[8],
                                                "true", 0,
                                                null,
                                                entrySource, null, action, category);
                                    }
                                }
                                if (toBuy == true) {
                                    entrySource = "1";
                                    startTaobaoBuy(url); //跳转购买下单
                                }
                            }

                            @Override
                            public void onLoadingFailed(String errMsg) {
                                entrySource = "1";
                                startTaobaoBuy(url);
                            }
                        });
                    }
                });
                loginGuideDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialog) {
                        // Closing the guide frees onBuyAction for the next click.
                        actionIdle = true;
                    }
                });
            // Shown only when not already showing; needRefresh reloads coupons on return.
            boolean shouldShow = loginGuideDialog != null;
            shouldShow &= !loginGuideDialog.isShowing();
            if (shouldShow) {
                loginGuideDialog.show();
            }
            needRefresh = true;
            return true;
        }
        return false;
    }

    private void startTaobaoBuy(String url) {
        // Marks the buy jump, opens the URL as mall type 2, frees onBuyAction and tracks with the
        // current entrySource.
        MallFlagC.buyLaunched = true;
        mallService.openMallUrl(2, this, url);
        actionIdle = true;
        ProductItemUtils.trackEvent(EventIconst.EventId.eventIds[8],
                "true", 0,
                null,
                entrySource, null, action, category);


    }


    private void reportBuySuccess() {
        // Uses the last statistics result as the id. headerItem and three category entries must
        // exist, since this runs outside a try block.
        String statisticsId = StatisticsManager.getInstance().getLastResult();
        StatisticsManager.getInstance().logEventInt("view", null, "buy_success", position,
                String.valueOf(firstLevelTopic), String.valueOf(secondaryTopic), new String[]{
                null, null, null, String.valueOf(listPosition), searchKey, statisticsId, null, null, null, null,
                headerItem.videoBean == null ? "0" : "1",
                category.get(0), category.get(1), category.get(2), viewModel.getRedPacketValue(), traceInfo
        });
        viewModel.callbackAfterBuy(statisticsId, itemId, firstLevelTopic);
    }

    private void initCallbacks() {
        loginCallback = new MallCallback() {
            @Override
            public void onSuccess() {
                // After login: refresh the auth flag, move members to pageState 1 and reload.
                // Under the old-logic switch, a buy login checks zero-purchase identity, then
                // opens authorization if needed or else jumpToTaobaoBuy; a member-card login
                // (authPending) opens onApplyCard. authPending is cleared in both modes.
                phoneBound = accountService.needAuth();
                if (accountService.isMember()) {
                    viewModel.pageState = 1;
                }
                reloadProductData(false);

                if (AppUtils.isKeepOldLogic()) {
                    if (authPending == false) {
                        checkZeroIdentity();
                    }

                    if (phoneBound) {
                        openTaobaoAuth();
                    } else if (authPending == false) {
                        jumpToTaobaoBuy();
                    }
                    if (authPending == true) {
                        onApplyCard();
                    }
                    if (authPending == true) {
                        authPending = false;
                    }
                } else {
                    if (authPending == true) {
                        authPending = false;
                    }
                }
            }

            @Override
            public void onFailure(int errCode, String errMsg) {
            }
        };

        payCallback = new MallCallbackTwo() {
            @Override
            public void onSuccess(String outerCode) {
                // The code returned on payment becomes the statistics session id.
                statSessionId = outerCode;
                // Zero-purchase pages also broadcast freshZeroBuy.
                if (viewModel.pageState == 2) {
                    EventBus2.getInstance().with("freshZeroBuy").postValue(null);
                }
                reportBuySuccess();
                ToastUtils.showSysToast("支付成功");
            }

            @Override
            public void onFailure(int errCode, String errMsg) {
            }
        };

        authCallback = new LoadDataCallback() {
            @Override
            public void onLoadingSuccess(Object data) {
                try {
                    LoginResult result = (LoginResult) data;
                    // A second-auth URL means one more web step. Otherwise the returned token logs
                    // the user in and the buy resumes through showLoadingForBuy. A null or wrongly
                    // typed result is caught.
                    if (!TextUtils.isEmpty(result.getSecond_auth_url())) {
                        openWebUrl(result.getSecond_auth_url());
                    } else {
                        ARouterUtils.newAccountService().login(result.getAccess_token(), result.getSecond_auth_url(), result.getUser_info(), true);
                        ToastUtils.showSingleToast(getApplicationContext(), "淘宝绑定成功！");
                        String couponUrl = viewModel.getUrl();
                        showLoadingForBuy(couponUrl);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onLoadingFailed(String errMsg) {
                // On failure the trade session is logged out and both results are ignored.
                AlibcTradeHelper.logout2(ProductDetailActivity.this, new MallCallback() {
                    @Override
                    public void onSuccess() { }

                    @Override
                    public void onFailure(int errCode, String errMsg) { }
                });
            }
        };
    }

    private void checkZeroIdentity() {
        MallRemoteDataSource source = new MallRemoteDataSource();
        Task task = new Task();
        task.setLoadingType("zeroIdentity");
        source.beginTask(task, new LoadDataCallback() {
            @Override
            public void onLoadingSuccess(final Object ret) {
                // Toasts only for users whose flag is not 1, and only while the activity is not
                // finishing.
                if (ret != null && ret instanceof ZeroIdentityBean) {
                    ThreadUtils.runInUIThread(new Runnable() {
                        @Override
                        public void run() {
                            if (isFinishing()) return;
                            ZeroIdentityBean zero = (ZeroIdentityBean) ret;
                            if (zero.getIs_zero_purchase_new_user() != 1) {
                                ToastUtils.showSingleToast(ContextUtil.get().getContext(), "您已经是老客户啦～");
                            }
                        }
                    });
                }
            }

            @Override
            public void onLoadingFailed(String errMsg) {
            }
        });
    }


    private void reloadProductData(boolean clearListData) {
        // false also raises coverCalculate from 0 to 1, and that value then stays for retries and
        // later reloads; true keeps it. For example, 0 followed by reload(false) sends 1.
        if (clearListData == false) { //刷新列表
            if (this.coverCalculate == 0) coverCalculate = 1;
        }
        viewModel.loadProductDetail(platform, itemId, coverCalculate, firstLevelTopic); // 刷新
    }

    @Override
    protected void onResume() {
        paused = false;//是否中断
        EventBus.getDefault().post(new ActivityLifeEvent(1));
        super.onResume();
        // A buy click sets buyPending, so the next resume fires the purchase reward task 4 once
        // for this activity.
        if (buyPending && !rewardShown) {
            triggerTask(4);
            rewardShown = true;
            buyPending = false;
        }
        // After the permission dialog, the reminder subscription is retried if notifications are
        // now enabled.
        if (notificationRequested) {
            if (NotificationStateUtils.isNotificationEnabled()) {
                if ((null != notificationDialog) && notificationDialog.isShowing()) {
                    notificationDialog.dismiss();
                }
                subscribeRemind();
            } else {
                ToastUtils.showSysToast("未打开通知提醒");
            }
            notificationRequested = false;
        }
        refreshIfNeeded(); // 刷新
        // If the guide copied a password, the clipboard is cleared on return.
        if ("2".equals(entrySource)) {
            ClipboardUtil.clearClipboardText(ContextUtil.get().getContext());
            entrySource = "1";
        }
    }

    private void refreshIfNeeded() {
        // Consumes needRefresh: reloads the coupon display once and resets the flag.
        if (needRefresh && (viewModel != null)) {
            viewModel.loadShowCoupon(itemId, firstLevelTopic, traceInfo);
            needRefresh = false;
        }
    }

    @Override
    protected void onPause() {
        // While paused, the reward handler shows a toast instead of the login dialog.
        paused = true;
        EventBus.getDefault().post(new ActivityLifeEvent(0));
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        com.socks.a.a_2.c("on destroy");
        payCallback = null;
        loginCallback = null;
        if (binding.lanternView != null) {
            binding.lanternView.onDestroy();
        }
        super.onDestroy();
        EventBus.getDefault().post(new ActivityLifeEvent(2));
        // Pending handler tasks are removed so the browse reward does not fire after the page is
        // gone.
        if (handler != null) {
            if (pendingTask != null) {
                handler.removeCallbacks(pendingTask);
                pendingTask = null;
            }
            if (browseTimeoutTask != null) {
                handler.removeCallbacks(browseTimeoutTask);
                browseTimeoutTask = null;
            }
            handler = null;
        }
        if (binding.zeroCountDownView != null) {
            binding.zeroCountDownView.stop();
        }
        if (adapter != null) {
            adapter.release();
        }
        if (extraCouponDialog != null) {
            extraCouponDialog.releaseTimer();
        }
    }


    @Override
    public void onProductItemClick(ProductItem item) {
        String destAction = item.getAction(); //相似商品的action

        //流量位
        if (firstLevelTopic == 9 || firstLevelTopic == 10 || firstLevelTopic == 11) {
            secondaryTopic = 1;
        } else if (firstLevelTopic == 3 || firstLevelTopic == 6 || firstLevelTopic == 4 ||
                firstLevelTopic == 5 || firstLevelTopic == 7) {
            secondaryTopic = 3;
        } else {
            secondaryTopic = 2;
        }

        //埋点
        StatisticsManager.getInstance().logEvent("click", "list_detail_similar", "goods_detail", "",
                null, null, ProductItemUtils.buildItemJson(item));
        // The clicked item's action is rewritten in place with goods_detail as its source and this
        // page's action type before opening.
        item.setAction(ProductItemUtils.addSourceTypeToAction("goods_detail", ProductItemUtils.getActionType(action), destAction));
        ProductItemUtils.openProduct(this, item, firstLevelTopic, secondaryTopic, searchKey, null);

        ProductItemUtils.trackEvent(EventIconst.EventId.eventIds[3],
                "list_goods",
                item.getPosition(), pageType, null, traceInfo,
                ProductItemUtils.addSourceTypeToAction(ProductItemUtils.getActionSource(action),
                        ProductItemUtils.getActionType(action), destAction)
                , category);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    /*
     *  - 点击展开全部商品详情（会滚动到商品图文展示模块）
     */
    @Override
    public void onBound() {
        binding.appBarLayout.setExpanded(false);
        scrollToTab("详情");
    }

    @Override
    public void onSimilarItemClick(MultiTypeAsyncAdapter.IItem item) {
    }

    @Override
    public void onApplyCard() {
        // Both branches require login. The ready-mall path uses openMallForResultRefresh; the
        // other also clears buyRequested and uses openMallWithRefresh. authPending routes the
        // login result back here.
        if (mallService.isMallReady()) {
            openVipPageLoggedIn();
        } else {
            openVipPageLoggedOut();
        }
        StatisticsLogger.logClickDouble("goods_detail"
                , "to_vippage", 0.0
                , null, null);

        ProductItemUtils.trackEvent(EventIconst.EventId.eventIds[7],
                "goods_detail",
                "buy_vip", "2", null, null, action, null, null, null, null);

    }

    private void openVipPageLoggedIn() {
        if (accountService.isLogin()) {
            openVipPage();
        } else {
            authPending = true;
            needRefresh = true;
            mallService.openMallForResultRefresh(2, this, loginCallback, true);
        }
    }

    private void openVipPageLoggedOut() {
        buyRequested = false;
        if (accountService.isLogin()) {
            openVipPage();
        } else {
            authPending = true;
            mallService.openMallWithRefresh(2, this, loginCallback, true);
            needRefresh = true;
        }
    }

    private void openVipPage() {
        // With no configured URL the unsupported toast shows; members get a toast and return
        // without logging.
        if (!TextUtils.isEmpty(memberProcessUrl)) {
            if (accountService.isMember()) {
                ToastUtils.showSingleToast(getApplicationContext(), "您已经是欢心卡会员！");
                return;
            }
            NativeJumpUtil.jumpCommweb(memberProcessUrl);
        } else {
            toastNoFun();
        }
        StatisticsLogger.logClickDouble("goods_detail"
                , "to_vippage", 0.0
                , null, null);
    }

    @Override
    public void onOpenCalcu(MultiTypeAsyncAdapter.IItem item) {
        // Only header rows open the calculator, with vip mode for pageState 1, rebate mode for
        // rebateType 3, and the header's saved, rebate and coupon values.
        if (item instanceof HeadProductTitleItem) {
            HeadProductTitleItem headIem = (HeadProductTitleItem) item;
            CalculatorDialogFragment dialogFragment = new CalculatorDialogFragment();
            dialogFragment.setIsVip(viewModel.pageState == 1);
            dialogFragment.setIsTaoKe(viewModel.rebateType == 3);
            dialogFragment.setBiPrice(headIem.yueSheng);
            dialogFragment.setBackPrice(headIem.redPacketValue);
            dialogFragment.setQuanPrice(headIem.couponValue);
            dialogFragment.setAction(redPacketRuleUrl);
            dialogFragment.setKoiFishDesc(headIem.koiFishDesc);
            dialogFragment.show(getSupportFragmentManager(), "calcuShow");
            StatisticsLogger.logClickDouble("goods_detail"
                    , "to_calculator", 0.0
                    , null, null);
        } else {
            toastNoFun();
        }

    }

    @Override
    public void onOpenBackLi() {
        // Opens the red-packet rule URL from config; it is null when config was missing.
        NativeJumpUtil.jumpCommweb(redPacketRuleUrl);
    }


    @Override
    public void onLookActivity() {
        // Opens the rule dialog only when presale info exists, passing that info as JSON.
        if (viewModel.preSaleInfo != null) {
            TbActivityRuleDialog dialogFragment = new TbActivityRuleDialog();
            Bundle bundle = new Bundle();
            bundle.putString("ExtraData", GsonUtil.toJson(viewModel.preSaleInfo));
            dialogFragment.setArguments(bundle);
            dialogFragment.show(getSupportFragmentManager(), "TbRuleShow");
        }
    }

}
