/*
 * Opens ProductDetailActivity for items the test server knows and checks the detail flows:
 * loading, the error view, banner and share links, cart, buying, the extra coupon, the seckill red
 * packet, sold-out and reserved flash items, the notification prompt and the browse rewards. open
 * builds the activity from the JSON made by action. Most tests wait until the private adapter
 * holds three rows before acting. Per-user state kept on the server, such as the cart and coins,
 * is read through Users.User.state. Buy calls are observed through AlibcTrade.lastOpened.
 */
package com.ralrotix.mall;

import android.app.Dialog;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.provider.Settings;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.baichuan.nb_trade.AlibcTrade;
import com.ralrotix.base.base.CommentDialog;
import com.google.gson.JsonArray;
import com.ralrotix.base.bus.EventBus2;
import com.ralrotix.mall.databinding.ActivityProductDetailBinding;
import com.ralrotix.mall.detail.DetailMultiTypeAsyncAdapter;
import com.ralrotix.mall.detail.ProductDetailActivity;
import com.ralrotix.mall.detail.bean.recycle.HeadProductTitleItem;
import com.ralrotix.mall.bean.CouponShowBean;
import com.ralrotix.mall.detail.fragment.CouponDialog;
import com.ralrotix.mall.detail.fragment.OneBuyNoDialog;
import com.ralrotix.web.CommonWebViewActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.android.controller.ActivityController;

