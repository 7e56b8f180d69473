/*
 * Holds one saved search keyword with a token string and a long time; MallLocalDataSource stores a
 * list of these as JSON.
 */
package com.ralrotix.mall.bean;

public class LabelBean {
    private String accessToken;
    /**
     * MallLocalDataSource treats name as the entry's identity when replacing or deleting.
     */
    private String name;
    private long time;

    public String getAccessToken() {
        return accessToken;
    }

    public void setAccessToken(String accessToken) {
        this.accessToken = accessToken;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }
}
