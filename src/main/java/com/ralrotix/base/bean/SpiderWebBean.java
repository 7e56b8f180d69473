/*
 * Holds a page URL, a script in js and a type, all Strings that stay null until set; nothing here
 * loads the page or runs the script.
 */
package com.ralrotix.base.bean;

/**
 * A page the app reads for the server.
 */
public class SpiderWebBean {
    private String url;
    private String js;
    private String type;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getJs() {
        return js;
    }

    public void setJs(String js) {
        this.js = js;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
