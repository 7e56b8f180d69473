/*
 * Shows a product pop-up for a search keyword and lets the user open the product, search for more
 * results, or close it. ARouter injects the launch fields in onCreate. parseParams then reads the
 * action JSON for a coupon and a URL, and initViews fills the layout from both. onClick hands the
 * product or keyword to another screen, logs an analytics event and finishes. A "finishDialog"
 * event on EventBus2 also closes the pop-up.
 */
package com.ralrotix.mall.search.dialog;

import android.os.Bundle;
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
import com.ralrotix.base.bus.EventBus2;
import com.ralrotix.base.data.Task;
import com.ralrotix.base.statistics.StatisticsManager;
import com.ralrotix.base.utils.ARouterUtils;
import com.ralrotix.base.utils.GsonUtil;
import com.ralrotix.base.widge.ViewBindingAdapters;
import com.ralrotix.bussiness.bean.ProductAction;
import com.ralrotix.bussiness.bean.ProductItem;
import com.ralrotix.bussiness.ProductItemUtils;
import com.ralrotix.mall.R;
import com.ralrotix.mall.bean.LabelBean;
import com.ralrotix.mall.data.MallLocalDataSource;
import com.ralrotix.mall.databinding.AutoSearchDialogLayoutBinding;
import com.ralrotix.mall.search.SearchActivity;
import com.ralrotix.mall.search.SearchViewModel;
import com.ralrotix.mall.search.adapter.SearchBindingAdapters;

@Deprecated
@Route(path = "/mall/autoSearchPage")
public class AutoSearchDialogActivity extends AppCompatActivity implements View.OnClickListener {

    private AutoSearchDialogLayoutBinding binding;

    @Autowired
    public String productImg;

    @Autowired
    public String finalPrice;

    @Autowired
    public String platform;

    @Autowired
    public String price;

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

    /**
     * Coupon taken from the action's launch data. It stays null when the action can't be parsed or
     * has no launch data, and then the coupon text and the copied coupon fields are skipped.
     */
    private Coupon couponBean;

    private String url;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection must come before initViews, because parseParams and the view setup read the
        // @Autowired fields.
        ARouter.getInstance().inject(this);
        binding = DataBindingUtil.setContentView(this, R.layout.auto_search_dialog_layout);
        initViews();
        StatisticsManager.getInstance().logEventDouble("view", null, "search_pop", -1.0, null, null);
    }

    private void initViews() {
        parseParams();
        binding.ivSeekMore.setOnClickListener(this);
        binding.ivSeeDetail.setOnClickListener(this);
        binding.ivClose.setOnClickListener(this);
        com.socks.a.a_2.c(title);
        binding.tvPrice.setText("￥"+price);
        binding.tvSales.setText(sales);
        binding.tvPlatform.setText(platform);
        binding.tvFinalPrice.setText(finalPrice);
        // The coupon label is shown whenever hasCoupon is true. Its text is set only when a coupon
        // value exists, e.g. value "5" gives "5元券"; otherwise the layout's own text remains.
        if(hasCoupon){
            binding.tvCoupon.setVisibility(View.VISIBLE);
            if(couponBean!=null&&couponBean.getValue()!=null){
                binding.tvCoupon.setText(couponBean.getValue()+"元券");
            }
        }else{
            binding.tvCoupon.setVisibility(View.GONE);
        }
        ViewBindingAdapters.loadUrl(binding.ivProductImg, productImg);
        if(hasPost){
            SearchBindingAdapters.bindImageSpan(binding.tvTitle,title);
        }else{
            binding.tvTitle.setText(title);
        }
        // Observed with this activity as lifecycle owner, so another screen can close the pop-up
        // by posting to "finishDialog".
        EventBus2.getInstance().with("finishDialog").observe(this, new Observer<Object>() {
            @Override
            public void onChanged(@Nullable Object o) {
                finish();
            }
        });
    }

    private void parseParams() {
            ProductAction productAction = GsonUtil.fromJson(action, ProductAction.class);
            // Each level of the parsed action is null-checked. If any level is missing, the method
            // returns early, leaving couponBean and url null and the injected hasCoupon untouched.
            if(productAction==null||productAction.getLaunchParams()==null||productAction.getLaunchParams().getData()==null)return;
            couponBean = productAction.getLaunchParams().getData().getCoupon();
            url = productAction.getLaunchParams().getData().getUrl();
            // Replaces the injected hasCoupon: it is true only when the parsed coupon has non-null
            // info, whatever its value.
            hasCoupon = couponBean!=null&&couponBean.getInfo()!=null?true:false;
    }

    /**
     * Adds word to search history. It sets SearchViewModel.hasSavedHistory and resets
     * SearchActivity.isFristExpand when isClickDelete is set. It then passes a
     * "loading_keyword_data" task holding a LabelBean with the word and the current time to a new
     * MallLocalDataSource.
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
                ARouterUtils.launchSearchResult(ProductItemUtils.addActionSource("search_pop",action),key ,null ,null,6,3);
                saveSearchKeyword(key);
                StatisticsManager.getInstance().logEventDouble("click", "to_searchmore", "search_pop", -1.0, key,null);
                finish();
        } else if (id == R.id.iv_see_detail) {
                // Rebuilds a ProductItem from the injected fields so the detail screen gets the
                // title, image and sales shown here. finalPrice becomes the product price and
                // price the before price.
                ProductItem productItem = new ProductItem();
                productItem.setProductImg(productImg);
                productItem.setProductFrom(platform);
                productItem.setProductSales(sales);
                productItem.setProductTitle(title);
                productItem.setShowPostLabel(hasPost);
                productItem.setAction(action);
                Coupon stackCoupon = new Coupon();
                // With a parsed coupon, every field is copied and its value also becomes the
                // product ticket. Without one, only the action's URL is carried and the ticket
                // stays unset.
                if(couponBean!=null){
                    stackCoupon.setEnd(couponBean.getEnd());
                    stackCoupon.setInfo(couponBean.getInfo());
                    stackCoupon.setUrl(couponBean.getUrl());
                    stackCoupon.setTotal(couponBean.getTotal());
                    stackCoupon.setRemain(couponBean.getRemain());
                    stackCoupon.setStart(couponBean.getStart());
                    stackCoupon.setValue(couponBean.getValue());
                    productItem.setProductTicket(couponBean.getValue());
                }else{
                    stackCoupon.setUrl(url);
                }
                productItem.setCoupon(stackCoupon);
                productItem.setProductPrice(finalPrice);
                productItem.setProductBeforePrice(price);
                ProductItemUtils.openProduct(this, productItem, 7, -1, key,null);
                StatisticsManager.getInstance().logEventDouble("click", "to_detail", "search_pop", -1.0, key,null);
                finish();
        } else if (id == R.id.iv_close) {
                finish();
        }
        // finish() does not end the method, so this tracking call runs on every branch, even after
        // the activity has been asked to finish.
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }
}
