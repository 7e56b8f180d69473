/*
 * Drives one search result page: it requests search data through the repository, turns each
 * response into adapter items and publishes them through LiveData. loadSearchTabs fetches page 1,
 * builds one result fragment per tab and caches the selected tab's response as JSON in a static
 * field, and postResultAsync renders an already fetched response without a new request. Paging
 * runs through resetAndLoad and loadProductPage, which share nextPage, positionOffset and the
 * count fields, while buildResultItems orders inject modules, tips, products and substitution
 * products. The LiveData fields are created lazily by their getters, which must be called before
 * any load that posts to them. Keyword suggestions and keyword history go through the same
 * repository under their own loading type.
 */
package com.ralrotix.mall.search;

import android.app.Application;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ObservableBoolean;
import androidx.lifecycle.MutableLiveData;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ralrotix.base.base.BaseFragment;
import com.ralrotix.base.base.BaseViewModel;
import com.ralrotix.base.base.adapter.MultiTypeAsyncAdapter;
import com.ralrotix.base.bean.Coupon;
import com.ralrotix.base.bean.SdhModulesBean;
import com.ralrotix.base.callback.OnBaseItemClickListener;
import com.ralrotix.base.data.LoadDataCallback;
import com.ralrotix.base.data.Task;
import com.ralrotix.base.data.TasksRepository;
import com.ralrotix.base.utils.GsonUtil;
import com.ralrotix.base.utils.ThreadUtils;
import com.ralrotix.bussiness.bean.LevelProductItem;
import com.ralrotix.bussiness.bean.ProductConvertUtils;
import com.ralrotix.bussiness.bean.ProductItem;
import com.ralrotix.bussiness.bean.SearchResultProductItem;
import com.ralrotix.bussiness.bean.SearchTbProductItem;
import com.ralrotix.bussiness.bean.TbDoubleProductItem;
import com.ralrotix.bussiness.bean.VerticalTwoProductItem;
import com.ralrotix.bussiness.listener.ProductItemClick;
import com.ralrotix.mall.bean.BaseLabelItem;
import com.ralrotix.mall.bean.KeywordItem;
import com.ralrotix.mall.bean.LabelBean;
import com.ralrotix.mall.bean.SchBannerItem;
import com.ralrotix.mall.bean.SearchFragmentBean;
import com.ralrotix.mall.bean.SearchResultBean;
import com.ralrotix.mall.bean.SearchTopBean;
import com.ralrotix.mall.bean.TipItem;
import com.ralrotix.mall.bean.TipItemTwo;
import com.ralrotix.mall.search.adapter.SchEmptyItem;
import com.ralrotix.mall.search.adapter.SchPrivilegeInnerItem;
import com.ralrotix.mall.search.adapter.SchPrivilegeItem;
import com.ralrotix.mall.search.listener.OnClickListener;
import com.ralrotix.mall.search.listener.ResultPageOnClickListener;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

/**
 * Extends BaseViewModel, which holds the repository passed to the constructor and used by every
 * request here. The public listener fields are copied onto items as they are built, so they must
 * be set before a load whose items should respond to clicks.
 */
public class SearchResultViewModel extends BaseViewModel {
    /**
     * Horizontal list that showHotWords fills or hides; it is only touched inside runnables posted
     * to the UI thread.
     */
    private RecyclerView hotWordsView;
    /**
     * Receives each built result page, or null when a load fails, no page is left or there is no
     * bean to render.
     */
    private MutableLiveData<List<MultiTypeAsyncAdapter.IItem>> productLiveData;
    /**
     * Receives the tab set built by loadSearchTabs, or null when the response has no tabs, is not
     * a SearchResultBean or fails.
     */
    private MutableLiveData<SearchFragmentBean> searchFragmentData;
    private MutableLiveData<List<MultiTypeAsyncAdapter.IItem>> keywordLiveData;
    /**
     * source, searchWay, searchSource and lastAction are not sent in requests from this class;
     * loadSearchTabs copies them onto every tab bean so each tab's fragment receives them.
     */
    public int source;
    public int searchWay;
    public int searchSource;
    /**
     * productCount and substitutionCount hold the sizes for the most recent page only, set by
     * countProducts, and resetAndLoad zeroes them when paging restarts at page 1.
     */
    public int productCount;
    public int substitutionCount;
    /**
     * Number of inject modules in the last response that had any, including module types
     * addInjectModules does not render.
     */
    public int moduleCount;
    /**
     * Only ever set to true, by buildResultItems when a substitution block is appended.
     */
    public boolean hasSubstitution;
    public OnClickListener moreClickListener;
    public OnClickListener keywordClickListener;
    /**
     * Page to request next: 1 for the first page, -1 stops loading, otherwise the next_page value
     * of the last response; postResultAsync forces it to 2 because it renders a page-1 response.
     */
    public int nextPage = 1;
    /**
     * Last non-empty environment value from a response; requestSearchData sends it with every
     * request, so each request carries the value from the latest response that had one.
     */
    public String environment;
    public String searchKey;
    /**
     * Text for the TipItemTwo that buildResultItems places after the inject modules when a type-20
     * module was present.
     */
    public String tipText;
    /**
     * Attached to each hot word label by showHotWords.
     */
    public BaseLabelItem.OnLabelClickListener labelClickListener;
    /**
     * Attached to type-20 inner items and to the type-2 banner by addInjectModules.
     */
    public OnBaseItemClickListener itemClickListener;
    /**
     * Passed unchanged to setAppId on the type-20 header item.
     */
    public int keyword;
    public ObservableBoolean loadingState = new ObservableBoolean(false);
    /**
     * Number of entries in the last type-20 module's draw data, or 0 when a response has no inject
     * modules or paging restarts.
     */
    public int injectModuleCount;
    public String lastAction;
    /**
     * Threshold in buildResultItems: substitution products are appended after regular products
     * only when a page holds fewer than this many.
     */
    public static final int PAGE_SIZE = 20;
    //选中标签页的首页搜索结果（JSON）
    public static String cachedResultJson;
    /**
     * Running position given to built items so numbering continues across pages; the new-style and
     * substitution builders advance it and resetAndLoad sets it to 0 at page 1. Example: a first
     * page of 12 products and 4 substitutions numbers them 0 to 11 and 12 to 15 and leaves the
     * offset at 16, so page 2 starts at 16.
     */
    private int positionOffset;

