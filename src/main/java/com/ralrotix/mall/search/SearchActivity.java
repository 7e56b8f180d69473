/*
 * The search landing screen binds a SearchViewModel to a data-bound layout and shows history tags,
 * keyword suggestions, a banner, two product lists and an optional course entry. A chosen keyword
 * goes either to a ready-made action or to the results page. ViewModel LiveData feeds observers
 * that store each list in a field, push it into a MultiTypeAsyncAdapter and toggle its section.
 * Text changes switch between an inputting state, where only suggestions show, and an idle state
 * rebuilt from those stored fields. Clicks come back through the listener interfaces the ViewModel
 * forwards and through EventBus2 channels. The static flags isFristExpand and isClickDelete are
 * shared by every instance and reset in onDestroy.
 */
package com.ralrotix.mall.search;

import android.graphics.Rect;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.inputmethod.EditorInfo;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.bumptech.glide.Glide;
import com.google.android.flexbox.FlexDirection;
import com.google.android.flexbox.FlexWrap;
import com.google.android.flexbox.FlexboxLayoutManager;
import com.google.android.flexbox.JustifyContent;
import com.ralrotix.base.base.BaseActivity;
import com.ralrotix.base.base.adapter.MultiTypeAsyncAdapter;
import com.ralrotix.base.base.adapter.MultiTypeAsyncAdapter.IItem;
import com.ralrotix.base.bean.Action;
import com.ralrotix.base.bean.AppConfigInfo;
import com.ralrotix.base.bean.ConfigBean;
import com.ralrotix.base.bean.SdhBaseBean;
import com.ralrotix.base.bus.EventBus2;
import com.ralrotix.base.statistics.StatisticsLogger;
import com.ralrotix.base.statistics.StatisticsManager;
import com.ralrotix.base.utils.ARouterUtils;
import com.ralrotix.base.utils.ContextUtil;
import com.ralrotix.base.utils.DeviceUtils;
import com.ralrotix.base.utils.GsonUtil;
import com.ralrotix.base.utils.HostSchemeHelper;
import com.ralrotix.base.utils.KeyBoardUtils;
import com.ralrotix.base.utils.PreferencesManager;
import com.ralrotix.base.utils.RegxUtil;
import com.ralrotix.base.utils.StatusBarUtil;
import com.ralrotix.base.utils.ToastUtils;
import com.ralrotix.bussiness.ProductItemUtils;
import com.ralrotix.bussiness.bean.ProductItem;
import com.ralrotix.bussiness.bean.SearchZeroBuyItem;
import com.ralrotix.bussiness.listener.ProductItemClick;
import com.ralrotix.mall.R;
import com.ralrotix.mall.ViewModelFactory;
import com.ralrotix.mall.bean.HotKeywordItem;
import com.ralrotix.mall.bean.LabelItem;
import com.ralrotix.mall.databinding.ActivitySearchBinding;
import com.ralrotix.mall.search.listener.OnClickListener;
import com.ralrotix.mall.search.listener.ZeroBuyListener;
import com.ralrotix.statistics.EventIconst;
import com.ralrotix.statistics.EventLogger;

import java.util.List;

@Route(path = "/search/SearchActivity")
public class SearchActivity extends BaseActivity implements ProductItemClick, OnClickListener {
    private ActivitySearchBinding binding;
    private SearchViewModel viewModel;
    /**
     * True while the goods list is drawn at full height after an arrow tap; onArrowDownClick flips
     * it and onDeleteBtnClick clears it.
     */
    private boolean isArrowExpanded;
    /**
     * Backs goodsList, which shows the items from getLabelListData in a wrapping flex layout.
     */
    private MultiTypeAsyncAdapter goodsAdapter;
    private MultiTypeAsyncAdapter hotKeywordAdapter;
    /**
     * Created on the first non-empty recommendation list and reused after that; until then
     * recommendList has no adapter.
     */
    private MultiTypeAsyncAdapter recommendAdapter;
    private MultiTypeAsyncAdapter courseAdapter;

    /**
     * Last edit-box text after RegxUtil.matchText; onSearchBtnClick may replace it with extraData
     * or the hint before searching.
     */
    private String keyword;
    /**
     * Pixel height from dimen_130, set in initKeyboard; setListExpanded(false) gives the goods
     * list this fixed height, and it is also the threshold for showing the arrow.
     */
    private int expandedHeight;
    /**
     * Static, so it outlives this instance until onDestroy; once true, later goods updates skip
     * the collapse-or-expand decision.
     */
    public static boolean isFristExpand;
    /**
     * apiId, traceInfo and environment come from the launching intent and are passed unchanged to
     * the results page.
     */
    private String apiId;
    private String traceInfo;
    private String environment;
    /**
     * Set by initSearchCourse, so clearing the edit box can bring the course entry back only when
     * it was allowed on creation.
     */
    private boolean isSearchCourseShown;

    /**
     * Intent hint text; it becomes the edit-box placeholder, the fallback keyword for an empty
     * search and the keyword for autoSkip.
     */
    private String extraData;
    private boolean autoSkip;
    /**
     * Records whether the last banner data was non-empty, so the idle state re-shows the banner
     * only then.
     */
    private boolean hasBanner;

    private String searchAction;//上个页面的Action，用于数据埋点

    private MultiTypeAsyncAdapter historyAdapter;
    private FlexboxLayoutManager goodsLayoutManager;//商品瀑布流布局
    private FlexboxLayoutManager historyLayoutManager;//历史瀑布流布局

