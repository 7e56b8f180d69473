/*
 * Plain holder for the shop login answer: a token and one cookie split into key and value, all
 * null until set.
 */
package com.ralrotix.base.bean;

/**
 * The Youzan shop login answer.
 */
public class YzLoginBean {
    private String access_token;
    /**
     * The cookie pair is stored as two fields, and nothing here joins them into one cookie string.
     */
    private String cookie_key;
    private String cookie_value;

    public String getAccess_token() {
        return access_token;
    }

    public void setAccess_token(String access_token) {
        this.access_token = access_token;
    }

    public String getCookie_key() {
        return cookie_key;
    }

    public void setCookie_key(String cookie_key) {
        this.cookie_key = cookie_key;
    }

    public String getCookie_value() {
        return cookie_value;
    }

    public void setCookie_value(String cookie_value) {
        this.cookie_value = cookie_value;
    }
}
