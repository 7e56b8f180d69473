/*
 * Shows a second-level category screen: a ViewPager of fragments under a tab strip, with one page
 * per sub-category, plus a pop-up grid that lists every sub-category. onCreate injects the router
 * extras and parses the action JSON into categoryId, parentId and isAll. It then wires the pager
 * and observes the view model's home-page data and item list. When home-page data arrives, the
 * pager is filled and jumps to the page named by selectCategoryName. The grid popup opens when the
 * items arrive, and closes on a close tap, a mask tap or an item tap; an item tap also switches
 * the pager page.
 */
package com.ralrotix.savemoney.home.subclassification;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.ralrotix.base.base.BaseActivity;
import com.ralrotix.base.base.BaseFragment;
import com.ralrotix.base.base.adapter.MultiTypeAsyncAdapter;
import com.ralrotix.base.statistics.StatisticsManager;
import com.ralrotix.base.utils.AnimationUtil;
import com.ralrotix.base.utils.GsonUtil;
import com.ralrotix.base.utils.StatusBarUtil;
import com.ralrotix.base.utils.ThreadUtils;
import com.ralrotix.base.widge.NoDataView;
import com.ralrotix.bussiness.bean.ProductAction;
import com.ralrotix.bussiness.ProductItemUtils;
import com.ralrotix.savemoney.R;
import com.ralrotix.savemoney.ViewModelFactory;
import com.ralrotix.savemoney.classification.bean.CategoryGridItem;
import com.ralrotix.savemoney.databinding.ActivitySubClassifyBinding;
import com.ralrotix.savemoney.home.adapter.MyPagerAdapter;
import com.ralrotix.savemoney.home.bean.ClassifyBean;
import com.ralrotix.savemoney.home.bean.HomePageBean;
import com.ralrotix.savemoney.home.listener.OnItemClickListener;
import com.ralrotix.savemoney.home.subclassification.listener.SubCategoryListener;
import com.ralrotix.statistics.EventIconst;
import com.ralrotix.statistics.EventLogger;

import java.util.List;

/**
 * 二级分类页面
 */
@Route(path = "/main/subClassifyPage")
public class SubClassifyActivity extends BaseActivity implements SubCategoryListener, OnItemClickListener {

    private ActivitySubClassifyBinding binding;
    private SubClassifyViewModel viewModel;
    private MultiTypeAsyncAdapter itemAdapter;
    /**
     * fragments and classifyBeans are replaced together in handleHomePage, and this class indexes
     * both by pager position.
     */
    private List<BaseFragment> fragments;
    private List<ClassifyBean> classifyBeans;
    private MyPagerAdapter pagerAdapter;
    /**
     * Index of the fragment last told onSelected. It changes only when the pager settles to idle
     * on a different page, or when the first load jumps to the requested category, so during a
     * swipe it can lag behind selectedPosition.
     */
    private int currentIndex;//当前选中页
    /**
     * Set at once in onPageSelected; onRightCategoryClick uses it to load the grid for that page.
     */
    private int selectedPosition;

    /**
     * categoryId, isAll and parentId are filled by parseLaunchParams. If the action JSON has no
     * launch data they keep their defaults (null, 0, 0) and are still sent in the home-page
     * request and the reload.
     */
    public String categoryId;
    private int isAll;
    private int parentId;

    /**
     * Raw JSON string from the router extras. It is parsed for launch params, handed to the view
     * model as its environment and attached to tracking events.
     */
    @Autowired
    public String action;

    /**
     * Name of the sub-category to open first; its index in the view model decides the initial
     * pager page.
     */
    @Autowired
    public String selectCategoryName;

    @Autowired
    public String categoryName;
    // <editor-fold defaultstate="collapsed" desc="Observer">
    private Observer<List<MultiTypeAsyncAdapter.IItem>> itemsObserver;
    private Observer<HomePageBean> homePageObserver;
    private Observer<List<MultiTypeAsyncAdapter.IItem>> placeholderObserver;
    // </editor-fold>

