/*
 * Shows the home page's curated tab as a two-column staggered grid of module cards and product
 * cards, and sends taps on them to the right screens. SelectClassifyViewModel loads a first page
 * through loadSelectData and later pages through loadClassifyData. A single observer merges each
 * result into mItems: a first-page result replaces the list, a later page is added to the end, and
 * a null result shows the error view. Item and product clicks read the item's action JSON, check
 * login and the mall service, route by its "launch" value and log statistics. setArguments must
 * run before onViewCreated so category is set, and initConfig runs in onCreate so listColumn is
 * ready when the view model is built.
 */
package com.ralrotix.savemoney.home.classification;

import android.graphics.Rect;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.alibaba.android.arouter.launcher.ARouter;
import com.m7.imkfsdk.KfStartHelper;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;
import com.ralrotix.account.AccountManager;
import com.ralrotix.base.base.BaseFragment;
import com.ralrotix.base.base.OnItemExposeListener;
import com.ralrotix.base.base.adapter.MultiTypeAsyncAdapter.IItem;
import com.ralrotix.base.bean.AppConfigInfo;
import com.ralrotix.base.bean.ConfigBean;
import com.ralrotix.base.bean.SdhBaseItem;
import com.ralrotix.base.bus.EventBus2;
import com.ralrotix.base.callback.MallCallback;
import com.ralrotix.base.data.TasksRepository;
import com.ralrotix.base.provider.IMallService;
import com.ralrotix.base.statistics.StatisticsLogger;
import com.ralrotix.base.statistics.StatisticsManager;
import com.ralrotix.base.statistics.StatisticsReporter;
import com.ralrotix.base.utils.ARouterUtils;
import com.ralrotix.base.utils.AppUtils;
import com.ralrotix.base.utils.ContextUtil;
import com.ralrotix.base.utils.DrawUtil;
import com.ralrotix.base.utils.HomePageExposeUtil;
import com.ralrotix.base.utils.NativeJumpUtil;
import com.ralrotix.base.utils.ThreadUtils;
import com.ralrotix.base.utils.ToastUtils;
import com.ralrotix.base.utils.WxAuthLoginHelper;
import com.ralrotix.base.widge.NoDataView;
import com.ralrotix.bussiness.ProductItemUtils;
import com.ralrotix.bussiness.bean.ProductConvertUtils;
import com.ralrotix.bussiness.bean.ProductItem;
import com.ralrotix.bussiness.listener.ProductItemClick;
import com.ralrotix.mall.alibc.AlibcTradeHelper;
import com.ralrotix.savemoney.R;
import com.ralrotix.savemoney.classification.adapter.SelectMultiTypeAsyncAdapter;
import com.ralrotix.savemoney.data.MainLocalDataSource;
import com.ralrotix.savemoney.data.MainRemoteDataSource;
import com.ralrotix.savemoney.databinding.SelectClassifyFragmentBinding;
import com.ralrotix.savemoney.home.SDHHomeFragment;
import com.ralrotix.savemoney.home.bean.MainWebViewItem;
import com.ralrotix.savemoney.home.bean.SelectBannerInnerItem;
import com.ralrotix.savemoney.home.bean.SelectBannerItem;
import com.ralrotix.savemoney.home.bean.SelectFlashSaleInnerItem;
import com.ralrotix.savemoney.home.bean.SelectFlashSaleItem;
import com.ralrotix.savemoney.home.bean.SelectGrabGoodsItem;
import com.ralrotix.savemoney.home.bean.SelectGridInnerItem;
import com.ralrotix.savemoney.home.bean.SelectSudokuInnerItem;
import com.ralrotix.savemoney.home.bean.SelectSudokuItem;
import com.ralrotix.savemoney.home.listener.OnItemClickListener;
import com.ralrotix.savemoney.widget.ViewRecycleManager;
import com.ralrotix.statistics.EventIconst;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

/**
 * Class Note:
 * 首页  精选页签
 *
 */
public class SelectClassifyFragment extends BaseFragment implements ProductItemClick, OnItemClickListener {
    /**
     * Inflated in onCreateView; every later view access goes through it, so view methods assume
     * onCreateView has already run.
     */
    private SelectClassifyFragmentBinding binding;
    private SelectClassifyViewModel viewModel;
    /**
     * Built in initAdapter and released in onDestroy; it is handed the same mItems list on every
     * data change.
     */
    public SelectMultiTypeAsyncAdapter asyncAdapter;
    /**
     * Reports product exposure; an adapter position maps straight to an index in mItems.
     */
    private HomePageExposeUtil mPageExposeUtil;

