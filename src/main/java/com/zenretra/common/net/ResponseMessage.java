package com.zenretra.common.net;

/** One answer of the ad server: its code, the request's message number, its data or error. */
public class ResponseMessage {
    public int code;
    public int what;
    public Object data;
    public Error error;

    public static class Error {
        public String message;

        public Error(String message) {
            this.message = message;
        }
    }

    /** onResponseError is BannerView's name for onError. */
    public interface ResponseListener {
        void onResponse(Object result);

        default void onError(Object result) {
            onResponseError(result);
        }

        default void onResponseError(Object result) {
        }
    }
}
