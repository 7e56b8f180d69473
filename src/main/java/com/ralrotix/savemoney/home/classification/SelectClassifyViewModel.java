/*
 * Builds the item list for a curated product feed from a remote repository. loadSelectData fetches
 * the first screen, turns its modules into header items (banner, flash sale, grid, web and
 * others), keeps the first bottom guide, appends converted products and posts all of it to one
 * shared LiveData. loadClassifyData then fetches further pages for category "1000", using nextPage
 * and the environment saved by the first load, and posts only that page's products. Product
 * positions keep counting across pages through positionOffset. The listeners and parent activity
 * set from outside are copied onto items as they are built, so they need to be set before loading.
 */
package com.ralrotix.savemoney.home.classification;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.MutableLiveData;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.ralrotix.base.base.BaseViewModel;
import com.ralrotix.base.base.adapter.MultiTypeAsyncAdapter;
import com.ralrotix.base.bean.Coupon;
import com.ralrotix.base.bean.SdhBaseBean;
import com.ralrotix.base.data.LoadDataCallback;
import com.ralrotix.base.data.Task;
import com.ralrotix.base.data.TasksRepository;
import com.ralrotix.base.utils.GsonUtil;
import com.ralrotix.bussiness.bean.LevelProductItem;
import com.ralrotix.bussiness.bean.ProductBean;
import com.ralrotix.bussiness.bean.ProductConvertUtils;
import com.ralrotix.bussiness.bean.ProductItem;
import com.ralrotix.bussiness.bean.TbDoubleProductItem;
import com.ralrotix.bussiness.bean.TbProductItem;
import com.ralrotix.bussiness.bean.VerticalProductItem;
import com.ralrotix.bussiness.bean.VerticalTwoProductItem;
import com.ralrotix.bussiness.listener.ProductItemClick;
import com.ralrotix.savemoney.home.bean.ClassifyWebViewItem;
import com.ralrotix.savemoney.home.bean.MainWebViewItem;
import com.ralrotix.savemoney.home.bean.SelectActivityItem;
import com.ralrotix.savemoney.home.bean.SelectBannerInnerItem;
import com.ralrotix.savemoney.home.bean.SelectBannerItem;
import com.ralrotix.savemoney.home.bean.SelectFlashSaleBean;
import com.ralrotix.savemoney.home.bean.SelectFlashSaleInnerItem;
import com.ralrotix.savemoney.home.bean.SelectFlashSaleItem;
import com.ralrotix.savemoney.home.bean.SelectGrabGoodsItem;
import com.ralrotix.savemoney.home.bean.SelectGridBean;
import com.ralrotix.savemoney.home.bean.SelectGridInnerBean;
import com.ralrotix.savemoney.home.bean.SelectGridInnerItem;
import com.ralrotix.savemoney.home.bean.SelectGridItem;
import com.ralrotix.savemoney.home.bean.SelectSudokuInnerItem;
import com.ralrotix.savemoney.home.bean.SelectSudokuItem;
import com.ralrotix.savemoney.home.bean.WebViewHtmlItem;
import com.ralrotix.savemoney.home.listener.OnItemClickListener;
import com.ralrotix.statistics.EventIconst;
import com.ralrotix.statistics.EventLogger;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

/**
 * Description: 精选分类页面 viewModel
 */
public class SelectClassifyViewModel extends BaseViewModel {
    /**
     * Chooses how products are converted: 1, the default, gives vertical items and is the only
     * mode that inserts injected modules; any other value gives the other card family.
     */
    private int layoutType=1;
    /**
     * Running count of items already produced, so a page's positions continue from the previous
     * page: after a 20-item page, the next page starts at position 20.
     */
    private int positionOffset;//产品位置需要累加
    //加载状态
    public boolean loadedFromSelect;

