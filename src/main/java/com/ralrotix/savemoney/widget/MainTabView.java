/*
 * Builds the bottom tabs from a MainTab list and keeps them in step with a ViewPager. A page
 * change selects the matching tab, and every tab selection runs through onTabChosen. That method
 * either moves the pager or, for a refused or skipped tab, hands the work to onSkipPageListener
 * and selects the previous tab again. selectedIndex holds the last tab whose page was shown, and
 * updating suppresses the selections caused by rebuilding the tabs.
 */
package com.ralrotix.savemoney.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.ralrotix.base.utils.AppUtils;
import com.ralrotix.base.utils.GsonUtil;
import com.ralrotix.savemoney.R;
import com.ralrotix.savemoney.main.adapter.MainSectionsPagerAdapter;
import com.ralrotix.savemoney.main.bean.MainTab;

import java.util.List;

/**
 * The main screen's bottom tabs. A tab shows the page at its own position; a skipped tab runs its
 * action instead, and before the policy is agreed a tab asks for it. setClickables(true) blocks
 * the tabs until setClickables(false).
 */
public class MainTabView extends TabLayout {
    public interface onSkipPageListener {
        void onSkipPage(String route);

        void openPolicy();
    }

    /**
     * Public so callers can change the colours; updateTabTextColors then applies the new values.
     */
    public int mTabColorSelected;
    public int mTabColorNormal;
    private List<MainTab> tabList;
    private ViewPager viewPager;
    private onSkipPageListener skipPageListener;
    private boolean blocked;
    private int selectedIndex;
    private boolean updating;

    public MainTabView(Context context) {
        this(context, null);
    }

    public MainTabView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTabColorSelected = ContextCompat.getColor(context, R.color.home_tab_selected);
        mTabColorNormal = ContextCompat.getColor(context, R.color.home_tab_no_selected);
        updateTabTextColors();
        addOnTabSelectedListener(new OnTabSelectedListener() {
            @Override
            public void onTabSelected(Tab tab) {
                onTabChosen(tab.getPosition());
            }

            @Override
            public void onTabUnselected(Tab tab) {
            }

            @Override
            public void onTabReselected(Tab tab) {
            }
        });
    }

    public void setFragmentAdapter(MainSectionsPagerAdapter adapter) {
    }

    public void setViewPager(ViewPager pager) {
        viewPager = pager;
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int page) {
                // Selecting the tab here runs onTabChosen, which leaves the pager alone because it
                // already shows that page.
                Tab tab = getTabAt(page);
                if (tab != null && !tab.isSelected()) {
                    tab.select();
                }
            }
        });
    }

    public void setOnSkipPageListener(onSkipPageListener listener) {
        skipPageListener = listener;
    }

    public void changeTabList(List<MainTab> tabs) {
        tabList = tabs;
        // Raised while tabs are removed and added, so the first tab's selection by addTab does not
        // reach onTabChosen.
        updating = true;
        removeAllTabs();
        if (tabs != null) {
            for (int i = 0; i < tabs.size(); i++) {
                addTab(newTab().setText(tabs.get(i).getTitle()), i == 0);
            }
        }
        // Reset to the first tab, which addTab selected; the pager's current page is not changed
        // here.
        selectedIndex = 0;
        updating = false;
    }

    public void updateTabTextColors() {
        setTabTextColors(mTabColorNormal, mTabColorSelected);
    }

    public void setClickables(boolean block) {
        blocked = block;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // When blocked, every touch is taken at this level, so the tab views never see taps;
        // selections made in code still go through.
        return blocked || super.onInterceptTouchEvent(ev);
    }

    private void onTabChosen(int index) {
        // A selection while no list is set, or of a tab beyond the list's size, is ignored.
        if (updating || tabList == null || index >= tabList.size()) {
            return;
        }
        MainTab tab = tabList.get(index);
        // Before the policy is agreed, only the tab already shown can be chosen; any other tab
        // asks for the policy and is undone.
        if (!AppUtils.getIsAgreenPolicy() && index != selectedIndex) {
            if (skipPageListener != null) {
                skipPageListener.openPolicy();
            }
            reselect();
            return;
        }
        if (tab.isSkip()) {
            if (skipPageListener != null) {
                skipPageListener.onSkipPage(GsonUtil.toJson(tab.getAction()));
            }
            // A skipped tab never becomes selectedIndex; its action goes out as JSON and the
            // previous tab is selected again.
            reselect();
            return;
        }
        selectedIndex = index;
        if (viewPager != null && viewPager.getCurrentItem() != index) {
            // Switched without animation, and only when the pager shows another page.
            viewPager.setCurrentItem(index, false);
        }
    }

    private void reselect() {
        Tab previous = getTabAt(selectedIndex);
        if (previous != null) {
            // Posted so the previous tab is selected after the current selection has finished.
            // Selecting it runs onTabChosen again with index equal to selectedIndex, which passes
            // the policy check.
            post(previous::select);
        }
    }
}
