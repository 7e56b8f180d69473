/*
 * Loads one product's detail for a detail screen and turns it into a list of five display items,
 * which it publishes through LiveData. loadDetailItems or loadProductDetail sends a remote request
 * for the stored platform and itemId, and each DetailProductBean reply goes to
 * handleProductDetail. When the reply reports both its description and its pictures,
 * handleProductDetail builds the items. Otherwise it fetches the missing HTML page, uploads it,
 * and feeds the returned bean back into handleProductDetail, until the flags are set or the
 * 20-second timeout turns results into failures. loadSimilarRecommend adds pages of similar
 * products as a sixth item, and addCollection and delCollection toggle the collected flag. Prices,
 * coupon and listeners are kept in fields and copied into items only when the items are built.
 */
package com.ralrotix.mall.detail;

import android.app.Application;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.databinding.ObservableBoolean;
import androidx.lifecycle.MutableLiveData;

import com.socks.a.a_2;
import com.ralrotix.base.base.BaseViewModel;
import com.ralrotix.base.base.adapter.MultiTypeAsyncAdapter.IItem;
import com.ralrotix.base.bean.Coupon;
import com.ralrotix.base.data.LoadDataCallback;
import com.ralrotix.base.data.Task;
import com.ralrotix.base.data.TasksRepository;
import com.ralrotix.base.utils.ThreadUtils;
import com.ralrotix.bussiness.bean.ProductBean;
import com.ralrotix.bussiness.bean.ProductItem;
import com.ralrotix.bussiness.listener.ProductItemClick;
import com.ralrotix.mall.bean.DetailProductBean;
import com.ralrotix.mall.bean.DetailProductBean.ProductDetailBean;
import com.ralrotix.mall.bean.LanternBean;
import com.ralrotix.mall.detail.bean.ImageItem;
import com.ralrotix.mall.detail.bean.recycle.BabyDetailItem;
import com.ralrotix.mall.detail.bean.recycle.CommendItem;
import com.ralrotix.mall.detail.bean.recycle.HeadProductTitleItem;
import com.ralrotix.mall.detail.bean.recycle.HeadViewPagerItem;
import com.ralrotix.mall.detail.bean.recycle.OwnerItem;
import com.ralrotix.mall.detail.bean.recycle.SimilarRecommendItem;
import com.ralrotix.mall.widget.BannerLayout;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.ResponseBody;

/**
 * Several callbacks write straight into LiveData fields that only their getters create:
 * addCollectionLiveData, delCollectionLiveData, lanternLiveData and similarRecommendLiveData. So
 * the screen fetches them through their getters before the matching request can finish.
 * detailItemsLiveData is created only by loadDetailItems, and productDetailLiveData only by
 * loadProductDetail.
 */
public class NewProductDetailViewModel extends BaseViewModel {

    /**
     * Page number sent with the next similar-recommend request. It starts at 1 and is replaced by
     * the reply's next_page after each success. The value -1 makes loadSimilarRecommend post an
     * empty list without sending a request.
     */
    private int nextPage = 1;
    /**
     * Set together with platform by the last loadDetailItems or loadProductDetail call. The two
     * upload requests read these fields instead of taking parameters, so a newer load call changes
     * what a running chain uploads.
     */
    private String itemId;
    private int platform;
    /**
     * Built in the constructor with the no-argument Handler constructor, so the timeout runs on
     * the looper of the thread that created this view model. The timeout runnable is the only
     * thing posted to it.
     */
    private Handler handler;
    /**
     * Set to 5 on every similar-recommend success. That matches the item count from buildItems,
     * and the value is used both as the size test and as the index of the recommendation item.
     */
    private int similarPageSize;
    /**
     * Read only by handleProductDetail. loadProductDetail neither clears it nor arms a timer, so
     * its replies are judged by whatever state the last loadDetailItems call left.
     */
    private boolean timedOut;
    public  String productUrl;
    /**
     * Overwritten by every reply that handleProductDetail accepts, before the detail and picture
     * flags are checked. It therefore holds the latest reply's value even while an HTML upload is
     * still pending.
     */
    private DetailProductBean.rateAction rateAction;

