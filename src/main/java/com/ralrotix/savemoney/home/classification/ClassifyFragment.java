/*
 * Shows one category's products in a two-column staggered RecyclerView, loaded through a
 * ClassifyViewModel built on a TasksRepository. newInstance and setArguments fill the category
 * fields. onActivityCreated then wires the view model, observers, adapter, refresh layout and
 * scroll listener, and the first onSelected starts loading. totalObserver merges each result into
 * the shared data list, and scroll callbacks track scroll height and toggle a sticky sort bar.
 * Sort clicks change the query and set isSortFresh so the next result replaces the product items.
 * Messages from greenrobot EventBus and EventBus2 channels drive back-to-top, scroll-to-list and
 * login state.
 */
package com.ralrotix.savemoney.home.classification;

import android.app.Application;
import android.content.Context;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.android.arouter.utils.TextUtils;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.ralrotix.account.AccountManager;
import com.ralrotix.base.base.BaseFragment;
import com.ralrotix.base.base.adapter.MultiTypeAsyncAdapter;
import com.ralrotix.base.bean.Action;
import com.ralrotix.base.bean.AppConfigInfo;
import com.ralrotix.base.bean.ConfigBean;
import com.ralrotix.base.bus.EventBus2;
import com.ralrotix.base.callback.MallCallback;
import com.ralrotix.base.data.TasksRepository;
import com.ralrotix.base.provider.IMallService;
import com.ralrotix.base.statistics.StatisticsLogger;
import com.ralrotix.base.statistics.StatisticsManager;
import com.ralrotix.base.utils.AppUtils;
import com.ralrotix.base.utils.ContextUtil;
import com.ralrotix.base.utils.DrawUtil;
import com.ralrotix.base.utils.GsonUtil;
import com.ralrotix.base.utils.ThreadUtils;
import com.ralrotix.base.utils.ViewUtil;
import com.ralrotix.base.widge.FilterOrderView;
import com.ralrotix.base.widge.NoDataView;
import com.ralrotix.bussiness.ProductItemUtils;
import com.ralrotix.bussiness.bean.ProductConvertUtils;
import com.ralrotix.bussiness.bean.ProductItem;
import com.ralrotix.bussiness.bean.VerticalProductItem;
import com.ralrotix.bussiness.listener.ProductItemClick;
import com.ralrotix.savemoney.R;
import com.ralrotix.savemoney.ViewModelFactory;
import com.ralrotix.savemoney.classification.bean.CategoryGridItem;
import com.ralrotix.savemoney.data.MainLocalDataSource;
import com.ralrotix.savemoney.data.MainRemoteDataSource;
import com.ralrotix.savemoney.databinding.ClassifyFragmentBinding;
import com.ralrotix.savemoney.home.SDHHomeFragment;
import com.ralrotix.savemoney.home.bean.ClassifyBean;
import com.ralrotix.savemoney.home.listener.OnItemClickListener;
import com.ralrotix.savemoney.widget.ViewRecycleManager;
import com.ralrotix.statistics.EventIconst;
import com.ralrotix.statistics.EventLogger;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