    /**
     * Handed to every module item built in addModuleItems; it is read at build time, so items
     * built before it is set keep a null listener.
     */
    public OnItemClickListener itemClickListener;
    /**
     * 初始化加载的模块数量
     */
    public int moduleCount;
    /**
     * Copied onto every converted product item, in both layouts.
     */
    public ProductItemClick productItemClick;

    /**
     * Page number for the next loadClassifyData request; it becomes 2 after a select load and the
     * server's next_page after each classify page.
     */
    public int nextPage=1;
    /**
     * Passed to the web-view items as their parent, so it must be set before loading or those
     * items get null.
     */
    private Activity parentActivity;
    /**
     * Hands the application and repository to the base class, whose repository field both loads
     * use.
     */
    public SelectClassifyViewModel(@NonNull Application application, TasksRepository tasksRepository) {
        super(application, tasksRepository);
    }

    /**
     * The one LiveData shared by both loads: a select load posts modules plus the first products,
     * while each classify load posts only that page's products, and any failure posts null.
     */
    MutableLiveData<List<MultiTypeAsyncAdapter.IItem>> listLiveData = new MutableLiveData<>();

    /**
     * Takes effect on the next conversion only; items already posted keep their type.
     */
    public void setLayoutType(int layoutType) {
        this.layoutType = layoutType;
    }

    /**
     * Stored as given and read only when web items are built.
     */
    public void setParentActivity(Activity parentActivity) {
        this.parentActivity = parentActivity;
    }

    /**
     * Requests the next product page; it relies on nextPage and environment, which a prior
     * loadSelectData normally sets.
     */
    public void loadClassifyData(){
        Task task = new Task();
        task.setLoadingType("classify_fragment_loading_data");

        // Request parameters: the page to fetch, a fixed category "1000" and the environment
        // string, which stays null if no select load has stored one.
        Bundle bundle = new Bundle();
        bundle.putInt("page", nextPage);
        bundle.putString("category", "1000");
        bundle.putString("environment", environment);
        task.setObject(bundle);
        // Both callbacks log the same request_goods event and differ only in the status field: "0"
        // on success, "1" followed by the error text on failure.
        LoadDataCallback loadDataCallback = new LoadDataCallback<ProductBean>() {
            @Override
            public void onLoadingSuccess(@Nullable ProductBean data) {
                // Products are converted before nextPage changes, and because positionOffset is
                // not reset here, positions continue from earlier pages.
                List<MultiTypeAsyncAdapter.IItem> list = convertProducts(data);
                // The page number now comes from the server, so the event below logs the page to
                // be requested next, not the one just received.
                nextPage = data.getNext_page();
                loadedFromSelect = false;
                // postValue can be called from any thread and delivers the value on the main
                // thread.
                if (listLiveData != null)
                    listLiveData.postValue(list);
                EventLogger.logClick(
                        EventIconst.EventId.eventIds[12],
                        "main",
                        "request_goods",
                        String.valueOf(nextPage),
                        null,
                        null,
                        new String[]{null, null, null, null, null, null,
                                null, null, null, null, null,
                                null, null,
                                "1000", null, "精选",
                                null, null, "0"}
                        );
            }

            @Override
            public void onLoadingFailed(@Nullable String e) {
                // Null tells observers the request failed; nextPage is left unchanged, so a retry
                // asks for the same page.
                if (listLiveData != null)
                    listLiveData.postValue(null);
                // Unlike the success case, this logs the page that was requested, because nextPage
                // was not updated.
                EventLogger.logClick(
                        EventIconst.EventId.eventIds[12],
                        "main",
                        "request_goods",
                        String.valueOf(nextPage),
                        null,
                        null,
                        new String[]{null, null, null, null, null, null,
                                null, null, null, null, null,
                                null, null,
                                "1000", null, "精选",
                                null, null, "1", e}

                );
            }
        };
        // MODE_REMOTE is passed so the data is requested from the remote source.
        repository.loadingData(task, loadDataCallback , TasksRepository.MODE_REMOTE);
    }
    /**
     * 精选页面
     */
    public MutableLiveData<List<MultiTypeAsyncAdapter.IItem>> loadSelectData(){
        // Resetting the offset makes positions restart at 0 for a fresh first screen; later
        // classify pages keep adding to it.
        positionOffset = 0;
        Task task = new Task();
        // A different loading type from the classify request, with no page or category bundle
        // attached.
        task.setLoadingType("sdm_fragment_select_data");
        LoadDataCallback loadDataCallback = new LoadDataCallback<ProductBean>() {
            @Override
            public void onLoadingSuccess(@Nullable ProductBean data) {
                // The environment is only overwritten when the response carries a non-empty value;
                // otherwise the previous one is kept for later page requests.
                if (!TextUtils.isEmpty( data.getEnvironment()))
                    environment = data.getEnvironment();

                List<MultiTypeAsyncAdapter.IItem> items = new ArrayList<>();
                // Module items are added before products, so the header modules appear above the
                // product list in the posted order.
                addModuleItems(items,data);
                extractBottomGuide(data);

                List<MultiTypeAsyncAdapter.IItem> list = convertProducts(data);
                items.addAll(list);
                // The select load counts as page 1, so the next classify request asks for page 2.
                nextPage = 2;
                // Marks that the current list came from the select load; loadClassifyData sets it
                // back to false.
                loadedFromSelect = true;
                if (listLiveData != null)
                    listLiveData.postValue(items);
            }

            @Override
            public void onLoadingFailed(@Nullable String e) {
                if (listLiveData != null)
                    listLiveData.postValue(null);
            }
        };
        repository.loadingData(task, loadDataCallback , TasksRepository.MODE_REMOTE);
        // Returns the shared LiveData at once; its value arrives later through the callback.
        return listLiveData;
    }