import appserver.Users;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class ProductDetailTest extends MallTestBase {

    /** The action a product row hands to the detail page (item 60001 on Taobao, with a coupon). */
    static String action(String itemId, int topicId) {
        // The item id goes in unquoted, as a JSON number, and also ends the url, which lets buy
        // tests check lastOpened with endsWith. For example, action("60003", 0) gives item_id
        // 60003, topic_id 0 and a url ending in "/60003". Tests pass topic id 1000 for seckill and
        // flash items.
        return "{\"launch\":\"/mall/productDetailPage\",\"launchParams\":{\"data\":{\"item_id\":" + itemId
                + ",\"platform\":2,\"title\":\"商品\",\"catalogue_id\":100,\"buyType\":1,\"topic_id\":" + topicId
                + ",\"url\":\"https://item.example.com/" + itemId + "\"}}}";
    }

    /**
     * The controller is returned after setup, so callers can read the activity or drive pause and
     * resume themselves.
     */
    private ActivityController<ProductDetailActivity> open(String itemId, int topicId) {
        Intent intent = new Intent(app, ProductDetailActivity.class).putExtra("action", action(itemId, topicId));
        return Robolectric.buildActivity(ProductDetailActivity.class, intent).setup();
    }

    private static DetailMultiTypeAsyncAdapter adapter(ProductDetailActivity activity) {
        return field(activity, "adapter");
    }

    /**
     * A user with no "mall_cart" entry yet counts as not having the item. The check is a substring
     * match on the array's JSON text.
     */
    private static boolean cartHas(Users.User user, String itemId) {
        JsonArray cart = user.state.getAsJsonArray("mall_cart");
        return cart != null && cart.toString().contains(itemId);
    }

    @Test
    public void bannerTitleShopAndPicturesLoad() {
        ProductDetailActivity activity = open("60001", 0).get();
        waitUntil(() -> adapter(activity).getItemCount() == 3);
        ActivityProductDetailBinding binding = field(activity, "binding");
        // Three rows also means the banner received its three images and the first row is the
        // title row.
        assertEquals(3, binding.bannerLayout.getImages().size());
        HeadProductTitleItem head = (HeadProductTitleItem) adapter(activity).getItems().get(0);
        assertTrue(head.title.startsWith("连衣裙"));
    }

    @Test
    public void aMissingItemShowsTheErrorView() {
        ProductDetailActivity activity = open("99999", 0).get();
        ActivityProductDetailBinding binding = field(activity, "binding");
        // For an id the server does not have, both the no-data view and its error tip must become
        // visible, and no rows may be added.
        waitUntil(() -> binding.noDataView.mErrorTipView.getVisibility() == android.view.View.VISIBLE
                && binding.noDataView.getVisibility() == android.view.View.VISIBLE);
        assertEquals(0, adapter(activity).getItemCount());
    }

    @Test
    public void theBannerAndTheShareEntryOpenTheirPages() {
        ProductDetailActivity activity = open("60010", 0).get();
        ActivityProductDetailBinding binding = field(activity, "binding");
        // The share title text is the signal to wait for before clicking. The banner is then
        // expected to open a web page whose action contains "/page/newbie", and the share button
        // one containing "/page/share".
        waitUntil(() -> "分享赚".contentEquals(binding.shareTitleText.getText()));
        binding.bannerImage.performClick();
        assertTrue(started(CommonWebViewActivity.class).getStringExtra("action").contains("/page/newbie"));
        binding.shareButton.performClick();
        assertTrue(started(CommonWebViewActivity.class).getStringExtra("action").contains("/page/share"));
    }

    @Test
    public void cartAddsAndRemovesForTheLoggedInUser() {
        Users.User user = login("13900000101");
        ProductDetailActivity activity = open("60002", 0).get();
        waitUntil(() -> adapter(activity).getItemCount() == 3);
        ActivityProductDetailBinding binding = field(activity, "binding");
        binding.cartIcon.performClick();
        // The wait requires both the server's cart and the view model's addCart flag to agree. The
        // second tap must clear both.
        waitUntil(() -> cartHas(user, "60002") && binding.getViewModel().addCart.get());
        binding.cartIcon.performClick();
        waitUntil(() -> !cartHas(user, "60002") && !binding.getViewModel().addCart.get());
    }

    @Test
    public void buyOpensTheTaobaoStandIn() {
        login("13900000102");
        // Clearing lastOpened keeps an earlier test's value from satisfying the wait.
        AlibcTrade.lastOpened = null;
        ProductDetailActivity activity = open("60003", 0).get();
        waitUntil(() -> adapter(activity).getItemCount() == 3);
        activity.goToBuyClick(false);
        // The main looper is paused, so idle advances it 2.5 seconds to run delayed posts before
        // polling for the opened url.
        idle(2500);
        waitUntil(() -> AlibcTrade.lastOpened != null && AlibcTrade.lastOpened.endsWith("60003"));
    }

    @Test
    public void aLoggedOutCartTapShowsTheExtraCouponOnReturn() {
        // This test never logs in. The cart tap followed by pause and resume plays a return to the
        // page, after which the extra coupon appears either as a dialog or as the small layout.
        ActivityController<ProductDetailActivity> controller = open("60004", 0);
        ProductDetailActivity activity = controller.get();
        waitUntil(() -> adapter(activity).getItemCount() == 3);
        ActivityProductDetailBinding binding = field(activity, "binding");
        binding.cartIcon.performClick();
        controller.pause().resume();
        waitUntil(() -> {
            CouponDialog dialog = field(activity, "extraCouponDialog");
            return (dialog != null && dialog.isShowing()) || binding.extraCouponSmallLt.isShown();
        });
        CouponDialog dialog = field(activity, "extraCouponDialog");
        // The coupon is read from whichever form is showing: the dialog's couponBean or the
        // activity's couponShowData. Its reward must be "3.00".
        CouponShowBean coupon = dialog != null && dialog.isShowing() ? field(dialog, "couponBean") : field(activity, "couponShowData");
        assertEquals("3.00", coupon.getReward_amount());
        assertTrue(dialog.findViewById(R.id.extra_coupon_front_ly).isShown() && !dialog.findViewById(R.id.extra_coupon_after_ly).isShown());
        // The front face shows and the after face stays hidden until the open button is tapped.
        dialog.findViewById(R.id.extra_coupon_front_open).performClick();
        assertTrue(dialog.findViewById(R.id.extra_coupon_after_ly).isShown());
    }

    @Test
    public void aSeckillBuyEarnsTheRedPacketShownOnTheNextVisit() {
        login("13900000103");
        ProductDetailActivity activity = open("60007", 1000).get();
        waitUntil(() -> adapter(activity).getItemCount() == 3);
        // Before any seckill purchase, no fragment whose description contains "RedPacket" may be
        // attached.
        assertFalse(activity.getSupportFragmentManager().getFragments().toString().contains("RedPacket"));
        activity.goToBuyClick(false);
        idle(2500);
        waitUntil(() -> AlibcTrade.lastOpened != null && AlibcTrade.lastOpened.endsWith("60007"));

        // A second visit to the same seckill item is expected to attach the "redPacket" fragment.
        // The wait also requires its view, since the assertions look inside it.
        ProductDetailActivity again = open("60007", 1000).get();
        waitUntil(() -> {
            Fragment shown = again.getSupportFragmentManager().findFragmentByTag("redPacket");
            return shown != null && shown.getView() != null;
        });
        android.view.View packet = again.getSupportFragmentManager().findFragmentByTag("redPacket").getView();
        assertTrue(((TextView) packet.findViewById(R.id.view_open)).getText().length() > 0
                && ((android.widget.ImageView) packet.findViewById(R.id.iv_before_open)).getDrawable() != null);
        packet.findViewById(R.id.view_open).performClick();
        // Opening the packet must show "11.60", both in the price text and as "¥ 11.60" in its
        // single row.
        assertEquals("11.60", ((TextView) packet.findViewById(R.id.tv_price)).getText().toString());
        androidx.recyclerview.widget.RecyclerView rows = packet.findViewById(R.id.red_packet_rv);
        // A positive width means the row has been laid out, which the name-width check below
        // depends on.
        waitUntil(() -> rows.getChildCount() == 1 && rows.getChildAt(0).getWidth() > 0);
        assertEquals("¥ 11.60", ((TextView) rows.getChildAt(0).findViewById(R.id.tv_value)).getText().toString());
        assertTrue(rows.getChildAt(0).findViewById(R.id.tv_name).getWidth() > 0);
        assertTrue(packet.findViewById(R.id.view_see).isShown());
        packet.findViewById(R.id.view_see).performClick();
        // The see button is expected to start SearchActivity with an action containing "红包".
        Intent opened = started(com.ralrotix.mall.search.SearchActivity.class);
        assertTrue(opened.getStringExtra("action").contains("红包"));
    }

    @Test
    public void aSoldOutSeckillItemShowsItsRecommendationsSideBySide() {
        login("13900000107");
        // Item 900002 under topic 1000 is sold out. Buying is expected to show OneBuyNoDialog with
        // three recommendation rows.
        ProductDetailActivity activity = open("900002", 1000).get();
        waitUntil(() -> adapter(activity).getItemCount() == 3);
        activity.goToBuyClick(false);
        waitUntil(() -> ShadowDialog.getLatestDialog() instanceof OneBuyNoDialog && ShadowDialog.getLatestDialog().isShowing());
        androidx.recyclerview.widget.RecyclerView rows = ShadowDialog.getLatestDialog().findViewById(R.id.recycler_view);
        waitUntil(() -> rows.getChildCount() == 3);
        // The third row must be at least 64dp wide, converted with the screen density: 64 px at
        // density 1.0, 128 px at 2.0.
        assertTrue(rows.getChildAt(2).getWidth() >= 64 * app.getResources().getDisplayMetrics().density);
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm).performClick();
    }

    @Test
    public void aReservedFlashItemStaysReservedOnTheNextVisit() {
        login("13900000106");
        ProductDetailActivity activity = open("900003", 1000).get();
        waitUntil(() -> adapter(activity).getItemCount() == 3);
        activity.goToBuyClick(false);
        // Only opening the page again, with no pause in between, must show the reserved label on
        // the buy button.
        ActivityProductDetailBinding again = field(open("900003", 1000).get(), "binding");
        waitUntil(() -> "已预约抢购".contentEquals(again.buyText.getText()));
    }

    @Test
    public void remindingWithNotificationsOffAsksToOpenThem() {
        login("13900000105");
        // The shadow NotificationManager reports notifications as off, so a buy on the flash item
        // is expected to raise the CommentDialog prompt instead.
        Shadows.shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).setNotificationsEnabled(false);
        ProductDetailActivity activity = open("900003", 1000).get();
        waitUntil(() -> adapter(activity).getItemCount() == 3);
        activity.goToBuyClick(false);
        idle(2500);
        waitUntil(() -> ShadowDialog.getLatestDialog() instanceof CommentDialog && ShadowDialog.getLatestDialog().isShowing());
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("通知提醒未开启", ((TextView) dialog.findViewById(com.ralrotix.base.R.id.base_com_title)).getText().toString());
        dialog.findViewById(com.ralrotix.base.R.id.base_com_right).performClick();
        // The prompt's right button must start the app notification settings action, read from the
        // application's started-activity queue.
        assertEquals(Settings.ACTION_APP_NOTIFICATION_SETTINGS, Shadows.shadowOf(app).getNextStartedActivity().getAction());
    }

    @Test
    public void browsingTheDetailPageEarnsTheBrowseReward() {
        login("13900000104");
        ProductDetailActivity activity = open("60005", 0).get();
        waitUntil(() -> adapter(activity).getItemCount() == 3);
        // Ten seconds of main-looper time pass on the page before the browse reward toast "浏览详情页奖励
        // +10" is expected.
        idle(10_000);
        waitUntil(() -> org.robolectric.shadows.ShadowToast.showedToast("浏览详情页奖励 +10"));
    }

    @Test
    public void theDetailPageRewardIsGrantedOncePerSessionKey() {
        Users.User user = login("13900000105");
        int[] submitted = {0};
        // Each "taskSuccess" event bumps the counter. Visit n waits for a count of n, so each
        // visit must submit exactly once before the next one opens.
        EventBus2.getInstance().with("taskSuccess").observeForever(o -> submitted[0]++);
        for (int visit = 1; visit <= 2; visit++) {
            int done = visit;
            // The controller is discarded; creating and resuming the page is all a visit needs
            // here.
            open("60008", 0);
            waitUntil(() -> submitted[0] == done);
        }
        // After the two visits, the server's adver_coins for this user must be 15.
        assertEquals(15, user.state.get("adver_coins").getAsInt());
    }
}
