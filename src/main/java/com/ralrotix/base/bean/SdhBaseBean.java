/*
 * Plain holder for one server-configured slot, filled through setters; the action is kept as raw
 * JSON text and is not parsed here. No member enforces the display limits; they are values for the
 * code that shows the slot.
 */
package com.ralrotix.base.bean;

/**
 * A server-configured slot (ad, banner, floor): its image, title, action and display limits (-1 = none).
 */
public class SdhBaseBean {
    /**
     * The id is text here, unlike SdhBaseItem, whose id is an int.
     */
    private String id;
    private String title;
    private String content;
    private String imgurl;
    private String action_json_str;
    /**
     * Zero until set, and nothing in this class sorts by it.
     */
    private int orderNum;
    private String remark;
    /**
     * Both limits start at 0, not -1, so a bean whose limits were never set reads as a limit of 0
     * rather than as no limit.
     */
    private int display_limit_time;
    private long display_limit_time_duration;
    /**
     * The field is spelled listPositon, and its getter and setter use the same spelling, so a JSON
     * key mapped by name needs that spelling too.
     */
    private int listPositon;
    private boolean must_login;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getImgurl() {
        return imgurl;
    }

    public void setImgurl(String imgurl) {
        this.imgurl = imgurl;
    }

    public String getAction_json_str() {
        return action_json_str;
    }

    public void setAction_json_str(String action_json_str) {
        this.action_json_str = action_json_str;
    }

    public int getOrderNum() {
        return orderNum;
    }

    public void setOrderNum(int orderNum) {
        this.orderNum = orderNum;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public int getDisplay_limit_time() {
        return display_limit_time;
    }

    public void setDisplay_limit_time(int display_limit_time) {
        this.display_limit_time = display_limit_time;
    }

    public long getDisplay_limit_time_duration() {
        return display_limit_time_duration;
    }

    public void setDisplay_limit_time_duration(long display_limit_time_duration) {
        this.display_limit_time_duration = display_limit_time_duration;
    }

    public int getListPositon() {
        return listPositon;
    }

    public void setListPositon(int listPositon) {
        this.listPositon = listPositon;
    }

    public boolean isMust_login() {
        return must_login;
    }

    public void setMust_login(boolean must_login) {
        this.must_login = must_login;
    }
}
