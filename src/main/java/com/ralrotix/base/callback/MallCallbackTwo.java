package com.ralrotix.base.callback;

public interface MallCallbackTwo {
    void onSuccess(String outerCode);

    void onFailure(int errCode, String errMsg);

    void onLoadingSuccess(Object data);
}
