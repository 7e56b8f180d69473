/*
 * Checks the featured feed fragment: its module rows, its paging, its banner, and what tapping
 * modules and products opens. Each test shows the fragment for category "1000" and waits until its
 * list holds 12 rows: six module rows, then the first page of products. Taps are made on real
 * child views, so each list is laid out first to create them. Activities the app starts are read
 * back from the shadow application; the detail tests build the started detail activity themselves
 * to inspect it.
 */
package com.ralrotix.savemoney.home;

import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.ralrotix.account.AccountManager;
import com.ralrotix.base.base.CommentDialog;
import com.ralrotix.base.base.adapter.MultiTypeAsyncAdapter;
import com.ralrotix.base.utils.ARouterUtils;
import com.ralrotix.bussiness.bean.ProductItem;
import com.ralrotix.mall.detail.DetailMultiTypeAsyncAdapter;
import com.ralrotix.mall.detail.ProductDetailActivity;
import com.ralrotix.mall.detail.bean.recycle.HeadProductTitleItem;
import com.ralrotix.savemoney.R;
import com.ralrotix.savemoney.home.classification.SelectClassifyFragment;
import com.ralrotix.savemoney.widget.SelectBannerView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import appserver.AppServer;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class SelectClassifyFragmentTest extends HomeTestSupport {

    /**
     * Twelve rows is six module rows (indexes 0 to 5) plus six products; the later tests address
     * modules by these row indexes.
     */
    private RecyclerView open() {
        SelectClassifyFragment feed = show(SelectClassifyFragment.newInstance("1000", "精选"));
        RecyclerView list = feed.getView().findViewById(R.id.swipe_target);
        waitFor("feed", () -> list.getAdapter() != null && list.getAdapter().getItemCount() == 12);
        return list;
    }

    @Test
    public void feedShowsModulesThenProductsAndLoadsMorePages() {
        RecyclerView list = open();
        int[] types = types(list);
        int[] modules = {R.layout.fragment_selectbanner_layout, R.layout.fragment_selectgrid_layout,
                R.layout.fragment_select_flashsale_layout, R.layout.fragment_select_sudoku_item,
                R.layout.fragment_select_grab_goods_layout, R.layout.fragment_select_activity_item};
        int[] first = new int[6];
        System.arraycopy(types, 0, first, 0, 6);
        // Only the first six view types are compared; index 6 is checked on its own as the first
        // product row.
        assertArrayEquals(modules, first);
        assertEquals(R.layout.mall_item_layout, types[6]);

        SmartRefreshLayout refresh = ((View) list.getParent()).findViewById(R.id.swipe_layout);
        // Each extra page adds six rows (12, 18, 24, 30), and the last page adds three, giving 33.
        for (int total : new int[]{18, 24, 30, 33}) {
            // Each poll triggers a load-more; the "&& false" throws away its result, so only the
            // row count decides when the next page has arrived.
            waitFor(total + " rows", () -> refresh.autoLoadMore() && false || list.getAdapter().getItemCount() == total);
        }
        // Once the server has no more pages, the layout goes back to the None state and will not
        // start another load.
        waitFor("no more data", () -> refresh.getState() == RefreshState.None);
        assertFalse(refresh.autoLoadMore());
        assertEquals(33, list.getAdapter().getItemCount());
    }

    @Test
    public void theBannerAdvancesByItself() {
        RecyclerView list = open();
        layoutAll(list);
        SelectBannerView banner = find(child(list, 0), SelectBannerView.class);
        // The banner starts at its first slide; after 3.5 seconds of main-thread time it has moved
        // on by exactly one slide.
        assertEquals(0, banner.mLayoutManager.getCurrentPosition());
        idle(3500);
        assertEquals(1, banner.mLayoutManager.getCurrentPosition());
    }

    @Test
    public void moduleTapsDispatchTheirActions() {
        // An empty token and no user info mean no one is signed in, which decides where icon 2
        // leads.
        AccountManager.getInstance().setToken("");
        AccountManager.getInstance().setUserInfo(null);
        RecyclerView list = open();
        layoutAll(list);
        // Row 1 holds the icon grid; its inner list needs its own layout before its children
        // exist.
        RecyclerView icons = find(child(list, 1), RecyclerView.class);
        layoutAll(icons);
        child(icons, 3).performClick();
        Intent tab = nextStarted();
        assertTrue(tab.getComponent().getClassName().endsWith("MainActivity"));
        assertEquals("mine", tab.getStringExtra("tabName"));

        child(icons, 0).performClick();
        assertTrue(nextStarted().getComponent().getClassName().endsWith("SearchActivity"));
        child(icons, 2).performClick();
        // With no one signed in, this icon opens a screen from the account package.
        assertTrue(nextStarted().getComponent().getClassName().startsWith("com.ralrotix.account."));

        RecyclerView flash = find(child(list, 2), RecyclerView.class);
        layoutAll(flash);
        // Flash item 1 only shows a toast, while item 0 opens a product detail.
        child(flash, 1).performClick();
        assertEquals("已经抢光！", ShadowToast.getTextOfLatestToast());
        child(flash, 0).performClick();
        assertTrue(nextStarted().getComponent().getClassName().contains("ProductDetail"));
    }

    @Test
    public void aFeedProductOpensItsDetailWithItsPrice() {
        RecyclerView list = open();
        // Row 6 is the first product; its click callback is called directly instead of tapping a
        // view.
        ProductItem row = (ProductItem) ((MultiTypeAsyncAdapter) list.getAdapter()).getItems().get(6);
        row.getProductItemClick().onProductItemClick(row);
        // Robolectric records the intent but does not launch it, so the detail activity is built
        // from that intent here.
        ProductDetailActivity detail = Robolectric.buildActivity(ProductDetailActivity.class, nextStarted()).setup().get();
        // The adapter is private, so it is read by reflection; the detail is complete at three
        // rows.
        DetailMultiTypeAsyncAdapter items = ReflectionHelpers.getField(detail, "adapter");
        waitFor("the detail", () -> items.getItemCount() == 3);
        assertEquals("47.8", ((HeadProductTitleItem) items.getItems().get(0)).finalPrice);
    }

    @Test
    public void aFlashItemNotStartedYetAsksToTurnOnNotificationsForItsReminder() {
        // Logs in a user the server knows, with a token the server issued for that phone number.
        AppServer server = AppServer.start();
        com.ralrotix.base.bean.UserInfo user = new com.ralrotix.base.bean.UserInfo();
        user.setPhone_number("13900000401");
        ARouterUtils.newAccountService().login(server.users.newToken(server.users.find("13900000401")), "", user, false);
        // Notifications are turned off so the reminder flow has to ask the user to turn them on.
        Shadows.shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).setNotificationsEnabled(false);
        RecyclerView list = open();
        layoutAll(list);
        RecyclerView flash = find(child(list, 2), RecyclerView.class);
        layoutAll(flash);
        // Flash item 2 is one whose sale has not started, so buying from its detail sets a
        // reminder.
        child(flash, 2).performClick();
        ProductDetailActivity detail = Robolectric.buildActivity(ProductDetailActivity.class, nextStarted()).setup().get();
        DetailMultiTypeAsyncAdapter items = ReflectionHelpers.getField(detail, "adapter");
        waitFor("the detail", () -> items.getItemCount() == 3);
        // The reminder is only requested once the detail has loaded its three rows; the dialog
        // then appears asynchronously.
        detail.goToBuyClick(false);
        waitFor("the reminder dialog", () -> ShadowDialog.getLatestDialog() instanceof CommentDialog && ShadowDialog.getLatestDialog().isShowing());
    }
}