    public OnClickListener getKeywordClickListener() {
        return keywordClickListener;
    }

    public void setKeywordClickListener(OnClickListener keywordClickListener) {
        this.keywordClickListener = keywordClickListener;
    }

    public OnClickListener getMoreClickListener() {
        return moreClickListener;
    }

    public void setMoreClickListener(OnClickListener moreClickListener) {
        this.moreClickListener = moreClickListener;
    }

    public SearchResultViewModel(@NonNull Application application, TasksRepository repository) {
        super(application, repository);
    }

    public int getListStyle() {
        return listStyle;
    }

    public void setListStyle(int listStyle) {
        this.listStyle = listStyle;
    }

    /**
     * Chooses the builder: DEFAULT_STYLE sends regular products to buildNewStyleItems, any other
     * value uses the SearchResultProductItem family in buildProductItems, and the value 1 also
     * switches substitution items to SearchResultProductItem.
     */
    private int listStyle = DEFAULT_STYLE;

    public static final int DEFAULT_STYLE = 2;//双列新样式

    public ResultPageOnClickListener getResultPageClickListener() {
        return resultPageClickListener;
    }

    public ProductItemClick getProductItemClick() {
        return productItemClick;
    }

    public void setProductItemClick(ProductItemClick productItemClick) {
        this.productItemClick = productItemClick;
    }

    public ProductItemClick productItemClick;

    public void setResultPageClickListener(ResultPageOnClickListener resultPageClickListener) {
        this.resultPageClickListener = resultPageClickListener;
    }

    public ResultPageOnClickListener resultPageClickListener;

    /**
     * Makes the fragment the ProductItemClick handler; each item captures the handler when it is
     * built, so items built before this call keep the earlier one.
     */
    public void bindFragment(SearchResultFragment fragment) {
        this.productItemClick = fragment;
    }

    /**
     * Creates the LiveData on first call; loadSearchTabs posts to the field directly, so this
     * getter must have run before a tab load returns.
     */
    public MutableLiveData<SearchFragmentBean> getSearchFragmentData() {
        if (searchFragmentData == null) {
            searchFragmentData = new MutableLiveData<>();
        }
        return searchFragmentData;
    }

