/*
 * Wraps JPush setup and registration-id lookup: initJPush turns on SDK debug logging before init
 * when in debug mode, and getRegistrationId returns null until the user has agreed to the policy,
 * so callers must handle null.
 */
package com.ralrotix.push;

import android.app.Application;

import cn.jpush.android.api.JPushInterface;

import com.ralrotix.base.utils.AppUtils;
import com.ralrotix.base.utils.ContextUtil;
import com.ralrotix.base.utils.TestUtil;

public class JPushHelper {

    /**
     * Channel label passed to StatisticsLogger when a notification is opened.
     */
    public static final String PUSH_CHANNEL = "jiguang";

    public static void initJPush(Application application) {
        if (TestUtil.isDebugMode()) {
            JPushInterface.setDebugMode(true);
        }
        JPushInterface.init(application);
    }

    public static String getRegistrationId() {
        if (AppUtils.getIsAgreenPolicy() == false) {
            return null;
        }
        return JPushInterface.getRegistrationID(ContextUtil.get().getContext());
    }
}
