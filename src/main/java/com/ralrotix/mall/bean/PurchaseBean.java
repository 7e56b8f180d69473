/*
 * Groups an int status, recommended OtherGoodsItem entries, participator strings, a banner image
 * url and a message.
 */
package com.ralrotix.mall.bean;

import com.ralrotix.mall.detail.bean.OtherGoodsItem;
import java.util.List;

public class PurchaseBean {
    /**
     * status reads 0 until set, so an unset bean cannot be told apart from a status of 0.
     */
    private int status;
    private List<OtherGoodsItem> recommend;
    /**
     * Lists are stored as given; a null list stays null, so callers must check before iterating.
     */
    private List<String> participators;
    private String banner_tip_img_url;
    private String message;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public List<OtherGoodsItem> getRecommend() {
        return recommend;
    }

    public void setRecommend(List<OtherGoodsItem> recommend) {
        this.recommend = recommend;
    }

    public List<String> getParticipators() {
        return participators;
    }

    public void setParticipators(List<String> participators) {
        this.participators = participators;
    }

    public String getBanner_tip_img_url() {
        return banner_tip_img_url;
    }

    public void setBanner_tip_img_url(String banner_tip_img_url) {
        this.banner_tip_img_url = banner_tip_img_url;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
