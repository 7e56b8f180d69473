/*
 * Outcome of a mall operation: plain success, or failure with a code and message.
 */
package com.ralrotix.base.callback;

public interface MallCallback {
    void onSuccess();

    void onFailure(int code, String msg);
}
