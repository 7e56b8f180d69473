/*
 * Holds data for a header pager: a list of image strings plus one VideoBean, each stored and
 * returned as the same reference without copying.
 */
package com.ralrotix.mall.bean;

import java.util.List;

public class HeadViewPagerBean {
    private List<String> imgData;
    private VideoBean videoBean;

    public List<String> getImgData() {
        return imgData;
    }

    public void setImgData(List<String> imgData) {
        this.imgData = imgData;
    }

    public VideoBean getVideoBean() {
        return videoBean;
    }

    public void setVideoBean(VideoBean videoBean) {
        this.videoBean = videoBean;
    }
}
