/*
 * Backs a product detail screen: it requests product detail, banner, coupon, ad and similar-item
 * data through the TasksRepository, turns the replies into adapter items and observable fields,
 * and publishes them through LiveData. loadProductDetail starts a 20-second timeout and sends the
 * request, and each successful reply goes to onDetailLoaded. When the server reply lacks text or
 * picture detail, onDetailLoaded fetches that page from a given URL, uploads it, and loops back
 * with the server's new reply. Building the head item first refreshes shared fields (coupon,
 * prices, red packet, pageState, flash-sale and pre-sale data), which later calls such as
 * loadShowCoupon and getGoodsStatus read. Each LiveData is created lazily by its getter, and
 * several callbacks write to the field directly, so the matching getter must run before the load
 * that fills it.
 */
package com.ralrotix.mall.detail;

import android.app.Application;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.lifecycle.MutableLiveData;

import com.socks.a.a_2;
import com.ralrotix.base.base.BaseViewModel;
import com.ralrotix.base.base.adapter.MultiTypeAsyncAdapter;
import com.ralrotix.base.bean.Coupon;
import com.ralrotix.base.bean.PreSaleInfoBean;
import com.ralrotix.base.bean.RedPacketDialogBean;
import com.ralrotix.base.data.LoadDataCallback;
import com.ralrotix.base.data.Task;
import com.ralrotix.base.data.TasksRepository;
import com.ralrotix.base.utils.ARouterUtils;
import com.ralrotix.base.utils.GsonUtil;
import com.ralrotix.base.utils.RSAUtils;
import com.ralrotix.base.utils.ThreadUtils;
import com.ralrotix.bussiness.bean.LevelProductItem;
import com.ralrotix.bussiness.bean.ProductAction;
import com.ralrotix.bussiness.bean.ProductBean;
import com.ralrotix.bussiness.bean.ProductConvertUtils;
import com.ralrotix.bussiness.bean.ProductItem;
import com.ralrotix.bussiness.bean.TbDoubleProductItem;
import com.ralrotix.bussiness.bean.TbProductItem;
import com.ralrotix.bussiness.bean.VerticalProductItem;
import com.ralrotix.bussiness.bean.VerticalTwoProductItem;
import com.ralrotix.bussiness.listener.ProductItemClick;
import com.ralrotix.mall.bean.DetailProductBean;
import com.ralrotix.mall.bean.HeadViewPagerBean;
import com.ralrotix.mall.bean.LanternBean;
import com.ralrotix.mall.bean.VideoBean;
import com.ralrotix.mall.detail.bean.DetailBannerBean;
import com.ralrotix.mall.detail.bean.ImageItem;
import com.ralrotix.mall.detail.bean.recycle.BabyDetailItem;
import com.ralrotix.mall.detail.bean.recycle.CommendItem;
import com.ralrotix.mall.detail.bean.recycle.HeadProductTitleItem;
import com.ralrotix.mall.detail.bean.recycle.HeadViewPagerItem;
import com.ralrotix.mall.detail.bean.recycle.OneBuyTitleItem;
import com.ralrotix.mall.detail.bean.recycle.OwnerItem;
import com.ralrotix.mall.detail.bean.recycle.SimilarRecommendItem;
import com.ralrotix.mall.detail.bean.recycle.TbActTitleItem;
import com.ralrotix.mall.widget.BannerLayout;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.ResponseBody;

public class ProductDetailViewModel extends BaseViewModel {
    /**
     * Collection state of the product. It is set from the detail reply's hasAddCart flag and
     * flipped by the add and remove collection callbacks.
     */
    public ObservableBoolean addCart;
    /**
     * Becomes true through setCoupon or updateCoupon. updateCoupon never sets it back to false, so
     * it keeps its last true value across reloads.
     */
    public ObservableBoolean hasCoupon;
    public ObservableField<String> couponValue;
    public ObservableField<String> couponTimeShow;
    public OnClickListener onClickListener;
    public ProductItemClick productItemClick;
    BannerLayout.OnBoundScrollListener boundScrollListener;
    public MutableLiveData<DetailProductBean.ProductDetailBean> productDetailLiveData;
    /**
     * Last coupon taken from a detail reply whose hasCoupon flag is 1. buildHeadTitle and
     * onDetailLoaded dereference it directly.
     */
    public Coupon coupon;
    public String shopLogo;
    public String shopDesc;
    public String koiFishDesc;
    public boolean selfSale;

    public String extraInfo;
    public String defaultTitle;
    public String subTitle;
    public String sellerName;
    public int detailMemberStyle;
    public String pageFrom;
    public String traceInfo;
    public ObservableField<HeadViewPagerBean> headViewPagerBean;
    public ObservableField<List<String>> carouselImages;
    public ObservableField<VideoBean> video;
    /**
     * Never assigned in the shown methods; it is set only through setHeadViewPagerItem.
     */
    private HeadViewPagerItem headViewPagerItem;
    private HeadProductTitleItem headProductTitleItem;
    /**
     * Chooses the similar-item layout: 1 builds vertical list items in convertVerticalProducts,
     * and any other value builds grid items.
     */
    private int listColumn;
    /**
     * Derived in updateCalculateAction: 2 for a zero-price purchase, 1 for rebate types 2 or 3,
     * otherwise 0. loadShowCoupon sends is_zero_purchase as 1 only when this is 2.
     */
    public int pageState;
    /**
     * rebate_type
     */
    public int rebateType;
    /**
     * 是否零元购
     */
    public int isZeroPurchase;
    /**
     * 判断一元抢购
     */
    public long oneBuyEndTime;
    public long oneBuyStartTime;
    /**
     * Copied from the calculate action. A value of 2 makes buildHeadTitle build a OneBuyTitleItem,
     * and getGoodsStatus sends it with status and period.
     */
    public int buyType;
    public int status;
    public int daySale;
    public int inventory;
    /**
     * Flash-sale period from the calculate action, sent as-is by getGoodsStatus; it stays null
     * until an action has been parsed.
     */
    public String period;
    public int isNewMemberStyle;
    public int newStyle;

