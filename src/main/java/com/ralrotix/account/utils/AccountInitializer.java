package com.ralrotix.account.utils;

import android.app.Application;

import cn.jiguang.verifysdk.api.JVerificationInterface;

/** Starts the account module's SDKs once the user has agreed to the policy. */
public class AccountInitializer {

    public static void init(Application application) {
        JVerificationInterface.init(application);
    }
}
