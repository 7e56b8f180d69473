/*
 * Looks up module providers and opens pages by ARouter path strings, so modules reach one another
 * without referring to each other's classes. Provider getters cast whatever navigation returns to
 * the expected interface. Page launchers pass their inputs as extras under fixed keys, and the
 * target pages must read them under the same keys.
 */
package com.ralrotix.base.utils;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import com.alibaba.android.arouter.launcher.ARouter;
import com.ralrotix.base.bean.Action;
import com.ralrotix.base.provider.IAccountService;
import com.ralrotix.base.provider.IAdverService;
import com.ralrotix.base.provider.IMainService;
import com.ralrotix.base.provider.IMallService;

/**
 * The modules' providers and pages by their ARouter paths.
 */
public class ARouterUtils {
    /**
     * Each getter performs a fresh ARouter lookup. The path must match the one the provider is
     * registered under, or the cast target will not fit.
     */
    public static IAccountService newAccountService() {
        return (IAccountService) ARouter.getInstance().build("/account/provider/AccountServiceImp").navigation();
    }

    public static IMallService newIMallService() {
        return (IMallService) ARouter.getInstance().build("/mall/provider/MallService").navigation();
    }

    public static IMainService newIMainService() {
        return (IMainService) ARouter.getInstance().build("/main/provider/MainService").navigation();
    }

    public static IAdverService newAdverService() {
        return (IAdverService) ARouter.getInstance().build("/advertise/provider/AdvertiseTaskService").navigation();
    }

    public static void toastNoFun() {
        ToastUtils.showSysToast("该功能暂未开放");
    }

    /** The number-entry login; phone pre-fills it, isSkipEnabled shows its skip button. */
    public static void launchBlackLogin(String phone, boolean isSkipEnabled, Context context) {
        ARouter.getInstance().build("/account/BlackLoginActivity")
                .withString("phone", phone)
                .withBoolean("isSkipEnabled", isSkipEnabled)
                .navigation(context);
    }

    /**
     * Defaults isSkipEnabled to false, so the skip button stays hidden.
     */
    public static void launchBlackLogin(String phone, Context context) {
        launchBlackLogin(phone, false, context);
    }

    /** Opens an action JSON's launch route, handing the whole action on as "action". */
    public static void launchAction(String actionJson) {
        // When parsing yields null, or the action has no launch value, nothing opens.
        Action action = GsonUtil.fromJson(actionJson, Action.class);
        if (action == null || TextUtils.isEmpty(action.getLaunch())) {
            return;
        }
        // The launch string is passed through HostSchemeHelper.handle before it is parsed as a
        // Uri. The raw JSON text, not the parsed Action, is forwarded as the action extra.
        ARouter.getInstance().build(Uri.parse(HostSchemeHelper.handle(action.getLaunch())))
                .withString("action", actionJson)
                .navigation();
    }

    public static void launchSearch(String actionJson) {
        ARouter.getInstance().build("/search/SearchActivity").withString("action", actionJson).navigation();
    }

    /**
     * Both key and apiId go out as strings, while source and searchWay go out as int extras. The
     * target page must read each with the matching type.
     */
    public static void launchSearchResult(String actionJson, String key, String apiId, String environment, int source, int searchWay) {
        ARouter.getInstance().build("/mall/SearchResultPage")
                .withString("action", actionJson)
                .withString("key", key)
                .withString("apiId", apiId)
                .withString("environment", environment)
                .withInt("source", source)
                .withInt("searchWay", searchWay)
                .navigation();
    }
}
