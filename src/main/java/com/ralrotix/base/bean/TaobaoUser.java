package com.ralrotix.base.bean;

/**
 * A Taobao account from the mall sign-in, and the phone code for binding a new user.
 */
public class TaobaoUser {
    public String code;
    public String phoneNumber;
    public String avatarUrl;
    public String nick;
    public String userid;
    public String openId;
    public String openSid;
    public String topAccessToken;
    public String topAuthCode;
    public String topExpireTime;
}
