/*
 * Runs the home screen: a tabbed ViewPager of category pages under a collapsible header with a
 * search box, keyword marquees, a category grid panel, a floating corner icon, a cart image and an
 * optional two-level floor page revealed by pulling the refresh header. onActivityCreated wires it
 * in a fixed order: it gets the activity-scoped SDHHomeViewModel, subscribes to its LiveData
 * streams in initObserver, then binds the pager and both tab strips in initAdapter before applying
 * padding and theme. Server data lands in fields such as categoryBean, data, mFloatList,
 * mFloorBean and the theme strings, and later click, scroll and refresh callbacks read those
 * fields. The header controls exist twice, the main set and topBarLayout shown once the app bar
 * collapses, so most colour and list updates go to both. Tab and page changes update currentTab
 * and mCurrentIndex, which the swipe handler, category panel and analytics read.
 */
package com.ralrotix.savemoney.home;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.android.arouter.launcher.ARouter;
import com.google.android.material.appbar.AppBarLayout;
import com.scwang.smart.refresh.header.listener.OnTwoLevelListener;
import com.scwang.smart.refresh.layout.api.RefreshHeader;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.ralrotix.account.AccountManager;
import com.ralrotix.base.base.BaseFragment;
import com.ralrotix.base.base.adapter.MultiTypeAsyncAdapter;
import com.ralrotix.base.bean.Action;
import com.ralrotix.base.bean.AppConfigInfo;
import com.ralrotix.base.bean.ConfigBean;
import com.ralrotix.base.bean.SdhBaseBean;
import com.ralrotix.base.bus.EventBus2;
import com.ralrotix.base.statistics.StatisticsLogger;
import com.ralrotix.base.statistics.StatisticsManager;
import com.ralrotix.base.utils.AnimationUtil;
import com.ralrotix.base.utils.AppUtils;
import com.ralrotix.base.utils.DeviceUtils;
import com.ralrotix.base.utils.DrawUtil;
import com.ralrotix.base.utils.GlideApp;
import com.ralrotix.base.utils.GsonUtil;
import com.ralrotix.base.utils.HostSchemeHelper;
import com.ralrotix.base.utils.StatusBarUtil;
import com.ralrotix.base.utils.ThreadUtils;
import com.ralrotix.base.utils.ViewUtil;
import com.ralrotix.base.widge.NoDataView;
import com.ralrotix.base.widge.ViewBindingAdapters;
import com.ralrotix.base.widge.tablayout.TabLayout;
import com.ralrotix.bussiness.ProductItemUtils;
import com.ralrotix.mall.bean.HotKeyWordBean;
import com.ralrotix.savemoney.R;
import com.ralrotix.savemoney.ViewModelFactory;
import com.ralrotix.savemoney.classification.bean.CategoryGridItem;
import com.ralrotix.savemoney.databinding.SdhomeFragmentBinding;
import com.ralrotix.savemoney.home.adapter.MyPagerAdapter;
import com.ralrotix.savemoney.home.adapter.TbMarqueeAdapter;
import com.ralrotix.savemoney.home.bean.ClassifyBean;
import com.ralrotix.savemoney.home.bean.HomeBotThemeBean;
import com.ralrotix.savemoney.home.bean.HomePageBean;
import com.ralrotix.savemoney.home.bean.HomeThemeBean;
import com.ralrotix.savemoney.home.classification.MultiPurposeListenerAdapter;
import com.ralrotix.savemoney.home.classification.SelectClassifyFragment;
import com.ralrotix.savemoney.home.listener.HomePageFragmentClickListener;
import com.ralrotix.savemoney.home.listener.OnItemClickListener;
import com.ralrotix.savemoney.home.listener.SwipeGestureListener;
import com.ralrotix.savemoney.main.MainActivity;
import com.ralrotix.savemoney.main.OnHomeMainListener;
import com.ralrotix.savemoney.main.bean.MainTab;
import com.ralrotix.savemoney.router.ActionRouter;
import com.ralrotix.statistics.EventIconst;
import com.ralrotix.statistics.EventLogger;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

/**
 * 首页
 */
public class SDHHomeFragment extends BaseFragment implements HomePageFragmentClickListener, OnItemClickListener {
    /**
     * Set only when the loaded floor bean has a display limit time of -1. Together with
     * isHavedFloor it gates both the MainActivity floor guide in bindFloor and the automatic pull
     * in autoRefreshFinish.
     */
    private boolean isNeedFloorGuide;
    /**
     * Colour painted on headerBackground and, in themed modes, on the collapsed top bar. Every
     * setTopTheme call resets it to white, and only a parseable remark colour overwrites it.
     */
    private int mThemeColor;
    private String mThemeColorStr;
    /**
     * Server colour strings for the search box text background and font. Each is applied only when
     * it is non-empty and contains '#'.
     */
    private String mSearchTvBgColor;
    private String mSearchFont;
    private OnHomeMainListener mMainListener;
    /**
     * Becomes true the first time changeFloatData finds a non-empty float list and is never reset
     * here. The "floatState" observer ignores events until then.
     */
    public boolean isShowFloat;
    /**
     * True once a floor bean with an image URL has loaded. It decides whether a header pull moves
     * floorLayout or stretches headerBackground, enables two-level pull, and selects the light
     * refresh icons.
     */
    private boolean isHavedFloor;
    private ActionRouter mComSkipHelper;
    private SdhBaseBean mFloorBean;
    private String mThemeBgUrl;
    private String mThemeAction;
    private String mThemeTitle;
    /**
     * Width of floatLayout, read on the first "floatState" event because the view has no width
     * before layout. A value of 0 means it has not been read yet.
     */
    private int mFloatWidth;
    /**
     * Selected and unselected tab text colours chosen by setTopTheme. TabSelectedListener and the
     * delayed recolour in bindHomePage apply them to individual tab labels.
     */
    private int mTabSelected;
    private int mTabNoSelected;
    private String mCurTabName;
    private boolean mIsLiuHai;
    /**
     * Extra 4dp added to mFloatWidth, so the slide animation moves floatLayout its full width plus
     * this margin to the right.
     */
    private int moveRightDis;
    private float mRange;
    /**
     * Tone from the server's top theme config. 0 means no theme header, 2 selects the dark colours
     * and status bar mode, and any other value gives the themed header with the regular tab
     * colours.
     */
    private int mThemeStyle = 0;

    public static SDHHomeFragment newInstance() {
        return new SDHHomeFragment();
    }

    /**
     * Position of the latest tab or page selection. clickRightCategoryIcon passes it to
     * loadClassifyItems.
     */
    private int currentTab;
    /**
     * Set when a slide-right animation on floatLayout starts and cleared when the slide back ends.
     * Each direction returns early when the flag already matches it.
     */
    private boolean isShow = false;

    private MyPagerAdapter adapter;
    public SdhomeFragmentBinding fragmentBinding;

    private SDHHomeViewModel mViewModel;

    /**
     * Page fragments from HomePageBean. The pager adapter, getFragment and scroll-state forwarding
     * all read this list, and indexTab pairs its positions with categoryBean.
     */
    private List<BaseFragment> data;
    private List<ClassifyBean> categoryBean;

    private MultiTypeAsyncAdapter categoryAdapter;
    /**
     * Page index last reported through onSelected. It changes when the pager settles on a new page
     * or when the theme area is swiped, and is compared with the pager's current item to detect a
     * real change.
     */
    private int mCurrentIndex;

    private Observer<List<MultiTypeAsyncAdapter.IItem>> classifyBeanObserver;
    private Observer<HomePageBean> observer;

    private List<MainTab> mFloatList;
    /**
     * Index into mFloatList of the icon currently shown. Each float click advances it, and
     * changeFloatData wraps it back to 0 when it passes the end.
     */
    private int mFloatIndex;

