/*
 * Shows the precise-match search pop-up for a keyword: product image, normal or presale price,
 * coupon and red-packet labels, and shop info. ARouter injects the launch fields, parseParams
 * turns the coupon, presale and action JSON strings into objects, and initViews chooses which
 * blocks are visible. onClick sends the user to search results or the main page; on close it hands
 * off to the red-packet service. MallDialogState.searchDialogShowing and
 * IPreferencesConsts.mGlobalDialogShow are reset to false when the "finishDialog" event closes the
 * pop-up, and again in onDestroy.
 */
package com.ralrotix.mall.search.dialog;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.Observer;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.ralrotix.base.bean.Coupon;
import com.ralrotix.base.bean.AppConfigInfo;
import com.ralrotix.base.bean.PreSaleInfoBean;
import com.ralrotix.base.bus.EventBus2;
import com.ralrotix.base.consts.IPreferencesConsts;
import com.ralrotix.base.data.Task;
import com.ralrotix.base.provider.IRedPacketService;
import com.ralrotix.base.statistics.StatisticsManager;
import com.ralrotix.base.utils.ARouterUtils;
import com.ralrotix.base.utils.AppUtils;
import com.ralrotix.base.utils.ClipboardUtil;
import com.ralrotix.base.utils.GsonUtil;
import com.ralrotix.base.widge.ViewBindingAdapters;
import com.ralrotix.bussiness.bean.ProductAction;
import com.ralrotix.bussiness.ProductItemUtils;
import com.ralrotix.bussiness.adapter.ProductBindingAdapters;
import com.ralrotix.mall.R;
import com.ralrotix.mall.bean.LabelBean;
import com.ralrotix.mall.data.MallLocalDataSource;
import com.ralrotix.mall.databinding.NewAutoSearchActivityLayoutBinding;
import com.ralrotix.mall.search.SearchActivity;
import com.ralrotix.mall.search.SearchViewModel;
import com.ralrotix.mall.search.adapter.SearchBindingAdapters;
import com.ralrotix.mall.state.MallDialogState;
import com.ralrotix.statistics.EventIconst;

@Route(path = "/mall/newAutoSearchPage")
public class NewAutoSearchDialogActivity extends AppCompatActivity implements View.OnClickListener {

    private NewAutoSearchActivityLayoutBinding binding;
    @Autowired
    public boolean hasRedPacket;

    @Autowired
    public String apiId;

    @Autowired
    public String environment;

    /**
     * Red-packet amount text; when it is empty, both red-packet blocks are hidden.
     */
    @Autowired
    public String redPacket;

    @Autowired
    public String redPacketText;

    /**
     * Coupon as a JSON string, parsed into couponBean by parseParams.
     */
    @Autowired
    public String coupon;

    @Autowired
    public String shopLogo;

    @Autowired
    public String shopName;

    @Autowired
    public String shopDesc;

    @Autowired
    public String koiFishDesc;

    @Autowired
    public String productImg;

    /**
     * Presale data as JSON; when present, it switches the price area to the presale layout.
     */
    @Autowired
    public String presaleInfo;

    @Autowired
    public boolean hasPost;

    @Autowired
    public String action;

    @Autowired
    public String sales;

    @Autowired
    public String title;

    @Autowired
    public String key;

    @Autowired
    public String couponStart;
    //带券领取
    @Autowired
    public boolean hasCoupon;

    @Autowired
    public int taoBaoType;

    @Autowired
    public String couponValue;

    @Autowired
    public String couponEnd;

    @Autowired
    public int couponTotal;

    @Autowired
    public int couponRemain;

    @Autowired
    public String couponInfo;

    @Autowired
    public String couponUrl;

    @Autowired
    public String finalPrice;

    @Autowired
    public String platform;

    @Autowired
    public String price;

    /**
     * Null when coupon is empty, which hides both coupon blocks in initViews.
     */
    private Coupon couponBean;

