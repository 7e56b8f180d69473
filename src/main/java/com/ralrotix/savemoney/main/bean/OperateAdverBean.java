package com.ralrotix.savemoney.main.bean;

import com.ralrotix.advertise.net.AdConfigBean;
import com.ralrotix.base.bean.SdhBaseBean;

import java.util.List;

/** One tab pop-up: style 2 shows OperateAdverDialog with its ad configs, others GuildDialog. */
public class OperateAdverBean extends SdhBaseBean {
    private int style_type;
    private List<AdConfigBean> ad_configs;

    public int getStyle_type() {
        return style_type;
    }

    public List<AdConfigBean> getAd_configs() {
        return ad_configs;
    }
}
