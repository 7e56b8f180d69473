/*
 * Models one search result page: an action string, the main products list, tabs as SearchTopBean,
 * hot words, a next_page int, injected SdhModulesBean modules and a second products list,
 * substitution_products. Each product is a ProductsBean, a flat holder of display strings, int
 * type codes, long start and end times, a PreSaleInfoBean and a coupon. No method computes
 * anything; every getter returns the stored value or reference, and every field starts at null, 0
 * or false until set.
 */
package com.ralrotix.mall.bean;

import com.ralrotix.base.bean.PreSaleInfoBean;
import com.ralrotix.base.bean.SdhModulesBean;
import java.util.List;

public class SearchResultBean {
    /**
     * The page-level action is separate from each ProductsBean's own action; neither is copied
     * into the other.
     */
    private String action;
    /**
     * products and substitution_products share the element type, so one ProductsBean may be placed
     * in both lists.
     */
    private List<ProductsBean> products;
    private List<SearchTopBean> tabs;
    private String environment;
    /**
     * hotWords holds BaseLabelItem entries, not the LabelItem or HotKeywordItem types of this
     * package.
     */
    private List<BaseLabelItem> hotWords;
    /**
     * next_page reads 0 when it was never set.
     */
    private int next_page;
    private List<SdhModulesBean> inject_modules;
    private List<ProductsBean> substitution_products;

    public String getAction() {
        return action;
    }

    public void setAction(String action) {
        this.action = action;
    }

    /**
     * Returns the stored list itself, so changes made through it change this bean.
     */
    public List<ProductsBean> getProducts() {
        return products;
    }

    /**
     * Stores the reference as given; null is accepted and later returned by getProducts.
     */
    public void setProducts(List<ProductsBean> products) {
        this.products = products;
    }

    public List<SearchTopBean> getTabs() {
        return tabs;
    }

    /**
     * Tabs are kept exactly as passed; nothing here checks how many are selected.
     */
    public void setTabs(List<SearchTopBean> tabs) {
        this.tabs = tabs;
    }

    public String getEnvironment() {
        return environment;
    }

    /**
     * This environment is independent of the one on each ProductsBean; setting one does not update
     * the other.
     */
    public void setEnvironment(String environment) {
        this.environment = environment;
    }

    public List<BaseLabelItem> getHotWords() {
        return hotWords;
    }

    public void setHotWords(List<BaseLabelItem> hotWords) {
        this.hotWords = hotWords;
    }

    public int getNext_page() {
        return next_page;
    }

    public void setNext_page(int next_page) {
        this.next_page = next_page;
    }

    /**
     * Returns the stored module list, or null if never set.
     */
    public List<SdhModulesBean> getInject_modules() {
        return inject_modules;
    }

    public void setInject_modules(List<SdhModulesBean> inject_modules) {
        this.inject_modules = inject_modules;
    }

    public List<ProductsBean> getSubstitution_products() {
        return substitution_products;
    }

    /**
     * Stored by reference like products; clearing one list leaves the other untouched.
     */
    public void setSubstitution_products(List<ProductsBean> substitution_products) {
        this.substitution_products = substitution_products;
    }

