/*
 * Runs a one-tap phone-number login through the JVerification SDK. startPhoneLogin first checks
 * that the user agreed to the policy and that the SDK is usable here. It then installs the page
 * styling from buildAuthUiConfig, whose bottom line uses getCarrierName, and calls loginAuth. A
 * success code sends the returned content to LoginRemoteDataSource, saves the login and closes the
 * auth page, and other codes close the page and report failure. The loggedOut field is written by
 * the server callback and read by the failure branch, so the two paths share it.
 */
package com.ralrotix.account.utils;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.jiguang.verifysdk.api.AuthPageEventListener;
import cn.jiguang.verifysdk.api.JVerificationInterface;
import cn.jiguang.verifysdk.api.JVerifyUIClickCallback;
import cn.jiguang.verifysdk.api.JVerifyUIConfig;
import cn.jiguang.verifysdk.api.LoginSettings;
import cn.jiguang.verifysdk.api.VerifyListener;

import com.ralrotix.account.AccountManager;
import com.ralrotix.account.R;
import com.ralrotix.account.data.LoginRemoteDataSource;
import com.ralrotix.base.bean.Action;
import com.ralrotix.base.bean.LoginResult;
import com.ralrotix.base.data.LoadDataCallback;
import com.ralrotix.base.data.Task;
import com.ralrotix.base.statistics.StatisticsLogger;
import com.ralrotix.base.utils.ARouterUtils;
import com.ralrotix.base.utils.AppUtils;
import com.ralrotix.base.utils.ContextUtil;
import com.ralrotix.base.utils.GsonUtil;
import com.ralrotix.base.utils.ThreadUtils;
import com.ralrotix.base.utils.ToastUtils;
import com.ralrotix.base.utils.ViewUtil;
import com.ralrotix.statistics.EventIconst;
import com.ralrotix.statistics.EventLogger;

/**
 * 一键登录工具类，手机号
 */

public class PhoneLoginHelper {
    /**
     * Set true only when the server reply marks the account as logged out, and set false on a
     * normal success; the non-success branch reads it to decide whether to close the auth page.
     */
    public boolean loggedOut = false;//是否封禁