    /**
     * Requests page 1 with -2 as both search type and sort type and turns the tabs of the response
     * into one SearchResultFragment each. Every tab bean is given the current search settings,
     * trace info and environment before it is serialized into its fragment's arguments.
     */
    public void loadSearchTabs(String keyword, int searchFrom, String traceInfo) {
        requestSearchData(keyword, searchFrom, -2, -2, 1, traceInfo, new LoadDataCallback() {
            @Override
            public void onLoadingSuccess(Object obj) {
                // A non-bean result, an empty tab list or a failure all post null, so observers
                // must handle a null value.
                if (obj != null && obj instanceof SearchResultBean) {
                    SearchResultBean bean = (SearchResultBean) obj;
                    List<SearchTopBean> topBeanList = bean.getTabs();
                    String env = bean.getEnvironment();
                    // The stored environment is only overwritten when the response carries one, so
                    // an empty value never clears it.
                    if (!TextUtils.isEmpty(env)) {
                        environment = env;
                    }
                    if (topBeanList != null && topBeanList.size() > 0) {
                        SearchFragmentBean searchFragmentBean = new SearchFragmentBean();
                        List<BaseFragment> fragmentList = new ArrayList<>();
                        for (int i = 0; i < topBeanList.size(); i++) {
                            SearchTopBean searchTopBean = topBeanList.get(i);
                            searchTopBean.setSearchKey(searchKey);
                            searchTopBean.setSearchSource(searchSource);
                            searchTopBean.setSearchWay(searchWay);
                            searchTopBean.setSource(source);
                            searchTopBean.setLastAction(lastAction);
                            searchTopBean.setTraceInfo(traceInfo);
                            searchTopBean.setEnvironment(environment);
                            SearchResultFragment resultFragment;
                            // The selected tab's response is cached in the static field, with hot
                            // words and tabs cleared first so the JSON holds only result data; its
                            // fragment gets false and the others true. topBeanList was read before
                            // setTabs(null), so clearing the bean's tabs stops neither the loop
                            // nor setTopBeanList. If several tabs are marked selected, the last
                            // one sets both the cache and the select index.
                            if (searchTopBean.getSelected() == 1) {
                                bean.setHotWords(null);
                                bean.setTabs(null);
                                cachedResultJson = GsonUtil.toJson(obj);
                                resultFragment = SearchResultFragment.newInstance(false,GsonUtil.toJson(searchTopBean));
                                searchFragmentBean.setSelectIndex(i);
                            } else {
                                resultFragment = SearchResultFragment.newInstance(true,GsonUtil.toJson(searchTopBean));
                            }
                            fragmentList.add(resultFragment);
                        }
                        searchFragmentBean.setFragmentList(fragmentList);
                        searchFragmentBean.setTopBeanList(topBeanList);
                        searchFragmentData.postValue(searchFragmentBean);
                    } else {
                        searchFragmentData.postValue(null);
                    }
                } else {
                    searchFragmentData.postValue(null);
                }
            }

            @Override
            public void onLoadingFailed(String error) {
                searchFragmentData.postValue(null);
            }
        });
    }


    /**
     * Loads the page held in nextPage and posts its items; a refresh goes through resetAndLoad,
     * which sets nextPage first. When nextPage is -1 no request is made and null is set on the UI
     * thread, so the observer receives null instead of another page.
     */
    public void loadProductPage(String keyword, int searchType, int sortType, int searchFrom, String traceInfo) {
        if (nextPage == -1) {
            ThreadUtils.runInUIThread(new Runnable() {
                @Override
                public void run() {
                    productLiveData.setValue(null);
                }
            });
            return;
        }
        requestSearchData(keyword, searchFrom, searchType, sortType, nextPage, traceInfo, new LoadDataCallback() {
            @Override
            public void onLoadingSuccess(Object obj) {
                // The success value is cast to SearchResultBean with no type check, so the
                // repository must deliver that type for this loading type.
                SearchResultBean bean = (SearchResultBean) obj;
                if (!TextUtils.isEmpty(bean.getEnvironment())) {
                    environment = bean.getEnvironment();
                }
                // If the response's next_page is -1, the following call returns without a request.
                nextPage = bean.getNext_page();
                final List<MultiTypeAsyncAdapter.IItem> items = buildResultItems(bean);
                // postValue may be called from any thread, unlike setValue.
                productLiveData.postValue(items);
            }

            @Override
            public void onLoadingFailed(String error) {
                productLiveData.postValue(null);
            }
        });
    }

    /**
     * Appends rendered inject modules to items in response order and reports whether a type-20
     * module was present. Type 20 becomes one SchPrivilegeItem header wrapping its parsed inner
     * items, each given its list index and itemClickListener; type 2 adds only the first parsed
     * SchBannerItem; other types add nothing but still count toward moduleCount.
     */
    public boolean addInjectModules(List<SdhModulesBean> injects, List<MultiTypeAsyncAdapter.IItem> items) {
        if (injects != null && injects.size() >= 1) {
            moduleCount = injects.size();
            boolean hasAgentDrawer = false;
            for (int i = 0; i < injects.size(); i++) {
                SdhModulesBean bean = injects.get(i);
                switch (bean.getType()) {
                    case 20:
                        List<MultiTypeAsyncAdapter.IItem> agents;
                        SchPrivilegeItem agentHeaderItem = new SchPrivilegeItem();
                        agentHeaderItem.setTitle(bean.getTitle());
                        agentHeaderItem.setTrackingId(searchKey);
                        agentHeaderItem.setAppId(keyword);
                        // The draw data is parsed as a JSON array; only entries that are
                        // SchPrivilegeInnerItem get their index and listener.
                        agents = GsonUtil.fromJsonArray(bean.getDraw_data(), SchPrivilegeInnerItem.class);
                        // Records this module's entry count; with several type-20 modules the last
                        // one's count remains.
                        injectModuleCount = agents.size();
                        if (agents != null && agents.size() > 0) {
                            for (int j = 0; j < agents.size(); j++) {
                                if (agents.get(j) instanceof SchPrivilegeInnerItem) {
                                    ((SchPrivilegeInnerItem) agents.get(j)).setListPositon(j);
                                    ((SchPrivilegeInnerItem) agents.get(j)).setListener(itemClickListener);
                                }
                            }
                            agentHeaderItem.setItems(agents);
                            items.add(agentHeaderItem);
                        }
                        // Set even when the draw data is empty and no header is added, so
                        // buildResultItems still inserts the TipItemTwo.
                        hasAgentDrawer = true;
                        break;
                    case 2:
                        List<MultiTypeAsyncAdapter.IItem> banners = GsonUtil.fromJsonArray(bean.getDraw_data(), SchBannerItem.class);
                        if (banners != null && banners.size() >= 1) {
                            MultiTypeAsyncAdapter.IItem bannerItem = banners.get(0);
                            if (bannerItem instanceof SchBannerItem) {
                                ((SchBannerItem) bannerItem).setListener(itemClickListener);
                            }
                            items.add(bannerItem);
                        }
                        break;
                }
            }
            return hasAgentDrawer;
        } else {
            // A response without inject modules resets injectModuleCount but leaves moduleCount at
            // its previous value.
            injectModuleCount = 0;
            return false;
        }
    }


