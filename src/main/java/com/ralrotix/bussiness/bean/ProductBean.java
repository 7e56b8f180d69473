/*
 * Holds one page of a product feed as plain getters and setters with no logic: a page cursor, the
 * product list, activity settings, bottom guides and two lists of ModulesBean entries. The nested
 * ProductItem and Coupon classes describe each product entry, and ModulesBean describes each
 * module entry. Every field starts at its Java default (0, false or null) until a setter fills it,
 * so any list getter can return null. Nothing here validates, converts or merges values; code that
 * reads the bean decides what the type and position numbers mean.
 */
package com.ralrotix.bussiness.bean;

import com.ralrotix.base.bean.PreSaleInfoBean;
import com.ralrotix.base.bean.SdhBaseBean;

import java.util.List;

/** A page of products from the server (next_page -1 = last), with the feed's modules. */
public class ProductBean {
    private String environment;
    /**
     * An int with no checks in this class; if never set it is 0, so an unset cursor and a cursor
     * of 0 look the same to a reader.
     */
    private int next_page;
    /**
     * Inside this class body the name ProductItem resolves to the nested ProductBean.ProductItem,
     * not the package's top-level ProductItem row class, because a member class shadows a
     * same-named class of the package.
     */
    private List<ProductItem> products;
    private String activity_url;
    /**
     * Because the field already starts with is_, its boolean accessor is named isIs_open_activity;
     * JavaBeans introspection derives the property name is_open_activity from that getter.
     */
    private boolean is_open_activity;
    private List<ModulesBean> modules;
    private List<SdhBaseBean> bottomGuides;
    /**
     * Same element type as modules, but a separate list; nothing in this class combines the two or
     * orders one against the other.
     */
    private List<ModulesBean> inject_modules;

    public String getEnvironment() {
        return environment;
    }

    public void setEnvironment(String environment) {
        this.environment = environment;
    }

    public int getNext_page() {
        return next_page;
    }

    public void setNext_page(int next_page) {
        this.next_page = next_page;
    }

    public List<ProductItem> getProducts() {
        return products;
    }

    /**
     * Stores the caller's list reference as is, so later changes to that list show through
     * getProducts, and passing null makes getProducts return null.
     */
    public void setProducts(List<ProductItem> products) {
        this.products = products;
    }

    public String getActivity_url() {
        return activity_url;
    }

    public void setActivity_url(String activity_url) {
        this.activity_url = activity_url;
    }

    public boolean isIs_open_activity() {
        return is_open_activity;
    }

    public void setIs_open_activity(boolean is_open_activity) {
        this.is_open_activity = is_open_activity;
    }

    public List<ModulesBean> getModules() {
        return modules;
    }

    public void setModules(List<ModulesBean> modules) {
        this.modules = modules;
    }

    public List<SdhBaseBean> getBottomGuides() {
        return bottomGuides;
    }

    public void setBottomGuides(List<SdhBaseBean> bottomGuides) {
        this.bottomGuides = bottomGuides;
    }

    public List<ModulesBean> getInject_modules() {
        return inject_modules;
    }

    public void setInject_modules(List<ModulesBean> inject_modules) {
        this.inject_modules = inject_modules;
    }

    /**
     * One module entry holding an int type, a draw_data string and an int position, all stored
     * exactly as given. Unset ints read as 0 and draw_data as null, so a reader cannot tell an
     * explicit 0 from a missing value.
     */
    public static class ModulesBean {
        private int type;
        /**
         * Kept as a raw string; this class never parses or checks it.
         */
        private String draw_data;
        private int position;

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public String getDraw_data() {
            return draw_data;
        }

        public void setDraw_data(String draw_data) {
            this.draw_data = draw_data;
        }

        public int getPosition() {
            return position;
        }

        public void setPosition(int position) {
            this.position = position;
        }

    }

    /**
     * Data-side description of one product, separate from the top-level ProductItem row class: it
     * has no click listener, layout id or binding variable. Several fields differ in type from the
     * row class: platform_id and selfRunType are ints where the row has platform and a boolean
     * selfSale, and productTicket is the nested Coupon where the row keeps a String. Moving data
     * between the two classes therefore needs per-field handling rather than a straight copy.
     */
    public static class ProductItem {
        private int cardType;
        private String productTitle;
        private String action;
        /**
         * Uses the same base PreSaleInfoBean type as the row class's preSaleInfoBean field, so the
         * reference can be assigned across without conversion.
         */
        private PreSaleInfoBean pre_sale_info;
        private String productImg;
        private String productFrom;
        private String productSales;
        private boolean showPostLabel;
        private int type;
        private String redPacket;
        /**
         * An int rather than a boolean; it defaults to 0 when never set, and this class puts no
         * limit on its values.
         */
        private int is_zero_purchase;
        private int rebate_type;
        private int themeType;
        private String imgLeftUrl;
        private String shopDesc;
        private String shopLogo;
        private String koiFishDesc;
        private int selfRunType;
        private int platform_id;
        private String item_id;
        private String title_image_label;
        /**
         * Stored as a long with no unit conversion; both times are 0 when never set, and nothing
         * checks that the start comes before the end.
         */
        private long oneBuyEndTime;
        private long oneBuyStartTime;
        private int buyType;
        private int status;
        private String daySale;
        private String inventory;
        private String productDes;
        private String btnContent;
        private String productLabel;
        /**
         * Typed as the nested Coupon subclass, so a plain base Coupon cannot be assigned here,
         * while the row class's coupon field, typed as the base Coupon, accepts this subclass.
         */
        private Coupon productTicket;
        private String url;
        /**
         * Prices are strings, so any arithmetic or comparison needs parsing and must cope with
         * null or non-numeric text.
         */
        private String productPrice;
        private String productBeforePrice;

        public int getCardType() {
            return cardType;
        }

        public void setCardType(int cardType) {
            this.cardType = cardType;
        }

        public String getProductTitle() {
            return productTitle;
        }

        public void setProductTitle(String productTitle) {
            this.productTitle = productTitle;
        }

        public String getAction() {
            return action;
        }

        public void setAction(String action) {
            this.action = action;
        }

        public PreSaleInfoBean getPre_sale_info() {
            return pre_sale_info;
        }

        public void setPre_sale_info(PreSaleInfoBean pre_sale_info) {
            this.pre_sale_info = pre_sale_info;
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

        public boolean isShowPostLabel() {
            return showPostLabel;
        }

        public void setShowPostLabel(boolean showPostLabel) {
            this.showPostLabel = showPostLabel;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public String getRedPacket() {
            return redPacket;
        }

        public void setRedPacket(String redPacket) {
            this.redPacket = redPacket;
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

        public Coupon getProductTicket() {
            return productTicket;
        }

        public void setProductTicket(Coupon productTicket) {
            this.productTicket = productTicket;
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

        /** The item's coupon, as the base layer reads coupons. */
        public static class Coupon extends com.ralrotix.base.bean.Coupon {
        }
    }
}
