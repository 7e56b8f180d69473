package com.ralrotix.savemoney.my.bean;

import com.ralrotix.bussiness.bean.ProductBean;

import java.util.List;

/** draw_data of the Mine product module. */
public class MineProductBean {
    private List<ProductBean.ProductItem> products;

    public List<ProductBean.ProductItem> getProducts() {
        return products;
    }
}
