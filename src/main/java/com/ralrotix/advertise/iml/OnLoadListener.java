/*
 * Callbacks for ad loading and display events: a failure arrives as a message string, and every
 * other event as an untyped Object.
 */
package com.ralrotix.advertise.iml;

public interface OnLoadListener {

    void onSuccess(Object response);

    void onFail(String errorMsg);

    void onClick(Object adInfo);

    void onShow(Object adInfo);

    void onLoading(Object response);

    void onClose(Object adInfo);

    void onDismiss(Object adInfo);

    void onExpose(Object adInfo);

    void onReward(Object adInfo);
}
