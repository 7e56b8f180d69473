/*
 * Drives the settings screen, which shows the profile rows, gender, cache size, app version and a
 * login/logout button, and sends every row click through one onClick switch. The isLoggedIn flag
 * is the shared state: it is seeded in onCreate and flipped by event-bus observers, and
 * refreshLoginState re-renders from it. That re-render also sets bindState and needBindPhone,
 * which onClick later reads to choose a branch. The version row is filled once from the installed
 * version and again when the app-version LiveData delivers a ProjectBean. Avatar changes go out to
 * AvatarUtil; permission and activity results are forwarded back to it, and the chosen file
 * returns through onReceivedChangedImg, which uploads it as Base64 JPEG.
 */
package com.ralrotix.savemoney.my;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Base64;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.Observer;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.ralrotix.account.AccountManager;
import com.ralrotix.account.main.PrivacySettingActivity;
import com.ralrotix.account.utils.AvatarUtil;
import com.ralrotix.base.channel.ChannelUtil;
import com.ralrotix.base.base.BaseActivity;
import com.ralrotix.base.bean.AppConfigInfo;
import com.ralrotix.base.bean.ChangeUserInfo;
import com.ralrotix.base.bean.ConfigBean;
import com.ralrotix.base.bean.LoginResult;
import com.ralrotix.base.bean.UserInfo;
import com.ralrotix.base.bus.EventBus2;
import com.ralrotix.base.callback.MallCallback;
import com.ralrotix.base.data.LoadDataCallback;
import com.ralrotix.base.download.DownloadManager;
import com.ralrotix.base.provider.IAccountService;
import com.ralrotix.base.provider.IMallService;
import com.ralrotix.base.provider.IWebService;
import com.ralrotix.base.statistics.StatisticsLogger;
import com.ralrotix.base.statistics.StatisticsManager;
import com.ralrotix.base.utils.ARouterUtils;
import com.ralrotix.base.utils.AppUtils;
import com.ralrotix.base.utils.CacheUtil;
import com.ralrotix.base.utils.Machine;
import com.ralrotix.base.utils.NativeJumpUtil;
import com.ralrotix.base.utils.PreferencesManager;
import com.ralrotix.base.utils.StatusBarUtil;
import com.ralrotix.base.utils.TestUtil;
import com.ralrotix.base.utils.ThreadUtils;
import com.ralrotix.base.utils.ToastUtils;
import com.ralrotix.push.JPushHelper;
import com.ralrotix.savemoney.R;
import com.ralrotix.savemoney.databinding.ActivitySettingBinding;
import com.ralrotix.savemoney.my.view.ExitDialogFragment;
import com.ralrotix.savemoney.my.view.GenderDialogFragment;
import com.ralrotix.savemoney.router.ActionRouter;
import com.ralrotix.web.webinterface.WebInterface;
import com.ralrotix.zxing.activity.MapSelectDialog;

import java.io.ByteArrayOutputStream;

/**
 * 设置页面
 */
@Route(path = "/main/SettingActivity")
public class SettingActivity extends BaseActivity implements View.OnClickListener, AvatarUtil.IReceivedChangedImg {

    /**
     * Inflated first in onCreate; every later view access goes through it, so it must be set
     * before initView or refreshLoginState run.
     */
    private ActivitySettingBinding binding;
    private IAccountService accountService;
    private String versionName;
    /**
     * Set by the version observer; the version-row click starts a download only while this is
     * true.
     */
    private boolean hasNewVersion;
    private MyViewModel viewModel;
    private MallCallback mallCallback;
    private UserHeadImgDialog headImgDialog;
    private AvatarUtil avatarUtil;
    WebInterface webInterface;
    /**
     * Seeded from accountService.isBindTaobao() in onCreate and changed by the login_success,
     * logout_success and freshMember observers. refreshLoginState and most click branches read it,
     * but the login button reads the account service directly.
     */
    private boolean isLoggedIn;
    /**
     * Only showUserInfo writes this: true when the user has no phone number. While logged out it
     * keeps its last value, but the phone row then goes to requireLogin before reading it.
     */
    private boolean needBindPhone;
    /**
     * Request code that onActivityResult matches to pick out the ModifyNameActivity result.
     */
    private static final int REQUEST_CODE_MODIFY_NAME = 0x29A;
    /**
     * Written by the render path: 1 when logged out, 2 when logged in and the account service
     * reports a new user, 3 otherwise. The bind row click branches on these three values.
     */
    private int bindState;
    private PreferencesManager preferences;
    /**
     * Read from the remote config's urls section; when missing or empty, the account-security row
     * is hidden in initView.
     */
    private String accountSecurityUrl;
    /**
     * Text form of the gender int; it is passed as the fragment tag when the gender dialog is
     * shown.
     */
    private String genderValue;
    /**
     * Created on the first gender click and reused by later dialogs; onDestroy clears it.
     */
    private GenderDialogFragment.OnDismissListener genderDismissListener;
    /**
     * Created lazily on the first logout confirmation and reused by later exit dialogs; onDestroy
     * clears it.
     */
    private ExitDialogFragment.OnDismissListener exitDismissListener;