    /**
     * The last list from each source is kept so visibility can be recomputed without a reload when
     * the edit box is emptied.
     */
    private List<MultiTypeAsyncAdapter.IItem> goodsItems;
    private List<IItem> hotKeywordItems;
    private List<IItem> historyItems;
    //猜你喜欢的实体类对象
    private List<MultiTypeAsyncAdapter.IItem> recommendItems;
    private List<MultiTypeAsyncAdapter.IItem> courseItems;
    /**
     * Static; onDeleteBtnClick sets it and the next goods layout decision or onDestroy clears it.
     */
    public static boolean isClickDelete;

    /**
     * Builds the screen in a fixed order: binding and ViewModel, intent extras, then views,
     * listeners and observers, then the first loads. Observers registered here get values only
     * once the activity is started, and by then every adapter, including historyAdapter created
     * after initObservers, exists.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = DataBindingUtil.setContentView(this, R.layout.activity_search);
        viewModel = obtainViewModel(this);
        // The ViewModel holds this activity as both its click listener and its product click
        // handler, so taps in bound layouts and list rows call back here.
        viewModel.setClickListener(this);
        viewModel.productItemClick = this;
        binding.setViewModel(viewModel);

        if (getIntent() != null) {
            apiId = getIntent().getStringExtra("apiId");
            environment = getIntent().getStringExtra("environment");
            traceInfo = getIntent().getStringExtra("traceInfo");
            // The key is "ExtraData" with a capital E, unlike the other extras.
            extraData = getIntent().getStringExtra("ExtraData");
            autoSkip = getIntent().getBooleanExtra("autoSkip", false);
            searchAction = getIntent().getStringExtra("action");
        }

        // The hint is set only when the extra is non-empty, so otherwise the layout's own hint
        // stays and can still serve as the fallback keyword in onSearchBtnClick.
        if (!TextUtils.isEmpty(extraData)) {
            binding.searchEdit.setHint(extraData);
        }

        binding.searchButton.setEnabled(true);
        initStatusBar();
        initGoodsAdapter();
        initEditListeners();
        initLayoutListener();
        initHotKeywordAdapter();
        initObservers();
        initHistoryAdapter();
        initKeyboard();
        loadInitialData();

        // Searches at once with the hint text: saved to history, source and search way -1, no A/B
        // label.
        if (autoSkip) {
            search(extraData, true, -1, -1, searchAction, null);
        }

        // Logs one view of the main search page for each creation, on both statistics paths.
        StatisticsManager.getInstance().logEventDouble("view", null, "search_main", -1.0, null, null);
        ProductItemUtils.trackEvent(EventIconst.EventId.IDS[8], "search_main", null, null, null, null, searchAction, null, null, null, null, null, null, null);
    }

    /**
     * Loads hot recommendations and zero-buy items; it runs again whenever the freshZeroBuy
     * channel fires.
     */
    private void loadInitialData() {
        viewModel.loadHotRecom();
        viewModel.loadZeroBuy();
    }

    private Observer<String> toastObserver;
    private Observer<List<IItem>> goodsListObserver;
    private Observer<List<IItem>> historyObserver;
    private Observer<List<IItem>> hotKeywordObserver;

    /**
     * Opens the soft keyboard on the edit box and reads the goods list's collapsed height.
     */
    private void initKeyboard() {
        //弹出键盘
        KeyBoardUtils.showKeyBoard(SearchActivity.this, binding.searchEdit);
        expandedHeight = getResources().getDimensionPixelOffset(R.dimen.dimen_130);

    }

