package com.ralrotix.base.net;

/**
 * The event log's answer {code, message, data}; code 0 is success.
 */
public class CustomNewResponse<T> {
    private int code;
    private String message;
    private T data;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public T getData() {
        return data;
    }
}
