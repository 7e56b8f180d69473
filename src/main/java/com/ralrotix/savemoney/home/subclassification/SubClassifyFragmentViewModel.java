/*
 * Keeps per-category list state for a product listing screen that pages products from the
 * repository and can show a row of sub-categories above them. Most state lives in HashMaps keyed
 * by category id: a LiveData for product pages, another for the category row, one for the footer,
 * the next page number, the first page's items, click listeners and the category beans.
 * loadProducts posts the first page through buildItems, which puts the category row and the order
 * bar ahead of the products when sub-categories exist; later pages go through buildProductItems
 * alone, and a running position numbers products across pages. The category row appears only if
 * postCategories or loadCategories has stored beans for the id before its first page is built,
 * since buildItems reads them. selectCategory maps a clicked sub-category onto its parent's
 * entries, and clearCaches ends the use of the maps.
 */
package com.ralrotix.savemoney.home.subclassification;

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
import com.ralrotix.savemoney.home.bean.ClassifyBean;
import com.ralrotix.savemoney.home.bean.ClassifyOrderItem;
import com.ralrotix.savemoney.home.bean.HeadCategoryItem;
import com.ralrotix.savemoney.home.bean.ThirdCategoryItem;
import com.ralrotix.savemoney.home.listener.OnItemClickListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class SubClassifyFragmentViewModel extends BaseViewModel {

    // 2 when the head category row and the order bar are shown, otherwise 1
    public int cardStyle;
    /**
     * Chooses the product card layout: 2 builds ProductItem, LevelProductItem or
     * TbDoubleProductItem cards, and any other value switches to buildVerticalItems. getCardStyle
     * and setCardStyle read and write this field, not cardStyle.
     */
    private int cardStyle2 = 2;
    /**
     * Product page LiveData per category id, created on first use by getPageData; selectCategory
     * can make two ids share one instance.
     */
    private HashMap<String, MutableLiveData<List<MultiTypeAsyncAdapter.IItem>>> liveDataMap = new HashMap<>();
    /**
     * First page's item list per category. Its presence tells loadProducts that the header is
     * already built and later pages need only product items; a refresh removes the entry so the
     * header is rebuilt.
     */
    private HashMap<String, List<MultiTypeAsyncAdapter.IItem>> loadedItemsMap = new HashMap<>();
    /**
     * Footer LiveData per category, created by getFooterData; loadProducts sets an empty list on
     * it when no page remains.
     */
    private HashMap<String, MutableLiveData<List<MultiTypeAsyncAdapter.IItem>>> emptyLiveDataMap = new HashMap<>();//底部加载更多占位使用
    /**
     * Product click listener per category, attached to every product item built for that key.
     */
    private HashMap<String, ProductItemClick> productClickMap = new HashMap<>();
    /**
     * Category row click listener per category, attached to every ThirdCategoryItem built for that
     * key.
     */
    private HashMap<String, OnItemClickListener> itemClickMap = new HashMap<>();
    /**
     * Sub-category beans per category id, stored by postCategories and copied to a new key by
     * selectCategory; every category row builder reads from here.
     */
    private HashMap<String, List<ClassifyBean>> classifyBeanMap = new HashMap<>();

    /**
     * Holds the server's next_page after each success; a missing entry means page 1 and -1 means
     * the end.
     */
    private HashMap<String, Integer> nextPageMap = new HashMap<>();//请求下一页界面的
    private HashMap<String, MutableLiveData<List<MultiTypeAsyncAdapter.IItem>>> liveDataCache = new HashMap<>();

    /**
     * Last clicked ThirdCategoryItem, keyed by that item's own category id;
     * refreshCategorySelection toggles its selection.
     */
    private HashMap<String, ThirdCategoryItem> selectedCategoryMap = new HashMap<>();
    /**
     * Category row LiveData per category; loadCategories creates it, and postCategories and
     * refreshCategorySelection skip posting when it is absent.
     */
    private HashMap<String, MutableLiveData<List<MultiTypeAsyncAdapter.IItem>>> categoryLiveDataMap = new HashMap<>();

    /**
     * One order bar shared by every category, created once in buildItems with filterItemListener,
     * so that listener must be set before the first page is built.
     */
    ClassifyOrderItem orderItem;
    public FilterOrderView.OnFilterItemListener filterItemListener;
    /**
     * Whether the last first-page build for a category included the category row; read by
     * getHeadStyle.
     */
    private HashMap<String, Boolean> headShownMap = new HashMap<>();

    /**
     * Category rows carrying selection state from refreshCategorySelection; getCategoryItems
     * prefers these over a fresh unselected list.
     */
    private HashMap<String, List<MultiTypeAsyncAdapter.IItem>> categoryItemsMap = new HashMap<>();

    /**
     * True when the last first page was built without the order bar.
     */
    public boolean orderItemHidden = false;

    public SubClassifyFragmentViewModel(@NonNull Application application, TasksRepository repository) {
        super(application, repository);
    }

    public int getCardStyle() {
        return cardStyle2;
    }

    public void setCardStyle(int cardStyle) {
        cardStyle2 = cardStyle;
    }

    ProductItemClick getProductClick(String categoryId) {
        return productClickMap.get(categoryId);
    }

    /**
     * Stores the listener only if none is held for the category, so a second call for the same id
     * is ignored.
     */
    void putProductClick(ProductItemClick click, String categoryId) {
        ProductItemClick oldClick = productClickMap.get(categoryId);
        if (oldClick == null) {
            productClickMap.put(categoryId, click);
        }
    }

    OnItemClickListener getItemClickListener(String categoryId) {
        return itemClickMap.get(categoryId);
    }

    /**
     * Unlike putProductClick, this replaces any listener already stored.
     */
    void putItemClickListener(OnItemClickListener listener, String categoryId) {
        itemClickMap.put(categoryId, listener);
    }

    /**
     * Returns the same LiveData on each call for an id, creating and storing it on first use, so
     * observers attached before a load still get its result.
     */
    MutableLiveData<List<MultiTypeAsyncAdapter.IItem>> getPageData(String categoryId) {
        MutableLiveData<List<MultiTypeAsyncAdapter.IItem>> liveData = liveDataMap.get(categoryId);
        if (liveData == null) {
            liveData = new MutableLiveData<>();
            liveDataMap.put(categoryId, liveData);
        }
        return liveData;
    }

    /**
     * Sent with each product request and replaced by any non-empty value a response brings.
     */
    public String environment;
    /**
     * Running index of the next product across pages. It is reset on refresh and advanced by each
     * product build, so item positions continue from page to page.
     */
    private  int position ;

    /**
     * Requests one page of products for a category and posts it on that category's page LiveData
     * on the UI thread; field and sort go into the request as given. Example: a refresh with a
     * category row and 20 results posts [row, order bar, 20 products] with positions 0 to 19. The
     * next call without refresh uses the stored next_page and posts only the new products,
     * numbered from 20.
     */
    void loadProducts(final String categoryId,
                      boolean refresh,
                      int field, int sort) {
        if(refresh) {
            position = 0;
        }
        // A missing entry means the category has never loaded, so it starts at page 1.
        Integer integer = nextPageMap.get(categoryId);
        int nextPage = 1;
        if (integer == null) {
            nextPage = 1;
            nextPageMap.put(categoryId, nextPage);

        } else {
            nextPage = integer;
        }
        Task task = new Task();
        task.setLoadingType("classify_fragment_loading_data");
        // Refresh restarts paging and drops the cached first page, so the success path rebuilds
        // the header rows.
        if (refresh) {
            nextPage = 1;
            nextPageMap.put(categoryId, nextPage);
            loadedItemsMap.remove(categoryId);
        } else {
            // a next page of -1 means there is nothing more to load
            if (nextPage == -1) {
                getFooterData(categoryId).setValue(new ArrayList<MultiTypeAsyncAdapter.IItem>());
            }
        }
        Bundle bundle = new Bundle();
        bundle.putInt("page", refresh ? 1 : nextPage);
        bundle.putString("category", categoryId);
        bundle.putInt("field", field);
        bundle.putInt("sort", sort);
        bundle.putString("environment", environment);
        task.setObject(bundle);
        // Taken before the request, so the callback posts to the LiveData tied to the id at call
        // time.
        final MutableLiveData<List<MultiTypeAsyncAdapter.IItem>> liveData = getPageData(categoryId);
        repository.loadingData(task, new LoadDataCallback<Object>() {
            @Override
            public void onLoadingSuccess(Object object) {
                final ProductBean productBean = (ProductBean) object;
                if (!TextUtils.isEmpty(productBean.getEnvironment())) {
                    environment = productBean.getEnvironment();
                }
                // Stored before the items are built; a value of -1 tells the next call that no
                // page remains.
                nextPageMap.put(categoryId, productBean.getNext_page());
                List<MultiTypeAsyncAdapter.IItem> cacheItems = loadedItemsMap.get(categoryId);
                // With no cached first page, this response is page one: build the header plus
                // products and cache that list.
                if (cacheItems == null) {
                    final List<MultiTypeAsyncAdapter.IItem> items = buildItems(productBean.getProducts(), categoryId);
                    loadedItemsMap.put(categoryId, items);
                    // setValue must run on the main thread and the callback may arrive on another,
                    // so the post goes through the UI thread.
                    ThreadUtils.runInUIThread(new Runnable() {
                        @Override
                        public void run() {
                            liveData.setValue(items);
                        }
                    });
                } else {
                    // Later pages post only their own product items, not a merged list, and are
                    // not added to the cache.
                    final List<MultiTypeAsyncAdapter.IItem> items = buildProductItems(productBean.getProducts(), categoryId);
                    ThreadUtils.runInUIThread(new Runnable() {
                        @Override
                        public void run() {
                            liveData.setValue(items);
                        }
                    });
                }

            }

            @Override
            public void onLoadingFailed(String message) {
                ThreadUtils.runInUIThread(new Runnable() {
                    @Override
                    public void run() {
                        // Null signals failure to observers, which is different from an empty
                        // page.
                        liveData.setValue(null);
                    }
                });

            }
        }, TasksRepository.MODE_REMOTE);
    }

    /**
     * Same create-on-first-use, per-id pattern as getPageData, used for the footer placeholder.
     */
    MutableLiveData<List<MultiTypeAsyncAdapter.IItem>> getFooterData(String categoryId) {
        MutableLiveData<List<MultiTypeAsyncAdapter.IItem>> liveData = emptyLiveDataMap.get(categoryId);
        if (liveData == null) {
            liveData = new MutableLiveData<>();
            emptyLiveDataMap.put(categoryId, liveData);
        }
        return liveData;
    }

    /**
     * Builds a first page: the category row and the order bar when the category has
     * sub-categories, then the products. The local position (2 with header rows, 1 without) is
     * copied into cardStyle and is not the running product index. Example: three category items
     * give [head, order bar, products] and cardStyle 2; none give [products] only, cardStyle 1 and
     * orderItemHidden true.
     */
    private List<MultiTypeAsyncAdapter.IItem> buildItems(List<ProductBean.ProductItem> products, String categoryId) {
        int position;
        List<MultiTypeAsyncAdapter.IItem> items = new ArrayList<>();
        List<MultiTypeAsyncAdapter.IItem> categoryItems = getCategoryItems(categoryId);
        if (categoryItems != null && categoryItems.size() > 0) {
            position = 2;
            headShownMap.put(categoryId, true);
            HeadCategoryItem headCategoryItem = new HeadCategoryItem();
            headCategoryItem.setData(categoryItems);
            items.add(headCategoryItem);
        } else {
            headShownMap.put(categoryId, false);
            position = 1;
        }
        // The order bar is built only once and reused for every category, keeping the listener it
        // got at that first build.
        if (orderItem == null) {
            orderItem = new ClassifyOrderItem(getApplication());
            orderItem.setListener(filterItemListener);
        }
        if (position == 2) {
            items.add(orderItem);
            orderItemHidden = false;
        } else {
            orderItemHidden = true;
        }
        cardStyle = position;
        items.addAll(buildProductItems(products, categoryId));
        return items;
    }

    /**
     * Returns 2 when the last first page for the category included the category row. Returns 0
     * when it did not, or when the category has not built a first page yet.
     */
    int getHeadStyle(String categoryId) {
        if (headShownMap != null && headShownMap.get(categoryId) != null) {
            if (headShownMap.get(categoryId)) {
                return 2;
            } else {
                return 0;
            }
        } else {
            return 0;
        }
    }

    /**
     * Converts server products into list items, choosing the card type per product.
     * LevelProductItem is used for new-style card types and TbDoubleProductItem whenever pre-sale
     * info exists (this overrides the first choice); otherwise it is ProductItem. Null products
     * give an empty list and leave the running position unchanged.
     */
    private List<MultiTypeAsyncAdapter.IItem> buildProductItems(List<ProductBean.ProductItem> products, String categoryId) {
        // Any style other than 2 hands off to the vertical builder, which copies the same fields.
        if (cardStyle2 != 2) {
            return buildVerticalItems(products, categoryId);
        }
        List<MultiTypeAsyncAdapter.IItem> items = new ArrayList<>();
        if (products == null) {
            return items;
        }
        int size = products.size();
        for (int i = 0; i < size; i++) {
            ProductBean.ProductItem productItem = products.get(i);
            ProductItem item = new ProductItem();
            if (ProductConvertUtils.isNewStyle(productItem.getCardType())) {
                item = new LevelProductItem();
                ProductConvertUtils.setTjCardView(productItem.getCardType(), 12,
                        productItem.getProductTitle(), productItem.getAction());
            }
            if (productItem.getPre_sale_info() != null) {
                item = new TbDoubleProductItem();
            }

            item.setProductItemClick(getProductClick(categoryId));
            item.setProductImg(productItem.getProductImg());
            item.setProductFrom(productItem.getProductFrom());
            item.setProductSales(productItem.getProductSales());
            item.setProductTitle(productItem.getProductTitle());
            item.setShowPostLabel(productItem.isShowPostLabel());
            item.setRedPacket(productItem.getRedPacket());
            item.setTaoType(productItem.getType());
            item.setAction(productItem.getAction());
            item.setMember(loaded);

            item.setIs_zero_purchase(productItem.getIs_zero_purchase());
            item.setRebate_type(productItem.getRebate_type());
            item.setThemeType(productItem.getThemeType());
            item.setPreSaleInfoBean(productItem.getPre_sale_info());
            item.setImgLeftUrl(productItem.getImgLeftUrl());

            item.setShopDesc(productItem.getShopDesc());
            item.setShopLogo(productItem.getShopLogo());
            item.setKoiFishDesc(productItem.getKoiFishDesc());
            // Self-sale is true only when the run type equals 1.
            item.setSelfSale(productItem.getSelfRunType() == 1);
            item.setPlatform(productItem.getPlatform_id());
            item.setItem_id(productItem.getItem_id());
            item.setTitle_image_label(productItem.getTitle_image_label());
            //限时抢购
            item.setOneBuyEndTime(productItem.getOneBuyEndTime());
            item.setOneBuyStartTime(productItem.getOneBuyStartTime());
            item.setBuyType(productItem.getBuyType());
            item.setStatus(productItem.getStatus());
            item.setDaySale(productItem.getDaySale());
            item.setInventory(productItem.getInventory());
            item.setCardType(productItem.getCardType());
            item.setProductDes(productItem.getProductDes());
            item.setBtnContent(productItem.getBtnContent());
            item.setProductLabel(ProductConvertUtils.getLabelStr(productItem));
            // With a ticket, the coupon copies all its fields and the item gets the ticket value;
            // without one, the coupon carries only the product URL.
            Coupon coupon = new Coupon();
            ProductBean.ProductItem.Coupon productTicket = productItem.getProductTicket();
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
                coupon.setUrl(productItem.getUrl());
            }
            item.setCoupon(coupon);

            item.setUrl(productItem.getUrl());
            item.setProductPrice(productItem.getProductPrice());
            item.setProductBeforePrice(productItem.getProductBeforePrice());

            // Numbering continues from earlier pages: with 20 products already built, index 0 of
            // this page gets 20.
            item.setPosition(this.position + i);
            items.add(item);
        }
        // Advances by this page's count so the next page continues the numbering.
        this.position+=items.size();
        return items;
    }

    /**
     * Vertical counterpart of buildProductItems, with the same field copying and running position.
     * It uses VerticalTwoProductItem for new-style cards and TbProductItem when pre-sale info
     * exists (checked last, so it wins); otherwise it uses VerticalProductItem.
     */
    private List<MultiTypeAsyncAdapter.IItem> buildVerticalItems(List<ProductBean.ProductItem> products, String categoryId) {
        List<MultiTypeAsyncAdapter.IItem> items = new ArrayList<>();
        if (products == null) {
            return items;
        }
        int size = products.size();
        for (int i = 0; i < size; i++) {
            ProductBean.ProductItem productItem = products.get(i);
            VerticalProductItem item = new VerticalProductItem();
            if (ProductConvertUtils.isNewStyle(productItem.getCardType())) {
                item = new VerticalTwoProductItem();
                ProductConvertUtils.setTjCardView(productItem.getCardType(), 12,
                        productItem.getProductTitle(), productItem.getAction());
            }
            if (productItem.getPre_sale_info() != null) {
                item = new TbProductItem();
            }

            item.setProductItemClick(getProductClick(categoryId));
            item.setProductImg(productItem.getProductImg());
            item.setProductFrom(productItem.getProductFrom());
            item.setProductSales(productItem.getProductSales());
            item.setProductTitle(productItem.getProductTitle());
            item.setShowPostLabel(productItem.isShowPostLabel());
            item.setRedPacket(productItem.getRedPacket());
            item.setTaoType(productItem.getType());
            item.setAction(productItem.getAction());
            item.setMember(loaded);

            item.setIs_zero_purchase(productItem.getIs_zero_purchase());
            item.setRebate_type(productItem.getRebate_type());
            item.setThemeType(productItem.getThemeType());
            item.setPreSaleInfoBean(productItem.getPre_sale_info());
            item.setImgLeftUrl(productItem.getImgLeftUrl());

            item.setShopDesc(productItem.getShopDesc());
            item.setShopLogo(productItem.getShopLogo());
            item.setKoiFishDesc(productItem.getKoiFishDesc());
            item.setSelfSale(productItem.getSelfRunType() == 1);
            item.setPlatform(productItem.getPlatform_id());
            item.setItem_id(productItem.getItem_id());
            item.setTitle_image_label(productItem.getTitle_image_label());
            //限时抢购
            item.setOneBuyEndTime(productItem.getOneBuyEndTime());
            item.setOneBuyStartTime(productItem.getOneBuyStartTime());
            item.setBuyType(productItem.getBuyType());
            item.setStatus(productItem.getStatus());
            item.setDaySale(productItem.getDaySale());
            item.setInventory(productItem.getInventory());
            item.setCardType(productItem.getCardType());
            item.setProductDes(productItem.getProductDes());
            item.setBtnContent(productItem.getBtnContent());
            item.setProductLabel(ProductConvertUtils.getLabelStr(productItem));
            Coupon coupon = new Coupon();
            ProductBean.ProductItem.Coupon productTicket = productItem.getProductTicket();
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
                coupon.setUrl(productItem.getUrl());
            }
            item.setCoupon(coupon);

            item.setUrl(productItem.getUrl());
            item.setProductPrice(productItem.getProductPrice());
            item.setProductBeforePrice(productItem.getProductBeforePrice());

            item.setPosition(this.position + i);
            items.add(item);
        }
        this.position+=items.size();
        return items;
    }

    /**
     * Makes sure a category row LiveData exists before postCategories runs, since postCategories
     * posts only to an existing one, then returns it for observing.
     */
    MutableLiveData<List<MultiTypeAsyncAdapter.IItem>> loadCategories(String categoryId, List<ClassifyBean> classifyBeanList) {
        MutableLiveData<List<MultiTypeAsyncAdapter.IItem>> liveData = categoryLiveDataMap.get(categoryId);
        if (liveData == null) {
            liveData = new MutableLiveData<>();
            categoryLiveDataMap.put(categoryId, liveData);
        }
        postCategories(classifyBeanList, categoryId);
        return liveData;
    }

    /**
     * Stores the beans and posts one unselected ThirdCategoryItem per bean. A null or empty list
     * posts null instead and leaves any beans stored earlier in place.
     */
    void postCategories(List<ClassifyBean> classifyBeanList, final String categoryId) {
        final MutableLiveData<List<MultiTypeAsyncAdapter.IItem>> liveData;
        if (classifyBeanList == null || classifyBeanList.size() == 0) {
            liveData = categoryLiveDataMap.get(categoryId);
            ThreadUtils.runInUIThread(new Runnable() {
                @Override
                public void run() {
                    if (liveData != null) {
                        liveData.setValue(null);
                    }
                }
            });
            return;
        }
        classifyBeanMap.put(categoryId, classifyBeanList);
        final List<MultiTypeAsyncAdapter.IItem> items = new ArrayList<>();
        for (int i = 0; i < classifyBeanList.size(); i++) {
            ClassifyBean classifyBean = classifyBeanList.get(i);
            ThirdCategoryItem categoryItem = new ThirdCategoryItem();
            categoryItem.setName(classifyBean.getName());
            // Ids pass through String.valueOf so they match the string keys used by every map
            // here.
            categoryItem.setCategoryId(String.valueOf(classifyBean.getCategory_id()));
            categoryItem.setOnItemClickListener(getItemClickListener(categoryId));
            categoryItem.setSelect(false);
            items.add(categoryItem);
        }
        liveData = categoryLiveDataMap.get(categoryId);
        ThreadUtils.runInUIThread(new Runnable() {
            @Override
            public void run() {
                if (liveData != null) {
                    liveData.setValue(items);
                }
            }
        });
    }

    /**
     * Builds the same unselected row as postCategories from the stored beans, without posting.
     * Unknown ids give an empty list, so buildItems shows no header for them.
     */
    List<MultiTypeAsyncAdapter.IItem> buildCategoryItems(String categoryId) {
        List<ClassifyBean> classifyBeans = classifyBeanMap.get(categoryId);
        List<MultiTypeAsyncAdapter.IItem> items = new ArrayList<>();
        if (classifyBeans == null) {
            return items;
        }
        for (int i = 0; i < classifyBeans.size(); i++) {
            ClassifyBean classifyBean = classifyBeans.get(i);
            ThirdCategoryItem categoryItem = new ThirdCategoryItem();
            categoryItem.setName(classifyBean.getName());
            categoryItem.setCategoryId(String.valueOf(classifyBean.getCategory_id()));
            categoryItem.setOnItemClickListener(getItemClickListener(categoryId));
            categoryItem.setSelect(false);
            items.add(categoryItem);
        }
        return items;
    }

    /**
     * Returns the row last built by refreshCategorySelection when there is one, so a rebuilt
     * header keeps the chosen selection; otherwise it returns a fresh unselected row.
     */
    List<MultiTypeAsyncAdapter.IItem> getCategoryItems(String categoryId) {
        List<MultiTypeAsyncAdapter.IItem> items = categoryItemsMap.get(categoryId);
        if (items == null) {
            return buildCategoryItems(categoryId);
        } else {
            return items;
        }
    }

    // rebuilds the category row, toggling the selection of the clicked category
    void refreshCategorySelection(final String categoryId) {
        // Only the item whose id equals the stored selected item's id is toggled, based on that
        // stored item's isSelect, and all others are cleared. Example: if the stored item reports
        // false, it is posted as selected; if it reports true, the whole row posts unselected. The
        // selection is looked up under categoryId itself, so it takes effect when categoryId is a
        // clicked id that selectCategory has mapped onto its parent's entries.
        final List<MultiTypeAsyncAdapter.IItem> items = new ArrayList<>();
        List<ClassifyBean> classifyBeans = classifyBeanMap.get(categoryId);
        ThirdCategoryItem categoryItem = selectedCategoryMap.get(categoryId);
        // Without beans nothing is posted and categoryItemsMap keeps its old entry.
        if (classifyBeans == null) {
            return;
        }
        for (int i = 0; i < classifyBeans.size(); i++) {
            ClassifyBean classifyBean = classifyBeans.get(i);
            ThirdCategoryItem item = new ThirdCategoryItem();
            item.setName(classifyBean.getName());
            item.setPosition(i);
            item.setCategoryId(String.valueOf(classifyBean.getCategory_id()));
            item.setOnItemClickListener(getItemClickListener(categoryId));
            if (categoryItem != null) {
                if (item.getCategoryId().equals(categoryItem.getCategoryId())) {
                    item.setSelect(categoryItem.isSelect() == false ? true : false);
                } else {
                    item.setSelect(false);
                }
            } else {
                item.setSelect(false);
            }
            items.add(item);
        }
        // Kept so the next first-page build shows the same selection through getCategoryItems.
        categoryItemsMap.put(categoryId, items);
        final MutableLiveData<List<MultiTypeAsyncAdapter.IItem>> liveData = categoryLiveDataMap.get(categoryId);
        ThreadUtils.runInUIThread(new Runnable() {
            @Override
            public void run() {
                if (liveData != null) {
                    liveData.setValue(items);
                }
            }
        });
    }

    // makes the clicked category share the data and listeners of its parent key
    void selectCategory(String oldKeyCategoryId, ThirdCategoryItem item) {
        // The clicked id gets its parent's beans, listeners and LiveData, so loads under the new
        // id update what the parent's observers see. Paging, the cached first page, the footer and
        // the header flag start fresh, because those maps are not copied.
        selectedCategoryMap.put(item.getCategoryId(), item);
        List<ClassifyBean> classifyBeans = classifyBeanMap.get(oldKeyCategoryId);
        classifyBeanMap.put(item.getCategoryId(), classifyBeans);
        itemClickMap.put(item.getCategoryId(), getItemClickListener(oldKeyCategoryId));
        liveDataMap.put(item.getCategoryId(), liveDataMap.get(oldKeyCategoryId));
        categoryLiveDataMap.put(item.getCategoryId(), categoryLiveDataMap.get(oldKeyCategoryId));
        productClickMap.put(item.getCategoryId(), productClickMap.get(oldKeyCategoryId));
    }

    /**
     * Empties the maps, then sets most of them to null. After this, methods that read a nulled
     * map, such as getPageData or loadProducts, cannot be used, so this call belongs at the end of
     * this view model's use. categoryItemsMap is emptied but kept, and headShownMap is left
     * untouched.
     */
    void clearCaches() {
        if (liveDataMap != null) {
            liveDataMap.clear();
        }
        if (classifyBeanMap != null) {
            classifyBeanMap.clear();
        }
        if (loadedItemsMap != null) {
            loadedItemsMap.clear();
        }
        if (emptyLiveDataMap != null) {
            emptyLiveDataMap.clear();
        }
        if (nextPageMap != null) {
            nextPageMap.clear();
        }
        if (productClickMap != null) {
            productClickMap.clear();
        }
        if (itemClickMap != null) {
            itemClickMap.clear();
        }
        if (liveDataCache != null) {
            liveDataCache.clear();
        }
        if (selectedCategoryMap != null) {
            selectedCategoryMap.clear();
        }
        if (categoryLiveDataMap != null) {
            categoryLiveDataMap.clear();
        }
        if (categoryItemsMap != null) {
            categoryItemsMap.clear();
        }
        liveDataMap = null;
        classifyBeanMap = null;
        loadedItemsMap = null;
        emptyLiveDataMap = null;
        nextPageMap = null;
        productClickMap = null;
        itemClickMap = null;
        liveDataCache = null;
        selectedCategoryMap = null;
        categoryLiveDataMap = null;
    }

}