public class ClassifyFragment extends BaseFragment implements FilterOrderView.OnFilterItemListener
        , NoDataView.OnRetryListener, ProductItemClick, OnItemClickListener {

    /**
     * Category id passed to every view model call and compared with the "type" field of a listTop
     * request in smoothTop.
     */
    private String category;

    private String categoryName;

    /**
     * Position string from the arguments, used only in the view event logged at startup.
     */
    private String mPosition;

    private ClassifyFragmentBinding fragmentBinding;

    private ClassifyViewModel mViewModel;

    /**
     * Column setting given to the view model; starts at 2 and initConfig may replace it from the
     * app config.
     */
    private int listColumn = 2;

    /**
     * Sub-category beans parsed from the "categoryData" argument; stays null when newInstance got
     * no list or the JSON was empty.
     */
    private List<ClassifyBean> categoryData;

    public MultiTypeAsyncAdapter asyncAdapter;

    private MultiTypeAsyncAdapter categoryAdapter;

    /**
     * Items currently shown, owned by this fragment and handed to asyncAdapter.setData;
     * totalObserver creates it on the first result and appends later pages to it.
     */
    private List<MultiTypeAsyncAdapter.IItem> data;

    /**
     * Sort field for loadProducts: onClickItem sets 3 for filter type 1, 2 for type 2 and 1 for
     * anything else.
     */
    private int mField = 1;

    /**
     * Sort value for loadProducts, taken from the clicked filter item's value.
     */
    private int mSort = 0;

    /**
     * Guards load-more so a second request is not sent while one is pending; it is set after each
     * load-more call and cleared in both list observers.
     */
    private boolean isLoading;

    /**
     * Outer gutter for product cells in the item decoration; the inner gutter is half of it.
     */
    private int padding12;

    private int padding10;

    private int padding1;

    private LinearLayoutManager manager;

    /**
     * Whether the sticky order bar is currently shown; showStickLayout uses it to decide whether
     * to check for hiding or for showing.
     */
    public boolean showStickLayout;

    /**
     * The FilterOrderView inside the list, looked up lazily in updateStickyView and cached once
     * found, so sort clicks on the sticky bar can be mirrored onto it.
     */
    private FilterOrderView mAdaOrderView;

    private Observer<List<MultiTypeAsyncAdapter.IItem>> totalObserver;

    private Observer<List<String>> subCategoryDataObserver;

    private Observer<List<MultiTypeAsyncAdapter.IItem>> observer;

    /**
     * Adapter position of the in-list order view; -1 means not yet known, and onScrolled sets it
     * to headerCount - 1 on the next scroll.
     */
    public int showStickItemPosition = -1;

    /**
     * Set by a sort click so that the next non-empty result replaces the product items instead of
     * being appended.
     */
    private boolean isSortFresh;

    /**
     * Last JSON request received on the "listTop" channel; smoothTop reads it and onDetach clears
     * it.
     */
    private String jsonLocation;

    /**
     * Running sum of vertical scroll deltas, compared with the screen height to decide whether a
     * back-to-top button is wanted.
     */
    private int mScrollHeight;

    /**
     * Screen height in pixels, read lazily; a value of 1 or less means it has not been read yet.
     */
    private int mScreenHeight;

    /**
     * Login state, first read from AccountManager and then kept current by the login and logout
     * channels.
     */
    private boolean isLogin;

    /**
     * Builds the fragment with its arguments; the bean list travels as a JSON string because a
     * Bundle cannot hold it directly.
     */
    public static ClassifyFragment newInstance(String category, String name, String position, List<ClassifyBean> beanList) {
        ClassifyFragment fragment = new ClassifyFragment();
        Bundle bundle = new Bundle();
        bundle.putString("category", category);
        bundle.putString("categoryName", name);
        // When beanList is null the key is left out, so setArguments leaves categoryData null.
        if (beanList != null) {
            String categoryData = GsonUtil.toJson(beanList);
            bundle.putString("categoryData", categoryData);
        }

        bundle.putString("position", position);
        // Because setArguments is overridden, the category fields are filled right here, before
        // the fragment is attached.
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registers setBackTop with the default greenrobot bus; onDestroy unregisters it.
        EventBus.getDefault().register(this);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // A failure in setRetainInstance is caught and printed so the view is still inflated.
        try {
            setRetainInstance(true);
        } catch (Exception e) {
            e.printStackTrace();
        }

        fragmentBinding = DataBindingUtil.inflate(inflater, R.layout.classify_fragment, container, false);
        return fragmentBinding.getRoot();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        // Runs on the UI thread once the activity exists, building everything the first onSelected
        // needs.
        super.onActivityCreated(savedInstanceState);
        // Must run before setViewType, because it may replace the default listColumn of 2. When
        // there is no config it returns early, after reading the three paddings.
        initConfig();
        // The view model is created directly with its own repository, not through obtainViewModel,
        // so each fragment instance has a separate one.
        Application activityApplication = getActivity().getApplication();
        Context context = getContext();
        MainRemoteDataSource remoteDataSource = new MainRemoteDataSource();
        MainLocalDataSource classifyLocalDataSource = new MainLocalDataSource();
        TasksRepository tasksRepository = new TasksRepository(context, remoteDataSource, classifyLocalDataSource);
        mViewModel = new ClassifyViewModel(activityApplication, tasksRepository);

        // The listeners are handed over before the adapter exists, so the items the view model
        // builds can report clicks back to this fragment.
        mViewModel.filterListener = this;
        mViewModel.setViewType(listColumn);
        mViewModel.putProductItemClick(this, category);
        mViewModel.putItemClickListener(this, category);
        mViewModel.setActivity(getActivity());
        fragmentBinding.setViewModel(mViewModel);
        mViewModel.pageSource = categoryName;
        mViewModel.isMember=getIsMember();
        // Order matters: the observers must exist before initData passes them to observe, and the
        // adapter must exist before totalObserver calls setData.
        initObserver();
        initAdapter();
        initRefreshLayout();
        initRecycleViewScrollListener();
        // The no-data view sends retries to onReload.
        setupNoDataView(fragmentBinding.noDataView, 2, this);
        EventLogger.logView(EventIconst.EventId.IDS[13], "second_category", null, mPosition, null, null, new String[]{null, null, null, categoryName, null, null, null, null, null, null, null, null, null, category, null, categoryName});

    }

    /**
     * Also finishes the parent SDHHomeFragment's pull-to-refresh with a 1000 ms delay; the
     * instanceof check alone already rules out null.
     */
    @Override
    public void onDataRefresh() {
        super.onDataRefresh();
        Fragment parentFragment = getParentFragment();
        if (parentFragment != null && parentFragment instanceof SDHHomeFragment) {
            ((SDHHomeFragment) parentFragment).fragmentBinding.homeRefreshLayout.finishRefresh(1000);

        }
    }

    private void initRefreshLayout() {
        fragmentBinding.refreshLayout.setEnableLoadMore(true);
        // Pull-to-refresh is off for this list; only load-more is active, and the refresh listener
        // just closes the header after 1000 ms.
        fragmentBinding.refreshLayout.setEnableRefresh(false);
        fragmentBinding.refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                fragmentBinding.refreshLayout.finishRefresh(1000);
            }
        });
        fragmentBinding.refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                if (isLoading) {
                    return;
                }
                // Requests the next page with the current field and sort, passing false where
                // first loads, sort changes and reloads pass true; the returned LiveData is not
                // observed here.
                mViewModel.loadProducts(category, false, mField, mSort);
                isLoading = true;
            }

        });
    }

    private void initConfig() {
        // The paddings are read before the config check, so they are set even when the early
        // return below is taken.
        padding12 = getResources().getDimensionPixelSize(R.dimen.home_select_two_column_padding_6);
        padding10 = getResources().getDimensionPixelSize(R.dimen.home_goods_two_column_padding_5);
        padding1 = getContext().getResources().getDimensionPixelSize(R.dimen.home_goods_two_column_padding_1);
        AppConfigInfo configInfo = AppConfigInfo.getIntance();
        if (configInfo.getConfig() == null)
            return;
        ConfigBean.ConfigConstant config_constant = AppConfigInfo.getIntance().getConfig().getConfig_constant();
        if (config_constant != null) {
            // The value is taken as is; the layout manager still uses two spans whatever it is.
            listColumn = config_constant.getMainProductListNum();
        }

    }

    @Override
    public void onSelected() {
        super.onSelected();
        // Each selection calls initData, which does nothing once hasInit is true.
        initData();
    }

    /**
     * Starts the four view model loads and binds the observers; a null mViewModel (selection
     * before onActivityCreated) skips loading until the next selection.
     */
    private void initData() {
        if (hasInit) {
            return;
        }
        if (mViewModel != null) {
            showLoading();
            mViewModel.loadProducts(category, true, mField, mSort).observe(this, totalObserver);
            mViewModel.getCategoryItems(category).observe(this, observer);
            mViewModel.postCategoryNames(category, categoryData).observe(this, subCategoryDataObserver);
            mViewModel.putClassifyBeans(category, categoryData);
        }
    }

    @Override
    public void onUnSelected() {
        super.onUnSelected();
    }

    /**
     * Parses the arguments as soon as they are set, so the fields are ready before onCreate.
     */
    @Override
    public void setArguments(@Nullable Bundle args) {
        super.setArguments(args);
        if (args == null) {
            return;
        }
        category = args.getString("category");
        categoryName = args.getString("categoryName");
        String categoryData = args.getString("categoryData");
        mPosition = args.getString("position");
        // A missing or empty JSON string leaves categoryData untouched.
        if (categoryData != null && !categoryData.isEmpty()) {
            this.categoryData = GsonUtil.fromJsonArray(categoryData, ClassifyBean.class);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void setBackTop(String key) {
        if ("calssBackTop".equals(key)) {
            // A resumed fragment jumps straight to the top, and a hidden one scrolls there
            // smoothly.
            if (isResumed()) {
                fragmentBinding.recyclerView.scrollToPosition(0);
            } else {
                fragmentBinding.recyclerView.smoothScrollToPosition(0);
            }
            // With header items present the in-list order view returns to the top, so the sticky
            // copy is hidden.
            if (mViewModel.hasHeader) {
                fragmentBinding.stickyOrderView.setVisibility(View.GONE);
            }
            // Resets sticky and scroll tracking to the start state so onScrolled recomputes them
            // from the top.
            showStickItemPosition = -1;
            showStickLayout = false;
            mScrollHeight = 0;
        }
    }

    private void initObserver() {
        // Handles getCategoryItems results: it only ends the load-more state and never adds items
        // to data.
        observer = new Observer<List<MultiTypeAsyncAdapter.IItem>>() {
            @Override
            public void onChanged(@Nullable List<MultiTypeAsyncAdapter.IItem> items) {
                fragmentBinding.refreshLayout.finishLoadMore(true);
                if (items == null) {
                    isLoading = false;
                    return;
                }
                // An empty list marks the footer as having no more data; a non-empty list rebinds
                // only the last adapter position.
                if (items.size() <= 0) {
                    fragmentBinding.refreshLayout.finishLoadMoreWithNoMoreData();
                } else {
                    asyncAdapter.notifyItemChanged(asyncAdapter.getItemCount() - 1);
                }
                isLoading = false;
            }
        };
        // Handles product results, from the first load, load-more, sort changes and reloads, and
        // merges them into data.
        totalObserver = new Observer<List<MultiTypeAsyncAdapter.IItem>>() {
            @Override
            public void onChanged(@Nullable List<MultiTypeAsyncAdapter.IItem> items) {
                fragmentBinding.refreshLayout.finishLoadMore(true);
                onLoadingComplete();
                // A null result counts as a failed load: the error view is shown, and for a
                // non-default theme its theme position is adjusted.
                if (items == null) {
                    showError();
                    if (AppUtils.getThemeType() != 0) {
                        if (fragmentBinding.noDataView != null) {
                            fragmentBinding.noDataView.setThemePosition();
                        }
                    }
                    isLoading = false;
                    return;
                }
                if (items.size() <= 0) {
                    fragmentBinding.refreshLayout.finishLoadMoreWithNoMoreData();
                }
                isLoading = false;
                // The first result is copied into a new list, so later appends don't change the
                // list the view model delivered.
                if (data == null || data.size() == 0) {
                    data = new ArrayList<MultiTypeAsyncAdapter.IItem>(items);
                } else {
                    // a new sort order replaces the product items already shown
                    if (isSortFresh && items.size() > 0) {
                        List<MultiTypeAsyncAdapter.IItem> deleteItems = new ArrayList<>();
                        for (int i = 0; i < data.size(); i++) {
                            if (data.get(i) instanceof ProductItem || data.get(i) instanceof VerticalProductItem) {
                                deleteItems.add(data.get(i));
                            }
                        }
                        data.removeAll(deleteItems);
                        isSortFresh = false;
                    }
                    data.addAll(items);
                }
                asyncAdapter.setData(data);
                // Only a non-empty result marks the fragment as initialised, so initData may run
                // again after an empty one.
                hasInit = items.size() <= 0 ? false : true;
                // Without header items there is no in-list order view, so the sticky bar stays
                // visible and the refresh layout is moved 44 dp down to sit below it.
                if (!mViewModel.hasHeader) {
                    fragmentBinding.stickyOrderView.setVisibility(View.VISIBLE);
                    RelativeLayout.LayoutParams recycleParams = (RelativeLayout.LayoutParams) fragmentBinding.refreshLayout.getLayoutParams();
                    recycleParams.topMargin = ViewUtil.dp2px(44);
                    fragmentBinding.refreshLayout.setLayoutParams(recycleParams);
                }
                // Retries a pending listTop request now that items exist to scroll to.
                smoothTop();
            }
        };
        subCategoryDataObserver = new Observer<List<String>>() {
            @Override
            public void onChanged(@Nullable List<String> subCategoryNames) {
                // Logs the sub-category names as one JSON string under the current category name.
                String categoryNames = GsonUtil.toJson(subCategoryNames);
                StatisticsManager.getInstance().logEventDouble("view", "second_category_icon", "main", -1.0, categoryName, categoryNames);
            }
        };
        EventBus2.get().getChannel("calssBackTop").observe(getViewLifecycleOwner(), new Observer<Object>() {
            @Override
            public void onChanged(Object o) {
            }
        });
        // The channel value must be a String holding JSON; it is stored so the scroll can also be
        // applied after the next product result.
        EventBus2.get().getChannel("listTop").observe(getViewLifecycleOwner(), new Observer<Object>() {
            @Override
            public void onChanged(Object o) {
                jsonLocation = (String) o;
                smoothTop();
            }
        });
        EventBus2.get().getChannel("login_success").observe(getViewLifecycleOwner(), new Observer<Object>() {
            @Override
            public void onChanged(@Nullable Object aBoolean) {
                isLogin = true;
            }
        });
        EventBus2.get().getChannel("logout_success").observe(getViewLifecycleOwner(), new Observer<Object>() {
            @Override
            public void onChanged(@Nullable Object aBoolean) {
                isLogin = false;
            }
        });
        // Initial value read after the channel observers are attached; later login or logout
        // events overwrite it.
        isLogin = AccountManager.getInstance().isLoggedIn();
    }

    /**
     * Scrolls to the order view when the stored request targets this category, e.g.
     * {"type":"<category>","isScrolled":"1"}.
     */
    private void smoothTop() {
        if (TextUtils.isEmpty(jsonLocation)) {
            return;
        }
        try {
            JSONObject jsonObject = new JSONObject(jsonLocation);
            String type = jsonObject.optString("type");
            String isScrolled = jsonObject.optString("isScrolled");
            // has("type") is needed because optString returns an empty string for a missing key;
            // malformed JSON ends in the catch block.
            if (jsonObject.has("type") && category.equals(type) && "1".equals(isScrolled)) {
                ThreadUtils.runInUIThreadDelay(new Runnable() {
                    @Override
                    public void run() {
                        // Runs 300 ms later on the UI thread and reads headerCount then; with
                        // headerCount 3 it scrolls to position 2.
                        int position = mViewModel.headerCount - 1;
                        moveToPosition(position);
                    }
                }, 300);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Puts item n at the very top of the list; the cast holds because initGridLayoutManage
     * installs a StaggeredGridLayoutManager.
     */
    private void moveToPosition(int n) {
        fragmentBinding.recyclerView.scrollToPosition(n);
        ((StaggeredGridLayoutManager) fragmentBinding.recyclerView.getLayoutManager()).scrollToPositionWithOffset(n, 0);
    }

    private void initRecycleViewScrollListener() {
        fragmentBinding.recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Only while the parent SDHHomeFragment shows its float view: dragging posts true
                // and becoming idle posts false on "floatState".
                if (getParentFragment() instanceof SDHHomeFragment) {
                    if (((SDHHomeFragment) getParentFragment()).isShowFloat) {
                        MutableLiveData<Object> floatState = EventBus2.get().getChannel("floatState");
                        // SETTLING does not change the float state.
                        if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                            floatState.setValue(true);
                        }
                        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                            floatState.setValue(false);
                        }
                    }
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                Log.d("onScrolled", "dy:    " + dy);
                // headerCount is known only after data arrives, so the sticky position is computed
                // lazily on the first scroll.
                if (showStickItemPosition == -1) {
                    showStickItemPosition = mViewModel.headerCount - 1;
                }
                updateStickyView(dy);
                // The refresh layout is enabled while the list scrolls down or stays put (dy >= 0)
                // and disabled while it scrolls up.
                if (dy >= 0) {
                    fragmentBinding.refreshLayout.setEnabled(true);
                } else {
                    fragmentBinding.refreshLayout.setEnabled(false);
                }
                mScrollHeight += dy;
                isShowTop();
            }
        });
    }

    /**
     * Posts true on "homeBackTop" once the summed scroll reaches one screen height, and false
     * below it, on every scroll callback.
     */
    private void isShowTop() {
        if (mScreenHeight <= 1) {
            mScreenHeight = (int) (1.0F * DrawUtil.getsHeightPixels(ContextUtil.get().getContext()));
        }

        // Example: with a 2000 px screen, a summed scroll of 2100 posts true and one of 1500 posts
        // false.
        if (mScrollHeight >= mScreenHeight) {
            EventBus2.get().getChannel("homeBackTop").postValue(true);
        } else {
            EventBus2.get().getChannel("homeBackTop").postValue(false);
        }
    }

    private void updateStickyView(int dy) {
        // When scrolling up the first visible position plus one is used; e.g. first visible 4 with
        // dy < 0 gives 5.
        int position = dy < 0 ? getFirstVisibleItemPosition() + 1 : getFirstVisibleItemPosition();
        if (mAdaOrderView == null) {
            // getChildAt counts attached child views, not adapter positions, so the cached view is
            // whatever child sits at that index when it is first found non-null.
            View stickyHeadView = fragmentBinding.recyclerView.getLayoutManager().getChildAt(mViewModel.headerCount - 1);
            if (stickyHeadView != null) {
                mAdaOrderView = (FilterOrderView) stickyHeadView;
            }
        }
        showStickLayout(position, dy);
    }

    /**
     * Shows or hides the sticky bar with hysteresis: it is hidden only while scrolling up and
     * shown only while scrolling down.
     */
    public void showStickLayout(int position, int dy) {
        if (position > 0) {
            if (showStickLayout) {//显示
                // Example: with showStickItemPosition 2, scrolling down at position 2 shows the
                // bar; scrolling up, position 3 keeps it and 2 hides it.
                if (dy < 0 && (position <= showStickItemPosition)) {
                    showStickLayout = false;
                    fragmentBinding.stickyOrderView.setVisibility(View.GONE);
                    Log.d("TAG", "updateStickyView: --------------------gone");
                }
            } else {
                if (dy >= 0 && (position >= showStickItemPosition)) {
                    showStickLayout = true;
                    fragmentBinding.stickyOrderView.setVisibility(View.VISIBLE);
                    Log.d("TAG", "updateStickyView: --------------------visible");
                }

            }

        } else {
            // At position 0 or -1 the bar is shown only when the order view is the very first
            // item.
            if (showStickItemPosition == 0) {
                showStickLayout = true;
                fragmentBinding.stickyOrderView.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Returns -1 when no layout manager is set; for the staggered layout it returns the smallest
     * first-visible position across the spans.
     */
    private int getFirstVisibleItemPosition() {
        int firstVisibleItemPosition = -1;
        RecyclerView.LayoutManager layoutManager = fragmentBinding.recyclerView.getLayoutManager();
        if (layoutManager == null) {
            return firstVisibleItemPosition;
        }
        // GridLayoutManager is checked before LinearLayoutManager because it extends it.
        if (layoutManager instanceof GridLayoutManager) {
            firstVisibleItemPosition = ((GridLayoutManager) layoutManager).findFirstVisibleItemPosition();
        } else if (layoutManager instanceof LinearLayoutManager) {
            firstVisibleItemPosition = ((LinearLayoutManager) layoutManager).findFirstVisibleItemPosition();
        } else if (layoutManager instanceof StaggeredGridLayoutManager) {
            StaggeredGridLayoutManager staggeredGridLayoutManager = (StaggeredGridLayoutManager) layoutManager;
            int[] firstVisiblePositions = new int[staggeredGridLayoutManager.getSpanCount()];
            staggeredGridLayoutManager.findFirstVisibleItemPositions(firstVisiblePositions);
            int min = getMin(firstVisiblePositions);
            firstVisibleItemPosition = min;
        }
        return firstVisibleItemPosition;
    }

    /**
     * Expects a non-empty array, which holds here because a span count is at least 1.
     */
    private int getMin(int[] arr) {
        int min = arr[0];
        for (int i = 1; i < arr.length; i++) {
            if (arr[i] < min) {
                min = arr[i];
            }
        }
        return min;
    }

    private void initGridLayoutManage() {
        // Always two vertical spans, whatever listColumn holds.
        StaggeredGridLayoutManager manager = new StaggeredGridLayoutManager(
                2, StaggeredGridLayoutManager.VERTICAL);
        fragmentBinding.recyclerView.setLayoutManager(manager);
        fragmentBinding.recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent,
                                       RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                RecyclerView.ViewHolder viewHolder = parent.getChildViewHolder(view);
                int type = viewHolder.getItemViewType();
                // Header and webview cells get no offsets; any type not listed here keeps the
                // default empty offsets.
                if (type == R.layout.main_head_category_item
                        || type == R.layout.main_webview_item) {
                } else if (type == R.layout.mall_item_layout || type == R.layout.level_mall_item_layout || type == R.layout.tb_double_item_layout) {
                    StaggeredGridLayoutManager.LayoutParams layoutParams = (StaggeredGridLayoutManager.LayoutParams) view.getLayoutParams();
                    // Example: with padding12 = 12 the left column gets 12 left and 6 right, the
                    // right column 6 left and 12 right, so the gap between columns is also 12.
                    if (layoutParams.getSpanIndex() == 0) {
                        outRect.left = padding12;
                        outRect.right = padding12 / 2;
                    } else {
                        outRect.left = padding12 / 2;
                        outRect.right = padding12;
                    }
                    outRect.bottom = padding12;

                }
            }
        });

    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
    }

    private void initAdapter() {
        // The sticky bar reports sort clicks to onClickItem, the same handler the in-list order
        // view uses through the view model.
        fragmentBinding.stickyOrderView.setTitleList(getResources().getStringArray(R.array.classify_order_titles));
        fragmentBinding.stickyOrderView.setOnFilterItemListener(this);
        asyncAdapter = new MultiTypeAsyncAdapter(new DiffUtil.ItemCallback() {
            @Override
            public boolean areContentsTheSame(Object o, Object o1) {
                return contentsEqual((MultiTypeAsyncAdapter.IItem) o, (MultiTypeAsyncAdapter.IItem) o1);
            }

            @Override
            public boolean areItemsTheSame(Object o, Object o1) {
                return itemsEqual((MultiTypeAsyncAdapter.IItem) o, (MultiTypeAsyncAdapter.IItem) o1);
            }


            // Items count as the same only when equals holds.
            public boolean itemsEqual(MultiTypeAsyncAdapter.IItem oldItem, MultiTypeAsyncAdapter.IItem newItem) {
                return oldItem.equals(newItem);
            }

            // Contents match only for two ProductItems with equal title and member flag; all other
            // pairs count as changed and are rebound.
            public boolean contentsEqual(MultiTypeAsyncAdapter.IItem oldItem, MultiTypeAsyncAdapter.IItem newItem) {
                if (oldItem instanceof ProductItem && newItem instanceof ProductItem) {
                    if (((ProductItem) oldItem).getProductTitle().equals(((ProductItem) newItem).getProductTitle())
                            && ((ProductItem) oldItem).isMember() == ((ProductItem) newItem).isMember()) {
                        return true;
                    }
                }
                return false;
            }
        }, new MultiTypeAsyncAdapter.OnFullSpanCallBack() {
            @Override
            public void onFullSpan(StaggeredGridLayoutManager.LayoutParams layoutParams, int viewType) {
                // Headers, webviews, vertical items and the order view span both columns; mall
                // items take one column; other types keep their current span setting.
                if (viewType == R.layout.main_head_category_item
                        || viewType == R.layout.main_webview_item) {
                    layoutParams.setFullSpan(true);
                } else if (viewType == R.layout.mall_item_layout || viewType == R.layout.level_mall_item_layout) {
                    layoutParams.setFullSpan(false);
                } else if (viewType == R.layout.vertical_mall_item_layout || viewType == R.layout.vertical_mall_item_two_layout ||
                        R.layout.classify_fragment_order_view == viewType || R.layout.vertical_tb_activity_item_layout == viewType) {
                    layoutParams.setFullSpan(true);
                }
            }
        });
        // The layout manager and decoration must be set before the adapter is attached.
        initGridLayoutManage();
        fragmentBinding.recyclerView.setAdapter(asyncAdapter);
        fragmentBinding.recyclerView.setRecyclerListener(new RecyclerView.RecyclerListener() {
            @Override
            public void onViewRecycled(RecyclerView.ViewHolder viewHolder) {
                com.socks.a.a_2.c("hello");

            }
        });
        // For the category whose name equals this literal, the shared ViewRecycleManager's recycle
        // flag is set to false.
        if (categoryName.equals("精选")) {
            ViewRecycleManager.get().setRecycle(false);
        }
        fragmentBinding.recyclerView.setFocusableInTouchMode(true);
        // Keeps only one off-screen view cached, and with no item animator setData changes appear
        // without animation.
        fragmentBinding.recyclerView.setItemViewCacheSize(1);
        fragmentBinding.refreshLayout.setNestedScrollingEnabled(false);
        fragmentBinding.recyclerView.setItemAnimator(null);
        fragmentBinding.recyclerView.requestFocus();
    }


    /**
     * Returns the activity-scoped instance from ViewModelProviders, shared by every fragment of
     * that activity, unlike the one onActivityCreated builds.
     */
    public static ClassifyViewModel obtainViewModel(FragmentActivity activity) {

        return ViewModelProviders.of(activity, ViewModelFactory.getInstance(activity.getApplication())).get(ClassifyViewModel.class);
    }

    @Override
    public void onProductItemClick(ProductItem item) {
        // Clicks are ignored while the parent reports isOpenPolicy.
        if (isOpenPolicy()) return;
        String eventId;
        int jumpType;
        ArrayList<String> extra = new ArrayList<String>();
        // The literal category uses jump type 1 and its own event id; every other category uses
        // type 2.
        if (categoryName != null && !categoryName.isEmpty() && categoryName.equals("精选")) {
            jumpType = 1;
            eventId = "list_select_goods";
        } else {
            jumpType = 2;
            eventId = "list_category_goods";
        }
        // Keeps the action as it was before the source type is added below; that original is what
        // reportProductClick receives.
        String itemAction = item.getAction();
        // Extra data passed on when opening and reporting: category name, category id and an empty
        // string.
        extra.add(categoryName);
        extra.add(category);
        extra.add("");
        try {
            // Parses the original action; a non-JSON action goes to the catch block, so nothing is
            // opened or logged.
            JSONObject jsonObject = new JSONObject(item.getAction());
            // Rewrites the action on the item itself, so later readers of this item see the tagged
            // action.
            item.setAction(ProductItemUtils.addSourceTypeToAction("second_category", EventIconst.Constant.VALUES[7], item.getAction()));
            if (jsonObject.optBoolean("must_login")) {
                if (isLogin) {
                    // When canOpenMall returns true the method returns here, and the click
                    // statistics below are not logged.
                    if (((IMallService) ARouter.getInstance().build("/mall/provider/MallService").navigation()).canOpenMall(mActivity, item.getAction())) {
                        return;
                    }
                    ProductItemUtils.openProduct(mActivity, item, jumpType, 0, extra);
                } else {
                    ((IMallService) ARouter.getInstance().build("/mall/provider/MallService").navigation()).openMallForResultRefresh(2, getActivity(), new MallCallback() {
                        @Override
                        public void onSuccess() {
                        }

                        @Override
                        public void onFailure(int i, String s) {

                        }
                    }, true);
                }
            } else {
                if (((IMallService) ARouter.getInstance().build("/mall/provider/MallService").navigation()).canOpenMall(mActivity, item.getAction())) {
                    return;
                }
                ProductItemUtils.openProduct(mActivity, item, jumpType, 0, extra);
            }
            StatisticsManager.getInstance().logEvent("click", eventId, "main", String.valueOf(item.getPosition()), categoryName, item.getProductTitle(), ProductItemUtils.buildItemJson(item), "", "", "");
            ProductConvertUtils.setTjCardClick(item.getCardType(), jumpType, item.getProductTitle(), item.getAction());
            ProductItemUtils.reportProductClick(EventIconst.EventId.IDS[16], "second_category",
                    "list_goods", item.getPosition(), item.getCardType(), categoryName, category, itemAction, item, extra);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Retry from the no-data view reloads from the start with the current field and sort.
     */
    @Override
    public void onReload() {
        mViewModel.loadProducts(category, true, mField, mSort);
    }

    @Override
    public void onItemClick(MultiTypeAsyncAdapter.IItem item) {
        // Only CategoryGridItem clicks are handled; the item's code must be a JSON Action whose
        // launch value is a route URI.
        if (isOpenPolicy()) return;
        if (!(item instanceof CategoryGridItem)) return;
        CategoryGridItem gridItem = (CategoryGridItem) item;
        String action = gridItem.getCode();
        // An empty code skips navigation, but the click is still logged.
        if (action != null && !action.isEmpty()) {
            Action bean = GsonUtil.fromJson(action, Action.class);
            Uri uri = Uri.parse(bean.getLaunch());
            ARouter.getInstance().build(uri)
                    .withString("action", ProductItemUtils.addActionSource("main", action))
                    .withString("categoryName", categoryName)
                    .withString("selectCategoryName", gridItem.getTitle())
                    .navigation();
        }
        StatisticsManager.getInstance().logEventDouble("click", "second_category_icon", "main", gridItem.getPosition(), categoryName, gridItem.getTitle());
        ProductItemUtils.trackEvent(EventIconst.EventId.IDS[15], "second_category", "category_result_icon", String.valueOf(gridItem.getPosition()), null, null
                , action, null, null, null, gridItem.getTitle(), null, null, category, null, categoryName, null, null, null);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Clears the stored listTop request so it is not replayed if the fragment is attached
        // again.
        jsonLocation = null;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in onCreate.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onClickItem(FilterOrderView orderView, FilterOrderView.FilterItem filterItem) {
        // Example: filter type 2 with value 1 gives mField 2 and mSort 1, and the list reloads
        // from the start.
        if (filterItem.type == 1) {
            mField = 3;
        } else if (filterItem.type == 2) {
            mField = 2;
        } else {
            mField = 1;
        }
        mSort = filterItem.value;
        isSortFresh = true;
        mViewModel.loadProducts(category, true, mField, mSort);
        // A click from the view with id sdh_search_orderview is mirrored onto the in-list order
        // view, if it has been found; any other source is mirrored onto the sticky bar, so both
        // show the same selection.
        if (orderView.getId() == R.id.sdh_search_orderview) {
            if (mAdaOrderView != null) {
                mAdaOrderView.setSelectStatus(filterItem.type, filterItem.value);
            }
        } else {
            fragmentBinding.stickyOrderView.setSelectStatus(filterItem.type, filterItem.value);
        }
        StatisticsLogger.logClickDouble("main", "first_category_sorting_tab", 0.0, filterItem.label, null, new String[]{});
        ProductItemUtils.trackEvent(EventIconst.EventId.IDS[14], "second_category", "category_result_sorting", String.valueOf(filterItem.type), null, null,
                null, null, null, null, filterItem.label, null, null, category, null, categoryName, null, null, null);
    }

    /**
     * Returns the parent SDHHomeFragment's isOpenPolicy flag, or false when the parent is missing
     * or of another type.
     */
    protected boolean isOpenPolicy() {
        Fragment parentFragment = getParentFragment();
        if (parentFragment != null && parentFragment instanceof SDHHomeFragment) {
            return ((SDHHomeFragment) parentFragment).isOpenPolicy();
        }
        return false;
    }
}
