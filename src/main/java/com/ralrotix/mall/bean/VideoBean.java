/*
 * Holds a video url and a thumbnail url as plain strings, each with a getter and a setter.
 */
package com.ralrotix.mall.bean;

public class VideoBean {
    private String url;
    private String videoThumbnailURL;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getVideoThumbnailURL() {
        return videoThumbnailURL;
    }

    public void setVideoThumbnailURL(String videoThumbnailURL) {
        this.videoThumbnailURL = videoThumbnailURL;
    }
}
