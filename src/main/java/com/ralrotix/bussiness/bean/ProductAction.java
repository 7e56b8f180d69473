/*
 * Mirrors an action JSON three levels deep: launch and launchParams at the top, jumpType, title
 * and data inside launchParams, and the product's fields under data. ProductItemUtils parses
 * action strings into it through GsonUtil and reads launch, jumpType and data.trace_info. Each
 * level may be null, so readers check launchParams and data before going deeper.
 */
package com.ralrotix.bussiness.bean;

import com.ralrotix.base.bean.Coupon;
import com.ralrotix.base.bean.PreSaleInfoBean;

/** A product's action JSON: the launch path and its params (the product's data). */
public class ProductAction {
    private String launch;
    private LaunchParamsBean launchParams;

    /**
     * The launch value that splitAdParts returns in slot 0.
     */
    public String getLaunch() {
        return launch;
    }

    public void setLaunch(String launch) {
        this.launch = launch;
    }

    /**
     * Null when the JSON has no launchParams; every reader in ProductItemUtils checks for that
     * first.
     */
    public LaunchParamsBean getLaunchParams() {
        return launchParams;
    }

    public void setLaunchParams(LaunchParamsBean launchParams) {
        this.launchParams = launchParams;
    }

    /**
     * The launchParams object. ProductItemUtils also reads it as a raw JsonObject for the view and
     * click trace keys, which this class does not declare.
     */
    public static class LaunchParamsBean {
        private String jumpType;
        /**
         * Declared as Object so that any JSON shape is accepted; callers must check its runtime
         * type before use.
         */
        private Object title;
        private DataBean data;

        /**
         * parseActionParams reads the same key straight from the JSON tree instead of from this
         * field.
         */
        public String getJumpType() {
            return jumpType;
        }

        public void setJumpType(String jumpType) {
            this.jumpType = jumpType;
        }

        public Object getTitle() {
            return title;
        }

        public void setTitle(Object title) {
            this.title = title;
        }

        /**
         * Null when launchParams has no data; getSourceTabName and splitAdParts check this before
         * reading trace_info.
         */
        public DataBean getData() {
            return data;
        }

        public void setData(DataBean data) {
            this.data = data;
        }

        /**
         * The product's data as one flat bean. The fields up to parent have getters and setters,
         * and the rest have getters only.
         */
        public static class DataBean {
            private String red_packet;
            private String platform_name;
            private String platform_logo;
            /**
             * Held as a long, whereas ProductItem's item id is passed around as a String; a
             * missing id reads as 0.
             */
            private long item_id;
            private Coupon coupon;
            private PreSaleInfoBean pre_sale_info;
            private int platform;
            private String discount_price;
            private String final_price;
            /**
             * The same code as ProductItem.getRebate_type, where 1 means cash according to
             * isRedPacketCash.
             */
            private int rebate_type;
            private String detail_month_sales;
            /**
             * The trace value that getSourceTabName returns and that splitAdParts falls back on
             * for both trace slots.
             */
            private String trace_info;
            private String save_category_id;
            private String link_pid;
            private String environment;
            private int status;
            private String title;
            private String category_id;
            private int is_all;
            private int parent;
            private long catalogue_id;
            private String description;
            private String picture_url;
            private String shopLogo;
            private String shopDesc;
            private String koiFishDesc;
            private int self_run;
            private long oneBuyEndTime;
            private long oneBuyStartTime;
            private int buyType;
            private int daySale;
            private int inventory;
            private String period;
            private int price_type;
            private int topic_id;
            private int index;
            private String url;
            private int cover_calculate;
            private int type;
            private int is_zero_purchase;
            private long activity_deadline;

            public String getRed_packet() {
                return red_packet;
            }

            public void setRed_packet(String red_packet) {
                this.red_packet = red_packet;
            }

            public String getPlatform_name() {
                return platform_name;
            }

            public void setPlatform_name(String platform_name) {
                this.platform_name = platform_name;
            }

            public String getPlatform_logo() {
                return platform_logo;
            }

            public void setPlatform_logo(String platform_logo) {
                this.platform_logo = platform_logo;
            }

