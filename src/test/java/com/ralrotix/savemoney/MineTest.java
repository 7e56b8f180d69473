/*
 * Drives MainActivity under Robolectric to its third tab, the MyFragment page, and checks the
 * header, the member offer and the module list that the local AppServer supplies. openMine is the
 * shared entry point: it agrees to the policy, builds the main page, switches tabs and waits until
 * the module list has rows. Tests that need a logged-in user call loginByPhone or
 * AccountTestSupport.loginWithTaobao first, so the page is built with that account. firstText
 * finds views by their exact label, and the main field keeps the built controller so a test can
 * look at the page again after it is rebuilt.
 */
package com.ralrotix.savemoney;

import android.app.NotificationManager;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ralrotix.account.AccountTestSupport;
import com.ralrotix.account.main.NewLoginActivity;
import com.ralrotix.account.main.TaoBaoAuthLoginActivity;
import com.ralrotix.base.bus.EventBus2;
import com.ralrotix.base.utils.ARouterUtils;
import com.ralrotix.savemoney.main.MainActivity;
import com.ralrotix.savemoney.my.ModifyNameActivity;
import com.ralrotix.savemoney.my.MyFragment;
import com.ralrotix.savemoney.my.SettingActivity;
import com.ralrotix.savemoney.widget.MainTabView;
import com.ralrotix.web.CommonWebViewActivity;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;

import appserver.AppServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/** The Mine tab: header and member area for a guest, the server's modules, and their clicks. */
public class MineTest extends AppTestBase {

    /**
     * Set by openMine and null until it runs; the logout test reads it again after the main page
     * replaces its fragment.
     */
    private ActivityController<MainActivity> main;

    /**
     * Runs before every test in this class, so the channels are gone before any login helper or
     * openMine runs.
     */
    @Before
    public void earlierTestsPagesHearNoLogin() {
        // Main pages of earlier tests stay alive in this JVM: this test's login and logout go to new channels.
        EventBus2.getInstance().removeChannel("login_success");
        EventBus2.getInstance().removeChannel("logout_success");
    }

    /**
     * The tabs arrive asynchronously, so the tab count is polled before tab index 2 is selected.
     * The list is empty until the modules load, which is why its adapter is polled before the page
     * is returned.
     */
    private View openMine() {
        agreePolicy();
        main = Robolectric.buildActivity(MainActivity.class).setup();
        MainTabView tabs = main.get().findViewById(R.id.tab_view);
        waitUntil(() -> tabs.getTabCount() == 4);
        tabs.getTabAt(2).select();
        idle(10);
        // The cast holds only while tab index 2 shows MyFragment; any other fragment throws
        // ClassCastException here.
        View page = ((MyFragment) main.get().getCurrentFragment()).getView();
        RecyclerView list = page.findViewById(R.id.my_recycler_view);
        waitUntil(() -> list.getAdapter().getItemCount() > 0);
        idle(50);
        return page;
    }

    @Test
    public void guestSeesLoginAndTheMemberOfferAndTheModules() {
        View page = openMine();
        assertEquals(View.VISIBLE, firstText(page, "登录 / 注册").getVisibility());
        assertNotNull(firstText(page, "立即开通"));
        assertEquals("开通会员预计省 ¥1200", ((TextView) page.findViewById(R.id.tv_red_value_text)).getText().toString());
        assertEquals(View.GONE, page.findViewById(R.id.avatar).getVisibility());
        assertEquals(3, ((RecyclerView) page.findViewById(R.id.my_recycler_view)).getAdapter().getItemCount());
    }

    @Test
    public void notificationRowOnlyWhileNotificationsAreOffAndItCanBeClosed() {
        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        Shadows.shadowOf(manager).setNotificationsEnabled(false);
        View page = openMine();
        RecyclerView list = page.findViewById(R.id.my_recycler_view);
        assertEquals(4, list.getAdapter().getItemCount());

        page.findViewById(R.id.mine_noti_open_close).performClick();
        idle(50);
        assertEquals(3, list.getAdapter().getItemCount());
    }

    @Test
    public void anIconThatNeedsLoginOpensLogin() {
        View page = openMine();
        ((View) firstText(page, "全部订单").getParent()).performClick();
        assertNotNull(started(TaoBaoAuthLoginActivity.class));
    }

    @Test
    public void theSettingsEntryOpensSettings() {
        View page = openMine();
        ((View) firstText(page, "设置").getParent()).performClick();
        assertNotNull(started(com.ralrotix.savemoney.my.SettingActivity.class));
    }

