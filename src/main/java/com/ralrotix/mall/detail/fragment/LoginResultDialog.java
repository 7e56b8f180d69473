/*
 * Explains the outcome of a Taobao authorization attempt and offers a next step, picked by
 * display_window in a LoginResult JSON string. In mode 2 the user's phone is already bound to
 * another Taobao account, and acknowledging calls AlibcTradeHelper.logout2. In mode 3 the Taobao
 * account is bound to another phone, whose number goes to the mall service's downloadMall. Any
 * other value offers to log in as the existing Taobao account. The constructor parses the JSON,
 * onCreate binds views and calls showWindowContent to fill them for the mode, and onClick performs
 * that mode's action, with each render and click logged under statKey.
 */
package com.ralrotix.mall.detail.fragment;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.joooonho.SelectableRoundedImageView;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.ralrotix.base.base.BaseDialog;
import com.ralrotix.base.bean.LoginResult;
import com.ralrotix.base.callback.MallCallback;
import com.ralrotix.base.statistics.StatisticsLogger;
import com.ralrotix.base.utils.ARouterUtils;
import com.ralrotix.base.utils.ContextUtil;
import com.ralrotix.base.utils.GsonUtil;
import com.ralrotix.base.utils.ToastUtils;
import com.ralrotix.mall.R;
import com.ralrotix.mall.alibc.AlibcTradeHelper;

public class LoginResultDialog extends BaseDialog implements View.OnClickListener {

    private SelectableRoundedImageView headImage;
    private LoginResult loginResult;
    private TextView titleText, contentText, nameText, skipTipText, dealButton, noLoginButton;
    /**
     * Defaults to 2 and is replaced only when the String constructor parses a result. Values 2 and
     * 3 each have their own layout, and any other value falls through to the existing-account
     * layout.
     */
    private int displayWindow = 2;
    /**
     * Set by showWindowContent to the base key plus the mode digit 1, 2 or 3. It is reused by
     * every click log here except the separate new_phone_login_success event.
     */
    private String statKey;

    public LoginResultDialog(Context context, int styleDialog) {
        super(context, styleDialog);
    }