    /**
     * Matched against the "type" field of listTop messages in smoothTop and passed as the category
     * when a product click is reported.
     */
    private String category;
    private String categoryName;
    /**
     * Read in initConfig before the config check, so the item decoration has spacing even
     * without a config.
     */
    private int padding12,padding10,padding1;
    /**
     * Holds every item now shown, modules first and then products. The adapter and the exposure
     * listener index into it by adapter position.
     */
    private List<IItem> mItems = new ArrayList<>();
    /**
     * Built in onViewCreated and attached in initData, so initData must run after it has been
     * assigned.
     */
    private Observer<List<IItem>> totalObserver;
    /**
     * Seeded from AccountManager in onViewCreated, then kept current by the login_success and
     * logout_success channels. It picks the branch for actions flagged must_login.
     */
    private boolean isLogin;
    /**
     * Defaults to 2 and is replaced by the config value in initConfig. It only reaches the view
     * model; the grid itself always has two spans.
     */
    private int listColumn = 2;

    /**
     * Sum of the vertical scroll deltas, so it drops when scrolling up. Only setBackTop resets it
     * to 0.
     */
    private int mScrollHeight;//滚动距离
    /**
     * Computed on first use in isShowTop; any value of 1 or less is treated as not yet computed.
     */
    private int mScreenHeight;
    /**
     * -1 means unset; onProductItemClick turns it into 1. A flash-sale click sets 16 only while
     * its own item is opened, then resets it to -1.
     */
    private int detailSource = -1;
    /**
     * Set by onDataRefresh. While it is true, a result that leaves nextPage at 2 scrolls the list
     * back to the top.
     */
    private boolean isDownRefresh;
    /**
     * The arguments go through the setArguments override below, so category and categoryName are
     * set as soon as the fragment is created.
     */
    public static SelectClassifyFragment newInstance(String category, String name) {

        Bundle args = new Bundle();
        args.putString("category", category);
        args.putString("categoryName", name);
        SelectClassifyFragment fragment = new SelectClassifyFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void setArguments(@Nullable Bundle args) {
        super.setArguments(args);
        // With null args both fields keep their previous values, which are null on a new instance.
        if (null == args) {
            return;
        }
        category = args.getString("category");
        categoryName = args.getString("categoryName");
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registers setBackTop for greenrobot events; onDestroy unregisters it, so every register
        // is paired with one unregister.
        EventBus.getDefault().register(this);
        // Runs before the view exists so the paddings and listColumn are ready when onViewCreated
        // and initAdapter use them.
        initConfig();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Any exception from setRetainInstance is only printed, so inflating the view goes ahead
        // either way.
        try {
            setRetainInstance(true);
        } catch (Exception e) {
            e.printStackTrace();
        }
        binding = DataBindingUtil.inflate(inflater, R.layout.select_classify_fragment, container, false);
        //设置无数据时提示
        setupNoDataView(binding.noDataView, 2, new NoDataView.OnRetryListener() {
            @Override
            public void onReload() {
                viewModel.loadSelectData();
            }
        });
        return binding.getRoot();
    }

    @Override
    public void onDataRefresh() {
        super.onDataRefresh();
        // Skips the refresh if the view model does not exist yet. Otherwise it clears the
        // no-more-data footer so load-more works again after a pull-to-refresh.
        if (null != viewModel) {
            isDownRefresh = true;
            binding.refreshLayout.resetNoMoreData();
            viewModel.loadSelectData();
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // A new view model is made on every view creation, so recreating the view drops the old
        // view model's state.
        viewModel = new SelectClassifyViewModel(getActivity().getApplication(), new TasksRepository(getContext(), new MainRemoteDataSource(), new MainLocalDataSource()));
        viewModel.setParentActivity(getActivity());
        viewModel.itemClickListener = this;
        viewModel.productItemClick = this;
        binding.setViewModel(viewModel);
        viewModel.setLayoutType(listColumn);
        viewModel.loaded = getIsMember();
        // Both gestures start off here. The parent fragment's refresh layout does pull-to-refresh
        // (see finishRefreshData), and load-more is turned on once the first non-null result
        // arrives.
        binding.refreshLayout.setEnableRefresh(false);
        binding.refreshLayout.setEnableLoadMore(false);
        binding.refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Load-more asks for the next classify page; the observer attached in initData
                // handles the result.
                viewModel.loadClassifyData();
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                viewModel.loadSelectData();
            }
        });
        initAdapter();
        totalObserver = new Observer<List<IItem>>() {
            @Override
            public void onChanged(@Nullable List<IItem> items) {
                handleData(items);
            }

            // Null means a failed load. A non-null list is either a first page (loadedFromSelect)
            // or a further page, and both are merged into mItems before the adapter is updated.
            public void handleData(@Nullable List<IItem> items) {
                if (null != items) {
                    binding.refreshLayout.setEnableLoadMore(true);
                    // A first page stops the parent's refresh spinner, updates the parent's bottom
                    // guide and clears mItems so the new list replaces the old one instead of
                    // being appended.
                    if (viewModel.loadedFromSelect) {
                        finishRefreshData();
                        setActivateGulde();
                        if (!mItems.isEmpty()) {
                            mItems.clear();
                        }
                    } else {
                        binding.refreshLayout.finishLoadMore();
                        // No more pages are offered when the view model reports nextPage -1 or the
                        // page came back empty.
                        if (viewModel.nextPage == -1 || items.size() < 1) {
                            binding.refreshLayout.finishLoadMoreWithNoMoreData();
                        }
                    }
                    mItems.addAll(items);
                    asyncAdapter.setData(mItems);
                    onLoadingComplete();
                    // hasInit becomes true only when this batch had items, so after an empty
                    // result initData will load again.
                    hasInit = items.size() > 0;
                    // nextPage 2 together with isDownRefresh means a pull-to-refresh just brought
                    // in the first page. The scroll to the top waits 800 ms after the adapter
                    // update.
                    if (viewModel.nextPage == 2 && isDownRefresh) {
                        ThreadUtils.runInUIThreadDelay(new Runnable() {
                            @Override
                            public void run() {
                                setScrollTop();
                            }
                        }, 800);
                    }
                } else {
                    // On failure both the parent's refresh and the local load-more are stopped, so
                    // neither spinner is left running before the error view appears.
                    finishRefreshData();
                    binding.refreshLayout.finishLoadMore();
                    showError();
                    // The no-data view is only re-themed when a theme other than 0 is active.
                    if (AppUtils.getThemeType() != 0 && binding.noDataView != null) {
                        binding.noDataView.setThemePosition();
                    }
                }
            }
        };
        // Each of these channel observers is bound to the view lifecycle and removed when the view
        // is destroyed. A freshSelectHtml event runs the same path as a pull-to-refresh.
        EventBus2.getInstance().getChannel("freshSelectHtml").observe(getViewLifecycleOwner(), new Observer<Object>() {
            @Override
            public void onChanged(@Nullable Object object) {
                onDataRefresh();
            }
        });

