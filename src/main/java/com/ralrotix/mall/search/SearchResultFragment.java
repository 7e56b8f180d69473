/*
 * Shows the results of one search in a two-span staggered grid and reports views, exposures and
 * clicks to the statistics helpers. The fragment arguments carry a serialized SearchTopBean with
 * the keyword and sort conditions, plus a flag that says whether to load from the network or reuse
 * SearchResultViewModel.cachedResultJson. onActivityCreated builds the view model and then wires
 * arguments, observer, adapter, empty view and load-more, in that order. The LiveData observer
 * merges each delivered page into the shared data list according to the view model's nextPage,
 * then hands the list to the adapter. Sort-tab clicks and retries reload from page one through
 * setFreshOrder, and item clicks open targets through the ARouter mall service.
 */
package com.ralrotix.mall.search;

import android.app.Application;
import android.content.Context;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.alibaba.android.arouter.launcher.ARouter;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.ralrotix.base.base.BaseFragment;
import com.ralrotix.base.base.OnItemExposeListener;
import com.ralrotix.base.base.adapter.MultiTypeAsyncAdapter;
import com.ralrotix.base.bean.AppConfigInfo;
import com.ralrotix.base.bean.ConfigBean;
import com.ralrotix.base.bean.SdhBaseItem;
import com.ralrotix.base.callback.MallCallback;
import com.ralrotix.base.callback.OnBaseItemClickListener;
import com.ralrotix.base.data.TasksRepository;
import com.ralrotix.base.provider.IMallService;
import com.ralrotix.base.statistics.ExposureStatistics;
import com.ralrotix.base.statistics.StatisticsLogger;
import com.ralrotix.base.statistics.StatisticsManager;
import com.ralrotix.base.utils.ARouterUtils;
import com.ralrotix.base.utils.ContextUtil;
import com.ralrotix.base.utils.GsonUtil;
import com.ralrotix.base.utils.HomePageExposeUtil;
import com.ralrotix.base.widge.NoDataView;
import com.ralrotix.bussiness.ProductItemUtils;
import com.ralrotix.bussiness.bean.ProductConvertUtils;
import com.ralrotix.bussiness.bean.ProductItem;
import com.ralrotix.bussiness.listener.ProductItemClick;
import com.ralrotix.mall.R;
import com.ralrotix.mall.bean.SchBannerItem;
import com.ralrotix.mall.bean.SearchResultBean;
import com.ralrotix.mall.bean.SearchTopBean;
import com.ralrotix.mall.data.MallLocalDataSource;
import com.ralrotix.mall.data.MallRemoteDataSource;
import com.ralrotix.mall.databinding.FragmentSearchResultBinding;
import com.ralrotix.mall.search.adapter.SchPrivilegeInnerItem;
import com.ralrotix.mall.search.listener.OnClickListener;
import com.ralrotix.mall.widget.SchFilterOrderView;
import com.ralrotix.statistics.EventIconst;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * 商城搜索结果页面
 */
