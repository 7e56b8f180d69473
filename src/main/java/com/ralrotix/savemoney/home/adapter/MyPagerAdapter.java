/*
 * Holds the fragments and categories of a ViewPager as private copies. setData replaces both
 * lists, getItem and getCount read the fragment list, and getPageTitle reads the category list at
 * the same index. setPrimaryItem records the page in front.
 */
package com.ralrotix.savemoney.home.adapter;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.ralrotix.base.base.BaseFragment;
import com.ralrotix.savemoney.home.bean.ClassifyBean;

import java.util.ArrayList;
import java.util.List;

/** Pages of category fragments; a page's title is its category's name. */
public class MyPagerAdapter extends FragmentStatePagerAdapter {
    private final List<BaseFragment> fragments = new ArrayList<>();
    private final List<ClassifyBean> classifyBeans = new ArrayList<>();
    public BaseFragment currentFragment;

    public MyPagerAdapter(FragmentManager fm) {
        super(fm, BEHAVIOR_SET_USER_VISIBLE_HINT);
    }

    /**
     * Copies the given lists rather than keeping them. Neither method here calls
     * notifyDataSetChanged, so the pager sees the change only when the caller does.
     */
    public void setData(List<BaseFragment> fragments, List<ClassifyBean> classifyBeans) {
        clearData();
        if (fragments != null) {
            this.fragments.addAll(fragments);
        }
        if (classifyBeans != null) {
            this.classifyBeans.addAll(classifyBeans);
        }
    }

    public void clearData() {
        fragments.clear();
        classifyBeans.clear();
        currentFragment = null;
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public int getItemPosition(@NonNull Object object) {
        // Fragments still in the list keep their index. Any other fragment returns POSITION_NONE,
        // so the pager drops that page on the next notifyDataSetChanged.
        int index = fragments.indexOf(object);
        return index < 0 ? POSITION_NONE : index;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // Returns an empty title when there are fewer categories than fragments. For example, 3
        // fragments and 2 beans give "" for position 2.
        return position < classifyBeans.size() ? classifyBeans.get(position).getName() : "";
    }

    @Override
    public void setPrimaryItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        super.setPrimaryItem(container, position, object);
        // The cast holds because getItem only hands out BaseFragment pages. clearData resets this
        // to null until the next call.
        currentFragment = (BaseFragment) object;
    }
}