    /**
     * The callback does not report the login outcome: onLoadingSuccess(null) fires when the auth
     * page opens, and onLoadingFailed("") fires when the SDK is unusable or returns a code other
     * than 6000; a completed login never calls it.
     */
    public void startPhoneLogin(final LoadDataCallback callback) {
        // 判断是否勾选"同意条款"  隐私政策 用户协议
        if (!AppUtils.getIsAgreenPolicy()) {
            // Without policy agreement this returns before any SDK call, and the callback is never
            // invoked, so callers get no failure signal.
            return;
        }
        // The context comes from ContextUtil, not from the caller; later SDK calls and the route
        // to the main page use this context.
        final Context context = ContextUtil.get().getContext();

        /**
         * 判断当前环境是否支持一键登录
         */
        boolean result = JVerificationInterface.checkVerifyEnable(context);
        if (!result) {
            // 不支持一键登录，回调失败
            if (callback != null) {
                // Failures here always carry an empty message, so callers cannot tell
                // "unsupported" from a rejected auth.
                callback.onLoadingFailed("");
            }
            return;
        }
        /**
         * 自定义UI
         */
        JVerifyUIConfig uiConfig = buildAuthUiConfig();
        // The UI config must be installed before loginAuth so that the page built by that call
        // uses it.
        JVerificationInterface.setCustomUIWithConfig(uiConfig);

        /**
         * 是否自处理授权结果
         */
        LoginSettings settings = new LoginSettings();
        // With auto-finish off, the auth page stays open after a result, so every path below must
        // call dismissLoginAuthActivity itself.
        settings.setAutoFinish(false);
        /**
         * 最长耗时
         */
        settings.setTimeout(15 * 1000);
        // Only commands 1 to 6 and 8 are handled; any other cmd value is ignored.
        settings.setAuthPageEventListener(new AuthPageEventListener() {
            //如果授权页面被弹出，在回调中进行处理
            @Override
            public void onEvent(int cmd, String msg) {
                if (cmd == 1) {
                    //点击授权页返回按钮
                    StatisticsLogger.logClick("login_phone_nember", "to_return", "", "", "", new String[0]);
                }
                if (cmd == 2) {
                    if (callback != null) {
                        // This is the "page opened" signal (cmd 2), which lets the caller stop its
                        // own loading state once the SDK page is visible.
                        callback.onLoadingSuccess(null);
                    }
                    StatisticsLogger.logView("login_phone_nember", null, "", "", "", new String[0]);
                    com.socks.a.a_2.b("极光登录的页面打开回调" + cmd + msg);
                    EventLogger.logView(EventIconst.EventId.PHONE_LOGIN_EVENT_IDS[0], "login_phone_nember", null);
                }
                if (cmd == 6) {
                    StatisticsLogger.logClick("login_phone_nember", "to_check", "", "", "", new String[0]);
                }
                if (cmd == 8) {
                    StatisticsLogger.logClick("login_phone_nember", "to_next", "", "", "", new String[0]);
                }

                // The three agreement-link commands share one event ID, and only the label
                // differs: cmd 3 logs the carrier agreement name, cmd 4 the user agreement, and
                // cmd 5 keeps the default privacy-policy name.
                if (cmd == 3 || cmd == 4 || cmd == 5) {
                    // 点击协议链接的事件，记录点击的是哪一个条款
                    String name = "隐私政策";
                    if (cmd == 3) {
                        name = "联通协议";
                    } else if (cmd == 4) {
                        name = "用户协议";
                    }
                    EventLogger.logClick(EventIconst.EventId.PHONE_LOGIN_EVENT_IDS[3], "login_phone_nember", "to_look", null, null, name);
                }
            }
        });

        // The listener may run off the main thread, which is why every toast and page dismissal
        // below is posted with runInUIThread.
        JVerificationInterface.loginAuth(context, settings, new VerifyListener() {
            @Override
            public void onResult(final int code, final String content, final String operator) {
                // code = 6000 认证成功
                if (code == 6000) {
                    //点击登录按钮
                    EventLogger.logClick(EventIconst.EventId.PHONE_LOGIN_EVENT_IDS[1], "login_phone_nember", "to_login");
                    // The login request is keyed by loading type "phone_number_login" with number
                    // type 3, and the SDK's content string is passed as the username.
                    Task task = new Task();
                    task.setLoadingType("phone_number_login");
                    task.setNumType(3);
                    task.setUsername(content);
                    new LoginRemoteDataSource().beginTask(task, new LoadDataCallback() {
                        @Override
                        public void onLoadingSuccess(Object data) {
                            // The cast assumes the data source always returns a LoginResult for
                            // this task type.
                            final LoginResult result = (LoginResult) data;
                            //判断是否是被封号的，是的话直接返回。
                            if (AccountTextUtils.checkLoggedOut(result.getLogged_out())) {
                                // For a logged-out account the login info is not saved and the
                                // auth page is left open; only the flag records the case.
                                loggedOut = true;
                                return;
                            }

                            loggedOut = false;
                            // Login info is saved before the UI-thread work is posted, so the
                            // token is stored by the time the page closes.
                            ARouterUtils.newAccountService().saveLoginInfo(result.getAccess_token(),
                                    result.getSecond_auth_url(), result.getUser_info(), true);

                            //回到主线程提示并关闭授权页
                            ThreadUtils.runInUIThread(new Runnable() {
                                @Override
                                public void run() {
                                    ToastUtils.showSysToast("登录成功");

                                    // The auth page is closed here because auto-finish is off.
                                    JVerificationInterface.dismissLoginAuthActivity();
                                    Action action = result.getForward_action();
                                    // When the server sends a forward action, the main page opens
                                    // with that action serialized to JSON and the keep-old-logic
                                    // flag is cleared; with no action the flag is set so the old
                                    // post-login flow runs.
                                    if (action != null) {
                                        ARouterUtils.newIMainService().openMainPage(context, GsonUtil.toJson(action));
                                        //执行action后就不需要执行老逻辑了
                                        AppUtils.saveKeepOldLogic(false);
                                    } else {
                                        AppUtils.saveKeepOldLogic(true);  //需要执行老逻辑
                                    }

                                    AppUtils.notiGenderDialog(); //登录成功后，提示用户填写性别进行提示
                                }
                            });
                        }

                        @Override
                        public void onLoadingFailed(final String errMsg) {
                            ThreadUtils.runInUIThread(new Runnable() {
                                @Override
                                public void run() {
                                    // An empty server message falls back to a generic failure
                                    // toast.
                                    ToastUtils.showSingleToast(context, TextUtils.isEmpty(errMsg) ? "登陆失败！" : errMsg);
                                }
                            });
                        }
                    });
                } else {
                    // Every code other than 6000 ends here, including user cancellation and
                    // timeout as reported by the SDK.
                    ThreadUtils.runInUIThread(new Runnable() {
                        @Override
                        public void run() {
                            // If a session already exists and the account is not flagged logged
                            // out, the method returns without closing the page or calling the
                            // callback.
                            if (AccountManager.getInstance().isLoggedIn() && !loggedOut) {
                                return;
                            }
                            //关闭授权页并回调失败
                            JVerificationInterface.dismissLoginAuthActivity();
                            if (callback != null) {
                                callback.onLoadingFailed("");
                            }
                        }
                    });
                }
            }
        });
    }


