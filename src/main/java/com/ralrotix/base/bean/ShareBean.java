/*
 * Plain holder for one share request, filled through setters. All eight fields are Strings and
 * stay null until set, and nothing here checks that they fit together.
 */
package com.ralrotix.base.bean;

/**
 * A share request from a web page.
 */
public class ShareBean {
    /**
     * platform and shareStyle are free text rather than enums, so any value fits here.
     */
    private String platform;
    private String shareStyle;
    private String title;
    private String content;
    private String url;
    /**
     * Kept separate from url; both are stored without any check.
     */
    private String imgUrl;
    /**
     * path and userName are further Strings with no default, so they are null unless a caller sets
     * them.
     */
    private String path;
    private String userName;

    public String getPlatform() {
        return platform;
    }

    public void setPlatform(String platform) {
        this.platform = platform;
    }

    public String getShareStyle() {
        return shareStyle;
    }

    public void setShareStyle(String shareStyle) {
        this.shareStyle = shareStyle;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }
}
