/*
 * Search result screen. It reads the keyword and tracking values from the intent, passes them to
 * the view model and asks it for result tabs. When a SearchFragmentBean arrives, it builds a
 * ViewPager of fragments linked to the TabLayout. Typing in the edit box loads keyword suggestions
 * into a RecyclerView that takes the place of the result layout while it is shown. Submitting,
 * picking a suggestion, retrying, and login, logout or member events all run refreshSearch, which
 * tears down the pager and requests the tabs again. Back presses wait for the hot-goods config
 * load and may show a dialog before leaving.
 */
package com.ralrotix.mall.search;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.google.android.material.tabs.TabLayout;
import com.ralrotix.base.base.BaseActivity;
import com.ralrotix.base.base.BaseFragment;
import com.ralrotix.base.base.adapter.MultiTypeAsyncAdapter;
import com.ralrotix.base.base.adapter.MultiTypeAsyncAdapter.IItem;
import com.ralrotix.base.bus.EventBus2;
import com.ralrotix.base.data.LoadDataCallback;
import com.ralrotix.base.data.TasksRepository;
import com.ralrotix.base.statistics.StatisticsLogger;
import com.ralrotix.base.utils.ARouterUtils;
import com.ralrotix.base.utils.AppUtils;
import com.ralrotix.base.utils.GsonUtil;
import com.ralrotix.base.utils.KeyBoardUtils;
import com.ralrotix.base.utils.RegxUtil;
import com.ralrotix.base.utils.StatusBarUtil;
import com.ralrotix.base.widge.NoDataView;
import com.ralrotix.bussiness.ProductItemUtils;
import com.ralrotix.mall.R;
import com.ralrotix.mall.bean.HotGoodsBean;
import com.ralrotix.mall.bean.HotProductItem;
import com.ralrotix.mall.bean.SearchFragmentBean;
import com.ralrotix.mall.data.MallLocalDataSource;
import com.ralrotix.mall.data.MallRemoteDataSource;
import com.ralrotix.mall.databinding.ActivitySearchResultBinding;
import com.ralrotix.mall.search.adapter.SchPagerAdapter;
import com.ralrotix.mall.search.dialog.HotProductDialog;
import com.ralrotix.mall.search.listener.OnClickListener;
import com.ralrotix.statistics.EventIconst;

import java.util.List;

@Route(path = "/mall/SearchResultPage")
public class SearchResultActivity extends BaseActivity implements OnClickListener {

    private ActivitySearchResultBinding binding;
    private SearchResultViewModel viewModel;

    private int source;
    private int searchWay;
    private int searchSource;
    private String environment;
    private String traceInfo;
    private String action;

    private SchPagerAdapter pagerAdapter;

    private List<BaseFragment> fragmentList;

    /**
     * True only while onKeywordItemClick writes the chosen text into the edit box, so the
     * TextWatcher fired by setText hides the suggestion list instead of loading suggestions.
     */
    private boolean isKeywordSelecting;

    private String keyword;
    private String hotGoodsJson;
    /**
     * The page last told onSelected. The page listeners compare against it to send onUnSelected to
     * the page being left.
     */
    private int currentPageIndex;
    /**
     * Starts from the AppUtils check, is overwritten by the config load result, and is cleared
     * when the dialog is dismissed. It decides whether back shows the dialog or leaves.
     */
    private boolean hasHotGoods; //是否有热销商品
    /**
     * Back presses do nothing until this becomes true, either at once when no hot goods are wanted
     * or when the config callback answers.
     */
    private boolean loadFinished;
    /**
     * Stays -2 when the intent's "apiId" extra is missing or not numeric. Selecting a tab replaces
     * it, so later searches use the last selected tab's id.
     */
    private int apiId = -2;
    private MultiTypeAsyncAdapter multiTypeAdapter;
    InputMethodManager inputMethodManager;

    Observer<List<IItem>> listObserver;