    /**
     * Uses the no-animation dialog style. If the JSON cannot be parsed, dismiss is called and
     * displayWindow keeps its default.
     */
    public LoginResultDialog(Context context, String content) {
        super(context, R.style.SdhBaseDialogNoAnmi);
        loginResult = GsonUtil.fromJson(content, LoginResult.class);
        if (loginResult == null) {
            dismiss();
            return;
        }
        displayWindow = loginResult.getDisplay_window();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_login_result);
        titleText = findViewById(R.id.login_result_title);
        contentText = findViewById(R.id.login_result_content);
        nameText = findViewById(R.id.login_result_name);
        skipTipText = findViewById(R.id.login_result_skip_tip);
        dealButton = findViewById(R.id.login_result_deal_with);
        noLoginButton = findViewById(R.id.login_result_nologin);
        headImage = findViewById(R.id.login_result_headimg);
        dealButton.setOnClickListener(this);
        noLoginButton.setOnClickListener(this);
        showWindowContent();
        // The base class's listener, when set, gets pageClick on every dismissal, whichever button
        // or cancel caused it.
        setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                if (listener != null) {
                    listener.pageClick();
                }
            }
        });

    }

    private void showWindowContent() {
        // Mode 2 reads user_info alone: the user's own phone, masked, goes in the message, and the
        // bound Taobao avatar and nick name go below it.
        if (displayWindow == 2) {
            statKey = "taobao_authorization_pop".concat("2");
            noLoginButton.setVisibility(View.GONE);
            skipTipText.setVisibility(View.VISIBLE);
            titleText.setText("授权失败");
            String content = loginResult.getUser_info().getPhone_number();
            content = maskPhone(content);
            contentText.setText("您的手机号 ".concat(content).concat("已被以下淘宝账号绑定："));
            skipTipText.setText("请前往手机淘宝切换到以上淘宝账号登录，返回示例商城重新授权即可。");
            Glide.with(ContextUtil.get().getContext()).load(loginResult.getUser_info().getTaobao_head_image()).into(headImage);
            nameText.setText(loginResult.getUser_info().getNick_name());
            dealButton.setText("我知道了");
            headImage.setOval(true);
            setAllCancel(false);
        } else if (displayWindow == 3) {
            // Mode 3 reads cutover_account_info instead. The Taobao nick name goes in the message,
            // and the bound phone, masked, goes under a phone icon with the oval crop turned off.
            statKey = "taobao_authorization_pop".concat("3");
            noLoginButton.setVisibility(View.GONE);
            skipTipText.setVisibility(View.VISIBLE);
            titleText.setText("授权失败");
            LoginResult.CutoverAccountInfo cutoverAccountInfo = loginResult.getCutover_account_info();
            contentText.setText("您的淘宝账号" + cutoverAccountInfo.getCutover_user_info().getNick_name() + "已被以下手机号绑定：");
            skipTipText.setText("请重新使用以上手机号登录，返回商品详情页重新授权即可。");
            dealButton.setText("重新登录");
            headImage.setOval(false);
            headImage.setImageResource(R.drawable.login_phone_ic);
            nameText.setText(maskPhone(cutoverAccountInfo.getCutover_user_info().getPhone_number()));
            // Only outside touches are blocked here, while the other two modes call
            // setAllCancel(false).
            setCanceledOnTouchOutside(false);
        } else {
            // Covers mode 1 and any value other than 2 or 3.
            statKey = "taobao_authorization_pop".concat("1");
            noLoginButton.setVisibility(View.VISIBLE);
            // Replaces the listener that onCreate set to this dialog, so in this mode the no-login
            // button runs this block instead of onClick.
            noLoginButton.setOnClickListener(new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View v) {
                    ToastUtils.showSingleToast(ContextUtil.get().getContext(), "该淘宝帐号已经存在");
                    StatisticsLogger.logClickDouble(statKey, "to_close", -1.0, null, null, new String[0]);
                    dismiss();
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });
            skipTipText.setVisibility(View.GONE);
            titleText.setText("授权提示");
            contentText.setText("该淘宝账号已经存在，是否使用此账号登录？");
            dealButton.setText("使用该淘宝账号登录");
            headImage.setOval(true);
            LoginResult.CutoverAccountInfo cutoverAccountInfo = loginResult.getCutover_account_info();
            Glide.with(ContextUtil.get().getContext()).load(cutoverAccountInfo.getCutover_user_info().getTaobao_head_image()).into(headImage);
            nameText.setText(cutoverAccountInfo.getCutover_user_info().getNick_name());
            setAllCancel(false);
        }
        // One view event per creation, logged only after the branch above has set statKey.
        StatisticsLogger.logViewDouble(statKey, null, -1.0, null, null, new String[0]);
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.login_result_deal_with) {
            if (displayWindow == 2) {
                // The dialog closes right away. The logout callbacks only pass a tag and message
                // to com.socks.a.a_2.b and do not touch the dialog.
                AlibcTradeHelper.logout2(mActivity, new MallCallback() {
                    @Override
                    public void onSuccess() {
                        com.socks.a.a_2.b("LoginResultDialogFragment", new Object[]{"切换淘宝清楚成功"});
                    }

                    @Override
                    public void onFailure(int code, String message) {
                        com.socks.a.a_2.b("LoginResultDialogFragment", new Object[]{"切换淘宝清楚失败"});
                    }
                });
                StatisticsLogger.logClickDouble(statKey, "to_close", -1.0, null, null, new String[0]);
                closeDialog();
            } else if (displayWindow == 3) {
                // This is the same number nameText shows masked, passed here unmasked.
                String phoneNumber = loginResult.getCutover_account_info().getCutover_user_info().getPhone_number();
                ARouterUtils.newIMallService().downloadMall(mActivity, phoneNumber);
                StatisticsLogger.logClickDouble(statKey, "login_again", -1.0, null, null, new String[0]);
                closeDialog();
            } else {
                // Logs in with the existing account's access token, second auth URL and user info,
                // with true as the last argument. Two click events are then logged before closing.
                LoginResult.CutoverAccountInfo cutoverAccountInfo = loginResult.getCutover_account_info();
                ARouterUtils.newAccountService().login(cutoverAccountInfo.getCutover_access_token(), cutoverAccountInfo.getCutover_second_auth_url(),
                        cutoverAccountInfo.getCutover_user_info(), true);
                StatisticsLogger.logClickDouble("new_phone_login_success", null, -1.0, null, null, new String[0]);
                StatisticsLogger.logClickDouble(statKey, "taobao_login", -1.0, null, null, new String[0]);
                closeDialog();
            }
        } else if (id == R.id.login_result_nologin) {
            // Same toast, click log and close as the mode-1 listener in showWindowContent.
            ToastUtils.showSingleToast(ContextUtil.get().getContext(), "该淘宝帐号已经存在");
            StatisticsLogger.logClickDouble(statKey, "to_close", -1.0, null, null, new String[0]);
            closeDialog();
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    private void closeDialog() {
        dismiss();
    }

    // Hides the middle four digits of an 11-digit phone number.
    private String maskPhone(String phoneNumber) {
        // Every run of 11 digits is masked, so 13812345678 becomes 138****5678. A 12-digit string
        // masks its first 11 digits and keeps the last one. A string with no 11-digit run, such as
        // a 10-digit number, comes back unchanged. The argument must not be null.
        return phoneNumber.replaceAll("(\\d{3})\\d{4}(\\d{4})", "$1****$2");
    }
}
