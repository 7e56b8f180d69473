package com.ralrotix.base.callback;

/**
 * The end of a mall purchase: the outer order code, or the error.
 */
public interface MallCallbackTwo {
    void onSuccess(String outerCode);

    void onFailure(int errCode, String errMsg);
}
