/*
 * Describes one display row of a product for a multi-type list, with most fields as plain getters
 * and setters. Through MultiTypeAsyncAdapter.IItem it answers getType with a layout resource id
 * and getVariableId with the generated id of the data-binding variable the row is bound through.
 * Next to the product fields it keeps a ProductItemClick listener reference and bookkeeping values
 * such as position, sourceType, searchRecom and categoryId that whoever builds the row fills in.
 * Subclasses override only getType and getVariableId, so they share every field and accessor.
 * Every field starts at its Java default, so getters can return null, 0 or false until something
 * sets them.
 */
package com.ralrotix.bussiness.bean;

import com.ralrotix.base.base.adapter.MultiTypeAsyncAdapter;
import com.ralrotix.base.bean.Coupon;
import com.ralrotix.base.bean.PreSaleInfoBean;
import com.ralrotix.bussiness.BR;
import com.ralrotix.bussiness.R;
import com.ralrotix.bussiness.listener.ProductItemClick;

/** One product row; the subclasses pick the row layout. A click goes to its ProductItemClick. */
public class ProductItem implements MultiTypeAsyncAdapter.IItem {
    /**
     * The only public field; it can be read or written directly as well as through
     * getPreSaleInfoBean and setPreSaleInfoBean, and both paths see the same reference.
     */
    public PreSaleInfoBean preSaleInfoBean;
    /**
     * Null unless set, so any caller of getProductItemClick must check for null before invoking
     * it.
     */
    private ProductItemClick productItemClick;
    private String productImg;
    private String productFrom;
    private String productSales;
    private String productTitle;
    private boolean showPostLabel;
    private int taoType;
    private String redPacket;
    private String action;
    private boolean member;
    private int is_zero_purchase;
    private int rebate_type;
    private int themeType;
    private String imgLeftUrl;
    private String shopName;
    private String shopDesc;
    private String shopLogo;
    private String koiFishDesc;
    /**
     * A boolean here, whereas ProductBean.ProductItem carries selfRunType as an int.
     */
    private boolean selfSale;
    /**
     * An int, as is platform_id on ProductBean.ProductItem, while TbSuiteCodeBean keeps its
     * platform as a String.
     */
    private int platform;
    private String item_id;
    private String title_image_label;
    private long oneBuyEndTime;
    private long oneBuyStartTime;
    private int buyType;
    private int status;
    private String daySale;
    private String inventory;
    private int cardType;
    private String productDes;
    private String btnContent;
    private String productLabel;
    /**
     * Text form of the ticket; the structured coupon is held separately in coupon, and nothing
     * here keeps the two in step.
     */
    private String productTicket;
    private String productTicketInfo;
    /**
     * Typed as the base layer's Coupon, so it also accepts ProductBean.ProductItem.Coupon
     * instances, since that class extends it.
     */
    private Coupon coupon;
    private String url;
    private String productPrice;
    private String productBeforePrice;
    /**
     * Set by whoever builds the row; it defaults to 0, so an item whose position was never set
     * reads as position 0.
     */
    private int position;
    private String backLiDes;
    private int sourceType;
    private boolean searchRecom;
    private String categoryId;

    public ProductItemClick getProductItemClick() {
        return productItemClick;
    }

    public void setProductItemClick(ProductItemClick productItemClick) {
        this.productItemClick = productItemClick;
    }

    public String getProductImg() {
        return productImg;
    }

    public void setProductImg(String productImg) {
        this.productImg = productImg;
    }

    public String getProductFrom() {
        return productFrom;
    }

    public void setProductFrom(String productFrom) {
        this.productFrom = productFrom;
    }

    public String getProductSales() {
        return productSales;
    }

    public void setProductSales(String productSales) {
        this.productSales = productSales;
    }

    public String getProductTitle() {
        return productTitle;
    }

    public void setProductTitle(String productTitle) {
        this.productTitle = productTitle;
    }

    public boolean isShowPostLabel() {
        return showPostLabel;
    }

    public void setShowPostLabel(boolean showPostLabel) {
        this.showPostLabel = showPostLabel;
    }

    public int getTaoType() {
        return taoType;
    }

    public void setTaoType(int taoType) {
        this.taoType = taoType;
    }

    public String getRedPacket() {
        return redPacket;
    }

    public void setRedPacket(String redPacket) {
        this.redPacket = redPacket;
    }

    public String getAction() {
        return action;
    }

    public void setAction(String action) {
        this.action = action;
    }

    public boolean isMember() {
        return member;
    }

    public void setMember(boolean member) {
        this.member = member;
    }

    public int getIs_zero_purchase() {
        return is_zero_purchase;
    }

    public void setIs_zero_purchase(int is_zero_purchase) {
        this.is_zero_purchase = is_zero_purchase;
    }

    public int getRebate_type() {
        return rebate_type;
    }

    public void setRebate_type(int rebate_type) {
        this.rebate_type = rebate_type;
    }

    public int getThemeType() {
        return themeType;
    }

