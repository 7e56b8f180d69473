/*
 * Shows a product's detail page. onCreate binds the layout, obtains the activity-scoped
 * NewProductDetailViewModel and registers this activity as its click, scroll and product listener.
 * It then parses the launch action into ids, prices and coupon data before observing the view
 * model's LiveData. The observers turn add and remove results into toasts, while click handlers
 * call the view model, open the mall flow through the mall service and send statistics events.
 * Tracking fields such as position, firstLevelTopic, searchKey and category feed every logging
 * call, and headItem supplies product details to the purchase and coupon click events.
 */
package com.ralrotix.mall.detail;

import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.ralrotix.base.base.BaseActivity;
import com.ralrotix.base.base.adapter.MultiTypeAsyncAdapter;
import com.ralrotix.base.bean.AppConfigInfo;
import com.ralrotix.base.bean.ConfigBean;
import com.ralrotix.base.bean.Coupon;
import com.ralrotix.base.bus.event.ActivityLifeEvent;
import com.ralrotix.base.callback.MallCallback;
import com.ralrotix.base.provider.IAccountService;
import com.ralrotix.base.provider.IWebService;
import com.ralrotix.base.statistics.StatisticsManager;
import com.ralrotix.base.utils.GsonUtil;
import com.ralrotix.base.utils.HostSchemeHelper;
import com.ralrotix.base.utils.ToastUtils;
import com.ralrotix.bussiness.ProductItemUtils;
import com.ralrotix.bussiness.bean.ProductAction;
import com.ralrotix.bussiness.bean.ProductItem;
import com.ralrotix.bussiness.listener.ProductItemClick;
import com.ralrotix.mall.R;
import com.ralrotix.mall.ViewModelFactory;
import com.ralrotix.mall.bean.DetailProductBean;
import com.ralrotix.mall.bean.LanternBean;
import com.ralrotix.mall.databinding.ActivityNewProductDetailBinding;
import com.ralrotix.mall.detail.bean.recycle.HeadViewPagerItem;
import com.ralrotix.mall.state.MallServiceImpl;
import com.ralrotix.mall.widget.BannerLayout;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 商品详情页面
 */
@Deprecated
@Route(path = "/mall/productNewDetailPage")
public class NewProductDetailActivity extends BaseActivity implements ProductItemClick, OnClickListener, BannerLayout.OnBoundScrollListener {

    /**
     * JSON of a ProductAction. initCoupon parses it for the item id, platform, list position,
     * prices and coupon.
     */
    @Autowired
    public String action;
    //埋点相关字段
    public String itemId;
    public int catalogueId;
    public int platform;
    public int position;
    @Autowired
    public int firstLevelTopic;
    @Autowired
    public int secondaryTopic;
    @Autowired
    public String searchKey;
    /**
     * Set by the first trackHeadItem call, so the page view is logged at most once per activity
     * instance.
     */
    private boolean viewTracked;
    /**
     * The three entries are sent as the last three values of the detailed logging calls.
     * initCoupon puts three "0" entries here when it is null and the action parses.
     */
    @Autowired
    public ArrayList<String> category;
    private MultiTypeAsyncAdapter adapter;
    private LinearLayoutManager layoutManager;
    private Coupon coupon;

    private ActivityNewProductDetailBinding binding;
    private NewProductDetailViewModel viewModel;
    private MallServiceImpl mallService;
    private MallCallback buyCallback;
    private MallCallback payCallback;
    private IWebService webService;
    private IAccountService accountService;

    private Observer<DetailProductBean.ProductDetailBean> detailObserver;
    private Observer<List<MultiTypeAsyncAdapter.IItem>> menuItemsObserver;
    private Observer<List<MultiTypeAsyncAdapter.IItem>> itemsObserver;
    private Observer<List<MultiTypeAsyncAdapter.IItem>> recommendObserver;
    private Observer<List<String>> categoryObserver;
    private Observer<Boolean> addToCartObserver;
    private Observer<Boolean> removeFromCartObserver;
    private Observer<List<LanternBean>> lanternObserver;
    private MultiTypeAsyncAdapter similarAdapter;

    /**
     * Kept by trackHeadItem. The buy and coupon click handlers skip their events while it is null.
     */
    private HeadViewPagerItem headItem;
    private int pendingState;