    public boolean isRequesting = false;
    private String url;
    private String sales;
    private String finalPrice;
    private String beforePrice;
    /**
     * A value of 1 turns on the red-packet display in the head item through showRedPacket.
     */
    private int redPacketType;
    private String redPacketValue;
    /**
     * Remembered from loadProductDetail so that the upload requests can repeat the same platform
     * and itemId.
     */
    private int platform;
    private String itemId;
    public long catalogueId;
    public long categoryId;
    /**
     * Page sent with the similar-recommend request. It starts at 1, and a value of -1 makes
     * loadSimilarRecommend post an empty list without a request.
     */
    private int page = 1;
    private DetailProductBean.rateAction rateAction;

    /**
     * 请求是否超时
     */
    private boolean requestTimedOut;

    /**
     * Index at which the similar-recommend item sits in detailItems. It is set to 3 because
     * buildDetailItems always produces exactly three items before it.
     */
    private int recommendCount;
    private MutableLiveData<Object> adLiveData;
    private MutableLiveData<Object> couponLiveData;
    private MutableLiveData<DetailBannerBean> bannerLiveData;

    private MutableLiveData<List<MultiTypeAsyncAdapter.IItem>> detailItemsLiveData;
    private MutableLiveData<List<MultiTypeAsyncAdapter.IItem>> similarRecommendLiveData;
    private MutableLiveData<ProductAction> calculateActionLiveData;
    private MutableLiveData<List<MultiTypeAsyncAdapter.IItem>> productListLiveData;
    private MutableLiveData<Boolean> collectResultLiveData;
    private MutableLiveData<Boolean> cancelCollectResultLiveData;
    private MutableLiveData<List<LanternBean>> lanternLiveData;
    private MutableLiveData<RedPacketDialogBean> redPacketLiveData;
    /**
     * Item list last built by onDetailLoaded. loadSimilarRecommend appends the similar item to it
     * or refills that item in place.
     */
    private List<MultiTypeAsyncAdapter.IItem> detailItems;

    public PreSaleInfoBean preSaleInfo;

    public int topicId;

    private MutableLiveData<List<String>> carouselImagesLiveData;

    /**
     * The Handler is created here with the no-argument constructor, so it posts to the Looper of
     * the thread that builds the ViewModel; the timeout runnable in loadProductDetail runs on that
     * thread.
     */
    public ProductDetailViewModel(@NonNull Application application, TasksRepository repository) {
        super(application, repository);
        initObservables();
        handler = new Handler();
    }

    public int getListColumn() {
        return listColumn;
    }

    public void setListColumn(int listColumn) {
        this.listColumn = listColumn;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getSales() {
        return sales;
    }

    public void setSales(String sales) {
        this.sales = sales;
    }

    public String getRedPacketValue() {
        return redPacketValue;
    }

    public void setRedPacketValue(String redPacketValue) {
        this.redPacketValue = redPacketValue;
    }

    public int getRedPacketType() {
        return redPacketType;
    }

    public void setRedPacketType(int redPacketType) {
        this.redPacketType = redPacketType;
    }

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

    public Coupon getCoupon() {
        return coupon;
    }

    /**
     * The argument must be non-null because its hasCoupon flag is read at once to update the
     * observable.
     */
    public void setCoupon(Coupon coupon) {
        this.coupon = coupon;
        hasCoupon.set(coupon.hasCoupon);
    }

    /**
     * Returns null when no coupon has been stored yet, instead of failing.
     */
    public String getCouponValue() {
        if (coupon != null)
            return coupon.getValue();
        else
            return null;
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
     * Sets up each observable before any binding reads it. headViewPagerBean and carouselImages
     * start with an empty bean and an empty list rather than null.
     */
    private void initObservables() {
        addCart = new ObservableBoolean(false);
        hasCoupon = new ObservableBoolean(false);
        couponValue = new ObservableField<>();
        couponTimeShow = new ObservableField<>();
        headViewPagerBean = new ObservableField<>();
        headViewPagerBean.set(new HeadViewPagerBean());
        carouselImages = new ObservableField<>();
        carouselImages.set(new ArrayList<String>());
        video = new ObservableField<>();
    }

    public MutableLiveData<DetailBannerBean> getBannerLiveData() {
        // Created on first call. loadBanner posts only when this has already run, and otherwise
        // drops the result.
        if (bannerLiveData == null) bannerLiveData = new MutableLiveData<>();
        return bannerLiveData;
    }


    /**
     * Loads banner data for the product and posts a DetailBannerBean, or posts null on failure or
     * when the reply has another type.
     */
    public void loadBanner(String productId, int type, int topicId, String trace_info, int showPopup) {
        long id = 0;
        try {
            // A non-numeric productId such as "abc" is logged and the request goes out with id 0.
            id = Long.parseLong((productId));
        } catch (Exception e) {
            e.printStackTrace();
        }
        Task task = new Task();
        // The generic Task setters carry the banner parameters: finalPrice as username, id as
        // object, type as verifyType, topicId as account_type, trace_info as code and showPopup as
        // numType; the repository reads them under those names.
        task.setLoadingType("detail_banner");
        task.setUsername(finalPrice);
        task.setObject(id);
        task.setVerifyType(type);
        task.setAccount_type(topicId);
        task.setCode(trace_info);
        task.setNumType(showPopup);
        repository.loadingData(task, new LoadDataCallback<Object>() {
            @Override
            public void onLoadingSuccess(Object object) {
                // A reply that is null or not a DetailBannerBean is sent to the failure path,
                // which posts null. Observers therefore treat null as "no banner".
                if (bannerLiveData != null && object != null && object instanceof DetailBannerBean) {
                    bannerLiveData.postValue((DetailBannerBean) object);
                } else {
                    onLoadingFailed("解析出错");
                }
            }

            @Override
            public void onLoadingFailed(String error) {
                if (bannerLiveData != null) {

                    bannerLiveData.postValue(null);

                }
            }
        });
    }

    public MutableLiveData<Object> getCouponLiveData() {
        if (couponLiveData == null) couponLiveData = new MutableLiveData<>();
        return couponLiveData;
    }

    /**
     * Requests coupon display data. It reads pageState, so it reflects the zero-purchase state
     * only after a detail reply has been processed.
     */
    public void loadShowCoupon(String productId, int specialTopicId, String traceInfo) {
        long id = 0;
        try {
            id = Long.parseLong((productId));
        } catch (Exception e) {
            e.printStackTrace();
        }
        Task task = new Task();
        task.setLoadingType("showCoup");
        Bundle bundle = new Bundle();
        if (pageState == 2)
            bundle.putInt("is_zero_purchase", 1);
        else
            bundle.putInt("is_zero_purchase", 0);
        bundle.putLong("product_id", id);
        bundle.putInt("special_topic_id", specialTopicId);
        bundle.putString("trace_info", traceInfo);
        task.setObject(bundle);
        // The callbacks post straight to couponLiveData, so getCouponLiveData must have been
        // called before this request completes.
        repository.loadingData(task, new LoadDataCallback<Object>() {
            @Override
            public void onLoadingSuccess(Object object) {
                couponLiveData.postValue(object);
            }

            @Override
            public void onLoadingFailed(String error) {
                couponLiveData.postValue(null);
            }
        });
    }

    public MutableLiveData<Object> getAdLiveData() {
        if (adLiveData == null) adLiveData = new MutableLiveData<>();
        return adLiveData;
    }

    /**
     * Loads an ad through the advert service. Failures are ignored, and a success is posted only
     * if getAdLiveData has already created the LiveData and the reply is non-null.
     */
    public void loadAdvert(int type, String itemId) {
        ARouterUtils.newAdverService().loadAdData(type, itemId, new LoadDataCallback() {
            @Override
            public void onLoadingSuccess(Object object) {
                if (adLiveData != null && object != null) {
                    adLiveData.postValue(object);
                }
            }

            @Override
            public void onLoadingFailed(String error) {

            }
        });
    }

    /**
     * Starts the detail load and returns the LiveData that will receive the built item list, or
     * null on failure or timeout. The same LiveData instance is reused across calls.
     */
    MutableLiveData<List<MultiTypeAsyncAdapter.IItem>> loadProductDetail(int platform, String itemId, int type, int topicId) {
        if (detailItemsLiveData == null) {
            detailItemsLiveData = new MutableLiveData<>();
        }
        // Resets the timeout flag for this request and clears any pending timeout runnable from an
        // earlier call. Without this, an old runnable could mark the new request as timed out
        // early.
        requestTimedOut = false;
        handler.removeCallbacksAndMessages(null);
        // After 20 * 1000 = 20000 ms the flag turns true. Any reply that reaches onDetailLoaded
        // after that, including a late upload round trip, posts null instead of items.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                handler.removeCallbacks(this);
                requestTimedOut = true;
            }
        }, 20 * 1000);

