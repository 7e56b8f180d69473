package com.ralrotix.savemoney.main.bean;

import androidx.fragment.app.Fragment;

import java.util.ArrayList;
import java.util.List;

/** The tabs and the page fragments built for them, as MainActivity's tab observer receives them. */
public class MainTabBeanList {
    private List<MainTab> tabData;
    private ArrayList<Fragment> pageFragment;

    public List<MainTab> getTabData() {
        return tabData;
    }

    public void setTabData(List<MainTab> tabData) {
        this.tabData = tabData;
    }

    public ArrayList<Fragment> getPageFragment() {
        return pageFragment;
    }

    public void setPageFragment(ArrayList<Fragment> pageFragment) {
        this.pageFragment = pageFragment;
    }
}
