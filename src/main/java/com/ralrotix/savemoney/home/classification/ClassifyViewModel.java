/*
 * Loads paged product lists for each category key from the repository, turns the server's product
 * beans into adapter items, and hands each page to observers through a LiveData kept per category.
 * The first successful response for a category becomes a full list with optional header items
 * ahead of the products, and later responses deliver only the converted products. Every
 * per-category map (LiveData, cached list, next page, listeners, category beans) is keyed by the
 * same category string. Callers should register the category beans and click listeners before
 * calling loadProducts so that the built items pick them up. clearCaches, also run from onCleared,
 * empties all of these maps.
 */
package com.ralrotix.savemoney.home.classification;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.ralrotix.base.base.BaseViewModel;
import com.ralrotix.base.base.adapter.MultiTypeAsyncAdapter;
import com.ralrotix.base.bean.Coupon;
import com.ralrotix.base.data.LoadDataCallback;
import com.ralrotix.base.data.Task;
import com.ralrotix.base.data.TasksRepository;
import com.ralrotix.base.utils.ThreadUtils;
import com.ralrotix.base.widge.FilterOrderView;
import com.ralrotix.bussiness.bean.LevelProductItem;
import com.ralrotix.bussiness.bean.ProductBean;
import com.ralrotix.bussiness.bean.ProductConvertUtils;
import com.ralrotix.bussiness.bean.ProductItem;
import com.ralrotix.bussiness.bean.TbDoubleProductItem;
import com.ralrotix.bussiness.bean.TbProductItem;
import com.ralrotix.bussiness.bean.VerticalProductItem;
import com.ralrotix.bussiness.bean.VerticalTwoProductItem;
import com.ralrotix.bussiness.listener.ProductItemClick;
import com.ralrotix.savemoney.classification.bean.CategoryGridItem;
import com.ralrotix.savemoney.home.bean.ClassifyBean;
import com.ralrotix.savemoney.home.bean.ClassifyOrderItem;
import com.ralrotix.savemoney.home.bean.ClassifyWebViewItem;
import com.ralrotix.savemoney.home.bean.MainHeadItem;
import com.ralrotix.savemoney.home.bean.MainProductItem;
import com.ralrotix.savemoney.home.listener.OnItemClickListener;
import com.ralrotix.statistics.EventIconst;
import com.ralrotix.statistics.EventLogger;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ClassifyViewModel extends BaseViewModel {
    private int viewType;
    /**
     * One LiveData per category, created lazily by loadProducts and reused for every page of that
     * category, so an observer attached once receives each later page as well.
     */
    private HashMap<String, MutableLiveData<List<MultiTypeAsyncAdapter.IItem>>> productLiveData = new HashMap<>();
    /**
     * Holds the first full list built for a category; whether an entry exists here decides if a
     * response gets header items or only converted products, and later pages are not added to it.
     */
    private HashMap<String, List<MultiTypeAsyncAdapter.IItem>> productCache = new HashMap<>();
    /**
     * Created lazily by getCategoryItems, one per category.
     */
    private HashMap<String, MutableLiveData<List<MultiTypeAsyncAdapter.IItem>>> categoryLiveData = new HashMap<>();
    /**
     * Per-category product click listener; putProductItemClick keeps the first one registered for
     * a label.
     */
    private HashMap<String, ProductItemClick> productClickListeners = new HashMap<>();
    /**
     * Per-category category beans used to build the header grid; putClassifyBeans keeps the first
     * list stored.
     */
    private HashMap<String, List<ClassifyBean>> classifyBeans = new HashMap<>();
    /**
     * Page to request next for each category; an absent entry means page 1, and each successful
     * response overwrites it with the server's next page, where -1 stops non-refresh loads.
     */
    private HashMap<String, Integer> nextPageMap = new HashMap<>();
    /**
     * Per-category item click listener for the header grid; unlike product listeners, a later
     * registration replaces an earlier one.
     */
    private HashMap<String, OnItemClickListener> itemClickListeners = new HashMap<>();
    private HashMap<String, Boolean> loadedFlags = new HashMap<>();
    private HashMap<String, MutableLiveData<List<String>>> nameLiveData = new HashMap<>();
    /**
     * Weak, so the view model does not hold the activity alive; getActivity returns null once it
     * is collected or if none was set.
     */
    private WeakReference<Activity> activityRef;
    public FilterOrderView.OnFilterItemListener filterListener;
    /**
     * Sent with every product request and replaced by any non-empty value the server returns.
     */
    public String environment;
    public String pageSource;
    public int sortType;
    /**
     * Set by buildProductList: true only when a category header item was added.
     */
    public boolean hasHeader;
    /**
     * Number of items ahead of the products in the last full list built, counting the head, web
     * view and order items that were added.
     */
    public int headerCount;
    /**
     * Running position offset across pages; each conversion adds its item count, and a refresh
     * call resets it to 0.
     */
    public int itemCount;
    /**
     * Copied onto every converted product item.
     */
    public boolean isMember;

    public int getViewType() {
        return viewType;
    }

    public void setViewType(int viewType) {
        this.viewType = viewType;
    }

    public Activity getActivity() {
        if (activityRef == null)
            return null;
        return activityRef.get();
    }

    /**
     * Each call replaces the stored activity. The weak reference does not
     * keep that activity alive.
     */
    public void setActivity(Activity activity) {
        activityRef = new WeakReference<>(activity);
    }

    ProductItemClick getProductItemClick(String label) {
        return productClickListeners.get(label);
    }

    /**
     * Only the first listener per label is stored; later calls for the same label are ignored
     * until clearCaches.
     */
    void putProductItemClick(ProductItemClick productClickListener, String label) {
        ProductItemClick listener = productClickListeners.get(label);
        if (listener == null)
            productClickListeners.put(label, productClickListener);
    }

    OnItemClickListener getItemClickListener(String label) {
        return itemClickListeners.get(label);
    }

    void putItemClickListener(OnItemClickListener listener, String label) {
        itemClickListeners.put(label, listener);
    }

    public ClassifyViewModel(@NonNull Application application, TasksRepository repository) {
        super(application, repository);
    }

    /**
     * Returns the category's LiveData at once; the result arrives later on the UI thread as a
     * list, an empty list when paging has ended, or null on failure. isUp marks a refresh that
     * requests page 1; sort is sent as the "field" parameter and tabIndex as "sort".
     */
    MutableLiveData<List<MultiTypeAsyncAdapter.IItem>> loadProducts(final String category, final boolean isUp, final int sort, final int tabIndex) {
        if (isUp) {
            // Resetting here makes positions of the refreshed list start again at 0.
            itemCount = 0;
        }
        final MutableLiveData<List<MultiTypeAsyncAdapter.IItem>> categoryLiveData = productLiveData.get(category);
        // This local shadows the field of the same name, which is why the map is reached through
        // this.productLiveData below.
        MutableLiveData<List<MultiTypeAsyncAdapter.IItem>> productLiveData = categoryLiveData;
        if (productLiveData == null) {
            productLiveData = new MutableLiveData<>();
            this.productLiveData.put(category, productLiveData);
        }
        // 获取下一页
        Integer nextPage = nextPageMap.get(category);
        if (nextPage == null) {
            nextPage = 1;
            nextPageMap.put(category, nextPage);
        }
        // Captured as a final value for use inside the callback and in the logged event.
        final int page = nextPage;
        Task task = new Task();
        task.setLoadingType("classify_fragment_loading_data");
        // A stored next page of -1 on a non-refresh call posts an empty list at once, and no
        // request is sent.
        if (!isUp && page == -1) {
            productLiveData.postValue(new ArrayList<MultiTypeAsyncAdapter.IItem>());
            return productLiveData;
        }
        Bundle bundle = new Bundle();
        // A refresh always asks for page 1, even when the stored next page is later or -1; the
        // stored value is replaced only when the response succeeds.
        bundle.putInt("page", isUp ? 1 : page);
        bundle.putString("category", category);
        bundle.putInt("field", sort);
        bundle.putInt("sort", tabIndex);
        bundle.putString("environment", environment);
        task.setObject(bundle);
        final MutableLiveData<List<MultiTypeAsyncAdapter.IItem>> liveData = productLiveData;
        repository.loadingData(task, new LoadDataCallback<Object>() {
            @Override
            public void onLoadingSuccess(Object obj) {
                // The repository result is expected to be a ProductBean for this loading type; any
                // other type fails the cast.
                final ProductBean productBean = (ProductBean) obj;
                if (!TextUtils.isEmpty(productBean.getEnvironment()))
                    environment = productBean.getEnvironment();
                // Stored before the items are built, so the next non-refresh call asks for the
                // page the server named.
                nextPageMap.put(category, productBean.getNext_page());
                // Example: the first success for a category with category beans and an open
                // activity URL yields head, web view, order bar, then products; a second page, or
                // a later refresh while the cache entry exists, yields only the converted
                // products.
                if (productCache.get(category) == null) {//如果没有上一级的列表数据缓存，则重新生成数据
                    List<MultiTypeAsyncAdapter.IItem> categoryItems = buildCategoryItems(category);
                    final List<MultiTypeAsyncAdapter.IItem> items = buildProductList(categoryItems, productBean, category);
                    productCache.put(category, items);
                    // LiveData.setValue must run on the main thread, so the value is handed over
                    // there instead of being set on the callback's thread.
                    ThreadUtils.runInUIThread(new Runnable() {
                        @Override
                        public void run() {
                            liveData.setValue(items);
                        }
                    });
                } else {//数据转换下即可
                    final List<MultiTypeAsyncAdapter.IItem> gridList = convertProducts(productBean.getProducts(), category);
                    ThreadUtils.runInUIThread(new Runnable() {
                        @Override
                        public void run() {
                            liveData.setValue(gridList);
                        }
                    });
                    // Success is logged with "0" only in this branch; the failure path logs "1"
                    // followed by the message.
                    EventLogger.logClick(EventIconst.EventId.EVENT_IDS[12], "main", "request_goods", String.valueOf(page),
                            null, null, new String[]{null, null, null, null, null, null, null, null, null, null, null, null, null, category, null, pageSource, null, null, "0"});
                }
            }

            @Override
            public void onLoadingFailed(final String msg) {
                ThreadUtils.runInUIThread(new Runnable() {
                    @Override
                    public void run() {
                        // Null marks a failed load for observers, unlike the empty list posted
                        // when paging has already ended.
                        liveData.setValue(null);
                    }
                });
                EventLogger.logClick(EventIconst.EventId.EVENT_IDS[12], "main", "request_goods", String.valueOf(page),
                        null, null, new String[]{null, null, null, null, null, null, null, null, null, null, null, null, null, category, null, pageSource, null, null, "1", msg});
            }
        }, TasksRepository.MODE_REMOTE);
        return productLiveData;
    }

    /**
     * Returns the category's LiveData, creating and storing one on first request.
     */
    MutableLiveData<List<MultiTypeAsyncAdapter.IItem>> getCategoryItems(String category) {
        MutableLiveData<List<MultiTypeAsyncAdapter.IItem>> liveData = categoryLiveData.get(category);
        if (liveData == null) {
            liveData = new MutableLiveData<>();
            categoryLiveData.put(category, liveData);
        }
        return liveData;
    }

    /**
     * Sets the value synchronously, so it must be called on the main thread; a null bean list
     * gives an empty name list, otherwise the names in bean order.
     */
    MutableLiveData<List<String>> postCategoryNames(String category, List<ClassifyBean> classifyBeans) {
        MutableLiveData<List<String>> liveData = nameLiveData.get(category);
        if (liveData == null) {
            liveData = new MutableLiveData<>();
            nameLiveData.put(category, liveData);
        }
        if (classifyBeans == null)
            liveData.setValue(new ArrayList<String>());
        else {
            List<String> names = new ArrayList<>();
            for (ClassifyBean classifyBean : classifyBeans) {
                names.add(classifyBean.getName());
            }
            liveData.setValue(names);
        }
        return liveData;
    }

    //构建整个商品列表数据，包含头部分类菜单和商品数据
    private List<MultiTypeAsyncAdapter.IItem> buildProductList(List<MultiTypeAsyncAdapter.IItem> categoryItems, ProductBean productBean, String category) {
        // Products are converted first, so itemCount already includes them when the header items
        // are counted.
        List<MultiTypeAsyncAdapter.IItem> gridList = convertProducts(productBean.getProducts(), category);

        List<MultiTypeAsyncAdapter.IItem> dataItems = new ArrayList<>();
        // Local counter that shadows the field; the field is written once at the end.
        int headerCount = 0;
        MainHeadItem headItem = createMainHeadItem(categoryItems);
        // Example: no stored category beans gives a null category list and no head item, so
        // hasHeader becomes false.
        if (headItem != null && headItem.getData() != null) {
            dataItems.add(headItem);
            hasHeader = true;
            headerCount++;
        } else
            hasHeader = false;
        ClassifyWebViewItem webViewItem = createWebViewItem(productBean);
        // Example: with no category beans but an open activity URL, only the web view item is
        // added, hasHeader stays false and headerCount ends at 1 with no order bar.
        if (webViewItem != null && webViewItem.getParent() != null) {
            dataItems.add(webViewItem);
            headerCount++;
        }
        // The sort/filter bar is added only when a category head item exists, and it reports to
        // filterListener.
        if (hasHeader) {
            ClassifyOrderItem orderItem = new ClassifyOrderItem(getActivity());
            orderItem.setListener(filterListener);
            dataItems.add(orderItem);
            headerCount++;
        }
        dataItems.addAll(gridList);
        this.headerCount = headerCount;
        return dataItems;
    }

    /**
     * Wraps a non-empty list in one MainProductItem; null or empty input gives null.
     */
    private MainProductItem createMainProductItem(List<MultiTypeAsyncAdapter.IItem> gridItems) {
        if (gridItems != null && gridItems.size() > 0) {
            MainProductItem mainProductItem = new MainProductItem();
            mainProductItem.setData(gridItems);
            return mainProductItem;
        }
        return null;
    }

    /**
     * Wraps a non-empty category item list in a head item with render type 0; null or empty input
     * gives null.
     */
    private MainHeadItem createMainHeadItem(List<MultiTypeAsyncAdapter.IItem> categoryItems) {
        if (categoryItems != null && categoryItems.size() > 0) {
            MainHeadItem classifyItem = new MainHeadItem();
            classifyItem.setRenderType(0);
            classifyItem.setData(categoryItems);
            return classifyItem;
        }
        return null;
    }

    /**
     * A web view item is made only when the activity URL is non-empty and the open-activity flag
     * is set; its parent is the current activity, which may be null.
     */
    private ClassifyWebViewItem createWebViewItem(ProductBean productBean) {
        if (productBean == null) return null;
        String url = productBean.getActivity_url();
        boolean isActivity = productBean.isIs_open_activity();
        if (url == null || url.isEmpty() || !isActivity) return null;
        ClassifyWebViewItem classifyWebViewItem = new ClassifyWebViewItem();
        classifyWebViewItem.setUrl(url);
        classifyWebViewItem.setParent(getActivity());
        return classifyWebViewItem;
    }

    //数据转换
    private List<MultiTypeAsyncAdapter.IItem> convertProducts(List<ProductBean.ProductItem> products, String category) {
        if (viewType == 1) {
            return convertVerticalProducts(products, category);
        }
        List<MultiTypeAsyncAdapter.IItem> gridList = new ArrayList<>();
        if (products == null) return gridList;
        for (int i = 0; i < products.size(); i++) {
            ProductBean.ProductItem info = products.get(i);
            ProductItem item = new ProductItem();
            // Item class choice: a new-style card type gives LevelProductItem, and pre-sale info
            // then overrides either choice with TbDoubleProductItem; setTjCardView still runs for
            // a new-style card that is replaced this way.
            if (ProductConvertUtils.isNewStyle(info.getCardType())) {
                item = new LevelProductItem();
                ProductConvertUtils.setTjCardView(info.getCardType(), 2, info.getProductTitle(), info.getAction());
            }
            if (info.getPre_sale_info() != null)
                item = new TbDoubleProductItem();
            // Looks up the listener for this category; if none has been registered yet the item
            // gets null.
            item.setProductItemClick(getProductItemClick(category));
            item.setProductImg(info.getProductImg());
            item.setProductFrom(info.getProductFrom());
            item.setProductSales(info.getProductSales());
            item.setProductTitle(info.getProductTitle());
            item.setShowPostLabel(info.isShowPostLabel());
            item.setTaoType(info.getType());
            item.setRedPacket(info.getRedPacket());
            item.setAction(info.getAction());
            item.setMember(isMember);
            item.setIs_zero_purchase(info.getIs_zero_purchase());
            item.setRebate_type(info.getRebate_type());
            item.setThemeType(info.getThemeType());
            item.setPreSaleInfoBean(info.getPre_sale_info());
            item.setImgLeftUrl(info.getImgLeftUrl());
            item.setShopDesc(info.getShopDesc());
            item.setShopLogo(info.getShopLogo());
            item.setKoiFishDesc(info.getKoiFishDesc());
            // Only selfRunType 1 counts as self-run; every other value gives false.
            item.setSelfSale(info.getSelfRunType() == 1 ? true : false);
            item.setPlatform(info.getPlatform_id());
            item.setItem_id(info.getItem_id());

            item.setTitle_image_label(info.getTitle_image_label());
            item.setOneBuyEndTime(info.getOneBuyEndTime());
            item.setOneBuyStartTime(info.getOneBuyStartTime());
            item.setBuyType(info.getBuyType());
            item.setStatus(info.getStatus());
            item.setDaySale(info.getDaySale());
            item.setInventory(info.getInventory());
            item.setCardType(info.getCardType());
            item.setProductDes(info.getProductDes());
            item.setBtnContent(info.getBtnContent());
            item.setProductLabel(ProductConvertUtils.getLabelStr(info));
            // With a ticket, all its fields are copied and its value also set on the item; without
            // one, the coupon carries just the product URL.
            Coupon coupon = new Coupon();
            ProductBean.ProductItem.Coupon productTicket = info.getProductTicket();
            if (productTicket != null) {
                coupon.setEnd(productTicket.getEnd());
                coupon.setInfo(productTicket.getInfo());
                coupon.setUrl(productTicket.getUrl());
                coupon.setTotal(productTicket.getTotal());
                coupon.setRemain(productTicket.getRemain());
                coupon.setStart(productTicket.getStart());
                coupon.setValue(productTicket.getValue());
                item.setProductTicket(productTicket.getValue());
            } else {
                coupon.setUrl(info.getUrl());
            }
            item.setCoupon(coupon);
            item.setUrl(info.getUrl());
            item.setProductPrice(info.getProductPrice());
            item.setProductBeforePrice(info.getProductBeforePrice());
            // Positions continue across pages: after a first page of 20 items itemCount is 20, so
            // a second page gets positions 20 through 39.
            item.setPosition(itemCount + i);
            gridList.add(item);
        }
        // Advanced in both the header and the page-only paths, so positions stay continuous until
        // a refresh resets itemCount.
        itemCount += gridList.size();
        return gridList;
    }

    /**
     * Same field mapping as the grid conversion, using VerticalProductItem, VerticalTwoProductItem
     * for new-style cards, and TbProductItem whenever pre-sale info is present.
     */
    private List<MultiTypeAsyncAdapter.IItem> convertVerticalProducts(List<ProductBean.ProductItem> products, String category) {
        List<MultiTypeAsyncAdapter.IItem> gridList = new ArrayList<>();
        if (products == null) return gridList;
        for (int i = 0; i < products.size(); i++) {
            ProductBean.ProductItem info = products.get(i);
            VerticalProductItem item = new VerticalProductItem();
            if (ProductConvertUtils.isNewStyle(info.getCardType())) {
                item = new VerticalTwoProductItem();
                ProductConvertUtils.setTjCardView(info.getCardType(), 2, info.getProductTitle(), info.getAction());
            }
            if (info.getPre_sale_info() != null)
                item = new TbProductItem();
            item.setProductItemClick(getProductItemClick(category));
            item.setProductImg(info.getProductImg());
            item.setProductFrom(info.getProductFrom());
            item.setProductSales(info.getProductSales());
            item.setProductTitle(info.getProductTitle());
            item.setShowPostLabel(info.isShowPostLabel());
            item.setTaoType(info.getType());
            item.setRedPacket(info.getRedPacket());
            item.setAction(info.getAction());
            item.setMember(isMember);
            item.setIs_zero_purchase(info.getIs_zero_purchase());
            item.setRebate_type(info.getRebate_type());
            item.setThemeType(info.getThemeType());
            item.setPreSaleInfoBean(info.getPre_sale_info());
            item.setImgLeftUrl(info.getImgLeftUrl());
            item.setShopDesc(info.getShopDesc());
            item.setShopLogo(info.getShopLogo());
            item.setKoiFishDesc(info.getKoiFishDesc());
            item.setSelfSale(info.getSelfRunType() == 1 ? true : false);
            item.setPlatform(info.getPlatform_id());
            item.setItem_id(info.getItem_id());

            item.setTitle_image_label(info.getTitle_image_label());
            item.setOneBuyEndTime(info.getOneBuyEndTime());
            item.setOneBuyStartTime(info.getOneBuyStartTime());
            item.setBuyType(info.getBuyType());
            item.setStatus(info.getStatus());
            item.setDaySale(info.getDaySale());
            item.setInventory(info.getInventory());
            item.setCardType(info.getCardType());
            item.setProductDes(info.getProductDes());
            item.setBtnContent(info.getBtnContent());
            item.setProductLabel(ProductConvertUtils.getLabelStr(info));
            Coupon coupon = new Coupon();
            ProductBean.ProductItem.Coupon productTicket = info.getProductTicket();
            if (productTicket != null) {
                coupon.setEnd(productTicket.getEnd());
                coupon.setInfo(productTicket.getInfo());
                coupon.setUrl(productTicket.getUrl());
                coupon.setTotal(productTicket.getTotal());
                coupon.setRemain(productTicket.getRemain());
                coupon.setStart(productTicket.getStart());
                coupon.setValue(productTicket.getValue());
                item.setProductTicket(productTicket.getValue());
            } else {
                coupon.setUrl(info.getUrl());
            }
            item.setCoupon(coupon);
            item.setUrl(info.getUrl());
            item.setProductPrice(info.getProductPrice());
            item.setProductBeforePrice(info.getProductBeforePrice());
            item.setPosition(itemCount + i);
            gridList.add(item);
        }
        itemCount += gridList.size();
        return gridList;
    }

    /**
     * The first list stored for a category is kept; later calls are ignored until clearCaches, so
     * the header grid does not change between pages.
     */
    void putClassifyBeans(String category, List<ClassifyBean> classifyBeans) {
        List<ClassifyBean> beans = this.classifyBeans.get(category);
        if (beans == null)
            this.classifyBeans.put(category, classifyBeans);
    }

    /**
     * Returns null when no beans were stored, which leaves the list without a category head item;
     * otherwise there is one grid item per bean with 0-based positions in bean order, the action
     * as code and the logo as subtitle.
     */
    List<MultiTypeAsyncAdapter.IItem> buildCategoryItems(final String category) {
        List<ClassifyBean> classifyBeans = this.classifyBeans.get(category);
        if (classifyBeans == null) return null;
        List<MultiTypeAsyncAdapter.IItem> categoryItems = new ArrayList<>();
        //预先插入分类数据列表
        for (int i = 0; i < classifyBeans.size(); i++) {
            ClassifyBean classifyBean = classifyBeans.get(i);
            CategoryGridItem item = new CategoryGridItem();
            // Uses the listener registered for this category at build time; a listener registered
            // later does not reach items already built.
            item.setClickListener(getItemClickListener(category));
            item.setCode(classifyBean.getAction());
            item.setTitle(classifyBean.getName());
            item.setSubtitle(classifyBean.getLogo());
            item.setPosition(i);
            categoryItems.add(item);
        }
        return categoryItems;
    }

    @Override
    protected void onCleared() {
        super.onCleared();
        clearCaches();
    }

    /**
     * After this, the next loadProducts for any category starts from page 1 and rebuilds header
     * items; the public fields such as itemCount, environment and headerCount are left as they
     * are.
     */
    void clearCaches() {
        productLiveData.clear();
        classifyBeans.clear();
        productCache.clear();
        categoryLiveData.clear();
        nextPageMap.clear();
        productClickListeners.clear();
        itemClickListeners.clear();
        loadedFlags.clear();
        nameLiveData.clear();
    }
}
