package com.ralrotix.savemoney.main.bean;

import com.ralrotix.advertise.net.AdConfigBean;
import com.ralrotix.base.bean.SdhBaseBean;

import java.util.List;

/** main_activity_get_start_adver: third-party ad configs and the own start-page images. */
public class AdScreenBean {
    private List<AdConfigBean> ad_config_list;
    private List<SdhBaseBean> export_response_list;

    public List<AdConfigBean> getAd_config_list() {
        return ad_config_list;
    }

    public List<SdhBaseBean> getExport_response_list() {
        return export_response_list;
    }
}