    /** Logs in on the phone-code page, as a new user does. */
    private void loginByPhone() {
        agreePolicy();
        android.app.Activity login = Robolectric.buildActivity(NewLoginActivity.class).setup().get();
        String phone = AccountTestSupport.newPhone();
        ((TextView) login.findViewById(R.id.phone_et)).setText(phone);
        login.findViewById(R.id.get_code_tv).performClick();
        ((TextView) login.findViewById(R.id.code_et)).setText(AccountTestSupport.codeFor(phone));
        login.findViewById(R.id.login_btn).performClick();
        waitUntil(login::isFinishing);
    }

    @Test
    public void aPhoneUserStaysLoggedInThroughTheRefreshAndOpensAllOrders() {
        loginByPhone();
        View page = openMine();
        assertEquals(View.GONE, firstText(page, "登录 / 注册").getVisibility());
        ((View) firstText(page, "全部订单").getParent()).performClick();
        assertTrue(started(CommonWebViewActivity.class).getStringExtra("action").contains("/page/orders"));
    }

    @Test
    public void aPhoneUserWhoIsNoMemberOpensTheMemberOffer() {
        loginByPhone();
        View page = openMine();
        ((View) firstText(page, "立即开通").getParent()).performClick();
        assertTrue(started(CommonWebViewActivity.class).getStringExtra("action").contains("/page/vip"));
    }

    @Test
    public void afterLogoutTheRebuiltPageInvitesToLogIn() {
        loginByPhone();
        View page = openMine();
        ARouterUtils.newIMainService().logout();
        waitUntil(() -> main.get().getCurrentFragment().getView() != page);
        // The reloaded tabs start on the first page; the user goes back to 我的.
        ((MainTabView) main.get().findViewById(R.id.tab_view)).getTabAt(2).select();
        idle(3000);
        View rebuilt = main.get().getCurrentFragment().getView();
        assertEquals(View.VISIBLE, firstText(rebuilt, "登录 / 注册").getVisibility());
        assertEquals(View.GONE, rebuilt.findViewById(R.id.tv_name).getVisibility());
    }

    @Test
    public void aRenameReachesTheHeaderAndLeavesTheGender() {
        AccountTestSupport.loginWithTaobao("tb-mine-rename");
        AppServer.start().users.find("tb:tb-mine-rename").info.addProperty("gender", 1);
        View page = openMine();
        android.app.Activity rename = Robolectric.buildActivity(ModifyNameActivity.class).setup().get();
        ((TextView) rename.findViewById(R.id.modify_name_input)).setText("Nova Fern 42");
        rename.findViewById(R.id.modify_name_save).performClick();
        waitUntil(() -> "Nova Fern 42".contentEquals(((TextView) page.findViewById(R.id.tv_name)).getText()));
        assertEquals(1, AppServer.start().users.find("tb:tb-mine-rename").info.get("gender").getAsInt());
    }

    @Test
    public void aNewPictureFromSettingsReachesTheHeader() throws Exception {
        AccountTestSupport.loginWithTaobao("tb-mine-picture");
        View page = openMine();
        android.widget.ImageView avatar = page.findViewById(R.id.avatar);
        android.graphics.drawable.Drawable before = avatar.getDrawable();
        java.io.File picked = new java.io.File(app.getCacheDir(), "picked.jpg");
        try (java.io.FileOutputStream out = new java.io.FileOutputStream(picked)) {
            android.graphics.Bitmap.createBitmap(64, 64, android.graphics.Bitmap.Config.ARGB_8888).compress(android.graphics.Bitmap.CompressFormat.JPEG, 90, out);
        }
        Robolectric.buildActivity(SettingActivity.class).setup().get().onReceivedChangedImg(picked.getAbsolutePath());
        // Loaded from the server's head_image, not the default icon that a user without one gets.
        waitUntil(() -> avatar.getDrawable() != null && avatar.getDrawable() != before && Shadows.shadowOf(avatar.getDrawable()).getCreatedFromResId() != R.drawable.user_default_ic);
    }

    /**
     * Depth-first, pre-order search: the view is tested before its children, and children are
     * searched in index order. The first exact match wins, and null comes back when nothing
     * matches. Callers dereference the result, so a missing label fails the test with a
     * NullPointerException.
     */
    private static TextView firstText(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return (TextView) view;
        }
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                TextView found = firstText(((android.view.ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
