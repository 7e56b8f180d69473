/*
 * Holds the reward response of adver/netSubmitTask: the amount and its description, further ad
 * configs, and the next task's action.
 */
package com.ralrotix.advertise.net;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class RewardBean {
    /**
     * The JSON key reward_amount lands in rewardValue and desc in rewardDesc; the fields can be
     * renamed freely, but the annotations must keep the keys.
     */
    @SerializedName("reward_amount")
    private String rewardValue;
    @SerializedName("desc")
    private String rewardDesc;
    private List<AdConfigBean> ad_config_list;
    private NextTaskInfoBean next_task_info;

    public String getRewardValue() {
        return rewardValue;
    }

    public void setRewardValue(String rewardValue) {
        this.rewardValue = rewardValue;
    }

    public String getRewardDesc() {
        return rewardDesc;
    }

    public void setRewardDesc(String rewardDesc) {
        this.rewardDesc = rewardDesc;
    }

    public List<AdConfigBean> getAd_config_list() {
        return ad_config_list;
    }

    public void setAd_config_list(List<AdConfigBean> ad_config_list) {
        this.ad_config_list = ad_config_list;
    }

    public NextTaskInfoBean getNext_task_info() {
        return next_task_info;
    }

    public void setNext_task_info(NextTaskInfoBean next_task_info) {
        this.next_task_info = next_task_info;
    }

    /**
     * Getter only, like CheckBean's nested bean; action is filled from the response.
     */
    public static class NextTaskInfoBean {
        private String action;

        public String getAction() {
            return action;
        }
    }
}
