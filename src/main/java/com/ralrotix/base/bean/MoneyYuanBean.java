/*
 * Holds a money text, a relative text size and the yuan sign's color as a string, filled through
 * either constructor or through the setters.
 */
package com.ralrotix.base.bean;

/**
 * A money text with its yuan sign style.
 */
public class MoneyYuanBean {
    private String title;
    private int relativeTextSize;
    private String yuanColor;

    /**
     * Leaves title and yuanColor null and relativeTextSize 0. The three-argument constructor sets
     * all three fields and checks none of them.
     */
    public MoneyYuanBean() {
    }

    public MoneyYuanBean(String title, int relativeTextSize, String yuanColor) {
        this.title = title;
        this.relativeTextSize = relativeTextSize;
        this.yuanColor = yuanColor;
    }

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