    @Autowired public String url;

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_new_product_detail);
        // The view model must exist before initCoupon, which writes prices into it. initCoupon
        // must run before observeViewModel, which loads detail items with the platform and itemId
        // it sets.
        viewModel = obtainViewModel(this);
        viewModel.setOnClickListener(this);
        viewModel.setBoundScrollListener(this);
        viewModel.setProductItemClick(this);
        initCoupon();
        viewModel.setCoupon(coupon);
        binding.setViewModel(viewModel);
        // mallService is cast to the concrete MallServiceImpl. It and accountService are used by
        // onCartIconClick.
        mallService = (MallServiceImpl) ARouter.getInstance().build("/mall/provider/MallService").navigation();
        webService = (IWebService) ARouter.getInstance().build("/web/provider/WebService").navigation();
        accountService = ARouter.getInstance().navigation(IAccountService.class);
        observeViewModel();
        initCallbacks();
    }

    private void initCoupon(){
        coupon = new Coupon();
        // If parsing fails or launch params or data are missing, the method returns with an empty
        // Coupon and leaves itemId, platform and position at their defaults.
        ProductAction productAction = GsonUtil.fromJson(action, ProductAction.class);
        if (productAction==null||productAction.getLaunchParams()==null||productAction.getLaunchParams().getData()==null){
            coupon = new Coupon();
            return;
        }
        // Levels 8, 9, 10 and 11 are copied into firstLevelTopic, and the stored level is reset to
        // 0 so a later read does not see it again.
        int level = StatisticsManager.getInstance().getLogLevel();
        if (level==9||level==10||level==11||level==8){
            firstLevelTopic = level;
            StatisticsManager.getInstance().setLogLevel(0);
        }
        if (category==null){
            category = new ArrayList<>();
            category.add("0");
            category.add("0");
            category.add("0");
        }
        ProductAction.LaunchParamsBean.DataBean data = productAction.getLaunchParams().getData();
        catalogueId = (int) data.getCatalogue_id();
        itemId = String.valueOf(data.getItem_id());
        platform = data.getPlatform();
        position =data.getIndex();
        Coupon couponBean = data.getCoupon();
        viewModel.setFinalPrice(data.getFinal_price());
        viewModel.setBeforePrice(data.getDiscount_price());
        if (couponBean==null){
            coupon.hasCoupon=false;
            coupon.url=data.getUrl();
            return;
        }
        coupon.info = couponBean.getInfo();
        coupon.value = couponBean.getValue();
        coupon.remain=couponBean.getRemain();
        coupon.start = couponBean.getStart();
        coupon.end = couponBean.getEnd();
        coupon.time_show = couponBean.getTimeShow();
        // A coupon counts only when its info is non-null and non-empty. For example, info "" gives
        // hasCoupon false, and the url then comes from the product data instead of the coupon.
        coupon.hasCoupon= (couponBean.getInfo()!=null&&!couponBean.getInfo().isEmpty());
        if (coupon.hasCoupon){
            coupon.url = couponBean.getUrl();
        }else {
            coupon.url=data.getUrl();
        }
    }
    private void onTabSelected(String tabName){
        switch (tabName){
            case "宝贝":
                break;
            case "详情":

                break;
            case "评价":
                break;
        }

    }
    @NonNull
    public static NewProductDetailViewModel obtainViewModel(FragmentActivity activity) {
        // ViewModelProviders keys the instance to the activity, so repeated calls for the same
        // activity return the same view model built by ViewModelFactory.
        return ViewModelProviders.of(activity, ViewModelFactory.getInstance(activity.getApplication())).get(NewProductDetailViewModel.class);
    }

    private void observeViewModel() {
        menuItemsObserver = new Observer<List<MultiTypeAsyncAdapter.IItem>>() {
            @Override public void onChanged(@Nullable List<MultiTypeAsyncAdapter.IItem> iItems) {

                handleItems(iItems);
            }

            public void handleItems(@Nullable List<MultiTypeAsyncAdapter.IItem> items) {
            }
        };
        viewModel.getSimilarRecommendLiveData().observe(this, menuItemsObserver);
        itemsObserver = new Observer<List<MultiTypeAsyncAdapter.IItem>>() {
            @Override public void onChanged(@Nullable List<MultiTypeAsyncAdapter.IItem> iItems) {

                handleItems(iItems);
            }

            public void handleItems(@Nullable List<MultiTypeAsyncAdapter.IItem> items) {
            }
        };
        // The loading indicator is shown just before the detail items are requested. The LiveData
        // returned by loadDetailItems is observed directly and not kept in a field.
        showLoading();

        viewModel.loadDetailItems(platform,itemId).observe(this, itemsObserver);
        addToCartObserver = new Observer<Boolean>() {
            @Override public void onChanged(@Nullable Boolean aBoolean) {
                handleAddToCart(aBoolean);
            }

            public void handleAddToCart(@Nullable Boolean state) {
                // A null value is ignored and false shows nothing. Only true shows custom toast 0;
                // the remove observer below uses toast 1.
                if (state == null) return;
                if (state) {
                    ToastUtils.showCustomToast(getApplicationContext(), 0);
                }
            }
        };
        removeFromCartObserver = new Observer<Boolean>() {
            @Override public void onChanged(@Nullable Boolean aBoolean) {
                handleAddToCart(aBoolean);
            }

            public void handleAddToCart(@Nullable Boolean state) {
                if (state == null) return;
                if (state) {
                    ToastUtils.showCustomToast(getApplicationContext(), 1);
                }
            }
        };
        lanternObserver = new Observer<List<LanternBean>>() {
            @Override public void onChanged(@Nullable List<LanternBean> lanternBean) {

                handleItems(lanternBean);
            }

            public void handleItems(@Nullable List<LanternBean> itemsBeanList) {
                if (itemsBeanList == null || itemsBeanList.size() == 0) {
                    return;
                } else {

                }
            }
        };
        viewModel.getLanternLiveData().observe(this, lanternObserver);
        viewModel.getAddCollectionLiveData().observe(this, addToCartObserver);
        viewModel.getDelCollectionLiveData().observe(this, removeFromCartObserver);
    }

    /**
     * Maps firstLevelTopic to secondaryTopic before opening the tapped product: 9 to 11 give 1, 3
     * to 7 give 3, and anything else gives 2. For example, a topic of 8 set by initCoupon yields
     * 2.
     */
    @Override public void onProductItemClick(ProductItem item) {
        if (firstLevelTopic==9||firstLevelTopic==10||firstLevelTopic==11){
            secondaryTopic = 1;
        }else if (firstLevelTopic==3||firstLevelTopic==6||firstLevelTopic==4||firstLevelTopic==5||firstLevelTopic==7){
            secondaryTopic = 3;
        }else {
            secondaryTopic = 2;
        }
        StatisticsManager.getInstance().logEventDouble("click", "list_detail_similar", "goods_detail", -1, null,null);
        ProductItemUtils.openProduct(mActivity, item, firstLevelTopic, secondaryTopic,searchKey,null);
    }

    /**
     * When isMallEnabled(2) and the account binding check both hold, the collection is changed at
     * once and an event is logged. Otherwise the mall is opened with refresh, and the same add or
     * delete runs only in onSuccess, with no event.
     */
    @Override public void onCartIconClick(final boolean inCart) {
        if (mallService.isMallEnabled(2) && accountService.isBindTaobao()) {
            if (!inCart) {
                viewModel.addCollection(itemId, platform);
                StatisticsManager.getInstance().logEventDouble("click", "add_to_cart", "goods_detail", -1, null,null);
            } else {
                viewModel.delCollection(itemId, platform);
                StatisticsManager.getInstance().logEventDouble("click", "cancel_to_cart", "goods_detail", -1, null,null);
            }
        } else {
            mallService.openMallWithRefresh(2, this, new MallCallback() {
                @Override public void onSuccess() {
                    if (!inCart) {
                        viewModel.addCollection(itemId, platform);
                    } else {
                        viewModel.delCollection(itemId, platform);
                    }
                    IWebService service = webService;
                }

                @Override public void onFailure(int errorCode, String error) {

                }
            },true);
        }
    }

    /**
     * Returns early for a null item or once viewTracked is set. The values array carries position,
     * searchKey, the item's title, itemId, both prices, coupon value, a "1" or "0" video flag and
     * the three category entries.
     */
    private void trackHeadItem(HeadViewPagerItem item){
        if (item==null){
            return;
        }
        if (viewTracked){
            return;
        }
        viewTracked = true;
        headItem = item;

        StatisticsManager.getInstance().logEventDouble("view",null, "goods_detail", position, String.valueOf(firstLevelTopic),String.valueOf(secondaryTopic),new String[]{
                null,
                null,
                null,
                String.valueOf(position),
                searchKey,
                item.title,
                itemId,
                item.beforePrice,
                item.finalPrice,
                item.couponValue,
                item.videoBean==null?"0":"1",category.get(0),category.get(1),category.get(2)});


    }
    /**
     * The client-opening helper runs before the headItem check, so it still runs when no header
     * item was tracked and no event is logged.
     */
    @Override public void goToBuyClick(boolean isCoupon) {
        openTaobaoClient();
        if (headItem == null) return;
        String area = "bottom_coupon";
        // The area switches from the coupon area to the other bottom area when the view model's
        // hasCoupon field is false.
        if (!viewModel.hasCoupon.get()){
            area ="bottom_taobao";
        }
        StatisticsManager.getInstance().logEventDouble("click", area, "goods_detail",position, String.valueOf(firstLevelTopic),String.valueOf(secondaryTopic),new String[]{
                null,
                null,
                null,
                String.valueOf(position),
                searchKey,
                headItem.title,
                itemId,
                headItem.beforePrice,
                headItem.finalPrice,
                headItem.couponValue,
                headItem.videoBean==null?"0":"1",category.get(0),category.get(1),category.get(2)});
    }

    @Override public void goToMiddleBuyClick(int url) {

    }

    @Override public void seeMoreCommendClick() {

        // The rate action's launch string, rewritten by HostSchemeHelper.handle, becomes the
        // route, and the whole action is passed as JSON under the "action" extra.
        DetailProductBean.rateAction action = viewModel.getRateAction();
        String launch =HostSchemeHelper.handle( action.getLaunch());
        ARouter.getInstance().build(Uri.parse(launch)).withString("action", GsonUtil.toJson(action)).navigation();
        com.socks.a.a_2.c(action.getLaunch());
        StatisticsManager.getInstance().logEventDouble("click", "to_evaluation", "goods_detail", -1, null,null);
    }

    @Override public void onApplyCard() {
    }

    @Override public void onLookActivity() {

    }

    @Override public void onOpenBackLi() {

    }

    @Override public void onOpenCalcu(MultiTypeAsyncAdapter.IItem item) {

    }

    @Override public void onSimilarItemClick(MultiTypeAsyncAdapter.IItem item) {

    }

    /**
     * Follows goToBuyClick, but always logs under the middle coupon area.
     */
    @Override public void onCouponClick(String url) {
        openTaobaoClient();
        if (headItem == null) return;

        StatisticsManager.getInstance().logEventDouble("click", "middle_coupon", "goods_detail",position, String.valueOf(firstLevelTopic),String.valueOf(secondaryTopic),new String[]{
                null,
                null,
                null,
                String.valueOf(position),
                searchKey,
                headItem.title,
                itemId,
                headItem.beforePrice,
                headItem.finalPrice,
                headItem.couponValue,
                headItem.videoBean==null?"0":"1",category.get(0),category.get(1),category.get(2)});
    }

    private void openTaobaoClient() {
        // Does nothing unless the view model holds a coupon with a non-empty url.
        if (viewModel != null && viewModel.getCoupon() != null) {
            if (!TextUtils.isEmpty(viewModel.getCoupon().getUrl())) {
                String couponUrl = viewModel.getCoupon().getUrl();

                ConfigBean config = AppConfigInfo.getIntance().getConfig();
                if (config != null) {
                    config.getConfig_switch().isOpen_taobao_client();
                }
                mallService.isMallEnabled(2);
            }
        }
    }

    private void trackBuySuccess() {

        // The last result recorded by StatisticsManager is sent as the source. The video flag is
        // "0" when headItem or its video is missing, so this can run before any header item was
        // tracked.
        String source = StatisticsManager.getInstance().getLastResult();
        StatisticsManager.getInstance()
                .logEventInt("view",
                        null, "buy_success", position,
                        String.valueOf(firstLevelTopic),String.valueOf(secondaryTopic),
                        new String[]{null,
                                null,
                                null,
                                String.valueOf(position),
                                searchKey,
                                source,
                                headItem==null||headItem.videoBean==null?"0":"1",category.get(0),category.get(1),category.get(2)});

    }

    private void initCallbacks() {
        // buyCallback reruns the client-opening helper on success. payCallback logs
        // trackBuySuccess and shows a success toast. Both ignore failures.
        buyCallback = new MallCallback() {
            @Override public void onSuccess() {
                openTaobaoClient();
            }

            @Override public void onFailure(int errorCode, String error) {

            }
        };
        payCallback = new MallCallback() {
            @Override public void onSuccess() {
                trackBuySuccess();
                ToastUtils.showSingleToast(NewProductDetailActivity.this, "支付成功");
            }

            @Override public void onFailure(int errorCode, String error) {

            }
        };
    }

    @Override protected void onResume() {
        // ActivityLifeEvent(1) is posted on resume and ActivityLifeEvent(0) on pause, each before
        // the superclass call.
        EventBus.getDefault().post(new ActivityLifeEvent(1));
        super.onResume();

    }

    @Override protected void onPause() {
        EventBus.getDefault().post(new ActivityLifeEvent(0));
        super.onPause();

    }

    @Override protected void onDestroy() {
        com.socks.a.a_2.c("on destroy");
        // Clearing the callbacks drops their references to this activity, which anonymous classes
        // hold implicitly.
        payCallback = null;
        buyCallback = null;
        super.onDestroy();
    }

    @Override public void onBackPressed() {

        super.onBackPressed();
    }


    /**
     * Called when the banner scroll reaches its bound. It passes the details tab name to
     * onTabSelected.
     */
    @Override public void onBound() {
        onTabSelected("详情");
    }
}
