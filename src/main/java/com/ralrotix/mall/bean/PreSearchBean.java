/*
 * Holds three SearchResultBean.ProductsBean entries, product, recommend_min_price and
 * recommend_max_commission, together with api_id, key and environment strings.
 */
package com.ralrotix.mall.bean;

public class PreSearchBean {
    /**
     * All three product fields share one type, so the same ProductsBean object may be assigned to
     * several of them; the setters store references, not copies.
     */
    private SearchResultBean.ProductsBean product;
    private SearchResultBean.ProductsBean recommend_min_price;
    private SearchResultBean.ProductsBean recommend_max_commission;
    /**
     * api_id is a String here but an int in SearchTopBean, so passing it between the two needs a
     * conversion.
     */
    private String api_id;
    private String key;
    private String environment;

    public SearchResultBean.ProductsBean getProduct() {
        return product;
    }

    public void setProduct(SearchResultBean.ProductsBean product) {
        this.product = product;
    }

    public SearchResultBean.ProductsBean getRecommend_min_price() {
        return recommend_min_price;
    }

    public void setRecommend_min_price(SearchResultBean.ProductsBean recommend_min_price) {
        this.recommend_min_price = recommend_min_price;
    }

    public SearchResultBean.ProductsBean getRecommend_max_commission() {
        return recommend_max_commission;
    }

    public void setRecommend_max_commission(SearchResultBean.ProductsBean recommend_max_commission) {
        this.recommend_max_commission = recommend_max_commission;
    }

    public String getApi_id() {
        return api_id;
    }

    public void setApi_id(String api_id) {
        this.api_id = api_id;
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getEnvironment() {
        return environment;
    }

    public void setEnvironment(String environment) {
        this.environment = environment;
    }
}
