/*
 * Holds the sign-in response requested from adver/netSignTask: the sign title and description,
 * amount and checked_in_days, the ad configs to play, the page info for those ads, and a nested
 * task the user can join. The snake_case names are the keys read from the response, since no field
 * here carries a SerializedName.
 */
package com.ralrotix.advertise.net;

import java.util.List;

public class CheckBean {
    private String advertId;
    private String sdhUpperLevelPage;
    /**
     * Each element is an AdConfigBean, so sign-in ads go through the same loaders and statistics
     * as other ads.
     */
    private List<AdConfigBean> ad_config_list;
    private String signTitle;
    private String signDescribe;
    private int amount;
    private int checked_in_days;
    /**
     * Null when the response has no can_join_task_info object; callers read it after a null check.
     */
    private CanJoinTaskInfoBean can_join_task_info;

    public String getAdvertId() {
        return advertId;
    }

    public void setAdvertId(String advertId) {
        this.advertId = advertId;
    }

    public String getSdhUpperLevelPage() {
        return sdhUpperLevelPage;
    }

    public void setSdhUpperLevelPage(String sdhUpperLevelPage) {
        this.sdhUpperLevelPage = sdhUpperLevelPage;
    }

    public List<AdConfigBean> getAd_config_list() {
        return ad_config_list;
    }

    public void setAd_config_list(List<AdConfigBean> ad_config_list) {
        this.ad_config_list = ad_config_list;
    }

    public String getSignTitle() {
        return signTitle;
    }

    public void setSignTitle(String signTitle) {
        this.signTitle = signTitle;
    }

    public String getSignDescribe() {
        return signDescribe;
    }

    public void setSignDescribe(String signDescribe) {
        this.signDescribe = signDescribe;
    }

    public int getAmount() {
        return amount;
    }

    public void setAmount(int amount) {
        this.amount = amount;
    }

    public int getChecked_in_days() {
        return checked_in_days;
    }

    public void setChecked_in_days(int checked_in_days) {
        this.checked_in_days = checked_in_days;
    }

    public CanJoinTaskInfoBean getCan_join_task_info() {
        return can_join_task_info;
    }

    public void setCan_join_task_info(CanJoinTaskInfoBean can_join_task_info) {
        this.can_join_task_info = can_join_task_info;
    }

    /**
     * Has getters only, so its fields are set by deserialization and are read-only to the app.
     */
    public static class CanJoinTaskInfoBean {
        private String title;
        private int single_reward_amount;
        private String action;

        public String getTitle() {
            return title;
        }

        public int getSingle_reward_amount() {
            return single_reward_amount;
        }

        public String getAction() {
            return action;
        }
    }
}
