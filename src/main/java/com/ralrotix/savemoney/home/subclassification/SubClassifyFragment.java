/*
 * Shows the products of one second-level category in a two-span staggered grid, with a strip of
 * third-level category chips, sort tabs and paged loading. newInstance packs the arguments, and
 * setArguments unpacks them into fields. onActivityCreated builds the view model and wires the
 * observers, adapter, refresh layout and scroll listener, and onSelected starts the first load
 * only once. Every page arrives through totalObserver, which merges it into the shared data list.
 * Chip clicks and sort clicks set isSortFresh, so the next result replaces the list instead of
 * appending to it. The fields category, mField and mSort are the request state read by every
 * loadProducts call.
 */
package com.ralrotix.savemoney.home.subclassification;

import android.app.Application;
import android.content.Context;
import android.graphics.Rect;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.alibaba.android.arouter.launcher.ARouter;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.ralrotix.base.base.BaseFragment;
import com.ralrotix.base.base.adapter.MultiTypeAsyncAdapter;
import com.ralrotix.base.bean.AppConfigInfo;
import com.ralrotix.base.bean.ConfigBean;
import com.ralrotix.base.bus.EventBus2;
import com.ralrotix.base.callback.MallCallback;
import com.ralrotix.base.data.TasksRepository;
import com.ralrotix.base.provider.IMallService;
import com.ralrotix.base.statistics.StatisticsLogger;
import com.ralrotix.base.statistics.StatisticsManager;
import com.ralrotix.base.utils.ARouterUtils;
import com.ralrotix.base.utils.GsonUtil;
import com.ralrotix.base.widge.FilterOrderView;
import com.ralrotix.base.widge.NoDataView;
import com.ralrotix.bussiness.bean.ProductConvertUtils;
import com.ralrotix.bussiness.bean.ProductItem;
import com.ralrotix.bussiness.ProductItemUtils;
import com.ralrotix.bussiness.decorate.ClassifyItemDecorationTwo;
import com.ralrotix.bussiness.listener.ProductItemClick;
import com.ralrotix.savemoney.R;
import com.ralrotix.savemoney.ViewModelFactory;
import com.ralrotix.savemoney.data.MainLocalDataSource;
import com.ralrotix.savemoney.data.MainRemoteDataSource;
import com.ralrotix.savemoney.databinding.SubClassifyFragmentBinding;
import com.ralrotix.savemoney.home.bean.ClassifyBean;
import com.ralrotix.savemoney.home.bean.HeadCategoryItem;
import com.ralrotix.savemoney.home.bean.ThirdCategoryItem;
import com.ralrotix.savemoney.home.listener.OnItemClickListener;
import com.ralrotix.statistics.EventIconst;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class SubClassifyFragment extends BaseFragment
        implements FilterOrderView.OnFilterItemListener, NoDataView.OnRetryListener, ProductItemClick, OnItemClickListener {
    private SubClassifyFragmentViewModel mViewModel;
    private MultiTypeAsyncAdapter asyncAdapter;
    private MultiTypeAsyncAdapter headCategoryAdapter;
    private MultiTypeAsyncAdapter categoryAdapter;
    private SubClassifyFragmentBinding fragmentBinding;
    private StaggeredGridLayoutManager manager;
    /**
     * Accumulated rows handed to asyncAdapter; when null or empty, totalObserver starts a fresh
     * copy instead of appending.
     */
    private List<MultiTypeAsyncAdapter.IItem> data;
    private Observer<List<MultiTypeAsyncAdapter.IItem>> totalObserver;
    private Observer<List<MultiTypeAsyncAdapter.IItem>> thirdCategoryObserver;
    private Observer<List<MultiTypeAsyncAdapter.IItem>> changeThirdCategoryBtnStateObserver;
    private List<ClassifyBean> categoryData;
    private ClassifyItemDecorationTwo decor;
    private String categoryName;
    private String topCategoryName;
    /**
     * Set only from the arguments, so it keeps the second-level id while category moves between
     * third-level ids; a mismatch between the two means a chip is selected.
     */
    private String parentCategory; //一直记录二级分类
    /**
     * Id passed to every loadProducts call; onItemClick swaps it for a chip's id or back to
     * parentCategory.
     */
    private String category;
    private String thirdCategoryName;
    private String lastAction;
    private boolean isLogin; //是否登录
    /**
     * True from onSelected's first request until totalObserver handles a result; while set,
     * thirdCategoryObserver returns early so the header path does not fire a second request.
     */
    private boolean isFirstInitData;//页面刚加载的时候请求
    /**
     * When true, the next non-empty result clears the list before adding; set by chip and sort
     * clicks, reset once a replacement is applied.
     */
    private boolean isSortFresh;//用来标示是否刷新数据
    private FilterOrderView mAdaOrderView;
    private int padding12, padding10, padding1;//他的间距
    private boolean showStickLayout;//显示固定的布局
    /**
     * Blocks repeated load-more triggers until totalObserver reports the page.
     */
    private boolean isLoading;
    /***
     * 二列布局
     */
    private int listColumn = 2;//卡片的样式
    /***
     * 两个列 新品 升序 降序 0 是新品1降序2升序
     * 三个列 综合  降序 升序规则111 个数规则  0 是综合规则 1是降序 2升序
     */
    private int mField = 1;
    /**
     * Sort value copied from the clicked FilterOrderView item; onClickItem maps its type to mField
     * as 1 to 3, 2 to 2 and anything else to 1.
     */
    private int mSort = 0;
    /**
     * Adapter position at which the sticky bar toggles; stays -1 until the first scroll with a
     * head type above 1, then becomes head type minus 1.
     */
    private int showStickItemPosition = -1;

    /**
     * categoryData travels as a JSON string because the Bundle holds strings; when it is null the
     * key is absent and setArguments leaves the field null.
     */
    public static SubClassifyFragment newInstance(String category, String categoryName,
                                                  List<ClassifyBean> categoryData,
                                                  String topCategoryName,
                                                  String actionDate) {
        SubClassifyFragment fragment = new SubClassifyFragment();
        Bundle bundle = new Bundle();
        bundle.putString("category", category);
        bundle.putString("categoryName", categoryName);
        bundle.putString("topCategoryName", topCategoryName);
        if (categoryData != null) {
            bundle.putString("categoryData", GsonUtil.toJson(categoryData));
        }
        bundle.putString("action", actionDate);
        fragment.setArguments(bundle);
        return fragment;
    }


    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToParent is false because the fragment manager adds the returned root itself.
        fragmentBinding = DataBindingUtil.inflate(inflater, R.layout.sub_classify_fragment, container, false);
        return fragmentBinding.getRoot();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Must run before setCardStyle below, which reads the listColumn it may overwrite.
        initConfig();
        Application application = getActivity().getApplication();
        Context context = getContext();
        TasksRepository repository = new TasksRepository(context, new MainRemoteDataSource(), new MainLocalDataSource());
        // Built directly rather than through obtainViewModel, so each fragment instance has its
        // own view model and repository.
        mViewModel = new SubClassifyFragmentViewModel(application, repository);

        mViewModel.setCardStyle(listColumn);
        mViewModel.putProductClick(this, category);
        mViewModel.putItemClickListener(this, category);
        mViewModel.filterItemListener = this;
        mViewModel.loaded=getIsMember();
        fragmentBinding.setViewModel(mViewModel);

        // initObserver only creates the observers, and onSelected attaches them; initAdapter must
        // also run before any result arrives, because totalObserver calls asyncAdapter.setData.
        initObserver();
        initAdapter();
        initRefreshLayout();
        initRecycleViewScrollListener();
        fragmentBinding.noDataView.setNoVerticalPosition();
        // Retry taps on the no-data view come back to onReload through this fragment.
        setupNoDataView(fragmentBinding.noDataView, 2, this);

    }


    private void initRefreshLayout() {
        fragmentBinding.refreshLayout.setEnableLoadMore(true);
        //设置 刷新状态头部
        fragmentBinding.refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Pull-to-refresh only closes the header after 1000 ms; it requests no data.
                fragmentBinding.refreshLayout.finishRefresh(1000);
            }
        });
        //设置 加载状态头部 底部
        fragmentBinding.refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                if (isLoading) return;
                // Passes false here, where first loads, retries and sort changes pass true;
                // isLoading is cleared when totalObserver receives the page.
                mViewModel.loadProducts(category, false, mField, mSort);
                isLoading = true;
            }
        });
    }


    private void initConfig() {
        // Without a loaded config this returns early, after reading the paddings. listColumn
        // stays 2, and the list background is not set.
        padding12 = getResources().getDimensionPixelSize(R.dimen.home_select_two_column_padding_6);
        padding10 = getResources().getDimensionPixelSize(R.dimen.home_goods_two_column_padding_5);
        padding1 = getContext().getResources().getDimensionPixelSize(R.dimen.home_goods_two_column_padding_1);
        if (AppConfigInfo.getIntance().getConfig() == null)
            return;

        ConfigBean.ConfigConstant configConstant = AppConfigInfo.getIntance().getConfig().getConfig_constant();
        // This value reaches the view model through setCardStyle, but the grid below always uses
        // two spans.
        if (configConstant != null) listColumn = configConstant.getMainProductListNum();

        ProductConvertUtils.setDoubleListBg(listColumn, fragmentBinding.recyclerView);
    }

    @Override
    public void onSelected() {
        super.onSelected();
        statisticsView();
        // hasInit is set by totalObserver once the list holds rows, so reselecting a loaded tab
        // only logs the view.
        if (hasInit)
            return;
        if (mViewModel != null) {
            showLoading();
            //识别列表数据
            mViewModel.getPageData(category).observe(this, totalObserver);
            //请求首次列表数据
            mViewModel.loadProducts(category, true, mField, mSort);
            // Set after the request is issued; totalObserver clears it when that first result is
            // handled.
            isFirstInitData = true;
            //识别三级分类请求
            mViewModel.loadCategories(category, categoryData).observe(this, thirdCategoryObserver);
        }
    }

    /***
     * 上报
     */

    private void statisticsView() {

        String thirdCategoryId;
        // A chip is active when category no longer equals parentCategory. For example, with parent
        // "A" and chip "B" selected, thirdCategoryName is reported; otherwise "0" is reported.
        if (category != null && !category.isEmpty() && category != null && !category.equals(parentCategory)) {
            thirdCategoryId = thirdCategoryName;
        } else {
            thirdCategoryId = "0";
        }
        StatisticsManager.getInstance().logEventDouble("view", null,
                "second_category", -1,
                topCategoryName,
                categoryName, null, null, null, thirdCategoryId);
    }

    @Override
    public void setArguments(@Nullable Bundle args) {
        // Overridden so the fields are filled as soon as newInstance attaches the bundle, before
        // any lifecycle callback runs.
        super.setArguments(args);
        if (args == null) {
            return;
        }
        category = args.getString("category");
        categoryName = args.getString("categoryName");
        topCategoryName = args.getString("topCategoryName");
        // Records the second-level id once; later chip clicks change only category.
        parentCategory = category;
        String categoryData = args.getString("categoryData");
        lastAction = args.getString("action");
        if (categoryData != null && !categoryData.isEmpty()) {
            this.categoryData = GsonUtil.fromJsonArray(categoryData, ClassifyBean.class);
        }


    }

    /**
     * Returns an activity-scoped instance through the application's factory, shared by every
     * caller in that activity.
     */
    public static SubClassifyFragmentViewModel obtainViewModel(FragmentActivity activity) {
        ViewModelProvider.Factory factory = ViewModelFactory.getInstance(activity.getApplication());
        return ViewModelProviders.of(activity, factory).get(SubClassifyFragmentViewModel.class);
    }


    private void initObserver() {
        thirdCategoryObserver = new Observer<List<MultiTypeAsyncAdapter.IItem>>() {
            @Override
            public void onChanged(@Nullable List<MultiTypeAsyncAdapter.IItem> data) {
                // Logs the chip impression, then skips rebuilding while the first product request
                // is still pending.
                if (data == null) return;
                statisticsViewThirdCategory();
                if (isFirstInitData) return;

                // Wraps the chips in one header row and pushes it alone through totalObserver with
                // data cleared, so the list restarts as just that header before products are
                // requested again.
                HeadCategoryItem headCategoryItem = new HeadCategoryItem();
                headCategoryItem.setData(data);
                List<MultiTypeAsyncAdapter.IItem> newData = new ArrayList<>();
                newData.add(headCategoryItem);
                SubClassifyFragment.this.data = null;
                totalObserver.onChanged(newData);
                //最后请求真实数据
                mViewModel.loadProducts(category, true, mField, mSort);
            }
        };

        totalObserver = new Observer<List<MultiTypeAsyncAdapter.IItem>>() {
            @Override
            public void onChanged(@Nullable List<MultiTypeAsyncAdapter.IItem> data) {
                // The fixed top sort bar shows only for head type 1; higher types rely on the
                // sticky bar driven by scrolling.
                if (getHeadType() == 1) {
                    fragmentBinding.topOrderView.setVisibility(View.VISIBLE);
                } else {
                    fragmentBinding.topOrderView.setVisibility(View.GONE);
                }
                isLoading = false;
                // Both indicators are closed whatever started the request, so a sort reload during
                // load-more leaves neither spinning.
                fragmentBinding.refreshLayout.finishRefresh(true);
                fragmentBinding.refreshLayout.finishLoadMore(true);
                if (data == null) {
                    //显示错误数据
                    showError();
                    return;
                } else if (data != null && data.size() <= 2 && (SubClassifyFragment.this.data == null
                        || SubClassifyFragment.this.data.size() == 0 || isSortFresh)) {
                    showEmpty();
                } else {
                    onLoadingComplete();
                }

                if (SubClassifyFragment.this.data == null || SubClassifyFragment.this.data.size() == 0) {
                    SubClassifyFragment.this.data = new ArrayList<>(data);
                } else {
                    // When replacing, the list is cleared and the flag reset. An empty replacement
                    // leaves the old rows and the flag in place.
                    if (isSortFresh && data.size() > 0) {
                        SubClassifyFragment.this.data.clear();
                        isSortFresh = false;
                    } else {
                        // On appended pages a leading header row is dropped from the incoming
                        // list, so the chip strip is not repeated for each page.
                        if (data != null && data.size() > 0 && data.get(0) instanceof HeadCategoryItem) {
                            data.remove(0);
                        }
                    }
                    SubClassifyFragment.this.data.addAll(data);
                }
                asyncAdapter.setData(SubClassifyFragment.this.data);
                // An empty page tells the refresh layout that no more pages exist, which stops
                // further load-more triggers.
                if (data.size() == 0) {
                    fragmentBinding.refreshLayout.finishLoadMoreWithNoMoreData();
                }
                // Any non-empty list counts as initialised, including one holding only the chip
                // header.
                hasInit = SubClassifyFragment.this.data.size() > 0;
                isFirstInitData = false;
            }
        };

        // Login state is tracked through bus events tied to this fragment's lifecycle, and seeded
        // from the account service below; onProductItemClick reads it for items that require
        // login.
        EventBus2.getInstance().with("login_success").observe(this, new Observer<Object>() {
            @Override
            public void onChanged(@Nullable Object object) {
                isLogin = true;
            }
        });
        EventBus2.getInstance().with("logout_success").observe(this, new Observer<Object>() {
            @Override
            public void onChanged(@Nullable Object object) {
                isLogin = false;
            }
        });
        isLogin = ARouterUtils.newAccountService().isLogin();


    }

    /***
     * 三级分类上报
     */
    private void statisticsViewThirdCategory() {
        StatisticsManager.getInstance().logEventDouble(
                "view", "third_category_icon", "second_category",
                -1,
                topCategoryName,
                categoryName
        );
    }


    private void initRecycleViewScrollListener() {
        fragmentBinding.recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Sticky handling applies only to head types above 1, and the toggle position is
                // fixed on the first scroll. For example, head type 3 gives position 2.
                if (getHeadType() > 1) {
                    if (showStickItemPosition == -1 && getHeadType() != 0) {
                        showStickItemPosition = getHeadType() - 1;
                    }
                    updateStickyView(dy);
                }

            }
        });
    }

    /**
     * Scrolling down compares the position after the first visible one. For example, first visible
     * 1 with dy below 0 becomes 2, which hides the bar when the toggle position is 2.
     */
    private void updateStickyView(int dy) {
        int firstVisibleItemPosition;
        //dy<0 往下滑动
        if (dy < 0) {
            firstVisibleItemPosition = getFirstVisibleItemPosition() + 1;
        } else {
        //dy>0 往上滑动
            firstVisibleItemPosition = getFirstVisibleItemPosition();
        }
        // The in-list sort bar is looked up once, by layout child index rather than adapter
        // position, and cached only if that child is a FilterOrderView.
        if (mAdaOrderView == null) {
            int index;
            if (getHeadType() == 0) {
                index = 0;
            } else {
                index = getHeadType() - 1;
            }
            View targetViewChild = fragmentBinding.recyclerView.getLayoutManager().getChildAt(index);
            if (targetViewChild instanceof FilterOrderView) {
                mAdaOrderView = (FilterOrderView) fragmentBinding.recyclerView.getLayoutManager().getChildAt(index);
            }

        }
        showStickLayout(firstVisibleItemPosition, dy);
    }

    /**
     * Hides only while scrolling down at or above the toggle position, and shows only while
     * scrolling up at or below it. The flag prevents repeated visibility changes on every scroll
     * event.
     */
    public void showStickLayout(int firstVisibleItemPosition, int dy) {
        if (firstVisibleItemPosition > 0) {
            if (showStickLayout && dy < 0 && firstVisibleItemPosition <= showStickItemPosition) {
                showStickLayout = false;
                fragmentBinding.stickyOrderView.setVisibility(View.GONE);
                Log.d("TAG", "updateStickyView: --------------------gone");
            } else if (!showStickLayout && dy >= 0 && firstVisibleItemPosition >= showStickItemPosition) {
                showStickLayout = true;
                fragmentBinding.stickyOrderView.setVisibility(View.VISIBLE);
                Log.d("TAG", "updateStickyView: --------------------visible");
            }
        } else {
            //显示并且有的布局
            if (showStickItemPosition == 0) {
                showStickLayout = true;
                fragmentBinding.stickyOrderView.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * GridLayoutManager is tested before LinearLayoutManager because it is a subclass. The
     * staggered case takes the smallest first-visible position across spans, so [4, 3] gives 3. It
     * returns -1 when there is no layout manager or it is another type.
     */
    private int getFirstVisibleItemPosition() {
        int firstVisibleItemPosition = -1;
        RecyclerView.LayoutManager layoutManager = fragmentBinding.recyclerView.getLayoutManager();
        if (layoutManager != null) {
            if (layoutManager instanceof GridLayoutManager) {
                firstVisibleItemPosition = ((GridLayoutManager) layoutManager).findFirstVisibleItemPosition();
            } else if (layoutManager instanceof LinearLayoutManager) {
                firstVisibleItemPosition = ((LinearLayoutManager) layoutManager).findFirstVisibleItemPosition();
            } else if (layoutManager instanceof StaggeredGridLayoutManager) {
                StaggeredGridLayoutManager staggeredGridLayoutManager = (StaggeredGridLayoutManager) layoutManager;
                int[] into = new int[staggeredGridLayoutManager.getSpanCount()];
                staggeredGridLayoutManager.findFirstVisibleItemPositions(into);
                firstVisibleItemPosition = getMin(into);
            }
        }
        return firstVisibleItemPosition;
    }

    private int getMin(int[] into) {
        // Reads index 0 first, so the array must not be empty; it is sized by the span count.
        int minValue = into[0];
        for (int i : into) {
            if (i < minValue) {
                minValue = i;
            }
        }
        return minValue;
    }

    private int getHeadType() {
        // Card style held by the view model; callers treat 1 as the fixed top bar and values above
        // 1 as sticky mode.
        return mViewModel.cardStyle;
    }



    private void initAdapter() {

        // Both sort bars use the same titles and report to onClickItem, which tells them apart by
        // view id.
        fragmentBinding.stickyOrderView.setTitleList(getResources().getStringArray(R.array.classify_order_titles));
        fragmentBinding.stickyOrderView.setOnFilterItemListener(this);

        fragmentBinding.topOrderView.setTitleList(getResources().getStringArray(R.array.classify_order_titles));
        fragmentBinding.topOrderView.setOnFilterItemListener(this);
        asyncAdapter = new MultiTypeAsyncAdapter(new DiffUtil.ItemCallback() {
            @Override
            public boolean areItemsTheSame(Object oldItem, Object newItem) {
                return isSameItem((MultiTypeAsyncAdapter.IItem) oldItem, (MultiTypeAsyncAdapter.IItem) newItem);
            }

            @Override
            public boolean areContentsTheSame(Object oldItem, Object newItem) {
                return isSameContent((MultiTypeAsyncAdapter.IItem) oldItem, (MultiTypeAsyncAdapter.IItem) newItem);
            }

            // Items match by equals, while contents match only for two ProductItems with equal
            // titles and member flags; any other pair is always rebound.
            public boolean isSameItem(MultiTypeAsyncAdapter.IItem oldItem, MultiTypeAsyncAdapter.IItem newItem) {
                return oldItem.equals(newItem);
            }

            public boolean isSameContent(MultiTypeAsyncAdapter.IItem oldItem, MultiTypeAsyncAdapter.IItem newItem) {
                if (oldItem instanceof ProductItem && newItem instanceof ProductItem) {
                    return ((ProductItem) oldItem).getProductTitle().equals(((ProductItem) newItem).getProductTitle())
                            && ((ProductItem) oldItem).isMember() == ((ProductItem) newItem).isMember();
                }
                return false;
            }
        }, new MultiTypeAsyncAdapter.OnFullSpanCallBack() {
            @Override
            public void onFullSpan(StaggeredGridLayoutManager.LayoutParams params, int layout) {
                // The item's layout id decides its width. Header, web view, vertical and sort-bar
                // rows span both columns, mall and level mall cards take one column, and other
                // layouts keep their params unchanged.
                switch (layout) {
                    case R.layout.head_category_item_layout:
                    case R.layout.main_webview_item:
                        params.setFullSpan(true);
                        break;
                    case R.layout.mall_item_layout:
                    case R.layout.level_mall_item_layout:
                        params.setFullSpan(false);
                        break;
                    case R.layout.vertical_mall_item_layout:
                    case R.layout.vertical_mall_item_two_layout:
                    case R.layout.classify_fragment_order_view:
                    case R.layout.vertical_tb_activity_item_layout:
                        params.setFullSpan(true);
                        break;
                }
            }
        });
        fragmentBinding.recyclerView.setNestedScrollingEnabled(false);
        // Always two vertical spans; listColumn only affects the background and the view model's
        // card style.
        manager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        fragmentBinding.recyclerView.setLayoutManager(manager);
        fragmentBinding.recyclerView.setAdapter(asyncAdapter);

        fragmentBinding.recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                // View types are layout ids, which lets the switch match layouts directly.
                int itemViewType = parent.getChildViewHolder(view).getItemViewType();
                switch (itemViewType) {
                    case R.layout.main_webview_item:
                    case R.layout.head_category_item_layout:
                        outRect.bottom = padding12;
                        break;

                    case R.layout.mall_item_layout:
                    case R.layout.level_mall_item_layout:
                    case R.layout.tb_double_item_layout:
                        // The outer edge gets the full padding and the inner edge half of it, so
                        // the gap between columns equals one outer margin. For example, if
                        // padding12 is 12 px, the left card gets 12 and 6, the right card 6 and
                        // 12, and the gap is 12.
                        int spanIndex = ((StaggeredGridLayoutManager.LayoutParams) view.getLayoutParams()).getSpanIndex();
                        if (spanIndex == 0) {
                            outRect.left = padding12;
                            outRect.right = padding12 / 2;
                        } else {
                            outRect.left = padding12 / 2;
                            outRect.right = padding12;
                        }
                        outRect.bottom = padding12;
                        break;
                }

            }
        });
        // Without an item animator, diff updates apply with no change animation.
        fragmentBinding.recyclerView.setItemAnimator(null);

    }




    @Override
    public void onProductItemClick(ProductItem item) {
        // The action is captured before addActionSource rewrites it on the item; the original is
        // used in reportProductClick.
        String action=item.getAction();
        String thirdCategoryId ;
        int subPositionValue ;
        // Sub-position 13 marks a click while a chip is selected and 12 a plain second-level
        // click; both open and card-click reporting use it.
        if (category != null && !category.isEmpty() && category != null && !category.equals(parentCategory)) {
            thirdCategoryId = this.thirdCategoryName;
            subPositionValue = 13;
        } else {
            thirdCategoryId = "0";
            subPositionValue = 12;
        }
        item.setAction(ProductItemUtils.addActionSource("second_category", item.getAction()));

        // Key order is top name, current category id, second-level name, and the same list goes to
        // openProduct and reportProductClick.
        ArrayList<String> mOnStatisticKeyList=new ArrayList<>();
        mOnStatisticKeyList.add(topCategoryName);
        mOnStatisticKeyList.add(category);
        mOnStatisticKeyList.add(categoryName);
        try {
            // The rewritten action is parsed as JSON. A parse failure skips opening the product,
            // but the statistics below still run.
            JSONObject actionJson = new JSONObject(item.getAction());
            //需要登录的商品先判断是否登录
            boolean mustLogin = actionJson.optBoolean("must_login");
            if (mustLogin) {
                // Logged-out users get the mall service's login flow instead of the product; the
                // flag follows the login and logout bus events.
                if (isLogin) {
                    ProductItemUtils.openProduct(mActivity, item, subPositionValue, 0, mOnStatisticKeyList);
                } else {
                    ((IMallService) ARouter.getInstance()
                            .build("/mall/provider/MallService")
                            .navigation())
                            .openMallForResultRefresh(2, getActivity(), new MallCallback() {
                                @Override
                                public void onSuccess() {

                                }

                                @Override
                                public void onFailure(int code, String msg) {

                                }
                            }, true);
                }
            } else {
                ProductItemUtils.openProduct(mActivity, item, subPositionValue, 0,mOnStatisticKeyList);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        StatisticsManager.getInstance().logEvent(
                "click", "list_second_category_goods",
                "second_category", String.valueOf(item.getPosition()),
                topCategoryName,
                categoryName,
                ProductItemUtils.buildItemJson(item),
                null, null,
                null, thirdCategoryId);
        ProductConvertUtils.setTjCardClick(item.getCardType(), subPositionValue, item.getProductTitle(), item.getAction());
        ProductItemUtils.reportProductClick(EventIconst.EventId.IDS[20], "third_category", "list_goods", item.getPosition(), item.getCardType(), categoryName, category,ProductItemUtils.addActionSource(ProductItemUtils.getActionSource(lastAction),action),item,mOnStatisticKeyList);
    }

    /**
     * Retries the first page with the current category and sort, without setting isSortFresh.
     */
    @Override
    public void onReload() {
        mViewModel.loadProducts(category, true, mField, mSort);
    }

    @Override
    public void onItemClick(MultiTypeAsyncAdapter.IItem item) {
        ThirdCategoryItem categoryItem = (ThirdCategoryItem) item;
        if (categoryItem == null) return;
        //下次加载时替换旧数据
        isSortFresh = true;
        String thirdCategory;
        // Tapping the selected chip deselects it and returns to the second-level id; any other
        // chip switches to its own id.
        if (categoryItem.isSelect()) {
            thirdCategory = parentCategory;
        } else {
            thirdCategory = categoryItem.getCategoryId();
        }
        //更新选中的分类
        mViewModel.selectCategory(category, categoryItem);
        //根据三级分类刷新标记状态
        mViewModel.refreshCategorySelection(thirdCategory);
        category = thirdCategory;
        // Set even on deselect; statisticsView then reports "0" because category equals
        // parentCategory again.
        thirdCategoryName = categoryItem.getName();
        StatisticsManager.getInstance().logEventDouble(
                "click", "third_category_icon", "second_category",
                categoryItem.getPosition(),
                topCategoryName,
                categoryName, null, null, null, thirdCategoryName);
    }
    /***
     * 销毁
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clears the view model caches only if onActivityCreated got far enough to create it.
        if (mViewModel != null) {
            mViewModel.clearCaches();
        }
    }
    /***
     * 点击 过滤分类监听
     */
    @Override
    public void onClickItem(FilterOrderView orderView, FilterOrderView.OrderItem value) {
        // Only the type changes mField; for example, type 2 with sort 1 requests field 2 and sort
        // 1, while an unknown type falls back to field 1 with its sort kept.
        if (value.type == 1) {//新品
            mField = 3;
            if (value.sort == 0) {
                //默认是降序
            } else if (value.sort == 1) {
                //降序

            } else if (value.sort == 2) {
                //升序
            }
        } else if (value.type == 2) {//销量
            mField = 2;
            if (value.sort == 0) {
                //默认是降序
            } else if (value.sort == 1) {
                //降序

            } else if (value.sort == 2) {
                //升序

            }
        } else {
            mField = 1;
        }
        mSort = value.sort;
        // The sorted first page replaces the current rows instead of appending to them.
        isSortFresh = true;
        mViewModel.loadProducts(category, true, mField, mSort);
        //修改布局的样式
        if (orderView.getId() == R.id.sdh_search_orderview) {
            if (mAdaOrderView != null) {
                mAdaOrderView.setSelectStatus(value.type, value.sort);
            }
            //处理上面的筛选
        } else if (orderView.getId() == R.id.sdh_search_orderview_no) {
            //回退值
        } else {
            //处理筛选顶部
            fragmentBinding.stickyOrderView.setSelectStatus(value.type, value.sort);
        }
        //二级筛选切换事件
        StatisticsLogger.logClickDouble("main", "second_category_sorting_tab", 0, value.label, null);

        ProductItemUtils.trackEvent(EventIconst.EventId.IDS[18], "third_category", "category_result_sorting", String.valueOf(value.type), null, null, lastAction, null, null, null, value.label, null, null, null, category, topCategoryName, categoryName,null, null);
    }
}