            /**
             * Returned as a primitive, so callers cannot tell a missing id from 0.
             */
            public long getItem_id() {
                return item_id;
            }

            public void setItem_id(long item_id) {
                this.item_id = item_id;
            }

            public Coupon getCoupon() {
                return coupon;
            }

            public void setCoupon(Coupon coupon) {
                this.coupon = coupon;
            }

            public PreSaleInfoBean getPre_sale_info() {
                return pre_sale_info;
            }

            public void setPre_sale_info(PreSaleInfoBean pre_sale_info) {
                this.pre_sale_info = pre_sale_info;
            }

            /**
             * An int code that reads 0 when unset; buildProductParams takes the same kind of value
             * as its platform argument.
             */
            public int getPlatform() {
                return platform;
            }

            public void setPlatform(int platform) {
                this.platform = platform;
            }

            public String getDiscount_price() {
                return discount_price;
            }

            public void setDiscount_price(String discount_price) {
                this.discount_price = discount_price;
            }

            public String getFinal_price() {
                return final_price;
            }

            public void setFinal_price(String final_price) {
                this.final_price = final_price;
            }

            public int getRebate_type() {
                return rebate_type;
            }

            public void setRebate_type(int rebate_type) {
                this.rebate_type = rebate_type;
            }

            public String getDetail_month_sales() {
                return detail_month_sales;
            }

            public void setDetail_month_sales(String detail_month_sales) {
                this.detail_month_sales = detail_month_sales;
            }

            /**
             * May be null, which getSourceTabName passes on as its result.
             */
            public String getTrace_info() {
                return trace_info;
            }

            public void setTrace_info(String trace_info) {
                this.trace_info = trace_info;
            }

            public String getSave_category_id() {
                return save_category_id;
            }

            public void setSave_category_id(String save_category_id) {
                this.save_category_id = save_category_id;
            }

            public String getLink_pid() {
                return link_pid;
            }

            public void setLink_pid(String link_pid) {
                this.link_pid = link_pid;
            }

            public String getEnvironment() {
                return environment;
            }

            public void setEnvironment(String environment) {
                this.environment = environment;
            }

            public int getStatus() {
                return status;
            }

            public void setStatus(int status) {
                this.status = status;
            }

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public String getCategory_id() {
                return category_id;
            }

            public void setCategory_id(String category_id) {
                this.category_id = category_id;
            }

            public int getIs_all() {
                return is_all;
            }

            public void setIs_all(int is_all) {
                this.is_all = is_all;
            }

            public int getParent() {
                return parent;
            }

            public void setParent(int parent) {
                this.parent = parent;
            }

            /**
             * From here to the end of DataBean the fields have no setter, so no code can assign
             * them; they can only be filled when the bean is built from parsed JSON.
             */
            public long getCatalogue_id() {
                return catalogue_id;
            }

            public String getDescription() {
                return description;
            }

            public String getPicture_url() {
                return picture_url;
            }

            public String getShopLogo() {
                return shopLogo;
            }

            public String getShopDesc() {
                return shopDesc;
            }

            public String getKoiFishDesc() {
                return koiFishDesc;
            }

            public int getSelf_run() {
                // Read as an int flag, 0 when unset.
                return self_run;
            }

            public long getOneBuyEndTime() {
                return oneBuyEndTime;
            }

            public long getOneBuyStartTime() {
                return oneBuyStartTime;
            }

            public int getBuyType() {
                return buyType;
            }

            public int getDaySale() {
                return daySale;
            }

            public int getInventory() {
                return inventory;
            }

            public String getPeriod() {
                return period;
            }

            public int getPrice_type() {
                return price_type;
            }

            public int getTopic_id() {
                return topic_id;
            }

            public int getIndex() {
                return index;
            }

            public String getUrl() {
                return url;
            }

            public int getCover_calculate() {
                return cover_calculate;
            }

            public int getType() {
                return type;
            }

            public int getIs_zero_purchase() {
                return is_zero_purchase;
            }

            /**
             * A primitive long like the other time fields, 0 when unset.
             */
            public long getActivity_deadline() {
                return activity_deadline;
            }

        }
    }
}
