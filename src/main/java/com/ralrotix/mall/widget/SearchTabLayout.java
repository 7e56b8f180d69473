package com.ralrotix.mall.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.google.android.material.tabs.TabLayout;
import com.ralrotix.mall.bean.SearchTopBean;

import java.util.List;

/** The result page's platform tabs: one per search tab the server returns; hidden when there is only one. */
public class SearchTabLayout extends TabLayout {
    public SearchTabLayout(Context context) {
        super(context);
    }

    public SearchTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void upDateTabs(List<SearchTopBean> tabs) {
        setVisibility(tabs != null && tabs.size() > 1 ? VISIBLE : GONE);
        if (tabs == null) {
            return;
        }
        for (int i = 0; i < tabs.size() && i < getTabCount(); i++) {
            getTabAt(i).setText(tabs.get(i).getName());
        }
    }
}