    /**
     * 构建授权页面样式
     */
    private JVerifyUIConfig buildAuthUiConfig() {
        // Builds the auth page style from the app context: the built-in nav bar and slogan are
        // hidden, and the logo, number, button and privacy text are placed by vertical offsets
        // (logo 144, number 231, button 302, privacy 417). Two custom views are added, a "change
        // number" link and an optional carrier line at the bottom. Several privacy settings are
        // assigned twice, and the builder receives each value in call order.
        Context context = ContextUtil.get().getContext();
        JVerifyUIConfig.Builder builder = new JVerifyUIConfig.Builder();
        builder.setNavHidden(true);//是否隐藏导航栏
        builder.setStatusBarTransparent(true);//是否透明状态栏
        builder.setSloganHidden(true);//是否隐藏slogan
        builder.setLogoOffsetY(144);//logo在当前默认位置基础上的偏移量
        builder.setNumFieldOffsetY(231);
        builder.setPrivacyState(true);//设置隐私条款默认 checkbox 是否选中。
        builder.setLogoImgPath("ic_launcher");//logo的资源名称
        builder.setNavTransparent(true);//设置导航栏是否为透明。
        builder.setCheckedImgPath(null);
        builder.setNumberColor(0xFF333333);//号码栏字体颜色
        builder.setNumberSize(16);
        builder.setLogBtnImgPath("selector_btn_normal");//登录按钮背景图片名称
        builder.setLogBtnTextColor(0xFFFCE7C9); //登录按钮文字颜色
        builder.setLogBtnText("本机号码一键登录");
        builder.setLogBtnTextSize(15);//设置登录按钮字体大小
        builder.setLogBtnTextBold(true);//设置登录按钮字体是否加粗。
        builder.setLogBtnOffsetY(302);//登录按钮距离控制栏的偏移量
        builder.setLogBtnWidth(315);
        builder.setLogBtnHeight(44);
        builder.setNeedStartAnim(false);
        builder.setNeedCloseAnim(false);
        builder.setPrivacyCheckboxHidden(true);//设置隐私条款默认 checkbox 是否隐藏。

        builder.setAppPrivacyColor(0xFF999999, 0xFFFA8746);
        builder.setAppPrivacyOne("示例商城用户协议", "https://protocol.example/frontend_service/common?appid=3&funid=5&&protocol_type=2&isapp=1&prdid=17412");
        builder.setAppPrivacyTwo("示例商城隐私协议", "https://protocol.example/frontend_service/common?appid=3&funid=5&&protocol_type=1&isapp=1&prdid=17412");
        // The four fragments are placed around the agreement names to form the consent sentence
        // shown under the button.
        builder.setPrivacyText("登录或注册既代表你同意《", "》和《","》、《","》");
        builder.setUncheckedImgPath("jg_unchecked");
        builder.setCheckedImgPath("jg_checked");
        builder.setPrivacyState(true);//设置隐私条款默认 checkbox 是否选中。
        builder.setPrivacyCheckboxHidden(true);//设置隐私条款默认 checkbox 是否隐藏。

        builder.setPrivacyTextCenterGravity(true);
        builder.setPrivacyTopOffsetY(417);//隐私条款控件距顶部的偏移量
        builder.setPrivacyTextSize(13);//设置协议文头字体大小
        builder.setPrivacyTextWidth(260);//设置协议文头最大宽度
        builder.setPrivacyNavTitleTextColor(Color.BLACK); //隐私政策标题的颜色
        builder.setPrivacyNavColor(Color.WHITE); //隐私政策界面导航栏的颜色
        builder.setPrivacyStatusBarColorWithNav(true); //授权页导航栏与状态栏的颜色是否相同。

        //隐私政策页导航栏的返回按钮
        ImageView imageViewNav = new ImageView(context);
        imageViewNav.setBackgroundResource(R.drawable.ic_back_black);
        builder.setPrivacyNavReturnBtn(imageViewNav);

        //1. 设定父控件的布局参数
        RelativeLayout.LayoutParams changeLayoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        // The 362 dp top margin puts the link below the login button, which starts at offset 302
        // and is 44 high.
        changeLayoutParams.setMargins(0, ViewUtil.dip2px(362), 0, 0);
        // RelativeLayout.TRUE is -1, so these addRule calls switch the rules on.
        changeLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP, -1);
        changeLayoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL, -1);

        //2. 设定字体颜色
        TextView changeLoginWay = new TextView(context);
        changeLoginWay.setText("换手机号登录");
        changeLoginWay.setTextSize(16);
        changeLoginWay.setTextColor(0xFF333333);
        //设定控件的布局参数
        changeLoginWay.setLayoutParams(changeLayoutParams);

        //3. 添加至授权页面
        builder.addCustomView(changeLoginWay, false, new JVerifyUIClickCallback() {
            @Override
            public void onClicked(Context context, View view) {
                // Tapping the link opens the other login page through ARouterUtils and logs the
                // click both to StatisticsLogger and to EventLogger.
                ARouterUtils.launchBlackLogin(null, true, context);
                StatisticsLogger.logClick("login_phone_nember", "to_change", "", "", "", new String[0]);
                EventLogger.logClick(EventIconst.EventId.PHONE_LOGIN_EVENT_IDS[2], "login_phone_nember", "to_change_number");
            }
        });

        //底部提示文字
        String carrierName = getCarrierName();
        if (!TextUtils.isEmpty(carrierName)) {

            RelativeLayout.LayoutParams myLayoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            myLayoutParams.setMargins(0, 0, 0, ViewUtil.dip2px(16));
            myLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, -1);
            myLayoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL, -1);

            TextView myTextView = new TextView(context);
            myTextView.append(carrierName);
            myTextView.append("为您提供本机号码认证服务");
            myTextView.setTextSize(12);
            myTextView.setTextColor(0xFF999999);
            myTextView.setLayoutParams(myLayoutParams);
            // The carrier line is display-only, so its click handler does nothing.
            builder.addCustomView(myTextView, false, new JVerifyUIClickCallback() {
                @Override
                public void onClicked(Context context, View view) {
                }
            });
        }


        return builder.build();
    }

    /**
     * 获取运营商名字
     */
    public String getCarrierName() {
        // The method starts with an empty string, and it returns that value unless a SIM code
        // below matches.
        String carrierName = "";
        Context context = ContextUtil.get().getContext();
        try {
            // Reading SIM details needs READ_PHONE_STATE, so the permission is checked before
            // TelephonyManager is queried.
            boolean result = (context.getPackageManager().checkPermission(Manifest.permission.READ_PHONE_STATE,
                    context.getPackageName()) == PackageManager.PERMISSION_GRANTED);

            if (result) {
                TelephonyManager telManager = (TelephonyManager) context
                        .getSystemService(Context.TELEPHONY_SERVICE);
                // getSimOperator returns the MCC+MNC string of the SIM, and each listed code maps
                // to one of three carrier names.
                String providerName = telManager.getSimOperator();
                // A null operator becomes "" before the switch, because switching on a null String
                // throws NullPointerException, and "" matches no case.
                switch (providerName == null ? "" : providerName) {
                    case "46001":
                    case "46006":
                    case "46009":
                        carrierName = "中国联通";
                        break;
                    case "46000":
                    case "46002":
                    case "46004":
                    case "46007":
                        carrierName = "中国移动";
                        break;
                    case "46003":
                    case "46005":
                    case "46011":
                        carrierName = "中国电信";
                        break;
                }
            }
        } catch (Exception e) {
            // Any exception is logged and swallowed, and the method still returns the value set so
            // far, which is usually "".
            e.printStackTrace();
        }
        return carrierName;
    }
}
