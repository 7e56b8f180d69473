/*
 * Feeds a view pager with a list of fragments and a parallel list of tab beans, which setData sets
 * together. getCount and getItem read the fragment list, and getPageTitle reads the bean at the
 * same index, so the two lists must line up by position. currentFragment tracks the page the pager
 * treats as primary, and release tears everything down.
 */
package com.ralrotix.mall.search.adapter;

import android.os.Parcelable;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.ralrotix.base.base.BaseFragment;
import com.ralrotix.mall.bean.SearchTopBean;

import java.util.List;

public class SchPagerAdapter extends FragmentStatePagerAdapter {
    private List<BaseFragment> fragments;

    public List<SearchTopBean> topBeans;
    public SchPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public Fragment getItem(int position) {
        if (fragments != null) {
            return fragments.get(position);
        }
        return null;
    }

    @Override
    public int getCount() {
        return fragments != null ? fragments.size() : 0;
    }

    /**
     * Left empty, so pages that scroll out of range are not removed through the FragmentManager.
     */
    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
    }

    public BaseFragment currentFragment;

    @Override
    public void setPrimaryItem(ViewGroup container, int position, Object object) {
        super.setPrimaryItem(container, position, object);
        currentFragment = object instanceof BaseFragment ? (BaseFragment) object : null;
    }

    @Nullable
    @Override
    public CharSequence getPageTitle(int position) {
        return topBeans.get(position).getName();
    }

    /**
     * With this null and restoreState empty, the adapter keeps no page state across recreation.
     */
    @Override
    public Parcelable saveState() {
        return null;
    }

    @Override
    public void restoreState(Parcelable state, ClassLoader loader) {
    }

    @Override
    public void finishUpdate(ViewGroup container) {
        try {
            super.finishUpdate(container);
        } catch (Exception e) {
        }
    }

    public List<BaseFragment> getFragments() {
        return fragments;
    }

    /**
     * Both lists are stored as given, so the later clear in release also empties the caller's
     * fragment list.
     */
    public void setData(List<BaseFragment> fragments, List<SearchTopBean> topBeans) {
        this.fragments = fragments;
        this.topBeans = topBeans;
        notifyDataSetChanged();
    }

    /**
     * onDestroy is called directly on each fragment. An exception from one fragment skips the
     * rest, but the list is still cleared and dropped.
     */
    public void release() {
        if (topBeans != null) {
            topBeans = null;
        }
        if (fragments != null) {
            try {
                for (BaseFragment fragment : fragments) {
                    fragment.onDestroy();
                }
            } catch (Exception e) {

            }
            fragments.clear();
            fragments = null;
        }
    }
}
