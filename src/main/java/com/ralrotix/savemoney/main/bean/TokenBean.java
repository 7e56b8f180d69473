package com.ralrotix.savemoney.main.bean;

/** The server's answer to the WeChat greet call. */
public class TokenBean {
    private String unionid;

    public String getUnionid() {
        return unionid;
    }
}
