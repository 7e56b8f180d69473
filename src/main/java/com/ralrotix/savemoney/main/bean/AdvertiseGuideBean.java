package com.ralrotix.savemoney.main.bean;

import java.util.List;

/** main_activity_get_home_adver_guide: the tab pop-ups of one tab. */
public class AdvertiseGuideBean {
    private int display_pop_ups;
    private List<OperateAdverBean> pop_ups_info_list;
    private transient String tabAdId;

    public int getDisplay_pop_ups() {
        return display_pop_ups;
    }

    public List<OperateAdverBean> getPop_ups_info_list() {
        return pop_ups_info_list;
    }

    public String getTabAdId() {
        return tabAdId;
    }

    public void setTabAdId(String tabAdId) {
        this.tabAdId = tabAdId;
    }
}