    /**
     * Becomes true after a successful addCollection and false after a successful delCollection.
     * When items are built, it is reset to whether the reply's hasAddCart equals 1.
     */
    public ObservableBoolean collected;
    /**
     * Set only by setCoupon and applyCoupon. applyCoupon only ever sets it to true, so a product
     * without a coupon leaves the earlier value in place.
     */
    public ObservableBoolean hasCoupon;
    public Coupon coupon;

    /**
     * Replaced on every buildItems call. The getters hand out the instances placed in the list
     * that was published most recently.
     */
    private HeadViewPagerItem headViewPagerItem;
    private HeadProductTitleItem headProductTitleItem;
    /**
     * Filled only through the setters, never by a reply. The head-item builders copy the current
     * values, so prices set after the items are built do not reach those items.
     */
    private String finalPrice;
    private String beforePrice;

    public HeadProductTitleItem getHeadProductTitleItem() {
        return headProductTitleItem;
    }

    public void setHeadProductTitleItem(HeadProductTitleItem headProductTitleItem) {
        this.headProductTitleItem = headProductTitleItem;
    }

    public HeadViewPagerItem getHeadViewPagerItem() {
        return headViewPagerItem;
    }

    public void setHeadViewPagerItem(HeadViewPagerItem headViewPagerItem) {
        this.headViewPagerItem = headViewPagerItem;
    }


    public String getFinalPrice() {
        return finalPrice;
    }

    public void setFinalPrice(String finalPrice) {
        this.finalPrice = finalPrice;
    }

    public String getBeforePrice() {
        return beforePrice;
    }

    public void setBeforePrice(String beforePrice) {
        this.beforePrice = beforePrice;
    }

    public DetailProductBean.rateAction getRateAction() {
        return rateAction;
    }

    public void setRateAction(DetailProductBean.rateAction rateAction) {
        this.rateAction = rateAction;
    }

    /**
     * The list last published by handleProductDetail. loadSimilarRecommend later grows this same
     * instance in place, on the main thread.
     */
    private List<IItem> itemList;

    public Coupon getCoupon() {
        return coupon;
    }

    public void setCoupon(Coupon coupon) {
        this.coupon = coupon;
        // Keeps hasCoupon in step with the coupon passed in. The head items read both values only
        // when they are built.
        hasCoupon.set(coupon.hasCoupon);
    }

    public BannerLayout.OnBoundScrollListener getBoundScrollListener() {
        return boundScrollListener;
    }

    public void setBoundScrollListener(BannerLayout.OnBoundScrollListener boundScrollListener) {
        this.boundScrollListener = boundScrollListener;
    }

    public ProductItemClick getProductItemClick() {
        return productItemClick;
    }

    public void setProductItemClick(ProductItemClick productItemClick) {
        this.productItemClick = productItemClick;
    }

    public OnClickListener getOnClickListener() {
        return onClickListener;
    }