    /**
     * Builds items for an already fetched page-1 response on an io scheduler and posts them;
     * nextPage becomes 2 so the next loadProductPage asks for the second page.
     */
    public void postResultAsync(SearchResultBean bean) {
        if (bean != null) {
            // An exception thrown while building inside subscribe reaches onError through RxJava,
            // which posts null so the observer still gets a value.
            Observable.create(new ObservableOnSubscribe<Object>() {
                @Override
                public void subscribe(ObservableEmitter<Object> emitter) throws Exception {
                    nextPage = 2;
                    List<MultiTypeAsyncAdapter.IItem> items = buildResultItems(bean);
                    productLiveData.postValue(items);
                }
            }).observeOn(io.reactivex.schedulers.Schedulers.io()).subscribeOn(io.reactivex.schedulers.Schedulers.io()).subscribe(new Observer<Object>() {
                @Override
                public void onSubscribe(Disposable d) {

                }

                @Override
                public void onNext(Object o) {

                }

                @Override
                public void onError(Throwable e) {
                    productLiveData.postValue(null);
                }

                @Override
                public void onComplete() {

                }
            });
        } else {
            // A null bean sets null directly with setValue, so this call must come from the main
            // thread.
            productLiveData.setValue(null);
        }
    }


    /**
     * Packs the parameters into a Bundle carried by a Task of loading type loading_search_data and
     * asks the repository for remote data; the callback receives the result. auto_substitution is
     * always sent as true.
     */
    private void requestSearchData(String keyword, int searchFrom, int searchType, int sortType, int page, String traceInfo, LoadDataCallback dataCallback) {
        Task task = new Task();
        Bundle bundle = new Bundle();
        // searchFrom is sent under the api_id key.
        bundle.putInt("api_id", searchFrom);
        //搜索关键字
        bundle.putString("key", keyword);
        //页码
        bundle.putInt("page", page);
        bundle.putBoolean("auto_substitution", true);
        //搜索类型
        bundle.putInt("field", searchType);
        //排序方式
        bundle.putInt("sort", sortType);
        // environment is null until a response supplies one or it is set from outside.
        bundle.putString("environment", environment);
        bundle.putString("traceInfo", traceInfo);
        task.setObject(bundle);
        task.setLoadingType("loading_search_data");
        repository.loadingData(task, dataCallback, TasksRepository.MODE_REMOTE);
    }

    /**
     * Only acts for the first page: non-empty hot words each get labelClickListener and are shown
     * in a horizontal list, otherwise the list is hidden. All view work is posted to the UI
     * thread.
     */
    private void showHotWords(SearchResultBean bean) {
        if (nextPage == 1) {
            List<BaseLabelItem> hotWords = bean.getHotWords();
            final List<MultiTypeAsyncAdapter.IItem> hotWordsData = new ArrayList<>();
            if (hotWords != null && hotWords.size() > 0) {
                for (int i = 0; i < hotWords.size(); i++) {
                    BaseLabelItem item = hotWords.get(i);
                    item.setListener(labelClickListener);
                    hotWordsData.add(item);
                }
                ThreadUtils.runInUIThread(new Runnable() {
                    @Override
                    public void run() {
                        hotWordsView.setVisibility(View.VISIBLE);
                        hotWordsView.setLayoutManager(new LinearLayoutManager(getApplication(), LinearLayoutManager.HORIZONTAL, false));
                        // Both callbacks return false, so the adapter treats every item as new and
                        // changed on each update.
                        MultiTypeAsyncAdapter adapter = new MultiTypeAsyncAdapter(new DiffUtil.ItemCallback<MultiTypeAsyncAdapter.IItem>() {
                            @Override
                            public boolean areItemsTheSame(@NonNull MultiTypeAsyncAdapter.IItem oldItem, @NonNull MultiTypeAsyncAdapter.IItem newItem) {
                                return false;
                            }

                            @Override
                            public boolean areContentsTheSame(@NonNull MultiTypeAsyncAdapter.IItem oldItem, @NonNull MultiTypeAsyncAdapter.IItem newItem) {
                                return false;
                            }
                        });
                        adapter.setData(hotWordsData);
                        hotWordsView.setAdapter(adapter);
                        hotWordsView.setItemAnimator(null);
                    }
                });
            } else {
                ThreadUtils.runInUIThread(new Runnable() {
                    @Override
                    public void run() {
                        hotWordsView.setVisibility(View.GONE);
                    }
                });
            }
        }
    }

