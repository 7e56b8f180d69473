/*
 * Backs a search screen. It asks the shared TasksRepository for banners, hot keywords, label
 * history, keyword completions, hot recommendations and zero-buy products by putting a loading
 * type on a Task, then turns each result into adapter items and publishes them through LiveData
 * fields. Callbacks may arrive off the main thread, so results go out either with postValue or
 * with setValue wrapped in ThreadUtils.runInUIThread. Each LiveData field is created lazily by its
 * getter, and most callbacks write to the field directly, so the view should call the matching
 * getter before starting a load. Built items copy the current clickListener or productItemClick,
 * so those must be set before loading.
 */
package com.ralrotix.mall.search;

import android.app.Application;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.databinding.ObservableBoolean;
import androidx.lifecycle.MutableLiveData;

import com.ralrotix.base.base.BaseViewModel;
import com.ralrotix.base.base.adapter.MultiTypeAsyncAdapter;
import com.ralrotix.base.bean.Coupon;
import com.ralrotix.base.bean.SdhBaseBean;
import com.ralrotix.base.data.LoadDataCallback;
import com.ralrotix.base.data.Task;
import com.ralrotix.base.data.TasksRepository;
import com.ralrotix.base.statistics.StatisticsManager;
import com.ralrotix.base.utils.ThreadUtils;
import com.ralrotix.bussiness.bean.HotListRecItem;
import com.ralrotix.bussiness.bean.ProductConvertUtils;
import com.ralrotix.bussiness.bean.ProductItem;
import com.ralrotix.bussiness.bean.SearchZeroBuyItem;
import com.ralrotix.bussiness.listener.ProductItemClick;
import com.ralrotix.mall.bean.HotKeyWordBean;
import com.ralrotix.mall.bean.HotKeywordItem;
import com.ralrotix.mall.bean.KeywordItem;
import com.ralrotix.mall.bean.LabelBean;
import com.ralrotix.mall.bean.LabelItem;
import com.ralrotix.mall.bean.SearchResultBean;
import com.ralrotix.mall.search.listener.OnClickListener;
import com.ralrotix.mall.search.listener.ZeroBuyListener;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class SearchViewModel extends BaseViewModel {


    /**
     * banner data
     */
    private MutableLiveData<List<SdhBaseBean>> bannerData;
    /**
     * the label model view data
     */
    private MutableLiveData<List<MultiTypeAsyncAdapter.IItem>> labelListData;
    /**
     * the 热搜 model view data;
     */
    private MutableLiveData<List<MultiTypeAsyncAdapter.IItem>> hotKeywordListData;
    /**
     * the keyword model view data
     */
    private MutableLiveData<List<MultiTypeAsyncAdapter.IItem>> keywordListData, hotRecomData, zeroBuyData;

    /**
     * click listener response for keyword showed in title search layout;
     */
    public OnClickListener clickListener;
    /**
     * Carries the result message of deleteLabelHistory. It is created lazily by getToastMessage.
     */
    private MutableLiveData<String> toastMessage;

    public OnClickListener getClickListener() {
        return clickListener;
    }

    public void setClickListener(OnClickListener clickListener) {
        // Each builder copies the listener into its items when it builds them, so replacing it
        // here does not change items that were already published.
        this.clickListener = clickListener;
    }

    public ObservableBoolean showEmpty = new ObservableBoolean(false);
    /**
     * Set by loadLabelHistory from the size of the built list, so it is true only when at least
     * one label item exists.
     */
    public ObservableBoolean hasLabelHistory = new ObservableBoolean(false);
    public ObservableBoolean hasHotKeywords = new ObservableBoolean(false);
    /**
     * Static, so it is shared by every instance of this view model. saveLabel sets it to true, and
     * nothing in this class resets it.
     */
    public static boolean hasSavedHistory = false;
    /**
     * Holds the list from the last label history load. buildLabelItems sorts it in place, and
     * deleteLabelHistory passes it on as the set of labels to delete.
     */
    private List<LabelBean> labelHistory;
    private List<HotKeyWordBean> hotKeywords;

    /**
     * Handed to every hot recommendation and zero-buy item at build time.
     */
    public ProductItemClick productItemClick;

    public SearchViewModel(@NonNull Application application,
                           TasksRepository repository) {
        super(application, repository);
    }

    public MutableLiveData<List<SdhBaseBean>> getBannerData() {
        // loadBanner only posts when this field exists, so a banner result that arrives before
        // this getter is first called is dropped.
        if (bannerData == null) {
            bannerData = new MutableLiveData<>();
        }
        return bannerData;
    }

    /**
     * get label model view data;
     *
     * @return the label model view data
     */
    public MutableLiveData<List<MultiTypeAsyncAdapter.IItem>> getLabelListData() {
        if (labelListData == null)
            labelListData = new MutableLiveData<>();
        return labelListData;
    }

    public MutableLiveData<List<MultiTypeAsyncAdapter.IItem>> getHotKeywordListData() {
        if (hotKeywordListData == null)
            hotKeywordListData = new MutableLiveData<>();
        return hotKeywordListData;
    }

    /**
     * load banner data
     */
    public void loadBanner() {
        Task task = new Task();
        // The repository uses the loading type string to choose which request to run for this
        // task.
        task.setLoadingType("search_banner");

        /** load banner info {@link SdhBaseBean} data */
        repository.loadingData(task, new LoadDataCallback<Object>() {
            @Override
            public void onLoadingSuccess(Object o) {
                // A null result, or any result that is not a List, goes to the failure path. That
                // path posts null so observers can clear the banner.
                if (bannerData != null && o != null && o instanceof List) {
                    // Raw cast: the elements are not checked as SdhBaseBean here.
                    bannerData.postValue((List) o);
                } else {
                    onLoadingFailed("解析错误");
                }
            }

            @Override
            public void onLoadingFailed(String errorMsg) {
                if (bannerData != null) {
                    bannerData.postValue(null);
                }
            }
        }, TasksRepository.MODE_REMOTE);
    }

    /***
     * load 热搜 data
     */
    void loadHotKeywords() {
        Task task = new Task();
        task.setLoadingType("loading_hot_keyword_data");
        repository.loadingData(task, new LoadDataCallback<Object>() {
            @Override
            public void onLoadingSuccess(Object o) {
                // Unchecked cast: the repository is expected to return a list of HotKeyWordBean
                // for this loading type.
                hotKeywords = (List<HotKeyWordBean>) o;
                List<MultiTypeAsyncAdapter.IItem> items = buildHotKeywordItems(hotKeywords);
                // The flag is set on the callback thread straight away, while the list is set
                // later on the UI thread, so bound views can see the flag change before the items
                // arrive.
                hasHotKeywords.set(items.size() > 0 ? true : false);
                ThreadUtils.runInUIThread(new Runnable() {
                    @Override
                    public void run() {
                        // setValue must run on the main thread, which is why the assignment is
                        // wrapped in runInUIThread.
                        hotKeywordListData.setValue(items);
                    }
                });
            }

            @Override
            public void onLoadingFailed(String errorMsg) {
                ThreadUtils.runInUIThread(new Runnable() {
                    @Override
                    public void run() {
                        hotKeywordListData.setValue(null);
                    }
                });
            }
        }, TasksRepository.MODE_REMOTE);
    }


    /**
     * 异步加载标签数据
     */
    void loadLabelHistory() {
        Task task = new Task();
        task.setLoadingType("loading_label_history");
        // Uses MODE_LOCAL_FIRST instead of MODE_REMOTE, because label history is saved through the
        // local data source in saveLabel.
        repository.loadingData(task, new LoadDataCallback<Object>() {
            @Override
            public void onLoadingSuccess(Object o) {
                labelHistory = (List<LabelBean>) o;
                // This call also sorts labelHistory in place, so the stored list and the item
                // positions follow the sorted order.
                List<MultiTypeAsyncAdapter.IItem> items = buildLabelItems(labelHistory);
                hasLabelHistory.set(items.size() > 0 ? true : false);
                ThreadUtils.runInUIThread(new Runnable() {
                    @Override
                    public void run() {
                        labelListData.setValue(items);
                    }
                });
            }

            @Override
            public void onLoadingFailed(String errorMsg) {
            }
        }, TasksRepository.MODE_LOCAL_FIRST);
    }

    /** 下面是获取关键字之类的补全返回的数据*/

    /**
     * get the keyword model view data
     *
     * @return keyword live data
     */
    MutableLiveData<List<MultiTypeAsyncAdapter.IItem>> getKeywordListData() {
        if (keywordListData == null)
            keywordListData = new MutableLiveData<>();
        return keywordListData;
    }

    /**
     * 获取关键词
     *
     * @param keyword 关键词
     */
    void loadKeywords(final String keyword) {

        Task task = new Task();
        // The typed text travels as the task object, and it is also captured by the callback so
        // each suggestion can be tagged with it.
        task.setObject(keyword);
        task.setLoadingType("loading_keyword_data");
        repository.loadingData(task, new LoadDataCallback<Object>() {
            @Override
            public void onLoadingSuccess(Object o) {
                List<String> list = (List<String>) o;
                // Example: typing "sh" with the result ["shoes", "shirt"] gives two items named
                // shoes and shirt, both carrying keyword "sh", at positions 0 and 1.
                final List<MultiTypeAsyncAdapter.IItem> items = buildKeywordItems(list, keyword);
                ThreadUtils.runInUIThread(new Runnable() {
                    @Override
                    public void run() {
                        keywordListData.setValue(items);
                    }
                });
            }

            @Override
            public void onLoadingFailed(String errorMsg) {
                ThreadUtils.runInUIThread(new Runnable() {
                    @Override
                    public void run() {
                        keywordListData.setValue(null);
                    }
                });
            }
        }, TasksRepository.MODE_REMOTE);
    }

    /**
     * build the Items which are presented by adapter;
     *
     * @param list string
     * @return the item list
     */
    private List<MultiTypeAsyncAdapter.IItem> buildKeywordItems(List<String> list, String keyword) {
        List<MultiTypeAsyncAdapter.IItem> keywordItems = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            String k = list.get(i);
            KeywordItem keywordItem = new KeywordItem();
            keywordItem.setOnClickListener(clickListener);
            keywordItem.setKeyword(keyword);
            keywordItem.setName(k);
            // The position is the index in the returned suggestion list.
            keywordItem.position = i;
            keywordItems.add(keywordItem);
        }
        return keywordItems;
    }


    private List<MultiTypeAsyncAdapter.IItem> buildHotKeywordItems(List<HotKeyWordBean> list) {
        List<MultiTypeAsyncAdapter.IItem> keywordItems = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            HotKeyWordBean hotKeywordBean = list.get(i);
            HotKeywordItem item = new HotKeywordItem();
            item.setName(hotKeywordBean.getWord());
            // Only an is_host value of exactly 1 marks the keyword as hot. Any other value shows
            // it as a plain keyword.
            item.setHot(hotKeywordBean.getIs_host() == 1);
            item.setImageUrl(hotKeywordBean.getImage());
            item.setOnClickListener(clickListener);
            item.setPosition(i);
            keywordItems.add(item);
        }
        return keywordItems;
    }

    private List<MultiTypeAsyncAdapter.IItem> buildLabelItems(List<LabelBean> list) {
        // 标签排序
        Collections.sort(list, new LabelComparator());
        List<MultiTypeAsyncAdapter.IItem> items = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            LabelBean labelBean = list.get(i);
            LabelItem item = new LabelItem();
            item.setName(labelBean.getName());
            item.setOnClickListener(clickListener);
            // The position follows the sorted order, not the order the labels were loaded in.
            item.setPosition(i);
            items.add(item);
        }
        return items;
    }

    /***
     * get toast message;
     * @return the toast message live data
     */
    MutableLiveData<String> getToastMessage() {
        if (toastMessage == null)
            toastMessage = new MutableLiveData<>();
        return toastMessage;
    }

    /**
     * Builds a label stamped with the current time in milliseconds and writes it straight to the
     * local data source, bypassing loadingData and its callbacks. It also raises the shared
     * hasSavedHistory flag.
     */
    void saveLabel(String label) {
        hasSavedHistory = true;
        Task task = new Task();
        task.setLoadingType("loading_keyword_data");
        LabelBean labelBean = new LabelBean();
        labelBean.setAccessToken("12233");
        labelBean.setName(label);
        // The time stored here is the value LabelComparator can order by when the history is next
        // loaded.
        labelBean.setTime(System.currentTimeMillis());
        task.setObject(labelBean);
        repository.getmLocalDataSource().saveData(task);
    }

    void deleteLabelHistory() {
        // When no history is loaded, or it is empty, no task runs and no toast is sent.
        if (labelHistory != null && labelHistory.size() > 0) {
            Task task = new Task();
            task.setLoadingType("delete_label_history");
            // The whole last-loaded list is passed on, so the delete covers exactly what
            // loadLabelHistory last returned.
            task.setObject(labelHistory);
            repository.getmLocalDataSource().beginTask(task, new LoadDataCallback() {
                @Override
                public void onLoadingSuccess(Object o) {
                    // The success message is only sent when getToastMessage has already created
                    // the LiveData.
                    if (toastMessage != null) {
                        ThreadUtils.runInUIThread(new Runnable() {
                            @Override
                            public void run() {
                                toastMessage.setValue("删除成功");
                            }
                        });
                    }
                }

                @Override
                public void onLoadingFailed(String errorMsg) {
                    ThreadUtils.runInUIThread(new Runnable() {
                        @Override
                        public void run() {
                            toastMessage.setValue("删除失败");
                        }
                    });
                }
            });
        }
    }

    /**
     * Requests the first page of results for key with fixed bundle values. Of the result it uses
     * only the action, which it hands to listener on the UI thread. On failure the listener
     * receives an empty string instead, so it can tell that no action came back.
     */
    public void searchProducts(String key, final ZeroBuyListener listener) {
        Task task = new Task();
        Bundle bundle = new Bundle();
        bundle.putString("key", key);
        bundle.putInt("page", 1);
        bundle.putBoolean("auto_substitution", true);
        bundle.putInt("field", 0);
        bundle.putInt("sort", 0);
        // The bundle is the task object, and the repository reads the query parameters from it by
        // these key names.
        task.setObject(bundle);
        task.setLoadingType("loading_search_data");
        repository.loadingData(task, new LoadDataCallback<Object>() {
            @Override
            public void onLoadingSuccess(Object result) {
                final SearchResultBean model = (SearchResultBean) result;
                ThreadUtils.runInUIThread(new Runnable() {
                    @Override
                    public void run() {
                        if (listener != null) {
                            listener.onAction(model.getAction());
                        }
                    }
                });
            }

            @Override
            public void onLoadingFailed(String errorMsg) {
                ThreadUtils.runInUIThread(new Runnable() {
                    @Override
                    public void run() {
                        ThreadUtils.runInUIThread(new Runnable() {
                            @Override
                            public void run() {
                                if (listener != null) {
                                    // A null listener is ignored on both the success and the
                                    // failure path.
                                    listener.onAction("");
                                }
                            }
                        });
                    }
                });
            }
        }, TasksRepository.MODE_REMOTE);
    }

    public MutableLiveData<List<MultiTypeAsyncAdapter.IItem>> getHotRecomData() {
        if (hotRecomData == null)
            hotRecomData = new MutableLiveData<>();
        return hotRecomData;
    }

    public void loadHotRecom() {
        Task task = new Task();
        task.setLoadingType("hotRecom");
        repository.loadingData(task, new LoadDataCallback<Object>() {
            @Override
            public void onLoadingSuccess(Object o) {
                // A null result, or one of another type, takes the failure path, which posts null.
                if (o != null && o instanceof SearchResultBean) {
                    List<SearchResultBean.ProductsBean> list = ((SearchResultBean) o).getProducts();
                    if (list != null && list.size() > 0) {
                        List<MultiTypeAsyncAdapter.IItem> all = new ArrayList<>();
                        for (int i = 0; i < list.size(); i++) {
                            SearchResultBean.ProductsBean model = list.get(i);
                            // Null entries are skipped, but the loop index is still used for
                            // positions and logging, so positions can have gaps. Example: the list
                            // [a, null, c] gives items at positions 0 and 2.
                            if (model == null) {
                                continue;
                            }
                            HotListRecItem item = new HotListRecItem();
                            item.setProductTitle(model.getProductTitle());
                            item.setProductDes(model.getProductDes());
                            item.setImgLeftUrl(model.getImgLeftUrl());
                            item.setProductLabel(model.getProductLabel());
                            item.setProductImg(model.getProductImg());
                            item.setAction(model.getAction());
                            item.setProductItemClick(productItemClick);
                            item.setPosition(i);
                            all.add(item);
                            // One view event is logged for each item that is built, with its
                            // index, title and description.
                            StatisticsManager.getInstance().logEvent("view", "search_hot_recomm", "search_main", String.valueOf(i), item.getProductTitle(), item.getProductDes(), null, new String[0]);
                        }
                        // This covers the case where every entry was null, which is reported as a
                        // failure rather than as an empty list.
                        if (all.size() > 0) {
                            hotRecomData.postValue(all);
                        } else {
                            onLoadingFailed("");
                        }
                    } else {
                        onLoadingFailed("");
                    }

                } else {
                    onLoadingFailed("");
                }
            }

            @Override
            public void onLoadingFailed(String errorMsg) {
                // postValue can be called from the callback thread, so no runInUIThread wrapping
                // is needed here.
                hotRecomData.postValue(null);
            }
        });
    }

    public MutableLiveData<List<MultiTypeAsyncAdapter.IItem>> getZeroBuyData() {
        if (zeroBuyData == null)
            zeroBuyData = new MutableLiveData<>();
        return zeroBuyData;
    }

    public void loadZeroBuy() {
        Task task = new Task();
        task.setLoadingType("zeroBuy");
        repository.loadingData(task, new LoadDataCallback<Object>() {
            @Override
            public void onLoadingSuccess(Object o) {
                if (o != null && o instanceof SearchResultBean) {
                    List<SearchResultBean.ProductsBean> list = ((SearchResultBean) o).getProducts();
                    if (list != null && list.size() > 0) {
                        List<MultiTypeAsyncAdapter.IItem> all = new ArrayList<>();
                        for (int i = 0; i < list.size(); i++) {
                            SearchResultBean.ProductsBean model = list.get(i);
                            if (model != null) {
                                addZeroBuyItem(model, all, i);
                            }
                            // Unlike the hot recommendation loop, this logs a view event for every
                            // index, including null entries, using empty title and description for
                            // them.
                            StatisticsManager.getInstance().logEvent("view", "search_new_recomm", "search_main", String.valueOf(i), model == null ? "" : model.getProductTitle(), model == null ? "" : model.getProductDes(), null, new String[0]);
                        }
                        // Posts the list even when every entry was null, so observers can receive
                        // an empty list here rather than null.
                        zeroBuyData.postValue(all);
                    } else {
                        // A missing or empty product list is treated like a failed load and posts
                        // null.
                        onLoadingFailed(null);
                    }

                } else {
                    onLoadingFailed(null);
                }
            }

            @Override
            public void onLoadingFailed(String errorMsg) {
                zeroBuyData.postValue(null);
            }
        });
    }

    /**
     * add item zero buy data;
     *
     * @param model
     */

    public void addZeroBuyItem(SearchResultBean.ProductsBean model, List<MultiTypeAsyncAdapter.IItem> items, int position) {
        // The declared type is ProductItem, but the object is always a SearchZeroBuyItem, so the
        // instanceof branch below always runs.
        ProductItem item = new SearchZeroBuyItem();
        item.setProductImg(model.getProductImg());
        item.setProductFrom(model.getProductFrom());
        item.setProductSales(model.getProductSales());
        item.setProductTitle(model.getProductTitle());
        item.setShowPostLabel(model.isShowPostLabel());
        item.setTaoType(model.getTaoBaoType());
        item.setRedPacket(model.getRedPacket());
        if (item instanceof SearchZeroBuyItem) {
            ((SearchZeroBuyItem) item).setShopLogo(model.getShopLogo());
            ((SearchZeroBuyItem) item).setShopName(model.getShopName());
            ProductConvertUtils.setTjCardView(model.getCardType(), 6, model.getProductTitle(), model.getAction());
        }
        item.setAction(model.getAction());
        item.setProductItemClick(productItemClick);
        // loaded is not declared in this class, so it comes from BaseViewModel.
        item.setMember(loaded);
        item.setIs_zero_purchase(model.getIs_zero_purchase());
        item.setRebate_type(model.getRebate_type());
        item.setThemeType(model.getThemeType());
        item.setCardType(model.getCardType());
        item.setProductDes(model.getProductDes());
        item.setBtnContent(model.getBtnContent());
        // The raw label is passed through ProductConvertUtils before it is stored, instead of
        // being copied as is.
        item.setProductLabel(ProductConvertUtils.getProductLabel(model.getProductLabel()));
        item.setPreSaleInfoBean(model.getPre_sale_info());
        item.setImgLeftUrl(model.getImgLeftUrl());
        item.setShopDesc(model.getShopDesc());
        // The shop logo and name are also set through the ProductItem setters, in addition to the
        // SearchZeroBuyItem setters above.
        item.setShopLogo(model.getShopLogo());
        item.setShopName(model.getShopName());
        item.setKoiFishDesc(model.getKoiFishDesc());
        // Only a selfRunType of exactly 1 marks the item as self-sale.
        item.setSelfSale(model.getSelfRunType() == 1);
        item.setPlatform(model.getPlatform_id());
        item.setItem_id(model.getItem_id());
        item.setTitle_image_label(model.getTitle_image_label());
        item.setOneBuyEndTime(model.getOneBuyEndTime());
        item.setOneBuyStartTime(model.getOneBuyStartTime());
        item.setBuyType(model.getBuyType());
        item.setStatus(model.getStatus());
        item.setDaySale(model.getDaySale());
        item.setInventory(model.getInventory());
        // A Coupon is always attached. When the model has no ticket it stays unfilled, and
        // productTicket is not set.
        Coupon coupon = new Coupon();
        SearchResultBean.ProductsBean.Coupon couponModel = model.getProductTicket();
        if (couponModel != null) {
            coupon.setEnd(couponModel.getEnd());
            coupon.setInfo(couponModel.getInfo());
            coupon.setUrl(couponModel.getUrl());
            coupon.setTotal(couponModel.getTotal());
            coupon.setRemain(couponModel.getRemain());
            coupon.setStart(couponModel.getStart());
            coupon.setValue(couponModel.getValue());
            item.setProductTicket(couponModel.getValue());
        }
        item.setCoupon(coupon);
        item.setProductTicketInfo(model.getProductTicketInfo());
        item.setUrl(model.getUrl());
        item.setProductPrice(model.getProductPrice());
        item.setProductBeforePrice(model.getProductBeforePrice());
        // The position is the index in the list the caller iterates, so it matches the index used
        // in the logged view event.
        item.setPosition(position);
        items.add(item);
    }
}
