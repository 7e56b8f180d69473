/*
 * Maps any Throwable from a request to an ApiException. The checks run in a fixed order: an
 * ApiException passes through unchanged, then parse errors, then connection, host and timeout
 * errors, then other HTTP or IO errors. Anything left becomes UNKNOWN and carries its own message.
 */
package com.ralrotix.base.net.exception;

import com.google.gson.JsonParseException;

import org.json.JSONException;

import java.io.IOException;
import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

/**
 * Turns a transport or parse error into an ApiException with a code of its own.
 */
public class CustomException {
    public static final int UNKNOWN = 1000;
    public static final int PARSE_ERROR = 1001;
    public static final int NETWORK_ERROR = 1002;
    public static final int HTTP_ERROR = 1003;

    public static ApiException handleException(Throwable e) {
        if (e instanceof ApiException) {
            return (ApiException) e;
        }
        if (e instanceof JsonParseException || e instanceof JSONException) {
            return new ApiException(PARSE_ERROR, "解析错误");
        }
        // These three types are all IOExceptions, so they must be tested before the IOException
        // branch below or they would be reported as HTTP_ERROR.
        if (e instanceof ConnectException || e instanceof UnknownHostException || e instanceof SocketTimeoutException) {
            return new ApiException(NETWORK_ERROR, "网络连接异常");
        }
        if (e instanceof retrofit2.HttpException || e instanceof IOException) {
            return new ApiException(HTTP_ERROR, "网络错误");
        }
        return new ApiException(UNKNOWN, e.getMessage() == null ? "未知错误" : e.getMessage());
    }
}
