/*
 * Has no setters or constructor, so deserialisation fills it and callers only read it; a false
 * success carries errCode and errMsg.
 */
package com.ralrotix.base.net;

/**
 * The server's answer {success, errCode, errMsg, data}.
 */
public class CustomResponse<T> {
    private boolean success;
    private int errCode;
    private String errMsg;
    private T data;

    public boolean isSuccess() {
        return success;
    }

    public int getErrCode() {
        return errCode;
    }

    public String getErrMsg() {
        return errMsg;
    }

    public T getData() {
        return data;
    }
}
