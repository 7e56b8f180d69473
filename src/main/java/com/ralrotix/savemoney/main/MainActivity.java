/*
 * Runs the app's main tabbed screen. A view model loads tab definitions with ready-made page
 * fragments, and tabObserver rebuilds the ViewPager adapter and tab strip from them, hides the
 * splash layout and starts the guide flow. Event-bus channels for login, logout, refreshes,
 * sign-in, gender and phone binding trigger tab reloads, login prompts or per-tab advert loading.
 * Guide popups and exit-retention popups are filtered by show counts and intervals stored in
 * dialog preferences. Public static flags such as isShowFloorGuide and isFirstOpen, plus flags on
 * other classes, are set by these flows and reset in onDestroy.
 */
package com.ralrotix.savemoney.main;

import android.Manifest;
import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.collection.ArrayMap;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.google.android.material.tabs.TabLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;
import com.ralrotix.account.AccountManager;
import com.ralrotix.account.main.AgreenPolicyFgDialog;
import com.ralrotix.account.main.BlackLoginActivity;
import com.ralrotix.account.main.PolicyDialog;
import com.ralrotix.advertise.utils.AdTaskHandler;
import com.ralrotix.base.base.BaseActivity;
import com.ralrotix.base.base.BaseClickListener;
import com.ralrotix.base.base.BaseFragment;
import com.ralrotix.base.bean.AppConfigInfo;
import com.ralrotix.base.bean.ConfigBean;
import com.ralrotix.base.bean.SdhBaseBean;
import com.ralrotix.base.bean.UserInfo;
import com.ralrotix.base.bus.EventBus2;
import com.ralrotix.base.data.LoadDataCallback;
import com.ralrotix.base.pay.PaymentManager;
import com.ralrotix.base.provider.IPushService;
import com.ralrotix.base.provider.ISearchService;
import com.ralrotix.base.statistics.ExposureStatistics;
import com.ralrotix.base.statistics.StatisticsLogger;
import com.ralrotix.base.utils.ARouterUtils;
import com.ralrotix.base.utils.AppUtils;
import com.ralrotix.base.utils.GlideApp;
import com.ralrotix.base.utils.GsonUtil;
import com.ralrotix.base.utils.PreferencesManager;
import com.ralrotix.base.utils.StatusBarUtil;
import com.ralrotix.base.utils.ThreadUtils;
import com.ralrotix.base.utils.ToastUtils;
import com.ralrotix.base.widge.dialog.LoadingDialog2;
import com.ralrotix.mall.state.MallFlagA;
import com.ralrotix.mall.state.MallFlagC;
import com.ralrotix.push.database.MessageDatabase;
import com.ralrotix.savemoney.R;
import com.ralrotix.savemoney.SplashActivity;
import com.ralrotix.savemoney.ViewModelFactory;
import com.ralrotix.savemoney.databinding.ActivityMainBinding;
import com.ralrotix.savemoney.home.SDHHomeFragment;
import com.ralrotix.savemoney.home.bean.HomeBotThemeBean;
import com.ralrotix.savemoney.main.adapter.MainSectionsPagerAdapter;
import com.ralrotix.savemoney.main.bean.AdvertiseGuideBean;
import com.ralrotix.savemoney.main.bean.HomeBubbleEvent;
import com.ralrotix.savemoney.main.bean.MainTab;
import com.ralrotix.savemoney.main.bean.MainTabBeanList;
import com.ralrotix.savemoney.main.bean.OperateAdverBean;
import com.ralrotix.savemoney.main.viewholder.MainViewHolder;
import com.ralrotix.savemoney.my.view.GenderDialogFragment;
import com.ralrotix.savemoney.router.ActionRouter;
import com.ralrotix.savemoney.widget.MainTabView;
import com.ralrotix.statistics.EventUploader;
import com.ralrotix.web.ThirdWebFragment;
import com.ralrotix.web.WebFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * 主页活动
 */
@Route(path = "/main/MainActivity")
public class MainActivity extends BaseActivity implements OnHomeMainListener {
    /**
     * Public static, so the value outlives any one instance. showFloorGuide only acts while it is
     * true and clears it right after, so each assignment of true grants exactly one floor-guide
     * run.
     */
    public static boolean isShowFloorGuide = false;
    /**
     * Delay in milliseconds before hideSplashAndShowGuide hides the splash layout and runs its
     * follow-up steps.
     */
    private static final int DEFAULT_DELAY_MS = 800;

    /**
     * Set true in onCreate and back to false in onDestroy.
     */
    public static boolean isFirstOpen = false;
    /*主页面的导航的fragment*/
    private ArrayList<Fragment> fragments;
    /*定制的viewPage对应的适配器*/
    private MainSectionsPagerAdapter pagerAdapter;
    /**
     * Comes from obtainViewModel, so it is the activity-scoped instance that ViewModelProviders
     * keeps across configuration changes.
     */
    private MainViewHolder viewModel;
    private ActivityMainBinding binding;
    /*记录当前的连续点击时间*/
    private long lastBackPressTime = 0;
    /*之前打开过的路由前置的参数*/
    private Intent pendingIntent;
    /*tab栏的数据*/
    private List<MainTab> tabs;
    /**
     * Created lazily by openPolicy, and only while the policy has not been agreed.
     */
    public PolicyDialog mAndPolicyDialog;
    /**
     * Created in onCreate only when the policy has not been agreed. showLoginFlow shows it when
     * the mall service requires a policy, and onRequestPermissionsResult forwards results to it.
     */
    public AgreenPolicyFgDialog mPolicyDialog;
    /**
     * 是否为第一次启动
     */
    private boolean isFirstLaunch;
    /**
     * 是否强制登录
     */
    private boolean forceLogin;
    /**
     * 登录方式
     */
    private int loginType;
    /*重新加载tab时的加载框*/
    private LoadingDialog2 loadingDialog;
    /**
     * Default shared preferences, read in initData for the "app_is_first_in" flag and re-read
     * after the gender dialog is shown.
     */
    private PreferencesManager preferences;
    private Observer<MainTabBeanList> tabObserver;
    private Observer<Boolean> loginStateObserver;
    private Observer<AdvertiseGuideBean> guideObserver;
    /*全局的当前配置的配置文件*/
    private ConfigBean config;
    /**
     * Built once, on the first automatic check-in, and reused afterwards, so onDestroy can remove
     * this same Runnable from the UI-thread queue.
     */
    private Runnable autoCheckInTask;
    /**
     * Kept by onResume and onPause. Login dialogs and the retention dialog return early while it
     * is true, so no dialog fragment is shown while the activity is paused.
     */
    private boolean isPaused;
    /*新起的路由实现。*/
    private ActionRouter router;