    public void bindHotWordsView(RecyclerView view) {
    }

    /**
     * Starts loading from the given page; at page 1 the position offset and counts are zeroed
     * first so numbering and totals restart for a fresh list, while later pages keep the offset so
     * positions continue. trackingId is sent as the trace info.
     */
    void resetAndLoad(final String key, final int nextPage, final int searchType, final int sortType, final int searchFrom, final String trackingId) {
        this.nextPage = nextPage;
        if (nextPage == 1) {
            positionOffset = 0;
            injectModuleCount = 0;
            substitutionCount = 0;
            productCount = 0;
        }
        loadProductPage(key, searchType, sortType, searchFrom, trackingId);
    }

    /**
     * Created lazily; loadKeywords sets the field directly, so this getter must run first.
     */
    MutableLiveData<List<MultiTypeAsyncAdapter.IItem>> getKeywordLiveData() {
        if (keywordLiveData == null) {
            keywordLiveData = new MutableLiveData<>();
        }
        return keywordLiveData;
    }

    /**
     * Fetches suggestions for the typed text with loading type loading_keyword_data; success and
     * failure both set the result on the UI thread, null on failure.
     */
    void loadKeywords(String keyword) {
        Task task = new Task();
        task.setObject(keyword);
        task.setLoadingType("loading_keyword_data");
        repository.loadingData(task, new LoadDataCallback<Object>() {
            @Override
            public void onLoadingSuccess(Object obj) {
                // Unchecked cast: the repository must return a list of strings, and
                // buildKeywordItems needs it to be non-null.
                List<String> keywords = (List<String>) obj;
                final List<MultiTypeAsyncAdapter.IItem> items = buildKeywordItems(keywords, keyword);
                ThreadUtils.runInUIThread(new Runnable() {
                    @Override
                    public void run() {
                        keywordLiveData.setValue(items);
                    }
                });
            }

            @Override
            public void onLoadingFailed(String error) {
                ThreadUtils.runInUIThread(new Runnable() {
                    @Override
                    public void run() {
                        keywordLiveData.setValue(null);
                    }
                });
            }
        }, TasksRepository.MODE_REMOTE);
    }

    /**
     * Wraps each suggestion in a KeywordItem carrying the typed keyword, keywordClickListener and
     * its index. Example: suggestions a and b for input x give two items named a and b, both with
     * keyword x, at positions 0 and 1.
     */
    private List<MultiTypeAsyncAdapter.IItem> buildKeywordItems(List<String> keywords, String keyword) {
        List<MultiTypeAsyncAdapter.IItem> list = new ArrayList<>();
        for (int i = 0; i < keywords.size(); i++) {
            String name = keywords.get(i);
            KeywordItem item = new KeywordItem();
            item.setOnClickListener(keywordClickListener);
            item.setKeyword(keyword);
            item.setName(name);
            item.position = i;
            list.add(item);
        }
        return list;
    }

    /**
     * Records the sizes of the current page's regular and substitution lists, treating null as 0;
     * the values are per page, not running totals.
     */
    void countProducts(List<SearchResultBean.ProductsBean> products, List<SearchResultBean.ProductsBean> substitutions) {
        if (products == null || products.size() == 0) {
            productCount = 0;
        } else {
            productCount = products.size();
        }
        if (substitutions == null || substitutions.size() == 0) {
            substitutionCount = 0;
        } else {
            substitutionCount = substitutions.size();
        }
    }

    /**
     * Created lazily; loadProductPage and postResultAsync post to the field directly, so this
     * getter must run before either.
     */
    MutableLiveData<List<MultiTypeAsyncAdapter.IItem>> getProductLiveData() {
        if (productLiveData == null) {
            productLiveData = new MutableLiveData<>();
        }
        return productLiveData;
    }

