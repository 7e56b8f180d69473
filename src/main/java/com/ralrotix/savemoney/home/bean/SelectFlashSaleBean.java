/*
 * Holds a flash-sale block: the next sale start as a long, an action string, and the products.
 * Each product has a picture URL, prices, title, daily sales and action as strings, plus an int
 * status.
 */
package com.ralrotix.savemoney.home.bean;

import java.util.List;

public class SelectFlashSaleBean {
    private long next_start_time_android;
    private String action;
    private List<ProductsBean> products;

    public long getNext_start_time_android() {
        return next_start_time_android;
    }

    public String getAction() {
        return action;
    }

    /**
     * Returns the list as stored, which is null if it was never filled.
     */
    public List<ProductsBean> getProducts() {
        return products;
    }

    public static class ProductsBean {
        /**
         * Declared as Object, so callers must check its runtime type before use.
         */
        private Object url;
        private String picture_url;
        private String final_price;
        private String action;
        private String title;
        private String discount_price;
        private String day_sale;
        private int status;

        public Object getUrl() {
            return url;
        }

        public String getPicture_url() {
            return picture_url;
        }

        public String getFinal_price() {
            return final_price;
        }

        public String getAction() {
            return action;
        }

        public String getTitle() {
            return title;
        }

        public String getDiscount_price() {
            return discount_price;
        }

        public String getDay_sale() {
            return day_sale;
        }

        public int getStatus() {
            return status;
        }
    }
}