    private boolean isUserSelecting;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before anything reads action, categoryName or selectCategoryName, because
        // ARouter fills the @Autowired fields from the intent extras here.
        ARouter.getInstance().inject(this);
        StatusBarUtil.setTranslateByColor(this, Color.WHITE);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_sub_classify);
        viewModel = obtainViewModel(this);
        viewModel.setSubCategoryListener(this);
        viewModel.setCategoryId(categoryName);
        viewModel.environment = action;
        viewModel.setItemClickListener(this);
        binding.titleBar.setTitle(categoryName);
        binding.titleBar.setTitleCenter();
        binding.titleBar.openImmersePaddingMode();
        binding.titleBar.setBackgroundColor(Color.WHITE);
        binding.titleBar.setBackButtonOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        binding.setViewModel(viewModel);
        // Retry shows the loading state and asks for the page again with the same launch values.
        setupNoDataView(binding.noDataView, 2, new NoDataView.OnRetryListener() {
            @Override
            public void onReload() {
                showLoading();
                viewModel.loadHomePage(categoryId, parentId, isAll);
            }
        });

        // Order matters here. parseLaunchParams sets categoryId, parentId and isAll before
        // initObservers sends them in the home-page request, and initPager attaches the page
        // listener before any adapter is set.
        parseLaunchParams();
        initPager();
        initObservers();
        // Logs the page open. currentIndex is read right after initObservers returns, which may be
        // before the home-page observer has moved it.
        ProductItemUtils.trackEvent(EventIconst.EventId.EVENT_IDS[17], "third_category", null, String.valueOf(currentIndex), null, null, action, null,
                null, categoryName, null, null, null, null, null, null, null, null,
                null, categoryId, null, null, categoryName, selectCategoryName,
                selectCategoryName, null, null, null, null);
    }

    private void parseLaunchParams() {
        ProductAction productAction = GsonUtil.fromJson(action, ProductAction.class);
        // Each level of the parsed result is null-checked, so a missing action, launchParams or
        // data leaves the three launch fields untouched.
        if (productAction == null || productAction.getLaunchParams() == null || productAction.getLaunchParams().getData() == null) {
            return;
        }
        ProductAction.LaunchParamsBean.DataBean data = productAction.getLaunchParams().getData();
        categoryId = data.getCategory_id();
        isAll = data.getIs_all();
        parentId = data.getParent();
    }

    private void initObservers() {
        homePageObserver = new Observer() {
            @Override
            public void onChanged(@Nullable Object o) {
                handleHomePage((HomePageBean) o);
            }

            public void handleHomePage(@Nullable HomePageBean homePageBean) {
                // Both lists must be non-null and non-empty for the pager to be built; any gap
                // shows the error view instead.
                if (homePageBean == null || homePageBean.getClassifyBeanList() == null || homePageBean.getFragments() == null
                        || homePageBean.getClassifyBeanList().size() == 0 || homePageBean.getFragments().size() == 0) {
                    showError();
                } else {
                    onLoadingComplete();
                    fragments = homePageBean.getFragments();
                    classifyBeans = homePageBean.getClassifyBeanList();
                    // A fresh adapter is created on every emission, so the pager is rebuilt from
                    // the new fragments and tab data.
                    pagerAdapter = new MyPagerAdapter(getSupportFragmentManager());
                    pagerAdapter.setData(fragments, classifyBeans);
                    binding.viewPager.setAdapter(pagerAdapter);
                    pagerAdapter.notifyDataSetChanged();
                    if (fragments != null && fragments.size() > 0) {
                        // If selectCategoryName matches the third tab, index is 2: currentIndex
                        // becomes 2, the pager jumps there and fragment 2 gets onSelected. With no
                        // match (-1) nothing is selected here.
                        int index = viewModel.indexOfCategory(selectCategoryName);
                        if (index != -1) {
                            ThreadUtils.runInUIThread(new Runnable() {
                                @Override
                                public void run() {
                                    currentIndex = index;
                                    binding.viewPager.setCurrentItem(index);
                                    fragments.get(index).onSelected();
                                }
                            });
                        }
                    }
                    hasInit = true;
                }
            }
        };
        itemsObserver = new Observer() {
            @Override
            public void onChanged(@Nullable Object o) {
                handleItems((List<MultiTypeAsyncAdapter.IItem>) o);
            }

            public void handleItems(@Nullable List<MultiTypeAsyncAdapter.IItem> items) {
                // A null or empty list shows the error view and leaves the popup closed.
                if (items == null || items.size() == 0) {
                    showError();
                } else {
                    // Slides the popup in and fades the mask to full opacity; onCategoryCloseClick
                    // reverses both.
                    AnimationUtil.slideIn(binding.categoryPopup, binding.categoryPanel, binding.categoryHeader);
                    binding.maskView.animate().alpha(1f);
                    RecyclerView recyclerView = binding.categoryRecyclerView;
                    // Four columns, so 10 items lay out as rows of 4, 4 and 2.
                    GridLayoutManager gridLayoutManager = new GridLayoutManager(SubClassifyActivity.this, 4);
                    recyclerView.setLayoutManager(gridLayoutManager);
                    recyclerView.setHasFixedSize(true);
                    // A new adapter replaces the old one on every emission. Its DiffUtil callback
                    // reports no two items as the same, so every item is treated as new.
                    itemAdapter = new MultiTypeAsyncAdapter(new DiffUtil.ItemCallback<MultiTypeAsyncAdapter.IItem>() {
                        @Override
                        public boolean areItemsTheSame(MultiTypeAsyncAdapter.IItem oldItem, MultiTypeAsyncAdapter.IItem newItem) {
                            return sameItem(oldItem, newItem);
                        }

                        @Override
                        public boolean areContentsTheSame(MultiTypeAsyncAdapter.IItem oldItem, MultiTypeAsyncAdapter.IItem newItem) {
                            return sameContent(oldItem, newItem);
                        }

                        private boolean sameItem(MultiTypeAsyncAdapter.IItem oldItem, MultiTypeAsyncAdapter.IItem newItem) {
                            return false;
                        }

                        private boolean sameContent(MultiTypeAsyncAdapter.IItem oldItem, MultiTypeAsyncAdapter.IItem newItem) {
                            return false;
                        }
                    });
                    recyclerView.setAdapter(itemAdapter);
                    itemAdapter.setData(items);
                }
            }
        };
        placeholderObserver = new Observer() {
            @Override
            public void onChanged(@Nullable Object o) {
                handlePlaceholder((List<MultiTypeAsyncAdapter.IItem>) o);
            }

            public void handlePlaceholder(@Nullable List<MultiTypeAsyncAdapter.IItem> items) {

            }
        };
        showLoading();
        // The home-page LiveData comes from requestHomePage with the parsed launch values; the
        // items LiveData feeds the grid popup.
        viewModel.requestHomePage(categoryId, parentId, isAll).observe(this, homePageObserver);
        viewModel.getItemsLiveData().observe(this, itemsObserver);
    }

    private void initPager() {
        pagerAdapter = new MyPagerAdapter(getSupportFragmentManager());
        binding.viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                isUserSelecting = false;
                selectedPosition = position;
                // Tab data may not have arrived yet, or position may be past its end. In either
                // case nothing is logged, but selectedPosition has already been recorded.
                if (classifyBeans == null)
                    return;
                if (position >= classifyBeans.size() || classifyBeans.get(position) == null) {
                    return;
                }
                StatisticsManager.getInstance().logEventDouble("click", "second_category_tab", "second_category",
                        position, categoryName, selectCategoryName);
                EventLogger.logClick(EventIconst.EventId.EVENT_IDS[19], "third_category", "open_ategory",
                        String.valueOf(isUserSelecting ? 999 : position), categoryName, getCurrentCategoryName(),
                        isUserSelecting ? "1" : "0");
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                // Skips when the pager has no fragments yet or the activity is being destroyed.
                if (fragments == null || isDestroy) return;
                int indexPage = binding.viewPager.getCurrentItem();
                int count = fragments.size();
                // Every fragment hears each scroll state together with the current pager item.
                for (int i = 0; i < count; i++) {
                    fragments.get(i).onPageScrollStateChanged(state, indexPage);
                }
                switch (state) {
                    case ViewPager.SCROLL_STATE_IDLE:
                        // On idle, if the settled page differs, the old fragment gets onUnSelected
                        // before the new one gets onSelected. Swiping from page 0 to 2 calls
                        // onUnSelected on fragment 0, sets currentIndex to 2, then calls
                        // onSelected on fragment 2.
                        if (indexPage != currentIndex) {
                            BaseFragment fragment = getFragment(currentIndex);
                            if (fragment != null) {
                                fragment.onUnSelected();
                            }
                            currentIndex = indexPage;
                            getCurrentFragment().onSelected();
                        }
                        break;
                    case ViewPager.SCROLL_STATE_DRAGGING:

                        break;
                    case ViewPager.SCROLL_STATE_SETTLING:

                        break;
                    default:
                        break;
                }
            }
        });
        // Setting a listener makes the popup clickable, so taps on it are consumed rather than
        // reaching views behind it.
        binding.categoryPopup.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });

        // The tab layout follows whatever adapter the pager holds, including the one set when
        // home-page data arrives.
        binding.tabLayout.setupWithViewPager(binding.viewPager);
    }

    private void trackPageView() {
        StatisticsManager.getInstance().logEventDouble("view", null, "second_category", -1,
                categoryName, selectCategoryName, null, null, null, "0");
    }

    /**
     * Returns null when there are no fragments; otherwise index must be below fragments.size().
     */
    private BaseFragment getFragment(int index) {
        if (fragments != null && fragments.size() > 0) {
            return fragments.get(index);
        }
        return null;
    }

    public BaseFragment getCurrentFragment() {
        return getFragment(currentIndex);
    }

    /**
     * ViewModelProviders.of scopes the view model to the activity, so the same instance is
     * returned while the activity lives, including across configuration changes.
     */
    public static SubClassifyViewModel obtainViewModel(FragmentActivity activity) {
        ViewModelFactory factory = ViewModelFactory.getInstance(activity.getApplication());
        return ViewModelProviders.of(activity, factory).get(SubClassifyViewModel.class);
    }

    /**
     * 点击所有二级分类按钮时回调
     */
    @Override
    public void onRightCategoryClick() {
        // Requests the grid items for the page last selected; the popup is opened by itemsObserver
        // once items arrive, not here.
        viewModel.loadItems(selectedPosition);
        StatisticsManager.getInstance().logEventDouble("click", "open_all_second_category", "second_category", -1, null, null);
        ProductItemUtils.trackEvent(EventIconst.EventId.EVENT_IDS[18], "third_category", "category_result_sorting", "999",
                null, null, action, null, null,
                null, getCurrentCategoryName(), null, null,
                null, categoryId, categoryName, selectCategoryName, null, null);
    }

    @Override
    public void onCategoryCloseClick() {
        // Fades the mask and slides the popup out; the animation callbacks add nothing.
        binding.maskView.animate().alpha(0f);
        AnimationUtil.slideOut(binding.categoryPopup, binding.categoryPanel, new AnimationUtil.OnAnimationListener() {
            @Override
            public void onAniStart() {

            }

            @Override
            public void onAnimEnd() {

            }
        });

    }

    @Override
    public void onMarkViewClick() {
        // Tapping the mask closes the popup the same way as the close button.
        onCategoryCloseClick();
    }

    @Override
    public void onItemClick(MultiTypeAsyncAdapter.IItem item) {

        // The popup starts closing before the item is handled, so it closes even when the item
        // turns out to be null.
        binding.maskView.animate().alpha(0f);
        AnimationUtil.slideOut(binding.categoryPopup, binding.categoryPanel, new AnimationUtil.OnAnimationListener() {
            @Override
            public void onAniStart() {

            }

            @Override
            public void onAnimEnd() {

            }
        });
        // A null item casts to null and returns early; a non-null item must be a CategoryGridItem.
        CategoryGridItem categoryGridItem = (CategoryGridItem) item;
        if (categoryGridItem == null)
            return;
        // Looks up the tapped title among the view model's categories. On a match, the pager moves
        // and onPageSelected records the new position; with -1 the pager stays put, but the click
        // is still logged with index -1.
        final int index = viewModel.indexOfCategory(categoryGridItem.getTitle());
        if (index != -1) {
            ThreadUtils.runInUIThread(new Runnable() {
                @Override
                public void run() {
                    binding.viewPager.setCurrentItem(index);
                }
            });
        }
        StatisticsManager.getInstance().logEventDouble("click", "all_second_category_pop", "main", index, categoryName, selectCategoryName);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    private String getCurrentCategoryName() {
        // Returns null when there are no tabs or currentIndex is past the list; for example, with
        // 3 tabs a currentIndex of 3 gives null.
        if (classifyBeans == null || classifyBeans.size() <= 0 || currentIndex >= classifyBeans.size()) {
            return null;
        }
        return classifyBeans.get(currentIndex).getName();
    }
}