public class SearchResultFragment extends BaseFragment implements OnBaseItemClickListener, ProductItemClick {
    /**
     * Created lazily in initModel and shared with the layout binding. The fragment registers
     * itself on it as fragment and item click listener.
     */
    private SearchResultViewModel searchResultViewModel;
    private FragmentSearchResultBinding mBinding;
    /**
     * All rows currently shown, accumulated across pages. The observer clears or extends it, and
     * every change is pushed to asyncAdapter.setData.
     */
    List<MultiTypeAsyncAdapter.IItem> data = new ArrayList<>();
    private Observer<List<MultiTypeAsyncAdapter.IItem>> observer;
    /**
     * Taken from the search descriptor; its action source is added to product actions and click
     * reports.
     */
    private String mLastAction;
    private MultiTypeAsyncAdapter asyncAdapter;
    private StaggeredGridLayoutManager manager;
    /**
     * Passed through to ProductItemUtils.openProduct when a product is opened.
     */
    private int source;
    private SearchTopBean mSearchTopBean;
    /**
     * Stays -2 until the descriptor supplies an id. It is sent with every page load, copied to the
     * view model's keyword and mapped to a name for reports.
     */
    private int apiId = -2;
    private String contentText;
    private String mOrderName;
    private boolean isHavedOrder;
    /**
     * Read from the "ExtraDataTwo" argument. When false, the cached result is posted instead of
     * being fetched, and onSelected does not load.
     */
    private boolean isNeedReqNet;
    private boolean reSearch;
    private String traceInfo;
    /**
     * Read once in initObserver; onProductItemClick branches on this stored value, not on a fresh
     * check.
     */
    private boolean isLogin;
    /**
     * Starts at 2 and may be replaced from remote config. It is passed to the view model as the
     * list style, and only the value 2 gets the gray list background.
     */
    private int columnList = 2; // 需要显示的列数
    /**
     * Pixel size of the grid gutter, used by the item decoration to space the single-column cards.
     */
    private int padding12;
    private OnClickListener onClickListener;
    /*** 上报用的参数 */
    private int searchWay;
    private int searchSource;
    /**
     * mField and mSort start at -2 and take the first sort condition, then the tapped tab. Both
     * are sent with every page request.
     */
    private int mField = -2;
    private int mSort = -2;
    /**
     * Parsed from the cached JSON only when no network request is wanted, and posted to the view
     * model in onActivityCreated.
     */
    private SearchResultBean mSearchResultBean;
    private HomePageExposeUtil mPageExposeUtil;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // If the app config is missing, columnList keeps its default of 2.
        ConfigBean config = AppConfigInfo.getIntance().getConfig();
        if (config == null) {
            return;
        }
        ConfigBean.ConfigConstant configConstant = config.getConfig_constant();
        if (configConstant != null) {
            // The configured value is used as given, with no range check.
            this.columnList = configConstant.getSearchProductListNum();
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context == null) {
            return;
        }
        // A host activity implementing OnClickListener gets onArrowDownClick(null) after sort and
        // item clicks; with any other host those calls are skipped.
        if (context instanceof OnClickListener) {
            this.onClickListener = (OnClickListener) context;
        }
    }

    /**
     * The argument keys used here must match the ones initIntentText reads. jsonMsg must
     * deserialize to a SearchTopBean.
     */
    public static SearchResultFragment newInstance(boolean isNeedReqNet, String jsonMsg) {
        SearchResultFragment fragment = new SearchResultFragment();
        Bundle bundle = new Bundle();
        bundle.putString("ExtraDataOne", jsonMsg);
        bundle.putBoolean("ExtraDataTwo", isNeedReqNet);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // mBinding is used by every init step in onActivityCreated, so those steps depend on this
        // having run first.
        mBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_search_result,
                container, false);
        return mBinding.getRoot();
    }

    @Override
    public void onSelected() {
        super.onSelected();
        // After the first delivery has been handled, reselecting this page never reloads. Before
        // onActivityCreated the view model is still null, so selection does nothing.
        if (hasInit) {
            return;
        }
        if (searchResultViewModel != null && isNeedReqNet) {
            this.setFreshOrder();
        }
    }

    /**
     * The view model is built directly with the application context and a fresh repository, and
     * the guard makes repeated calls reuse the existing instance.
     */
    private void initModel() {
        if (searchResultViewModel == null) {
            Application mApplication = (Application) ContextUtil.get().getContext();
            searchResultViewModel = new SearchResultViewModel(
                    mApplication, new TasksRepository(mApplication,
                    new MallRemoteDataSource(), new MallLocalDataSource()));
        }
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The order matters. The model must exist before arguments are written into it, and
        // initIntentText sets isNeedReqNet and mSearchTopBean, which the cached-result branch and
        // initAdapter read.
        initModel();
        searchResultViewModel.bindFragment(this);
        searchResultViewModel.itemClickListener = this;
        searchResultViewModel.bindHotWordsView(mBinding.hotWordsView);
        searchResultViewModel.loaded = getIsMember();
        searchResultViewModel.setListStyle(columnList); //列表横竖样式
        mBinding.setViewModel(searchResultViewModel);
        mBinding.filterOrderView.setBackgroundResource(R.drawable.search_result_order_bg);
        initIntentText();
        initObserver();
        initAdapter();
        initNoDataStyle();
        initPullToRefreshListener();
        // In the cached path the parsed result goes through the same LiveData, so handleData
        // treats it like a fetched page.
        if (!isNeedReqNet) {
            searchResultViewModel.postResultAsync(mSearchResultBean);
        }
        if (columnList == 2) {
            mBinding.recyclerView.setBackgroundResource(R.color.sdh_home_gray_bg);
        }
    }

    /**
     * 上拉加载更多
     */
    private void initPullToRefreshListener() {
        // Pull-down refresh is turned off. Reloading from page one happens only through sort tabs,
        // retry or selection.
        mBinding.refreshLayout.setEnableRefresh(false);
        mBinding.refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Reads the fields at load time, so pages loaded after a sort-tab change use the
                // new field and sort type.
                searchResultViewModel.loadProductPage(contentText, mField, mSort, apiId, traceInfo);
            }
        });
    }

    private void initIntentText() {
        Bundle bundle = getArguments();
        if (bundle == null) {
            return;
        }
        // A missing flag reads as false, which selects the cached-result path.
        isNeedReqNet = bundle.getBoolean("ExtraDataTwo");
        if (!isNeedReqNet) {
            mSearchResultBean = GsonUtil.fromJson(SearchResultViewModel.cachedResultJson, SearchResultBean.class);
        }
        String jsonMsg = bundle.getString("ExtraDataOne");
        // If the descriptor fails to parse, the keyword, trace info and conditions stay unset and
        // apiId stays -2.
        mSearchTopBean = GsonUtil.fromJson(jsonMsg, SearchTopBean.class);
        if (mSearchTopBean != null) {
            apiId = mSearchTopBean.getApi_id();
            this.contentText = mSearchTopBean.getSearchKey();
            searchResultViewModel.searchKey = contentText;
            source = mSearchTopBean.getSource();
            searchWay = mSearchTopBean.getSearchWay();
            searchSource = mSearchTopBean.getSearchSource();
            traceInfo = mSearchTopBean.getTraceInfo();
            mLastAction = mSearchTopBean.getLastAction();
            // The first condition is the initial sort. For example, conditions [A, B] start with
            // A's field, sort type and key. With no conditions the filter bar is hidden, and
            // isHavedOrder stops the observer from showing it again.
            if (mSearchTopBean.getConditions() != null && mSearchTopBean.getConditions().size() > 0) {
                mField = mSearchTopBean.getConditions().get(0).getField();
                mSort = mSearchTopBean.getConditions().get(0).getSort_type();
                mOrderName = mSearchTopBean.getConditions().get(0).getKey();
                mBinding.filterOrderView.setTitleList(mSearchTopBean.getConditions());
                isHavedOrder = true;
            } else {
                mBinding.filterOrderView.setVisibility(View.GONE);
                isHavedOrder = false;
            }
            searchResultViewModel.environment = mSearchTopBean.getEnvironment();
            searchResultViewModel.tipText = mSearchTopBean.getDescription();
        }
        // Set even when the descriptor is null, in which case the view model receives -2.
        searchResultViewModel.keyword = apiId;
    }

    private void initNoDataStyle() {
        // Retry turns load-more back on, since an error disables it, and restarts from page one.
        this.setupNoDataView(mBinding.noDataView, 2, new NoDataView.OnRetryListener() {
            @Override
            public void onReload() {
                mBinding.refreshLayout.setEnableLoadMore(true);
                setFreshOrder();
            }
        });
    }

    private void initObserver() {
        observer = new Observer<List<MultiTypeAsyncAdapter.IItem>>() {
            @Override
            public void onChanged(@Nullable List<MultiTypeAsyncAdapter.IItem> iItemList) {
                handleData(iItemList);
            }

            // The branch depends on searchResultViewModel.nextPage. A null list with nextPage 1 is
            // treated as a failed first load, 2 as the first page just delivered, -1 as the last
            // page, and any other value as a later page.
            public void handleData(@Nullable List<MultiTypeAsyncAdapter.IItem> iItemList) {
                onLoadingComplete();
                // A failed first load shows the error view and stops load-more. Setting hasInit
                // means onSelected will not retry, so only the retry button reloads.
                if (iItemList == null && searchResultViewModel.nextPage == 1) {
                    showError();
                    mBinding.refreshLayout.setEnableLoadMore(false);
                    hasInit = true;
                    return;
                }
                // On the last page the footer shows no more data. Items are merged only if some
                // product, substitution or injected-module count is positive, and substitution or
                // injected results replace the list instead of extending it.
                if (searchResultViewModel.nextPage == -1) {
                    mBinding.refreshLayout.finishLoadMoreWithNoMoreData();
                    mBinding.refreshLayout.setEnableLoadMore(false);
                    if (searchResultViewModel.substitutionCount > 0 || searchResultViewModel.productCount > 0 || searchResultViewModel.injectModuleCount > 0) {
                        if ((searchResultViewModel.substitutionCount > 0 || searchResultViewModel.injectModuleCount > 0) && data.size() > 0) {
                            data.clear();
                        }
                        if (iItemList != null) {
                            data.addAll(iItemList);
                        } else {
                            // A null list moves the counter back one step, for example 4 to 3 in
                            // the later-page branch, so the counter points back at the page that
                            // gave no items.
                            searchResultViewModel.nextPage -= 1;
                        }
                    }
                } else if (searchResultViewModel.nextPage == 2) {
                    // The first page replaces everything shown, including rows from a previous
                    // sort.
                    if (data.size() > 0) {
                        data.clear();
                    }
                    if (iItemList != null) {
                        data.addAll(iItemList);
                    } else {
                        searchResultViewModel.nextPage -= 1;
                    }
                } else {
                    // A list holding fewer than three rows is dropped before the page is added.
                    // For example, two held rows are replaced by the new page, while twenty rows
                    // are extended.
                    if (data.size() < 3) {
                        data.clear();
                    }
                    if (iItemList != null) {
                        data.addAll(iItemList);
                    } else {
                        searchResultViewModel.nextPage -= 1;
                    }
                }
                // Ends the load-more footer animation, except when nextPage is 2, the case treated
                // above as the first page.
                if (searchResultViewModel.nextPage != 2) {
                    mBinding.refreshLayout.finishLoadMore();
                }
                // A non-empty list goes to the adapter, which diffs it against the old one. The
                // filter bar is shown again if conditions exist and it is not currently shown.
                if (data.size() > 0) {
                    hasInit = true;
                    asyncAdapter.setData(data);
                    if (isHavedOrder && !mBinding.filterOrderView.isShown()) {
                        mBinding.filterOrderView.setVisibility(View.VISIBLE);
                    }
                } else if (searchResultViewModel.substitutionCount < 1) {
                    if (!hasInit) {
                        mBinding.noDataView.setStyle(0);
                        mBinding.noDataView.setVisibility(View.VISIBLE);
                        mBinding.noDataView.mErrorTipView.setVisibility(View.VISIBLE);
                        mBinding.noDataView.mLoadingView.setVisibility(View.GONE);
                    }
                    mBinding.refreshLayout.finishLoadMoreWithNoMoreData();
                    mBinding.refreshLayout.setEnableLoadMore(false);
                    hasInit = true;
                }
                // Runs on every delivery that passes the error check, including each load-more
                // page, with the current product and substitution counts.
                StatisticsManager.getInstance().logEventDouble("view", null, "search_result_page", -1,
                        contentText, String.valueOf(searchSource), new String[]{null, null, null
                                , String.valueOf(searchWay), String.valueOf(searchResultViewModel.productCount),
                                String.valueOf(searchResultViewModel.substitutionCount)});
                // 数据上报 搜索结果 列表展示
                ProductItemUtils.trackEvent(
                        EventIconst.EventId.IDS[16],
                        "search_result_page",
                        null,
                        null,
                        null,
                        null,
                        mLastAction,
                        null,
                        ProductConvertUtils.getAppIdName(apiId),
                        null,
                        contentText,
                        null,
                        null,
                        null
                );
            }
        };
        // The fragment is the lifecycle owner, so updates stop when it is destroyed.
        searchResultViewModel.getProductLiveData().observe(SearchResultFragment.this, observer);
        isLogin = ARouterUtils.newAccountService().isLogin();
    }

    private void initAdapter() {
        padding12 = getResources().getDimensionPixelSize(com.ralrotix.bussiness.R.dimen.home_select_two_column_padding_6);
        // Sets the titles again even when initIntentText already did. This line assumes the
        // descriptor was parsed.
        mBinding.filterOrderView.setTitleList(mSearchTopBean.getConditions());
        // A tab tap stores the new sort, scrolls to the top and reloads page one. It also
        // collapses the host dropdown and clears the no-more-data state a previous sort may have
        // reached.
        mBinding.filterOrderView.setOnFilterItemListener(new SchFilterOrderView.OnFilterItemListener() {
            @Override
            public void onFilterItemClick(SchFilterOrderView filterView, int position, SearchTopBean.ConditionsBean bean) {
                mField = bean.getField();
                mSort = bean.getSort_type();
                mOrderName = bean.getKey();
                resetLoad();
                setFreshOrder();
                if (onClickListener != null) {
                    onClickListener.onArrowDownClick(null);
                }
                mBinding.refreshLayout.setEnableLoadMore(true);
                mBinding.refreshLayout.resetNoMoreData();
                StatisticsLogger.logClickDouble("search_result_page",
                        "search_result_sorting_tab",
                        position,
                        contentText, mOrderName);
                ProductItemUtils.trackEvent(
                        EventIconst.EventId.IDS[20],
                        "search_result_page",
                        "search_result_sorting_tab",
                        String.valueOf(position),
                        null,
                        null,
                        mLastAction,
                        bean.getKey(),
                        null,
                        null,
                        null
                );
            }
        });
        // Rows match by equals. Contents count as equal only for two ProductItems with the same
        // title, so any other row type is reported changed on every setData.
        asyncAdapter = new MultiTypeAsyncAdapter(new DiffUtil.ItemCallback() {
            @Override
            public boolean areItemsTheSame(@NonNull Object oldItem, @NonNull Object newItem) {
                return isItemSame((MultiTypeAsyncAdapter.IItem) oldItem, (MultiTypeAsyncAdapter.IItem) newItem);
            }

            @Override
            public boolean areContentsTheSame(@NonNull Object oldItem, @NonNull Object newItem) {
                return isContentSame((MultiTypeAsyncAdapter.IItem) oldItem, (MultiTypeAsyncAdapter.IItem) newItem);
            }

            public boolean isItemSame(MultiTypeAsyncAdapter.IItem oldItem, MultiTypeAsyncAdapter.IItem newItem) {
                return oldItem.equals(newItem);
            }

            public boolean isContentSame(MultiTypeAsyncAdapter.IItem oldItem, MultiTypeAsyncAdapter.IItem newItem) {
                if (oldItem instanceof ProductItem && newItem instanceof ProductItem) {
                    ProductItem oldItemBean = (ProductItem) oldItem;
                    ProductItem newItemBean = (ProductItem) newItem;
                    return oldItemBean.getProductTitle().equals(newItemBean.getProductTitle());
                }
                return false;
            }
        }, new MultiTypeAsyncAdapter.OnFullSpanCallBack() {
            // The "position" argument is compared against layout ids, so it is a view type. Listed
            // banner, tip, privilege, empty and vertical types span both columns; grid cards take
            // one; other types keep their params.
            @Override
            public void onFullSpan(StaggeredGridLayoutManager.LayoutParams layoutParams, int position) {
                if (position == R.layout.search_vertical_mall_item_layout
                        || position == R.layout.vertical_mall_item_two_layout
                        || position == R.layout.vertical_mall_item_two_layout
                        || R.layout.vertical_tb_activity_item_layout == position
                        || position == R.layout.search_tip_layout
                        || position == R.layout.item_sch_privilege_view
                        || position == R.layout.search_result_empty_view
                        || position == R.layout.search_tip_two_layout
                        || position == R.layout.search_result_banner_view
                        || R.layout.vertical_tb_search_item_layout == position) {
                    layoutParams.setFullSpan(true);
                } else if (position == com.ralrotix.bussiness.R.layout.mall_item_layout
                        || position == R.layout.level_mall_item_layout
                        || R.layout.similar_mall_item_layout == position) {
                    layoutParams.setFullSpan(false);
                }
            }
        });
        // The span count is fixed at 2; columnList changes the view model's item style, not this
        // layout.
        manager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        mBinding.recyclerView.setFocusableInTouchMode(true);
        mBinding.recyclerView.setItemViewCacheSize(5);
        mBinding.recyclerView.setHasFixedSize(false);
        mBinding.refreshLayout.setNestedScrollingEnabled(false);
        // No item animator, so replacing the list after a sort or page does not animate changed
        // rows.
        mBinding.recyclerView.setItemAnimator(null);
        mBinding.recyclerView.requestFocus();
        mBinding.recyclerView.setLayoutManager(manager);
        // Adds spacing to one-column cards only. The left span gets the full gutter outside and
        // half inside, and the right span the mirror. For example, padding12 = 12 gives 12px outer
        // margins and a 6+6 = 12px gap between columns.
        mBinding.recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                RecyclerView.ViewHolder child = parent.getChildViewHolder(view);
                int itemViewType = child.getItemViewType();
                if (itemViewType == R.layout.search_vertical_mall_item_layout
                        || itemViewType == R.layout.vertical_mall_item_two_layout
                        || itemViewType == R.layout.vertical_mall_item_two_layout) {
                    // 占全屏宽度，不用处理
                } else if (itemViewType == com.ralrotix.bussiness.R.layout.mall_item_layout
                        || itemViewType == R.layout.level_mall_item_layout
                        || R.layout.similar_mall_item_layout == itemViewType
                        || itemViewType == R.layout.tb_double_item_layout) {
                    StaggeredGridLayoutManager.LayoutParams lp = (StaggeredGridLayoutManager.LayoutParams) view.getLayoutParams();
                    int spanIndex = lp.getSpanIndex();
                    if (spanIndex == 0) {
                        outRect.left = padding12;
                        outRect.right = padding12 / 2;
                    } else {
                        outRect.left = padding12 / 2;
                        outRect.right = padding12;
                    }
                    outRect.bottom = padding12; // item 底部间隔
                }
            }
        });
        mBinding.recyclerView.setAdapter(asyncAdapter);
        mPageExposeUtil = new HomePageExposeUtil();
        // Exposure is reported only for ProductItems and only when data holds more rows than
        // moduleCount. pool_id subtracts the module rows, so with moduleCount 2, adapter position
        // 5 is reported as "3".
        mPageExposeUtil.setOnItemExposeListener(new OnItemExposeListener() {
            @Override
            public void onItemExpose(int position) {
                int moduleCount = searchResultViewModel.moduleCount;
                int setPosition = position;
                if (data != null && data.size() > 0 && data.size() > moduleCount) {
                    MultiTypeAsyncAdapter.IItem iItem = data.get(position);
                    if (iItem == null) {
                        return;
                    }
                    if (iItem instanceof ProductItem) {
                        ProductItem item = (ProductItem) iItem;
                        String effect = String.valueOf(item.getItem_id());

                        // Tags recommended products apart from normal results in the exposure
                        // event.
                        String algid = item.isSearchRecom() ? "recommend" : "result";
                        setPosition = position - moduleCount;
                        String pool_id = String.valueOf(setPosition);
                        String good_source_source_tab_name = ProductItemUtils.getSourceTabName(item);
                        String mall_name = ProductConvertUtils.getPlatformName(item.getPlatform());
                        String good_name = item.getProductTitle();
                        String content_text = contentText;
                        String searchType = ProductConvertUtils.getAppIdName(apiId);

                        ExposureStatistics.INSTANCE.logExposure(
                                "product_exposure",
                                "search_result_page",
                                "product_exposure",
                                pool_id,
                                effect,
                                good_source_source_tab_name,
                                null,
                                null,
                                mall_name,
                                good_name,
                                content_text,
                                searchType,
                                algid
                        );
                    }
                }
            }
        });
        // Starts tracking which rows of the recycler view become visible, which drives
        // onItemExpose above.
        mPageExposeUtil.recordViewShowCount(mBinding.recyclerView);
    }

    /** A new sort starts over: the loading view may show again and the list goes back to the top. */
    private void resetLoad() {
        // Lets the loading and empty views show again for the new sort, and returns the list to
        // the top.
        hasInit = false;
        mBinding.recyclerView.scrollToPosition(0);
    }

    /**
     * Shows the loading view until the observer calls onLoadingComplete. It clears the
     * substitution flag and requests page 1 with the current keyword, sort field, sort type, api
     * id and trace info.
     */
    private void setFreshOrder() {
        reSearch = true;
        showLoading();
        searchResultViewModel.hasSubstitution = false;
        searchResultViewModel.resetAndLoad(contentText, 1,
                mField, mSort, apiId, traceInfo);
    }

    @Override
    public void onProductItemClick(ProductItem data) {
        // The action is rewritten first, so both the opened target and the click report carry the
        // search-page source.
        data.setAction(ProductItemUtils.addSourceTypeToAction(
                "search_result_page",
                ProductItemUtils.getActionSource(mLastAction),
                data.getAction()));
        try {
            if (onClickListener != null) {
                onClickListener.onArrowDownClick(null);
            }
            JSONObject action = new JSONObject(data.getAction());
            // For must_login actions, a logged-in user may have the click handled by the mall
            // service, and in that case the method returns early and skips every report below. A
            // logged-out user gets the mall login flow with empty callbacks, and the product is
            // not opened.
            if (action.optBoolean("must_login")) {
                if (isLogin) {
                    // 跳登入后连接
                    if (((IMallService) ARouter.getInstance()
                            .build("/mall/provider/MallService")
                            .navigation())
                            .canOpenMall(mActivity, data.getAction())) {
                        return;
                    }
                    ProductItemUtils.openProduct(mActivity,
                            data, source, data.getSourceType(),
                            contentText, null);
                } else {
                    ((IMallService) ARouter.getInstance()
                            .build("/mall/provider/MallService")
                            .navigation())
                            .openMallForResultRefresh(2, mActivity, new MallCallback() {
                                @Override
                                public void onSuccess() {
                                }

                                @Override
                                public void onFailure(int code, String msg) {
                                }
                            }, true);
                }
            } else {
                // 跳原来详情
                if (((IMallService) ARouter.getInstance()
                        .build("/mall/provider/MallService")
                        .navigation())
                        .canOpenMall(mActivity, data.getAction())) {
                    // When the mall service accepts the action, the method returns here and no
                    // click statistics are logged.
                    return;
                }
                ProductItemUtils.openProduct(mActivity,
                        data, source, data.getSourceType(),
                        contentText, null);
            }

        } catch (Exception e) {
            // A failure to parse the action is only printed, and reporting below still runs.
            e.printStackTrace();
        }
        String eventId;
        String clickPage;
        String elementType;
        // Source type 3 picks the similar-item event id, page id and element type; every other
        // type reports as a normal search result.
        if (data.getSourceType() == 3) {
            eventId = "list_search_similar";
            clickPage = EventIconst.EventId.IDS[22];
            elementType = "search_more";
        } else {
            eventId = "list_search_result";
            clickPage = EventIconst.EventId.IDS[21];
            elementType = "search_result";
        }
        // Besides the position and counts, the log carries the descriptor's name, the current sort
        // name, and a label class that depends on whether the title image label is empty.
        StatisticsManager.getInstance().logEvent("click", eventId, "search_result_page",
                String.valueOf(data.getPosition()), contentText,
                String.valueOf(searchSource), ProductItemUtils.buildItemJson(data), null,
                null, null, String.valueOf(searchWay),
                String.valueOf(searchResultViewModel.productCount),
                String.valueOf(searchResultViewModel.substitutionCount),
                data.getProductTitle(), mSearchTopBean.getName(), mOrderName,
                TextUtils.isEmpty(data.getTitle_image_label()) ? "普通商品" : "标签商品",
                traceInfo
        );
        // 点击报tb
        ProductConvertUtils.setTjCardClick(data.getCardType(),
                6, data.getProductTitle(), data.getAction());

        // 商城列表点击
        ProductItemUtils.reportProductClick(
                clickPage,
                "search_result_page",
                "list_goods",
                data.getPosition(),
                data.getCardType(),
                elementType,
                null,
                ProductItemUtils.addActionSource(ProductItemUtils.getActionSource(mLastAction), data.getAction()),
                data,
                null
        );
    }

    @Override
    public void onItemClick(MultiTypeAsyncAdapter.IItem itemData) {
        // Banner items only navigate. Other base items also log a privilege click, and
        // SchPrivilegeInnerItem gets its action rewritten after navigation, so only its tracking
        // event carries the added source.
        if (itemData instanceof SdhBaseItem) {
            if (itemData instanceof SchBannerItem) {
                ARouterUtils.newIMainService().openMainPage(mActivity, ((SdhBaseItem) itemData).getAction_json_str());
            } else {
                ARouterUtils.newIMainService().openMainPage(mActivity, ((SdhBaseItem) itemData).getAction_json_str());
                StatisticsLogger.logClickDouble("search_result_privilege",
                        "list_search_privilege_item",
                        -1,
                        contentText,
                        ((SdhBaseItem) itemData).getTitle());
                if (itemData instanceof SchPrivilegeInnerItem) {
                    SchPrivilegeInnerItem item = (SchPrivilegeInnerItem) itemData;
                    item.setAction_json_str(ProductItemUtils.addActionSource("search_result_page", item.getAction_json_str()));
                    ProductItemUtils.trackEvent(EventIconst.EventId.IDS[17],
                            "search_result_page",
                            "list_search_privilege_item",
                            String.valueOf(item.getListPositon()),
                            null,
                            null,
                            item.getAction_json_str(),
                            null,
                            null,
                            null,
                            item.getTitle(),
                            null,
                            null,
                            null
                    );
                }
            }
        }
        // Collapses the host dropdown after any item click, including items that are not base
        // items.
        if (onClickListener != null) {
            onClickListener.onArrowDownClick(null);
        }
    }


}
