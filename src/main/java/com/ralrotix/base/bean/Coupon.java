/*
 * Holds a product coupon: whether one exists, its text and value, the counts remaining and in
 * total, a start and an end time, a display time text and a URL.
 */
package com.ralrotix.base.bean;

/**
 * A product coupon.
 */
public class Coupon {
    /**
     * The fields are public and also have accessors. hasCoupon has a getter but no setter, so it
     * is set directly. time_show is reached through getTimeShow and setTimeShow, whose names
     * differ from the field.
     */
    public boolean hasCoupon;
    public String info;
    public String value;
    public int remain;
    /**
     * start and end are longs with no unit fixed here, and both are 0 when missing.
     */
    public long start;
    public long end;
    public String time_show;
    public String url;
    public int total;

    public boolean isHasCoupon() {
        return hasCoupon;
    }

    public String getInfo() {
        return info;
    }

    public void setInfo(String info) {
        this.info = info;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public int getRemain() {
        return remain;
    }

    public void setRemain(int remain) {
        this.remain = remain;
    }

    public long getStart() {
        return start;
    }

    public void setStart(long start) {
        this.start = start;
    }

    public long getEnd() {
        return end;
    }

    public void setEnd(long end) {
        this.end = end;
    }

    public String getTimeShow() {
        return time_show;
    }

    public void setTimeShow(String timeShow) {
        this.time_show = timeShow;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }
}
