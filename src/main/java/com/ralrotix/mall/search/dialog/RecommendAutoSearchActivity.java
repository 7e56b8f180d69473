/*
 * A pop-up activity opened by route, with its data injected into mResultJson. onCreate parses that
 * into a PreSearchBean, fills the main product block and two recommendation cards, and wires the
 * clicks. A tap on any wired view opens the matching product's action when there is one, then
 * finishes. MallDialogState.searchDialogShowing is raised in onCreate; onDestroy lowers it and the
 * global dialog flag.
 */
package com.ralrotix.mall.search.dialog;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.bumptech.glide.Glide;
import com.ralrotix.base.consts.IPreferencesConsts;
import com.ralrotix.base.utils.ARouterUtils;
import com.ralrotix.base.utils.GsonUtil;
import com.ralrotix.mall.R;
import com.ralrotix.mall.bean.PreSearchBean;
import com.ralrotix.mall.bean.SearchResultBean;
import com.ralrotix.mall.databinding.ActivityRecommendAutoSearchBinding;
import com.ralrotix.mall.state.MallDialogState;

/**
 * The precise-search pop-up with recommendations (PreSearchBean JSON in mResultJson): the copied
 * product, the cheapest similar one and the one with the biggest rebate; each opens its detail.
 */
@Route(path = "/mall/recommendAutoSearchPage")
public class RecommendAutoSearchActivity extends AppCompatActivity implements View.OnClickListener {
    /**
     * Filled from the route extras by ARouter's inject call, which onCreate makes before reading
     * it.
     */
    @Autowired
    public String mResultJson;

    private ActivityRecommendAutoSearchBinding binding;
    /**
     * onClick reads this without a null check; that holds because a null parse finishes before any
     * click listener is set.
     */
    private PreSearchBean bean;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ARouter.getInstance().inject(this);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_recommend_auto_search);
        binding.setActivity(this);
        // Raised before the parse check, so even a failed parse marks the pop-up as showing until
        // onDestroy clears it.
        MallDialogState.searchDialogShowing = true;
        bean = GsonUtil.fromJson(mResultJson, PreSearchBean.class);
        // Unparseable or empty JSON closes the page at once, and onDestroy still resets both
        // flags.
        if (bean == null) {
            finish();
            return;
        }
        SearchResultBean.ProductsBean product = bean.getProduct();
        if (product != null) {
            binding.tvProductTitle.setText(product.getProductTitle());
            binding.tvPrice.setText(product.getProductPrice());
            binding.tvBeforePrice.setText(product.getProductBeforePrice());
            binding.tvShopName.setText(product.getShopName());
            binding.tvSales.setText(product.getProductSales());
            binding.tvRedValueText.setText(product.getRedPacket());
            // The red-packet row hides when the text is null or empty.
            binding.llRedPacket.setVisibility(TextUtils.isEmpty(product.getRedPacket()) ? View.GONE : View.VISIBLE);
            // The coupon row shows whenever a ticket object exists, whatever its value.
            binding.rlCoupon.setVisibility(product.getProductTicket() == null ? View.GONE : View.VISIBLE);
            if (product.getProductTicket() != null) {
                binding.tvTicket.setText(product.getProductTicket().getValue());
            }
            load(binding.ivImg, product.getProductImg());
        }
        // Each recommendation fills its own card, or hides that card when it is absent.
        show(bean.getRecommend_min_price(), binding.recomAutoMinCt, binding.recomAutoMinTitle, binding.tvMinPrice, binding.recomAutoMinPic);
        show(bean.getRecommend_max_commission(), binding.recomAutoCt, binding.recommendAutoTitle, binding.tvRecommendPrice, binding.recommendAutoPic);
        // The recommendation header hides only when both recommendations are missing. If either
        // one is present, it stays.
        binding.ltRecomTitle.setVisibility(bean.getRecommend_min_price() == null && bean.getRecommend_max_commission() == null ? View.GONE : View.VISIBLE);
        binding.ivClose.setOnClickListener(this);
        binding.recomAutoGoto.setOnClickListener(this);
        binding.rlInfoTop.setOnClickListener(this);
        binding.recomAutoMinCt.setOnClickListener(this);
        binding.recomAutoCt.setOnClickListener(this);
    }

    /**
     * Shared filler for both recommendation cards. A null product hides the card and leaves the
     * title, price and picture views as they were.
     */
    private void show(SearchResultBean.ProductsBean product, View card, android.widget.TextView title, android.widget.TextView price, ImageView pic) {
        if (product == null) {
            card.setVisibility(View.GONE);
            return;
        }
        title.setText(product.getProductTitle());
        price.setText(product.getProductPrice());
        load(pic, product.getProductImg());
    }

    /**
     * Null or empty URLs are skipped, so the view keeps whatever it already showed.
     */
    private void load(ImageView view, String url) {
        if (!TextUtils.isEmpty(url)) {
            Glide.with(this).load(url).into(view);
        }
    }

    @Override
    public void onClick(View v) {
        SearchResultBean.ProductsBean target = null;
        // Both the go button and the top info block open the searched product itself.
        if (v == binding.recomAutoGoto || v == binding.rlInfoTop) {
            target = bean.getProduct();
        } else if (v == binding.recomAutoMinCt) {
            target = bean.getRecommend_min_price();
        } else if (v == binding.recomAutoCt) {
            target = bean.getRecommend_max_commission();
        }
        // The close button, or a card whose product is null, opens nothing.
        if (target != null) {
            ARouterUtils.newIMainService().openMainPage(this, target.getAction());
        }
        // Every handled click closes the pop-up, whether or not a page was opened.
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        MallDialogState.searchDialogShowing = false;
        IPreferencesConsts.mGlobalDialogShow = false;
    }
}