        this.platform = platform;
        this.itemId = itemId;
        Task task = new Task();
        Bundle bundle = new Bundle();
        bundle.putInt("platform", platform);
        bundle.putString("itemId", itemId);
        bundle.putInt("coverCalculate", type);
        bundle.putInt("topicId", topicId);
        task.setObject(bundle);
        task.setLoadingType("loading_product_detail");
        repository.loadingData(task, new LoadDataCallback<Object>() {
            @Override
            public void onLoadingSuccess(Object object) {
                // The success object is cast without a check, so the repository must answer this
                // loading type with a DetailProductBean.
                DetailProductBean bean = (DetailProductBean) object;
                onDetailLoaded(bean);
            }

            @Override
            public void onLoadingFailed(String error) {
                // Failure is reported as a null list on the UI thread, which is the same signal
                // used for a timeout.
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

    MutableLiveData<ProductAction> getCalculateActionLiveData() {
        if (calculateActionLiveData == null) {
            calculateActionLiveData = new MutableLiveData<>();
        }
        return calculateActionLiveData;
    }

    MutableLiveData<Boolean> getCollectResultLiveData() {
        if (collectResultLiveData == null) {
            collectResultLiveData = new MutableLiveData<>();
        }
        return collectResultLiveData;
    }

    MutableLiveData<Boolean> getCancelCollectResultLiveData() {
        if (cancelCollectResultLiveData == null) {
            cancelCollectResultLiveData = new MutableLiveData<>();
        }
        return cancelCollectResultLiveData;
    }

    MutableLiveData<List<LanternBean>> getLanternLiveData() {
        if (lanternLiveData == null) {
            lanternLiveData = new MutableLiveData<>();
        }
        return lanternLiveData;
    }

    MutableLiveData<RedPacketDialogBean> getRedPacketLiveData() {
        if (redPacketLiveData == null) {
            redPacketLiveData = new MutableLiveData<>();
        }
        return redPacketLiveData;
    }

    @Override
    protected void onCleared() {
        super.onCleared();
        if (boundScrollListener != null) {
            boundScrollListener = null;
        }
        if (onClickListener != null) {
            onClickListener = null;
        }
        if (productItemClick != null) {
            productItemClick = null;
        }
    }

    /**
     * Reports a completed order and posts the returned red-packet dialog data, or null on failure,
     * to redPacketLiveData. getRedPacketLiveData must have been called first.
     */
    void callbackAfterBuy(String orderId, String productId, int topicId) {
        Task task = new Task();
        task.setLoadingType("callback_after_buy");
        Bundle bundle = new Bundle();
        // The plain text joins the three values with commas; for example order "A1", product "99"
        // and topic 5 give "A1,99,5". It is encrypted with the embedded key string and sent as
        // "encrypt" next to the plain fields.
        String message = orderId + "," + productId + "," + topicId;
        bundle.putString("order_id", orderId);
        bundle.putString("product_id", productId);
        // The parameter topicId goes out as special_topic_id, while the field topicId of this
        // ViewModel goes out as topicId; the two values can differ.
        bundle.putInt("special_topic_id", topicId);
        bundle.putInt("topicId", this.topicId);
        bundle.putString("encrypt", RSAUtils.encrypt("MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQCdDC3Jm23ruHn4bZJLEPq6/ql/+2hvMMTJBzCprv37zxsSmMMHOgxraG/1k4pbw/GWft5dH209TXKSM+Bi5Iv0tj6fHsZwVClyEwKORMjImEA+R0W3AoazzhRX9mfe6Wp+x9gP7TAJyvOMSHe7gog5noNZaLMQvd8JcWMXh77xtQIDAQAB", message));
        task.setObject(bundle);
        repository.loadingData(task, new LoadDataCallback<Object>() {
            @Override
            public void onLoadingSuccess(Object object) {
                ThreadUtils.runInUIThread(new Runnable() {
                    @Override
                    public void run() {
                        redPacketLiveData.setValue((RedPacketDialogBean) object);
                    }
                });
            }

            @Override
            public void onLoadingFailed(String error) {
                ThreadUtils.runInUIThread(new Runnable() {
                    @Override
                    public void run() {
                        redPacketLiveData.setValue(null);
                    }
                });
            }
        });
    }

    /**
     * Adds the product to the collection. On success addCart becomes true and
     * collectResultLiveData gets true; on failure it gets false and addCart is left unchanged.
     */
    void addCollection(String itemId, int platform) {
        Task task = new Task();
        task.setLoadingType("add_collection_type");
        Bundle bundle = new Bundle();
        bundle.putString("itemId", itemId);
        bundle.putInt("platform", platform);
        task.setObject(bundle);
        repository.loadingData(task, new LoadDataCallback<Object>() {
            @Override
            public void onLoadingSuccess(Object object) {
                // The observable is set directly on the callback thread. Only the LiveData write
                // is moved to the UI thread, because setValue must run on the main thread.
                addCart.set(true);
                ThreadUtils.runInUIThread(new Runnable() {
                    @Override
                    public void run() {
                        collectResultLiveData.setValue(true);
                    }
                });
            }

            @Override
            public void onLoadingFailed(String error) {
                ThreadUtils.runInUIThread(new Runnable() {
                    @Override
                    public void run() {
                        collectResultLiveData.setValue(false);
                    }
                });
            }
        });
    }

    /**
     * Mirror of addCollection: success clears addCart and posts true to
     * cancelCollectResultLiveData, and failure posts false.
     */
    void delCollection(String itemId, int platform) {
        Task task = new Task();
        task.setLoadingType("del_collection_type");
        Bundle bundle = new Bundle();
        bundle.putString("itemId", itemId);
        bundle.putInt("platform", platform);
        task.setObject(bundle);
        repository.loadingData(task, new LoadDataCallback<Object>() {
            @Override
            public void onLoadingSuccess(Object object) {
                addCart.set(false);
                ThreadUtils.runInUIThread(new Runnable() {
                    @Override
                    public void run() {
                        cancelCollectResultLiveData.setValue(true);
                    }
                });
            }

            @Override
            public void onLoadingFailed(String error) {
                ThreadUtils.runInUIThread(new Runnable() {
                    @Override
                    public void run() {
                        cancelCollectResultLiveData.setValue(false);
                    }
                });
            }
        });
    }

    /**
     * Always yields exactly three items in this order: head title, seller, picture detail.
     * loadSimilarRecommend relies on that count when it appends the similar item at index 3.
     */
    private List<MultiTypeAsyncAdapter.IItem> buildDetailItems(DetailProductBean bean) {
        List<MultiTypeAsyncAdapter.IItem> result = new ArrayList<>();
        // The head item is also kept in a field so that it can be read back through
        // getHeadProductTitleItem.
        headProductTitleItem = buildHeadTitle(bean);
        result.add(headProductTitleItem);
        result.add(buildOwnerItem(bean));
        result.add(buildBabyItem(bean));
        return result;
    }

    // 更新信息
    private void updateHeadData(DetailProductBean bean) {
        HeadViewPagerBean headViewPagerBeanData = new HeadViewPagerBean();
        headViewPagerBeanData.setImgData(bean.getCarouselImageList());
        headViewPagerBeanData.setVideoBean(bean.getVideo());
        // A new bean is stored each time. ObservableField notifies only when the stored reference
        // changes, so mutating the old bean in place would not refresh the binding.
        headViewPagerBean.set(headViewPagerBeanData);
        carouselImages.set(bean.getCarouselImageList());
        video.set(bean.getVideo());
    }

    private HeadProductTitleItem buildHeadTitle(DetailProductBean bean) {
        // These two updates must run first. They fill coupon, hasCoupon, prices, red packet,
        // pageState, buyType and preSaleInfo, which the rest of this method copies into the item.
        updateCoupon(bean);
        updateCalculateAction(bean);
        HeadProductTitleItem item = new HeadProductTitleItem();
        // Item type is chosen in priority order: buyType 2 gives a flash-sale item, otherwise
        // stored pre-sale info gives a TbActTitleItem, otherwise the plain head item is used.
        if (buyType == 2) {
            item = new OneBuyTitleItem();
            OneBuyTitleItem temp = (OneBuyTitleItem) item;
            temp.oneBuyEndTime = oneBuyEndTime;
            temp.oneBuyStartTime = oneBuyStartTime;
            temp.buyType = buyType;
            temp.status = status;
            temp.daySale = daySale;
            temp.inventory = inventory;
            // The server timestamp is stored both on the item and in the currentTime field,
            // replacing the construction-time clock value for flash-sale pages.
            temp.currentTime = bean.getCurrent_timestamp();
            currentTime = bean.getCurrent_timestamp();
        } else if (preSaleInfo != null) {
            item = new TbActTitleItem();
        }

        if (bean != null) {
            DetailProductBean.ProductDetailBean productBean = bean.getProductDetail();
            if (productBean == null) {
                // When the reply carries no product detail, the item comes back with only its type
                // and, for flash sales, the timing fields.
                return item;
            }
            item.imgUrl = bean.getCarouselImageList();
            item.videoBean = bean.getVideo();
            item.title = productBean.getTitle();
            // An empty server title falls back to defaultTitle.
            if (TextUtils.isEmpty(item.title)) {
                item.title = defaultTitle;
            }
            String realFinalPrice = finalPrice;
            if (rebateType == 1) {//立享优惠显示会员售价
                // For rebate type 1 the displayed price is the member price derived from
                // finalPrice and redPacketValue. If that conversion throws, the plain finalPrice
                // is shown.
                try {
                    realFinalPrice = ProductConvertUtils.getMemberPrice(rebateType, finalPrice, redPacketValue);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            item.finalPrice = realFinalPrice;
            item.beforePrice = beforePrice;
            item.sales = sales;
            item.source = bean.getPlatform();
            item.onClickListener = onClickListener;
            item.redPacketValue = redPacketValue;
            item.isMember = loaded;
            item.pageState = pageState;
            item.rebateType = rebateType;
            item.showRedPacket = redPacketType == 1;
            item.postage = productBean.getHasFreePost() == 1;
            item.hasCoupon = hasCoupon.get();
            item.couponStart = coupon.getStart();
            item.couponEnd = coupon.getEnd();
            item.couponUrl = coupon.getUrl();
            item.couponValue = coupon.getValue();
            item.couponTimeShow = coupon.getTimeShow();
            couponTimeShow.set(item.couponTimeShow);
            couponValue.set(item.couponValue);
            // Called only after the price, red-packet and coupon fields above are assigned.
            item.setYueSheng();
            item.preSaleInfoBean = preSaleInfo;

            item.shopLogo = shopLogo;
            item.shopDesc = shopDesc;
            item.koiFishDesc = koiFishDesc;
            item.isSelfSale = selfSale;
            item.isNewMemberStyle = isNewMemberStyle;
        }
        return item;
    }


    /**
     * 更新优惠信息
     */
    private void updateCoupon(DetailProductBean bean) {
        // Each early return leaves the previously stored coupon and hasCoupon as they were.
        if (bean == null) {
            return;
        }

        Coupon coupon = bean.getCoupon();
        if (coupon == null) {
            return;
        }

        DetailProductBean.ProductDetailBean detailBean = bean.getProductDetail();
        if (detailBean == null) {
            return;
        }

        // The coupon is adopted only when the detail flags hasCoupon as 1. Any other value keeps
        // the earlier coupon instead of clearing it.
        if (detailBean.getHasCoupon() == 1) {
            this.coupon = coupon;
            hasCoupon.set(true);
        }


        // Only positive category ids replace the stored one, so a reply with 0 keeps the last
        // known category.
        if (detailBean.getCategoryId() > 0) {
            categoryId = detailBean.getCategoryId();
        }
    }

    /**
     * 更新活动信息
     */
    private void updateCalculateAction(DetailProductBean bean) {
        // With no action JSON, observers get null and every price, red-packet and sale field keeps
        // its value from the previous reply.
        if (bean == null || TextUtils.isEmpty(bean.getCalculate_action())) {
            // postValue is used because this runs inside repository callbacks, which may be off
            // the main thread. getCalculateActionLiveData must have been called before.
            calculateActionLiveData.postValue(null);
        } else {
            // The calculate action arrives as a JSON string and is parsed into ProductAction. Its
            // launchParams.data block supplies all the values copied below.
            ProductAction action = GsonUtil.fromJson(bean.getCalculate_action(), ProductAction.class);
            ProductAction.LaunchParamsBean.DataBean actionData = action.getLaunchParams().getData();
            setRedPacketValue(actionData.getRed_packet());
            setRedPacketType(actionData.getType());
            setFinalPrice(actionData.getFinal_price());
            setBeforePrice(actionData.getDiscount_price());
            setSales(actionData.getDetail_month_sales());
            isZeroPurchase = actionData.getIs_zero_purchase();
            rebateType = actionData.getRebate_type();
            shopLogo = actionData.getShopLogo();
            shopDesc = actionData.getShopDesc();
            koiFishDesc = actionData.getKoiFishDesc();
            selfSale = actionData.getSelf_run() == 1;
            // Zero purchase wins over rebate type. For example, isZeroPurchase 0 with rebateType 3
            // gives pageState 1, and isZeroPurchase 1 gives 2 whatever the rebate type.
            if (isZeroPurchase == 1) {
                pageState = 2;
            } else if (rebateType == 2
                    || rebateType == 3) {
                pageState = 1;
            } else {
                pageState = 0;
            }
            // Pre-sale info is only ever replaced by a non-null value, so a reply without it keeps
            // the earlier pre-sale info and buildHeadTitle may still choose the pre-sale head
            // item.
            if (actionData.getPre_sale_info() != null) {
                preSaleInfo = actionData.getPre_sale_info();
            }
            oneBuyEndTime = actionData.getOneBuyEndTime();
            oneBuyStartTime = actionData.getOneBuyStartTime();
            buyType = actionData.getBuyType();
            status = actionData.getStatus();
            daySale = actionData.getDaySale();
            inventory = actionData.getInventory();
            period = actionData.getPeriod();
            calculateActionLiveData.postValue(action);
        }
    }

    /**
     * Treats null, empty, and any text containing "null" as invalid. For example, "null" and
     * "12null" both return true, while "19.90" returns false.
     */
    private boolean isInvalidPrice(String price) {
        if (price == null || TextUtils.isEmpty(price)) {
            return true;
        }
        return price.contains("null");
    }

    /**
     * Returns an empty item when the reply or its detail is missing. Otherwise it fills the
     * comment count from the detail and the comment list from the reply's rate data.
     */
    private CommendItem buildCommentItem(DetailProductBean bean) {
        if (bean == null) {
            return new CommendItem();
        }
        DetailProductBean.ProductDetailBean productDetailBean = bean.getProductDetail();
        if (productDetailBean == null) {
            return new CommendItem();
        }
        CommendItem item = new CommendItem();
        item.onClickListener = onClickListener;
        item.commendCount = productDetailBean.getCommentCount();
        //获取产品评论
        item.commentData = bean.getRate();
        return item;
    }

    /**
     * Copies the shop name, icon and the three shop scores from the product detail. A missing
     * reply or detail yields an empty item.
     */
    private OwnerItem buildOwnerItem(DetailProductBean bean) {
        if (bean == null) {
            return new OwnerItem();
        }
        DetailProductBean.ProductDetailBean productDetailBean = bean.getProductDetail();
        if (productDetailBean == null) {
            return new OwnerItem();
        }
        OwnerItem item = new OwnerItem();
        item.babyDes = productDetailBean.getDescScore();
        item.buyerServer = productDetailBean.getServScore();
        item.expressServer = productDetailBean.getPostScore();
        item.shopName = productDetailBean.getSellerName();
        item.shopImgUrl = productDetailBean.getSellerIcon();
        return item;
    }

    private BabyDetailItem buildBabyItem(DetailProductBean bean) {
        if (bean == null) {
            return new BabyDetailItem();
        }
        DetailProductBean.ProductDetailBean productDetailBean = bean.getProductDetail();
        if (productDetailBean == null) {
            return new BabyDetailItem();
        }
        BabyDetailItem item = new BabyDetailItem();
        List<String> pictures = bean.getPicureList();
        if (pictures != null) {
            // When the picture list is null, item.data stays unset rather than becoming an empty
            // list.
            item.data = buildImageItems(pictures);
        }
        return item;
    }

    /**
     * Wraps the converted products with the current column mode, so the item records the layout
     * that was used when it was built.
     */
    private SimilarRecommendItem buildSimilarItem(ProductBean bean) {
        if (bean == null) {
            return new SimilarRecommendItem();
        }
        SimilarRecommendItem item = new SimilarRecommendItem();
        item.listColumn = listColumn;
        item.data = convertProducts(bean.getProducts());
        return item;
    }

    private List<MultiTypeAsyncAdapter.IItem> convertProducts(List<ProductBean.ProductItem> data) {
        // Column mode 1 delegates to the vertical converter. Any other value builds grid items
        // here, and a null list gives an empty result.
        if (listColumn == 1) {
            return convertVerticalProducts(data);
        } else {
            List<MultiTypeAsyncAdapter.IItem> result = new ArrayList<>();
            if (data == null) {
                return result;
            }
            for (ProductBean.ProductItem i : data) {
                ProductItem item = new ProductItem();
                // Later checks override earlier ones: a new-style card becomes a LevelProductItem,
                // but pre-sale info turns it into a TbDoubleProductItem whatever the card type.
                if (ProductConvertUtils.isNewStyle(i.getCardType())) {
                    item = new LevelProductItem();
                }
                if (i.getPre_sale_info() != null) {
                    item = new TbDoubleProductItem();
                }
                item.setProductImg(i.getProductImg());
                item.setProductFrom(i.getProductFrom());
                item.setProductItemClick(productItemClick);
                item.setProductSales(i.getProductSales());
                item.setProductTitle(i.getProductTitle());
                item.setShowPostLabel(i.isShowPostLabel());
                item.setRedPacket(i.getRedPacket());
                item.setTaoType(i.getType());
                item.setAction(i.getAction());
                // Membership comes from the inherited loaded flag, so the member view depends on
                // that flag's value at conversion time.
                item.setMember(loaded);
                item.setIs_zero_purchase(i.getIs_zero_purchase());
                item.setRebate_type(i.getRebate_type());
                item.setThemeType(i.getThemeType());
                item.setPreSaleInfoBean(i.getPre_sale_info());
                item.setImgLeftUrl(i.getImgLeftUrl());
                item.setShopDesc(i.getShopDesc());
                item.setShopLogo(i.getShopLogo());
                item.setKoiFishDesc(i.getKoiFishDesc());
                item.setSelfSale(i.getSelfRunType() == 1);
                item.setTitle_image_label(i.getTitle_image_label());
                item.setOneBuyEndTime(i.getOneBuyEndTime());
                item.setOneBuyStartTime(i.getOneBuyStartTime());
                item.setBuyType(i.getBuyType());
                item.setStatus(i.getStatus());
                item.setDaySale(i.getDaySale());
                item.setInventory(i.getInventory());
                item.setCardType(i.getCardType());
                item.setProductDes(i.getProductDes());
                item.setBtnContent(i.getBtnContent());
                item.setProductLabel(ProductConvertUtils.getProductLabel(i.getProductLabel()));
                // Each item gets its own Coupon. With a product ticket, all ticket fields and the
                // ticket value are copied; without one, the coupon carries only the product URL.
                Coupon coupon = new Coupon();
                ProductBean.ProductItem.Coupon productItemCoupon = i.getProductTicket();
                if (productItemCoupon != null) {
                    coupon.setEnd(productItemCoupon.getEnd());
                    coupon.setInfo(productItemCoupon.getInfo());
                    coupon.setUrl(productItemCoupon.getUrl());
                    coupon.setTotal(productItemCoupon.getTotal());
                    coupon.setRemain(productItemCoupon.getRemain());
                    coupon.setStart(productItemCoupon.getStart());
                    coupon.setValue(productItemCoupon.getValue());
                    coupon.setTimeShow(productItemCoupon.getTimeShow());
                    item.setProductTicket(productItemCoupon.getValue());
                } else {
                    coupon.setUrl(i.getUrl());
                }
                item.setCoupon(coupon);
                item.setUrl(i.getUrl());
                item.setProductPrice(i.getProductPrice());
                item.setProductBeforePrice(i.getProductBeforePrice());
                result.add(item);
            }
            return result;
        }
    }

    /**
     * Same field mapping as the grid branch of convertProducts, but for vertical layouts. Pre-sale
     * info selects TbProductItem over VerticalTwoProductItem, which is used for new-style cards.
     */
    private List<MultiTypeAsyncAdapter.IItem> convertVerticalProducts(List<ProductBean.ProductItem> data) {
        List<MultiTypeAsyncAdapter.IItem> result = new ArrayList<>();
        if (data == null) {
            return result;
        }
        for (ProductBean.ProductItem i : data) {
            VerticalProductItem item = new VerticalProductItem();
            if (ProductConvertUtils.isNewStyle(i.getCardType())) {
                item = new VerticalTwoProductItem();
            }
            if (i.getPre_sale_info() != null) {
                item = new TbProductItem();
            }
            item.setProductImg(i.getProductImg());
            item.setProductFrom(i.getProductFrom());
            item.setProductItemClick(productItemClick);
            item.setProductSales(i.getProductSales());
            item.setProductTitle(i.getProductTitle());
            item.setShowPostLabel(i.isShowPostLabel());
            item.setRedPacket(i.getRedPacket());
            item.setTaoType(i.getType());
            item.setAction(i.getAction());
            item.setMember(loaded);
            item.setIs_zero_purchase(i.getIs_zero_purchase());
            item.setRebate_type(i.getRebate_type());
            item.setThemeType(i.getThemeType());
            item.setPreSaleInfoBean(i.getPre_sale_info());
            item.setImgLeftUrl(i.getImgLeftUrl());
            item.setShopDesc(i.getShopDesc());
            item.setShopLogo(i.getShopLogo());
            item.setKoiFishDesc(i.getKoiFishDesc());
            item.setSelfSale(i.getSelfRunType() == 1);
            item.setTitle_image_label(i.getTitle_image_label());
            item.setOneBuyEndTime(i.getOneBuyEndTime());
            item.setOneBuyStartTime(i.getOneBuyStartTime());
            item.setBuyType(i.getBuyType());
            item.setStatus(i.getStatus());
            item.setDaySale(i.getDaySale());
            item.setInventory(i.getInventory());
            item.setCardType(i.getCardType());
            item.setProductDes(i.getProductDes());
            item.setBtnContent(i.getBtnContent());
            item.setProductLabel(ProductConvertUtils.getProductLabel(i.getProductLabel()));
            Coupon coupon = new Coupon();
            ProductBean.ProductItem.Coupon productItemCoupon = i.getProductTicket();
            if (productItemCoupon != null) {
                coupon.setEnd(productItemCoupon.getEnd());
                coupon.setInfo(productItemCoupon.getInfo());
                coupon.setUrl(productItemCoupon.getUrl());
                coupon.setTotal(productItemCoupon.getTotal());
                coupon.setRemain(productItemCoupon.getRemain());
                coupon.setStart(productItemCoupon.getStart());
                coupon.setValue(productItemCoupon.getValue());
                coupon.setTimeShow(productItemCoupon.getTimeShow());
                item.setProductTicket(productItemCoupon.getValue());
            } else {
                coupon.setUrl(i.getUrl());
            }
            item.setCoupon(coupon);
            item.setUrl(i.getUrl());
            item.setProductPrice(i.getProductPrice());
            item.setProductBeforePrice(i.getProductBeforePrice());

            result.add(item);
        }
        return result;
    }

    /**
     * Produces one ImageItem per URL in the same order. The list must be non-null, which
     * buildBabyItem checks before calling.
     */
    private List<MultiTypeAsyncAdapter.IItem> buildImageItems(List<String> iamgeData) {
        List<MultiTypeAsyncAdapter.IItem> result = new ArrayList<>();
        for (String i : iamgeData) {
            ImageItem item = new ImageItem();
            item.setUrl(i);
            result.add(item);
        }
        return result;
    }

    /**
     * 加载淘宝网页数据
     *
     * @param url 移动详情页
     */
    private void loadTaobaoDetail(String url, final String type) {
        // Fetches the page at the given URL. type decides which upload follows:
        // "uploading_taobao_detail" for text detail, "uploading_taobao_detail_info" for picture
        // detail.
        Task task = new Task();
        Bundle bundle = new Bundle();
        bundle.putString("url", url);
        bundle.putInt("topicId", topicId);
        task.setObject(bundle);
        task.setLoadingType("loading_taobao_detail");
        repository.loadingData(task, new LoadDataCallback<Object>() {
            @Override
            public void onLoadingSuccess(Object bean) {
                ResponseBody responseBody = (ResponseBody) bean;
                try {
                    // The response body can be read only once, so the text is kept in detail and
                    // used for both the upload and the call after it.
                    String detail = responseBody.string();
                    if (type.equals("uploading_taobao_detail")) {
                        uploadTaobaoDetail(detail);
                    } else if (type.equals("uploading_taobao_detail_info")) {
                        uploadTaobaoDetailInfo(detail);
                    }
                    a_2.c(detail);
                } catch (IOException e) {
                    e.printStackTrace();
                    // A read error ends the detail load with a null list, the same signal as other
                    // failures.
                    detailItemsLiveData.postValue(null);
                }
            }

            @Override
            public void onLoadingFailed(String error) {
                a_2.c(error);
                detailItemsLiveData.postValue(null);
            }
        }, TasksRepository.MODE_REMOTE);
    }

    /**
     * 上传淘宝详情页数据
     */
    private void uploadTaobaoDetail(String detail) {
        // The server answers the upload with a fresh DetailProductBean, which goes back through
        // onDetailLoaded. A failure posts null to the detail LiveData.
        Task task = new Task();
        Bundle bundle = new Bundle();
        bundle.putInt("platform", platform);
        bundle.putString("itemId", itemId);
        bundle.putString("detail", detail);
        bundle.putInt("topicId", topicId);
        task.setObject(bundle);
        task.setLoadingType("uploading_taobao_detail");
        repository.loadingData(task, new LoadDataCallback<Object>() {
            @Override
            public void onLoadingSuccess(Object o) {
                DetailProductBean bean = (DetailProductBean) o;
                onDetailLoaded(bean);
            }

            @Override
            public void onLoadingFailed(String error) {
                detailItemsLiveData.postValue(null);
            }
        }, TasksRepository.MODE_REMOTE);
    }

    /**
     * 上传淘宝图片详情数据
     */
    private void uploadTaobaoDetailInfo(String detail) {
        // Same request as uploadTaobaoDetail with a different loading type. Its reply also goes
        // back through onDetailLoaded.
        Task task = new Task();
        Bundle bundle = new Bundle();
        bundle.putInt("platform", platform);
        bundle.putString("itemId", itemId);
        bundle.putString("detail", detail);
        bundle.putInt("topicId", topicId);
        task.setObject(bundle);
        task.setLoadingType("uploading_taobao_detail_info");
        repository.loadingData(task, new LoadDataCallback<Object>() {
            @Override
            public void onLoadingSuccess(Object o) {
                DetailProductBean bean = (DetailProductBean) o;
                onDetailLoaded(bean);
            }

            @Override
            public void onLoadingFailed(String error) {
                detailItemsLiveData.postValue(null);
            }
        }, TasksRepository.MODE_REMOTE);
    }

    /**
     * Used only for the detail-load timeout; removeCallbacksAndMessages(null) in loadProductDetail
     * clears everything queued on it.
     */
    private Handler handler;
    /**
     * Starts as the device clock at construction and is overwritten with the server timestamp when
     * a flash-sale head item is built.
     */
    public long currentTime = System.currentTimeMillis();

    /**
     * Central handler for every detail reply, from the first load and from each upload round trip.
     * It either starts another fetch and upload, or builds and publishes the items.
     */
    private void onDetailLoaded(DetailProductBean bean) {
        // 超时了
        if (requestTimedOut) {
            ThreadUtils.runInUIThread(new Runnable() {
                @Override
                public void run() {
                    if (detailItemsLiveData != null) {
                        detailItemsLiveData.setValue(null);
                    }
                }
            });
            return;
        }
        // rateAction is stored before the detail check, so it is updated even when the reply has
        // no product detail.
        rateAction = bean.getRateAction();
        DetailProductBean.ProductDetailBean productDetail = bean.getProductDetail();
        if (productDetail == null) {
            return;
        }
        boolean hasDetail = productDetail.getHasDetail() == 1;
        // Both flags must be 1 before any items are built. Text detail missing: fetch the base
        // detail URL and upload it. Text present but pictures missing: fetch the picture URL and
        // upload that. In both cases this call ends, and the server's next reply comes back here.
        if (!hasDetail || productDetail.getHasPictures() != 1) {
            hasDetail = productDetail.getHasDetail() == 1;

            if (!hasDetail) {
                loadTaobaoDetail(bean.getBaseDetailUrl(), "uploading_taobao_detail");
                return;
            }
            boolean hasPictures = productDetail.getHasPictures() == 1;
            if (!hasPictures) {
                loadTaobaoDetail(bean.getPicDetailUrl(), "uploading_taobao_detail_info");
            }
            return;
        }
        if (detailItemsLiveData != null) {
            if (bean.getProductDetail() != null) {
                addCart.set(bean.getHasAddCart() == 1);
                updateHeadData(bean);
                // buildDetailItems also runs updateCoupon and updateCalculateAction, so coupon and
                // price fields are current before the URL fallback below reads coupon.
                detailItems = buildDetailItems(bean);
                // An empty product URL falls back to the stored coupon's URL.
                if (TextUtils.isEmpty(bean.getUrl())) {
                    url = coupon.getUrl();
                } else {
                    url = bean.getUrl();
                }
                ThreadUtils.runInUIThread(new Runnable() {
                    @Override
                    public void run() {
                        detailItemsLiveData.setValue(detailItems);
                        // Lantern data is published together with the items, so getLanternLiveData
                        // must have been called before the load.
                        lanternLiveData.setValue(bean.getLanternList());
                    }
                });
            }
        }
    }


    MutableLiveData<List<MultiTypeAsyncAdapter.IItem>> getSimilarRecommendLiveData() {
        if (similarRecommendLiveData == null) {
            similarRecommendLiveData = new MutableLiveData<>();
        }
        return similarRecommendLiveData;
    }

    /**
     * 加载相似推荐
     */
    void loadSimilarRecommend(long catalogueId, String itemId, final int topicId) {
        if (page == -1) {
            ThreadUtils.runInUIThread(new Runnable() {
                @Override
                public void run() {
                    ArrayList<MultiTypeAsyncAdapter.IItem> result = new ArrayList<>();
                    similarRecommendLiveData.setValue(result);
                }
            });
            return;
        }
        Task task = new Task();
        Bundle bundle = new Bundle();
        bundle.putLong("catalogue_id", catalogueId);
        bundle.putString("item_id", itemId);
        bundle.putInt("page", page);
        bundle.putInt("topicId", topicId);
        task.setObject(bundle);
        task.setLoadingType("loading_similar_recommend");
        repository.loadingData(task, new LoadDataCallback<Object>() {
            @Override
            public void onLoadingSuccess(Object o) {
                ProductBean bean = (ProductBean) o;
                recommendCount = 3;
                // The list must hold exactly the three base items. The similar item is then added
                // as the fourth entry and the whole list is republished to the detail observers.
                if (detailItems != null && detailItems.size() == recommendCount) {
                    detailItems.add(buildSimilarItem(bean));
                    ThreadUtils.runInUIThread(new Runnable() {
                        @Override
                        public void run() {
                            detailItemsLiveData.setValue(detailItems);
                        }
                    });
                } else {
                    if (detailItems != null) {
                        // On later loads the entry at index 3 is treated as the existing
                        // SimilarRecommendItem. Its old products are cleared and replaced with the
                        // new page's products, and the same list object is published again.
                        SimilarRecommendItem item = (SimilarRecommendItem) detailItems.get(recommendCount);
                        if (item != null && item.data != null && item.data.size() > 0) {
                            item.data.clear();
                        }
                        item.data.addAll(convertProducts(bean.getProducts()));
                        ThreadUtils.runInUIThread(new Runnable() {
                            @Override
                            public void run() {
                                similarRecommendLiveData.setValue(detailItems);
                            }
                        });
                    }
                }
            }

            @Override
            public void onLoadingFailed(String error) {
                ThreadUtils.runInUIThread(new Runnable() {
                    @Override
                    public void run() {
                        similarRecommendLiveData.setValue(null);
                    }
                });
            }
        }, TasksRepository.MODE_REMOTE);
    }

    /**
     * Sends buyType, period and status from the last parsed calculate action together with the
     * caller's values. Call it after the detail has loaded so those fields are filled. The
     * caller's callback receives the repository result directly.
     */
    void getGoodsStatus(int platform, String itemId, int topicId, String traceInfo, LoadDataCallback callback) {
        Task task = new Task();
        Bundle bundle = new Bundle();
        bundle.putInt("platform", platform);
        bundle.putString("itemId", itemId);
        bundle.putInt("topicId", topicId);
        bundle.putInt("buy_type", buyType);
        bundle.putString("period", period);
        bundle.putInt("status", status);
        bundle.putString("trace_info", traceInfo);
        task.setObject(bundle);
        task.setLoadingType("get_goods_status");
        repository.loadingData(task, callback, TasksRepository.MODE_REMOTE);
    }

    /**
     * Requests the goods password for the product and hands the repository result straight to the
     * caller's callback, without touching ViewModel state.
     */
    void getGoodsPassword(int platform, String itemId, int topicId, String traceInfo, LoadDataCallback callback) {
        Task task = new Task();
        Bundle bundle = new Bundle();
        bundle.putInt("platform", platform);
        bundle.putString("itemId", itemId);
        bundle.putInt("topicId", topicId);
        bundle.putString("trace_info", traceInfo);
        task.setObject(bundle);
        task.setLoadingType("goodsPassword");
        repository.loadingData(task, callback, TasksRepository.MODE_REMOTE);
    }

}
