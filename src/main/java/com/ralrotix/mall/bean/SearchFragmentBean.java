/*
 * Bundles a list of fragments with a list of SearchTopBean and a selected index.
 */
package com.ralrotix.mall.bean;

import com.ralrotix.base.base.BaseFragment;
import java.util.List;

public class SearchFragmentBean {
    private List<BaseFragment> fragmentList;
    private List<SearchTopBean> topBeanList;
    /**
     * selectIndex is an unchecked int; nothing here keeps it within the bounds of either list, and
     * it reads 0 when unset.
     */
    private int selectIndex;

    public List<BaseFragment> getFragmentList() {
        return fragmentList;
    }

    public void setFragmentList(List<BaseFragment> fragmentList) {
        this.fragmentList = fragmentList;
    }

    public List<SearchTopBean> getTopBeanList() {
        return topBeanList;
    }

    public void setTopBeanList(List<SearchTopBean> topBeanList) {
        this.topBeanList = topBeanList;
    }

    public int getSelectIndex() {
        return selectIndex;
    }

    public void setSelectIndex(int selectIndex) {
        this.selectIndex = selectIndex;
    }
}