    /**
     * Orders one page's items: inject modules, then a TipItemTwo if a type-20 module was present,
     * then regular products, then a fixed tip and the substitutions when the page is short.
     * Example: 8 products, 3 substitutions and one type-20 module give header, TipItemTwo, 8
     * products, TipItem, 3 substitutions; with 20 products the substitutions are left out. With no
     * products but some substitutions an SchEmptyItem comes before the tip.
     */
    private List<MultiTypeAsyncAdapter.IItem> buildResultItems(SearchResultBean bean) {
        countProducts(bean.getProducts(), bean.getSubstitution_products());
        List<MultiTypeAsyncAdapter.IItem> mergeItems = new ArrayList<>();
        boolean hasAgentDrawer = addInjectModules(bean.getInject_modules(), mergeItems);
        List<MultiTypeAsyncAdapter.IItem> productItems = buildProductItems(bean.getProducts());
        // Both builders run before any branch is chosen, so the substitution builder advances
        // positionOffset whether or not its items are appended.
        List<MultiTypeAsyncAdapter.IItem> substitutionItems = buildSubstitutionItems(bean.getSubstitution_products());
        if (productItems.size() > 0) {
            if (hasAgentDrawer) {
                TipItemTwo tipItem = new TipItemTwo();
                tipItem.setTip(tipText);
                mergeItems.add(tipItem);
            }
            mergeItems.addAll(productItems);
            if (productItems.size() < PAGE_SIZE && substitutionItems.size() > 0) {
                hasSubstitution = true;
                TipItem item = new TipItem();
                item.setTip("猜你喜欢");
                mergeItems.add(item);
                mergeItems.addAll(substitutionItems);
            }
        } else {
            // Without regular results the empty marker is added only when substitutions exist, so
            // a response with neither yields only the inject modules.
            if (substitutionItems.size() > 0) {
                if (hasAgentDrawer) {
                    TipItemTwo tipItem = new TipItemTwo();
                    tipItem.setTip(tipText);
                    mergeItems.add(tipItem);
                }
                SchEmptyItem emptyItem = new SchEmptyItem();
                mergeItems.add(emptyItem);
            }
            if (substitutionItems.size() > 0) {
                hasSubstitution = true;
                TipItem item = new TipItem();
                item.setTip("猜你喜欢");
                mergeItems.add(item);
                mergeItems.addAll(substitutionItems);
            }
        }
        return mergeItems;
    }

    /**
     * Non-default styles pick the item type per product: SearchResultProductItem,
     * VerticalTwoProductItem for card types ProductConvertUtils treats as new style, and
     * SearchTbProductItem whenever pre-sale info is present, which overrides both. Unlike the
     * new-style builder this path sets no position and leaves positionOffset unchanged.
     */
    private List<MultiTypeAsyncAdapter.IItem> buildProductItems(List<SearchResultBean.ProductsBean> beans) {
        if (listStyle == DEFAULT_STYLE) {
            return buildNewStyleItems(beans);
        }
        List<MultiTypeAsyncAdapter.IItem> items = new ArrayList<>();
        if (beans == null || beans.size() == 0) {
            return items;
        }
        for (int i = 0; i < beans.size(); i++) {
            SearchResultBean.ProductsBean bean = beans.get(i);
            ProductItem item = new SearchResultProductItem();
            if (ProductConvertUtils.isNewStyle(bean.getCardType())) {
                item = new VerticalTwoProductItem();
            }
            if (bean.getPre_sale_info() != null) {
                item = new SearchTbProductItem();
            }

            item.setProductImg(bean.getProductImg());
            item.setProductFrom(bean.getProductFrom());
            item.setProductSales(bean.getProductSales());
            item.setProductTitle(bean.getProductTitle());
            item.setShowPostLabel(bean.isShowPostLabel());
            item.setTaoType(bean.getTaoBaoType());
            item.setRedPacket(bean.getRedPacket());
            // Only the plain SearchResultProductItem, chosen when the card is not new style and
            // there is no pre-sale info, gets the setTjCardView call here.
            if (item instanceof SearchResultProductItem) {
                ((SearchResultProductItem) item).setShopLogo(bean.getShopLogo());
                ((SearchResultProductItem) item).setShopName(bean.getShopName());
                ProductConvertUtils.setTjCardView(bean.getCardType(), 6, bean.getProductTitle(), bean.getAction());
            }
            item.setAction(bean.getAction());
            item.setProductItemClick(productItemClick);
            item.setMember(loaded);
            item.setIs_zero_purchase(bean.getIs_zero_purchase());
            item.setRebate_type(bean.getRebate_type());

            item.setThemeType(bean.getThemeType());
            item.setCardType(bean.getCardType());
            item.setProductDes(bean.getProductDes());
            item.setBtnContent(bean.getBtnContent());
            item.setProductLabel(ProductConvertUtils.getProductLabel(bean.getProductLabel()));
            item.setPreSaleInfoBean(bean.getPre_sale_info());
            item.setImgLeftUrl(bean.getImgLeftUrl());
            item.setShopDesc(bean.getShopDesc());
            item.setShopLogo(bean.getShopLogo());
            item.setShopName(bean.getShopName());
            item.setKoiFishDesc(bean.getKoiFishDesc());
            item.setSelfSale(bean.getSelfRunType() == 1);
            item.setPlatform(bean.getPlatform_id());
            item.setItem_id(bean.getItem_id());
            item.setTitle_image_label(bean.getTitle_image_label());
            item.setOneBuyEndTime(bean.getOneBuyEndTime());
            item.setOneBuyStartTime(bean.getOneBuyStartTime());
            item.setBuyType(bean.getBuyType());
            item.setStatus(bean.getStatus());
            item.setDaySale(bean.getDaySale());
            item.setInventory(bean.getInventory());

            // A Coupon is always set, empty when the product has no ticket, so items never receive
            // a null coupon; setProductTicket runs only when a ticket exists.
            Coupon ticketBean = new Coupon();
            SearchResultBean.ProductsBean.Coupon coupon = bean.getProductTicket();
            if (coupon != null) {
                ticketBean.setEnd(coupon.getEnd());
                ticketBean.setInfo(coupon.getInfo());
                ticketBean.setUrl(coupon.getUrl());
                ticketBean.setTotal(coupon.getTotal());
                ticketBean.setRemain(coupon.getRemain());
                ticketBean.setStart(coupon.getStart());
                ticketBean.setValue(coupon.getValue());
                item.setProductTicket(coupon.getValue());
            }
            item.setCoupon(ticketBean);
            item.setProductTicketInfo(bean.getProductTicketInfo());

            item.setUrl(bean.getUrl());
            item.setProductPrice(bean.getProductPrice());
            item.setProductBeforePrice(bean.getProductBeforePrice());

            items.add(item);
        }
        return items;
    }

