/*
 * Builds the "mine" tab: a header showing login, phone-binding and membership state, a rotating
 * top-right sign image, and a RecyclerView of items supplied by MyViewModel. onCreateView makes
 * the fragment the view model's click listener, registers LiveData observers, subscribes to
 * EventBus2 account events and sets up the list. Data flows in a chain: loadUserInfo feeds
 * userInfoObserver, which updates the header and calls loadMyPage, and mineObserver then fills the
 * list and the member panel. The fields isLogin, isBindPhone, isMember, info and memberDescInfo
 * are shared state read by changeViewState, setMemberStatus and the click handlers. Clicks are
 * routed through onTobComClick, a shared ActionRouter or the mall service, chosen by the item type
 * and its launch string.
 */
package com.ralrotix.savemoney.my;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.bumptech.glide.request.RequestOptions;
import com.m7.imkfsdk.KfStartHelper;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.ralrotix.account.AccountManager;
import com.ralrotix.base.glide.CircleBorderTransformation;
import com.ralrotix.base.base.BaseFragment;
import com.ralrotix.base.base.adapter.MultiTypeAsyncAdapter;
import com.ralrotix.base.bean.Action;
import com.ralrotix.base.bean.AppConfigInfo;
import com.ralrotix.base.bean.ConfigBean;
import com.ralrotix.base.bean.SdhBaseBean;
import com.ralrotix.base.bean.SdhBaseItem;
import com.ralrotix.base.bean.UserInfo;
import com.ralrotix.base.bean.UserInfoBean;
import com.ralrotix.base.bus.EventBus2;
import com.ralrotix.base.callback.MallCallback;
import com.ralrotix.base.provider.IMallService;
import com.ralrotix.base.statistics.StatisticsLogger;
import com.ralrotix.base.statistics.StatisticsManager;
import com.ralrotix.base.utils.ARouterUtils;
import com.ralrotix.base.utils.AppUtils;
import com.ralrotix.base.utils.ContextUtil;
import com.ralrotix.base.utils.GlideApp;
import com.ralrotix.base.utils.GsonUtil;
import com.ralrotix.base.utils.HostSchemeHelper;
import com.ralrotix.base.utils.NativeJumpUtil;
import com.ralrotix.base.utils.NotificationStateUtils;
import com.ralrotix.base.utils.PreferencesManager;
import com.ralrotix.base.utils.StatusBarUtil;
import com.ralrotix.base.utils.ViewUtil;
import com.ralrotix.base.utils.WxAuthLoginHelper;
import com.ralrotix.base.widge.NoDataView;
import com.ralrotix.bussiness.ProductItemUtils;
import com.ralrotix.bussiness.bean.ProductConvertUtils;
import com.ralrotix.mall.alibc.AlibcTradeHelper;
import com.ralrotix.savemoney.R;
import com.ralrotix.savemoney.ViewModelFactory;
import com.ralrotix.savemoney.databinding.MyFragmentBinding;
import com.ralrotix.savemoney.my.bean.MineBuyInnerItem;
import com.ralrotix.savemoney.my.bean.MineComPowerItem;
import com.ralrotix.savemoney.my.bean.MineInnerItem;
import com.ralrotix.savemoney.my.bean.MineLifePowerInnerItem;
import com.ralrotix.savemoney.my.bean.MineLifePowerItem;
import com.ralrotix.savemoney.my.bean.MinePageBean;
import com.ralrotix.savemoney.my.bean.MinePushItem;
import com.ralrotix.savemoney.my.listener.OnClickListener;
import com.ralrotix.savemoney.my.listener.OnItemClickListener;
import com.ralrotix.savemoney.my.listener.OnPowerClickListener;
import com.ralrotix.savemoney.my.view.SpacesItemDecoration;
import com.ralrotix.savemoney.router.ActionRouter;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * 我的界面
 */
public class MyFragment extends BaseFragment implements OnClickListener, OnItemClickListener, OnPowerClickListener {
    /**
     * Set by setUserInfo, by the login and logout events, and from AccountManager in initData. It
     * drives the header views, whether sign data is loaded and whether click statistics are
     * logged.
     */
    private boolean isLogin = false;
    /**
     * Refreshed only inside setUserInfo, from AccountManager rather than from the UserInfo bean.
     * changeViewState shows the bind-phone prompt while this is false.
     */
    private boolean isBindPhone = false;
    private MyFragmentBinding myBinding;
    private MultiTypeAsyncAdapter adapter;
    private MyViewModel myViewModel;
    private UserInfo info;
    private Observer<UserInfoBean> userInfoObserver;
    private Observer<MinePageBean> mineObserver;
    private Observer<Object> observer;
    /**
     * One list instance reused across page loads; mineObserver clears it and refills it before
     * handing it to the adapter.
     */
    private List<MultiTypeAsyncAdapter.IItem> mMineDatas = new ArrayList<>();
    /**
     * Taken from the latest MinePageBean; it stays null until the first page arrives, and
     * setMemberStatus then falls back to fixed button text.
     */
    private MinePageBean.MemberDescInfoBean memberDescInfo;
    private boolean isMember = false;
    /**
     * Entries for the top-right sign image, delivered by the home-export LiveData; null or empty
     * hides the image.
     */
    private List<SdhBaseBean> mSignList;
    /**
     * Position of the sign currently shown. changeSignData wraps it back to 0 once it passes the
     * end, so taps cycle through the list.
     */
    private int mSignIndex;
    /**
     * Action JSON and title of the sign currently shown, kept for the click handler and its
     * statistics.
     */
    private String mSignAction;
    private String mSignTitle;
    private static final String FIRST_AUTO = "firstAuto";
    private boolean isClickPushNoti; // 记录是否点击通知推送打开接口