    private String openJson = "{\"type\":\"open\",\"title\":\"一大波欢心币来了\"}";
    private String closeJson = "{\"type\":\"close\",\"title\":\"一大波欢心币来了\"}";
    private boolean enabled = true;
    private String adConfigJson = "[\n" +
            "            {\n" +
            "                \"adKind\": 2,\n" +
            "                \"adType\": 5,\n" +
            "                \"adCodeId\": \"AD_CODE_ID_PLACEHOLDER\",\n" +
            "                \"iosAdCodeId\": null,\n" +
            "                \"spaceId\": \"45\",\n" +
            "                \"adId\": \"84\"\n" +
            "            }\n" +
            "        ]";
    private String adConfigJsonAlt = "[{\"adKind\":1,\"adType\":2,\"adCodeId\":\"AD_CODE_ID_PLACEHOLDER\",\"spaceId\":\"30\",\"adId\":\"14\"}]";

    /**
     * The order matters: binding and viewModel come first, accountService and preferences must
     * exist before initView and refreshLoginState, and isLoggedIn must be seeded before the first
     * render.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtil.setTranslateByColor(this, Color.WHITE);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_setting);
        viewModel = MyFragment.obtainViewModel(this);
        binding.titleBar.setTitle("设置");
        binding.titleBar.openImmersePaddingMode();
        binding.titleBar.setTitleCenter();
        binding.titleBar.setBackgroundColor(Color.WHITE);
        binding.titleBar.setBackButtonOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        binding.rlGenderSetting.setOnClickListener(this);
        binding.rlCache.setOnClickListener(this);
        binding.rlVersion.setOnClickListener(this);
        binding.tvLoginButton.setOnClickListener(this);
        binding.setUserAgreen.setOnClickListener(this);
        binding.setPrivacy.setOnClickListener(this);
        binding.settingBindTaobaoRl.setOnClickListener(this);
        binding.setPolicy.setOnClickListener(this);
        binding.setAccountSecurity.setOnClickListener(this);
        accountService = ARouter.getInstance().navigation(IAccountService.class);
        preferences = PreferencesManager.getAccountPrivatePreference(this);
        // The starting login state comes from the isBindTaobao check; later changes arrive only
        // through the bus observers registered in initView.
        isLoggedIn = accountService.isBindTaobao();
        initView();
        observeVersionConfig();
        refreshLoginState();
        // The avatar dialog and helper are built here rather than in onClick, so every
        // header-image click reuses them.
        if (headImgDialog == null) {
            headImgDialog = new UserHeadImgDialog();
        }
        if (avatarUtil == null) {
            avatarUtil = new AvatarUtil(this);
        }
        // Registers this activity so the helper can report the picked image back through
        // onReceivedChangedImg and onReceivedChangedUri.
        avatarUtil.setListener(this);
    }

    private Observer<ConfigBean.ProjectBean> projectObserver;

    /**
     * Registers the observer before asking the view model to load, so the loaded value reaches
     * handleProjectBean and refreshes the version row.
     */
    private void observeVersionConfig() {
        projectObserver = new Observer<ConfigBean.ProjectBean>() {
            @Override
            public void onChanged(@Nullable ConfigBean.ProjectBean projectBean) {
                handleProjectBean(projectBean);
            }

            public void handleProjectBean(@Nullable ConfigBean.ProjectBean projectBean) {
                // A null bean leaves the version text from initView untouched.
                if (projectBean == null) {
                    return;
                }
                // Compares the remote version code with the installed one. For example, remote 12
                // against installed 11 gives true, so the remote version_name is shown in orange
                // as an update; remote 11 against installed 11 gives false and shows the current
                // version.
                hasNewVersion = projectBean.getVersion_code() > AppUtils.getAppVersionCode(getApplicationContext(), getPackageName());
                if (hasNewVersion) {//如有新版本
                    versionName = projectBean.getVersion_name();
                } else {
                    versionName = AppUtils.getCurrentAppVersion(getApplicationContext());
                }
                updateVersionText(hasNewVersion);
            }
        };
        // Observing with the activity as lifecycle owner delivers values only while the screen is
        // active and removes the observer on destroy.
        viewModel.getAppVersionLiveData().observe(this, projectObserver);
        viewModel.loadAppVersion();
    }

