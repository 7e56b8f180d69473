/*
 * Plain task data: an id, extra text, a value and description as strings, the task's ad configs,
 * and the page info its ads are logged with.
 */
package com.ralrotix.advertise.net;

import java.util.List;

public class TaskBean {
    private int taskId;
    private String taskExtra;
    private String jinDouValue;
    private String desc;
    /**
     * Elements are AdConfigBean, the type the ad loaders and AdConfigHelper.nextAdConfig work
     * with.
     */
    private List<AdConfigBean> adConfigList;
    /**
     * advertId and sdhUpperLevelPage match the keys AdConfigHelper.fillTaskInfo copies from a
     * task's JSON onto an AdConfigBean.
     */
    private String advertId;
    private String sdhUpperLevelPage;

    public int getTaskId() {
        return taskId;
    }

    public void setTaskId(int taskId) {
        this.taskId = taskId;
    }

    public String getTaskExtra() {
        return taskExtra;
    }

    public void setTaskExtra(String taskExtra) {
        this.taskExtra = taskExtra;
    }

    public String getJinDouValue() {
        return jinDouValue;
    }

    public void setJinDouValue(String jinDouValue) {
        this.jinDouValue = jinDouValue;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public List<AdConfigBean> getAdConfigList() {
        return adConfigList;
    }

    public void setAdConfigList(List<AdConfigBean> adConfigList) {
        this.adConfigList = adConfigList;
    }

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
}