    public void setOnClickListener(OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    /**
     * productItemClick, boundScrollListener and onClickListener are copied into items when the
     * items are built. Setting them after a build does not affect items that already exist.
     */
    public ProductItemClick productItemClick;

    BannerLayout.OnBoundScrollListener boundScrollListener;

    public OnClickListener onClickListener;

    private MutableLiveData<List<IItem>> similarRecommendLiveData;

    private MutableLiveData<List<IItem>> detailItemsLiveData;
    public MutableLiveData<ProductDetailBean> productDetailLiveData;
    private MutableLiveData<List<LanternBean>> lanternLiveData;
    private MutableLiveData<Boolean> addCollectionLiveData;
    private MutableLiveData<Boolean> delCollectionLiveData;
    private MutableLiveData<List<IItem>> pictureListLiveData;
    private MutableLiveData<List<String>> imageListLiveData;


    public NewProductDetailViewModel(@NonNull Application application, TasksRepository repository) {
        super(application, repository);
        initObservables();
        // Created after initObservables, so collected and hasCoupon exist before any load can
        // write to them.
        handler = new Handler();
    }

    private void initObservables() {
        collected = new ObservableBoolean(false);
        hasCoupon = new ObservableBoolean(false);
    }

    /**
     * Starts the detail chain and arms a 20-second timer. After that, handleProductDetail turns
     * any arriving result into a failure. The flag is cleared on each call, and any earlier timer
     * still pending is cancelled first.
     */
    MutableLiveData<List<IItem>> loadDetailItems(int platform, String itemId) {
        if (detailItemsLiveData == null) {
            detailItemsLiveData = new MutableLiveData<>();
        }
        timedOut = false;
        handler.removeCallbacksAndMessages(null);
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // Removes only this runnable, which is a fresh instance per call. Timers from
                // earlier calls were already cancelled before this one was posted.
                handler.removeCallbacks(this);
                timedOut = true;
            }
        }, 20000);

        // Stored before the request so that later upload steps in the chain send the same product.
        this.platform = platform;
        this.itemId = itemId;

        Task task = new Task();
        Bundle params = new Bundle();
        params.putInt("platform", platform);
        params.putString("itemId", itemId);

        task.setObject(params);
        // loadProductDetail uses the same loading type and parameters, so both methods ask the
        // repository for the same data.
        task.setLoadingType("loading_product_detail");
        repository.loadingData(task, new LoadDataCallback<Object>() {
            @Override
            public void onLoadingSuccess(Object data) {
                DetailProductBean product = (DetailProductBean) data;
                handleProductDetail(product);
            }

            @Override
            public void onLoadingFailed(String error) {
                // The repository callback may run off the main thread, and LiveData.setValue must
                // be called on the main thread, so the failure is posted through runInUIThread. A
                // null value tells observers the load failed.
                ThreadUtils.runInUIThread(new Runnable() {
                    @Override
                    public void run() {
                        detailItemsLiveData.setValue(null);
                    }
                });
            }

        }, TasksRepository.MODE_REMOTE);

        return detailItemsLiveData;
    }


    MutableLiveData<Boolean> getAddCollectionLiveData() {
        if (addCollectionLiveData == null) {
            addCollectionLiveData = new MutableLiveData<>();
        }
        return addCollectionLiveData;
    }

    MutableLiveData<Boolean> getDelCollectionLiveData() {
        if (delCollectionLiveData == null) {
            delCollectionLiveData = new MutableLiveData<>();
        }
        return delCollectionLiveData;
    }

    MutableLiveData<List<LanternBean>> getLanternLiveData() {
        if (lanternLiveData == null) {
            lanternLiveData = new MutableLiveData<>();
        }
        return lanternLiveData;
    }


    /**
     * Asks the repository to add the product to the collection. The result goes to
     * addCollectionLiveData as true or false, so getAddCollectionLiveData must have created it
     * first.
     */
    void addCollection(String itemId, int platform) {
        Task task = new Task();
        task.setLoadingType("add_collection_type");
        Bundle params = new Bundle();
        params.putString("itemId", itemId);
        params.putInt("platform", platform);
        task.setObject(params);
        repository.loadingData(task, new LoadDataCallback<Object>() {
            @Override
            public void onLoadingSuccess(Object data) {
                // Set before the success is posted, so an observer reacting to true already sees
                // collected as true. A failure leaves collected unchanged.
                collected.set(true);
                ThreadUtils.runInUIThread(new Runnable() {
                    @Override
                    public void run() {
                        addCollectionLiveData.setValue(true);
                    }
                });
            }

            @Override
            public void onLoadingFailed(String msg) {
                ThreadUtils.runInUIThread(new Runnable() {
                    @Override
                    public void run() {
                        addCollectionLiveData.setValue(false);
                    }
                });
            }
        });
    }

    /**
     * Mirror of addCollection. A successful removal sets collected to false and posts true to
     * delCollectionLiveData, and a failure posts false.
     */
    void delCollection(String itemId, int platform) {
        Task task = new Task();
        task.setLoadingType("del_collection_type");
        Bundle params = new Bundle();
        params.putString("itemId", itemId);
        params.putInt("platform", platform);
        task.setObject(params);
        repository.loadingData(task, new LoadDataCallback<Object>() {
            @Override
            public void onLoadingSuccess(Object data) {
                collected.set(false);
                ThreadUtils.runInUIThread(new Runnable() {
                    @Override
                    public void run() {
                        delCollectionLiveData.setValue(true);
                    }
                });
            }

            @Override
            public void onLoadingFailed(String msg) {
                ThreadUtils.runInUIThread(new Runnable() {
                    @Override
                    public void run() {
                        delCollectionLiveData.setValue(false);
                    }
                });
            }
        });
    }

    /**
     * Shares the loading type and the handleProductDetail path with loadDetailItems. A successful
     * load posts the product detail to the returned LiveData, a failure sets it to null.
     */
    MutableLiveData<ProductDetailBean> loadProductDetail(int platform, String itemId) {
        if (productDetailLiveData == null) {
            productDetailLiveData = new MutableLiveData<>();
        }

        this.platform = platform;
        this.itemId = itemId;

        Task task = new Task();
        Bundle params = new Bundle();
        params.putInt("platform", platform);
        params.putString("itemId", itemId);

        task.setObject(params);
        task.setLoadingType("loading_product_detail");
        repository.loadingData(task, new LoadDataCallback<Object>() {
            @Override
            public void onLoadingSuccess(Object data) {
                DetailProductBean product = (DetailProductBean) data;
                // postValue is used because this callback may run off the main thread. The detail
                // is posted before handleProductDetail runs, so observers get it even when the
                // items are not built or the request has timed out.
                productDetailLiveData.postValue(product.getProductDetail());
                handleProductDetail(product);
            }

            @Override
            public void onLoadingFailed(String error) {
                ThreadUtils.runInUIThread(new Runnable() {
                    @Override
                    public void run() {
                        productDetailLiveData.setValue(null);
                    }
                });
            }

        }, TasksRepository.MODE_REMOTE);

        return productDetailLiveData;
    }


    /**
     * The order and count of these five items are fixed. loadSimilarRecommend relies on there
     * being exactly 5 and appends its item at index 5. The title item is built first, so
     * applyCoupon has run for this product before the view-pager item reads coupon and hasCoupon.
     */
    private List<IItem> buildItems(DetailProductBean product) {


        // Building the title item first makes applyCoupon run for this product before either head
        // item reads coupon and hasCoupon. The view-pager item is still placed first in the list.
        List<IItem> list = new ArrayList<>();
        headProductTitleItem = buildHeadProductTitleItem(product);
        headViewPagerItem = buildHeadViewPagerItem(product);
        list.add(headViewPagerItem);
        list.add(headProductTitleItem);
        list.add(buildCommendItem(product));
        list.add(buildOwnerItem(product));
        list.add(buildBabyDetailItem(product));

        return list;
    }

    /**
     * Each early return leaves coupon and hasCoupon exactly as they were, for example from a
     * previous product or from setCoupon.
     */
    private void applyCoupon(DetailProductBean product) {
        if (product == null) {
            return;
        }
        Coupon coupon = product.getCoupon();
        if (coupon == null) {
            return;
        }
        ProductDetailBean productDetailBean = product.getProductDetail();
        if (productDetailBean == null) {
            return;
        }
        // A coupon counts only when the detail's hasCoupon flag equals 1. Any other value keeps
        // the previous coupon state, even when the reply carries a Coupon object.
        if (productDetailBean.getHasCoupon() == 1) {
            this.coupon = coupon;
            hasCoupon.set(true);
        }
    }


    /**
     * Leaves the item with default fields when the product or its detail is missing. Unlike the
     * title item, this builder copies the title even when it is null, and it also carries the
     * bound-scroll listener.
     */
    private HeadViewPagerItem buildHeadViewPagerItem(DetailProductBean product) {
        HeadViewPagerItem headViewPagerItem = new HeadViewPagerItem();
        if (product != null) {
            ProductDetailBean productDetailBean = product.getProductDetail();
            if (productDetailBean != null) {

                headViewPagerItem.imgUrl = product.getCarouselImageList();
                    headViewPagerItem.videoBean = product.getVideo();
                headViewPagerItem.title = productDetailBean.getTitle();
                headViewPagerItem.finalPrice = finalPrice;
                headViewPagerItem.beforePrice = beforePrice;
                headViewPagerItem.sales = productDetailBean.getSellCount();
                headViewPagerItem.source = product.getPlatform();
                headViewPagerItem.onClickListener = onClickListener;
                headViewPagerItem.onBoundScrollListener = boundScrollListener;
                // Free postage is shown only for a flag value of exactly 1; for example, 0 or 2
                // both give false.
                headViewPagerItem.postage = productDetailBean.getHasFreePost() == 1;
                headViewPagerItem.hasCoupon = hasCoupon.get();
                // Coupon fields come from the coupon field, which may still belong to an earlier
                // product when this reply's hasCoupon flag is not 1.
                headViewPagerItem.couponStart = coupon.getStart();
                headViewPagerItem.couponEnd = coupon.getEnd();
                headViewPagerItem.couponUrl = coupon.getUrl();
                headViewPagerItem.couponValue = coupon.getValue();
                headViewPagerItem.couponTimeShow = coupon.getTimeShow();
            }
        }
        return headViewPagerItem;
    }

    private HeadProductTitleItem buildHeadProductTitleItem(DetailProductBean product) {
        // Running applyCoupon here, before the fields are read, is what makes the coupon values
        // below match this product.
        applyCoupon(product);
        HeadProductTitleItem headProductTitleItem = new HeadProductTitleItem();
        if (product != null) {
            ProductDetailBean productDetailBean = product.getProductDetail();
            if (productDetailBean != null) {
                headProductTitleItem.imgUrl = product.getCarouselImageList();
                    headProductTitleItem.videoBean = product.getVideo();
                // A null or empty title becomes "", so the title item never holds null when the
                // detail exists.
                if (!TextUtils.isEmpty(productDetailBean.getTitle())) {
                    headProductTitleItem.title = productDetailBean.getTitle();

                } else {
                    headProductTitleItem.title = "";
                }

                headProductTitleItem.finalPrice = finalPrice;
                headProductTitleItem.beforePrice = beforePrice;
                headProductTitleItem.sales = productDetailBean.getSellCount();
                headProductTitleItem.source = product.getPlatform();
                headProductTitleItem.onClickListener = onClickListener;
                headProductTitleItem.postage = productDetailBean.getHasFreePost() == 1;
                headProductTitleItem.hasCoupon = hasCoupon.get();
                headProductTitleItem.couponStart = coupon.getStart();
                headProductTitleItem.couponEnd = coupon.getEnd();
                headProductTitleItem.couponUrl = coupon.getUrl();
                headProductTitleItem.couponValue = coupon.getValue();
                headProductTitleItem.couponTimeShow = coupon.getTimeShow();
            }
        }
        return headProductTitleItem;
    }


    /**
     * Returns an empty item instead of null when data is missing. The same holds for the owner and
     * picture builders, so buildItems always produces five entries.
     */
    private CommendItem buildCommendItem(DetailProductBean product) {
        if (product == null) {
            return new CommendItem();
        }
        ProductDetailBean detailBean = product.getProductDetail();
        if (detailBean == null) {
            return new CommendItem();
        }
        CommendItem commendItem = new CommendItem();
        commendItem.onClickListener = onClickListener;
        commendItem.commendCount = detailBean.getCommentCount();
        commendItem.commentData = product.getRate();
        return commendItem;
    }

    private OwnerItem buildOwnerItem(DetailProductBean product) {
        if (product == null) {
            return new OwnerItem();
        }
        ProductDetailBean detailBean = product.getProductDetail();
        if (detailBean == null) {
            return new OwnerItem();
        }
        OwnerItem ownerItem = new OwnerItem();
        // Copies the detail's description, service and post scores and the seller's name and icon
        // unchanged.
        ownerItem.babyDes = detailBean.getDescScore();
        ownerItem.buyerServer = detailBean.getServScore();
        ownerItem.expressServer = detailBean.getPostScore();
        ownerItem.shopName = detailBean.getSellerName();
        ownerItem.shopImgUrl = detailBean.getSellerIcon();
        return ownerItem;
    }

    private BabyDetailItem buildBabyDetailItem(DetailProductBean product) {
        if (product == null)
            return new BabyDetailItem();
        if (product.getProductDetail() == null) {
            return new BabyDetailItem();
        }

        BabyDetailItem item = new BabyDetailItem();
        List<String> imgData = product.getPicureList();
        // A null picture list leaves data unset; an empty list gives an empty item list.
        if (imgData != null) {
            item.data = buildImageItems(imgData);
        }
        return item;
    }

    /**
     * A null page still yields an item, so the sixth list entry exists after the first
     * similar-recommend success.
     */
    private SimilarRecommendItem buildSimilarRecommendItem(ProductBean data) {
        if (data == null)
            return new SimilarRecommendItem();
        SimilarRecommendItem item = new SimilarRecommendItem();
        item.data = buildProductItems(data.getProducts());
        return item;
    }


    /**
     * Converts each network product into a display ProductItem in the same order; a null list
     * gives an empty list. Every item shares the current productItemClick.
     */
    private List<IItem> buildProductItems(List<ProductBean.ProductItem> items) {
        List<IItem> productItems = new ArrayList<>();
        if (items == null) {
            return productItems;
        }
        for (ProductBean.ProductItem item : items) {
            ProductItem productItem = new ProductItem();
            productItem.setProductImg(item.getProductImg());
            productItem.setProductFrom(item.getProductFrom());
            productItem.setProductItemClick(productItemClick);
            productItem.setProductSales(item.getProductSales());
            productItem.setProductTitle(item.getProductTitle());
            productItem.setShowPostLabel(item.isShowPostLabel());
            productItem.setAction(item.getAction());

            // Each product gets its own Coupon. With a ticket, all ticket fields are copied and
            // its value is also shown as the product ticket. Without one, the coupon carries only
            // the product URL.
            Coupon coupon = new Coupon();
            ProductBean.ProductItem.Coupon data = item.getProductTicket();
            if (data != null) {
                coupon.setEnd(data.getEnd());
                coupon.setInfo(data.getInfo());
                coupon.setUrl(data.getUrl());
                coupon.setTotal(data.getTotal());
                coupon.setRemain(data.getRemain());
                coupon.setStart(data.getStart());
                coupon.setValue(data.getValue());
                coupon.setTimeShow(data.getTimeShow());
                productItem.setProductTicket(data.getValue());

            } else {
                coupon.setUrl(item.getUrl());
            }
            productItem.setCoupon(coupon);


            productItem.setUrl(item.getUrl());
            productItem.setProductPrice(item.getProductPrice());
            productItem.setProductBeforePrice(item.getProductBeforePrice());
            productItems.add(productItem);
        }

        return productItems;
    }

    /**
     * Wraps each picture URL in one ImageItem, keeping order; the caller has already checked that
     * data is not null.
     */
    private List<IItem> buildImageItems(List<String> data) {
        List<IItem> imgUrl = new ArrayList<>();
        for (String item : data) {
            ImageItem imageItem = new ImageItem();
            imageItem.setUrl(item);
            imgUrl.add(imageItem);
        }
        return imgUrl;
    }

    /**
     * Fetches a raw page through the repository, then hands its HTML to the upload step named by
     * type. A type other than the two handled here fetches the page but uploads nothing.
     */
    private void loadTaobaoDetail(String url, final String type) {
        Task task = new Task();
        Bundle params = new Bundle();
        params.putString("url", url);
        task.setObject(params);
        task.setLoadingType("loading_taobao_detail");
        repository.loadingData(task, new LoadDataCallback<Object>() {
            @Override
            public void onLoadingSuccess(Object data) {
                ResponseBody responseBody = (ResponseBody) data;
                try {
                    // ResponseBody.string() reads the whole body and consumes it, so it can be
                    // read only once. An IOException here ends the chain and is reported as failure.
                    String html = responseBody.string();
                    // The type decides the follow-up: uploading_taobao_detail carries the
                    // description page, and uploading_taobao_detail_info carries the picture page.
                    if (type.equals("uploading_taobao_detail")) {
                        uploadTaobaoDetail(html);
                    } else if (type.equals("uploading_taobao_detail_info")) {
                        uploadTaobaoDetailInfo(html);
                    }
                    a_2.c(html);
                } catch (IOException e) {
                    e.printStackTrace();
                    postDetailFailure();
                }
            }

            @Override
            public void onLoadingFailed(String error) {
                a_2.c(error);
                // Ends the chain. Observers of detailItemsLiveData receive null rather than
                // waiting for the timeout.
                postDetailFailure();
            }

        }, TasksRepository.MODE_REMOTE);

    }

    /**
     * Sends the fetched HTML with the itemId and platform stored by the last load call. The
     * returned bean re-enters handleProductDetail. A failure is reported as null to observers.
     */
    private void uploadTaobaoDetail(String html) {
        Task task = new Task();
        Bundle params = new Bundle();
        params.putInt("platform", platform);
        params.putString("itemId", itemId);
        params.putString("detail", html);
        task.setObject(params);
        task.setLoadingType("uploading_taobao_detail");
        repository.loadingData(task, new LoadDataCallback<Object>() {
            @Override
            public void onLoadingSuccess(Object data) {
                DetailProductBean product = (DetailProductBean) data;
                handleProductDetail(product);
            }

            @Override
            public void onLoadingFailed(String error) {
                postDetailFailure();
            }

        }, TasksRepository.MODE_REMOTE);
    }

    /**
     * Same as uploadTaobaoDetail but with the picture-page loading type. Its reply also re-enters
     * handleProductDetail, which checks the flags again.
     */
    private void uploadTaobaoDetailInfo(String html) {
        Task task = new Task();
        Bundle params = new Bundle();
        params.putInt("platform", platform);
        params.putString("itemId", itemId);
        params.putString("detail", html);
        task.setObject(params);
        task.setLoadingType("uploading_taobao_detail_info");
        repository.loadingData(task, new LoadDataCallback<Object>() {
            @Override
            public void onLoadingSuccess(Object data) {
                DetailProductBean product = (DetailProductBean) data;
                handleProductDetail(product);
            }

            @Override
            public void onLoadingFailed(String error) {
                postDetailFailure();
            }

        }, TasksRepository.MODE_REMOTE);
    }

    /**
     * detailItemsLiveData may not exist when the chain began in loadProductDetail, so the null
     * check avoids posting to a missing LiveData.
     */
    private void postDetailFailure() {
        ThreadUtils.runInUIThread(new Runnable() {
            @Override
            public void run() {
                if (detailItemsLiveData != null) {
                    detailItemsLiveData.setValue(null);
                }
            }
        });
    }

    /**
     * Central step for every reply in the chain. It either publishes the built items or starts one
     * HTML fetch, and that fetch's upload calls back here. For example, a reply with hasDetail 0
     * fetches the base page; if the next reply has hasDetail 1 and hasPictures 0, it fetches the
     * picture page; a reply with both set to 1 builds and publishes the items.
     */
    private void handleProductDetail(final DetailProductBean product) {
        // After the timeout, even a complete reply is reported as null, and no further fetch is
        // started.
        if (timedOut) {
            ThreadUtils.runInUIThread(new Runnable() {
                @Override
                public void run() {
                    //加载超时，按失败处理
                    if (detailItemsLiveData != null) {
                        detailItemsLiveData.setValue(null);
                    }
                }
            });
            return;
        }
        rateAction = product.getRateAction();
        ProductDetailBean pointBean = product.getProductDetail();
        // A reply with no detail bean posts nothing and starts no fetch.
        if (pointBean != null) {
            if (pointBean.getHasDetail() == 1 && pointBean.getHasPictures() == 1) {
                // Without detailItemsLiveData, which only loadDetailItems creates, the items are
                // not built. A chain started only by loadProductDetail therefore stops here once
                // both flags are 1.
                if (detailItemsLiveData != null) {
                    if (product.getProductDetail() == null) {
                        return;
                    }
                    collected.set(product.getHasAddCart() == 1);

                    // The list is built on the callback thread and only handed to the main thread
                    // for publishing; loadSimilarRecommend relies on this field holding it.
                    itemList = buildItems(product);

                    ThreadUtils.runInUIThread(new Runnable() {
                        @Override
                        public void run() {
                            detailItemsLiveData.setValue(itemList);
                            // The lantern list is published together with the items, so
                            // lanternLiveData must already exist through getLanternLiveData.
                            lanternLiveData.setValue(product.getLanternList());
                        }
                    });
                }
            } else {
                // A missing description is fetched first. The picture page is fetched only on a
                // later reply, once hasDetail is 1.
                if (pointBean.getHasDetail() != 1) {
                    loadTaobaoDetail(product.getBaseDetailUrl(), "uploading_taobao_detail");
                } else {
                    if (pointBean.getHasPictures() != 1) {
                        loadTaobaoDetail(product.getPicDetailUrl(), "uploading_taobao_detail_info");
                    }
                }
            }
        }

    }

    MutableLiveData<List<IItem>> getSimilarRecommendLiveData() {
        if (similarRecommendLiveData == null) {
            similarRecommendLiveData = new MutableLiveData<>();
        }
        return similarRecommendLiveData;
    }

    /**
     * The result goes to detailItemsLiveData or similarRecommendLiveData, depending on whether the
     * recommendation item already exists. It needs a built item list, and similarRecommendLiveData
     * must come from its getter.
     */
    void loadSimilarRecommend(int catalogueId, String itemId) {
        // When no further page exists, an empty list is posted so the screen can stop asking for
        // more, and no request is sent.
        if (nextPage == -1) {
            ThreadUtils.runInUIThread(new Runnable() {
                @Override
                public void run() {
                    List<IItem> itemList = new ArrayList<>();
                    similarRecommendLiveData.setValue(itemList);
                }
            });
            return;
        }
        Task task = new Task();
        Bundle params = new Bundle();
        params.putInt("catalogue_id", catalogueId);
        params.putString("item_id", itemId);
        params.putInt("page", nextPage);
        task.setObject(params);
        task.setLoadingType("loading_similar_recommend");
        repository.loadingData(task, new LoadDataCallback<Object>() {
            @Override
            public void onLoadingSuccess(Object data) {
                final ProductBean product = (ProductBean) data;
                // Updated before the UI step runs, so the next call requests the page this reply
                // names, or stops once the reply reports -1.
                nextPage = product.getNext_page();
                similarPageSize = 5;
                ThreadUtils.runInUIThread(new Runnable() {
                    @Override
                    public void run() {
                        // The first page finds exactly the five detail items. It appends the
                        // recommendation item at index 5 and republishes the whole list as detail
                        // items, leaving six entries.
                        if (itemList != null && itemList.size() == similarPageSize) {
                            itemList.add(buildSimilarRecommendItem(product));
                            detailItemsLiveData.setValue(itemList);
                        } else if (itemList != null) {
                            // Later pages find six entries. They append products to the existing
                            // recommendation item at index 5 and publish through
                            // similarRecommendLiveData, so the list keeps six entries.
                            SimilarRecommendItem item = (SimilarRecommendItem) itemList.get(similarPageSize);
                            item.data.addAll(buildProductItems(product.getProducts()));
                            similarRecommendLiveData.setValue(itemList);
                        }
                    }
                });
            }

            @Override
            public void onLoadingFailed(String msg) {
                ThreadUtils.runInUIThread(new Runnable() {
                    @Override
                    public void run() {
                        // A null value tells observers the page failed; nextPage is left
                        // unchanged, so a retry requests the same page.
                        similarRecommendLiveData.setValue(null);
                    }
                });
            }
        }, TasksRepository.MODE_REMOTE);
    }

    @Override
    protected void onCleared() {
        // Drops the three listener references before the base class runs its own cleanup, so the
        // view model no longer holds them once it is cleared.
        if (boundScrollListener != null) {
            boundScrollListener = null;
        }
        if (onClickListener != null) {
            onClickListener = null;
        }
        if (productItemClick != null) {
            productItemClick = null;
        }
        super.onCleared();
    }
}
