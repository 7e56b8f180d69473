/*
 * A plain holder of three strings (log type, URL and source), each null until set; no method here
 * checks or combines them.
 */
package com.ralrotix.base.bean;

/**
 * An app-evoke report for the server.
 */
public class EvokeJumpBean {
    private String logType;
    private String url;
    private String source;

    public String getLogType() {
        return logType;
    }

    public void setLogType(String logType) {
        this.logType = logType;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getSource() {
        return source;
    }

    public void setSource(String source) {
        this.source = source;
    }
}