    /**
     * 底部导购信息
     */
    public SdhBaseBean bottomGuide;

    /**
     * Filled from the select response and sent as a request parameter by loadClassifyData.
     */
    public String environment;

    /**
     * 提取底部的导购信息
     */
    private void extractBottomGuide(ProductBean data) {
        // Only the first guide is kept; when the list is null or empty the earlier bottomGuide
        // stays as it was.
        if (data != null && data.getBottomGuides() != null) {
            if (data.getBottomGuides().size() > 0) {
                // The element is cast to SdhBaseBean, so each entry is expected to be of that
                // type.
                bottomGuide = (SdhBaseBean) data.getBottomGuides().get(0);
            }
        }
    }

    /**
     * 添加模块
     */
    private void addModuleItems(List<MultiTypeAsyncAdapter.IItem> items, ProductBean data) {
        // Each module's draw_data is a string whose meaning depends on the module type: JSON for
        // most types, a plain URL for types 4 and 21.
        List<ProductBean.ModulesBean> modules = data.getModules();
        if (modules == null || modules.isEmpty()) {
            return;
        }

        // Counts every module received, including types the switch does not handle and modules
        // that are skipped, so it can be larger than the number of items added.
        moduleCount = modules.size();
        for (int i= 0;i<modules.size();i++){
            ProductBean.ModulesBean moduleBean = modules.get(i);
            String drawData = moduleBean.getDraw_data();
            // Unknown types fall through the switch and add nothing.
            switch (moduleBean.getType()){
                //轮播banner
                case 2:
                    // A TypeToken keeps the generic list type so Gson can build a list of
                    // SelectGridInnerBean from the JSON array.
                    Type type = new TypeToken<List<SelectGridInnerBean>>() {}.getType();
                    List<SelectGridInnerBean> list = new Gson().fromJson(drawData,type);
                    if (null==list)
                        break;

                    SelectBannerItem selectBannerItem = new SelectBannerItem();
                    List<MultiTypeAsyncAdapter.IItem> bannerInnerList = new ArrayList<>();
                    // Each banner entry is given its index k, so the first slide is position 0; a
                    // title is set only when it is non-empty.
                    for (int k = 0; k < list.size(); k++) {
                        SelectGridInnerBean bean = list.get(k);
                        SelectBannerInnerItem selectBannerInnerItem = new SelectBannerInnerItem();
                        selectBannerInnerItem.setListener(itemClickListener);
                        selectBannerInnerItem.setAction(bean.getAction_json_str());
                        selectBannerInnerItem.setImgUrl(bean.getImgurl());
                        selectBannerInnerItem.setListPosition(k);
                        if (bean!= null) {
                            String text = bean.getTitle();
                            if (!TextUtils.isEmpty(text))
                            selectBannerInnerItem.setTitle(text);
                        }
                        bannerInnerList.add(selectBannerInnerItem);
                    }
                    selectBannerItem.setInnerLists(bannerInnerList);

                    items.add(selectBannerItem);
                    break;
                // Flash sale: if the JSON does not parse, the module is skipped.
                case 5:
                    //添加限时抢购
                    SelectFlashSaleBean saleBean = GsonUtil.fromJson(drawData, SelectFlashSaleBean.class);
                    if (null==saleBean)
                        break;
                    SelectFlashSaleItem selectFlashSaleItem = new SelectFlashSaleItem();
                    // Integer division by 1000 drops the remainder, so 12,345 becomes 12.
                    selectFlashSaleItem.setMillsTime(saleBean.getNext_start_time_android()/1000L);
                    selectFlashSaleItem.setListener(itemClickListener);
                    selectFlashSaleItem.setAction(saleBean.getAction());
                    List<MultiTypeAsyncAdapter.IItem> innerItemList = new ArrayList<>();
                    List<SelectFlashSaleBean.ProductsBean> products = saleBean.getProducts();

                    // Each product becomes an inner item with its index as list position and
                    // shares the module-wide click listener.
                    for (int k = 0; k < products.size(); k++) {
                        SelectFlashSaleBean.ProductsBean productsBean = products.get(k);
                        SelectFlashSaleInnerItem innerItem = new SelectFlashSaleInnerItem();
                        // The url field is only used when it is a String; any other JSON shape is
                        // ignored and no skip URL is set.
                        if (productsBean.getUrl() instanceof String)
                            innerItem.setSkipUrl((String) productsBean.getUrl());

                        innerItem.setImgUrl(productsBean.getPicture_url());
                        innerItem.setSalePrice(productsBean.getFinal_price());
                        innerItem.setAction(productsBean.getAction());
                        innerItem.setTitle(productsBean.getTitle());
                        innerItem.setListener(itemClickListener);
                        innerItem.setDisPrice(productsBean.getDiscount_price());
                        innerItem.setSaleTotal(productsBean.getDay_sale());
                        // A product whose status equals 7 is shown as sale finished; every other
                        // status counts as still on sale.
                        innerItem.setSaleFinish(productsBean.getStatus() == 7);
                        innerItem.setListPosition(k);
                        innerItemList.add(innerItem);
                    }
                    selectFlashSaleItem.setInnerList(innerItemList);
                    items.add(selectFlashSaleItem);
                    break;
                //原生web
                case 4:
                    // draw_data is used directly as the page URL, not parsed.
                    ClassifyWebViewItem webViewItem = new ClassifyWebViewItem();
                    webViewItem.setUrl(drawData);
                    webViewItem.setParent(parentActivity);
                    items.add(webViewItem);
                    break;

                case 13: //九宫格
                    // Sudoku grid: the banner takes position 0 and the cells take 1 to n, so the
                    // first cell (j = 0) is position 1.
                    SelectSudokuItem sudokuItem = GsonUtil.fromJson(drawData, SelectSudokuItem.class);
                    if (null!=sudokuItem) {
                        sudokuItem.setListener(itemClickListener);
                        if (sudokuItem.getBannerBean()!=null)
                            sudokuItem.getBannerBean().setListPositon(0);
                    }
                    List<MultiTypeAsyncAdapter.IItem> sudokuList = new ArrayList<>();
                    if (null!=sudokuItem&&sudokuItem.getSudokuList()!=null) {
                        for (int j=0; j<sudokuItem.getSudokuList().size(); j++) {
                            // Each list element is cast to SelectSudokuInnerItem before the
                            // listener and position are set on it.
                            SelectSudokuInnerItem sudokuInnerItem = (SelectSudokuInnerItem) sudokuItem.getSudokuList().get(j);
                            sudokuInnerItem.setListener(itemClickListener);
                            sudokuInnerItem.setListPositon(j+1);
                            sudokuList.add(sudokuInnerItem);
                        }
                    }
                    // When parsing fails nothing is added; a grid with no cells is still added
                    // with an empty inner list.
                    if (null!=sudokuItem) {
                        sudokuItem.setInnerList(sudokuList);
                        items.add(sudokuItem);
                    }

                    break;

                case 14: //限时活动
                    // Activity modules with empty draw_data or unparsable JSON are skipped.
                    if (!TextUtils.isEmpty(drawData)) {
                        SelectActivityItem activityItem = GsonUtil.fromJson(drawData, SelectActivityItem.class);
                        if (null!=activityItem) {
                            activityItem.setListener(itemClickListener);
                            items.add(activityItem);
                        }
                    }
                    break;
                case 16: //图标
                    if (!TextUtils.isEmpty(drawData)) {

                        // Icons come as rows of cells; each non-empty row becomes one inner list
                        // of grid items.
                        SelectGridBean gridBean = GsonUtil.fromJson(drawData, SelectGridBean.class);
                        List<List<MultiTypeAsyncAdapter.IItem>> screeningItems = new ArrayList<>();
                        if (null!=gridBean) {
                            SelectGridItem gridItem = new SelectGridItem();
                            List<List<SelectGridInnerBean>> iconList = gridBean.getIcons();
                            if (null!=iconList) {
                                for (int p=0; p<iconList.size(); p++) {
                                    List<SelectGridInnerBean> innerBeans = iconList.get(p);
                                    // Null or empty rows are skipped, but p still counts them, so
                                    // if row 1 is empty the labels go from 0-x to 2-x.
                                    if (innerBeans!=null&&innerBeans.size()>0) {
                                        List<MultiTypeAsyncAdapter.IItem> itemList = new ArrayList<>();
                                        for (int q=0; q<innerBeans.size(); q++) {
                                            SelectGridInnerBean innerBean = innerBeans.get(q);
                                            SelectGridInnerItem gridInnerItem = new SelectGridInnerItem();
                                            SelectGridInnerBean.BadgeBean badgeBean = innerBean.getBadge();
                                            if (badgeBean!=null) {
                                                String markTitle = badgeBean.getText();
                                                if (!TextUtils.isEmpty(markTitle))
                                                    gridInnerItem.setMarkTitle(markTitle);
                                            }
                                            gridInnerItem.setListener(itemClickListener);
                                            gridInnerItem.setAction(innerBean.getAction_json_str());
                                            gridInnerItem.setImgUrl(innerBean.getImgurl());
                                            gridInnerItem.setTitle(innerBean.getTitle());
                                            gridInnerItem.setContent(innerBean.getContent());
                                            // Position label is "row-column", for example row 1,
                                            // column 2 gives "1-2".
                                            gridInnerItem.setListPosition(new StringBuilder().append(p).append("-")
                                                    .append(q).toString());
                                            itemList.add(gridInnerItem);
                                        }
                                        screeningItems.add(itemList);
                                    }
                                }

                            }
                            // The grid item is added only when at least one row produced cells,
                            // and isFresh is set on it just before.
                            if (screeningItems.size()>0) {
                                gridItem.isFresh = true;
                                gridItem.setIconLists(screeningItems);
                                items.add(gridItem);
                            }


                        }
                    }

                    break;
                //原生web
                case 21:
                    // Same handling as type 4 but with WebViewHtmlItem: draw_data is the URL and
                    // the parent activity is attached.
                    WebViewHtmlItem vebViewHtmlItem = new WebViewHtmlItem();
                    vebViewHtmlItem.setUrl(drawData);
                    vebViewHtmlItem.setParent(parentActivity);
                    items.add(vebViewHtmlItem);
                    break;
                //抢货
                case 22:
                    // Grab goods: unparsable JSON skips the module.
                    SelectGrabGoodsItem grabGoodsItem = GsonUtil.fromJson(drawData, SelectGrabGoodsItem.class);
                    if (null==grabGoodsItem)
                        break;
                    grabGoodsItem.setListener(itemClickListener);
                    List grabGoodsList = grabGoodsItem.getGoods();
                    // Goods are copied one by one into a new raw list; when there are none,
                    // goodItems is left unset but the item is still added.
                    if (grabGoodsList!=null&&grabGoodsList.size()>0) {
                        List grabItemList = new ArrayList<>();
                        for (int t=0; t<grabGoodsList.size(); t++) {
                            Object goodsItem = grabGoodsList.get(t);
                            grabItemList.add(goodsItem);
                        }
                        grabGoodsItem.setGoodItems(grabItemList);
                    }
                    items.add(grabGoodsItem);
                    break;
            }
        }
    }

