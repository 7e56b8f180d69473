package com.ralrotix.base.bean;

/**
 * A money text with its yuan sign style.
 */
public class MoneyYuanBean {
    private String title;
    private int relativeTextSize;
    private String yuanColor;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getRelativeTextSize() {
        return relativeTextSize;
    }

    public void setRelativeTextSize(int relativeTextSize) {
        this.relativeTextSize = relativeTextSize;
    }

    public String getYuanColor() {
        return yuanColor;
    }

    public void setYuanColor(String yuanColor) {
        this.yuanColor = yuanColor;
    }
}
