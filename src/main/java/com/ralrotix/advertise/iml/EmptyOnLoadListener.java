/*
 * No-op OnLoadListener where every callback has an empty body, so a subclass overrides only the
 * events it needs, as the dialogs and feed layout here do for success, failure and dismiss.
 */
package com.ralrotix.advertise.iml;

/**
 * @desc:空实现
 */
public class EmptyOnLoadListener implements OnLoadListener {

    @Override
    public void onSuccess(Object response) {

    }

    @Override
    public void onClick(Object adInfo) {

    }

    @Override
    public void onShow(Object adInfo) {

    }

    @Override
    public void onLoading(Object response) {

    }

    @Override
    public void onFail(String errorMsg) {

    }

    @Override
    public void onClose(Object adInfo) {

    }

    @Override
    public void onDismiss(Object adInfo) {

    }

    @Override
    public void onExpose(Object adInfo) {

    }

    @Override
    public void onReward(Object adInfo) {

    }
}