    private String url;
    private PreSaleInfoBean preSaleBean;//预售的实体对象

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ARouter.getInstance().inject(this);
        binding = DataBindingUtil.setContentView(this, R.layout.new_auto_search_activity_layout);
        AppUtils.saveJumpType("second_jump");
        initViews();
        StatisticsManager.getInstance().logEventDouble("view", "0", "search_pop", -1.0, key,"0");
        ProductItemUtils.trackGoodsView(EventIconst.EventId.searchPopIds[0],"search_accurate_pop",null,0,1,key,"goodsId",action,null);
    }

    private void initViews() {
        // Must run first, because the visibility choices below read couponBean and preSaleBean.
        parseParams();
        binding.ivSeekMore.setOnClickListener(this);
        binding.ivSeeDetail.setOnClickListener(this);
        binding.ivClose.setOnClickListener(this);
        binding.tvSeeMoreOne.setOnClickListener(this);
        binding.rlInfoTop.setOnClickListener(this);
        com.socks.a.a_2.c(title);
        // Exactly one of the two price blocks is visible. The normal block shows without presale
        // data. The presale block, with deposit, info, final price and shop logo, shows when
        // presaleInfo parsed.
        if(preSaleBean==null){
            binding.llNormalPrice.setVisibility(View.VISIBLE);
            binding.llPresale.setVisibility(View.GONE);
        }else{
            binding.llNormalPrice.setVisibility(View.GONE);
            binding.llPresale.setVisibility(View.VISIBLE);
            binding.tvPresaleDeposit.setText(preSaleBean.getDeposit());
            binding.tvPresaleInfo.setText(preSaleBean.getInfo());
            binding.tvPresaleFinalPrice.setText(finalPrice);
            ViewBindingAdapters.loadUrl(binding.ivPresaleShopLogo, shopLogo);
        }
        // Set in both cases, even when the normal price block is hidden.
        binding.tvPrice.setText(price);
        binding.tvSales.setText(sales);
        ProductBindingAdapters.bindPrice(binding.tvFinalPrice,finalPrice);
        // The coupon value fills both the label and the block, e.g. value "10" puts "10" in each.
        // A null or empty value hides both.
        if(couponBean!=null&&!TextUtils.isEmpty(couponBean.getValue())){
            binding.llCouponLabel.setVisibility(View.VISIBLE);
            binding.llCoupon.setVisibility(View.VISIBLE);
            binding.tvCoupon.setText(couponBean.getValue());
            binding.tvCouponValue.setText(couponBean.getValue());
        }else{
            binding.llCoupon.setVisibility(View.GONE);
            binding.llCouponLabel.setVisibility(View.GONE);
        }
        if(redPacket!=null&&!TextUtils.isEmpty(redPacket)){
            binding.llRedPacket.setVisibility(View.VISIBLE);
            binding.llRedPacketLabel.setVisibility(View.VISIBLE);
            binding.tvRedPacket.setText(redPacket);
            binding.tvRedPacketValue.setText(redPacket);
        }else{
            binding.llRedPacketLabel.setVisibility(View.GONE);
            binding.llRedPacket.setVisibility(View.GONE);
        }
        ViewBindingAdapters.loadUrl(binding.ivShopLogo, shopLogo);
        binding.tvShopName.setText(shopName);
        // Empty descriptions leave the text the layout already holds.
        if(!TextUtils.isEmpty(koiFishDesc)){
            binding.tvKoiFishDesc.setText(koiFishDesc);
        }
        if(!TextUtils.isEmpty(shopDesc)){
            binding.tvShopDesc.setText(shopDesc);
        }
        ViewBindingAdapters.loadUrl(binding.ivProductImg, productImg);
        if(hasPost){
            SearchBindingAdapters.bindImageSpan(binding.tvTitle,title);
        }else{
            binding.tvTitle.setText(title);
        }
        // Besides finishing, the event resets both shared flags so other code sees the pop-up as
        // gone.
        EventBus2.getInstance().with("finishDialog").observe(this, new Observer<Object>() {
            @Override
            public void onChanged(@Nullable Object o) {
                MallDialogState.searchDialogShowing = false;
                IPreferencesConsts.mGlobalDialogShow = false;
                finish();
            }
        });

        // The precise style is on only when the app config, its switch object and
        // isPrecise_search_style() are all present and true; a missing config or switch counts as
        // off. When off, tvSeeMoreOne is shown instead, and it opens the same route as the detail
        // button.
        boolean isOpen = AppConfigInfo.getIntance().getConfig()!=null&&AppConfigInfo.getIntance().getConfig().getConfig_switch()!=null?AppConfigInfo.getIntance().getConfig().getConfig_switch().isPrecise_search_style():false;
        if(isOpen){
            binding.layoutPreciseStyle.setVisibility(View.VISIBLE);
            binding.tvSeeMoreOne.setVisibility(View.GONE);
        }else{
            binding.layoutPreciseStyle.setVisibility(View.GONE);
            binding.tvSeeMoreOne.setVisibility(View.VISIBLE);
        }
    }

    private void parseParams() {
        // Empty coupon or presale strings skip parsing and leave those fields null.
        if(!TextUtils.isEmpty(coupon)){
            couponBean = GsonUtil.fromJson(coupon, Coupon.class);
        }
        if(!TextUtils.isEmpty(presaleInfo)){
            preSaleBean = GsonUtil.fromJson(presaleInfo, PreSaleInfoBean.class);
        }
        // Recomputed from the parsed coupon on every start, replacing the injected value: true
        // only when info is non-null and value is non-empty.
        hasCoupon = couponBean!=null&&couponBean.getInfo()!=null&&couponBean.getValue()!=null&&!TextUtils.isEmpty(couponBean.getValue());
        // Parsed after the coupon work, so an unusable action returns early without touching
        // couponBean, preSaleBean or hasCoupon.
        ProductAction productAction = GsonUtil.fromJson(action, ProductAction.class);
        if(productAction==null||productAction.getLaunchParams()==null||productAction.getLaunchParams().getData()==null)return;
        url = productAction.getLaunchParams().getData().getUrl();
    }

    /**
     * Adds word to search history: it updates the SearchViewModel and SearchActivity flags, then
     * saves a "loading_keyword_data" task holding a LabelBean with the word and the current time.
     */
    private void saveSearchKeyword(String word) {
        SearchViewModel.hasSavedHistory = true;
        if (SearchActivity.isClickDelete) {
            //点击过清空按钮
            SearchActivity.isFristExpand = false;
        }
        Task task = new Task();
        task.setLoadingType("loading_keyword_data");
        LabelBean labelBean = new LabelBean();
        labelBean.setAccessToken("12233");
        labelBean.setName(word);
        labelBean.setTime(System.currentTimeMillis());
        task.setObject(labelBean);
        MallLocalDataSource mallLocalDataSource = new MallLocalDataSource();
        mallLocalDataSource.saveData(task);
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.iv_seek_more) {
                // The action is tagged with "search_pop" and the first source type, and apiId and
                // environment travel along with key.
                ARouterUtils.launchSearchResult(ProductItemUtils.addSourceTypeToAction("search_pop",EventIconst.Constant.sourceTypes[0],action),key ,apiId ,environment,6,3);
                saveSearchKeyword(key);
                StatisticsManager.getInstance().logEventDouble("click", "to_searchmore", "search_pop", -1.0, key,"0");
                // The clipboard is cleared on both navigation paths but not on close.
                ClipboardUtil.clearClipboardText(getApplicationContext());
                ProductItemUtils.reportEvent("click", EventIconst.EventId.searchPopIds[2], "search_accurate_pop", "to_searchmore", 0, 1, key, "goodsId", null, ProductItemUtils.addSourceTypeToAction(null,EventIconst.Constant.sourceTypes[0],action), null,key,null);
                finish();
        } else if (id == R.id.iv_see_detail || id == R.id.tv_see_more_one || id == R.id.rl_info_top) {
                String origin = ProductItemUtils.addSourceTypeToAction("search_pop",EventIconst.Constant.sourceTypes[0],action);
                ClipboardUtil.clearClipboardText(getApplicationContext());
                ARouterUtils.newIMainService().openMainPage(this,origin);
                StatisticsManager.getInstance().logEventDouble("click", "to_detail", "search_pop", -1.0, key,"0");
                ProductItemUtils.reportProductClick(EventIconst.EventId.searchPopIds[1], "search_accurate_pop", "list_goods",0,1, "search_result", "goodsId",  ProductItemUtils.addSourceTypeToAction(null,EventIconst.Constant.sourceTypes[0],action), null,null);
                finish();
        } else if (id == R.id.iv_close) {
                // With no pending red packet, the global-dialog flag is cleared before the
                // red-packet service is asked for a new dialog. With one pending, the service
                // shows it and the flag is left for onDestroy to clear.
                if(!MallDialogState.redPacketPending){
                    IPreferencesConsts.mGlobalDialogShow = false;
                    ARouter.getInstance().navigation(IRedPacketService.class).showRedPacketDialog(null);
                }else{
                    ARouter.getInstance().navigation(IRedPacketService.class).showPendingRedPacket();
                }
                // Unlike the other branches, this report passes the action without a source type.
                ProductItemUtils.reportEvent("click", EventIconst.EventId.searchPopIds[4], "search_accurate_pop", "to_close",0, 2, key, "goodsId",null,action,null,key,null);
                finish();
        }
        // Runs after finish() on every branch, since finish does not end the method.
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @Override
    protected void onDestroy() {
        // Resets both flags however the activity ends, including a system finish.
        super.onDestroy();
        MallDialogState.searchDialogShowing = false;
        IPreferencesConsts.mGlobalDialogShow = false;
    }
}
