package com.ralrotix.savemoney.router;

import android.app.Activity;
import android.net.Uri;
import android.text.TextUtils;

import com.alibaba.android.arouter.launcher.ARouter;
import com.ralrotix.mall.alibc.AlibcTradeHelper;
import com.ralrotix.base.utils.ARouterUtils;
import com.ralrotix.base.utils.HostSchemeHelper;
import com.ralrotix.base.utils.NativeJumpUtil;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Runs a server action ({launch, secondLaunch, must_login, launchParams}): a main tab, a login
 * gate, or the page its launch path names (the action JSON goes along as "action"). A plain
 * http(s) address opens the common web page. Without an activity (the boolean form) pages start
 * from the application.
 */
public class ActionRouter {
    private final Activity activity;

    public ActionRouter(Activity activity) {
        this.activity = activity;
    }

    public ActionRouter(boolean fromApplication) {
        this.activity = null;
    }

    public void handleAction(String actionJson) {
        if (TextUtils.isEmpty(actionJson)) {
            return;
        }
        if (actionJson.startsWith("http")) {
            NativeJumpUtil.jumpCommweb(actionJson);
            return;
        }
        JSONObject action;
        try {
            action = new JSONObject(actionJson);
        } catch (JSONException e) {
            return;
        }
        String launch = action.optString("launch");
        if (TextUtils.isEmpty(launch)) {
            return;
        }
        if (action.optBoolean("must_login") && !ARouterUtils.newAccountService().isLogin()) {
            ARouter.getInstance().build("/account/TaoBaoLoginActivity").navigation(activity);
            return;
        }
        if ("launch_main_tab".equals(launch) || launch.contains("go_to_tab")) {
            ARouter.getInstance().build("/main/MainActivity").withString("tabName", action.optString("secondLaunch")).navigation(activity);
        } else if (launch.contains("/alibaichuan/shoppingCart")) {
            AlibcTradeHelper.openCart(activity, actionJson);
        } else {
            ARouter.getInstance().build(Uri.parse(HostSchemeHelper.handle(launch))).withString("action", actionJson).navigation(activity);
        }
    }

    public void route(String actionJson) {
        handleAction(actionJson);
    }

    public void launch(String actionJson) {
        handleAction(actionJson);
    }
}
