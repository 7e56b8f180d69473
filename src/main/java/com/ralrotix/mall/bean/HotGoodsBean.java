/*
 * Wraps a list of HotProductItem entries; the getter returns the very list the setter stored.
 */
package com.ralrotix.mall.bean;

import java.util.List;

public class HotGoodsBean {
    private List<HotProductItem> products;

    public List<HotProductItem> getProducts() {
        return products;
    }

    public void setProducts(List<HotProductItem> products) {
        this.products = products;
    }
}
