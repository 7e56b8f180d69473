/*
 * Shows the full-screen membership page on route "/account/MemberShipDialog", which steers the
 * user to log in or to member actions set in the remote app config. onCreate chooses full-screen
 * or a translucent status bar from notch detection, reads the phone-login config and
 * constraint-login switch, then adjusts layout and imagery before listening for "login_success"
 * and maybe showing the policy dialog. Taps turn configured action strings into pages through the
 * main service, and each handled tap is logged. Back presses are swallowed, leaving the close
 * button, a login or the policy dialog to end the page.
 */
package com.ralrotix.account.main;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.ralrotix.account.R;
import com.ralrotix.base.base.BaseActivity;
import com.ralrotix.base.base.BaseClickListener;
import com.ralrotix.base.bean.AppConfigInfo;
import com.ralrotix.base.bean.ConfigBean;
import com.ralrotix.base.bus.EventBus2;
import com.ralrotix.base.provider.IMainService;
import com.ralrotix.base.statistics.StatisticsLogger;
import com.ralrotix.base.statistics.StatisticsManager;
import com.ralrotix.base.utils.ARouterUtils;
import com.ralrotix.base.utils.AppUtils;
import com.ralrotix.base.utils.DeviceUtils;
import com.ralrotix.base.utils.GlideApp;
import com.ralrotix.base.utils.NativeJumpUtil;
import com.ralrotix.base.utils.StatusBarUtil;
import com.ralrotix.base.utils.ViewUtil;

