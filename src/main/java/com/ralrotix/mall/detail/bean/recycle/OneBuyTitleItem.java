/*
 * Extends the product head row with one-buy times and counts, keeping its layout and binding
 * variable.
 */
package com.ralrotix.mall.detail.bean.recycle;

public class OneBuyTitleItem extends HeadProductTitleItem {
    public long oneBuyEndTime;
    public long oneBuyStartTime;
    public int buyType;
    public int status;
    public int daySale;
    public int inventory;
    public long currentTime;
}
