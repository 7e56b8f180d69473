/*
 * Holds two lists of SdhBaseBean, ads and share_make_money_ads, with plain accessors; nothing is
 * copied, so callers share the very lists they set or get.
 */
package com.ralrotix.mall.detail.bean;

import com.ralrotix.base.bean.SdhBaseBean;
import java.util.List;

public class DetailBannerBean {
    private List<SdhBaseBean> ads;
    private List<SdhBaseBean> share_make_money_ads;

    public List<SdhBaseBean> getAds() {
        return ads;
    }

    public void setAds(List<SdhBaseBean> ads) {
        this.ads = ads;
    }

    public List<SdhBaseBean> getShare_make_money_ads() {
        return share_make_money_ads;
    }

    public void setShare_make_money_ads(List<SdhBaseBean> share_make_money_ads) {
        this.share_make_money_ads = share_make_money_ads;
    }
}
