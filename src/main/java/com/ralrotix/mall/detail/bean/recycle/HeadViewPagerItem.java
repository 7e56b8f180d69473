/*
 * Holds the head banner row in public fields that the caller sets and head_viewpager_item_layout
 * reads. It repeats many HeadProductTitleItem fields without extending that class, so a field
 * added to one does not reach the other.
 */
package com.ralrotix.mall.detail.bean.recycle;

import com.ralrotix.base.base.adapter.MultiTypeAsyncAdapter;
import com.ralrotix.mall.BR;
import com.ralrotix.mall.R;
import com.ralrotix.mall.bean.VideoBean;
import com.ralrotix.mall.detail.OnClickListener;
import com.ralrotix.mall.widget.BannerLayout;

import java.util.List;

public class HeadViewPagerItem implements MultiTypeAsyncAdapter.IItem {
    public List<String> imgUrl;
    public VideoBean videoBean;
    public String title;
    public String finalPrice;
    public String beforePrice;
    public String sales;
    public String source;
    public OnClickListener onClickListener;
    public BannerLayout.OnBoundScrollListener onBoundScrollListener;
    public boolean postage;
    public boolean hasCoupon;
    public long couponStart;
    public long couponEnd;
    public String couponUrl;
    public String couponValue;
    public String couponTimeShow;

    @Override
    public int getVariableId() {
        return BR.item;
    }

    @Override
    public int getType() {
        return R.layout.head_viewpager_item_layout;
    }
}
