package com.ralrotix.base.bean;

/**
 * A user_info answer: the user and the authorisation URL.
 */
public class UserInfoBean {
    private UserInfo userInfo;
    private String autoUrl;

    public UserInfo getUserInfo() {
        return userInfo;
    }

    public void setUserInfo(UserInfo userInfo) {
        this.userInfo = userInfo;
    }

    public String getAutoUrl() {
        return autoUrl;
    }

    public void setAutoUrl(String autoUrl) {
        this.autoUrl = autoUrl;
    }
}
