/*
 * A plain holder of two int selectors and one string, all mutable. The ints default to 0 and the
 * string to null, innerType has no values defined here, and nothing in this class parses showInfo.
 */
package com.ralrotix.base.bean;

/**
 * A dialog to show: dialogType picks it, showInfo is its JSON.
 */
public class DialogInfo {
    private int dialogType;
    private int innerType;
    private String showInfo;

    public int getDialogType() {
        return dialogType;
    }

    public void setDialogType(int dialogType) {
        this.dialogType = dialogType;
    }

    public int getInnerType() {
        return innerType;
    }

    public void setInnerType(int innerType) {
        this.innerType = innerType;
    }

    public String getShowInfo() {
        return showInfo;
    }

    public void setShowInfo(String showInfo) {
        this.showInfo = showInfo;
    }
}