    /**
     * The host activity is kept as mMainListener only when it implements OnHomeMainListener.
     * Otherwise the field stays null and every call through it is skipped.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context != null && context instanceof OnHomeMainListener) {
            mMainListener = (OnHomeMainListener) context;
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    /**
     * The view model must be set on the binding before initObserver subscribes, and both tab
     * strips are bound to the pager before any page data arrives. setTopTheme runs here with the
     * default style 0 and runs again when the theme LiveData delivers a style.
     */
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        StatusBarUtil.setTranslate(getActivity(), false);
        mViewModel = obtainViewModel(getActivity());
        mViewModel.homePageClickListener = this;
        mViewModel.setItemClickListener(this);
        fragmentBinding.setViewModel(mViewModel);
        initObserver();
        initAdapter();
        openImmersePaddingMode();
        initConfig();
        setTopTheme();
        EventLogger.logView(EventIconst.EventId.IDS[0], "main", null);
    }

    /**
     * Style 0 hides the theme image and paints the plain white header. Any other style shows the
     * theme image or animation from mThemeBgUrl, makes the app bar transparent, and colours both
     * header copies. The dark variant (2) also switches the status bar mode and the menu icon.
     */
    private void setTopTheme() {
        mThemeColor = getColor(R.color.sdh_white);
        if (mThemeStyle == 0) {
            fragmentBinding.themeLayout.setVisibility(View.GONE);
            fragmentBinding.appBarLayout.setBackgroundResource(R.color.sdh_white);
            ((GradientDrawable) fragmentBinding.searchLayout.getBackground()).setColor(getColor(R.color.home_search_frame_color));
            ((GradientDrawable) fragmentBinding.searchText.getBackground()).setColor(getColor(R.color.home_tab_selected));
            mTabSelected = getColor(R.color.home_tab_selected);
            mTabNoSelected = getColor(R.color.home_tab_no_selected);
            setFreshClassUi();
            StatusBarUtil.setTranslate(getActivity(), false);
        } else {
            fragmentBinding.themeLayout.setVisibility(View.VISIBLE);
            ViewBindingAdapters.loadImageOrAnimation(mActivity, fragmentBinding.themeImage, fragmentBinding.themeAnimView, mThemeBgUrl);
            fragmentBinding.appBarLayout.setBackgroundResource(R.color.transparent);
            // In themed modes the collapsing layout gets only SCROLL_FLAG_SCROLL, so the theme
            // image scrolls away with the content and the offset listener then shows topBarLayout.
            if(fragmentBinding.collapsingLayout.getLayoutParams() instanceof AppBarLayout.LayoutParams){
                ((AppBarLayout.LayoutParams)fragmentBinding.collapsingLayout.getLayoutParams()).setScrollFlags(AppBarLayout.LayoutParams.SCROLL_FLAG_SCROLL);
            }
            int mSearchFrameColor;
            int mSearchTvColor;
            int menuImg;
            if (mThemeStyle == 2) {
                mSearchFrameColor = getColor(R.color.home_dark_search_frame_color);
                mSearchTvColor = getColor(R.color.home_tab_selected);
                mTabSelected = getColor(R.color.home_dark_tab_selected);
                mTabNoSelected = getColor(R.color.home_dark_tab_no_selected);
                StatusBarUtil.setTranslate(mActivity,true);
                menuImg = R.drawable.sdh_dark_menu;
            } else {
                mSearchFrameColor = getColor(R.color.home_dark_search_frame_color);
                mSearchTvColor = getColor(R.color.home_tab_selected);
                mTabSelected = getColor(R.color.home_tab_selected);
                mTabNoSelected = getColor(R.color.home_tab_no_selected);
                menuImg = R.drawable.sdh_menu;
                StatusBarUtil.setTranslate(mActivity,false);
            }
            setFreshClassUi();
            // One try block covers all three parses. If the search box colour is invalid,
            // Color.parseColor throws and the font and theme colours are left as they were. A
            // value such as "#FF3300" passes the '#' check and parses, while a value without '#'
            // is never parsed.
            try {
                if(!TextUtils.isEmpty(mSearchTvBgColor)&&mSearchTvBgColor.contains("#")){
                    mSearchTvColor = Color.parseColor(mSearchTvBgColor);
                }
                if(!TextUtils.isEmpty(mSearchFont)&&mSearchFont.contains("#")){
                    int searchTvFontColor  = Color.parseColor(mSearchFont);
                    fragmentBinding.searchText.setTextColor(searchTvFontColor);
                    fragmentBinding.topBarLayout.searchText.setTextColor(searchTvFontColor);
                }
                if(!TextUtils.isEmpty(mThemeColorStr)&&mThemeColorStr.contains("#")){
                    mThemeColor = Color.parseColor(mThemeColorStr);
                }
            }catch (Exception e){
                e.printStackTrace();
            }
            ((GradientDrawable) fragmentBinding.searchLayout.getBackground()).setColor(mSearchFrameColor);
            ((GradientDrawable) fragmentBinding.searchText.getBackground()).setColor(mSearchTvColor);
            fragmentBinding.tabLayout.setTabTextColors(mTabNoSelected,mTabSelected);
            fragmentBinding.menuImage.setImageResource(menuImg);
            fragmentBinding.tabLayout.setSelectedTabIndicatorColor(mTabSelected);

            ((GradientDrawable) fragmentBinding.topBarLayout.searchLayout.getBackground()).setColor(mSearchFrameColor);
            ((GradientDrawable) fragmentBinding.topBarLayout.searchText.getBackground()).setColor(mSearchTvColor);

            fragmentBinding.topBarLayout.tabLayout.setTabTextColors(mTabNoSelected,mTabSelected);

            fragmentBinding.topBarLayout.menuImage.setImageResource(menuImg);
            fragmentBinding.topBarLayout.tabLayout.setSelectedTabIndicatorColor(mTabSelected);
            // The collapsed bar keeps its layout colour when no remark string was sent. Otherwise
            // it takes mThemeColor, which is still white if the remark failed to parse.
            if(!TextUtils.isEmpty(mThemeColorStr)){
                fragmentBinding.topBarLayout.barBackground.setBackgroundColor(mThemeColor);
            }
        }
        // Runs in every style, so with style 0 or an unparsed remark the header background is
        // white.
        fragmentBinding.headerBackground.setBackgroundColor(mThemeColor);
    }

    /**
     * Dark theme or a loaded floor gives the dark search frame colour with white arrow and loading
     * icons; otherwise black icons are used. Both setTopTheme and bindFloor call it, so whichever
     * runs last decides.
     */
    private void setFreshClassUi() {
        int mColor;
        int mIcon;
        int mLoadingIcon;
        if (mThemeStyle == 2||isHavedFloor) {
            mColor = getColor(R.color.home_dark_search_frame_color);
            mIcon = R.drawable.ic_arrow_red_white;
            mLoadingIcon = R.drawable.ic_refresh_loading_white;
        } else {
            mColor = getColor(R.color.home_tab_selected);
            mIcon = R.drawable.ic_arrow_red_black;
            mLoadingIcon = R.drawable.ic_refresh_loading_black;
        }
        fragmentBinding.refreshHeader.setUpdateUi(mColor, mIcon, mLoadingIcon);
    }

    /**
     * Uses the theme-less Resources.getColor to turn a colour resource id into an ARGB int.
     */
    private int getColor(int colorInt) {
        return getResources().getColor(colorInt);
    }

    /**
     * Returns without changes when the app config has not loaded. mainNumber defaults to 2 when
     * the config constant is missing, and only exactly 1 gives the white content background; any
     * other value gives gray.
     */
    private void initConfig() {
        if (AppConfigInfo.getIntance().getConfig() == null) {
            return;
        }
        ConfigBean.ConfigConstant configConstant = AppConfigInfo.getIntance().getConfig().getConfig_constant();
        int mainNumber = (configConstant != null ? configConstant.getMainProductListNum() : 2);
        if (mainNumber == 1) {
            fragmentBinding.contentLayout.setBackgroundResource(R.color.sdh_white);
        } else {
            fragmentBinding.contentLayout.setBackgroundResource(R.color.sdh_home_gray_bg);
        }

    }

    /**
     * Places the search row below the status bar and sizes the header pieces from the same margin,
     * so all three stay aligned. Below Lollipop a fixed 6dp margin is used. From Lollipop on, the
     * status bar height is added, plus 12dp when DeviceUtils.hasNotchScreen reports true or 6dp
     * otherwise. The collapsed top bar copies the same top margin.
     */
    public void openImmersePaddingMode() {
        moveRightDis = ViewUtil.dp2px(4);
        mRange = ViewUtil.dp2px(100);
        ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) fragmentBinding.searchLayout.getLayoutParams();
        ViewGroup.MarginLayoutParams topMenuLp = (ViewGroup.MarginLayoutParams) fragmentBinding.topBarLayout.searchLayout.getLayoutParams();
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            lp.topMargin = ViewUtil.dp2px(6);
        } else {
            mIsLiuHai = false;
            try {
                // Any exception from the device check leaves mIsLiuHai false, which gives the 6dp
                // spacing.
                mIsLiuHai = DeviceUtils.hasNotchScreen(mActivity);
            } catch (Exception e) {

            }
            if (mIsLiuHai) {
                lp.topMargin = StatusBarUtil.getStatusBarHeightFit(getResources()) + ViewUtil.dp2px(12);
            } else {
                lp.topMargin = StatusBarUtil.getStatusBarHeightFit(getResources()) + ViewUtil.dp2px(6);
            }
        }
        topMenuLp.topMargin = lp.topMargin;
        fragmentBinding.searchLayout.setLayoutParams(lp);
        fragmentBinding.topBarLayout.searchLayout.setLayoutParams(topMenuLp);

        // Worked example: with a 72 px status bar and dp2px(6), dp2px(73) and dp2px(38) giving 18,
        // 219 and 114, the search margin is 90. topBackground is then 309 high, and classifyPanel
        // starts at 204.
        int mHeightNum = lp.topMargin + ViewUtil.dp2px(73);


        ViewGroup.MarginLayoutParams lp2 = (ViewGroup.MarginLayoutParams) fragmentBinding.topBackground.getLayoutParams();
        lp2.height = mHeightNum;
        fragmentBinding.topBackground.setLayoutParams(lp2);

        ViewGroup.MarginLayoutParams lp3 = (ViewGroup.MarginLayoutParams) fragmentBinding.classifyPanel.getLayoutParams();
        lp3.topMargin = lp.topMargin + ViewUtil.dp2px(38);
        fragmentBinding.classifyPanel.setLayoutParams(lp3);

        // The refresh header reads this flag for its own layout, so it must be set before the
        // first pull.
        fragmentBinding.refreshHeader.isLiuHai = mIsLiuHai;
    }

    /**
     * Logs a "main" view event each time the fragment is reported visible through the visibility
     * hint. Becoming hidden logs nothing.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            StatisticsManager.getInstance().logEventDouble("view", null, "main", -1, null, null);
        }
    }

    /**
     * The retry handler calls mViewModel, which is only assigned in onActivityCreated. A retry
     * therefore works only once the activity has been created, when the error view can be shown.
     */
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        fragmentBinding = DataBindingUtil.inflate(inflater, R.layout.sdhome_fragment, container, false);
        fragmentBinding.noDataView.setStyle(2);
        fragmentBinding.noDataView.setmListener(new NoDataView.OnRetryListener() {
            @Override
            public void onReload() {
                fragmentBinding.noDataView.showLoading(true);
                fragmentBinding.noDataView.showErrorTip(false);
                mViewModel.loadClassifyData();
            }
        });
        return fragmentBinding.getRoot();
    }

    /**
     * Enables pull-to-refresh without load-more, then hooks the app bar, the two-level header and
     * the refresh callbacks. It registers LiveData observers for keywords, home pages, the
     * category grid, float icons, cart, floor and theme, plus the event-bus channels. Observers
     * use the fragment as lifecycle owner, so they stop on destroy.
     */
    private void initObserver() {
        fragmentBinding.refreshLayout.setEnableRefresh(true);
        fragmentBinding.refreshLayout.setEnableLoadMore(false);
        fragmentBinding.appBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {

                com.socks.a.a_2.e("swipeLayout", " appBar  offset:  " + verticalOffset);
                // The collapsed top bar appears only in themed modes, once the app bar has
                // scrolled up at least 5 px (offset -5 or less). At offsets from -4 to 0, or with
                // style 0, it is INVISIBLE and still keeps its layout space.
                if (mThemeStyle != 0 && verticalOffset <= -5) {
                    fragmentBinding.topBarLayout.getRoot().setVisibility(View.VISIBLE);
                } else {
                    fragmentBinding.topBarLayout.getRoot().setVisibility(View.INVISIBLE);
                }
            }
        });
        // Pull-to-close is off, so the floor closes only through the finishTwoLevel call below.
        // Two-level is enabled here from the current isHavedFloor and updated again in bindFloor.
        fragmentBinding.twoLevelHeader.setEnablePullToCloseTwoLevel(false);

        fragmentBinding.twoLevelHeader.setEnableTwoLevel(isHavedFloor);
        fragmentBinding.twoLevelHeader.setOnTwoLevelListener(new OnTwoLevelListener() {
            @Override
            public boolean onTwoLevel(@NonNull RefreshLayout refreshLayout) {
                if (mMainListener != null) {
                    mMainListener.onPurposeListener(0);
                }

                ThreadUtils.runInUIThreadDelay(new Runnable() {
                    @Override
                    public void run() {
                        if (mMainListener != null) {
                            mMainListener.onStateChanged(null, null, null);
                        }

                        StatisticsLogger.logViewDouble("second_main", null, -1, null, null);
                        if (mFloorBean != null && !TextUtils.isEmpty(mFloorBean.getAction_json_str())) {
                            initComSkipHelp();
                            // Fades the floor to 0.2 alpha over 500 ms, and only then runs the
                            // floor action. The header is closed 700 ms after that. mComSkipHelper
                            // was created by initComSkipHelp just above, so it is not null here.
                            fragmentBinding.floorLayout.animate().alpha(0.2f).setListener(new AnimatorListenerAdapter() {
                                @Override
                                public void onAnimationEnd(Animator animation) {
                                    super.onAnimationEnd(animation);
                                    mComSkipHelper.handleAction(mFloorBean.getAction_json_str());
                                    StatisticsLogger.logClickDouble("second_main", "second_main_next", -1, null, null);
                                    ThreadUtils.runInUIThreadDelay(new Runnable() {
                                        @Override
                                        public void run() {
                                            fragmentBinding.twoLevelHeader.finishTwoLevel();
                                        }
                                    }, 700);
                                }
                            }).setDuration(500);
                        }
                    }
                }, 2000);
                com.socks.a.a_2.b("floor", "打开");
                // Returning true lets the header go on into the two-level state.
                return true;
            }
        });
        fragmentBinding.refreshLayout.setOnMultiListener(new MultiPurposeListenerAdapter() {
            @Override
            public void onHeaderMoving(RefreshHeader header, boolean isDragging, float percent, int offset, int headerHeight, int maxDragHeight) {
                super.onHeaderMoving(header, isDragging, percent, offset, headerHeight, maxDragHeight);
                com.socks.a.a_2.e("swipeLayout", "headerHeight:  " + headerHeight + "  offset:  " + offset + " percent:  " + percent);
                if (isHavedFloor) {
                    fragmentBinding.floorLayout.setTranslationY(Math.min(offset - fragmentBinding.floorLayout.getHeight(), fragmentBinding.refreshLayout.getHeight() - fragmentBinding.floorLayout.getHeight()));
                } else {
                    ViewGroup.MarginLayoutParams lp2 = (ViewGroup.MarginLayoutParams) fragmentBinding.headerBackground.getLayoutParams();
                    lp2.height = offset;
                    fragmentBinding.headerBackground.setLayoutParams(lp2);

                }
            }

            @Override
            public void onStateChanged(@NonNull RefreshLayout refreshLayout, @NonNull RefreshState oldState, @NonNull RefreshState newState) {
                super.onStateChanged(refreshLayout, oldState, newState);
                // Any transition out of TwoLevel fades floorLayout back to full opacity, undoing
                // the 0.2 fade applied before the floor action ran.
                if (oldState == RefreshState.TwoLevel) {
                    com.socks.a.a_2.b("floor", "TwoLevel");
                    fragmentBinding.floorLayout.animate().alpha(1f).setListener(new AnimatorListenerAdapter() {
                        @Override
                        public void onAnimationEnd(Animator animation) {
                            super.onAnimationEnd(animation);
                        }
                    }).setDuration(500);
                }
            }
        });

        fragmentBinding.refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // With categories loaded, the refresh is handed to the visible page fragment. If
                // the adapter or its current fragment is null, nothing is called here.
                if (categoryBean != null && categoryBean.size() > 0) {
                    if (adapter != null && adapter.currentFragment != null) {
                        adapter.currentFragment.onDataRefresh();
                    }
                } else {
                    mViewModel.loadClassifyData();
                    // With no categories, the spinner stops at once while loadClassifyData
                    // reloads; the result returns through the home page LiveData.
                    fragmentBinding.refreshLayout.finishRefresh();
                }
            }
        });

        // Nested scrolling is off, so scrolls in the category grid are not passed on to the
        // coordinator layout and its app bar.
        fragmentBinding.classifyRecycler.setNestedScrollingEnabled(false);
        // Both marquees, in the header and in the collapsed bar, get the same keyword list and
        // click handler. A click is ignored while isOpenPolicy returns true; otherwise it opens
        // search with that keyword.
        mViewModel.getHotKeyWordsLiveData().observe(this, new Observer<List<HotKeyWordBean>>() {
            @Override
            public void onChanged(@Nullable List<HotKeyWordBean> hotKeyWordBeans) {
                bindHotKeyWords(hotKeyWordBeans);
            }

            public void bindHotKeyWords(@Nullable List<HotKeyWordBean> hotKeyWordBeans) {
                fragmentBinding.marqueeView.setListener(new TbMarqueeAdapter.OnMarqueeItemListener() {
                    @Override
                    public void onItemClick(String words) {
                        if(isOpenPolicy()){
                            return;
                        }
                        topSearchLayoutClick(null, words);
                    }
                });
                fragmentBinding.topBarLayout.marqueeView.setListener(new TbMarqueeAdapter.OnMarqueeItemListener() {
                    @Override
                    public void onItemClick(String words) {
                        if(isOpenPolicy()){
                            return;
                        }
                        topSearchLayoutClick(null, words);
                    }
                });
                fragmentBinding.topBarLayout.marqueeView.initList(hotKeyWordBeans);
                fragmentBinding.marqueeView.initList(hotKeyWordBeans);

            }
        });
        // Requested after the observer is registered, so the result is delivered to it.
        mViewModel.loadHotKeyWords();

        observer = new Observer<HomePageBean>() {
            @Override
            public void onChanged(@Nullable HomePageBean homePageBean) {
                bindHomePage(homePageBean);
            }

            // A null page bean shows the error tip with its retry button. Otherwise the loading
            // view is cleared, and a fresh MyPagerAdapter built from the fragments and categories
            // replaces the pager's adapter; the tab strips bound by setupWithViewPager follow it.
            public void bindHomePage(@Nullable HomePageBean homePageBean) {
                if (homePageBean == null) {
                    fragmentBinding.noDataView.showLoading(false);
                    fragmentBinding.noDataView.showErrorTip(true);
                    return;
                }
                loadingComplete();
                data = homePageBean.getFragments();
                categoryBean = homePageBean.getClassifyBeanList();
                adapter = new MyPagerAdapter(getChildFragmentManager());
                adapter.setData(data, categoryBean);
                fragmentBinding.viewPager.setAdapter(adapter);
                adapter.notifyDataSetChanged();
                try {
                    if (data != null && data.size() > 0) {
                        // In themed modes, both strips are recoloured and tab 0 is selected 1000
                        // ms after the data arrives, so the first label ends up in mTabSelected.
                        // It reads the label from the tab's custom view, the one
                        // TabSelectedListener installs. Any exception here is caught and printed.
                        ThreadUtils.runInUIThreadDelay(new Runnable() {
                            @Override
                            public void run() {
                                if (mThemeStyle != 0) {
                                    fragmentBinding.topBarLayout.tabLayout.setTabTextColors(mTabNoSelected, mTabSelected);
                                    if (fragmentBinding.topBarLayout.tabLayout.getTabAt(0) != null) {
                                        fragmentBinding.topBarLayout.tabLayout.getTabAt(0).select();
                                        TextView textView = (TextView) fragmentBinding.topBarLayout.tabLayout.getTabAt(0).getCustomView().findViewById(
                                                android.R.id.text1);
                                        textView.setTextColor(mTabSelected);
                                    }

                                    fragmentBinding.tabLayout.setTabTextColors(mTabNoSelected, mTabSelected);
                                    if (fragmentBinding.tabLayout.getTabAt(0) != null) {
                                        fragmentBinding.tabLayout.getTabAt(0).select();
                                        TextView textView = (TextView) fragmentBinding.tabLayout.getTabAt(0).getCustomView().findViewById(
                                                android.R.id.text1);
                                        textView.setTextColor(mTabSelected);
                                        com.socks.a.a_2.b("tabColor", "设置111");
                                    }
                                }
                            }
                        }, 1000);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        };

        classifyBeanObserver = new Observer<List<MultiTypeAsyncAdapter.IItem>>() {
            @Override
            public void onChanged(@Nullable List<MultiTypeAsyncAdapter.IItem> classifyItems) {
                bindClassifyItems(classifyItems);
            }

            // Ignores a detached fragment and an empty list. Otherwise it builds a 4-column grid
            // of the category items and slides the panel in. Taps on the mask or the close button
            // slide it out again.
            public void bindClassifyItems(@Nullable List<MultiTypeAsyncAdapter.IItem> classifyItems) {
                if (getContext() == null || classifyItems == null || classifyItems.size() == 0) {
                    return;
                }
                fragmentBinding.classifyMask.setOnClickListener(new View.OnClickListener() {
                    @Override
                    @SensorsDataInstrumented
                    public void onClick(View v) {
                        // categoryEntry is disabled while the panel slides, so the panel cannot be
                        // reopened until the slide-out ends.
                        AnimationUtil.slideOut(fragmentBinding.classifyContainer, fragmentBinding.classifyPanel, new AnimationUtil.OnAnimationListener() {
                            @Override
                            public void onAnimEnd() {
                                fragmentBinding.categoryEntry.setEnabled(true);

                            }

                            @Override
                            public void onAniStart() {
                                fragmentBinding.categoryEntry.setEnabled(false);
                            }
                        });
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    }
                });
                RecyclerView v = fragmentBinding.classifyRecycler;
                v.setLayoutManager(new GridLayoutManager(getContext(), 4));
                v.setHasFixedSize(true);

                // Both callbacks return false, so every item counts as new and each setData
                // rebinds every cell.
                categoryAdapter = new MultiTypeAsyncAdapter(new DiffUtil.ItemCallback<MultiTypeAsyncAdapter.IItem>() {
                    @Override
                    public boolean areItemsTheSame(MultiTypeAsyncAdapter.IItem oldItem, MultiTypeAsyncAdapter.IItem newItem) {
                        return false;
                    }

                    @Override
                    public boolean areContentsTheSame(MultiTypeAsyncAdapter.IItem oldItem, MultiTypeAsyncAdapter.IItem newItem) {
                        return false;
                    }
                });
                v.setAdapter(categoryAdapter);
                categoryAdapter.setData(classifyItems);
                // Posted so the slide-in starts after the RecyclerView has been laid out with its
                // new adapter.
                v.post(new Runnable() {
                    @Override
                    public void run() {
                        AnimationUtil.slideIn(fragmentBinding.classifyContainer, fragmentBinding.classifyPanel, fragmentBinding.classifyMask);
                    }
                });
                fragmentBinding.classifyClose.setOnClickListener(new View.OnClickListener() {
                    @Override
                    @SensorsDataInstrumented
                    public void onClick(View v) {
                        AnimationUtil.slideOut(fragmentBinding.classifyContainer, fragmentBinding.classifyPanel, new AnimationUtil.OnAnimationListener() {
                            @Override
                            public void onAnimEnd() {
                                fragmentBinding.categoryEntry.setEnabled(true);

                            }

                            @Override
                            public void onAniStart() {
                                fragmentBinding.categoryEntry.setEnabled(false);

                            }
                        });
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    }
                });
            }
        };

        // loadHomePage and getClassifyItemsLiveData are observed with the fragment as owner, so
        // the two observers built above only receive values while it is started.
        mViewModel.loadHomePage().observe(this, observer);
        mViewModel.getClassifyItemsLiveData().observe(this, classifyBeanObserver);

        fragmentBinding.floatImage.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                // While isOpenPolicy returns true the click is only tracked, and no action runs.
                if(isOpenPolicy()){
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    return;
                }
                if (mFloatList != null && mFloatList.size() > 0) {
                    // mFloatIndex is within range here because changeFloatData clamps it whenever
                    // the list or the index changes.
                    MainTab tab = mFloatList.get(mFloatIndex);
                    String action = tab.getAction_json_str();
                    if (!TextUtils.isEmpty(action)) {
                        initComSkipHelp();
                        mComSkipHelper.handleAction(action);
                        StatisticsLogger.logViewDouble("main_right_corner", String.valueOf(tab.getId()), Integer.valueOf(tab.getId()), tab.getTitle(), null);
                        StatisticsLogger.logClickDouble("main_right_corner", String.valueOf(tab.getId()), Integer.valueOf(tab.getId()), tab.getTitle(), null);
                        ProductItemUtils.trackEvent(EventIconst.EventId.IDS[9], "main", "main_right_corner", String.valueOf(mFloatIndex), null, null, action, tab.getTitle(), null, null, null);
                    }
                    // With more than one icon, each click shows the next one. Example: with 3
                    // icons at index 2, the index becomes 3 and changeFloatData wraps it to 0.
                    if (mFloatList != null && mFloatList.size() > 1) {
                        mFloatIndex++;
                        changeFloatData();
                    }
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        fragmentBinding.backTop.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                if(isOpenPolicy()){
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    return;
                }
                // Setting the AppBarLayout behavior offset to 0 expands the header fully before
                // the lists are told to scroll to top.
                CoordinatorLayout.Behavior behavior = ((CoordinatorLayout.LayoutParams) fragmentBinding.appBarLayout.getLayoutParams()).getBehavior();
                if (behavior instanceof AppBarLayout.Behavior) {
                    AppBarLayout.Behavior appBarLayoutBehavior = (AppBarLayout.Behavior) behavior;
                    int topAndBottomOffset = appBarLayoutBehavior.getTopAndBottomOffset();
                    if (topAndBottomOffset != 0) {
                        appBarLayoutBehavior.setTopAndBottomOffset(0);
                    }

                }
                // This String goes to the same greenrobot bus this fragment subscribes to, so
                // setEndAllActivity also receives it and ignores it because it is not
                // "OPENPOLICY".
                EventBus.getDefault().post("calssBackTop");
                fragmentBinding.backTop.setVisibility(View.GONE);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        //获取悬浮数据
        mViewModel.loadMainTabs().observe(this, new Observer<List<MainTab>>() {
            @Override
            public void onChanged(@Nullable List<MainTab> mainTabs) {
                bindFloatTabs(mainTabs);
            }

            // Replaces the icon list but keeps mFloatIndex; changeFloatData wraps it to 0 if the
            // new list is shorter.
            public void bindFloatTabs(@Nullable List<MainTab> mainTabs) {
                mFloatList = mainTabs;
                changeFloatData();
            }
        });
        //购物车浮层
        mViewModel.loadFloatCart().observe(this, new Observer<List<SdhBaseBean>>() {
            @Override
            public void onChanged(List<SdhBaseBean> sdhBaseBeans) {
                bindTopAdvert(sdhBaseBeans);
            }

            // Only the first bean is used. With no beans or no image URL, cartImage keeps its
            // current visibility and click handler.
            public void bindTopAdvert(List<SdhBaseBean> sdhBaseBeans) {
                if (sdhBaseBeans == null || sdhBaseBeans.size()<=0) {
                    return;
                }
                final SdhBaseBean advert = sdhBaseBeans.get(0);
                String imgUrl = advert.getImgurl();
                if (TextUtils.isEmpty(imgUrl)) {
                    return;
                }
                fragmentBinding.cartImage.setVisibility(View.VISIBLE);
                ViewBindingAdapters.loadUrlNoDefault(fragmentBinding.cartImage, imgUrl);
                fragmentBinding.cartImage.setOnClickListener(new View.OnClickListener() {
                    @Override
                    @SensorsDataInstrumented
                    public void onClick(View v) {
                        if(isOpenPolicy()){
                            SensorsDataAutoTrackHelper.trackViewOnClick(v);
                            return;
                        }
                        initComSkipHelp();
                        String action = advert.getAction_json_str();
                        mComSkipHelper.handleAction(action);
                        StatisticsLogger.logClick("main", "main_shopping_cart", "", "", "");
                        // The cart event records mFloatIndex, the float icon position, as its
                        // position value.
                        ProductItemUtils.trackEvent(EventIconst.EventId.IDS[10], "main", "main_right_cart", String.valueOf(mFloatIndex), null, null, action, advert.getTitle(), null, null, null);
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    }
                });
            }
        });

        //二楼
        mViewModel.loadSecondFloor().observe(this, new Observer<List<SdhBaseBean>>() {
            @Override
            public void onChanged(List<SdhBaseBean> beans) {
                bindFloor(beans);
            }

            // An empty or null list keeps the previous mFloorBean, so an earlier floor stays
            // active. A bean without an image URL turns the floor off and clears the guide flag.
            public void bindFloor(List<SdhBaseBean> beans) {

                if (beans != null && beans.size() > 0) {
                    mFloorBean = beans.get(0);
                }
                if (mFloorBean != null && !TextUtils.isEmpty(mFloorBean.getImgurl())) {
                    isHavedFloor = true;
                    if(mFloorBean.getDisplay_limit_time()==-1){
                        isNeedFloorGuide = true;
                    }else {
                        isNeedFloorGuide =false;
                    }
                    String imgurl = mFloorBean.getImgurl();
                    ViewBindingAdapters.loadImageOrAnimation(mActivity, fragmentBinding.floorImage, fragmentBinding.floorAnimView, imgurl);
                    // For URLs ending in "json" or "zip", floorAnimView is resized 1200 ms later
                    // so that floorLayout's measured height is likely known.
                    if (isHavedFloor && !TextUtils.isEmpty(imgurl) && imgurl.endsWith("json") || imgurl.endsWith("zip")) {

                        ThreadUtils.runInUIThreadDelay(new Runnable() {
                            @Override
                            public void run() {

                                ViewGroup.MarginLayoutParams lp5 = (ViewGroup.MarginLayoutParams) fragmentBinding.floorAnimView.getLayoutParams();

                                int screenWidth = DrawUtil.getsWidthPixels(mActivity.getApplicationContext());

                                // Worked example: a 1080 px wide screen gives a 2341 px tall view
                                // (1080 × 2.168 = 2341.44). With floorLayout measured at 1800,
                                // moveY is 541 minus dp2px(2), e.g. 535 when that is 6. The -535
                                // top margin puts the view's bottom within 2dp of the layout's
                                // bottom.
                                float geneImageHeight = screenWidth * 2.168F;

                                // Falls back to the screen height minus 51dp when floorLayout has
                                // not been measured yet.
                                float showHeightTou = fragmentBinding.floorLayout.getMeasuredHeight() > 0 ? fragmentBinding.floorLayout.getMeasuredHeight() : (DrawUtil.getsHeightPixels(mActivity.getApplicationContext()) - ViewUtil.dp2px(51));

                                float originalShowHeight = geneImageHeight - showHeightTou;
                                float aniShowSHeight = originalShowHeight / (1.0F * showHeightTou) * showHeightTou;
                                int moveY = (int) ((aniShowSHeight - ViewUtil.dp2px(2)));

                                lp5.width = screenWidth;
                                lp5.height = (int) (geneImageHeight);
                                lp5.topMargin = (-moveY);
                                fragmentBinding.floorAnimView.setLayoutParams(lp5);

                            }
                        }, 1200);

                    }
                } else {
                    isHavedFloor = false;
                    isNeedFloorGuide =false;
                }
                // Whatever the outcome, two-level pull and the refresh header follow the new
                // isHavedFloor value.
                fragmentBinding.twoLevelHeader.setEnableTwoLevel(isHavedFloor);
                fragmentBinding.refreshHeader.isHavedFloor = isHavedFloor;
                if (isHavedFloor) {
                    setFreshClassUi();
                }
                // The guide is shown only when a floor exists, its bean asked for a guide,
                // AppUtils.isComDayFloorGuide() is true, and the host is MainActivity.
                // autoRefreshFinish runs the automatic pull under the opposite isComDayFloorGuide
                // result.
                if (isHavedFloor && isNeedFloorGuide && AppUtils.isComDayFloorGuide() && (mActivity instanceof MainActivity)) {
                    ((MainActivity) mActivity).showFloorGuide();
                }
            }
        });
        //主题
        mViewModel.loadHomeTheme().observe(this, new Observer<HomeThemeBean>() {
            @Override
            public void onChanged(HomeThemeBean bean) {
                bindTheme(bean);
            }

            // Copies the top config into the theme fields and reapplies setTopTheme. It then
            // adjusts the visible category page's footer padding: 0 in themed modes, 12dp
            // otherwise.
            public void bindTheme(HomeThemeBean bean) {
                if (bean != null && bean.getTop_mood_config() != null) {
                    HomeThemeBean.ThemeBean topBean = bean.getTop_mood_config();
                    mThemeStyle = topBean.getPage_tone();
                    mSearchTvBgColor = topBean.getSearch_box_color();
                    mSearchFont = topBean.getSearch_box_font_color();
                    mThemeColorStr = topBean.getRemark();
                    mThemeBgUrl = topBean.getImgurl();
                    mThemeAction = topBean.getAction_json_str();
                    mThemeTitle = topBean.getTitle();
                    setTopTheme();
                    if (adapter != null && adapter.currentFragment != null && adapter.currentFragment instanceof SelectClassifyFragment) {
                        View footer = ((SelectClassifyFragment) adapter.currentFragment).asyncAdapter.footerView;
                        if (footer != null) {
                            if (mThemeStyle != 0) {
                                footer.setPadding(0, 0, 0, 0);
                            } else {
                                footer.setPadding(0, ViewUtil.dp2px(12), 0, 0);
                            }
                        }
                    }
                }
                // Runs on every emission, even for a null bean, and stores the current
                // mThemeStyle.
                AppUtils.saveThemeType(mThemeStyle);
                // The bottom config is forwarded as a HomeBotThemeBean to the main listener, when
                // there is one.
                if (bean != null && bean.getBottom_mood_config() != null) {
                    HomeThemeBean.ThemeBean botTopBean = bean.getBottom_mood_config();
                    HomeBotThemeBean botThemeBean = new HomeBotThemeBean();
                    botThemeBean.themeStyle = botTopBean.getPage_tone();
                    botThemeBean.themeBgUrl = botTopBean.getImgurl();
                    if (mMainListener != null) {
                        mMainListener.onThemeStyle(botThemeBean);
                    }
                }
            }
        });

        EventBus2.get().with("viewPageEvent").observe(this, new Observer<Object>() {
            @Override
            public void onChanged(Object o) {
                // The payload must be a Boolean: another type throws ClassCastException, and null
                // fails on unboxing. Disabling scroll also asks parents not to intercept touches.
                boolean isCanScroll = (boolean) o;
                fragmentBinding.viewPager.setScrollEnabled(isCanScroll);
                fragmentBinding.viewPager.requestDisallowInterceptTouchEvent(!isCanScroll);
            }
        });
        EventBus2.get().with("change_gender_event").observe(this, new Observer<Object>() {
            @Override
            public void onChanged(@Nullable Object o) {
                // A "change_gender_event" clears the tabs and pages and reloads the categories.
                refreshTab();
            }
        });
        EventBus2.get().with("homeBackTop").observe(this, new Observer<Object>() {
            @Override
            public void onChanged(Object o) {
            }
        });
        //mainfragment没有选中时，悬浮消失
        EventBus2.get().with("floatState").observe(this, new Observer<Object>() {
            @Override
            public void onChanged(@Nullable Object mainTabs) {
                // The payload is unboxed as a boolean, as in "viewPageEvent". Events are ignored
                // until changeFloatData has shown a float at least once.
                boolean isVisibility = (boolean) mainTabs;
                if (isShowFloat) {
                    setFloatVisible(isVisibility);
                }


            }

            private void setFloatVisible(boolean isVisibility) {
                if (mFloatWidth == 0) {
                    mFloatWidth = fragmentBinding.floatLayout.getWidth();
                }
                if (isVisibility) {
                    if (isShow) {
                        return;
                    }
                    // true slides the float right from 0 to mFloatWidth + moveRightDis; for
                    // example, width 150 and a 12 px margin give 162. isShow is set when the
                    // animation starts, so later true events return early.
                    ObjectAnimator animator = ObjectAnimator.ofFloat(fragmentBinding.floatLayout, "translationX", 0, mFloatWidth + moveRightDis);
                    animator.setDuration(600);
                    animator.setInterpolator(new AccelerateDecelerateInterpolator());
                    animator.addListener(new AnimatorListenerAdapter() {
                        @Override
                        public void onAnimationEnd(Animator animation) {
                            super.onAnimationEnd(animation);
                            animator.removeAllListeners();
                        }

                        @Override
                        public void onAnimationStart(Animator animation) {
                            super.onAnimationStart(animation);
                            isShow = true;
                        }
                    });
                    animator.start();
                } else {
                    if (!isShow) {
                        return;
                    }
                    // false slides the float from the full fragment width back to 0, and isShow is
                    // cleared only when that slide ends.
                    ObjectAnimator animator = ObjectAnimator.ofFloat(fragmentBinding.floatLayout, "translationX", getView().getWidth(), 0);
                    animator.setDuration(600);
                    animator.setInterpolator(new AccelerateDecelerateInterpolator());
                    animator.addListener(new AnimatorListenerAdapter() {
                        @Override
                        public void onAnimationEnd(Animator animation) {
                            super.onAnimationEnd(animation);
                            isShow = false;
                            animator.removeAllListeners();
                        }

                        @Override
                        public void onAnimationStart(Animator animation) {
                            super.onAnimationStart(animation);
                        }
                    });
                    animator.start();
                }
            }
        });

        EventBus2.get().with("tabChange").observe(this, new Observer<Object>() {
            @Override
            public void onChanged(Object o) {
                // The payload is a JSON string with a "type" category id; see goSelectTab.
                goSelectTab((String) o);
            }
        });

    }

    /**
     * Hides the float image when there are no icons. Otherwise it shows it, marks isShowFloat,
     * wraps mFloatIndex into range, and loads that icon's image with Glide. Example: index 5 with
     * 3 icons becomes 0, and a negative index also becomes 0.
     */
    private void changeFloatData() {
        if (mFloatList == null || mFloatList.size() == 0) {
            fragmentBinding.floatImage.setVisibility(View.GONE);
            return;
        }
        fragmentBinding.floatImage.setVisibility(View.VISIBLE);
        isShowFloat = true;
        if (mFloatIndex <= 0) {
            mFloatIndex = 0;
        }
        if (mFloatIndex > mFloatList.size() - 1) {
            mFloatIndex = 0;
        }
        MainTab tab = mFloatList.get(mFloatIndex);
        GlideApp.with(this)
                .load(tab.getImgurl())
                .into(fragmentBinding.floatImage);
    }

    /**
     * Receives String posts on the default bus on the main thread. Only "OPENPOLICY" reacts: it
     * calls isOpenPolicy and drops the boolean result, so only what MainActivity.openPolicy does
     * matters.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void setEndAllActivity(String tag) {
        if ("OPENPOLICY".equals(tag)) {
            isOpenPolicy();
        }
    }

    /**
     * Parses a JSON string such as {"type":12} and selects the tab whose category id is 12 in both
     * strips, posting "listTop" once for each strip that has that tab. Bad JSON is caught and
     * printed; a missing "type" does nothing.
     */
    private void goSelectTab(final String tabParams) {

        try {
            if (!TextUtils.isEmpty(tabParams)) {
                JSONObject object = new JSONObject(tabParams);
                if (object.has("type")) {
                    final int categoryId = object.optInt("type");
                    final int tabIndex = indexTab(categoryId);
                    ThreadUtils.runInUIThread(new Runnable() {
                        @Override
                        public void run() {
                            if (tabIndex != -1) {
                                TabLayout.Tab tab1 = fragmentBinding.tabLayout.getTabAt(tabIndex);
                                TabLayout.Tab tab2 = fragmentBinding.topBarLayout.tabLayout.getTabAt(tabIndex);
                                if (tab1 != null) {
                                    tab1.select();
                                    EventBus2.get().with("listTop").postValue(tabParams);
                                }
                                if (tab2 != null) {
                                    tab2.select();
                                    EventBus2.get().with("listTop").postValue(tabParams);
                                }
                            }
                        }
                    });
                }

            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Scans the positions of data and compares each category id. It returns 0 when the categories
     * are empty or none matches, so goSelectTab then selects the first tab.
     */
    public int indexTab(int categoryId) {
        if (categoryBean == null || categoryBean.size() == 0) {
            return 0;
        }
        for (int i = 0; i < data.size(); i++) {
            if (categoryBean.get(i).getCategory_id() == categoryId) {
                return i;
            }
        }
        return 0;
    }

    /**
     * Clears the pager adapter, its views and both tab strips, then asks for fresh category data.
     * New pages arrive through the home page observer.
     */
    private void refreshTab() {
        if (adapter != null) {
            adapter.clearData();
            adapter.notifyDataSetChanged();
        }
        if (fragmentBinding.viewPager != null) {
            fragmentBinding.viewPager.removeAllViewsInLayout();
        }

        if (fragmentBinding.tabLayout != null) {
            fragmentBinding.tabLayout.removeAllTabs();
            fragmentBinding.topBarLayout.tabLayout.removeAllTabs();
        }
        mViewModel.loadClassifyData();
    }

    /**
     * Creates an empty pager adapter, which bindHomePage later replaces. It tracks page changes
     * for analytics and selection callbacks, then links both tab strips to the pager and puts the
     * swipe handler on the theme area.
     */
    private void initAdapter() {
        adapter = new MyPagerAdapter(getChildFragmentManager());
        fragmentBinding.viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                currentTab = position;
                // currentTab is updated even when the position has no category; the name and the
                // analytics event need a valid entry.
                if (categoryBean == null || position >= categoryBean.size() || categoryBean.get(position) == null) {
                    return;
                }
                mCurTabName = categoryBean.get(position).getName();
                StatisticsManager.getInstance().logEventDouble("click", "first_category_tab", "main", position, categoryBean.get(position).getName(), null);

            }


            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {
                // isDestroy comes from BaseFragment, and scroll events after destruction are
                // dropped. Every page fragment receives each state change, not just the visible
                // one.
                if (data == null || isDestroy) {
                    return;
                }

                int currentItem = fragmentBinding.viewPager.getCurrentItem();
                int size = data.size();
                for (int i = 0; i < size; i++) {
                    data.get(i).onPageScrollStateChanged(state, currentItem);
                }

                if (state == ViewPager.SCROLL_STATE_DRAGGING) {
                } else if (state == ViewPager.SCROLL_STATE_IDLE) {
                    // Only when the pager settles on a page other than mCurrentIndex does the old
                    // page get onUnSelected and the new one onSelected. For example, settling on 3
                    // after 1 notifies page 1 and then page 3.
                    if (currentItem == mCurrentIndex) {
                        return;
                    }
                    BaseFragment unSelectFragment = getFragment(mCurrentIndex);
                    if (unSelectFragment != null) {
                        unSelectFragment.onUnSelected();
                    }
                    mCurrentIndex = currentItem;
                    BaseFragment fragment = getCurrentFragment();
                    if (fragment != null) {
                        fragment.onSelected();
                    }
                }
            }
        });

        // Each strip gets its own TabSelectedListener and is bound to the same pager, so a page
        // change selects the matching tab in both and styles both labels.
        fragmentBinding.tabLayout.addOnTabSelectedListener(new TabSelectedListener());
        fragmentBinding.topBarLayout.tabLayout.addOnTabSelectedListener(new TabSelectedListener());
        fragmentBinding.topBarLayout.tabLayout.setupWithViewPager(fragmentBinding.viewPager);
        fragmentBinding.tabLayout.setupWithViewPager(fragmentBinding.viewPager);

        fragmentBinding.themeLayout.setClickable(true);
        // setClickable(true) lets the themed header area receive the whole touch sequence handled
        // by HomeSwipeListener.
        fragmentBinding.themeLayout.setOnTouchListener(new HomeSwipeListener(mActivity.getApplicationContext()));
    }

    /**
     * Swaps each tab to the custom text layout on first use, then styles the label: bold and
     * mTabSelected when selected, normal and mTabNoSelected otherwise. A selection also records
     * currentTab and mCurTabName and logs the category click when the position has a category.
     */
    private class TabSelectedListener implements TabLayout.OnTabSelectedListener {

        @Override
        public void onTabSelected(TabLayout.Tab tab) {
            if (tab.getCustomView() == null) {
                tab.setCustomView(R.layout.sdh_home_tab_text_view);
            }
            TextView textView = (TextView) tab.getCustomView().findViewById(android.R.id.text1);
            textView.setTextColor(mTabSelected);
            textView.setTypeface(Typeface.DEFAULT_BOLD);
            int position = tab.getPosition();
            currentTab = position;
            if (categoryBean == null || position >= categoryBean.size() || categoryBean.get(position) == null) {
                return;
            }
            mCurTabName = categoryBean.get(position).getName();
            EventLogger.logClick(EventIconst.EventId.IDS[2], "main", "first_category_tab", String.valueOf(position), "0", null, "", "", "", categoryBean.get(position).getName());
        }


        @Override
        public void onTabUnselected(TabLayout.Tab tab) {
            if (tab.getCustomView() == null) {
                tab.setCustomView(R.layout.sdh_home_tab_text_view);
            }
            TextView textView = (TextView) tab.getCustomView().findViewById(android.R.id.text1);
            textView.setTextColor(mTabNoSelected);
            textView.setTypeface(Typeface.DEFAULT);
        }

        @Override
        public void onTabReselected(TabLayout.Tab tab) {

        }
    }

    /**
     * Swipes on the theme header move the pager one page without animation and call onSelected on
     * the new page directly. A tap runs the theme action.
     */
    private class HomeSwipeListener extends SwipeGestureListener {
        public HomeSwipeListener(Context context) {
            super(context);
        }

        @Override
        public boolean scrollToNextTab() {
            // The index is clamped to the last page. Example: 5 pages at index 4 stay at 4, and
            // with 0 pages Math.max gives 0.
            if (mCurrentIndex >= adapter.getCount() - 1) {
                mCurrentIndex = Math.max(0, adapter.getCount() - 1);
            } else {
                mCurrentIndex++;
            }
            fragmentBinding.viewPager.setCurrentItem(mCurrentIndex, false);
            BaseFragment nextFragment = getFragment(mCurrentIndex);
            if (nextFragment != null) {
                nextFragment.onSelected();
            }
            return super.scrollToNextTab();
        }

        @Override
        public boolean scrollToPreviousTab() {
            // At the first page the index stays at 0; otherwise it moves back one.
            if (mCurrentIndex <= 0) {
                mCurrentIndex = 0;
            } else {
                mCurrentIndex--;
            }
            fragmentBinding.viewPager.setCurrentItem(mCurrentIndex, false);
            BaseFragment previousFragment = getFragment(mCurrentIndex);
            if (previousFragment != null) {
                previousFragment.onSelected();
            }
            return super.scrollToPreviousTab();
        }

        @Override
        public void onClick() {
            // Taps are ignored while isOpenPolicy returns true. A theme with no action only
            // reaches the base onClick.
            if(isOpenPolicy()){
                return;
            }
            if (!TextUtils.isEmpty(mThemeAction)) {
                initComSkipHelp();
                mComSkipHelper.handleAction(mThemeAction);
                StatisticsLogger.logClickDouble("main", "event_atmosphere_main", -1,null,mThemeTitle);
                ProductItemUtils.trackEvent(EventIconst.EventId.IDS[4], "main",
                        "event_atmosphere_main", "1", null, null, mThemeAction, mThemeTitle, null, null, null);
            }
            super.onClick();
        }
    }

    /**
     * Hides both the error tip and the loading spinner of the no-data view.
     */
    private void loadingComplete() {
        fragmentBinding.noDataView.showErrorTip(false);
        fragmentBinding.noDataView.showLoading(false);
    }

    @Override
    public void onSelected() {
        super.onSelected();
        if (mThemeStyle == 2) {
            StatusBarUtil.setTranslate(getActivity(), true);
        }else{
            StatusBarUtil.setTranslate(getActivity(), false);
        }
    }



    /**
     * ViewModelProviders.of(activity) scopes the view model to the activity, so other fragments of
     * that activity asking for SDHHomeViewModel get the same instance and its data.
     */
    public static SDHHomeViewModel obtainViewModel(FragmentActivity activity) {
        ViewModelFactory factory = ViewModelFactory.getInstance(activity.getApplication());
        return ViewModelProviders.of(activity, factory).get(SDHHomeViewModel.class);
    }

    @Override
    public void clickRightCategoryIcon(View view) {
        // Requests the category items for the current tab; the result reaches
        // classifyBeanObserver, which opens the grid panel.
        if (getContext() == null) {
            return;
        }
        mViewModel.loadClassifyItems(currentTab);

        StatisticsManager.getInstance().logEventDouble("click", "open_all_first_category", "main", -1, null, null);
        EventLogger.logClick(EventIconst.EventId.IDS[3], "main", "open_all_first_category", null, null, mCurTabName);

    }

    @Override
    public void onResume() {
        super.onResume();

    }

    /**
     * refreshTab runs before the base detach, so the tabs and pages are cleared and a category
     * reload is requested each time the fragment detaches.
     */
    @Override
    public void onDetach() {
        refreshTab();
        super.onDetach();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * Returns null for a missing list or an index at or past its end, so callers need only a null
     * check.
     */
    private BaseFragment getFragment(int mCurrentIndex) {
        if (data == null || data.size() <= 0 || mCurrentIndex >= data.size()) {
            return null;
        }
        return data.get(mCurrentIndex);
    }

    public BaseFragment getCurrentFragment() {
        return getFragment(mCurrentIndex);
    }


    /**
     * Opens the search screen through ARouter, passing the action built by
     * ProductItemUtils.buildAction("main") and the keyword as "ExtraData". Marquee clicks pass
     * null for the view, which is never read.
     */
    @Override
    public void topSearchLayoutClick(View view, String words) {
        AppUtils.saveJumpType("second_jump");
        String currentTime = ProductItemUtils.buildAction("main");
        ARouter.getInstance()
                .build("/search/SearchActivity")
                .withString("action", currentTime)
                .withString("ExtraData", words)
                .navigation();
        StatisticsManager.getInstance().logEventDouble("click", "search_entrance", "main", -1, null, null);
        EventLogger.logClick(EventIconst.EventId.IDS[1], "main",
                "search_box", null, null, null, "", "", "", words);
    }

    /**
     * Reads the beginner guidance JSON from the app config and parses it into an Action whose
     * launch value HostSchemeHelper turns into a route. When the config or the JSON is missing,
     * nothing opens but the click is still logged.
     */
    @Override
    public void clickNoviceCourse(View view) {
        ConfigBean.UrlsBean urls = AppConfigInfo.getIntance().getConfig() != null ? AppConfigInfo.getIntance().getConfig().getUrls() : null;
        String newbies_guide = urls != null ? urls.getBeginner_guidance() : null;
        Action action = GsonUtil.fromJson(newbies_guide, Action.class);
        if (action != null) {
            String webUrl = HostSchemeHelper.handle(action.getLaunch());
            ARouter.getInstance().build(Uri.parse(webUrl))
                    .withString("action", newbies_guide)
                    .navigation();
        }
        StatisticsManager.getInstance().logEventDouble("click", "savemoney_guide", "main", -1, null, null);
    }

    @Override
    public void onItemClick(MultiTypeAsyncAdapter.IItem item) {
        AnimationUtil.slideOut(fragmentBinding.classifyContainer, fragmentBinding.classifyPanel, new AnimationUtil.OnAnimationListener() {
            @Override
            public void onAnimEnd() {
                fragmentBinding.categoryEntry.setEnabled(true);
            }

            @Override
            public void onAniStart() {
                fragmentBinding.categoryEntry.setEnabled(false);
            }
        });
        CategoryGridItem gridItem = (CategoryGridItem) item;
        if (gridItem == null) {
            return;
        }
        int position = mViewModel.indexOfClassify(gridItem.getTitle());
        if (position != -1) {
            ThreadUtils.runInUIThread(new Runnable() {
                @Override
                public void run() {
                    fragmentBinding.viewPager.setCurrentItem(position);
                }
            });

            // Reading categoryBean at this position assumes the view model's index follows the
            // same order as the loaded categories.
            StatisticsManager.getInstance().logEventDouble("click", "all_first_category_pop", "main", position, categoryBean.get(position).getName(), null);
            EventLogger.logClick(EventIconst.EventId.IDS[2], "main",
                    "first_category_tab", String.valueOf(position), "1", null, "", "", "", categoryBean.get(position).getName());
        }

    }


    /**
     * Creates one ActionRouter on first use and reuses it for every action routed from this
     * fragment.
     */
    private void initComSkipHelp() {
        if (mComSkipHelper == null) {
            mComSkipHelper = new ActionRouter(mActivity);
        }
    }

    /**
     * With a floor that asks for a guide and AppUtils.isComDayFloorGuide() false, it marks the
     * header as auto-guiding, records the guide via setSaveFloorGuide, and starts the header's
     * automatic pull 1000 ms later.
     */
    public void autoRefreshFinish() {
        if (isHavedFloor && isNeedFloorGuide&&!AppUtils.isComDayFloorGuide()) {
            fragmentBinding.refreshHeader.isAutoGuide = true;
            AppUtils.setSaveFloorGuide();
            ThreadUtils.runInUIThreadDelay(new Runnable() {
                @Override
                public void run() {
                    fragmentBinding.refreshLayout.autoRefreshFinish(0, 3000, 2.7f, false);
                }
            }, 1000);
        }

    }

    /**
     * A null bean hides the guide banner. For a user whose member level is below 2 it is shown
     * with the bean's content and button text, and the button runs the bean's action unless the
     * policy gate is open. Without user info, or for a higher level, its visibility is left
     * unchanged.
     */
    public void setActivateGulde(final SdhBaseBean bean) {
        if (bean == null) {
            fragmentBinding.activateGuideLayout.setVisibility(View.GONE);
            return;
        }
        boolean isUnVip =false;
        if (AccountManager.getInstance().getUserInfo() != null) {
            if (AccountManager.getInstance().getUserInfo().getIs_member() < 2) {
                isUnVip = true;
            }
        }

        if (isUnVip&&bean != null) {
            fragmentBinding.activateGuideLayout.setVisibility(View.VISIBLE);
            if (!TextUtils.isEmpty(bean.getContent())) {
                TextView activeDesc = fragmentBinding.activateGuideLayout.findViewById(R.id.activate_desc);
                activeDesc.setText(bean.getContent());

            }
            TextView activeSkip = fragmentBinding.activateGuideLayout.findViewById(R.id.activate_skip);

            if (!TextUtils.isEmpty(bean.getRemark())) {
                activeSkip.setText(bean.getRemark());
            }
            activeSkip.setOnClickListener((view)->{
                if(isOpenPolicy()){
                    SensorsDataAutoTrackHelper.trackViewOnClick(view);
                    return;
                }
                if (!TextUtils.isEmpty(bean.getAction_json_str())) {
                    initComSkipHelp();
                    mComSkipHelper.handleAction(bean.getAction_json_str());
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            });
            fragmentBinding.activateGuideLayout.findViewById(R.id.activate_close).setOnClickListener((view)->{
                fragmentBinding.activateGuideLayout.setVisibility(View.GONE);
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            });
            // Returning true consumes every touch on the banner, so taps outside its buttons do
            // not reach the views beneath it.
            fragmentBinding.activateGuideLayout.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    return true;
                }
            });
        }

    }
    /**
     * Returns false when the host is not MainActivity; otherwise returns
     * MainActivity.openPolicy(), which every click guard here checks before acting.
     */
    public boolean isOpenPolicy() {
        if (mActivity != null && mActivity instanceof MainActivity) {
            return ((MainActivity) mActivity).openPolicy();
        }
        return false;
    }
}