    public void setThemeType(int themeType) {
        this.themeType = themeType;
    }

    public String getImgLeftUrl() {
        return imgLeftUrl;
    }

    public void setImgLeftUrl(String imgLeftUrl) {
        this.imgLeftUrl = imgLeftUrl;
    }

    public String getShopName() {
        return shopName;
    }

    public void setShopName(String shopName) {
        this.shopName = shopName;
    }

    public String getShopDesc() {
        return shopDesc;
    }

    public void setShopDesc(String shopDesc) {
        this.shopDesc = shopDesc;
    }

    public String getShopLogo() {
        return shopLogo;
    }

    public void setShopLogo(String shopLogo) {
        this.shopLogo = shopLogo;
    }

    public String getKoiFishDesc() {
        return koiFishDesc;
    }

    public void setKoiFishDesc(String koiFishDesc) {
        this.koiFishDesc = koiFishDesc;
    }

    public boolean isSelfSale() {
        return selfSale;
    }

    public void setSelfSale(boolean selfSale) {
        this.selfSale = selfSale;
    }

    public int getPlatform() {
        return platform;
    }

    public void setPlatform(int platform) {
        this.platform = platform;
    }

    public String getItem_id() {
        return item_id;
    }

    public void setItem_id(String item_id) {
        this.item_id = item_id;
    }

    public String getTitle_image_label() {
        return title_image_label;
    }

    public void setTitle_image_label(String title_image_label) {
        this.title_image_label = title_image_label;
    }

    public long getOneBuyEndTime() {
        return oneBuyEndTime;
    }

    public void setOneBuyEndTime(long oneBuyEndTime) {
        this.oneBuyEndTime = oneBuyEndTime;
    }

    public long getOneBuyStartTime() {
        return oneBuyStartTime;
    }

    public void setOneBuyStartTime(long oneBuyStartTime) {
        this.oneBuyStartTime = oneBuyStartTime;
    }

    public int getBuyType() {
        return buyType;
    }

    public void setBuyType(int buyType) {
        this.buyType = buyType;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getDaySale() {
        return daySale;
    }

    public void setDaySale(String daySale) {
        this.daySale = daySale;
    }

    public String getInventory() {
        return inventory;
    }

    public void setInventory(String inventory) {
        this.inventory = inventory;
    }

    public int getCardType() {
        return cardType;
    }

    public void setCardType(int cardType) {
        this.cardType = cardType;
    }

    public String getProductDes() {
        return productDes;
    }

    public void setProductDes(String productDes) {
        this.productDes = productDes;
    }

    public String getBtnContent() {
        return btnContent;
    }

    public void setBtnContent(String btnContent) {
        this.btnContent = btnContent;
    }

    public String getProductLabel() {
        return productLabel;
    }

    public void setProductLabel(String productLabel) {
        this.productLabel = productLabel;
    }

    public String getProductTicket() {
        return productTicket;
    }

    public void setProductTicket(String productTicket) {
        this.productTicket = productTicket;
    }

    public String getProductTicketInfo() {
        return productTicketInfo;
    }

    public void setProductTicketInfo(String productTicketInfo) {
        this.productTicketInfo = productTicketInfo;
    }

    public Coupon getCoupon() {
        return coupon;
    }

    public void setCoupon(Coupon coupon) {
        this.coupon = coupon;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getProductPrice() {
        return productPrice;
    }

    public void setProductPrice(String productPrice) {
        this.productPrice = productPrice;
    }

    public String getProductBeforePrice() {
        return productBeforePrice;
    }

    public void setProductBeforePrice(String productBeforePrice) {
        this.productBeforePrice = productBeforePrice;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public String getBackLiDes() {
        return backLiDes;
    }

    public void setBackLiDes(String backLiDes) {
        this.backLiDes = backLiDes;
    }

    public int getSourceType() {
        return sourceType;
    }

    public void setSourceType(int sourceType) {
        this.sourceType = sourceType;
    }

    public boolean isSearchRecom() {
        return searchRecom;
    }

    public void setSearchRecom(boolean searchRecom) {
        this.searchRecom = searchRecom;
    }

    public String getCategoryId() {
        return categoryId;
    }

    public void setCategoryId(String categoryId) {
        this.categoryId = categoryId;
    }

    public PreSaleInfoBean getPreSaleInfoBean() {
        return preSaleInfoBean;
    }

    public void setPreSaleInfoBean(PreSaleInfoBean preSaleInfoBean) {
        this.preSaleInfoBean = preSaleInfoBean;
    }

    /**
     * The type the adapter interface receives is a layout resource id; each subclass overrides
     * this to pick its own layout, and two classes returning the same id give the same type value.
     */
    @Override
    public int getType() {
        return R.layout.mall_item_layout;
    }

    /**
     * BR.item is the generated id of the binding variable named item; a subclass whose layout
     * names its variable differently, such as productItem, must override this to match or the
     * row's data will not be set.
     */
    @Override
    public int getVariableId() {
        return BR.item;
    }
}
