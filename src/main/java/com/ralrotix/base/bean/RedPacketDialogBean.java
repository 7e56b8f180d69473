/*
 * Plain holder for the red-packet dialog's settings. Gson, which NetRequest uses to read data,
 * maps JSON keys to fields by name, so renaming one of these snake_case fields stops it being
 * filled from such an answer. Nothing here decides whether the dialog is shown; callers read
 * display_redpacket and the lists.
 */
package com.ralrotix.base.bean;

/**
 * The red-packet dialog: whether to show it, its balance, entries, action and ad positions.
 */
public class RedPacketDialogBean {
    /**
     * False until set, so a missing key reads as not displayed.
     */
    private boolean display_redpacket;
    /**
     * Text, not a number; callers get the value exactly as it was stored.
     */
    private String redpacket_balance;
    /**
     * Null until set, so a caller must check for null as well as for an empty list before
     * iterating.
     */
    private java.util.List<RedpacketInfoListBean> redpacket_info_list;
    private String action;
    private java.util.List<String> ad_positions;
    /**
     * Kept apart from ad_positions; the two lists are set and read independently.
     */
    private java.util.List<String> front_ad_positions;

    public boolean isDisplay_redpacket() {
        return display_redpacket;
    }

    public void setDisplay_redpacket(boolean display_redpacket) {
        this.display_redpacket = display_redpacket;
    }

    public String getRedpacket_balance() {
        return redpacket_balance;
    }

    public void setRedpacket_balance(String redpacket_balance) {
        this.redpacket_balance = redpacket_balance;
    }

    public java.util.List<RedpacketInfoListBean> getRedpacket_info_list() {
        return redpacket_info_list;
    }

    public void setRedpacket_info_list(java.util.List<RedpacketInfoListBean> redpacket_info_list) {
        this.redpacket_info_list = redpacket_info_list;
    }

    public String getAction() {
        return action;
    }

    public void setAction(String action) {
        this.action = action;
    }

    public java.util.List<String> getAd_positions() {
        return ad_positions;
    }

    public void setAd_positions(java.util.List<String> ad_positions) {
        this.ad_positions = ad_positions;
    }

    public java.util.List<String> getFront_ad_positions() {
        return front_ad_positions;
    }

    public void setFront_ad_positions(java.util.List<String> front_ad_positions) {
        this.front_ad_positions = front_ad_positions;
    }

    /**
     * One entry of the list. Its balance is text, like the dialog's own balance, with title and
     * desc beside it.
     */
    public static class RedpacketInfoListBean {
        private String title;
        private String balance;
        private String desc;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getBalance() {
            return balance;
        }

        public void setBalance(String balance) {
            this.balance = balance;
        }

        public String getDesc() {
            return desc;
        }

        public void setDesc(String desc) {
            this.desc = desc;
        }
    }
}
