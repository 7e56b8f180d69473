package com.ralrotix.account.utils;

import com.ralrotix.base.data.LoadDataCallback;
import com.ralrotix.base.utils.ARouterUtils;
import com.ralrotix.base.utils.ContextUtil;

/** Starts JiGuang one-click login; where it cannot run, the phone-code login page opens instead. */
public class JgLoginUtils {

    public static void startLogin() {
        new PhoneLoginHelper().startPhoneLogin(new LoadDataCallback() {
            @Override
            public void onLoadingSuccess(Object data) {
            }

            @Override
            public void onLoadingFailed(String msg) {
                ARouterUtils.launchBlackLogin(null, false, ContextUtil.get().getContext());
            }
        });
    }
}
