/*
 * Pairs a list of page fragments with a list of categories, the two inputs MyPagerAdapter.setData
 * takes. Both fields are null until their setters run.
 */
package com.ralrotix.savemoney.home.bean;

import com.ralrotix.base.base.BaseFragment;

import java.util.List;

public class HomePageBean {
    private List<BaseFragment> fragments;
    private List<ClassifyBean> classifyBeanList;

    public List<BaseFragment> getFragments() {
        return fragments;
    }

    public void setFragments(List<BaseFragment> fragments) {
        this.fragments = fragments;
    }

    public List<ClassifyBean> getClassifyBeanList() {
        return classifyBeanList;
    }

    public void setClassifyBeanList(List<ClassifyBean> classifyBeanList) {
        this.classifyBeanList = classifyBeanList;
    }
}