@Route(path = "/account/MemberShipDialog")
public class MemberShipDialog extends BaseActivity implements View.OnClickListener {
    private ImageView topIcon;
    /**
     * True when no notch is detected; false selects the translucent status bar and the shifted
     * margins below.
     */
    private boolean fullScreen;
    private ImageView closeButton;
    /**
     * Created on the first "member_have_fancy" tap and reused afterwards, so its click listener is
     * set only once.
     */
    private ActivateOptionDialog privilegeDialog;
    private PolicyDialog policyDialog;
    private ConfigBean.PhoneLoginConfig phoneLoginConfig;
    /**
     * When true the close button is hidden, and with back presses ignored the user cannot simply
     * dismiss the page.
     */
    private boolean constraintLogin;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // If notch detection throws, fullScreen stays false, so the non-full-screen margins apply
        // though no status-bar mode was set.
        try {
            //非刘海屏:全屏模式   刘海屏:透明状态栏
            fullScreen = !DeviceUtils.hasNotchScreen(this);
            if (fullScreen) {
                StatusBarUtil.setFullScreen(this);
            } else {
                StatusBarUtil.setTranslate(this, true);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        setContentView(R.layout.dialog_member_ship);

        ConfigBean config = AppConfigInfo.getIntance().getConfig();
        if (config != null && config.getConfig_constant() != null) {
            phoneLoginConfig = config.getConfig_constant().getPhoneLoginConfig();
        }
        // Must run before the close button's visibility is set below, which reads constraintLogin.
        readConstraintSwitch();
        //顶部背景图
        topIcon = findViewById(R.id.member_top_ic);
        findViewById(R.id.member_free_obtain).setOnClickListener(this);
        findViewById(R.id.member_have_fancy).setOnClickListener(this);
        findViewById(R.id.member_key_login).setOnClickListener(this);
        findViewById(R.id.member_order_look).setOnClickListener(this);
        //关闭
        closeButton = findViewById(R.id.member_close);
        closeButton.setOnClickListener(this);
        closeButton.setVisibility(constraintLogin ? View.GONE : View.VISIBLE);
        //非全屏手机
        if (!fullScreen) {
            //顶部图片
            RelativeLayout.LayoutParams topIconParams = (RelativeLayout.LayoutParams) topIcon.getLayoutParams();
            // Without full screen the top image sits flush at the top, while the bottom block and
            // close button move down 36dp and 35dp.
            topIconParams.topMargin = ViewUtil.dp2px(0);
            topIcon.setLayoutParams(topIconParams);

            View rootView = findViewById(R.id.member_bot_rt);
            RelativeLayout.LayoutParams rootParams = (RelativeLayout.LayoutParams) rootView.getLayoutParams();
            rootParams.topMargin = ViewUtil.dp2px(36);
            rootView.setLayoutParams(rootParams);

            //关闭按钮
            RelativeLayout.LayoutParams closeParams = (RelativeLayout.LayoutParams) closeButton.getLayoutParams();
            closeParams.topMargin = ViewUtil.dp2px(35);
            closeButton.setLayoutParams(closeParams);
        }
        try {
            if (phoneLoginConfig != null) {
                // An empty image URL falls back to the bundled drawable; with no config at all,
                // the layout's own image is kept.
                if (!TextUtils.isEmpty(phoneLoginConfig.getImage_url())) {
                    GlideApp.with(getApplicationContext()).load(phoneLoginConfig.getImage_url()).into(topIcon);
                } else {
                    topIcon.setImageResource(R.drawable.member_bg);
                }
                // Only colours containing "#" are tried, such as "#FF8800"; Color.parseColor
                // throws on a bad format, which the catch absorbs, as it does an image error that
                // skips the colour.
                if (!TextUtils.isEmpty(phoneLoginConfig.getBackgroup_color()) && phoneLoginConfig.getBackgroup_color().contains("#")) {
                    View rootView = findViewById(R.id.member_root_bg);
                    rootView.setBackgroundColor(Color.parseColor(phoneLoginConfig.getBackgroup_color()));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // In finally, so the page view is logged even when config styling throws.
            StatisticsLogger.logViewDouble("guide_to_login", null, -1.0, null, null, new String[0]);
        }

        //监听登录成功,未同意协议时弹出协议弹窗
        showPolicyIfNeeded();
    }

    private void readConstraintSwitch() {
        // With no config or no switch object, constraintLogin stays false and the close button
        // remains visible.
        if (AppConfigInfo.getIntance().getConfig() == null) return;
        ConfigBean.ConfigSwitchBean config_switch = AppConfigInfo.getIntance().getConfig().getConfig_switch();
        if (config_switch != null) {
            constraintLogin = config_switch.isConstraint_login();
        }
    }


    private void showPolicyIfNeeded() {
        // Bound to this activity's lifecycle; on "login_success" the privilege dialog is dismissed
        // before finish so it is not left open over a finishing activity.
        EventBus2.getInstance().with("login_success").observe(this, new Observer<Object>() {
            @Override
            public void onChanged(@Nullable Object o) {
                if (privilegeDialog != null && privilegeDialog.isShowing()) {
                    privilegeDialog.dismiss();
                }
                finish();
            }
        });
        // Until the policy is agreed the policy dialog is shown, and its click closes all
        // activities rather than only this page.
        if (!AppUtils.getIsAgreenPolicy()) {
            policyDialog = new PolicyDialog(mActivity);
            policyDialog.setListener(new BaseClickListener() {
                @Override
                public void pageShow() {

                }

                @Override
                public void pageClick() {
                    MemberShipDialog.this.closeAllActivity();
                }
            });
            policyDialog.show();
        }
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.member_have_fancy) {
            if (privilegeDialog == null) {
                privilegeDialog = new ActivateOptionDialog(this);
                privilegeDialog.setClickListener(new View.OnClickListener() {
                    @Override
                    @SensorsDataInstrumented
                    public void onClick(View vv) {
                        if (vv.getId() == R.id.activate_all_rights) {
                            // An empty or missing action opens nothing, yet the tap is still
                            // tracked.
                            if (phoneLoginConfig != null && !TextUtils.isEmpty(phoneLoginConfig.getActivate_all_privilege_action())) {
                                IMainService mainService = (IMainService) ARouter.getInstance().build("/main/provider/MainService").navigation();
                                mainService.openMainPage(MemberShipDialog.this, phoneLoginConfig.getActivate_all_privilege_action());
                            }
                        } else if (vv.getId() == R.id.activate_part_rights) {
                            if (phoneLoginConfig != null && !TextUtils.isEmpty(phoneLoginConfig.getActivate_partial_privilege_action())) {
                                IMainService mainService = (IMainService) ARouter.getInstance().build("/main/provider/MainService").navigation();
                                mainService.openMainPage(MemberShipDialog.this, phoneLoginConfig.getActivate_partial_privilege_action());
                            }
                        }
                        SensorsDataAutoTrackHelper.trackViewOnClick(vv);
                    }
                });
            }
            // The dialog is shown and its view logged only when not already showing, while the
            // click log below runs on every tap.
            if (!privilegeDialog.isShowing()) {
                privilegeDialog.show();
                StatisticsLogger.logViewDouble("guide_to_active_pop", null, 1.0, null, null, new String[0]);
            }
            StatisticsLogger.logClickDouble("guide_to_login", "to_active", -1.0, null, null, new String[0]);
        } else if (id == R.id.member_free_obtain) {
            if (phoneLoginConfig != null && !TextUtils.isEmpty(phoneLoginConfig.getIn_member_promotion_page_action())) {
                IMainService mainService = (IMainService) ARouter.getInstance().build("/main/provider/MainService").navigation();
                mainService.openMainPage(this, phoneLoginConfig.getIn_member_promotion_page_action());
                StatisticsLogger.logClickDouble("guide_to_login", "to_handle", -1.0, null, null, new String[0]);
            }
        } else if (id == R.id.member_key_login) {
            ARouterUtils.newIMallService().openMallFull(2, this, null, true, false);
            StatisticsLogger.logClickDouble("guide_to_login", "to_login", -1.0, null, null, new String[0]);
        } else if (id == R.id.member_order_look) {
            if (phoneLoginConfig != null && !TextUtils.isEmpty(phoneLoginConfig.getQuery_koi_card_order_action())) {
                IMainService mainService = (IMainService) ARouter.getInstance().build("/main/provider/MainService").navigation();
                mainService.openMainPage(this, phoneLoginConfig.getQuery_koi_card_order_action());
            }
            StatisticsLogger.logClickDouble("guide_to_login", "to_check_order", -1.0, null, null, new String[0]);
        } else if (id == R.id.member_policy) {
            NativeJumpUtil.jumpProtocalPage();
            StatisticsManager.getInstance().logEventDouble("click", "agreement", "register_taobao", 0.0, "0", null, new String[]{null, null, null, null, "1"});
            StatisticsLogger.logClickDouble("guide_to_login", "agreement", -1.0, null, null, new String[0]);
        } else if (id == R.id.member_close) {
            StatisticsLogger.logClickDouble("guide_to_login", "to_close", -1.0, null, null, new String[0]);
            // Closing while logged out closes all activities; a logged-in user just leaves this
            // page.
            if (!ARouterUtils.newAccountService().isLogin()) {
                closeAllActivity();
            } else {
                finish();
            }
        }
        // Runs for every click, including ids that match no branch above.
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @Override
    protected void onDestroy() {
        // Dialogs tied to this activity are dismissed before super.onDestroy so their windows are
        // not left attached to a destroyed activity.
        if (privilegeDialog != null && privilegeDialog.isShowing()) {
            privilegeDialog.dismiss();
        }
        if (policyDialog != null && policyDialog.isShowing()) {
            policyDialog.dismiss();
        }
        super.onDestroy();
        // Set on every destroy, whichever way the page was closed.
        AppUtils.isNoShowGender = true;
    }

    /**
     * Intentionally empty: the back key does nothing on this page.
     */
    @Override
    public void onBackPressed() {

    }
}