    /**
     * Products are read before the layout check, but only this non-vertical path uses that list
     * directly.
     */
    private List<MultiTypeAsyncAdapter.IItem> convertProducts(ProductBean data) {
        List<ProductBean.ProductItem> dataList = data.getProducts();

        // Layout 1 hands the whole conversion to convertVerticalProducts, which also inserts
        // injected modules.
        if (layoutType == 1){
            return convertVerticalProducts(data);
        }

        List<MultiTypeAsyncAdapter.IItem> itemList = new ArrayList<>();
        if (dataList == null){
            return itemList;
        }

        for (int postion = 0; postion < dataList.size(); postion++){
            ProductBean.ProductItem productItem = dataList.get(postion);
            ProductItem item = new ProductItem();
            //新样式
            if (ProductConvertUtils.isNewStyle(productItem.getCardType())){
                item = new LevelProductItem();
                ProductConvertUtils.setTjCardView(productItem.getCardType(),1,productItem.getProductTitle(),productItem.getAction());
            }

            //是否预售商品
            if (productItem.getPre_sale_info() != null) {
                // This check runs after the style check, so a pre-sale product becomes
                // TbDoubleProductItem even if its card type is new-style.
                item = new TbDoubleProductItem();
            }

            // The fields below are copied the same way whichever item subclass was chosen above.
            item.setProductItemClick(productItemClick);
            item.setProductImg(productItem.getProductImg());
            item.setProductFrom(productItem.getProductFrom());
            item.setProductSales(productItem.getProductSales());
            item.setProductTitle(productItem.getProductTitle());
            item.setShowPostLabel(productItem.isShowPostLabel());
            item.setTaoType(productItem.getType());
            item.setRedPacket(productItem.getRedPacket());
            item.setAction(productItem.getAction());
            item.setMember(loaded);
            item.setIs_zero_purchase(productItem.getIs_zero_purchase());
            item.setRebate_type(productItem.getRebate_type());
            //商品类型
            item.setThemeType(productItem.getThemeType());

            item.setPreSaleInfoBean(productItem.getPre_sale_info());
            item.setImgLeftUrl(productItem.getImgLeftUrl());//左上角角标
            item.setShopDesc(productItem.getShopDesc());//店铺类型
            item.setShopLogo(productItem.getShopLogo());
            item.setKoiFishDesc(productItem.getKoiFishDesc());//招财鱼
            // Self-sale is set only when selfRunType equals 1; any other value gives false.
            item.setSelfSale(productItem.getSelfRunType() == 1);

            item.setPlatform(productItem.getPlatform_id());
            item.setItem_id(productItem.getItem_id());
            item.setTitle_image_label(productItem.getTitle_image_label());
            item.setOneBuyEndTime(productItem.getOneBuyEndTime());
            item.setOneBuyStartTime(productItem.getOneBuyStartTime());
            item.setBuyType(productItem.getBuyType());

            //秒杀参数
            item.setStatus(productItem.getStatus());
            item.setDaySale(productItem.getDaySale());
            item.setInventory(productItem.getInventory());

            item.setCardType(productItem.getCardType());
            item.setProductDes(productItem.getProductDes());
            item.setBtnContent(productItem.getBtnContent());
            // The raw label goes through ProductConvertUtils.getProductLabel before it is stored.
            item.setProductLabel(ProductConvertUtils.getProductLabel(productItem.getProductLabel()));
            // Every item gets a Coupon: with a ticket it copies all ticket fields and sets
            // productTicket to the ticket's value; without one only the product URL is set on it.
            Coupon coupon = new Coupon();
            ProductBean.ProductItem.Coupon bean = productItem.getProductTicket();
            if (null!=bean){
                coupon.setEnd(bean.getEnd());
                coupon.setInfo(bean.getInfo());
                coupon.setUrl(bean.getUrl());
                coupon.setTotal(bean.getTotal());
                coupon.setRemain(bean.getRemain());
                coupon.setStart(bean.getStart());
                coupon.setValue(bean.getValue());
                item.setProductTicket(bean.getValue());
            }else {
                // Without a ticket, productTicket is never set and the coupon carries only the
                // product URL.
                coupon.setUrl(productItem.getUrl());
            }
            item.setCoupon(coupon);
            item.setUrl(productItem.getUrl());

            item.setProductPrice(productItem.getProductPrice());
            item.setProductBeforePrice(productItem.getProductBeforePrice());

            // Global position is the page offset plus the index within this page, e.g. offset 20
            // and index 3 give 23.
            item.setPosition(positionOffset+postion);
            itemList.add(item);
        }
        // Advancing the offset by this page's size makes the next page continue where this one
        // ended.
        positionOffset += itemList.size();
        return itemList;
    }