    /**
     * The last non-empty suggestion list. updateSearchListVisibility reads it to choose which
     * layout to show.
     */
    private List<IItem> itemList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_search_result);
        viewModel = new SearchResultViewModel(getApplication(), new TasksRepository(this.getApplicationContext(), new MallRemoteDataSource(), new MallLocalDataSource()));
        viewModel.setKeywordClickListener(this);
        viewModel.loaded = getIsMember();
        binding.setViewModel(viewModel);
        hasHotGoods = !AppUtils.isComDaySearchBack();
        // Starts the asynchronous config load before the intent is parsed. It depends only on
        // hasHotGoods, which is set on the line above.
        loadHotGoods();
        setupStatusBar();
        parseIntent();
        // Runs before observeLiveData because the suggestion observer uses multiTypeAdapter, and
        // hideKeyboard needs inputMethodManager, both created here.
        setupRecyclerAndTabs();
        bindListeners();
        // Also fires the first search, so parseIntent must already have set keyword, apiId and
        // traceInfo.
        observeLiveData();

    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // An activity only gets touches that no child view consumed, so a tap on empty space hides
        // the keyboard.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            hideKeyboard();
        }
        return super.onTouchEvent(event);
    }

    private void hideKeyboard() {
        // Needs the focused view's window token. It does nothing before setupRecyclerAndTabs has
        // fetched inputMethodManager.
        if (getCurrentFocus() != null && getCurrentFocus().getWindowToken() != null) {
            if (inputMethodManager != null) {
                inputMethodManager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Resets static state shared with the view model classes so the next screen starts without
        // saved history or cached results.
        SearchViewModel.hasSavedHistory = false;

        if (!TextUtils.isEmpty(SearchResultViewModel.cachedResultJson)) {
            SearchResultViewModel.cachedResultJson = null;
        }
    }

    @Override
    public void onBackPressed() {
        hideKeyboard();
        // If hot goods are pending, the dialog shows and the activity stays. Dismissing it clears
        // hasHotGoods, so the next back press finishes and posts "clear_edit_content".
        if (loadFinished) {
            if (hasHotGoods) {
                showHotGoodsDialog();
            } else {
                super.onBackPressed();
                EventBus2.getInstance().with("clear_edit_content").setValue(null);
            }
        }
    }

    @Override
    public void onBackIconClick(View view) {
        onBackPressed();
        hideKeyboard();
    }

    @Override
    public void onSearchBtnClick(View view) {
        // An empty or fully filtered keyword is ignored. Both layouts are hidden until the tab
        // data arrives and the observer shows the result layout again.
        if (TextUtils.isEmpty(keyword)) {
            return;
        }

        binding.keywordList.setVisibility(View.GONE);
        binding.resultLayout.setVisibility(View.GONE);

        refreshSearch();
        hideKeyboard();
        viewModel.saveKeywordHistory(keyword);
    }

    @Override
    public void onArrowDownClick(View view) {
        //当点击向下箭头时，使在搜索中呼出的键盘与搜索结果画面分离。
        hideKeyboard();
    }

    @Override
    public void onKeywordItemClick(View view, String keyword, int position) {
        if (keyword == null || keyword.isEmpty()) {
            return;
        }
        // setText fires onTextChanged at once, which sets the keyword field through
        // RegxUtil.matchText. refreshSearch therefore searches with the filtered text, while
        // history saves the raw parameter.
        isKeywordSelecting = true;
        binding.searchEdit.setText(keyword);
        binding.searchEdit.setSelection(keyword.length());
        refreshSearch();
        isKeywordSelecting = false;
        viewModel.saveKeywordHistory(keyword);
        hideKeyboard();
        viewModel.searchKey = keyword;
    }

    @Override
    public void onLabelTextClick(String label, int fromIndex, int toIndex, int position, boolean firstChange) {

    }

    @Override
    public void onDeleteBtnClick(View v) {

    }

    @Override
    public void onTextClearClick(View view) {
        // The clear icon acts like the back action, with the same loadFinished and hot-goods
        // gating.
        onBackPressed();
    }

    private void loadHotGoods() {
        // With no hot goods wanted, the load is skipped and back works at once.
        if (!hasHotGoods) {//不满足搜索返利条件的，不加载数据
            loadFinished = true;
            return;
        }
        ARouterUtils.newIMallService().loadMallConfig(new LoadDataCallback() {
            @Override
            public void onLoadingSuccess(Object data) {
                if (data != null) {
                    if (data instanceof HotGoodsBean) {
                        List<HotProductItem> products = ((HotGoodsBean) data).getProducts();
                        if (products != null && products.size() > 0) {
                            hasHotGoods = true;
                            hotGoodsJson = GsonUtil.toJson(data);
                        } else {
                            hasHotGoods = false;
                        }
                    } else {
                        hasHotGoods = false;
                    }
                } else {
                    hasHotGoods = false;
                }
                loadFinished = true;
            }

            @Override
            public void onLoadingFailed(String s) {
                loadFinished = true;
                hasHotGoods = false;
            }
        });
    }

    private void showHotGoodsDialog() {
        // The static isShowing flag keeps repeated back presses from stacking dialogs.
        if (hasHotGoods && !HotProductDialog.isShowing) {
            HotProductDialog dialog = new HotProductDialog(mActivity, hotGoodsJson);
            dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    hasHotGoods = false;
                }
            });
            dialog.show();
        }
    }

    private void setupStatusBar() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            return;
        }
        StatusBarUtil.setTranslateByColor(this, getResources().getColor(R.color.sdh_white));
        int statusBarHeight = StatusBarUtil.getStatusBarHeightFit(getResources());
        // The root's top margin is set to the status bar height so content sits below the colored
        // status bar.
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) binding.getRoot().getLayoutParams();
        params.setMargins(0, statusBarHeight, 0, 0);
    }

    private void parseIntent() {
        Intent intent = getIntent();
        if (intent != null) {
            keyword = intent.getStringExtra("key");
            // Missing int extras become -1, and these values are copied into the view model below.
            source = intent.getIntExtra("source", -1);
            searchWay = intent.getIntExtra("searchWay", -1);
            searchSource = intent.getIntExtra("searchSource", -1);
            environment = intent.getStringExtra("environment");
            traceInfo = intent.getStringExtra("traceInfo");
            action = intent.getStringExtra("action");

            if (!TextUtils.isEmpty(keyword)) {
                binding.searchEdit.setText(keyword);
                binding.searchEdit.setSelection(keyword.length());
            }
            // The clear icon is shown even when no keyword was passed.
            binding.clearIcon.setVisibility(View.VISIBLE);

            try {
                // A missing extra gives parseInt(null), which throws NumberFormatException. The
                // catch leaves apiId at -2.
                apiId = Integer.parseInt(intent.getStringExtra("apiId"));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // These are copied even when the intent is null, leaving keyword null and the ints at 0.
        viewModel.searchKey = keyword;
        viewModel.source = source;
        viewModel.searchSource = searchSource;
        viewModel.searchWay = searchWay;
        viewModel.environment = environment;
        viewModel.lastAction = action;
    }

    private void refreshSearch() {
        // Releases the old fragments and clears the pager views and tabs before asking for new
        // ones. The observer builds a fresh adapter when the data returns.
        if (pagerAdapter != null) {
            pagerAdapter.release();
            pagerAdapter.notifyDataSetChanged();
        }
        if (binding.viewPager != null) {
            binding.viewPager.removeAllViewsInLayout();
        }
        if (binding.tabLayout != null) {
            binding.tabLayout.removeAllTabs();
        }
        loadSearchResult();
    }

    private void bindListeners() {
        setupNoDataView(binding.noDataView, 1, new NoDataView.OnRetryListener() {
            @Override
            public void onReload() {
                refreshSearch();
            }
        });

        binding.searchEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // The keyboard's search key does the same as the search button. Other actions fall
                // through to the default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    onSearchBtnClick(binding.searchEdit);
                    return true;
                } else {
                    return false;
                }
            }
        });

        binding.searchEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Runs for every edit, including setText from code. Clearing all the text posts
                // "clear_edit_content" and finishes the activity. The rest of this method still
                // runs, and with an empty keyword it only hides the suggestion list.
                if (s.length() > 0) {
                    binding.clearIcon.setVisibility(View.VISIBLE);
                } else {
                    binding.clearIcon.setVisibility(View.GONE);
                }
                keyword = RegxUtil.matchText(s.toString());
                if (s.length() == 0) {
                    EventBus2.getInstance().with("clear_edit_content").setValue(null);
                    finish();
                }
                // Suggestions load only for user typing that leaves a non-empty filtered keyword.
                // Otherwise the list is hidden.
                if (!isKeywordSelecting && !keyword.isEmpty()) {
                    viewModel.loadKeywords(keyword);
                } else {
                    binding.keywordList.setVisibility(View.GONE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        binding.searchEdit.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // On touch down, suggestions are reloaded for a non-empty keyword and shown.
                // Returning false lets the EditText handle the touch as usual for cursor and
                // keyboard.
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    if (!TextUtils.isEmpty(keyword)) {
                        viewModel.loadKeywords(keyword);
                        showSearchList(true);
                    } else {
                        showSearchList(false);
                    }
                }
                return false;
            }
        });

        binding.viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // The fragment at the old index is told it was left before the new one is told it
                // was selected, and currentPageIndex is updated between the two calls.
                if (position != currentPageIndex) {
                    BaseFragment previous = getFragment(currentPageIndex);
                    if (previous != null) {
                        previous.onUnSelected();
                    }
                }
                currentPageIndex = position;
                BaseFragment fragment = getFragment(position);
                if (fragment != null) {
                    fragment.onSelected();
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                // Does nothing with no fragments or when isDestroy is set. Otherwise it forwards
                // every scroll state to all fragments with the pager's current item.
                if (fragmentList == null || isDestroy) {
                    return;
                }
                int pagerCurrentItem = binding.viewPager.getCurrentItem();
                int count = fragmentList.size();
                for (int i = 0; i < count; i++) {
                    fragmentList.get(i).onPageScrollStateChanged(state, pagerCurrentItem);
                }

                if (state == ViewPager.SCROLL_STATE_DRAGGING) {

                } else if (state == ViewPager.SCROLL_STATE_IDLE) {
                    if (pagerCurrentItem != currentPageIndex) {
                        BaseFragment fragment = getFragment(currentPageIndex);
                        if (fragment != null) {
                            fragment.onUnSelected();
                        }
                        currentPageIndex = pagerCurrentItem;
                        fragment = getCurrentFragment();
                        if (fragment != null) {
                            fragment.onSelected();
                        }
                    }
                }
            }
        });
    }

    private BaseFragment getFragment(int index) {
        // Returns null for a null or empty list or an index at or past the end.
        if (fragmentList != null && fragmentList.size() > 0 && index < fragmentList.size()) {
            return fragmentList.get(index);
        }
        return null;
    }

    public BaseFragment getCurrentFragment() {
        return getFragment(currentPageIndex);
    }

    private void observeLiveData() {
        // Each of these bus events reruns the whole search, so tabs and fragments are rebuilt with
        // the current keyword and apiId.
        EventBus2.getInstance().with("login_success").observe(this, new Observer<Object>() {
            @Override
            public void onChanged(@Nullable Object event) {
                //登陆成功刷新数据
                refreshSearch();
            }
        });
        EventBus2.getInstance().with("logout_success").observe(this, new Observer<Object>() {
            @Override
            public void onChanged(@Nullable Object event) {
                //登出成功刷新数据
                refreshSearch();
            }
        });

        EventBus2.getInstance().with("freshMember").observe(this, new Observer<Object>() {
            @Override
            public void onChanged(@Nullable Object event) {
                //刷新成为会员事件
                refreshSearch();
            }
        });

        EventBus2.getInstance().with("freshZeroBuy").observe(this, new Observer<Object>() {
            @Override
            public void onChanged(@Nullable Object event) {
                //刷新0元购事件
                refreshSearch();
            }
        });

        listObserver = new Observer<List<IItem>>() {
            @Override
            public void onChanged(@Nullable List<IItem> mallItems) {
                // Null or empty suggestion lists are ignored, so the previous list and visibility
                // stay. For a non-empty list, visibility is updated first, then the adapter
                // contents are replaced.
                if (mallItems != null && mallItems.size() > 0) {
                    itemList = mallItems;
                    updateSearchListVisibility();
                    multiTypeAdapter.clearData();
                    multiTypeAdapter.setData(mallItems);
                }
            }
        };

        viewModel.getKeywordLiveData().observe(this, listObserver);

        viewModel.getSearchFragmentData().observe(this, new Observer<SearchFragmentBean>() {
            @Override
            public void onChanged(@Nullable SearchFragmentBean searchFragmentBean) {
                // A null bean shows the error view. Otherwise a new adapter is created on each
                // delivery and the result layout replaces the suggestions.
                if (searchFragmentBean != null) {
                    onLoadingComplete();
                    pagerAdapter = new SchPagerAdapter(getSupportFragmentManager());
                    fragmentList = searchFragmentBean.getFragmentList();
                    pagerAdapter.setData(fragmentList, searchFragmentBean.getTopBeanList());
                    showSearchList(false);
                    binding.viewPager.setAdapter(pagerAdapter);
                    binding.tabLayout.upDateTabs(searchFragmentBean.getTopBeanList());
                    if (fragmentList != null && fragmentList.size() > 0) {
                        // currentPageIndex is set before setCurrentItem, so a resulting
                        // onPageSelected sees the same index and sends no onUnSelected to another
                        // page.
                        currentPageIndex = searchFragmentBean.getSelectIndex();
                        binding.viewPager.setCurrentItem(searchFragmentBean.getSelectIndex(), false);
                        // The offscreen limit equals the fragment count, so every page is kept
                        // alive once loaded.
                        binding.viewPager.setOffscreenPageLimit(fragmentList.size());//设置缓存大小，预加载
                    }
                } else {
                    showError();
                }
            }
        });
        loadSearchResult();

    }


    private void loadSearchResult() {
        // Shows the loading state and requests tabs for the current keyword, apiId and traceInfo.
        // The observer in observeLiveData answers.
        showLoading();
        viewModel.loadSearchTabs(keyword, apiId, traceInfo);
    }

    /**
     * 根据联想词数据切换联想列表与搜索结果的显示
     */
    private void updateSearchListVisibility() {
        // The result layout is shown when there is no adapter or no suggestions. Otherwise the
        // suggestion list is shown.
        if (multiTypeAdapter == null || itemList == null || itemList.size() <= 0) {
            showSearchList(false);
        } else {
            showSearchList(true);
        }
    }

    private void setupRecyclerAndTabs() {
        inputMethodManager = ((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE));
        binding.keywordList.setHasFixedSize(true);
        binding.keywordList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Starting to drag the suggestion list hides the keyboard.
                if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                    KeyBoardUtils.hideKeyBoard(getApplicationContext(), binding.keywordList);
                }
            }

        });
        binding.keywordList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        multiTypeAdapter = new MultiTypeAsyncAdapter(new DiffUtil.ItemCallback<IItem>() {
            @Override
            public boolean areItemsTheSame(IItem oldItem, IItem newItem) {
                // Items match by equals, and contents never count as the same, so every matched
                // item is rebound on each update.
                return oldItem.equals(newItem);
            }

            @Override
            public boolean areContentsTheSame(IItem oldItem, IItem newItem) {
                return false;
            }
        });

        binding.tabLayout.addOnTabSelectedListener(new TabLayout.BaseOnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                hideKeyboard();
                int position = tab.getPosition();
                String tabName = tab.getText().toString();
                StatisticsLogger.logClick(
                        "search_result_page",
                        "tab_select_mall",
                        String.valueOf(position),
                        keyword,
                        tabName
                );

                // apiId becomes the api id of the topBeans entry at the selected tab's position,
                // and later searches use it.
                if(pagerAdapter != null && pagerAdapter.topBeans != null && pagerAdapter.topBeans.size() > 0) {
                    apiId = pagerAdapter.topBeans.get(position).getApi_id();
                }

                // A second tracking call that also carries the launch action and the tab name.
                ProductItemUtils.trackEvent(EventIconst.EventId.EVENT_IDS[19], "search_result_page", "tab_select_mall", String.valueOf(position), null, null, action,tabName, null, null, null);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
        binding.keywordList.setAdapter(multiTypeAdapter);
        // Links the tabs to the pager so selecting a tab changes the page and swiping changes the
        // selected tab.
        binding.tabLayout.setupWithViewPager(binding.viewPager);
    }

    public void showSearchList(boolean show) {
        // The two layouts are mutually exclusive: showing the suggestion list hides the results,
        // and false does the reverse.
        if (show) {
            binding.keywordList.setVisibility(View.VISIBLE);
            binding.resultLayout.setVisibility(View.GONE);
        } else {
            binding.keywordList.setVisibility(View.GONE);
            binding.resultLayout.setVisibility(View.VISIBLE);
        }
    }
}