    /**
     * Overrides the base hook so that, after the base handling, this screen also finishes itself.
     */
    @Override
    protected void closeSettingActivity() {
        super.closeSettingActivity();
        this.finish();
    }

    /**
     * Fills the static rows once and registers the bus observers. It is called once from onCreate,
     * so each observer is registered a single time per activity.
     */
    private void initView() {
        ConfigBean configInfo = AppConfigInfo.getIntance().getConfig();
        if (configInfo != null && configInfo.getUrls() != null) {
            accountSecurityUrl = configInfo.getUrls().getAccount_security_action();
        }
        // Covers both a missing config and an empty URL, because the field stays null when the
        // config or its urls section is absent.
        if (TextUtils.isEmpty(accountSecurityUrl)) {
            binding.setAccountSecurity.setVisibility(View.GONE);
        }
        // Initial version text, shown until the observer replaces it with the remote result.
        versionName = AppUtils.getAppVersionName(getApplicationContext(), getPackageName());
        updateVersionText(false);
        int gender = AccountManager.getInstance().getGender();
        // Maps the stored gender code: 0 is male, 1 is female, and any other value shows unknown.
        if (gender == 0) {
            binding.tvGender.setText("男");// 男
        } else if (gender == 1) {
            binding.tvGender.setText("女");
        } else {
            binding.tvGender.setText("未知");
        }
        genderValue = String.valueOf(gender);
        // Measuring the cache can throw; on any exception the row falls back to 0MB instead of
        // crashing the screen.
        try {
            binding.tvCacheSize.setText(CacheUtil.getTotalCacheSize(getApplicationContext()));
        } catch (Exception e) {
            e.printStackTrace();
            binding.tvCacheSize.setText("0MB");
        }
        // Each bus observer is tied to this activity's lifecycle. The login and logout handlers
        // set the flag first, then post the re-render to the UI thread, so the render sees the new
        // value even if the event arrives off the main thread.
        EventBus2.getInstance().with("logout_success")
                .observe(this, new Observer<Object>() {
                    @Override
                    public void onChanged(@Nullable Object o) {
                        isLoggedIn = false;
                        ThreadUtils.runInUIThread(new Runnable() {
                            @Override
                            public void run() {
                                refreshLoginState();
                            }
                        });
                    }
                });
        EventBus2.getInstance().with("login_success")
                .observe(this, new Observer<Object>() {
                    @Override
                    public void onChanged(@Nullable Object o) {
                        isLoggedIn = true;
                        ThreadUtils.runInUIThread(new Runnable() {
                            @Override
                            public void run() {
                                refreshLoginState();
                            }
                        });
                    }
                });
        // Re-renders without touching isLoggedIn and then confirms the binding with a toast.
        EventBus2.getInstance().with("secondAuth").observe(this, new Observer<Object>() {
            @Override
            public void onChanged(Object o) {
                refreshLoginState();
                ToastUtils.showSingleToast(getApplicationContext(), "淘宝绑定成功！");
            }
        });
        // Re-reads the flag from the account service instead of assuming a value, then re-renders.
        EventBus2.getInstance().with("freshMember").observe(this, new Observer<Object>() {
            @Override
            public void onChanged(@Nullable Object o) {
                isLoggedIn = accountService.isBindTaobao();
                refreshLoginState();
            }
        });
        //debug模式显示开发者选项
        if (TestUtil.isDebugMode()) {
            binding.developerOption.setVisibility(View.VISIBLE);
            binding.developerOption.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ARouter.getInstance().build("/bussiness/developerPage").navigation();
                }
            });

            binding.mapSelectLayout.setVisibility(View.VISIBLE);
            binding.tvMapSelect.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    MapSelectDialog dialog = new MapSelectDialog(mActivity, 100.3, 23.4);
                    dialog.show();
                }
            });

            binding.deviceInfoLayout.setVisibility(View.VISIBLE);
            // Shows the Android ID and the push registration ID, separated by a dashed line break.
            binding.tvDeviceInfo.setText(Machine.getAndroidId(mActivity).concat("-------\n").concat(JPushHelper.getRegistrationId()));
        }
    }


    /**
     * Returns without doing anything when the save path is null or blank. Otherwise it starts the
     * download, posts a notification and shows a toast. The toast is shown directly on the main
     * thread or posted to it from any other thread.
     */
    public void downloadFile(String url, String apkSaveFilePath) {

        if (apkSaveFilePath == null || TextUtils.isEmpty(apkSaveFilePath.trim())) {
            return;
        }
        DownloadManager.getInstance(getApplicationContext()).download(url, apkSaveFilePath, null, false);
        AppUtils.showAppNotify(R.drawable.ic_no_net_tip, getApplicationContext(), url, url + "开始下载");
        if (Looper.myLooper() == Looper.getMainLooper()) {
            ToastUtils.showSysToast("应用安装包已经开始下载，您可以在通知栏点击暂停");
        } else {
            ThreadUtils.runInUIThread(new Runnable() {
                @Override
                public void run() {
                    ToastUtils.showSysToast("应用安装包已经开始下载，您可以在通知栏点击暂停");
                }
            });
        }
    }


    /**
     * 刷新登录退出状态
     */
    private void refreshLoginState() {
        // Picks the button text and colour first; the profile rows are then filled from the same
        // flag.
        if (isLoggedIn) {
            showLogoutButton();
        } else {
            showLoginButton();
        }
        if (!isLoggedIn) {
            binding.settingHeadImg.setImageResource(R.drawable.user_default_ic);
            binding.settingUserName.setText(R.string.no_login_tip);
            binding.settingRegisterTime.setText(R.string.no_login_tip);
            binding.settingBindPhone.setText(R.string.no_login_tip);
            binding.settingBindTaobao.setText(R.string.no_login_tip);
            binding.settingNickName.setText(R.string.no_login_tip);
            // While logged out, these rows get this activity as their listener, and each of their
            // onClick branches falls through to requireLogin.
            binding.settingHeadImg.setOnClickListener(this);
            binding.settingNickName.setOnClickListener(this);
            binding.settingRegisterTimeRl.setOnClickListener(this);
            binding.settingBindPhoneRl.setOnClickListener(this);
            // State 1 makes the bind row click open the login flow.
            bindState = 1;
        } else {
            showUserInfo();
        }

    }

    /**
     * Assumes getUserInfo returns non-null whenever isLoggedIn is true, because every field read
     * here dereferences it.
     */
    private void showUserInfo() {
        UserInfo userInfo = accountService.getUserInfo();
        // The nickname falls back to the phone number. If both are empty, the row keeps whatever
        // text it already had, such as the logged-out placeholder.
        if (!TextUtils.isEmpty(userInfo.getName())) {
            binding.settingNickName.setText(userInfo.getName());
        } else {
            if (!TextUtils.isEmpty(userInfo.getPhone_number())) {
                binding.settingNickName.setText(userInfo.getPhone_number());
            }
        }
        // The register-date row is hidden when the date is empty and shown again when it is
        // present, since a later re-render may reverse an earlier hide.
        if (TextUtils.isEmpty(userInfo.getRegister_date())) {
            binding.settingRegisterTimeRl.setVisibility(View.GONE);
        } else {
            binding.settingRegisterTimeRl.setVisibility(View.VISIBLE);
            binding.settingRegisterTime.setText(userInfo.getRegister_date());
        }

        // With a phone number present, the row becomes inert: its listener and background are
        // removed and needBindPhone is false. Without one, it becomes a tappable bind prompt.
        if (!TextUtils.isEmpty(userInfo.getPhone_number())) {
            binding.settingBindPhone.setText(userInfo.getPhone_number());
            binding.settingBindPhoneRl.setOnClickListener(null);
            binding.settingBindPhoneRl.setBackground(null);
            needBindPhone = false;
        } else {
            binding.settingBindPhone.setText("点击绑定手机号码");
            binding.settingBindPhoneRl.setOnClickListener(this);
            binding.settingBindPhoneRl.setBackgroundResource(R.drawable.mine_item_bg);
            needBindPhone = true;
        }

        // A new user is shown as awaiting binding (state 2). Otherwise the bound account's nick
        // name is shown (state 3), and the bind row click then opens unbinding.
        if (accountService.isNewUser()) {
            binding.settingBindTaobao.setText("待绑定");
            bindState = 2;
        } else {
            bindState = 3;
            binding.settingBindTaobao.setText(userInfo.getNick_name());
        }


        // Clears the listeners set in the logged-out path, so these two views stop reacting to
        // taps while logged in.
        binding.settingHeadImg.setOnClickListener(null);
        binding.settingNickName.setOnClickListener(null);
    }


    /**
     * Logout styling: the button text and colour signal that tapping it signs out.
     */
    private void showLogoutButton() {
        binding.tvLoginButton.setTextColor(getResources().getColor(R.color.setting_color));
        binding.tvLoginButton.setText("退出登录");
    }

    /**
     * Login styling, used whenever isLoggedIn is false.
     */
    private void showLoginButton() {
        binding.tvLoginButton.setTextColor(getResources().getColor(R.color.login_main_font_color));
        binding.tvLoginButton.setText("登录领淘宝优惠券");
    }

    @Override
    public void onClick(View v) {
        // Dispatches on the clicked view's id. Rows that need an account fall back to requireLogin
        // when isLoggedIn is false.
        switch (v.getId()) {
            case R.id.setting_headImg:
                if (isLoggedIn) {
                    headImgDialog.show(getSupportFragmentManager(), "HeadImgDialog");
                    // The dialog's buttons set mediaType, 0 for camera and 1 for gallery. On API
                    // 23 and above, permission is requested first and the result comes back
                    // through onRequestPermissionsResult; below that, the media picker opens
                    // directly.
                    headImgDialog.setListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            int id = v.getId();
                            if (id == R.id.head_take_picture) {
                                avatarUtil.mediaType = 0;

                            } else if (id == R.id.head_choose_photo) {
                                avatarUtil.mediaType = 1;

                            }
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                                avatarUtil.requestMediaPermission();
                            } else {
                                avatarUtil.openMedia();
                            }
                        }
                    });
                } else {
                    requireLogin();
                }
                break;
            case R.id.setting_nick_name:
            case R.id.setting_user_name_rl:
                if (isLoggedIn) {
                    // The new name comes back through onActivityResult under
                    // REQUEST_CODE_MODIFY_NAME.
                    startActivityForResult(new Intent(this, ModifyNameActivity.class), REQUEST_CODE_MODIFY_NAME);
                } else {
                    requireLogin();
                }
                break;
            case R.id.rl_gender_setting:

                // A fresh dialog is built on every click, but they all share one lazily created
                // listener.
                GenderDialogFragment genderDialogFragment = new GenderDialogFragment();
                if (genderDismissListener == null) {
                    genderDismissListener = new GenderDialogFragment.OnDismissListener() {
                        @Override
                        public void onGenderSelected(int position) {
                            // The chosen position is saved and committed under gender_system. Only
                            // positions 0 and 1 update the label, so any other position saves the
                            // value but leaves the text unchanged.
                            genderValue = String.valueOf(position);
                            preferences.putInt("gender_system", position);
                            preferences.commit();
                            if (position == 1) { //0:男，1：女
                                binding.tvGender.setText("女");
                            } else if (position == 0) {
                                binding.tvGender.setText("男");
                            }
                        }
                    };
                }
                genderDialogFragment.setListener(genderDismissListener);
                genderDialogFragment.setSetComIn(true);
                // genderValue doubles as the fragment tag, for example 1 for female.
                genderDialogFragment.show(getSupportFragmentManager(), genderValue);
                StatisticsManager.getInstance().logEventDouble("click", "gendersetting", "setup", -1, null, null);
                break;
            case R.id.setting_register_time_rl:
                if (!isLoggedIn) {
                    requireLogin();
                }
                break;
            case R.id.setting_bind_phone_rl:
                if (isLoggedIn) {
                    // Already-bound phones stop here; showUserInfo has also removed the listener
                    // in that case.
                    if (!needBindPhone) {
                        return;
                    }
                    StatisticsLogger.logClickDouble("setup", "to_bind_phone", -1, null, null);
                    ARouterUtils.newIMallService().openMallTab(this, 0);
                } else {
                    requireLogin();
                }
                break;
            case R.id.setting_bind_taobao_rl:
                // State 1 asks for login, state 2 starts binding through the mall service, and any
                // other value (3) opens the unbind screen.
                if (bindState == 1) {
                    requireLogin();
                } else if (bindState == 2) {
                    StatisticsLogger.logClickDouble("setup", "to_bind_taobao", -1, null, null);
                    ARouterUtils.newIMallService().loadMallData(this, new LoadDataCallback() {
                        @Override
                        public void onLoadingSuccess(Object object) {
                            // The result is cast to LoginResult, and any exception, such as a
                            // wrong type or null, is only printed. A non-empty second-auth URL
                            // opens a web page; otherwise the token and user info log the account
                            // in directly.
                            try {
                                LoginResult loginResult = (LoginResult) object;
                                if (!TextUtils.isEmpty(loginResult.getSecond_auth_url())) {
                                    jumpToWeb(loginResult.getSecond_auth_url());
                                } else {
                                    ARouterUtils.newAccountService().login(loginResult.getAccess_token(), loginResult.getSecond_auth_url(), loginResult.getUser_info(), true);
                                    ToastUtils.showSingleToast(getApplicationContext(), "淘宝绑定成功！");
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }

                        @Override
                        public void onLoadingFailed(String msg) {
                            ToastUtils.showSingleToast(getApplicationContext(), "淘宝绑定失败，稍后重试！");
                        }
                    });


                } else {
                    ARouter.getInstance().build("/account/UnBindTbActivity").navigation(this);
                    StatisticsLogger.logClickDouble("setup", "unbundling", -1, null, null);

                }
                break;
            case R.id.rl_cache:
                // Clears the cache and shows 0MB without measuring again.
                CacheUtil.clearAllCache(this);
                binding.tvCacheSize.setText("0MB");
                ToastUtils.showSingleToast(this, "缓存清理完成");
                break;
            case R.id.rl_version:
                StatisticsManager.getInstance().logEventDouble("click", "checkversion", "setup", -1, null, null);
                // Without a newer version, the click only logs the statistics event. With one, the
                // package URL is built from the channel id.
                if (hasNewVersion) {
                    DownloadManager.getInstance(getApplicationContext()).download(getPackageName(),
                            "https://img.downloads.example/market/package_" + ChannelUtil.getChannelId(getApplicationContext()) + ".apk",
                            null, false);
                    ToastUtils.showSingleToast(v.getContext(), "正在下载中，请查看通知栏");
                }
                break;
            case R.id.set_user_agreen:
                NativeJumpUtil.jumpProtocalPage();
                break;
            case R.id.set_policy:
                NativeJumpUtil.jumpPrivacyPolicy();
                break;
            case R.id.set_privacy:
                startActivity(new Intent(this, PrivacySettingActivity.class));
                break;
            case R.id.set_account_security:
                new ActionRouter(mActivity).route(accountSecurityUrl);
                break;
            case R.id.tv_login_button:
                // Decides from the account service's current isBindTaobao value rather than the
                // cached isLoggedIn flag.
                if (accountService.isBindTaobao()) {
                    ExitDialogFragment exitDialogFragment = new ExitDialogFragment();
                    if (exitDismissListener == null) {
                        exitDismissListener = new ExitDialogFragment.OnDismissListener() {
                            @Override
                            public void onCancel() {

                            }

                            @Override
                            public void onConfirm() {
                                // Confirming the dialog triggers logout; the logout_success
                                // observer then resets the flag and re-renders.
                                ARouterUtils.newIMainService().logout();
                            }

                        };
                    }
                    exitDialogFragment.setListener(exitDismissListener);
                    exitDialogFragment.show(getSupportFragmentManager(), "exitDialog");
                    StatisticsManager.getInstance().logEventDouble("click", "out_login", "setup", -1, null, null);
                } else {
                    requireLogin();
                }
                break;
            default:
                break;
        }

    }

    /**
     * Looks up the web provider through ARouter by path and opens the given URL in it.
     */
    private void jumpToWeb(String url) {
        IWebService service = (IWebService) ARouter.getInstance().build("/web/provider/WebService").navigation();
        service.openWebUrl(this,url);
    }

    /**
     * Opens the login flow through the mall provider. On success, the callback re-renders from the
     * current isLoggedIn, which this callback does not change itself.
     */
    private void requireLogin() {
        IMallService mallService = (IMallService) ARouter.getInstance().build("/mall/provider/MallService").navigation();
        mallCallback = new MallCallback() {
            @Override
            public void onSuccess() {
                refreshLoginState();
            }

            @Override
            public void onFailure(int errorCode, String msg) {

            }
        };
        // The callback is kept in a field so onDestroy can drop it.
        mallService.openMallForResultRefresh(2, this, mallCallback, true);
        StatisticsManager.getInstance().logEventDouble("click", "to_login", "setup", -1, null, null);
    }

    /**
     * Forwards the permission result to the avatar helper's permission handler, which continues
     * the camera or gallery flow requested from the header dialog.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (avatarUtil != null) {
            avatarUtil.getPermissions().onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    /**
     * Every result is forwarded to the avatar helper first, since it owns the camera and gallery
     * requests.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (avatarUtil != null) {
            avatarUtil.onActivityResult(requestCode, resultCode, data);
        }
        // Only the name-edit result with a non-null intent updates the label, using the ExtraData
        // extra.
        if (requestCode == REQUEST_CODE_MODIFY_NAME && data != null) {
            String name = data.getStringExtra("ExtraData");
            binding.settingUserName.setText(name);

        }
    }

    /**
     * An update is shown in orange with the update prefix; otherwise the text is grey. For
     * example, versionName 2.1.0 with no update shows V2.1.0.
     */
    private void updateVersionText(boolean hasNew) {
        if (hasNew) {
            binding.tvVersion.setTextColor(Color.parseColor("#FF6F02"));
            binding.tvVersion.setText("可更新至V" + versionName);
        } else {
            binding.tvVersion.setTextColor(Color.parseColor("#A3A3A3"));
            String version = "V" + versionName;
            binding.tvVersion.setText(version);
        }
    }

    /**
     * Drops the stored callback and listeners when the screen is destroyed.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mallCallback != null) {
            mallCallback = null;
        }
        if (genderDismissListener != null) {
            genderDismissListener = null;
        }
        if (exitDismissListener != null) {
            exitDismissListener = null;
        }
    }

    @Override
    public void onReceivedChangedImg(String path) {
        // If the file cannot be decoded into a bitmap, nothing happens and no upload is made.
        Bitmap bitmap = BitmapFactory.decodeFile(path);
        if (bitmap == null) {
            return;
        }
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        // JPEG at quality 80, then Base64 with DEFAULT flags, which wraps lines, becomes the
        // head_image_base64 field of the change request.
        bitmap.compress(Bitmap.CompressFormat.JPEG, 80, baos);
        String imgBase64 = Base64.encodeToString(baos.toByteArray(), Base64.DEFAULT);
        ChangeUserInfo changeUserInfo = new ChangeUserInfo();
        changeUserInfo.setHead_image_base64(imgBase64);
        accountService.changeUserInfo(changeUserInfo,
                new MallCallback() {
                    @Override
                    public void onSuccess() {
                        // Both outcomes post to the UI thread. Success shows the same bitmap that
                        // was uploaded; failure shows a retry toast.
                        ThreadUtils.runInUIThread(new Runnable() {
                            @Override
                            public void run() {
                                binding.settingHeadImg.setImageBitmap(bitmap);
                            }
                        });
                    }

                    @Override
                    public void onFailure(int errorCode, String msg) {
                        ThreadUtils.runInUIThread(new Runnable() {
                            @Override
                            public void run() {
                                ToastUtils.showSingleToast(getApplicationContext(), "图像上传失败，稍后再试！");
                            }
                        });
                    }
                });
    }

    /**
     * The URI form of the picked image is ignored; only the file-path callback updates the avatar.
     */
    @Override
    public void onReceivedChangedUri(Uri uri) {

    }
}