    /**
     * Static nested, so it can be built without an outer SearchResultBean; PreSearchBean also
     * holds three fields of this type.
     */
    public static class ProductsBean {
        private String productImg;
        /**
         * productFrom, productSales and the other display strings are kept as text; no formatting
         * or parsing happens here.
         */
        private String productFrom;
        private String productSales;
        private String productTitle;
        /**
         * showPostLabel has only a getter, so it stays false unless written by something that sets
         * fields directly.
         */
        private boolean showPostLabel;
        /**
         * These int codes each read 0 until set; the class does not restrict their values.
         */
        private int taoBaoType;
        private String redPacket;
        private String shopLogo;
        private String shopName;
        private String shopDesc;
        private String action;
        private int is_zero_purchase;
        private int rebate_type;
        private int themeType;
        private int cardType;
        private String productDes;
        private String btnContent;
        private String productLabel;
        /**
         * pre_sale_info is a base-layer PreSaleInfoBean held by reference and null when absent.
         */
        private PreSaleInfoBean pre_sale_info;
        private String imgLeftUrl;
        private String koiFishDesc;
        private int selfRunType;
        private int platform_id;
        /**
         * item_id is a String while platform_id is an int.
         */
        private String item_id;
        private String title_image_label;
        /**
         * Both times are longs with no conversion here; the bean never compares start against end.
         */
        private long oneBuyEndTime;
        private long oneBuyStartTime;
        /**
         * buyType and status are further int codes, 0 when unset.
         */
        private int buyType;
        private int status;
        /**
         * daySale and inventory are text, so any numeric use needs parsing by the caller.
         */
        private String daySale;
        private String inventory;
        /**
         * productTicket is typed as the nested Coupon, so its setter does not accept a plain base
         * Coupon even though the getter's result can be used as one.
         */
        private Coupon productTicket;
        private String productTicketInfo;
        private String url;
        /**
         * Current and previous prices are strings with no numeric check, so an empty or
         * non-numeric price is stored as is.
         */
        private String productPrice;
        private String productBeforePrice;
        /**
         * Each product keeps its own environment, apart from the page-level one.
         */
        private String environment;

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

        /**
         * Boolean getter named with is; there is no matching setter.
         */
        public boolean isShowPostLabel() {
            return showPostLabel;
        }

        /**
         * Returns 0 when taoBaoType was never set.
         */
        public int getTaoBaoType() {
            return taoBaoType;
        }

        public void setTaoBaoType(int taoBaoType) {
            this.taoBaoType = taoBaoType;
        }

        public String getRedPacket() {
            return redPacket;
        }

        public void setRedPacket(String redPacket) {
            this.redPacket = redPacket;
        }

        public String getShopLogo() {
            return shopLogo;
        }

        public void setShopLogo(String shopLogo) {
            this.shopLogo = shopLogo;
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

        public String getAction() {
            return action;
        }

        public void setAction(String action) {
            this.action = action;
        }

        /**
         * Returns the raw int; no value is mapped to a boolean here.
         */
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

        /**
         * Returns the held PreSaleInfoBean reference or null.
         */
        public PreSaleInfoBean getPre_sale_info() {
            return pre_sale_info;
        }

        public void setPre_sale_info(PreSaleInfoBean pre_sale_info) {
            this.pre_sale_info = pre_sale_info;
        }

        public String getImgLeftUrl() {
            return imgLeftUrl;
        }

        public void setImgLeftUrl(String imgLeftUrl) {
            this.imgLeftUrl = imgLeftUrl;
        }

        public String getKoiFishDesc() {
            return koiFishDesc;
        }

        public void setKoiFishDesc(String koiFishDesc) {
            this.koiFishDesc = koiFishDesc;
        }

        public int getSelfRunType() {
            return selfRunType;
        }

        public void setSelfRunType(int selfRunType) {
            this.selfRunType = selfRunType;
        }

        public int getPlatform_id() {
            return platform_id;
        }

        public void setPlatform_id(int platform_id) {
            this.platform_id = platform_id;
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

        /**
         * Returns the stored end time, 0 when unset.
         */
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

        /**
         * Returns the nested Coupon subtype rather than the base class.
         */
        public Coupon getProductTicket() {
            return productTicket;
        }

        /**
         * Only the nested Coupon type is accepted here.
         */
        public void setProductTicket(Coupon productTicket) {
            this.productTicket = productTicket;
        }

        public String getProductTicketInfo() {
            return productTicketInfo;
        }

        public void setProductTicketInfo(String productTicketInfo) {
            this.productTicketInfo = productTicketInfo;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        /**
         * Returns the price text unchanged.
         */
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

        /**
         * Returns this product's environment, not the page's.
         */
        public String getEnvironment() {
            return environment;
        }

        public void setEnvironment(String environment) {
            this.environment = environment;
        }

        /** The item's coupon, as the base layer reads coupons. */
        public static class Coupon extends com.ralrotix.base.bean.Coupon {
        }
    }
}