    /**
     * Default-style builder: ProductItem, LevelProductItem for new-style card types, or
     * TbDoubleProductItem when pre-sale info is present. Each item's position is positionOffset
     * plus its index, and the offset then grows by the number built so the next call continues the
     * numbering.
     */
    private List<MultiTypeAsyncAdapter.IItem> buildNewStyleItems(List<SearchResultBean.ProductsBean> beans) {
        List<MultiTypeAsyncAdapter.IItem> items = new ArrayList<>();
        if (beans == null || beans.size() == 0) {
            return items;
        }
        for (int i = 0; i < beans.size(); i++) {
            SearchResultBean.ProductsBean bean = beans.get(i);
            ProductItem item = new ProductItem();
            if (ProductConvertUtils.isNewStyle(bean.getCardType())) {
                item = new LevelProductItem();
                // setTjCardView runs for every new-style card, even one then replaced by
                // TbDoubleProductItem.
                ProductConvertUtils.setTjCardView(bean.getCardType(), 6, bean.getProductTitle(), bean.getAction());
            }
            if (bean.getPre_sale_info() != null) {
                item = new TbDoubleProductItem();
            }

            item.setProductImg(bean.getProductImg());
            item.setProductFrom(bean.getProductFrom());
            item.setProductSales(bean.getProductSales());
            item.setProductTitle(bean.getProductTitle());
            item.setShowPostLabel(bean.isShowPostLabel());
            item.setTaoType(bean.getTaoBaoType());
            item.setRedPacket(bean.getRedPacket());
            item.setAction(bean.getAction());
            item.setProductItemClick(productItemClick);
            item.setMember(loaded);
            item.setPosition(positionOffset + i);
            item.setIs_zero_purchase(bean.getIs_zero_purchase());
            item.setRebate_type(bean.getRebate_type());

            item.setThemeType(bean.getThemeType());
            item.setPreSaleInfoBean(bean.getPre_sale_info());
            item.setImgLeftUrl(bean.getImgLeftUrl());
            item.setShopDesc(bean.getShopDesc());
            item.setShopLogo(bean.getShopLogo());
            item.setShopName(bean.getShopName());
            item.setKoiFishDesc(bean.getKoiFishDesc());
            item.setSelfSale(bean.getSelfRunType() == 1);
            item.setPlatform(bean.getPlatform_id());
            item.setItem_id(bean.getItem_id());
            item.setTitle_image_label(bean.getTitle_image_label());
            item.setOneBuyEndTime(bean.getOneBuyEndTime());
            item.setOneBuyStartTime(bean.getOneBuyStartTime());
            item.setBuyType(bean.getBuyType());
            item.setStatus(bean.getStatus());
            item.setDaySale(bean.getDaySale());
            item.setInventory(bean.getInventory());
            item.setCardType(bean.getCardType());
            item.setProductDes(bean.getProductDes());
            item.setBtnContent(bean.getBtnContent());
            item.setProductLabel(ProductConvertUtils.getProductLabel(bean.getProductLabel()));

            Coupon ticketBean = new Coupon();
            SearchResultBean.ProductsBean.Coupon coupon = bean.getProductTicket();
            if (coupon != null) {
                ticketBean.setEnd(coupon.getEnd());
                ticketBean.setInfo(coupon.getInfo());
                ticketBean.setUrl(coupon.getUrl());
                ticketBean.setTotal(coupon.getTotal());
                ticketBean.setRemain(coupon.getRemain());
                ticketBean.setStart(coupon.getStart());
                ticketBean.setValue(coupon.getValue());
                item.setProductTicket(coupon.getValue());
            }
            item.setCoupon(ticketBean);
            item.setProductTicketInfo(bean.getProductTicketInfo());

            item.setUrl(bean.getUrl());
            item.setProductPrice(bean.getProductPrice());
            item.setProductBeforePrice(bean.getProductBeforePrice());

            items.add(item);
        }
        positionOffset += items.size();
        return items;
    }