    /**
     * True from onPurposeListener until the float-view animation in onStateChanged ends. While it
     * is true, onBackPressed does nothing and the home fragment's top tip view stays hidden.
     */
    private boolean isBackPressBlocked;

    /*当前tab数据的index标记*/
    private int currentTabIndex;
    /**
     * Id of the tab whose guide was last requested, updated by loadTabAdvert. The guide observer
     * compares it with the guide's tab id, so a popup only appears if the user is still on that
     * tab.
     */
    private String currentTabId = "6666";
    /*已展示过引导弹窗的tab id*/
    private ArrayMap<String, Boolean> shownAdIds;

    /**
     * Set by updateCurrentFragment to page 0 after each tab rebuild. onRequestPermissionsResult
     * uses its own local variable from getCurrentFragment instead.
     */
    private Fragment currentFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Any exception from super.onCreate is printed and swallowed, so the binding and observer
        // setup below still runs.
        try {
            super.onCreate(savedInstanceState);
        } catch (Exception e) {
            e.printStackTrace();
        }
        isFirstOpen = true;
        com.socks.a.a_2.b("YLHTAG", "开始进来！");
        // Inflates the layout through data binding. The binding is then given the view model so
        // layout expressions can read it.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_main);
        StatusBarUtil.setTranslate(this, false);
        //状态栏透明
        viewModel = obtainViewModel(this);
        binding.setViewModel(viewModel);
        /*如果没有同意隐私政策，加载平台方政策弹窗*/
        if (!AppUtils.getIsAgreenPolicy() && mPolicyDialog == null)
            mPolicyDialog = new AgreenPolicyFgDialog(mActivity);
        //界面观察等观察其数据改变
        initObservers();
        // 初始化操作。
        initData();
        //监听事件
        initListeners();
        // Posted 40 ms later on the decor view, so the tab request and push setup run after
        // onCreate has finished and after every observer has been attached by initObservers and
        // initData.
        getWindow().getDecorView().postDelayed(new Runnable() {
            @Override
            public void run() {
                refreshMainData();//刷新数据
                initPush();//刷新推送
                com.socks.a.a_2.b("YLHTAG", "tab数据开始请求！");
            }
        }, 40);
        // Logs a view event for the main screen with a zero value and no extra parameters.
        StatisticsLogger.logViewDouble("main", "view_main", 0.0, null, null, new String[0]);
    }


    /**
     * Returns true when the policy is still unaccepted, after creating the PolicyDialog once and
     * showing it unless it is already visible. Returns false when accepted, which tells the tab
     * view's caller it may go on.
     */
    public boolean openPolicy() {
        boolean isAgreenPolicy = AppUtils.getIsAgreenPolicy();
        if (!isAgreenPolicy) {
            if (mAndPolicyDialog == null)
                mAndPolicyDialog = new PolicyDialog(mActivity);
            if (mAndPolicyDialog != null && !mAndPolicyDialog.isShowing()) {
                mAndPolicyDialog.show();
            }
        }
        return !isAgreenPolicy;
    }

    /**
     * Passes permission results to each policy dialog that exists, and to the current page when it
     * is a WebFragment, so each can react to the outcome.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        /*处理同意政策的问题*/
        if (mPolicyDialog != null)
            mPolicyDialog.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (mAndPolicyDialog != null)
            mAndPolicyDialog.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Uses currentTabIndex through getFragment, so this returns null before any tabs have
        // loaded.
        Fragment currentFragment = getCurrentFragment();
        if (currentFragment != null && currentFragment instanceof WebFragment)
            ((WebFragment) currentFragment).onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    /**
     * 加载tab相关数据
     */
    private void refreshMainData() {
        // The result arrives asynchronously through getTabListLiveData and is handled by
        // tabObserver.
        viewModel.loadMainTabs();//tab数据请求
    }


    /**
     * 监听是否需要登录，未登录时跳转登录
     */
    private boolean checkLogin() {
        // Returns the current login state and, when logged out, starts showLoginFlow. It runs 500
        // ms after every refresh LiveData change.
        boolean isLogin = ARouterUtils.newAccountService().isLogin();
        if (!isLogin) {
            showLoginFlow();
        }
        return isLogin;
    }

    /**
     * 跳转登录
     */
    private void showLoginFlow() {
        // Set to true before any prompt. It is passed to every login route below and later to the
        // bind-phone fragment.
        forceLogin = true;
        config = AppConfigInfo.getIntance().getConfig();
        // Defaults to 0 when the config or its constant section is missing, which selects the
        // login-activity branch below.
        loginType = 0;
        if (config != null && config.getConfig_constant() != null)
            loginType = config.getConfig_constant().getLoginType();
        com.socks.a.a_2.b("YLHTAG", "加载登录方法成功！");
        // A prompt is shown only when the global-login switch is on. Otherwise the method just
        // updates the fields above.
        if (config != null && config.getConfig_switch() != null && config.getConfig_switch().isGlobal_login()) {
            /*全局登录*/
            if (ARouterUtils.newIMallService().needShowPolicy()) {
                if (mPolicyDialog != null && !mPolicyDialog.isAdded())
                    mPolicyDialog.showAllowingStateLoss(getSupportFragmentManager(), "policyShow");
            } else {
                // Login types 1 and 2 show dialog fragments fetched by route and are skipped while
                // paused. Any other value, such as the default 0, navigates to a login activity
                // without the isPaused check.
                if (loginType == 1) {
                    if (isPaused) return;
                    DialogFragment authFragment = (DialogFragment) ARouter.getInstance().build("/account/TaoBaoAuthFragment").withBoolean("forceLogin", forceLogin).navigation();
                    authFragment.show(getSupportFragmentManager(), "login");
                } else if (loginType == 2) {
                    if (isPaused) return;
                    DialogFragment authFragment = (DialogFragment) ARouter.getInstance().build("/account/NewPeopleAuthFragment").withBoolean("forceLogin", forceLogin).navigation();
                    authFragment.show(getSupportFragmentManager(), "loginNew");
                } else {
                    ARouter.getInstance().build("/account/TaoBaoLoginActivity").withBoolean("forceLogin", forceLogin).navigation();
                }
            }
        }
    }


    /**
     * 监听后台返回的数据
     */
    private void initObservers() {
        /*tab的数据的观察者得到服务器的数据区创建新的配置*/
        tabObserver = new Observer<MainTabBeanList>() {

            // Handles both the first tab load and reloads started by reloadTabs;
            // viewModel.slowLoad tells the two apart.
            @Override
            public void onChanged(@Nullable MainTabBeanList mainTabBean) {
                try {
                    // A null bean, or an empty or null page list or tab list, is treated as no
                    // data. It still clears slowLoad, dismisses the reload dialog and hides the
                    // splash, so the screen does not stay on the splash layout.
                    if (mainTabBean == null || mainTabBean.getPageFragment() == null || mainTabBean.getTabData() == null || mainTabBean.getPageFragment().size() == 0 || mainTabBean.getTabData().size() == 0) {
                        viewModel.slowLoad = false;
                        if (loadingDialog != null && loadingDialog.isShowing())
                            loadingDialog.dismiss();
                        hideSplashAndShowGuide();
                        return;
                    }
                    com.socks.a.a_2.b("YLHTAG", "tab书记成功");

                    //remove all fragments of viewpager , 以及移除reset所有的指定fragment.
                    resetAdapter();
                    // 事先对网络请求回来的数据创建好的fragment的list赋值到
                    pagerAdapter = new MainSectionsPagerAdapter(getSupportFragmentManager());
                    // The offscreen limit equals the page count, so every page stays alive and
                    // switching tabs does not destroy page fragments.
                    fragments = mainTabBean.getPageFragment();
                    pagerAdapter.setFragments(fragments);
                    if (fragments != null)
                        binding.viewPager.setOffscreenPageLimit(fragments.size());
                    // The tab view and the pager share the same new adapter, so tab labels and
                    // pages stay aligned.
                    binding.tabView.setFragmentAdapter(pagerAdapter);
                    binding.viewPager.setAdapter(pagerAdapter);
                    // Each rebuild returns to page 0 without animation, and currentTabIndex is set
                    // to match it directly.
                    binding.viewPager.setCurrentItem(0, false);
                    currentTabIndex = 0;
                    pagerAdapter.notifyDataSetChanged();

                    tabs = mainTabBean.getTabData();
                    // 若是重新加载tab数据，则替换tab列表。
                    if (viewModel.slowLoad) {
                        if (loadingDialog != null && loadingDialog.isShowing())
                            loadingDialog.dismiss();
                        binding.tabView.changeTabList(tabs);
                        viewModel.slowLoad = false;
                    } else {
                        binding.tabView.changeTabList(tabs);
                        hideSplashAndShowGuide();
                    }
                    // Page 0 becomes currentFragment, then any tab named by an intent stored in
                    // onNewIntent is selected against the new tab list.
                    updateCurrentFragment();
                    // 根据intent切换到指定tab
                    handleIntentTab(pendingIntent);
                    com.socks.a.a_2.b("YLHTAG", "tab结束了");
                    if (loadingDialog != null && loadingDialog.isShowing())
                        loadingDialog.dismiss();
                } catch (Exception e) {
                    // Any exception during the rebuild runs the same cleanup as the no-data case,
                    // including hiding the splash.
                    e.printStackTrace();
                    viewModel.slowLoad = false;
                    if (loadingDialog != null && loadingDialog.isShowing())
                        loadingDialog.dismiss();
                    hideSplashAndShowGuide();
                }
            }
        };
        com.socks.a.a_2.b("YLHTAG", "加载登录方法！");
        // Every refresh value, whether true, false or null, schedules checkLogin 500 ms later on
        // the UI thread; the value itself is never read.
        loginStateObserver = new Observer<Boolean>() {
            @Override
            public void onChanged(@Nullable Boolean isLogin) {
                ThreadUtils.runInUIThreadDelay(new Runnable() {
                    @Override
                    public void run() {
                        checkLogin();
                    }
                }, 500);
            }
        };
        // Decides whether a per-tab guide popup is shown. Every path that shows nothing, except an
        // eligible-but-empty list, ends in refrashFinish so the floor guide still runs.
        guideObserver = new Observer<AdvertiseGuideBean>() {
            @Override
            public void onChanged(@Nullable AdvertiseGuideBean dataBean) {
                try {
                    if (dataBean != null) {
                        // A tab already marked true in shownAdIds this session is skipped, and
                        // only the floor guide runs.
                        if (shownAdIds != null && shownAdIds.get(dataBean.getTabAdId()) != null && shownAdIds.get(dataBean.getTabAdId())) {
                            refrashFinish();
                            return;
                        }
                        // display_pop_ups must be exactly 1. With 1 but a null or empty list,
                        // nothing further runs for this result.
                        if (dataBean.getDisplay_pop_ups() == 1) {
                            if (dataBean.getPop_ups_info_list() != null && dataBean.getPop_ups_info_list().size() > 0) {
                                // Show counts and last-shown times are read per popup id under
                                // "guideNum"+id and "guideInter"+id. This observer only reads
                                // those keys.
                                PreferencesManager dialog = PreferencesManager.getDialogPreference(getApplicationContext());
                                OperateAdverBean windowBean = null;
                                // 1.大后台有子页面配置，2，本地有设置 3. 服务器上的设置天数没有结束(时间间隔之外的操作)
                                boolean isNeedDisplay = false;
                                // Walks the list in order and stops at the first eligible popup,
                                // so earlier entries win. windowBean keeps the last entry
                                // examined, which is why it is used only when isNeedDisplay is
                                // true.
                                for (int i = 0; i < dataBean.getPop_ups_info_list().size(); i++) {
                                    windowBean = dataBean.getPop_ups_info_list().get(i);
                                    windowBean.setListPositon(i);
                                    int showCountLocal = dialog.getInt("guideNum" + windowBean.getId(), 0);
                                    // A display_limit_time of -1 means no count limit, so only the
                                    // interval applies. A duration of -1 means no interval either,
                                    // and the popup is always eligible.
                                    if (windowBean.getDisplay_limit_time() == -1) {//服务器不操作天数
                                        if (windowBean.getDisplay_limit_time_duration() != -1) {//日间隔大于0
                                            long compentTime = dialog.getLong("guideInter" + windowBean.getId(), 0);
                                            // Elapsed time is truncated to whole seconds and must
                                            // strictly exceed the duration. For example, with a
                                            // duration of 3600 and the last show 7,200,000 ms ago,
                                            // 7200 > 3600, so the popup is eligible. With no
                                            // stored time the default 0 makes the difference huge,
                                            // so a first show passes.
                                            if ((System.currentTimeMillis() - compentTime) / 1000 > windowBean.getDisplay_limit_time_duration()) {//满足间隔
                                                isNeedDisplay = true;
                                            }
                                        } else {
                                            isNeedDisplay = true;
                                        }
                                    } else {//服务器操作天数
                                        // With a count limit of 3, a stored count of 3 still
                                        // passes because the test is <=, while 4 fails. A missing
                                        // count defaults to 0.
                                        if (showCountLocal <= windowBean.getDisplay_limit_time()) {//可以操作，天数还没到
                                            if (windowBean.getDisplay_limit_time_duration() != -1) {
                                                long compentTime = dialog.getLong("guideInter" + windowBean.getId(), 0);
                                                if ((System.currentTimeMillis() - compentTime) / 1000 > windowBean.getDisplay_limit_time_duration()) {//满足间隔
                                                    isNeedDisplay = true;
                                                }
                                            } else {
                                                isNeedDisplay = true;
                                            }
                                        }
                                    }
                                    if (isNeedDisplay) {
                                        break;
                                    }
                                }
                                //是否满足显示
                                if (isNeedDisplay && windowBean != null) {
                                    OperateAdverBean finalWindowBean = windowBean;
                                    // Built on the UI thread. It returns without showing anything
                                    // if the activity is gone or finishing.
                                    ThreadUtils.runInUIThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            if (mActivity == null || mActivity.isFinishing()) {
                                                return;
                                            }
                                            String finalStringTitle = null;
                                            // The title of the tab at currentTabIndex is passed to
                                            // the dialog as its source. It stays null when there
                                            // are no tabs.
                                            if (tabs != null && !tabs.isEmpty()) {
                                                finalStringTitle = tabs.get(currentTabIndex).getTitle();
                                            }
                                            // Style type 2 uses OperateAdverDialog and every other
                                            // style uses GuildDialog. Both set isShowFloorGuide on
                                            // show and on click, but only pageShow also runs
                                            // showFloorGuide.
                                            if (finalWindowBean.getStyle_type() == 2) {
                                                OperateAdverDialog dialog = new OperateAdverDialog(mActivity, GsonUtil.toJson(finalWindowBean));
                                                dialog.setListener(new BaseClickListener() {
                                                    @Override
                                                    public void pageShow() {
                                                        isShowFloorGuide = true;
                                                        showFloorGuide();
                                                    }

                                                    @Override
                                                    public void pageClick() {
                                                        isShowFloorGuide = true;
                                                    }
                                                });
                                                // Shown only when no GuildDialog is already showing
                                                // and the user is still on the tab the guide was
                                                // loaded for. The tab id is then marked shown so
                                                // later results for it are skipped; otherwise the
                                                // floor guide runs instead.
                                                if (!GuildDialog.isShowing && currentTabId.equals(dataBean.getTabAdId())) {
                                                    dialog.sourceTag = currentTabId;
                                                    dialog.sourceId = finalStringTitle;
                                                    dialog.show();
                                                    shownAdIds.put(dataBean.getTabAdId(), true);
                                                }else {
                                                    refrashFinish();
                                                }
                                            } else {

                                                GuildDialog dialog = new GuildDialog(mActivity, GsonUtil.toJson(finalWindowBean), finalStringTitle);
                                                dialog.setListener(new BaseClickListener() {
                                                    @Override
                                                    public void pageShow() {
                                                        isShowFloorGuide = true;
                                                        showFloorGuide();
                                                    }

                                                    @Override
                                                    public void pageClick() {
                                                        isShowFloorGuide = true;
                                                    }
                                                });
                                                // Same gate as the style-2 branch. This dialog gets
                                                // the title through its constructor rather than
                                                // through sourceId.
                                                if (!GuildDialog.isShowing && currentTabId.equals(dataBean.getTabAdId())) {
                                                    dialog.sourceTag = currentTabId;
                                                    dialog.show();
                                                    shownAdIds.put(dataBean.getTabAdId(), true);
                                                }else {
                                                    refrashFinish();
                                                }
                                            }
                                        }
                                    });
                                }
                            }
                        } else {
                            refrashFinish();
                        }
                    } else {
                        refrashFinish();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            // Grants one floor-guide run by setting the flag, then consumes it at once through
            // showFloorGuide.
            private void refrashFinish() {
                isShowFloorGuide = true;
                showFloorGuide();
            }
        };
        // Tied to this activity's lifecycle, so guide results are delivered only while the
        // activity is started.
        viewModel.getGuideLiveData().observe(this, guideObserver);
        // Any "floorGuide" event grants and runs one floor-guide pass.
        EventBus2.getInstance().with("floorGuide").observe(this, new Observer<Object>() {
            @Override
            public void onChanged(Object o) {
                isShowFloorGuide = true;
                showFloorGuide();
            }
        });
        // The gender dialog appears only on first launch when the gender is unknown, meaning
        // negative or no user info; otherwise only the search config is refreshed. initData has
        // already stored false for "app_is_first_in", so the re-read after showing clears
        // isFirstLaunch and the dialog does not return on later events.
        EventBus2.getInstance().with("show_gender_dialog").observe(this, new Observer<Object>() {
            @Override
            public void onChanged(@Nullable Object o) {
                UserInfo userInfo = AccountManager.getInstance().getUserInfo();
                int gender = userInfo != null ? userInfo.getGender() : -1;
                if (!isFirstLaunch || gender >= 0) {
                    refreshSearch();
                    return;
                }
                GenderDialogFragment dialogFragment = new GenderDialogFragment();
                dialogFragment.setSetComIn(false);
                dialogFragment.setListener(new GenderDialogFragment.OnDismissListener() {
                    @Override
                    public void onGenderSelected(int gender) {
                        AppConfigInfo.getIntance().setHasShowGuideDone(true);
                        refreshSearch();
                    }
                });
                dialogFragment.show(getSupportFragmentManager(), "");
                //初始化标记位
                if (preferences != null)
                    isFirstLaunch = preferences.getBoolean("app_is_first_in", true);
            }
        });
        // Logout runs a pending floor guide and then reloads the tabs for the logged-out state.
        EventBus2.getInstance().with("logout_success").observe(this, new Observer<Object>() {
            @Override
            public void onChanged(@Nullable Object o) {
                isShowFloorGuide = true;
                showFloorGuide();
                reloadTabs();
            }
        });
        // Login marks the guide as done before reloading the tabs.
        EventBus2.getInstance().with("login_success").observe(this, new Observer<Object>() {
            @Override
            public void onChanged(@Nullable Object o) {
                AppConfigInfo.getIntance().setHasShowGuideDone(true);
                reloadTabs();
            }
        });
        // Both the member and zero-buy refresh events reload the tab list through the same
        // slowLoad guard.
        EventBus2.getInstance().with("freshMember").observe(this, new Observer<Object>() {
            @Override
            public void onChanged(@Nullable Object o) {
                reloadTabs();
            }
        });
        EventBus2.getInstance().with("freshZeroBuy").observe(this, new Observer<Object>() {
            @Override
            public void onChanged(@Nullable Object o) {
                reloadTabs();
            }
        });
        // The forced-binding flag defaults to false when the config or its switch section is
        // missing. The current forceLogin value is also passed to the fragment.
        EventBus2.getInstance().with("show_bind_phone_dialog").observe(this, new Observer<Object>() {
            @Override
            public void onChanged(@Nullable Object o) {
                /*后台切换绑定手机号是否是强制的。*/
                //App强制绑定手机号，ConfigSwitchInfo.constraint_associate
                ConfigBean config = AppConfigInfo.getIntance().getConfig();
                boolean constraint_associate = false;
                if (config != null && config.getConfig_switch() != null)
                    constraint_associate = config.getConfig_switch().isConstraint_associate();
                // The route result is cast to DialogFragment and shown under the tag "bind_phone".
                DialogFragment fragment = (DialogFragment) ARouter.getInstance().build("/account/BindingPhoneFragment").withBoolean("forceLoginPhone", constraint_associate)
                        .withBoolean("forceLogin", forceLogin)
                        .withString("entryType", "register_bindphone")
                        .withTransition(R.anim.enter_anim, R.anim.exit_anim)
                        .navigation();
                fragment.show(getSupportFragmentManager(), "bind_phone");
            }
        });
        /*自动签到事件*/
        EventBus2.getInstance().with("reqestSign").observe(this, new Observer<Object>() {
            // A sign-in request event starts autoCheckIn, which either schedules the sign task or
            // loads the tab advert.
            @Override
            public void onChanged(Object o) {
                autoCheckIn();
            }
        });
        /*签到关闭事件*/
        EventBus2.getInstance().with("signClose").observe(this, new Observer<Object>() {
            // After the sign dialog closes, the current tab's guide is loaded 20 ms later on the
            // UI thread.
            @Override
            public void onChanged(Object o) {
                ThreadUtils.runInUIThreadDelay(new Runnable() {
                    @Override
                    public void run() {
                        loadTabAdvert();
                    }
                }, 20);
            }
        });
    }

    /**
     * 重新加载tab数据
     */
    private void reloadTabs() {
        // While a reload is in flight (slowLoad true), further requests return early until
        // tabObserver clears the flag, so a burst of events produces one request.
        if (viewModel.slowLoad) {
            Log.d("CHANGETAB", "在此进去");
            return;
        }
        if (loadingDialog == null)
            loadingDialog = new LoadingDialog2(mActivity);
        if (loadingDialog != null && !loadingDialog.isShowing())
            loadingDialog.show();
        // The flag is set before the request so tabObserver treats the result as a reload and does
        // not hide the splash again.
        viewModel.slowLoad = true;
        viewModel.loadMainTabs();
        Log.d("CHANGETAB", "第一次进去");
    }

    /**
     * hide the splash view and show priority dialog
     */
    private void hideSplashAndShowGuide() {
        // After DEFAULT_DELAY_MS it hides the splash, runs any pending floor guide and refreshes
        // search config when logged in. The bubble event and guide-done flag are set only when
        // there is no start advert, and the bubble is also skipped while the login screen flag is
        // set, leaving it to onResume.
        ThreadUtils.runInUIThreadDelay(new Runnable() {
            @Override
            public void run() {
                binding.splashLayout.setVisibility(View.GONE);
                showFloorGuide();//首页引导
                if (ARouterUtils.newAccountService().isLogin())
                    refreshSearch();//刷新搜索配置
                if (!StartAdvertiseActivity.isHaveAdver) {
                    if (!BlackLoginActivity.isOpenLogin)
                        HomeBubbleEvent.postEvent();
                    AppConfigInfo.getIntance().setHasShowGuideDone(true);
                }
                com.socks.a.a_2.b("YLHTAG", "隐藏！");
            }
        }, DEFAULT_DELAY_MS);
    }

    private int getColorValue(int colorId) {
        return getResources().getColor(colorId);
    }

    /**
     * 取第一个fragment作为当前fragment
     */
    private void updateCurrentFragment() {
        // Takes index 0 without a size check. tabObserver only calls this after confirming the
        // page list is non-empty.
        if (pagerAdapter != null && pagerAdapter.getFragments() != null) {
            currentFragment = pagerAdapter.getFragments().get(0);
        }
    }

    /**
     * 按配置延时自动签到，否则直接加载当前tab的引导弹窗
     */
    private void autoCheckIn() {
        //自动签到请求
        boolean last = true;
        // last stays true unless a check-in task is scheduled, and in that case the tab advert is
        // loaded at the end.
        ConfigBean config = AppConfigInfo.getIntance().getConfig();
        if (config != null) {
            ConfigBean.ConfigSwitchBean config_switch = config.getConfig_switch();
            // When auto check-in is switched on, the sign task runs after the configured delay.
            // Its failure callback loads the tab advert, while success does nothing here.
            if (config_switch != null && config_switch.isApp_auto_check_in()) {
                if (autoCheckInTask == null) {
                    autoCheckInTask = new Runnable() {
                        @Override
                        public void run() {
                            // Sends a fixed JSON request body for the sign task with this activity
                            // as context.
                            new AdTaskHandler().requestSignTask(MainActivity.this, "{\"taskId\":\"1\",\"taskExtra\":{},\"home\":\"homeSelect\"}", new LoadDataCallback() {
                                @Override
                                public void onLoadingFailed(String msg) {
                                    loadTabAdvert();
                                }

                                @Override
                                public void onLoadingSuccess(Object data) {

                                }
                            });
                        }
                    };
                }
                // Reposting the same Runnable instance lets onDestroy remove it with one call.
                ThreadUtils.runInUIThreadDelay(autoCheckInTask, config_switch.getApp_delay_check_in_value());
                last = false;
            }
        }
        // With no config or the switch off, the current tab's guide loads immediately.
        if (last) loadTabAdvert();
    }

    /*记录是否首次启动，并注册观察者*/
    private void initData() {
        // Reads the first-launch flag, publishes it to AppConfigInfo and persists false right
        // away, so only the very first run ever sees true.
        preferences = PreferencesManager.getDefaultSharedPreference(this);
        if (preferences != null) {
            isFirstLaunch = preferences.getBoolean("app_is_first_in", true);
            AppConfigInfo.getIntance().setFirstLaunch(isFirstLaunch);
            if (isFirstLaunch) {
                preferences.putBoolean("app_is_first_in", false);
                preferences.commit();
            }
        }
        // initObservers must run first, because these observer fields are assigned there.
        viewModel.getRefreshLiveData().observe(this, loginStateObserver);
        viewModel.getTabListLiveData().observe(this, tabObserver);
        // Exposure statistics are initialised once per activity creation, before any page is
        // shown.
        ExposureStatistics.instance.init();
        checkPhoneStatePermission();
    }

    /**
     * Only checks whether READ_PHONE_STATE is already granted and never requests it. Any exception
     * is printed and ignored.
     */
    private void checkPhoneStatePermission() {
        try {
            boolean phoneStatePermission = getPackageManager().checkPermission(Manifest.permission.READ_PHONE_STATE, getPackageName()) == PackageManager.PERMISSION_GRANTED;
            if (phoneStatePermission) {
                ARouterUtils.newAccountService().setPrivacyAccepted(false);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The push account is bound only when logged in, while registration always happens. Any
     * failure is printed so startup continues.
     */
    private void initPush() {
        try {
            //监听弹框事件
            DialogManager.getInstance().setActivity(mActivity);
            boolean login = ARouterUtils.newAccountService().isLogin();
            IPushService pushService = (IPushService) ARouter.getInstance().build("/push/provider/PushProviderService").navigation();
            if (login) {
                pushService.bindAccount();
            }
            pushService.register();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Looks up the search service through ARouter by interface and asks it to reload its
     * configuration.
     */
    private void refreshSearch() {
        ISearchService searchService = ARouter.getInstance().navigation(ISearchService.class);
        searchService.refreshConfig();
    }

    private void initListeners() {
        // Keeps currentTabIndex equal to the selected page, calls onSelected on BaseFragment
        // pages, then requests the guide for the newly selected tab.
        binding.viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                currentTabIndex = position;
                Fragment fragment = getFragment(position);
                //===============判断当前fragment是否是baseFragment，如果是，则执行onSelect操作================
                if (fragment != null && fragment instanceof BaseFragment) {
                    BaseFragment baseFragment = (BaseFragment) fragment;
                    if (baseFragment != null) {
                        baseFragment.onSelected();
                    }
                    com.socks.a.a_2.b("SDHSELECT", "onPageSelected onSelected");
                }
                loadTabAdvert();
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // Links the tab view to the pager so tab taps and swipes stay in sync.
        binding.tabView.setViewPager(binding.viewPager);
        binding.tabView.setOnSkipPageListener(new MainTabView.onSkipPageListener() {
            @Override
            public void onSkipPage(String route) {
                // The router is created on the first routed tap and reused afterwards.
                if (router == null) router = new ActionRouter(MainActivity.this);
                router.handleAction(route);
            }

            @Override
            public void openPolicy() {
                MainActivity.this.openPolicy();
            }
        });
    }

    /**
     * Records the current tab's id and asks for its guide. It is skipped when there are no tabs or
     * the id is empty, and shownAdIds is created here before the guide observer writes to it.
     */
    private void loadTabAdvert() {
        if (tabs != null && !tabs.isEmpty()) {
            currentTabId = tabs.get(currentTabIndex).getId();
            if (viewModel != null && !TextUtils.isEmpty(currentTabId)) {
                if (shownAdIds == null) {
                    shownAdIds = new ArrayMap<>();
                }
                viewModel.loadHomeAdverGuide(currentTabId);
            }
        }
    }

    /**
     * Clears the old adapter's fragments and the pager's child views before tabObserver installs a
     * new adapter.
     */
    private void resetAdapter() {
        if (pagerAdapter != null) {
            pagerAdapter.clearFragments();
            pagerAdapter.notifyDataSetChanged();
        }
        if (binding.viewPager != null)
            binding.viewPager.removeAllViewsInLayout();
    }

    /**
     * 根据index获取当前的fragment
     */

    private Fragment getFragment(int position) {
        // Returns null for a null or empty list. A position outside the list range would throw.
        if (fragments != null && fragments.size() > 0) {
            return fragments.get(position);
        } else {
            return null;
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // The intent is kept so tabObserver can apply it again after the next tab rebuild, and it
        // is also applied now against the current tabs. The start-advert flag is cleared as well.
        pendingIntent = intent;
        handleIntentTab(pendingIntent);
        if (StartAdvertiseActivity.isHaveAdver) {
            StartAdvertiseActivity.isHaveAdver = false;
        }
    }

    /**
     * 根据intent中的tabName切换tab
     */
    private void handleIntentTab(Intent intent) {
        // A missing or empty "tabName" does nothing. indexOfTab gives -1 when no tab matches, and
        // the selection is posted to the UI thread.
        if (intent != null) {
            final String tabName = intent.getStringExtra("tabName");
            if (tabName == null || TextUtils.isEmpty(tabName)) return;
            final int tabIndex = viewModel.indexOfTab(tabs, tabName);
            ThreadUtils.runInUIThread(new Runnable() {
                @Override
                public void run() {
                    if (tabIndex != -1) {
                        TabLayout.Tab tab = binding.tabView.getTabAt(tabIndex);
                        if (tab != null)
                            tab.select();
                    }
                }
            });
        }
    }

    @Override
    protected void onResume() {
        // Clears the paused flag and runs any floor guide granted while the activity was paused.
        // When the login screen had been opened and no start advert exists, the bubble is posted
        // here and the flag is cleared so it fires once.
        super.onResume();
        isPaused = false;
        showFloorGuide();
        //如果有广告，隐藏气泡，没有则显示气泡
        if (!StartAdvertiseActivity.isHaveAdver && BlackLoginActivity.isOpenLogin) {
            HomeBubbleEvent.postEvent();
            BlackLoginActivity.isOpenLogin = false;
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Marks the pause so later dialog attempts return early until onResume runs.
        isPaused = true;
    }

    /*获取用户当前的fragment*/
    public Fragment getCurrentFragment() {
        return getFragment(currentTabIndex);
    }

    @Override
    protected void onDestroy() {
        // Resets the static flags on this and other classes, clears image memory, closes the
        // message database, removes the pending check-in and persists queued events. Exceptions
        // are swallowed so super.onDestroy always runs.
        try {
            StartAdvertiseActivity.isHaveAdver = false;
            AppConfigInfo.getIntance().setHasShowGuideDone(false);
            com.bumptech.glide.Glide.get(getApplicationContext()).clearMemory();
            MallFlagA.hasShown = false;
            MallFlagC.hasShown = false;
            MallFlagC.hasLoaded = false;
            isShowFloorGuide = false;
            MessageDatabase.getInstance(getApplicationContext()).close();
            if (autoCheckInTask != null)
                ThreadUtils.removeFromUIThread(autoCheckInTask);
            if (shownAdIds != null) {
                shownAdIds.clear();
                shownAdIds = null;
            }
            DialogManager.getInstance().reset();
            BlackLoginActivity.isOpenLogin = false;
            SplashActivity.isNoFirstLaunch = false;
            MallFlagA.hasLoaded = false;
            isFirstOpen = false;
            viewModel.slowLoad = false;

            PaymentManager.clearListeners();
            EventUploader.getInstance().persistPendingEvents();
        } catch (Exception e) {
            e.printStackTrace();
        }
        com.socks.a.a_2.b("homeTag", "onDestory");
        super.onDestroy();
    }

    @NonNull
    public static MainViewHolder obtainViewModel(FragmentActivity activity) {
        // Builds the factory from the application and returns the view model scoped to the given
        // activity, so every caller passing the same activity gets the same instance.
        ViewModelFactory factory = ViewModelFactory.getInstance(activity.getApplication());
        return ViewModelProviders.of(activity, factory).get(MainViewHolder.class);
    }

    @Override
    public void onBackPressed() {
        boolean disableBackPress = false;
        // A ThirdWebFragment on the primary page can take over the back press first. When it does,
        // nothing else happens.
        if (pagerAdapter != null && pagerAdapter.primaryFragment != null && pagerAdapter.primaryFragment instanceof ThirdWebFragment) {
            disableBackPress = ((ThirdWebFragment) pagerAdapter.primaryFragment).takeOverBackPress();
        }
        if (disableBackPress) {
            return;
        }


        /**
         * 离app弹窗
         */
        if (isBackPressBlocked) {
            return;
        }
        // Fetches the exit-retention popup list asynchronously. A non-list result, an empty list,
        // no eligible entry or a failure all fall back to exitOnDoubleBack.
        viewModel.loadHomeExport(new LoadDataCallback() {
            @Override
            public void onLoadingSuccess(Object data) {
                if (!(data instanceof List)) {
                    exitOnDoubleBack();
                    return;
                }
                List<SdhBaseBean> sdhBaseBeans = (List<SdhBaseBean>) data;
                if (sdhBaseBeans != null && sdhBaseBeans.size() > 0) {
                    boolean isDisplayPop = false;
                    SdhBaseBean viewBean = null;
                    PreferencesManager dialog = PreferencesManager.getDialogPreference(getApplicationContext());
                    for (int i = 0; i < sdhBaseBeans.size(); i++) {
                        SdhBaseBean sdhBaseBean = sdhBaseBeans.get(i);
                        sdhBaseBean.setListPositon(i);
                        // Uses the "backNum" and "backInter" keys, and a missing count defaults to
                        // 1 here instead of 0. For example, with a limit of 1 and no stored count,
                        // 1 <= 1 passes; a limit of -1 means no count check.
                        int showCount = dialog.getInt("backNum" + sdhBaseBean.getId(), 1);
                        if (sdhBaseBean.getDisplay_limit_time() != -1) {
                            if (showCount <= sdhBaseBean.getDisplay_limit_time()) {
                                if (sdhBaseBean.getDisplay_limit_time_duration() != -1) {
                                    long compentTime = dialog.getLong("backInter" + sdhBaseBean.getId(), 0);
                                    if ((System.currentTimeMillis() - compentTime) / 1000 > sdhBaseBean.getDisplay_limit_time_duration()) {
                                        isDisplayPop = true;
                                        viewBean = sdhBaseBean;
                                    }
                                } else {
                                    isDisplayPop = true;
                                    viewBean = sdhBaseBean;
                                }
                            }
                        } else {
                            isDisplayPop = true;
                            viewBean = sdhBaseBean;
                        }
                        if (isDisplayPop) break;
                    }
                    if (isDisplayPop && viewBean != null) {
                        SdhBaseBean finalSdhBace = viewBean;
                        ThreadUtils.runInUIThread(new Runnable() {
                            @Override
                            public void run() {
                                // Skipped while paused. Clicking the retention dialog's listener
                                // finishes the activity.
                                if (isPaused) {
                                    return;
                                }
                                RetainDialogFragment dialog = new RetainDialogFragment();
                                Bundle bundle = new Bundle();
                                bundle.putString("ExtraData", GsonUtil.toJson(finalSdhBace));
                                dialog.setArguments(bundle);
                                dialog.setListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        finish();
                                    }
                                });
                                dialog.show(getSupportFragmentManager(), "RetainShow");
                                // Removes any further queued copy of this same Runnable after the
                                // dialog is shown.
                                ThreadUtils.removeFromUIThread(this);
                            }
                        });
                    } else {
                        exitOnDoubleBack();
                    }
                } else {
                    exitOnDoubleBack();
                }
            }

            @Override
            public void onLoadingFailed(String msg) {
                exitOnDoubleBack();
            }
        });
    }

    /**
     * 两次连续点击返回则退出
     */
    private void exitOnDoubleBack() {
        ThreadUtils.runInUIThread(new Runnable() {
            @Override
            public void run() {
                // A press more than 2000 ms after the recorded one shows a toast and records the
                // time, while a press within 2000 ms finishes. For example, presses at t and
                // t+1500 exit, but presses at t and t+2500 show the toast twice.
                if (System.currentTimeMillis() - lastBackPressTime > 2000) {
                    ToastUtils.showSysToast("连续点击，退出" + getResources().getString(R.string.desk_name) + "！");
                    lastBackPressTime = System.currentTimeMillis();
                } else {
                    finish();
                }
                ThreadUtils.removeFromUIThread(this);
            }
        });
    }

    /*主题按钮的风格*/
    @Override
    public void onThemeStyle(HomeBotThemeBean bean) {
        // A themeStyle of 0 leaves the divider and colours unchanged, though the text colours are
        // still reapplied. Style 2 picks the dark colours, any other non-zero style the normal
        // ones, and a background image loads only for a non-empty URL.
        int themeStyle = bean.themeStyle;
        String themeBgUrl = bean.themeBgUrl;
        if (themeStyle != 0) {
            binding.tabDivider.setVisibility(View.GONE);
            if (themeStyle == 2) {
                binding.tabView.mTabColorSelected = getColorValue(R.color.home_dark_tab_selected);
                binding.tabView.mTabColorNormal = getColorValue(R.color.home_dark_tab_no_selected);
            } else {
                binding.tabView.mTabColorSelected = getColorValue(R.color.home_tab_selected);
                binding.tabView.mTabColorNormal = getColorValue(R.color.home_tab_no_selected);
            }
            if (!TextUtils.isEmpty(themeBgUrl)) {

                GlideApp.with(mActivity).load(themeBgUrl).into(binding.themeBackground);
            }
        }
        binding.tabView.updateTabTextColors();
    }

    @Override
    public void onPurposeListener(int position) {
        // Blocks back presses and sets the tab view clickables to true, then hides the home tip.
        // onStateChanged reverses both when its animation ends.
        isBackPressBlocked = true;
        binding.tabView.setClickables(true);
        updateRefreshVisibility();
    }

    @Override
    public void onStateChanged(@NonNull RefreshLayout refreshLayout, @NonNull RefreshState oldState, @NonNull RefreshState newState) {
        // Fades the float view to 0.2 over 500 ms, then back to 1.0 over 1500 ms. Only when the
        // second fade ends are the tabs reset and back presses unblocked.
        binding.floatView.animate().alpha(0.2f).setListener(
                new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animator) {
                        super.onAnimationEnd(animator);
                        binding.floatView.animate().alpha(1.0f).setListener(new AnimatorListenerAdapter() {
                            @Override
                            public void onAnimationEnd(Animator animation) {
                                super.onAnimationEnd(animation);
                                binding.tabView.setClickables(false);
                                isBackPressBlocked = false;
                                updateRefreshVisibility();
                            }
                        }).setDuration(1500);
                    }
                }
        ).setDuration(500);
    }

    /*开启首页引导*/
    public void showFloorGuide() {
        // The flag is consumed even when the primary page is not SDHHomeFragment, so a granted run
        // is used up without any guide appearing.
        if (isShowFloorGuide) {
            if (pagerAdapter != null && pagerAdapter.primaryFragment != null && pagerAdapter.primaryFragment instanceof SDHHomeFragment) {
                ((SDHHomeFragment) pagerAdapter.primaryFragment).autoRefreshFinish();
                Log.d("YLHTAG", "引导开始");
            }
            isShowFloorGuide = false;
        }
    }

    /*刷新可视相关*/
    private void updateRefreshVisibility() {
        // Hides the home fragment's top tip while back presses are blocked and shows it otherwise;
        // other page types are left alone.
        if (pagerAdapter != null && pagerAdapter.primaryFragment != null && pagerAdapter.primaryFragment instanceof SDHHomeFragment) {
            ((SDHHomeFragment) pagerAdapter.primaryFragment).fragmentBinding.topTipView.setVisibility(isBackPressBlocked ? View.GONE : View.VISIBLE);
        }
    }
}
