/*
 * Plain holder for a category's name, id, logo, action and child categories, with a getter and
 * setter for each field.
 */
package com.ralrotix.savemoney.home.bean;

import java.util.List;

/** A home category (tab) from the server; category_id 1000 is 精选. */
public class ClassifyBean {
    private String name;
    private int category_id;
    /**
     * Sub-categories of the same type, so the tree can nest to any depth. Null until set, so check
     * it before iterating.
     */
    private List<ClassifyBean> children;
    private String logo;
    private String action;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getCategory_id() {
        return category_id;
    }

    public void setCategory_id(int category_id) {
        this.category_id = category_id;
    }

    public List<ClassifyBean> getChildren() {
        return children;
    }

    public void setChildren(List<ClassifyBean> children) {
        this.children = children;
    }

    public String getLogo() {
        return logo;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public String getAction() {
        return action;
    }

    public void setAction(String action) {
        this.action = action;
    }
}