    /**
     * Builds the substitution block: every item is marked as a search recommendation and given
     * source type 3, and listStyle 1 forces SearchResultProductItem regardless of card type.
     * Positions start at the current positionOffset, which already includes this page's regular
     * products in the default style; a null list returns an empty list.
     */
    private List<MultiTypeAsyncAdapter.IItem> buildSubstitutionItems(List<SearchResultBean.ProductsBean> substitutions) {
        List<MultiTypeAsyncAdapter.IItem> items = new ArrayList<>();
        if (substitutions == null) {
            return items;
        }
        for (int i = 0; i < substitutions.size(); i++) {
            SearchResultBean.ProductsBean bean = substitutions.get(i);
            ProductItem item = new ProductItem();
            if (ProductConvertUtils.isNewStyle(bean.getCardType())) {
                item = new LevelProductItem();
                ProductConvertUtils.setTjCardView(bean.getCardType(), 6, bean.getProductTitle(), bean.getAction());
            }
            if (listStyle == 1) {
                item = new SearchResultProductItem();
            }

            item.setSearchRecom(true);

            item.setProductImg(bean.getProductImg());
            item.setProductFrom(bean.getProductFrom());
            item.setProductSales(bean.getProductSales());
            item.setProductTitle(bean.getProductTitle());
            item.setShowPostLabel(bean.isShowPostLabel());
            item.setTaoType(bean.getTaoBaoType());
            item.setRedPacket(bean.getRedPacket());
            item.setAction(bean.getAction());
            item.setProductItemClick(productItemClick);
            item.setMember(loaded);
            item.setIs_zero_purchase(bean.getIs_zero_purchase());
            item.setRebate_type(bean.getRebate_type());
            item.setPosition(positionOffset + i);
            item.setThemeType(bean.getThemeType());
            item.setImgLeftUrl(bean.getImgLeftUrl());
            item.setShopDesc(bean.getShopDesc());
            item.setShopLogo(bean.getShopLogo());
            item.setShopName(bean.getShopName());
            item.setKoiFishDesc(bean.getKoiFishDesc());
            item.setSelfSale(bean.getSelfRunType() == 1);
            item.setPlatform(bean.getPlatform_id());
            item.setItem_id(bean.getItem_id());
            item.setTitle_image_label(bean.getTitle_image_label());
            item.setOneBuyEndTime(bean.getOneBuyEndTime());
            item.setOneBuyStartTime(bean.getOneBuyStartTime());
            item.setBuyType(bean.getBuyType());
            item.setStatus(bean.getStatus());
            item.setDaySale(bean.getDaySale());
            item.setInventory(bean.getInventory());
            item.setCardType(bean.getCardType());
            item.setProductDes(bean.getProductDes());
            item.setBtnContent(bean.getBtnContent());
            item.setProductLabel(ProductConvertUtils.getProductLabel(bean.getProductLabel()));

            Coupon ticketBean = new Coupon();
            SearchResultBean.ProductsBean.Coupon coupon = bean.getProductTicket();
            if (coupon != null) {
                ticketBean.setEnd(coupon.getEnd());
                ticketBean.setInfo(coupon.getInfo());
                ticketBean.setUrl(coupon.getUrl());
                ticketBean.setTotal(coupon.getTotal());
                ticketBean.setRemain(coupon.getRemain());
                ticketBean.setStart(coupon.getStart());
                ticketBean.setValue(coupon.getValue());
                item.setProductTicket(coupon.getValue());
            }
            item.setCoupon(ticketBean);
            item.setProductTicketInfo(bean.getProductTicketInfo());

            item.setUrl(bean.getUrl());
            item.setProductPrice(bean.getProductPrice());
            item.setProductBeforePrice(bean.getProductBeforePrice());

            item.setSourceType(3);

            items.add(item);
        }
        positionOffset += items.size();
        return items;
    }

    /**
     * Raises SearchViewModel's static hasSavedHistory flag, then saves the keyword with the
     * current time through the repository's local data source instead of a remote request.
     */
    void saveKeywordHistory(String keyword) {
        SearchViewModel.hasSavedHistory = true;
        Task task = new Task();
        task.setLoadingType("loading_keyword_data");
        LabelBean label = new LabelBean();
        label.setAccessToken("12233");
        label.setName(keyword);
        label.setTime(System.currentTimeMillis());
        task.setObject(label);
        repository.getmLocalDataSource().saveData(task);
    }
}
