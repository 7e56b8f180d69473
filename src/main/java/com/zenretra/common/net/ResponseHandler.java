package com.zenretra.common.net;

public abstract class ResponseHandler {
    /** Turns an HTTP answer into the message the listener gets. */
    public abstract ResponseMessage handle(int what, int status, String body);
}