    /**
     * Same field mapping as convertProducts, but with the vertical item family, and it inserts
     * injected modules before returning.
     */
    private List<MultiTypeAsyncAdapter.IItem> convertVerticalProducts(ProductBean data) {
        List<ProductBean.ProductItem> dataList = data.getProducts();
        List<MultiTypeAsyncAdapter.IItem> itemList = new ArrayList<>();
        if (dataList == null)
            return itemList;

        for (int postion = 0; postion < dataList.size(); postion++) {
            ProductBean.ProductItem productItem = dataList.get(postion);
            VerticalProductItem item = new VerticalProductItem();
            //新样式
            if (ProductConvertUtils.isNewStyle(productItem.getCardType())) {
                // New-style card types use VerticalTwoProductItem and call setTjCardView in the
                // same way as the other layout.
                item = new VerticalTwoProductItem();
                ProductConvertUtils.setTjCardView(productItem.getCardType(), 1, productItem.getProductTitle(), productItem.getAction());
            }

            //是否预售商品
            if (productItem.getPre_sale_info() != null) {
                // Pre-sale is checked last, so TbProductItem takes precedence over the new-style
                // class.
                item = new TbProductItem();
            }
            // From here on the assignments mirror convertProducts field for field; a change to one
            // method usually needs the same change in the other.
            item.setProductItemClick(productItemClick);
            item.setProductImg(productItem.getProductImg());
            item.setProductFrom(productItem.getProductFrom());
            item.setProductSales(productItem.getProductSales());
            item.setProductTitle(productItem.getProductTitle());
            item.setShowPostLabel(productItem.isShowPostLabel());
            item.setTaoType(productItem.getType());
            item.setRedPacket(productItem.getRedPacket());
            item.setAction(productItem.getAction());
            item.setMember(loaded);
            item.setIs_zero_purchase(productItem.getIs_zero_purchase());
            item.setRebate_type(productItem.getRebate_type());
            //商品类型
            item.setThemeType(productItem.getThemeType());

            item.setPreSaleInfoBean(productItem.getPre_sale_info());

            item.setImgLeftUrl(productItem.getImgLeftUrl());//左上角角标
            item.setShopDesc(productItem.getShopDesc());//店铺类型
            item.setShopLogo(productItem.getShopLogo());
            item.setKoiFishDesc(productItem.getKoiFishDesc());//招财鱼
            item.setSelfSale(productItem.getSelfRunType() == 1);

            item.setPlatform(productItem.getPlatform_id());
            item.setItem_id(productItem.getItem_id());
            item.setTitle_image_label(productItem.getTitle_image_label());
            item.setOneBuyEndTime(productItem.getOneBuyEndTime());
            item.setOneBuyStartTime(productItem.getOneBuyStartTime());
            item.setBuyType(productItem.getBuyType());

            //秒杀参数
            item.setStatus(productItem.getStatus());
            item.setDaySale(productItem.getDaySale());
            item.setInventory(productItem.getInventory());

            item.setCardType(productItem.getCardType());
            item.setProductDes(productItem.getProductDes());
            item.setBtnContent(productItem.getBtnContent());
            item.setProductLabel(ProductConvertUtils.getProductLabel(productItem.getProductLabel()));
            // Same coupon rule as the other layout: full ticket copy plus productTicket, or just
            // the product URL when no ticket is present.
            Coupon coupon = new Coupon();
            ProductBean.ProductItem.Coupon bean = productItem.getProductTicket();
            if (null != bean) {
                coupon.setEnd(bean.getEnd());
                coupon.setInfo(bean.getInfo());
                coupon.setUrl(bean.getUrl());
                coupon.setTotal(bean.getTotal());
                coupon.setRemain(bean.getRemain());
                coupon.setStart(bean.getStart());
                coupon.setValue(bean.getValue());
                item.setProductTicket(bean.getValue());
            } else {
                coupon.setUrl(productItem.getUrl());
            }
            item.setCoupon(coupon);

            item.setUrl(productItem.getUrl());
            item.setProductPrice(productItem.getProductPrice());
            item.setProductBeforePrice(productItem.getProductBeforePrice());


            // Positions are assigned before injected modules are added, so injected items do not
            // have positions of their own.
            item.setPosition(positionOffset+postion);
            itemList.add(item);
        }
        // Injection runs after products are built, so module positions index into the product list
        // as it grows with each insertion.
        injectModules(data,itemList);
        // The offset advances by the list size after injection, so injected items count too: 10
        // products plus 1 injected module add 11.
        positionOffset += itemList.size();
        return itemList;
    }

    /**
     * Inserts web items at server-given indexes in this page's list; modules are inserted in
     * order, so each later index counts earlier insertions.
     */
    private void injectModules(ProductBean data, List<MultiTypeAsyncAdapter.IItem> itemList) {
        List<ProductBean.ModulesBean> injectModules = data.getInject_modules();
        // With no injected modules the product list is returned unchanged.
        if (injectModules == null || injectModules.size() <= 0) {
            return;
        }

        for (int i = 0; i < injectModules.size(); i++) {
            ProductBean.ModulesBean bean = injectModules.get(i);
            switch (bean.getType()) {
                //原生web
                case 4:
                    // Only type 4 is handled here; other injected types are ignored.
                    MainWebViewItem webViewItem = new MainWebViewItem();
                    webViewItem.setUrl(bean.getDraw_data());
                    webViewItem.setParent(parentActivity);
                    // List.add with an index requires 0 ≤ position ≤ the current list size and
                    // shifts the following items down by one.
                    itemList.add(bean.getPosition(), webViewItem);
                    break;
            }
        }
    }
}
