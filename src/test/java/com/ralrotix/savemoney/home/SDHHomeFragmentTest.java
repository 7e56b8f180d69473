/*
 * Checks the home fragment against the app's test server. Each test first shows the fragment in a
 * bare activity and waits until its pager holds the four category pages. It then acts on a view
 * from the binding: clicking, posting on a bus, or opening the second floor. It checks the outcome
 * through the pager's page, the views' visibility, the next started activity's intent, or a value
 * the trade library records. Waiting is done by polling, so results the server delivers later are
 * seen.
 */
package com.ralrotix.savemoney.home;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.baichuan.nb_trade.AlibcTrade;
import com.ralrotix.base.bus.EventBus2;
import com.ralrotix.savemoney.databinding.SdhomeFragmentBinding;
import com.ralrotix.savemoney.home.adapter.MyPagerAdapter;
import com.ralrotix.savemoney.home.classification.ClassifyFragment;
import com.ralrotix.savemoney.home.classification.SelectClassifyFragment;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class SDHHomeFragmentTest extends HomeTestSupport {

    /**
     * Shared start for every test: shows a new fragment and returns its binding, so the views can
     * be reached without lookups.
     */
    private SdhomeFragmentBinding open() {
        SDHHomeFragment home = show(new SDHHomeFragment());
        SdhomeFragmentBinding b = home.fragmentBinding;
        // The pages come from a server answer, so the adapter is null or empty at first; four
        // pages is the count the later tab indexes 2 and 3 rely on.
        waitFor("category pages", () -> b.viewPager.getAdapter() != null && b.viewPager.getAdapter().getCount() == 4);
        return b;
    }

    @Test
    public void homeShowsCategoriesHotWordsFloatsThemeAndSecondFloor() {
        SdhomeFragmentBinding b = open();
        MyPagerAdapter pages = (MyPagerAdapter) b.viewPager.getAdapter();
        assertTrue(pages.getItem(0) instanceof SelectClassifyFragment);
        assertTrue(pages.getItem(1) instanceof ClassifyFragment);
        assertEquals("美食", pages.getPageTitle(2).toString());
        // The hot words feed two marquees, the one in the body and the one in the top bar, and
        // both must reach three entries before the first is read.
        waitFor("hot words", () -> b.marqueeView.getChildCount() == 3 && b.topBarLayout.marqueeView.getChildCount() == 3);
        assertEquals("连衣裙", ((TextView) b.marqueeView.getChildAt(0)).getText().toString());
        waitFor("float and cart", () -> b.floatImage.getVisibility() == View.VISIBLE && b.cartImage.getVisibility() == View.VISIBLE);
        waitFor("theme", () -> b.themeLayout.getVisibility() == View.VISIBLE);
        // The refresh header sets this flag once second-floor data has arrived; pulling into the
        // floor relies on it.
        waitFor("second floor", () -> b.refreshHeader.isHavedFloor);
    }

    @Test
    public void hotWordOpensSearchAndCategoryPanelSelectsTab() {
        SdhomeFragmentBinding b = open();
        waitFor("hot words", () -> b.marqueeView.getChildCount() == 3);
        // The second hot word is clicked; the search screen must receive that word as its
        // "ExtraData" extra.
        b.marqueeView.getChildAt(1).performClick();
        Intent search = nextStarted();
        assertTrue(search.getComponent().getClassName().endsWith("SearchActivity"));
        assertEquals("蓝牙耳机", search.getStringExtra("ExtraData"));

        // The menu button opens the all-category panel, whose list is filled asynchronously with
        // one row per category (four here).
        b.menuImage.performClick();
        waitFor("all-category panel", () -> b.classifyContainer.getVisibility() == View.VISIBLE
                && b.classifyRecycler.getAdapter() != null && b.classifyRecycler.getAdapter().getItemCount() == 4);
        // A RecyclerView only creates child views after layout, so without this the fourth child
        // would be missing.
        layoutAll(b.classifyRecycler);
        child(b.classifyRecycler, 3).performClick();
        waitFor("tab 数码", () -> b.viewPager.getCurrentItem() == 3);
    }

    public static class Posts {
        final List<String> got = new ArrayList<>();

        @Subscribe
        public void on(String message) {
            got.add(message);
        }
    }

    @Test
    public void tabChangeSelectsCategoryAndBackTopScrollsLists() {
        SdhomeFragmentBinding b = open();
        // A tab-change message is a JSON text whose type picks the category; type 1002 is expected
        // to land on page 2.
        EventBus2.get().with("tabChange").postValue("{\"type\":1002}");
        waitFor("tab 美食", () -> b.viewPager.getCurrentItem() == 2);

        Posts posts = new Posts();
        // Registered only around the click, so only posts made while the click runs are captured.
        EventBus.getDefault().register(posts);
        // Made visible first so the test can see the click hide it again.
        b.backTop.setVisibility(View.VISIBLE);
        b.backTop.performClick();
        EventBus.getDefault().unregister(posts);
        assertTrue(posts.got.contains("calssBackTop"));
        assertEquals(View.GONE, b.backTop.getVisibility());
    }

    @Test
    public void floatButtonRunsItsActionAndTurnsToTheNext() {
        SdhomeFragmentBinding b = open();
        waitFor("float", () -> b.floatImage.getVisibility() == View.VISIBLE);
        // Each click runs the current float's action and moves on to the next float: the first
        // opens the redpacket page, the second the sign page.
        b.floatImage.performClick();
        Intent page = nextStarted();
        assertTrue(page.getComponent().getClassName().endsWith("CommonWebViewActivity"));
        assertTrue(page.getStringExtra("action").contains("/page/redpacket"));
        b.floatImage.performClick();
        assertTrue(nextStarted().getStringExtra("action").contains("/page/sign"));
    }

    @Test
    public void cartButtonOpensTheTaobaoCart() {
        SdhomeFragmentBinding b = open();
        waitFor("cart", () -> b.cartImage.getVisibility() == View.VISIBLE);
        // Cleared so the assertion only sees what this click opened.
        AlibcTrade.lastOpened = null;
        b.cartImage.performClick();
        assertEquals("suite://bc.suite.basic/bc.template.cart", AlibcTrade.lastOpened);
    }

    @Test
    public void pullIntoSecondFloorRunsItsAction() {
        SdhomeFragmentBinding b = open();
        waitFor("second floor", () -> b.refreshHeader.isHavedFloor);
        // The opening is animated; idling four seconds lets the animation finish and the floor's
        // action start its activity.
        b.twoLevelHeader.openTwoLevel(true);
        idle(4000);
        Intent floor = nextStarted();
        assertTrue(floor.getStringExtra("action").contains("/page/floor"));
    }
}
