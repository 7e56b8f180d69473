/*
 * Carries the product head row's data in public fields read by head_product_title_item_layout, and
 * computes the saving kept in yueSheng from the two price strings; OneBuyTitleItem and
 * TbActTitleItem extend it.
 */
package com.ralrotix.mall.detail.bean.recycle;

import com.ralrotix.base.base.adapter.MultiTypeAsyncAdapter;
import com.ralrotix.mall.BR;
import com.ralrotix.mall.R;
import com.ralrotix.base.bean.PreSaleInfoBean;
import com.ralrotix.mall.bean.VideoBean;
import com.ralrotix.mall.detail.OnClickListener;

import java.math.BigDecimal;
import java.util.List;

public class HeadProductTitleItem implements MultiTypeAsyncAdapter.IItem {
    public List<String> imgUrl;
    public VideoBean videoBean;
    public String title;
    public String finalPrice;
    public String beforePrice;
    public String sales;
    public String source;
    public OnClickListener onClickListener;
    public String redPacketValue;
    public boolean isMember;
    public int pageState;
    public int rebateType;
    public boolean showRedPacket;
    public boolean postage;
    public boolean hasCoupon;
    public long couponStart;
    public long couponEnd;
    public String couponUrl;
    public String couponValue;
    public String couponTimeShow;
    public PreSaleInfoBean preSaleInfoBean;
    public String shopLogo;
    public String shopDesc;
    public String koiFishDesc;
    public boolean isSelfSale;
    public int isNewMemberStyle;
    public boolean isCircleBg;
    public int middleMember;
    public int middleQuan;
    public String yueSheng;

    public String getYueSheng() {
        return yueSheng;
    }

    /**
     * Must run after beforePrice and finalPrice are set, since getYueSheng only returns the stored
     * result. Prices 59.90 and 39.90 give 20.00, printed as 20. An equal or higher final price
     * gives null, and a null or unparsable price throws inside the try, which also leaves null.
     */
    public void setYueSheng() {
        try {
            BigDecimal saved = new BigDecimal(beforePrice).subtract(new BigDecimal(finalPrice));
            yueSheng = saved.signum() > 0 ? saved.stripTrailingZeros().toPlainString() : null;
        } catch (RuntimeException e) {
            yueSheng = null;
        }
    }

    @Override
    public int getVariableId() {
        return BR.item;
    }

    @Override
    public int getType() {
        return R.layout.head_product_title_item_layout;
    }
}
