/*
 * Holds ten values for a suite code as plain getters and setters, with no logic or validation. All
 * fields are strings except suiteCodeType, an int that reads as 0 when never set, and each string
 * field stays null until set. Even flRate and itemId are kept as text, so any arithmetic or lookup
 * on them must parse the text and cope with null. Its platform is a String, unlike the int
 * platform fields on the product classes.
 */
package com.ralrotix.bussiness.bean;

/** A Taobao suite code: what opens a Taobao page by code. */
public class TbSuiteCodeBean {
    private String couponActivityId;
    private String pageType;
    private String flRate;
    private String platform;
    private int suiteCodeType;
    private String itemId;
    private String url;
    private String pid;
    private String unionId;
    private String suiteCode;

    public String getCouponActivityId() {
        return couponActivityId;
    }

    public void setCouponActivityId(String couponActivityId) {
        this.couponActivityId = couponActivityId;
    }

    public String getPageType() {
        return pageType;
    }

    public void setPageType(String pageType) {
        this.pageType = pageType;
    }

    public String getFlRate() {
        return flRate;
    }

    public void setFlRate(String flRate) {
        this.flRate = flRate;
    }

    public String getPlatform() {
        return platform;
    }

    public void setPlatform(String platform) {
        this.platform = platform;
    }

    public int getSuiteCodeType() {
        return suiteCodeType;
    }

    public void setSuiteCodeType(int suiteCodeType) {
        this.suiteCodeType = suiteCodeType;
    }

    public String getItemId() {
        return itemId;
    }

    public void setItemId(String itemId) {
        this.itemId = itemId;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getPid() {
        return pid;
    }

    public void setPid(String pid) {
        this.pid = pid;
    }

    public String getUnionId() {
        return unionId;
    }

    public void setUnionId(String unionId) {
        this.unionId = unionId;
    }

    public String getSuiteCode() {
        return suiteCode;
    }

    public void setSuiteCode(String suiteCode) {
        this.suiteCode = suiteCode;
    }
}
