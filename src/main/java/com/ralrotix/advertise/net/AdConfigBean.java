/*
 * Holds one ad slot's configuration as received in ad_config_list arrays, plus fields the app
 * fills in while the ad runs. AdDisplayHelper picks a loader from adPlatform.
 * AdConfigHelper.fillTaskInfo copies advertId and sdhUpperLevelPage from a task's JSON onto it.
 * AdverComResLoad logs each event with sdhUpperLevelPage, adPlatform, adCodeId and adId, writing
 * the event's number into adMothedType.
 */
package com.ralrotix.advertise.net;

public class AdConfigBean {
    /**
     * Ad type 1 is treated as a splash by AdverComResLoad.onAdClose, which then calls onDismiss
     * instead of onClose.
     */
    private int adType;
    /**
     * Key matched by AdDisplayHelper.newLoader; null or an unlisted value gives no loader and an
     * onFail callback.
     */
    private String adPlatform;
    /**
     * Sent as the code id of every statistics record for this config.
     */
    private String adCodeId;
    private int adViewWidth;
    private int adViewHeight;
    private int adViewPxWidth;
    private int adViewPxHeight;
    private int taskId;
    private String advertId;
    /**
     * Page the ad was started from; sent as the first argument of each statistics record, and
     * fillTaskInfo may replace it from a task's JSON.
     */
    private String sdhUpperLevelPage;
    private String spaceId;
    private String adId;
    /**
     * Overwritten with the number of each event AdverComResLoad logs, so after a load it holds the
     * latest event; a splash close leaves 16 here.
     */
    private int adMothedType;
    private String requestId;
    private String secondAdCode;
    private int adKind;

    public int getAdType() {
        return adType;
    }

    public void setAdType(int adType) {
        this.adType = adType;
    }

    public String getAdPlatform() {
        return adPlatform;
    }

    public void setAdPlatform(String adPlatform) {
        this.adPlatform = adPlatform;
    }

    public String getAdCodeId() {
        return adCodeId;
    }

    public void setAdCodeId(String adCodeId) {
        this.adCodeId = adCodeId;
    }

    public int getAdViewWidth() {
        return adViewWidth;
    }

    public void setAdViewWidth(int adViewWidth) {
        this.adViewWidth = adViewWidth;
    }

    public int getAdViewHeight() {
        return adViewHeight;
    }

    public void setAdViewHeight(int adViewHeight) {
        this.adViewHeight = adViewHeight;
    }

    public int getAdViewPxWidth() {
        return adViewPxWidth;
    }

    public void setAdViewPxWidth(int adViewPxWidth) {
        this.adViewPxWidth = adViewPxWidth;
    }

    public int getAdViewPxHeight() {
        return adViewPxHeight;
    }

    public void setAdViewPxHeight(int adViewPxHeight) {
        this.adViewPxHeight = adViewPxHeight;
    }

    public int getTaskId() {
        return taskId;
    }

    public void setTaskId(int taskId) {
        this.taskId = taskId;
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

    public String getSpaceId() {
        return spaceId;
    }

    public void setSpaceId(String spaceId) {
        this.spaceId = spaceId;
    }

    public String getAdId() {
        return adId;
    }

    public void setAdId(String adId) {
        this.adId = adId;
    }

    public int getAdMothedType() {
        return adMothedType;
    }

    public void setAdMothedType(int adMothedType) {
        this.adMothedType = adMothedType;
    }

    public String getRequestId() {
        return requestId;
    }

    public void setRequestId(String requestId) {
        this.requestId = requestId;
    }

    public String getSecondAdCode() {
        return secondAdCode;
    }

    public void setSecondAdCode(String secondAdCode) {
        this.secondAdCode = secondAdCode;
    }

    public int getAdKind() {
        return adKind;
    }

    public void setAdKind(int adKind) {
        this.adKind = adKind;
    }
}