    public static MyFragment newInstance() {
        return new MyFragment();
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The binding is not attached to the container here; the fragment framework adds the
        // returned root, and every later view access goes through myBinding.
        myBinding = DataBindingUtil.inflate(inflater, R.layout.my_fragment, container, false);

        // The view model is scoped to the activity, so it outlives this fragment's view and can
        // hand its last LiveData values to a rebuilt view. The cast assumes the fragment is
        // attached to a FragmentActivity.
        myViewModel = obtainViewModel((FragmentActivity) getActivity());
        myBinding.setViewModel(myViewModel);
        myViewModel.setClickListener(this);
        myViewModel.setItemClickListener(this);
        myViewModel.powerClickListener = this;
        // Pull-to-refresh only closes the header after 100 ms; it does not reload anything.
        myBinding.refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                myBinding.refreshLayout.finishRefresh(100);
            }
        });

        // LiveData delivers only once the fragment is started, which comes after onCreateView, so
        // the adapter created in initView exists by the time mineObserver runs.
        initObserver();
        initData();
        initView();
        // Retry restarts the chain from user info; a successful answer then triggers loadMyPage.
        setupNoDataView(myBinding.noDataView, 2, new NoDataView.OnRetryListener() {
            @Override
            public void onReload() {
                myViewModel.loadUserInfo();
            }
        });

        // isLogin was just read from AccountManager in initData, so the header reflects the stored
        // login before any network answer.
        changeViewState();
        setMemberStatus();
        return myBinding.getRoot();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
    }

    private void initObserver() {
        userInfoObserver = new Observer<UserInfoBean>() {
            @Override
            public void onChanged(@Nullable UserInfoBean userInfoBean) {
                if (userInfoBean != null) {
                    info = AccountManager.getInstance().isLoggedIn() ? userInfoBean.getUserInfo() : null;
                    // The bean may carry no UserInfo, or a user no longer stored (the activity's
                    // last answer reaching a page rebuilt after logout). In that case the previous
                    // header and login flags stay as they were, but the page is still reloaded.
                    if (info != null && AccountManager.getInstance().isLoggedIn()) {
                        setUserInfo(info);
                    }
                    // The page is reloaded even when the header was not updated, so a logged-out
                    // user still gets the logged-out page content.
                    myViewModel.loadMyPage();
                    changeViewState();
                }
                else {
                    onLoadingComplete();
                    // A null bean ends the loading state and shows the error view, whose retry
                    // reloads user info.
                    showError();
                }
            }
        };

        mineObserver = new Observer<MinePageBean>() {
            @Override
            public void onChanged(@Nullable MinePageBean minePageBean) {
                onLoadingComplete();
                // A null page keeps whatever rows are already shown and only switches to the error
                // view.
                if (minePageBean == null) {
                    showError();
                    return;
                }
                memberDescInfo = minePageBean.getMember_desc_info();
                // The member panel is refreshed before the list, and even when the page has no
                // items.
                setMemberStatus();

                // A null or empty item list leaves the current rows in place instead of clearing
                // them.
                if (adapter != null && minePageBean.getMineItems() != null && minePageBean.getMineItems().size() > 0) {
                    if (mMineDatas.size() > 0) {
                        mMineDatas.clear();
                    }
                    mMineDatas.addAll(minePageBean.getMineItems());
                    // The whole list is rebound with notifyDataSetChanged after setData.
                    adapter.setData(mMineDatas);
                    adapter.notifyDataSetChanged();
                }
                // hasInit comes from BaseFragment; it is set after any non-null page, with or
                // without items.
                hasInit = true;
            }
        };

        // Delivered through the "bind_phone_state" event that handleAfterBindingPhone subscribes
        // to. After a successful bind it opens the withdraw page, but only when
        // AppUtils.isKeepOldLogic holds.
        observer = new Observer<Object>() {
            @Override
            public void onChanged(@Nullable Object isAuthSuccess) {
                if ((boolean) isAuthSuccess) {
                    if (AppUtils.isKeepOldLogic()) {
                        gotoRedPacketPage();
                    }
                }
            }
        };

        if (myViewModel != null) {
            // The view model is told whether system notifications are turned off before any page
            // load; onResume recomputes this after a visit to the settings screen.
            myViewModel.displayGetuiConfig = !NotificationStateUtils.isNotificationEnabled();
        }

        // The raw Observer casts each value to a list of SdhBaseBean, then redraws the sign image
        // from it.
        myViewModel.getHomeExportLiveData().observe(this, new Observer() {
            @Override
            public void onChanged(Object param) {
                mSignList = (List<SdhBaseBean>) param;
                changeSignData();
            }
        });

        // Both observers use the fragment itself as lifecycle owner, not the view's lifecycle.
        myViewModel.getMinePageLiveData().observe(this, mineObserver);
        myViewModel.getUserInfoLiveData().observe(this, userInfoObserver);
    }

    private void getSignData() {
        // Logged-out users never request sign data; the logout handler hides the image directly.
        if (isLogin) {
            myViewModel.loadHomeExport();
        }
    }

    private void changeSignData() {
        if (mSignList == null || mSignList.size() == 0) {
            myBinding.ivSign.setVisibility(View.GONE);
        } else {
            myBinding.ivSign.setVisibility(View.VISIBLE);
            // Clamps the index: a negative value becomes 0, and a value past the end wraps to 0.
            // With 3 entries, taps move 0, 1, 2, then 3 becomes 0.
            if (mSignIndex <= 0) {
                mSignIndex = 0;
            }
            if (mSignIndex > mSignList.size() - 1) {
                mSignIndex = 0;
            }
            SdhBaseBean baseBean = mSignList.get(mSignIndex);
            GlideApp.with(this).load(baseBean.getImgurl()).into(myBinding.ivSign);
            // The view statistic is logged each time a sign is shown, including after each tap
            // that rotates it.
            mSignAction = baseBean.getAction_json_str();
            mSignTitle = baseBean.getTitle();
            StatisticsLogger.logViewDouble("mine_top_right_corner", mSignTitle, -1, "", "");
        }
    }

    /**
     * Marks the user as logged in and fills the header. The avatar is cropped to a bordered circle
     * with a default image on error or when no URL is given. The name falls back to the phone
     * number; if both are empty, tvName keeps its previous text.
     */
    private void setUserInfo(UserInfo info) {
        isLogin = true;
        if (!TextUtils.isEmpty(info.getHead_image())) {
            GlideApp.with(this).load(info.getHead_image()).dontAnimate().skipMemoryCache(false)
                    .apply(new RequestOptions().transform(new CircleBorderTransformation(getContext()))).error(R.drawable.user_default_ic).into(myBinding.ivHead);
        }
        else {
            myBinding.ivHead.setImageResource(R.drawable.user_default_ic);
        }
        if (!TextUtils.isEmpty(info.getName())) {
            myBinding.tvName.setText(info.getName());
        }
        else if (!TextUtils.isEmpty(info.getPhone_number())) {
            myBinding.tvName.setText(info.getPhone_number());
        }

        isBindPhone = AccountManager.getInstance().isPhoneBound();

        //查询是否是会员
        isMember = info.getIs_member() == 1;
    }

    private void initData() {
        // A login reloads user info and sign data; the header itself updates later, when
        // userInfoObserver receives the new bean.
        EventBus2.getInstance().getEvent("login_success").observe(this, new Observer<Object>() {
            @Override
            public void onChanged(@Nullable Object event) {
                isLogin = true;
                obtainNetData();
            }
        });

        EventBus2.getInstance().getEvent("logout_success").observe(this, new Observer<Object>() {
            @Override
            public void onChanged(@Nullable Object event) {
                // Logout clears the cached user and flags, then reloads user info, so
                // userInfoObserver reloads the page and the header switches to the logged-out
                // layout.
                isLogin = false;
                isMember = false;
                info = null;
                myViewModel.loadUserInfo();
                myBinding.ivSign.setVisibility(View.GONE);
            }
        });

        EventBus2.getInstance().getEvent("user_change_success").observe(this, new Observer() {
            @Override
            public void onChanged(Object event) {
                // Reads the user straight from the account service and updates the header fields,
                // without calling changeViewState or reloading the page.
                UserInfo info = ARouterUtils.newAccountService().getUserInfo();
                if (info != null) {
                    setUserInfo(info);
                }
            }
        });

        // Bound to the fragment view's lifecycle. It keeps reloading user info while the view is
        // alive.
        EventBus2.getInstance().getEvent("freshMember").observe(getViewLifecycleOwner(), new Observer<Object>() {
            @Override
            public void onChanged(@Nullable Object event) {
                myViewModel.loadUserInfo();
            }
        });

        // Stored login state is read last, so changeViewState in onCreateView shows the right
        // header before any network result arrives.
        isLogin = AccountManager.getInstance().isLoggedIn();
    }


    private void obtainNetData() {
        // The loading view is hidden by onLoadingComplete in either userInfoObserver (on a null
        // bean) or mineObserver.
        showLoading();
        if (myViewModel != null) {
            myViewModel.loadUserInfo();
        }

        // Sign data is requested alongside user info, and only when isLogin is already true.
        getSignData();
    }


    /**
     * Switches the header between member and non-member layouts. Both use the member_module title
     * when present, otherwise a fixed text. The member layout uses wrap-content size, no
     * background, a right arrow and 4 dp top margins; the non-member layout uses a fixed height, a
     * button background, no drawable, and margins of 0 and 1 dp.
     */
    private void setMemberStatus() {
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) myBinding.tvMemberAction.getLayoutParams();
        if (isMember) {
            myBinding.memberHint.setVisibility(View.GONE);
            if (memberDescInfo != null && memberDescInfo.getMember_module() != null && !TextUtils.isEmpty(memberDescInfo.getMember_module().getTitle())) {
                myBinding.tvMemberAction.setText(memberDescInfo.getMember_module().getTitle());
            } else {
                myBinding.tvMemberAction.setText("5折超高秒杀中");
            }
            layoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT;
            layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            myBinding.tvMemberAction.setLayoutParams(layoutParams);
            myBinding.tvMemberAction.setBackground(null);
            myBinding.tvMemberAction.setTextColor(Color.parseColor("#FCE7C9"));

            Drawable drawableRight = getResources().getDrawable(R.drawable.sdh_once_open_right);
            // setCompoundDrawables draws with the drawable's own bounds, so without setBounds the
            // arrow would have zero size and not appear.
            drawableRight.setBounds(0, 0, drawableRight.getMinimumWidth(), drawableRight.getMinimumHeight());
            myBinding.tvMemberAction.setCompoundDrawablePadding(6);
            myBinding.tvMemberAction.setCompoundDrawables(null, null, drawableRight, null);
            RelativeLayout.LayoutParams toMoneyLayout = (RelativeLayout.LayoutParams) myBinding.tvMemberAction.getLayoutParams();
            toMoneyLayout.topMargin = ViewUtil.dp2px(4);
            myBinding.tvMemberAction.setLayoutParams(toMoneyLayout);

            RelativeLayout.LayoutParams componnetLayout = (RelativeLayout.LayoutParams) myBinding.contentMarginView.getLayoutParams();
            componnetLayout.topMargin = ViewUtil.dp2px(4);
            myBinding.contentMarginView.setLayoutParams(componnetLayout);
            // Exactly one of the two panels inside memberInclude is visible: memberSmLt for
            // members, nomemberSmLt otherwise.
            myBinding.memberInclude.memberSmLt.setVisibility(View.VISIBLE);
            myBinding.memberInclude.nomemberSmLt.setVisibility(View.GONE);
            myBinding.tvSaveAmount.setVisibility(View.GONE);
        } else {
            myBinding.memberHint.setVisibility(View.VISIBLE);
            myBinding.tvSaveAmount.setVisibility(View.VISIBLE);
            myBinding.tvMemberAction.setVisibility(View.VISIBLE);
            if (memberDescInfo != null && memberDescInfo.getMember_module() != null && !TextUtils.isEmpty(memberDescInfo.getMember_module().getTitle())) {
                myBinding.tvMemberAction.setText(memberDescInfo.getMember_module().getTitle());
            } else {
                myBinding.tvMemberAction.setText("立即开通");
            }
            layoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT;
            layoutParams.height = (int) getResources().getDimension(R.dimen.dimen_24);
            myBinding.tvMemberAction.setLayoutParams(layoutParams);
            RelativeLayout.LayoutParams toMoneyLayout = (RelativeLayout.LayoutParams) myBinding.tvMemberAction.getLayoutParams();
            toMoneyLayout.topMargin = 0;
            myBinding.tvMemberAction.setLayoutParams(toMoneyLayout);

            RelativeLayout.LayoutParams componnetLayout = (RelativeLayout.LayoutParams) myBinding.contentMarginView.getLayoutParams();
            componnetLayout.topMargin = ViewUtil.dp2px(1);
            myBinding.contentMarginView.setLayoutParams(componnetLayout);
            myBinding.tvMemberAction.setBackgroundResource(R.drawable.bg_get_money);
            myBinding.tvMemberAction.setTextColor(Color.parseColor("#333333"));
            myBinding.tvMemberAction.setCompoundDrawables(null, null, null, null);
            myBinding.memberInclude.memberSmLt.setVisibility(View.GONE);
            myBinding.memberInclude.nomemberSmLt.setVisibility(View.VISIBLE);
        }
        // The saved amount goes to both the header and the member panel whatever the member state;
        // an empty value leaves the previous text.
        if (memberDescInfo != null && !TextUtils.isEmpty(memberDescInfo.getSave_money_amount())) {
            myBinding.tvSaveAmount.setText(memberDescInfo.getSave_money_amount());
            myBinding.memberInclude.memberNianSheng.setText(memberDescInfo.getSave_money_amount());
        }
    }


    private void initView() {
        // Items match when equals holds, and matched items are always reported as having changed
        // contents.
        adapter = new MultiTypeAsyncAdapter(new DiffUtil.ItemCallback() {
            @Override
            public boolean areItemsTheSame(Object oldItem, Object newItem) {
                return isSameItem((MultiTypeAsyncAdapter.IItem) oldItem, (MultiTypeAsyncAdapter.IItem) newItem);
            }

            @Override
            public boolean areContentsTheSame(Object oldItem, Object newItem) {
                return isSameContent((MultiTypeAsyncAdapter.IItem) oldItem, (MultiTypeAsyncAdapter.IItem) newItem);
            }

            private boolean isSameItem(MultiTypeAsyncAdapter.IItem o1, MultiTypeAsyncAdapter.IItem o2) {
                return o1.equals(o2);
            }

            private boolean isSameContent(MultiTypeAsyncAdapter.IItem o1, MultiTypeAsyncAdapter.IItem o2) {
                return false;
            }
        });
        myBinding.recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));
        myBinding.recyclerView.addItemDecoration(new SpacesItemDecoration());
        myBinding.recyclerView.setAdapter(adapter);

        // The list does not take focus, keeps a fixed size, caches one off-screen view and runs no
        // item animations.
        myBinding.recyclerView.setFocusableInTouchMode(false);
        myBinding.recyclerView.setFocusable(false);
        myBinding.recyclerView.setHasFixedSize(true);
        myBinding.recyclerView.setItemViewCacheSize(1);
        myBinding.recyclerView.setItemAnimator(null);
        myBinding.recyclerView.requestFocus();

        // A tap opens the current sign's action when it has one, logs the click, then moves to the
        // next sign when there is more than one. With 2 entries, a tap at index 1 opens it, and
        // index 2 wraps to 0.
        myBinding.ivSign.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!TextUtils.isEmpty(mSignAction)) {
                    onTobComClick(mSignAction);
                    StatisticsLogger.logClickDouble("mine_top_right_corner", mSignTitle, -1, "", "");
                }

                if (mSignList != null && mSignList.size() > 1) {
                    mSignIndex++;
                    changeSignData();
                }
            }
        });
    }


    /**
     * Logged in hides the login prompt and shows the bind-phone prompt only while isBindPhone is
     * false. Logged out shows only the login prompt. The avatar and name follow isLogin.
     */
    private void changeViewState() {
        if (isLogin) {
            myBinding.loginView.setVisibility(View.GONE);
            if (isBindPhone) {
                //处于登录，且绑定手机号的状态
                myBinding.bindPhoneView.setVisibility(View.GONE);
            } else {
                //处于登录，但未绑定手机号的状态
                myBinding.bindPhoneView.setVisibility(View.VISIBLE);
            }
        } else {
            //处于未登录状态
            myBinding.bindPhoneView.setVisibility(View.GONE);
            myBinding.loginView.setVisibility(View.VISIBLE);
        }
        setLoginView(myBinding.ivHead);
        setLoginView(myBinding.tvName);
    }


    private void setLoginView(View view) {
        if (isLogin) {
            view.setVisibility(View.VISIBLE);
        } else {
            view.setVisibility(View.GONE);
        }
    }

    /**
     * 获取MyViewModel
     */
    @NonNull
    public static MyViewModel obtainViewModel(FragmentActivity activity) {
        // Use a Factory to inject dependencies into the ViewModel
        ViewModelFactory factory = ViewModelFactory.getInstance(activity.getApplication());
        // Returns the activity-scoped instance built by the shared factory; it is created on first
        // use for that activity.
        return ViewModelProviders.of(activity, factory).get(MyViewModel.class);
    }

    /**
     * Each time the tab is selected, the status bar is set, data reloads and an exposure event is
     * logged.
     */
    @Override
    public void onSelected() {
        super.onSelected();
        StatusBarUtil.setTranslate(getActivity(),true);
        obtainNetData();
        //埋点 我的界面的曝光
        StatisticsManager.getInstance().logEventDouble("view", null, "mine", -1.0, null, null);
        // The FIRST_AUTO preference is false only until the first selection. That selection plays
        // the auto-refresh animation once and commits the flag, so later launches skip it.
        boolean firstAuto = PreferencesManager.getDefaultSharedPreference(ContextUtil.get().getContext()).getBoolean(FIRST_AUTO, false);
        if (!firstAuto && myBinding != null && myBinding.refreshLayout != null) {
            // This ends in onRefresh, which only finishes the header; the animation is visual
            // only.
            myBinding.refreshLayout.autoRefresh(200, 0, 0.7f, false);
            PreferencesManager defaultSharedPreference = PreferencesManager.getDefaultSharedPreference(ContextUtil.get().getContext());
            defaultSharedPreference.putBoolean(FIRST_AUTO, true);
            defaultSharedPreference.commit();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs only after the user tapped the notification row and returns from system settings:
        // the notification flag is recomputed and the page reloaded. Resetting isClickPushNoti
        // stops later resumes from reloading again.
        if (myViewModel != null && isClickPushNoti) {
            myViewModel.displayGetuiConfig = !NotificationStateUtils.isNotificationEnabled();
            myViewModel.loadMyPage();
            isClickPushNoti = false;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void gotoLoginClick() {
        // The mall service is looked up through its ARouter path; it is used only in the
        // not-logged-in branch.
        IMallService mallService = (IMallService) ARouter.getInstance().build("/mall/provider/MallService").navigation();
        // With a cached user, only an unbound phone leads anywhere (mall tab 0); a user whose
        // phone is bound gets no action here. Without a user, the login flow opens and its
        // callbacks do nothing.
        if (info != null) {
            //处于登录加未绑定手机号的状态
            if (!ARouterUtils.newAccountService().isBindPhone()) {
                ARouterUtils.newIMallService().openMallTab(mActivity, 0);
                StatisticsManager.getInstance().logEventDouble("click", "to_bind", "mine", -1.0, null, null);
            }
        }
        else {
            //未登录
            mallService.openMallForResultRefresh(2, getActivity(), new MallCallback() {
                @Override
                public void onSuccess() {
                }

                @Override
                public void onFailure(int resultCode, String msg) {
                }
            }, true);
            StatisticsManager.getInstance().logEventDouble("click", "to_login", "mine", -1.0, null, null);
        }
    }

    @Override
    public void gotoGetMoney(View view) {
        // The tapped view id selects the case: open notification settings, remove the notification
        // prompt row, or anything else as a withdraw request.
        if (view.getId() == R.id.mine_noti_open_lt) {
            isClickPushNoti = true;
            NotificationStateUtils.openDetailSettingIntent(getActivity());
            StatisticsLogger.logClickDouble("mine", "message", 0, null, null);
            return;
        } else if (view.getId() == R.id.mine_noti_open_close) {
            //删除推送Item
            if (adapter != null && adapter.getItems() != null) {
                int index = -1;
                // The loop keeps the last MinePushItem it finds. For items [A, Push, B] the index
                // is 1; with no such item it stays -1 and nothing is removed.
                for (int j = 0; j < adapter.getItems().size(); j++) {
                    if (adapter.getItems().get(j) instanceof MinePushItem) {
                        index = j;
                    }
                }

                if (index != -1) {
                    // Only the adapter's rows change; the next page load brings the prompt back if
                    // the server still sends it.
                    adapter.removeItem(index);
                    adapter.notifyDataSetChanged();
                }
            }
        } else {
            // A logged-in user goes straight to the withdraw flow; otherwise the login flow
            // continues into it on success, and failure is ignored.
            if (info != null && AccountManager.getInstance().isLoggedIn()) {
                //处于登录状态，走为提现列表
                handleAfterBindingPhone();
            }
            else {
                IMallService mallService = (IMallService) ARouter.getInstance().build("/mall/provider/MallService").navigation();
                //处于未登录状态，登录成功后继续处理
                mallService.openMallForResultRefresh(2, getActivity(), new MallCallback() {
                    @Override
                    public void onSuccess() {
                        handleAfterBindingPhone();
                    }

                    @Override
                    public void onFailure(int i, String s) {

                    }
                }, true);
            }

            StatisticsLogger.logClickDouble("mine", "to_myrebate", 0, null, null);
        }
        // This generic click event is logged for every branch except the notification-settings
        // one, which returns early.
        StatisticsManager.getInstance().logEventDouble("click", null, "mine", -1.0, null, null);
    }

    @Override
    public void gotoOpenMember() {
        // Without member module data, tapping does nothing but log. A must_login module goes
        // through gotoLoginClick until the user is logged in with a bound phone.
        if (memberDescInfo != null && memberDescInfo.getMember_module() != null) {
            SdhBaseBean member_module = memberDescInfo.getMember_module();
            if (member_module.isMust_login() && (info == null || !ARouterUtils.newAccountService().isBindPhone())) {
                gotoLoginClick();
            }
            else {
                onTobComClick(member_module.getAction_json_str());
            }
        }
        StatisticsLogger.logClickDouble("mine", "to_vippage", isMember ? 1 : 0, null, null);
    }

    /**
     * Adds the "mine" source to the action, parses it as JSON and routes by substring matches on
     * launch, so the first matching branch wins. Any exception, including invalid JSON, prints its
     * trace and shows the no-function toast. Third-party status is recorded only after routing
     * succeeds.
     */
    private void onTobComClick(String jumpAction) {
        String action = ProductItemUtils.addActionSource("mine", jumpAction);
        try {
            JSONObject obj = new JSONObject(action);
            String launch = obj.optString("launch");
            // Tab jumps open MainActivity with secondLaunch passed as the tabName extra.
            if (launch.contains("go_to_tab")) {
                String secondLaunch = obj.optString("secondLaunch");
                ARouter.getInstance().build(Uri.parse("/main/MainActivity")).withString("tabName", secondLaunch).navigation();
            }
            else if (launch.contains("/qmchat/ChatActivity")) {
                KfStartHelper.openChat();
            }
            else if (launch.contains("/web/CommonWebViewActivity")) {
                NativeJumpUtil.jumpCommweb(action);
            }
            else if (launch.contains("/search/SearchActivity")) {
                ARouterUtils.launchSearch(action);
            }
            else if (launch.contains("/alibaichuan/shoppingCart")) {
                AlibcTradeHelper.openCart(mActivity, action);
            }
            else if (launch.contains("/mall/jd")) {
                ProductItemUtils.openJdPage(mActivity, action);
            }
            else if (launch.contains("/alibaichuan/dgLiveDetail")) {
                // The ActionRouter is created lazily and shared with the list and power-item
                // handlers.
                if (comSkipHelper == null) {
                    comSkipHelper = new ActionRouter(getActivity());
                }

                comSkipHelper.launch(action);
            }
            else {
                ARouterUtils.launchAction(action);
            }

            ProductConvertUtils.doThirdPartStatus(action);
        } catch (Exception e) {
            e.printStackTrace();
            toastNoFun();
        }
    }

    /**
     * Holds the activity that was current when it was first created, and is reused for every later
     * launch.
     */
    private ActionRouter comSkipHelper;


    /**
     * A phone bind is required only when the config switch is on, AppUtils.isComDay is false and
     * AccountManager reports no bound phone. The bind screen opens as mall tab 1, and its result
     * comes back through observer on the "bind_phone_state" event; every other case goes straight
     * to the withdraw page.
     */
    private void handleAfterBindingPhone() {
        boolean isNeedBindPhone = isNeedBindPhone();
        //根据绑定手机配置项来决定是否跳去绑定手机页面
        if (isNeedBindPhone && !AppUtils.isComDay() && !AccountManager.getInstance().isPhoneBound()) {
            //处于登录状态，但未绑定手机号状态
            EventBus2.getInstance().getEvent("bind_phone_state").observe(this, observer);
            ARouterUtils.newIMallService().openMallTab(mActivity, 1);
        }
        else {
            //登陆，且绑定手机号状态
            gotoRedPacketPage();
        }
    }

    /**
     * A missing config or config_switch counts as not required, which sends users straight to the
     * withdraw page.
     */
    private boolean isNeedBindPhone() {
        ConfigBean configBean = AppConfigInfo.getIntance().getConfig();
        if (configBean != null && configBean.getConfig_switch() != null) {
            return configBean.getConfig_switch().isMineBindPhone();
        }
        return false;
    }

    /**
     * 通过判断提现跳转链接跳转到相应提现列表
     */
    private void gotoRedPacketPage() {
        // Without a cached user there is no withdraw action to follow.
        if (info == null) {
            return;
        }

        String withdrawAction = info.getWithdraw_action();
        if (withdrawAction != null && !TextUtils.isEmpty(withdrawAction)) {
            // Only launch is read from the action JSON; HostSchemeHelper maps it to a route, and
            // the full JSON travels as the "action" extra.
            String launch = GsonUtil.fromJson(withdrawAction, Action.class).getLaunch();
            String url = HostSchemeHelper.handle(launch);
            ARouter.getInstance().build(Uri.parse(url)).withString("action", withdrawAction).navigation();
        }
    }

    @Override
    public void onItemClick(SdhBaseItem sdhBaseItem) {
        // MineInnerItem entries, and any item whose launch is "launch_main_tab", go through the
        // mall service first. Everything else goes through ActionRouter with click statistics.
        if (sdhBaseItem instanceof MineInnerItem || "launch_main_tab".equals(sdhBaseItem.getAction().getLaunch())) {
            // For must_login items a logged-out user is sent to gotoLoginClick. Exceptions are
            // caught only on this logged-in path, not in the branch below.
            if (sdhBaseItem.isMust_login()) {
                if (isLogin) {
                    try {
                        IMallService mallService = (IMallService) ARouter.getInstance().build("/mall/provider/MallService").navigation();
                        boolean isSuccess = mallService.canOpenMall(mActivity, sdhBaseItem.getAction_json_str());
                        // canOpenMall returning true means the mall handled the action; otherwise
                        // gotoWebActivity tries the item's secondLaunch.
                        if (isSuccess) {
                            //处于登录状态且调用商城打开相应页面
                            return;
                        }
                        else {
                            //处于登录状态但未能调用到商城
                            gotoWebActivity(sdhBaseItem);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    //处于未登录状态
                    gotoLoginClick();
                }
            } else {
                IMallService mallService = (IMallService) ARouter.getInstance().build("/mall/provider/MallService").navigation();
                boolean isSuccess = mallService.canOpenMall(mActivity, sdhBaseItem.getAction_json_str());

                if (isSuccess) {
                    return;
                }
                else {
                    gotoWebActivity(sdhBaseItem);
                }
            }
        } else {
            if (comSkipHelper == null) {
                comSkipHelper = new ActionRouter(getActivity());
            }
            comSkipHelper.launch(sdhBaseItem.getAction_json_str());

            String tjName = "main_icon";
            // Maps the statistics type to a name: 2 is "banner", 8 is "Commonly_icon", and 1 or
            // any other value is "main_icon".
            switch (sdhBaseItem.getTjType()) {
                case 1:
                    tjName = "main_icon";
                    break;
                case 2:
                    tjName = "banner";
                    break;
                case 8:
                    tjName = "Commonly_icon";
                    break;
                default:
                    tjName = "main_icon";
                    break;
            }
            StatisticsLogger.logClickDouble("mine", tjName, sdhBaseItem.getListPositon(), sdhBaseItem.getTitle(), null);
            ProductConvertUtils.doThirdPartStatus(sdhBaseItem.getAction_json_str());
        }
    }

    /**
     * Items that require WeChat authorization start the WeChat flow when no openId is stored, and
     * nothing else happens on that tap.
     */
    private void gotoWebActivity(SdhBaseItem sdhBaseItem) {
        //是否进行微信授权
        String openId = ARouterUtils.newAccountService().getWechatId();
        if (sdhBaseItem.isMust_wechat_auth() && TextUtils.isEmpty(openId)) {
            WxAuthLoginHelper wxAuthLoginHelper = new WxAuthLoginHelper();
            wxAuthLoginHelper.gotoWeiXin();
            return;
        }

        Action action = sdhBaseItem.getAction();
        // An empty secondLaunch shows the no-function toast and logs nothing. The chat route opens
        // customer service; any other route is mapped by HostSchemeHelper and receives the full
        // action JSON.
        if (TextUtils.isEmpty(action.getSecondLaunch())) {
            toastNoFun();
        } else {
            //对是否在线客服进行判断跳转
            if (action.getSecondLaunch().contains("/qmchat/ChatActivity")) {
                KfStartHelper.openChat();
            } else {
                String url = HostSchemeHelper.handle(action.getSecondLaunch());
                ARouter.getInstance().build(Uri.parse(url)).withString("action", sdhBaseItem.getAction_json_str()).navigation();
            }

            StatisticsManager.getInstance().logEventDouble("click", "list_entry", "mine", sdhBaseItem.getPosition(), sdhBaseItem.getName(), sdhBaseItem.getTitle());
        }
    }

    /**
     * Opens the module's jump action, saves it through AppUtils.saveWebLocationData, and logs a
     * click only for logged-in users. Module type 51 is logged as "vip_seconds_kill", other
     * non-life modules as "zerobuy".
     */
    @Override
    public void onMoreClick(MineComPowerItem item) {
        if (comSkipHelper == null) {
            comSkipHelper = new ActionRouter(getActivity());
        }
        comSkipHelper.launch(item.getJump_action());
        AppUtils.saveWebLocationData(item.getJump_action());
        if (isLogin) {
            if (item instanceof MineLifePowerItem) {
                StatisticsLogger.logClickDouble("mine", "vip_partner_privilege", 1, item.getTitle(), "");
            } else {
                StatisticsLogger.logClickDouble("mine", item.getModuleType() == 51 ? "vip_seconds_kill" : "zerobuy", 2, "", item.getTitle());
            }
        }
    }

    /**
     * Opens and saves the item action as in onMoreClick; the click is logged at position 2 and
     * only when logged in.
     */
    @Override
    public void onPowerItemClick(MineLifePowerInnerItem item) {
        if (comSkipHelper == null) {
            comSkipHelper = new ActionRouter(getActivity());
        }
        comSkipHelper.launch(item.getAction_json_str());
        AppUtils.saveWebLocationData(item.getAction_json_str());
        if (isLogin) {
            StatisticsLogger.logClickDouble("mine", "vip_partner_privilege", 2, item.getTitle(), "");
        }
    }

    /**
     * Unlike the power handlers, the buy action is not saved with saveWebLocationData. The
     * statistics name follows type 51 as in onMoreClick.
     */
    @Override
    public void onBuyItemClick(MineBuyInnerItem item) {
        if (comSkipHelper == null) {
            comSkipHelper = new ActionRouter(getActivity());
        }
        comSkipHelper.launch(item.getAction());
        if (isLogin) {
            String name = item.getType() == 51 ? "vip_seconds_kill" : "zerobuy";
            String itemId = "";
            try {
                // item_id is read from the action JSON for the statistic; if parsing fails it
                // stays an empty string and the click is still logged.
                itemId = new JSONObject(item.getAction()).optString("item_id");
            } catch (Exception e) {
                e.printStackTrace();
            }
            StatisticsLogger.logClickDouble("mine", name, 2, itemId, item.getProductTitle());
        }
    }

}