        EventBus2.getInstance().getChannel("login_success").observe(getViewLifecycleOwner(), new Observer<Object>() {
            @Override
            public void onChanged(@Nullable Object object) {
                isLogin = true;
            }
        });
        EventBus2.getInstance().getChannel("logout_success").observe(getViewLifecycleOwner(), new Observer<Object>() {
            @Override
            public void onChanged(@Nullable Object object) {
                isLogin = false;
            }
        });
        // Read after the login and logout observers are registered, so this seeds the starting
        // value and the channels update it afterwards.
        isLogin = AccountManager.getInstance().isLoggedIn();
        initData();
        // The posted value is cast to String and parsed as JSON in smoothTop; a value that is not
        // a String throws a ClassCastException here.
        EventBus2.getInstance().getChannel("listTop").observe(getViewLifecycleOwner(), new Observer<Object>() {
            @Override
            public void onChanged(Object o) {
                smoothTop((String) o);

            }
        });
    }

    /**
     * Only a parent of type SDHHomeFragment gets the view model's bottomGuide; any other parent is
     * ignored.
     */
    private void setActivateGulde(){
        Fragment fragment = getParentFragment();
        if (fragment != null && fragment instanceof SDHHomeFragment){
            ((SDHHomeFragment)fragment).setActivateGulde(viewModel.bottomGuide);
        }
    }

    /**
     * Returns false unless the parent is an SDHHomeFragment that reports its policy as open. While
     * it is true, both click handlers return without doing anything.
     */
    protected boolean isOpenPolicy() {
        boolean isOpenPolicy = false;
        Fragment fragment = getParentFragment();
        if (fragment != null && fragment instanceof SDHHomeFragment){
            isOpenPolicy = ((SDHHomeFragment)fragment).isOpenPolicy();
        }
        return isOpenPolicy;
    }

    /**
     * Returns null when the parent is not an SDHHomeFragment, and finishRefreshData checks for
     * that.
     */
    private SmartRefreshLayout getParentFreshLayout(){
        Fragment fragment = getParentFragment();
        if (fragment != null && fragment instanceof SDHHomeFragment){
            return ((SDHHomeFragment)fragment).fragmentBinding.refreshLayout;
        }
        return null;
    }

    private void finishRefreshData() {
        SmartRefreshLayout refreshLayout = getParentFreshLayout();
        if (refreshLayout != null){
            refreshLayout.finishRefresh();
        }
    }

    /**
     * Delivered on the main thread. Only the message "calssBackTop" is acted on, spelled exactly
     * like that. After a 300 ms delay it scrolls to the top and zeroes mScrollHeight, so the next
     * isShowTop call posts false.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void setBackTop(String msg) {
        if ("calssBackTop".equals(msg)) {
            ThreadUtils.runInUIThreadDelay(new Runnable() {
                @Override
                public void run() {
                    setScrollTop();
                    mScrollHeight = 0;
                }
            }, 300);
        }
    }

    /**
     * 点击回顶部
     */
    private void setScrollTop(){
        // A resumed fragment jumps to the top at once; when it is not resumed, the list scrolls
        // there smoothly.
        if (isResumed()){
            binding.recyclerView.scrollToPosition(0);
        }else {
            binding.recyclerView.smoothScrollToPosition(0);
        }
    }

    /**
     * Expects JSON such as {"type":"<category>","isScrolled":"1"}. Only a message whose type
     * equals this tab's category and whose isScrolled is "1" scrolls, 300 ms later, to index
     * moduleCount, the first item after the module cards. Parse errors are printed and ignored.
     */
    private void smoothTop(String s) {
        try {
            JSONObject json = new JSONObject(s);
            if (json.has("type")) {
                String type = json.optString("type");
                String isScrolled = json.optString("isScrolled");
                if (category.equals(type) && "1".equals(isScrolled)) {
                    ThreadUtils.runInUIThreadDelay(new Runnable() {
                        @Override
                        public void run() {
                            int smoothIndex = viewModel.moduleCount;
                            moveToPosition(smoothIndex);
                        }
                    }, 300);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * scrollToPositionWithOffset with offset 0 puts the item's top at the list's top edge instead
     * of just bringing it into view. The cast relies on the StaggeredGridLayoutManager set in
     * initGridLayoutManage.
     */
    private void moveToPosition(int index) {
        binding.recyclerView.scrollToPosition(index);
        StaggeredGridLayoutManager layoutManager = (StaggeredGridLayoutManager) binding.recyclerView.getLayoutManager();
        layoutManager.scrollToPositionWithOffset(index, 0);
    }

    @Override
    public void onSelected() {
        super.onSelected();
        // Sends this tab's current scroll state again, so the back-to-top control matches the tab
        // that was just selected.
        isShowTop();
    }


    private void initData() {
        // Skips loading when a non-empty result has already been shown.
        if (hasInit) {
            return;
        }
        if (null != viewModel) {
            showLoading();
            // Observes with the fragment as owner rather than the view lifecycle owner.
            viewModel.loadSelectData().observe(this, totalObserver);
        }

    }

    private void initAdapter() {
        // Products are compared by title and member flag, banners by slide count, and web items by
        // URL. Any other pair of items counts as changed and is rebound.
        asyncAdapter = new SelectMultiTypeAsyncAdapter(mActivity, new DiffUtil.ItemCallback<IItem>() {
            @Override
            public boolean areItemsTheSame(IItem oldItem, IItem newItem) {
                return isSameItem(oldItem, newItem);
            }

            @Override
            public boolean areContentsTheSame(IItem oldItem, IItem newItem) {
                return isSameContent(oldItem, newItem);
            }

            // Identity comes down to IItem.equals, so an item's equals decides whether it is
            // treated as the same item or a new one.
            public boolean isSameItem(IItem oldItem, IItem newItem) {
                return oldItem.equals(newItem);
            }

            // Example: two banner items that each hold 3 slides count as equal even if the slides
            // differ, so the banner is not rebound.
            public boolean isSameContent(IItem oldItem, IItem newItem) {
                boolean result = false;
                if (oldItem instanceof ProductItem && newItem instanceof ProductItem) {
                    String oldGoodsId = ((ProductItem) oldItem).getProductTitle();
                    String newGoodsId = ((ProductItem) newItem).getProductTitle();
                    boolean oldScroll = ((ProductItem) oldItem).isMember();
                    boolean newScroll = ((ProductItem) newItem).isMember();
                    if (oldGoodsId.equals(newGoodsId) && oldScroll == newScroll) {
                        result = true;
                    }
                } else if (oldItem instanceof SelectBannerItem && newItem instanceof SelectBannerItem) {
                    int oldSize = ((SelectBannerItem) oldItem).mLists.size();
                    int newSize = ((SelectBannerItem) newItem).mLists.size();
                    if (oldSize == newSize) {
                        result = true;
                    }
                } else if (oldItem instanceof MainWebViewItem && newItem instanceof MainWebViewItem) {
                    String oldUrl = ((MainWebViewItem) oldItem).getUrl();
                    String newUrl = ((MainWebViewItem) newItem).getUrl();
                    if (oldUrl.equals(newUrl)) {
                        result = true;
                    }
                }
                return result;
            }
        });
        asyncAdapter.clickListener = this;
        initGridLayoutManage();
        binding.recyclerView.setAdapter(asyncAdapter);
        binding.recyclerView.setRecyclerListener(new RecyclerView.RecyclerListener() {
            @Override
            public void onViewRecycled(RecyclerView.ViewHolder holder) {
                com.socks.a.a_2.c("hello");
            }
        });
        binding.recyclerView.setFocusableInTouchMode(true);
        binding.recyclerView.setItemViewCacheSize(1);
        binding.recyclerView.setHasFixedSize(false);
        // With no item animator, list updates redraw without change animations.
        binding.recyclerView.setItemAnimator(null);
        binding.recyclerView.requestFocus();
        // Only product card layouts get spacing. With padding12 = 12 px, the left column gets 12
        // left and 6 right and the right column 6 left and 12 right, so the gap between columns is
        // also 12, plus 12 below every card.
        binding.recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                // Despite its name, position holds the view type, which here is compared against
                // layout resource ids.
                int position = parent.getChildViewHolder(view).getItemViewType();//获取view对应的ViewHolder
                if (position == R.layout.mall_item_layout || position == R.layout.level_mall_item_layout
                        || position == R.layout.tb_double_item_layout
                ) {
                    StaggeredGridLayoutManager.LayoutParams layoutParams = (StaggeredGridLayoutManager.LayoutParams) view
                            .getLayoutParams();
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

    private void initGridLayoutManage() {

        // Always two spans, whatever listColumn holds.
        final StaggeredGridLayoutManager gridLayoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        binding.recyclerView.setLayoutManager(gridLayoutManager);
        binding.recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Each scroll event adds its delta, and isShowTop compares the running total with
                // the threshold.
                mScrollHeight += dy;
                isShowTop();
            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Only applies when the parent is an SDHHomeFragment showing its float. Dragging
                // posts true and becoming idle posts false; settling posts nothing.
                if (getParentFragment() instanceof SDHHomeFragment && ((SDHHomeFragment) getParentFragment()).isShowFloat) {
                    MutableLiveData<Object> channel = EventBus2.getInstance().getChannel("floatState");
                    if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                        channel.setValue(true);
                    }
                    if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                        channel.setValue(false);
                    }
                }
            }
        });
        mPageExposeUtil = new HomePageExposeUtil();
        mPageExposeUtil.setOnItemExposeListener(new OnItemExposeListener() {
            @Override
            public void onItemExpose(int itemPosition) {
                // Exposure is only reported once mItems holds more than the module count. Only
                // ProductItem entries are logged, and their rank is the position minus
                // moduleCount: with moduleCount 5, position 7 is logged as "2".
                if (mItems != null && mItems.size() > 0 && mItems.size() > viewModel.moduleCount) {
                    IItem iItem = mItems.get(itemPosition);
                    if (iItem != null && iItem instanceof ProductItem) {
                        ProductItem productItem = (ProductItem) iItem;
                        String itemId = String.valueOf(productItem.getItem_id());
                        StatisticsReporter.INSTANCE.logView("product_exposure", "main", "product_exposure",
                                String.valueOf(itemPosition - viewModel.moduleCount),
                                itemId, ProductItemUtils.getSourceTabName(productItem),
                                null, null,
                                ProductConvertUtils.getPlatformName(productItem.getPlatform()),
                                productItem.getProductTitle(),
                                TextUtils.isEmpty(productItem.getTitle_image_label()) ? "普通商品" :
                                        "标签商品");
                    }
                }
            }
        });
        mPageExposeUtil.recordViewShowCount(binding.recyclerView);
    }

    /**
     * The threshold is 2.5 screen heights: a 2000 px screen gives 5000 px, so the back-to-top flag
     * turns true once the list has scrolled 5000 px down.
     */
    private void isShowTop() {
        if (mScreenHeight <= 1) {
            mScreenHeight = (int) (DrawUtil.getsHeightPixels(ContextUtil.get().getContext()) * 2.5f);
        }
        if (mScrollHeight >= mScreenHeight) {
            EventBus2.getInstance().getChannel("homeBackTop").postValue(true);
        } else {
            EventBus2.getInstance().getChannel("homeBackTop").postValue(false);

        }
    }

    private void initConfig() {
        padding12 = getResources().getDimensionPixelSize(R.dimen.home_goods_two_column_padding_6);
        padding10 = getResources().getDimensionPixelSize(R.dimen.home_goods_two_column_padding_5);
        padding1 = getContext().getResources().getDimensionPixelSize(R.dimen.home_goods_two_column_padding_1);
        // Without a config, listColumn stays at its default of 2.
        if (AppConfigInfo.getIntance().getConfig() == null) {
            return;
        }
        ConfigBean.ConfigConstant constant = AppConfigInfo.getIntance().getConfig().getConfig_constant();
        if (constant != null) {
            listColumn = constant.getMainProductListNum();
        }
    }

    @Override
    public void onItemClick(IItem item) {
        // Each branch fills id, title and action for its item type and passes the action to
        // onTobComClick. The branches are checked in order, so an item that matches an earlier
        // branch never reaches the SdhBaseItem branch.
        if (isOpenPolicy()) {
            return;
        }
        String action = null;
        String id = "0";
        String title = null;
        String source = null;
        String type = null;
        String eventId = null;
        String[] extraValue = new String[0];
        if (item instanceof SelectGridInnerItem) {//宫格跳转（模版一九宫格）
            id = ((SelectGridInnerItem) item).getListPosition();
            title = ((SelectGridInnerItem) item).getTitle();
            action = ((SelectGridInnerItem) item).getAction();
            onTobComClick(action, "", -1);
            source = "icon";
            type = "icon";
            eventId = EventIconst.EventId.eventIds[5];
        } else if (item instanceof SelectFlashSaleInnerItem) {//抢购
            // Set before the sold-out check and reset after it, so only this item is opened with
            // 16.
            detailSource = 16;
            id = String.valueOf(((SelectFlashSaleInnerItem) item).getListPosition());
            title = ((SelectFlashSaleInnerItem) item).getTitle();
            action = ((SelectFlashSaleInnerItem) item).getAction();
            // A sold-out item only shows a toast; its click is still logged below.
            if (((SelectFlashSaleInnerItem) item).isSaleFinish()) {
                ToastUtils.showSingleToast(getContext(), "已经抢光！");
            } else {
                onTobComClick(action, ((SelectFlashSaleInnerItem) item).getSkipUrl(), ((SelectFlashSaleInnerItem) item).getListPosition());
            }
            detailSource = -1;
            type = "timed_sales_goods";
        } else if (item instanceof SelectBannerInnerItem) {//banner
            id = String.valueOf(((SelectBannerInnerItem) item).getListPosition());
            title = ((SelectBannerInnerItem) item).getTitle();
            action = ((SelectBannerInnerItem) item).getAction();
            onTobComClick(action, "", ((SelectBannerInnerItem) item).getListPosition());
            source = "main_banner";
            type = "middle_banner";
            eventId = EventIconst.EventId.eventIds[6];
        } else if (item instanceof SelectFlashSaleItem) {//全部
            action = ((SelectFlashSaleItem) item).getAction();
            onTobComClick(action, "", 0);
            type = "timed_sales_more";
        } else if (item instanceof SelectSudokuItem) {//宫图
            action = ((SelectSudokuItem) item).getBannerBean().getAction_json_str();
            onTobComClick(action, "", 0);
            id = String.valueOf(((SelectSudokuItem) item).getBannerBean().getListPositon());
            title = ((SelectSudokuItem) item).getBannerBean().getTitle();
            type = "graphic_grid";
        } else if (item instanceof SelectSudokuInnerItem) {//宫图单个点击
            action = ((SelectSudokuInnerItem) item).getAction_json_str();
            onTobComClick(action, "", ((SelectSudokuInnerItem) item).getListPositon());
            id = String.valueOf(((SelectSudokuInnerItem) item).getListPositon());
            title = ((SelectSudokuInnerItem) item).getTitle();
            type = "graphic_grid";
        } else if (item instanceof SdhBaseItem) {//宫图
            action = ((SdhBaseItem) item).getAction_json_str();
            onTobComClick(action, "", 0);
            source = "gpicture_grid";
            type = "gpicture_grid";
            eventId = EventIconst.EventId.eventIds[8];
            id = ((SdhBaseItem) item).getListPositonStr();//点击位置
            // Overrides the values set just above for the two grab-goods halves: left is logged
            // with id "0" and right with id "1".
            if (item instanceof SelectGrabGoodsItem.GradLeftItem) {//调整前后赋值
                type = "left_oneyuan";
                source = "marketing_banner";
                eventId = EventIconst.EventId.eventIds[7];
                id = "0";
            } else if (item instanceof SelectGrabGoodsItem.GradRightItem) {//调整前后赋值
                type = "right_banner";
                source = "marketing_banner";
                eventId = EventIconst.EventId.eventIds[7];
                id = "1";
            }
            title = ((SdhBaseItem) item).getTitle();
        }
        // Runs for every item, even one that matched no branch; that one is logged with null type
        // and title and id "0".
        StatisticsLogger.logClick("main", type, id, title, null, extraValue);
        ProductItemUtils.trackEvent(eventId, "main", source, id, null, null, action, title, null, null, null);
    }

    /**
     * 转链接
     */
    private void onTobComClick(String action, String url, int position) {

        // action must be a JSON object; a parse error, or any other exception here, is printed and
        // shown as toastNoFun.
        try {
            JSONObject js = new JSONObject(action);
            // If must_login is set and the user is logged out, only the mall login flow opens,
            // with an empty callback, and no navigation happens.
            if (js.optBoolean("must_login")) {
                //必须登录，登录判断跳转
                if (isLogin) {
                    // When canOpenMall returns true the method returns at once, so commSkip and
                    // doThirdPartStatus are both skipped.
                    IMallService mall = (IMallService) ARouter.getInstance().
                            build("/mall/provider/MallService").navigation();
                    if(mall.canOpenMall(mActivity,action)){
                        return;
                    }
                    commSkip(action, url, position, js);
                } else {
                    IMallService iMallService = (IMallService) ARouter.getInstance().
                            build("/mall/provider/MallService").navigation();
                    MallCallback callback = new MallCallback() {
                        @Override
                        public void onSuccess() {

                        }

                        @Override
                        public void onFailure(int errorCode, String errorMsg) {

                        }
                    };

                    // Called with request code 2 and true; nothing is done when it succeeds or
                    // fails.
                    iMallService.openMallForResultRefresh(2, getActivity(), callback, true);
                }
            } else {
                IMallService mall = (IMallService) ARouter.getInstance().
                        build("/mall/provider/MallService").navigation();
                if(mall.canOpenMall(mActivity,action)){
                    return;
                }
                commSkip(action, url, position, js);
            }

            // Reached after commSkip, or after the mall login flow starts, but not after the early
            // returns above.
            ProductConvertUtils.doThirdPartStatus(action);
        } catch (Exception e) {
            e.printStackTrace();
            toastNoFun();
        }

    }

    /**
     * 转链接不需要登录的统一处理逻辑
     */
    private void commSkip(String action, String url, int position, JSONObject js) {
        // s is the action with "main" added as its source. Every target except go_to_tab and the
        // chat screen uses s.
        String s = ProductItemUtils.addActionSource("main", action);
        boolean mustWeChat = js.optBoolean("must_wechat_auth");
        String userId = ARouterUtils.newAccountService().getUserId();
        // When WeChat authorization is required and there is no user id, the WeChat login opens
        // and the action is dropped.
        if (mustWeChat && TextUtils.isEmpty(userId)) {
            new WxAuthLoginHelper().gotoWeiXin();
            return;
        }

        // A missing launch field gives an empty string, which matches no case and falls through to
        // launchAction. The cases use contains and the first match wins, so their order matters.
        String launch = js.optString("launch");
        if (launch.contains("go_to_tab")) {
            String tabName = js.optString("secondLaunch");
            ARouter.getInstance().build(Uri.parse("/main/MainActivity")).withString("tabName",
                    tabName).navigation();
        } else if (launch.contains("/mall/productDetailPage") ||
                launch.contains("/alibaichuan/dgLiveDetail")) {
            // Detail pages go through onProductItemClick, so policy gating, detailSource and
            // product statistics apply. A flash-sale item passes its skip URL and list position
            // here.
            ProductItem productitem = new ProductItem();
            productitem.setAction(s);
            productitem.setPosition(position);
            productitem.setUrl(url);
            onProductItemClick(productitem);
        } else if (launch.contains("/qmchat/ChatActivity")) {//客服，直接打开
            KfStartHelper.openChat();
        } else if (launch.contains("/web/CommonWebViewActivity")) {
            NativeJumpUtil.jumpCommweb(s);
        } else if (launch.contains("/search/SearchActivity")) {//搜索链接
            ARouterUtils.launchSearch(s);
        } else if (launch.contains("/alibaichuan/shoppingCart")) {//购物车链接
            AlibcTradeHelper.openCart(mActivity, s);
        } else if (launch.contains("/mall/jd")) {//京东链接
            ProductItemUtils.openJdPage(mActivity, s);
        } else {
            ARouterUtils.launchAction(s);
        }
    }

    /**
     * 普通商品跳转
     */
    @Override
    public void onProductItemClick(ProductItem productItem) {
        // Skips navigation and statistics while the parent reports its policy as open.
        if (isOpenPolicy()) { //隐私开关打开中
            return;
        }

        // Left at 16 while a flash-sale click is in progress; otherwise it becomes 1 and stays 1
        // until a flash-sale click resets it.
        if (detailSource == -1) {
            detailSource = 1;
        }
        // Sent to openProduct and to the click report as three entries: the tab label, "1000" and
        // an empty string.
        ArrayList<String> sourceValue = new ArrayList<>();
        sourceValue.add("精选");
        sourceValue.add("1000");
        sourceValue.add("");
        // The action is saved before setAction rewrites it below, so the click report gets the
        // action as it was before the source type was added.
        String action = productItem.getAction();
        try {
            // A non-JSON action throws here before the rewrite, so the item is not opened and no
            // statistics are sent; the exception is only printed.
            JSONObject js = new JSONObject(productItem.getAction());
            productItem.setAction(ProductItemUtils.addSourceTypeToAction("main", EventIconst.Constant.VALUES[7], productItem.getAction()));
            if (js.optBoolean("must_login")) {//是否需要登录
                //必须登录，登录判断跳转
                if (isLogin) {
                    // When canOpenMall returns true the method returns, and the click is not
                    // reported.
                    IMallService mall = (IMallService) ARouter.getInstance().
                            build("/mall/provider/MallService").navigation();
                    if (mall.canOpenMall(mActivity, productItem.getAction())) {
                        return;
                    }
                    ProductItemUtils.openProduct(mActivity, productItem, detailSource, 0, sourceValue);
                } else {
                    IMallService iMallService = (IMallService) ARouter.getInstance().
                            build("/mall/provider/MallService").navigation();
                    MallCallback callback = new MallCallback() {
                        @Override
                        public void onSuccess() {

                        }

                        @Override
                        public void onFailure(int errorCode, String errorMsg) {

                        }
                    };

                    // The user is logged out, so only the mall login flow opens; the statistics
                    // below still run for this click.
                    iMallService.openMallForResultRefresh(2, getActivity(), callback, true);
                }
            } else {
                IMallService mall = (IMallService) ARouter.getInstance().
                        build("/mall/provider/MallService").navigation();
                if (mall.canOpenMall(mActivity, productItem.getAction())) {
                    return;
                }
                ProductItemUtils.openProduct(mActivity, productItem, detailSource, 0, sourceValue);
            }

            //点击上报
            StatisticsManager.getInstance().logEvent("click",
                    "list_select_goods", "main",
                    String.valueOf(productItem.getPosition()),
                    "精选", productItem.getProductTitle(), ProductItemUtils.buildItemJson(productItem), "", "", "");

            // Uses the rewritten action, while the report on the next line gets the action saved
            // before the rewrite.
            ProductConvertUtils.setTjCardClick(productItem.getCardType(), detailSource, productItem.getProductTitle(), productItem.getAction());
            ProductItemUtils.reportProductClick(EventIconst.EventId.eventIds[11], "main", "list_goods", productItem.getPosition(), productItem.getCardType(), "精选", category, action, productItem, sourceValue);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onDestroy() {
        // Releases the adapter and unregisters the greenrobot subscription made in onCreate.
        super.onDestroy();
        if (asyncAdapter != null) {
            asyncAdapter.release();
        }
        EventBus.getDefault().unregister(this);
        ViewRecycleManager.get().setRecycle(false);
    }
}