    // 文本监听
    private void initEditListeners() {

        // 数据联想的按完成回调
        binding.searchEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the IME search action is consumed (returns true); any other action returns
                // false so the default handling stays.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    // Runs the same path as the search button, then hides the keyboard.
                    onSearchBtnClick(binding.searchEdit);
                    KeyBoardUtils.hideKeyBoard(getApplicationContext(), binding.searchEdit);
                    return true;
                }
                return false;
            }
        });

        // 设置文本变化监听，用来做数据联想
        binding.searchEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                com.socks.a.a_2.b("text", "beforeTextChanged");
            }

            // Recomputes keyword on every change and switches state: a non-empty match enters the
            // inputting state and asks for suggestions, while an empty match restores the idle
            // sections.
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                keyword = RegxUtil.matchText(s.toString());//返回截取的关键字
                // Text that matchText reduces to nothing takes the else branch, as an empty box
                // does. keywordList is not touched here; hotKeywordObserver shows it when
                // suggestions arrive.
                if (s.length() > 0 && !TextUtils.isEmpty(keyword)) {
                    binding.clearButton.setVisibility(View.VISIBLE);//一键清除按钮
                    binding.goodsLayout.setVisibility(View.GONE);
                    binding.historyLayout.setVisibility(View.GONE);
                    binding.recommendLayout.setVisibility(View.GONE);//推荐商品
                    binding.courseLayout.setVisibility(View.GONE);//推荐课程
                    binding.bannerImage.setVisibility(View.GONE);//banner
                    binding.searchCourseLayout.setVisibility(View.GONE);
                    binding.searchEdit.setTextColor(getResources().getColor(R.color.action_bar_title_color));
                } else {
                    binding.clearButton.setVisibility(View.GONE);
                    updateGoodsVisibility();
                    updateHistoryVisibility();
                    updateRecommendVisibility();
                    updateCourseVisibility();
                    binding.keywordList.setVisibility(View.GONE);
                    binding.searchCourseLayout.setVisibility(isSearchCourseShown ? View.VISIBLE : View.GONE);
                    if (hasBanner) {
                        binding.bannerImage.setVisibility(View.VISIBLE);
                    }
                }

                // No suggestion request is made for an empty keyword, so old suggestions stay in
                // the adapter while hidden.
                if (!keyword.isEmpty()) {
                    viewModel.loadKeywords(keyword);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                com.socks.a.a_2.b("text", "afterTextChanged");
            }
        });
    }

    /**
     * Watches the decor view's layout passes to tell when the soft keyboard opens, so the
     * inputting page view can be logged.
     */
    private void initLayoutListener() {
        //监听输入布局
        final View decorView = getWindow().getDecorView();
        decorView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            // Per-listener state that carries the result of the previous layout pass.
            private boolean keyboardShown;

            @Override
            public void onGlobalLayout() {
                Rect rect = new Rect();
                decorView.getWindowVisibleDisplayFrame(rect);
                int screenHeight = decorView.getRootView().getHeight();
                int keyboardHeight = screenHeight - rect.bottom;
                // Keyboard height is the root height minus the visible frame bottom. For example,
                // 2340 - 1400 = 940, which beats a 130 px navigation bar and counts as keyboard
                // up. The nav bar alone never passes. This fires on every layout pass, but the view
                // is logged only once each time the keyboard comes up.
                boolean wasShown = keyboardShown;
                keyboardShown = keyboardHeight > DeviceUtils.getNavigationBarHeight(SearchActivity.this);
                if (keyboardShown && !wasShown) {

                    //输入状态布局埋点
                    StatisticsManager.getInstance().logEventDouble("view", null, "search_inputting", -1.0, null, null);
                    ProductItemUtils.trackEvent(EventIconst.EventId.IDS[13], "search_inputting_page", null, null, null, null, searchAction, null, null, null, null, null, null, null);
                }
            }
        });
    }

    /**
     * Wires every data source to the views and starts the loads for history, suggestions, banner
     * and course entry; it needs binding and viewModel set first.
     */
    private void initObservers() {
        //监听零元购数据变化，刷新零元购区域的商品。
        LiveData<Object> zeroBuyUpdate = EventBus2.getInstance().getChannel("freshZeroBuy");
        zeroBuyUpdate.observe(this, new Observer() {
            @Override
            public void onChanged(@Nullable Object o) {
                loadInitialData();
            }
        });

        // Receives getLabelListData and drives goodsList, including the one-time collapse
        // decision.
        goodsListObserver = new Observer<List<MultiTypeAsyncAdapter.IItem>>() {
            @Override
            public void onChanged(@Nullable List<MultiTypeAsyncAdapter.IItem> iItems) {
                updateGoodsItems(iItems);
            }

            public void updateGoodsItems(@Nullable List<MultiTypeAsyncAdapter.IItem> items) {
                // Stored even when null, so the visibility check can hide the section.
                goodsItems = items;
                updateGoodsVisibility();

                if (goodsItems != null && goodsAdapter != null) {
                    // Clears before setting, so the adapter starts from an empty list each time.
                    goodsAdapter.clearData();
                    goodsAdapter.setData(goodsItems);
                    // Posted so the check runs after the RecyclerView has laid out the new rows;
                    // read right away, the height would still belong to the old content.
                    binding.goodsList.post(new Runnable() {
                        @Override
                        public void run() {
                            if (goodsLayoutManager != null) {
                                if (isFristExpand) {
                                    return;
                                } else {
                                    // With more than one item and a measured height of at least
                                    // expandedHeight, the list is fixed at expandedHeight and the
                                    // arrow shows; otherwise it wraps its content and the arrow
                                    // hides. After a delete the list is already fixed at
                                    // expandedHeight, so the measured height equals it and a list
                                    // of two or more items stays collapsed.
                                    if (goodsLayoutManager.getHeight() >= expandedHeight && goodsItems.size() > 1) {
                                        setListExpanded(false);
                                        binding.arrowImage.setVisibility(View.VISIBLE);
                                        isFristExpand = true;
                                    } else {
                                        binding.arrowImage.setVisibility(View.GONE);
                                        setListExpanded(true);
                                    }
                                    isClickDelete = false;
                                }
                            }

                        }
                    });
                }
            }
        };

        // Receives getKeywordListData and drives historyList; unlike the goods path it sets data
        // without clearing first.
        historyObserver = new Observer<List<MultiTypeAsyncAdapter.IItem>>() {
            @Override
            public void onChanged(@Nullable List<MultiTypeAsyncAdapter.IItem> iItems) {
                updateHistoryItems(iItems);
            }

            public void updateHistoryItems(@Nullable List<MultiTypeAsyncAdapter.IItem> items) {
                historyItems = items;
                updateHistoryVisibility();
                if (historyItems != null && historyAdapter != null) {
                    historyAdapter.setData(historyItems);
                }
            }
        };

        // Feeds keywordList; a null or empty list hides it but leaves the earlier rows in the
        // adapter.
        hotKeywordObserver = new Observer<List<MultiTypeAsyncAdapter.IItem>>() {
            @Override
            public void onChanged(@Nullable List<MultiTypeAsyncAdapter.IItem> iItems) {
                updateHotKeywordItems(iItems);
            }

            public void updateHotKeywordItems(@Nullable List<MultiTypeAsyncAdapter.IItem> items) {
                hotKeywordItems = items;
                updateHotKeywordVisibility();
                if (hotKeywordItems != null && hotKeywordItems.size() > 0) {
                    hotKeywordAdapter.clearData();
                    hotKeywordAdapter.setData(items);
                }
            }
        };

        toastObserver = new Observer<String>() {
            @Override
            public void onChanged(@Nullable String s) {
                showToast(s);
            }

            // Every ViewModel message is shown as a single toast and also triggers a reload of
            // label history.
            public void showToast(@Nullable String s) {
                ToastUtils.showSingleToast(SearchActivity.this, s);
                viewModel.loadLabelHistory();//重新载入历史标签
            }
        };


        // Label taps arrive here as a LabelItem for history or any other object, which is cast to
        // HotKeywordItem, so only these two types may be posted on this channel.
        LiveData<Object> labelItem = EventBus2.getInstance().getChannel("label_item_click");
        labelItem.observe(this, new Observer<Object>() {
            @Override
            public void onChanged(@Nullable Object o) {
                if (o == null) {
                    return;

                }
                boolean isHot;
                String keyword;
                int position;
                int sourceId;
                int searchWay;
                String eventId;
                // History labels send source 4 and search way 2; hot keywords send source 5 and
                // search way 3, and both pairs reach the results page.
                if (o instanceof LabelItem) {
                    isHot = false;
                    eventId = EventIconst.EventId.IDS[9];
                    sourceId = 4;
                    searchWay = 2;
                    LabelItem labelItem = (LabelItem) o;
                    keyword = labelItem.getName();
                    position = labelItem.getPosition();
                    StatisticsManager.getInstance().logEventDouble("click", "search_history", "search_main", position, keyword, null);
                } else {
                    eventId = EventIconst.EventId.IDS[10];
                    isHot = true;
                    sourceId = 5;
                    searchWay = 3;
                    HotKeywordItem hotKeywordItem = (HotKeywordItem) o;
                    keyword = hotKeywordItem.getName();
                    position = hotKeywordItem.getPosition();
                    StatisticsManager.getInstance().logEventDouble("click", "search_hot", "search_main", position, keyword, null);
                }
                // isHot is passed as the save flag, so tapping a hot keyword saves it to history
                // and tapping a history label does not save it again.
                SearchActivity.this.onLabelTextClick(keyword, position, sourceId, searchWay, isHot);
                ProductItemUtils.trackEvent(eventId, "search_main", "search", String.valueOf(position), isHot ? "search_hot" : "search_history", null, searchAction, keyword, null, null, null);
            }
        });

        // Emptying the edit box fires onTextChanged, which brings back the idle state.
        LiveData<Object> clearContent = EventBus2.getInstance().getChannel("clear_edit_content");
        clearContent.observe(this, new Observer<Object>() {
            @Override
            public void onChanged(@Nullable Object o) {
                if (binding.searchEdit != null) {
                    binding.searchEdit.setText("");
                }
            }
        });

        // 开始拖动列表时收起键盘
        binding.keywordList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                    KeyBoardUtils.hideKeyBoard(getApplicationContext(), binding.keywordList);
                }
            }
        });
        // Any touch on the scroll content hides the keyboard; returning false lets the touch go on
        // to scrolling.
        binding.scrollContent.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                KeyBoardUtils.hideKeyBoard(getApplicationContext(), v);
                return false;
            }
        });

        // Starting to drag the goods list hides the keyboard, as on keywordList.
        binding.goodsList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                    KeyBoardUtils.hideKeyBoard(getApplicationContext(), binding.keywordList);
                }
            }
        });

        LiveData<List<SdhBaseBean>> banner = viewModel.getBannerData();
        banner.observe(SearchActivity.this, new Observer<List<SdhBaseBean>>() {
            @Override
            public void onChanged(List<SdhBaseBean> sdhBaseBeans) {
                updateBanner(sdhBaseBeans);
            }


            // Only the first bean is used; each delivery logs a banner view and replaces the click
            // handler.
            public void updateBanner(List<SdhBaseBean> data) {
                if (data != null && data.size() > 0) {
                    final SdhBaseBean bean = data.get(0);
                    StatisticsLogger.logViewDouble("search_main_banner", "view_ads_banner", 0.0, bean.getTitle(), null, new String[]{null, null, null, String.valueOf(bean.getId())});
                    // The image is loaded only when a URL is present, but the banner is made
                    // visible either way.
                    if (!TextUtils.isEmpty(bean.getImgurl())) {
                        Glide.with(mActivity)
                                .load(bean.getImgurl())
                                .into(binding.bannerImage);
                    }
                    binding.bannerImage.setVisibility(View.VISIBLE);
                    binding.bannerImage.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            ARouterUtils.newIMainService().openMainPage(SearchActivity.this, bean.getAction_json_str());
                            StatisticsLogger.logClick("search_main_banner", "banner", 0.0, bean.getTitle(), null, new String[]{null, null, null, String.valueOf(bean.getId())});
                        }
                    });
                    hasBanner = true;
                } else {
                    hasBanner = false;
                    binding.bannerImage.setVisibility(View.GONE);
                }
            }
        });

        // Goods rows follow label data and the history list follows keyword data; the observer
        // names and LiveData names do not line up one to one.
        viewModel.getToastMessage().observe(this, toastObserver);
        viewModel.getLabelListData().observe(this, goodsListObserver);
        viewModel.getHotKeywordListData().observe(this, hotKeywordObserver);
        viewModel.getKeywordListData().observe(this, historyObserver);

        viewModel.loadHotKeywords();
        viewModel.loadBanner();
        viewModel.loadLabelHistory();
        // Decides the course entry's visibility from config and a stored show count.
        initSearchCourse();//判断部分界面布局的显示和隐藏。

        // Hot recommendations feed recommendList; the adapter and vertical layout manager are
        // created on the first non-empty list.
        viewModel.getHotRecomData().observe(this, new Observer() {
            @Override
            public void onChanged(@Nullable Object o) {
                updateRecommendItems((List<MultiTypeAsyncAdapter.IItem>) o);
            }

            public void updateRecommendItems(List<MultiTypeAsyncAdapter.IItem> items) {
                recommendItems = items;
                if (recommendItems != null && recommendItems.size() >= 1) {
                    if (recommendAdapter == null) {
                        recommendAdapter = new MultiTypeAsyncAdapter(new DiffUtil.ItemCallback<MultiTypeAsyncAdapter.IItem>() {
                            // Both diff callbacks return false, so each new list is treated as new
                            // rows throughout rather than matched against the old ones.
                            @Override
                            public boolean areItemsTheSame(@NonNull MultiTypeAsyncAdapter.IItem oldItem, @NonNull MultiTypeAsyncAdapter.IItem newItem) {
                                return isItemSame(oldItem, newItem);
                            }

                            @Override
                            public boolean areContentsTheSame(@NonNull MultiTypeAsyncAdapter.IItem oldItem, @NonNull MultiTypeAsyncAdapter.IItem newItem) {
                                return isContentSame(oldItem, newItem);
                            }

                            public boolean isItemSame(@NonNull MultiTypeAsyncAdapter.IItem oldItem, @NonNull MultiTypeAsyncAdapter.IItem newItem) {
                                return false;
                            }

                            //确定两项内容是否相同
                            public boolean isContentSame(@NonNull MultiTypeAsyncAdapter.IItem oldItem, @NonNull MultiTypeAsyncAdapter.IItem newItem) {
                                return false;
                            }
                        });
                        recommendAdapter.setData(recommendItems);
                        binding.recommendList.setAdapter(recommendAdapter);
                        binding.recommendList.setLayoutManager(new LinearLayoutManager(getBaseContext(), LinearLayoutManager.VERTICAL, false));
                    } else {
                        recommendAdapter.setData(recommendItems);
                    }
                } else {
                    // An empty or null list hides the section and blanks its title.
                    binding.recommendLayout.setVisibility(View.GONE);//没有数据，隐藏布局
                    binding.recommendTitle.setVisibility(View.GONE);
                    binding.recommendTitle.setText("");
                }
            }
        });

        // Zero-buy items go into courseList by the same lazy-adapter pattern as recommendations.
        viewModel.getZeroBuyData().observe(this, new Observer() {
            @Override
            public void onChanged(@Nullable Object o) {
                updateCourseItems((List<MultiTypeAsyncAdapter.IItem>) o);
            }

            public void updateCourseItems(List<MultiTypeAsyncAdapter.IItem> items) {
                courseItems = items;
                if (courseItems != null && courseItems.size() >= 1) {
                    if (courseAdapter == null) {
                        courseAdapter = new MultiTypeAsyncAdapter(new DiffUtil.ItemCallback<MultiTypeAsyncAdapter.IItem>() {
                            @Override
                            public boolean areItemsTheSame(@NonNull MultiTypeAsyncAdapter.IItem oldItem, @NonNull MultiTypeAsyncAdapter.IItem newItem) {
                                return isItemSame(oldItem, newItem);
                            }

                            @Override
                            public boolean areContentsTheSame(@NonNull MultiTypeAsyncAdapter.IItem oldItem, @NonNull MultiTypeAsyncAdapter.IItem newItem) {
                                return isContentSame(oldItem, newItem);
                            }

                            public boolean isItemSame(@NonNull MultiTypeAsyncAdapter.IItem oldItem, @NonNull MultiTypeAsyncAdapter.IItem newItem) {
                                return false;
                            }

                            //确定两项内容是否相同
                            public boolean isContentSame(@NonNull MultiTypeAsyncAdapter.IItem oldItem, @NonNull MultiTypeAsyncAdapter.IItem newItem) {
                                return false;
                            }
                        });
                        courseAdapter.setData(courseItems);
                        binding.courseList.setAdapter(courseAdapter);
                        binding.courseList.setLayoutManager(new LinearLayoutManager(getBaseContext(), LinearLayoutManager.VERTICAL, false));
                    } else {
                        courseAdapter.setData(courseItems);
                    }
                } else {
                    binding.courseLayout.setVisibility(View.GONE);
                    binding.courseTitle.setVisibility(View.GONE);
                    binding.courseTitle.setText("");
                }
            }
        });
    }

    /**
     * Shows the course entry when the config switch allows it and the shown count stays within the
     * limit. A limit of zero or less means always shown, and the count is not stored then. With a
     * limit of 3, creations one to three store counts 1, 2 and 3 and show the entry; the fourth
     * computes 4 > 3 and hides it, and the count stays at 3, so it stays hidden. Missing config or
     * switch hides the entry.
     */
    private void initSearchCourse() {
        ConfigBean configInfo = AppConfigInfo.getIntance().getConfig();
        if (configInfo != null && configInfo.getConfig_switch() != null) {
            boolean showSearchCourse = configInfo.getConfig_switch().isShowSearchCourse();
            if (!showSearchCourse) {
                binding.searchCourseLayout.setVisibility(View.GONE);
            } else {
                int searchCourseMaxTime = configInfo.getConfig_switch().getSearchCourseMaxTime();

                PreferencesManager preferences = PreferencesManager.getDialogPreference(ContextUtil.get().getContext());
                // The count lives in the dialog preferences and goes up once per activity creation
                // in which the entry is shown.
                int searchCourseCount = preferences.getInt("searchCourseCount", 0);
                searchCourseCount = searchCourseCount + 1;
                if (searchCourseMaxTime <= 0) {
                    binding.searchCourseLayout.setVisibility(View.VISIBLE);
                    isSearchCourseShown = true;
                } else {
                    if (searchCourseCount <= searchCourseMaxTime) {
                        binding.searchCourseLayout.setVisibility(View.VISIBLE);
                        preferences.putInt("searchCourseCount", searchCourseCount);
                        preferences.commit();
                        isSearchCourseShown = true;
                    } else {
                        binding.searchCourseLayout.setVisibility(View.GONE);
                    }
                }
            }
            if (isSearchCourseShown) {

                String searchTitle = null;
                String searchRightTitle = null;
                if (configInfo != null && configInfo.getConfig_constant() != null) {
                    ConfigBean.ConfigConstant config_constant = configInfo.getConfig_constant();
                    if (config_constant != null) {
                        searchTitle = config_constant.getSearchTitle();
                        searchRightTitle = config_constant.getSearchRightTitle();
                    }
                    // Titles are replaced only when config gives non-empty text; otherwise the
                    // layout text stays.
                    if (!TextUtils.isEmpty(searchTitle)) {
                        binding.searchCourseTitle.setText(searchTitle);
                    }
                    if (!TextUtils.isEmpty(searchRightTitle)) {
                        binding.searchCourseRightTitle.setText(searchRightTitle);
                    }
                }
                // configInfo is captured for the click handler. beginner_guidance is parsed
                // as an Action for its launch URI, and the raw JSON is also passed on as "action".
                binding.searchCourseEntry.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // When the URLs are missing or beginner_guidance does not parse to an
                        // Action, nothing opens, but the click is still logged.
                        if (configInfo != null) {
                            ConfigBean.UrlsBean urlsBean = configInfo.getUrls();
                            if (urlsBean != null) {
                                String beginner_guidance = urlsBean.getBeginner_guidance();
                                Action action = GsonUtil.fromJson(beginner_guidance, Action.class);
                                if (action != null) {
                                    String launch = action.getLaunch();
                                    launch = HostSchemeHelper.handle(launch);
                                    ARouter.getInstance()
                                            .build(Uri.parse(launch))
                                            .withString("action", beginner_guidance)
                                            .navigation();
                                }
                            }
                        }
                        StatisticsManager.getInstance().logEventDouble("click", "savemoney_guide", "main", -1.0, null, null);
                    }
                });
            }
        } else {
            binding.searchCourseLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Lays out goods rows as wrapping tags, left to right. Rows match by equals and their contents
     * never count as the same, so matched rows are always rebound.
     */
    private void initGoodsAdapter() {
        goodsLayoutManager = new FlexboxLayoutManager(this);
        goodsLayoutManager.setFlexDirection(FlexDirection.ROW);
        goodsLayoutManager.setFlexWrap(FlexWrap.WRAP);
        goodsLayoutManager.setJustifyContent(JustifyContent.FLEX_START);
        binding.goodsList.setLayoutManager(goodsLayoutManager);
        goodsAdapter = new MultiTypeAsyncAdapter(new DiffUtil.ItemCallback<MultiTypeAsyncAdapter.IItem>() {
            @Override
            public boolean areItemsTheSame(MultiTypeAsyncAdapter.IItem oldItem, MultiTypeAsyncAdapter.IItem newItem) {
                return isItemSame(oldItem, newItem);
            }

            @Override
            public boolean areContentsTheSame(MultiTypeAsyncAdapter.IItem oldItem, MultiTypeAsyncAdapter.IItem newItem) {
                return isContentSame(oldItem, newItem);
            }

            public boolean isItemSame(MultiTypeAsyncAdapter.IItem oldItem, MultiTypeAsyncAdapter.IItem newItem) {
                return oldItem.equals(newItem);
            }

            //确定两项内容是否相同
            public boolean isContentSame(MultiTypeAsyncAdapter.IItem oldItem, MultiTypeAsyncAdapter.IItem newItem) {
                return false;
            }
        });
        binding.goodsList.setAdapter(goodsAdapter);
    }

    /**
     * Vertical suggestion list; setHasFixedSize means adapter changes do not resize the
     * RecyclerView itself.
     */
    private void initHotKeywordAdapter() {
        binding.keywordList.setHasFixedSize(true);
        binding.keywordList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        hotKeywordAdapter = new MultiTypeAsyncAdapter(new DiffUtil.ItemCallback<IItem>() {
            @Override
            public boolean areItemsTheSame(IItem oldItem, IItem newItem) {
                return isItemSame(oldItem, newItem);
            }

            @Override
            public boolean areContentsTheSame(IItem oldItem, IItem newItem) {
                return isContentSame(oldItem, newItem);
            }

            public boolean isItemSame(IItem oldItem, IItem newItem) {
                return oldItem.equals(newItem);
            }

            //确定两项内容是否相同
            public boolean isContentSame(IItem oldItem, IItem newItem) {
                return false;
            }
        });
        binding.keywordList.setAdapter(hotKeywordAdapter);
    }

    /**
     * 设置历史Recyclerview
     */
    private void initHistoryAdapter() {
        historyLayoutManager = new FlexboxLayoutManager(this);
        historyLayoutManager.setFlexDirection(FlexDirection.ROW);
        historyLayoutManager.setFlexWrap(FlexWrap.WRAP);
        historyLayoutManager.setJustifyContent(JustifyContent.FLEX_START);
        binding.historyList.setLayoutManager(historyLayoutManager);
        historyAdapter = new MultiTypeAsyncAdapter(new DiffUtil.ItemCallback<IItem>() {

            @Override
            public boolean areItemsTheSame(IItem oldItem, IItem newItem) {
                return isItemSame(oldItem, newItem);
            }

            @Override
            public boolean areContentsTheSame(IItem oldItem, IItem newItem) {
                return isContentSame(oldItem, newItem);
            }

            public boolean isItemSame(IItem oldItem, IItem newItem) {
                return oldItem.equals(newItem);
            }

            //确定两项内容是否相同
            public boolean isContentSame(IItem oldItem, IItem newItem) {
                return false;
            }
        });
        binding.historyList.setAdapter(historyAdapter);
    }

    /**
     * 给Status设置背景
     */
    private void initStatusBar() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            return;
        }
        StatusBarUtil.setTranslateByColor(this, getResources().getColor(R.color.sdh_white));
        int statusBarHeight = StatusBarUtil.getStatusBarHeightFit(getResources());
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) binding.titleBar.getLayoutParams();
        layoutParams.setMargins(0, statusBarHeight, 0, 0);
    }

    /**
     * Uses the application-wide factory and scopes the ViewModel to the activity, so the same
     * instance survives a configuration change.
     */
    @NonNull
    public static SearchViewModel obtainViewModel(FragmentActivity activity) {
        ViewModelFactory factory = ViewModelFactory.getInstance(activity.getApplication());
        return ViewModelProviders.of(activity, factory).get(SearchViewModel.class);
    }


    @Override
    public void onBackIconClick(View view) {
        finish();
    }

    /**
     * Chooses the keyword in order: typed text (source 3), else extraData (source 19), else the
     * trimmed hint text. With an empty box and extraData empty, the hint is searched with source
     * 19. The search runs only when matchText leaves something, and it is saved with search way 1;
     * the click is logged in both cases. The hint color changes here, and onResume sets it back.
     */
    @Override
    public void onSearchBtnClick(View view) {
        int sourceId;
        if (!TextUtils.isEmpty(keyword)) {
            sourceId = 3;
        } else {
            keyword = extraData;
            binding.searchEdit.setHintTextColor(getResources().getColor(R.color.action_bar_title_color));
            sourceId = 19;
        }

        if (TextUtils.isEmpty(keyword)) {
            keyword = binding.searchEdit.getHint().toString().trim();
        }

        String searchKeyword = RegxUtil.matchText(keyword);
        if (!searchKeyword.isEmpty()) {
            search(keyword, true, sourceId, 1, searchAction, EventIconst.Constant.VALUES[3]);//埋input的位置
        }
        StatisticsManager.getInstance().logEventDouble("click", "to_search", "search_inputting", -1.0, searchKeyword, null);
        EventLogger.logClick(EventIconst.EventId.IDS[15], "search_inputting", "to_search", String.valueOf(0), null, keyword);
    }

    /**
     * Recommend and course sections show only for a non-empty stored list.
     */
    private void updateRecommendVisibility() {
        if (recommendItems != null && recommendItems.size() > 0) {
            binding.recommendLayout.setVisibility(View.VISIBLE);
        } else {
            binding.recommendLayout.setVisibility(View.GONE);
        }
    }

    private void updateCourseVisibility() {
        if (courseItems != null && courseItems.size() > 0) {
            binding.courseLayout.setVisibility(View.VISIBLE);
        } else {
            binding.courseLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Besides the goods section, it sets the banner's top margin: zero when goods show and
     * dimen_16 when they are hidden. The banner's layout params must be MarginLayoutParams.
     */
    private void updateGoodsVisibility() {
        if (goodsAdapter != null && goodsItems != null && goodsItems.size() > 0) {
            binding.goodsLayout.setVisibility(View.VISIBLE);
            ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) binding.bannerImage.getLayoutParams();
            // The margin is reset only when it is above zero, which avoids a needless layout
            // request.
            if (layoutParams.topMargin > 0) {
                layoutParams.topMargin = 0;
                binding.bannerImage.setLayoutParams(layoutParams);
            }
        } else {
            binding.goodsLayout.setVisibility(View.GONE);
            ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) binding.bannerImage.getLayoutParams();
            layoutParams.topMargin = (int) getResources().getDimension(R.dimen.dimen_16);
            binding.bannerImage.setLayoutParams(layoutParams);
        }
    }

    private void updateHistoryVisibility() {
        if (historyAdapter != null && historyItems != null && historyItems.size() > 0) {
            binding.historyLayout.setVisibility(View.VISIBLE);
        } else {
            binding.historyLayout.setVisibility(View.GONE);
        }

    }

    /**
     * The suggestion list needs both an adapter and a non-empty list to show.
     */
    private void updateHotKeywordVisibility() {
        if (hotKeywordAdapter != null && hotKeywordItems != null && hotKeywordItems.size() > 0) {
            binding.keywordList.setVisibility(View.VISIBLE);
        } else {
            binding.keywordList.setVisibility(View.GONE);
        }
    }

    /**
     * 清除历史记录
     */
    @Override
    public void onDeleteBtnClick(View view) {
        isFristExpand = false;
        isArrowExpanded = false;
        isClickDelete = true;
        //初始展开状态
        binding.arrowImage.setImageResource(R.drawable.ic_search_arrow_down);
        binding.arrowImage.setVisibility(View.GONE);
        setListExpanded(false);
        viewModel.deleteLabelHistory();
    }


    /**
     * Toggles between full and collapsed height, swaps the arrow icon to match and hides the
     * keyboard.
     */
    @Override
    public void onArrowDownClick(View view) {
        if (isArrowExpanded) {
            setListExpanded(false);
            binding.arrowImage.setImageResource(R.drawable.ic_search_arrow_down);
            isArrowExpanded = false;
        } else {
            setListExpanded(true);
            binding.arrowImage.setImageResource(R.drawable.ic_search_arrow_up);
            isArrowExpanded = true;
        }
        KeyBoardUtils.hideKeyBoard(getApplicationContext(), view);
    }

    /**
     * Expanded means WRAP_CONTENT, collapsed means expandedHeight pixels; goodsList must sit in a
     * RelativeLayout for the cast.
     */
    private void setListExpanded(boolean isExpand) {
        RelativeLayout.LayoutParams goodsParam = (RelativeLayout.LayoutParams) binding.goodsList.getLayoutParams();
        if (isExpand) {
            goodsParam.height = RelativeLayout.LayoutParams.WRAP_CONTENT;
        } else {
            goodsParam.height = expandedHeight;
        }
        binding.goodsList.setLayoutParams(goodsParam);
    }


    /**
     * A suggestion tap searches and saves the keyword with source and search way -1, then logs the
     * row position.
     */
    @Override
    public void onKeywordItemClick(View view, String keyword, int position) {
        search(keyword, true, -1, -1, searchAction, EventIconst.Constant.VALUES[3]);//联想搜索
        StatisticsManager.getInstance().logEventDouble("click", "correlative", "search_inputting", position, keyword, null);
        ProductItemUtils.trackEvent(EventIconst.EventId.IDS[14], "search_inputting",
                "to_search", String.valueOf(position), null, null,
                searchAction, keyword, null, null, null);
    }

    /**
     * 点击取消搜索搜索框的文字内容
     */
    @Override
    public void onTextClearClick(View view) {
        // Setting null text runs the text watcher, which brings back the idle state.
        binding.searchEdit.setText(null);
    }

    /**
     * 点击标签执行搜索
     */
    @Override
    public void onLabelTextClick(String keyword, final int position, int sourceId, int searchWay, boolean hotLabel) {
        String xABTestKeyword = EventIconst.Constant.VALUES[4];
        String xABTestKeywordWithHot = hotLabel ? EventIconst.Constant.VALUES[5] : xABTestKeyword;

        search(keyword, hotLabel, sourceId, searchWay, searchAction, xABTestKeywordWithHot);//历史输入标签；热门词

    }

    /**
     * The ViewModel answers through the callback: a non-empty target action is launched directly;
     * otherwise the results page opens with the keyword, source, search way, tracing extras and an
     * action tagged with the label. Saving runs right after the request is issued, not inside the
     * callback.
     */
    private void search(final String keyword, boolean save, final int sourceId, final int searchWay, final String action, final String labelWithHot) {

        viewModel.searchProducts(keyword, new ZeroBuyListener() {
            @Override
            public void onAction(String targetAction) {
                if (!TextUtils.isEmpty(targetAction)) {
                    ARouterUtils.launchAction(targetAction);
                } else {
                    ARouter.getInstance().build("/mall/SearchResultPage")
                            .withString("key", keyword)
                            .withInt("source", sourceId)
                            .withInt("searchSource", 1)
                            .withInt("searchWay", searchWay)
                            .withString("apiId", apiId)
                            .withString("traceInfo", traceInfo)
                            .withString("environment", environment)
                            .withString("action", ProductItemUtils.addSourceTypeToAction("search_main", labelWithHot, action))
                            .navigation();
                }
            }
        });


        if (save) {
            viewModel.saveLabel(keyword);
        }

    }


    /**
     * Removes the label_item_click channel and resets the static flags, so a new instance starts
     * without expand or saved-history state.
     */
    @Override
    protected void onDestroy() {
        EventBus2.getInstance().removeChannel("label_item_click");
        super.onDestroy();
        SearchViewModel.hasSavedHistory = false;
        isFristExpand = false;
        isClickDelete = false;
    }

    /**
     * When the static hasSavedHistory flag is set, history reloads once and the flag is cleared;
     * the hint color changed by onSearchBtnClick is put back.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (SearchViewModel.hasSavedHistory) {//存储之后刷新历史标签
            viewModel.loadLabelHistory();
            SearchViewModel.hasSavedHistory = false;
        }
        if (binding.searchEdit != null) {
            binding.searchEdit.setHintTextColor(getResources().getColor(R.color.text_hint_color));
        }
    }

    /**
     * 直接跳转详情页
     */
    @Override
    public void onProductItemClick(ProductItem item) {
        ARouterUtils.newIMainService().openMainPage(this, ProductItemUtils.addSourceTypeToAction("search_main", EventIconst.Constant.VALUES[6], item.getAction()));
        KeyBoardUtils.hideKeyBoard(getApplicationContext(), binding.recommendList);

        String eventId = "search_hot_recomm";
        String eventIdEx = EventIconst.EventId.IDS[11];
        String block = "\u63a8\u8350\u5546\u54c1";
        if (item instanceof SearchZeroBuyItem) {
            eventId = "search_new_recomm";
            eventIdEx = EventIconst.EventId.IDS[12];
            block = "0\u5143\u8d2d\u5546\u54c1";
        }
        StatisticsManager.getInstance().logEvent("click", eventId, "search_main", String.valueOf(item.getPosition()), item.getProductTitle(), item.getProductDes(), null);
        ProductItemUtils.reportProductClick(eventIdEx, "search_main",
                "list_goods", item.getPosition(), 0, block, null,
                ProductItemUtils.addSourceTypeToAction(ProductItemUtils.getActionSource(searchAction), EventIconst.Constant.VALUES[6], item.getAction()), item, null);
    }

    /**
     * Returns "1" when recommendations are on screen, else "2" when the course section is, else
     * "3"; the recommendation check comes last, so it wins. isShown needs the view and all its
     * ancestors visible.
     */
    private String getSearchSource() {
        String source = "3";
        if (binding.courseLayout.isShown()) {
            source = "2";
        }
        if (binding.recommendLayout.isShown()) {
            source = "1";
        }
        return source;
    }

}
