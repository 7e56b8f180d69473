/*
 * Drives MainActivity under Robolectric through AppTestBase, with the app's real Application,
 * ARouter and the local server. Most tests start with openMain, which agrees to the policy and
 * waits for the four tabs the server sends. They then select tabs, send intents or events, or call
 * ARouter services, and check the pager, the shown dialogs and fragments, or the activities
 * started. Pages opened in web views are checked by fetching the URL the view loaded and reading
 * the title the server returns. Static dialog state is reset before each test because it outlives
 * a single test.
 */
package com.ralrotix.savemoney;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;

import androidx.fragment.app.Fragment;

import com.ralrotix.account.AccountManager;
import com.ralrotix.account.AccountTestSupport;
import com.ralrotix.account.main.BindPhoneDialog;
import com.ralrotix.account.main.MemberShipDialog;
import com.ralrotix.account.main.NewLoginActivity;
import com.ralrotix.account.main.TaoBaoAuthLoginActivity;
import com.ralrotix.base.bean.AppConfigInfo;
import com.ralrotix.base.bean.ConfigBean;
import com.ralrotix.base.bean.DialogInfo;
import com.ralrotix.base.bus.EventBus2;
import com.ralrotix.base.consts.IPreferencesConsts;
import com.ralrotix.base.provider.IMainService;
import com.ralrotix.base.provider.IMallService;
import com.ralrotix.base.utils.GsonUtil;
import com.ralrotix.savemoney.main.DialogManager;
import com.ralrotix.savemoney.main.GuildDialog;
import com.ralrotix.savemoney.main.MainActivity;
import com.ralrotix.savemoney.main.OperateAdverDialog;
import com.ralrotix.savemoney.main.RetainDialogFragment;
import com.ralrotix.savemoney.my.MyFragment;
import com.ralrotix.savemoney.my.view.GenderDialogFragment;
import com.ralrotix.savemoney.widget.MainTabView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.google.gson.JsonObject;
import com.ralrotix.web.CommonWebViewActivity;
import com.ralrotix.web.WebPageTest;
import com.ralrotix.web.view.X5WebView;

import appserver.AppServer;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

import androidx.viewpager.widget.ViewPager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/** The tab host: tabs from the server, tab pop-ups, the server dialog queue, back press and login gating. */
public class MainActivityTest extends AppTestBase {

    /**
     * GuildDialog.isShowing and the DialogManager queue are static, so a dialog left by an earlier
     * test would block or fake the pop-up checks here.
     */
    @Before
    public void noDialogLeftFromEarlierTests() {
        GuildDialog.isShowing = false;
        DialogManager.getInstance().reset();
    }

    /**
     * The tab bar is filled from the server's answer, so openMain waits until it holds 4 tabs
     * before returning.
     */
    private ActivityController<MainActivity> openMain() {
        agreePolicy();
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        MainTabView tabs = main.get().findViewById(R.id.tab_view);
        waitUntil(() -> tabs.getTabCount() == 4);
        return main;
    }

    @Test
    public void aNewUsersGenderChosenAtFirstLaunchIsKeptAndReachesTheServer() {
        // The test logs in first, so that the main page starts with a logged-in user who has no
        // gender yet.
        AccountTestSupport.loginWithTaobao("tb-first-gender");
        ActivityController<MainActivity> main = openMain();
        EventBus2.getInstance().with("show_gender_dialog").setValue(null);
        idle(10);
        // The gender dialog is looked up by the empty tag, which is how the test finds it after
        // the event.
        Fragment dialog = main.get().getSupportFragmentManager().findFragmentByTag("");
        ((GenderDialogFragment) dialog).getDialog().findViewById(R.id.gender_female).performClick();
        // The server stores the choice on the user keyed tb:tb-first-gender; choosing the female
        // option is expected to save gender 1 there and in AccountManager.
        waitUntil(() -> AppServer.start().users.find("tb:tb-first-gender").info.get("gender").getAsInt() == 1);
        assertEquals(1, AccountManager.getInstance().getGender());
    }

    @Test
    public void tabsComeFromTheServerAndSwitchPages() {
        ActivityController<MainActivity> main = openMain();
        MainTabView tabs = main.get().findViewById(R.id.tab_view);
        ViewPager pager = main.get().findViewById(R.id.view_pager);
        assertEquals("我的", tabs.getTabAt(2).getText().toString());
        assertEquals(4, pager.getAdapter().getCount());
        // 900 ms of looper time lets the splash layout hide before its visibility is checked.
        idle(900);
        assertEquals(View.GONE, main.get().findViewById(R.id.splash_layout).getVisibility());

        tabs.getTabAt(2).select();
        idle(10);
        assertEquals(2, pager.getCurrentItem());
        assertTrue(main.get().getCurrentFragment() instanceof MyFragment);
    }

    /** The title of the page that the web view under root loads, as the server answers it. */
    private String servedTitle(View root) throws Exception {
        ShadowWebView web = Shadows.shadowOf((WebView) ((X5WebView) root.findViewById(com.ralrotix.web.R.id.web_view)).getView());
        waitUntil(() -> web.getLastLoadedUrl() != null);
        JsonObject answer = WebPageTest.fetch(web.getLastLoadedUrl(), web.getLastAdditionalHttpHeaders(), null);
        return answer.getAsJsonObject("data").get("title").getAsString();
    }

    private String servedTitle(Intent page) throws Exception {
        // Builds CommonWebViewActivity from the started intent and reads the title through its
        // decor view.
        return servedTitle(Robolectric.buildActivity(CommonWebViewActivity.class, page).setup().get().getWindow().getDecorView());
    }

    /** The server's config, loaded through the main service as the app loads it. */
    private void serverConfig() {
        // Passing null loads the config without a callback, so the wait polls AppConfigInfo until
        // the urls part is present, since the pages below are opened from those URLs.
        ARouter.getInstance().navigation(IMainService.class).loadConfig(null);
        waitUntil(() -> AppConfigInfo.getIntance().getConfig() != null && AppConfigInfo.getIntance().getConfig().getUrls() != null);
    }

    @Test
    public void theMoneyTabLoadsItsPageFromTheServer() throws Exception {
        ActivityController<MainActivity> main = openMain();
        ((MainTabView) main.get().findViewById(R.id.tab_view)).getTabAt(1).select();
        idle(50);
        // Tab 1 hosts a web page, and its title is read from the current fragment's view.
        assertEquals("省钱", servedTitle(main.get().getCurrentFragment().getView()));
    }

    @Test
    public void theBindPhoneButtonOpensTheServersBindPage() throws Exception {
        MainActivity main = openMain().get();
        serverConfig();
        // The dialog is built only after serverConfig, so its button can find the bind page's URL
        // in the saved config.
        BindPhoneDialog dialog = new BindPhoneDialog(main);
        dialog.show();
        dialog.findViewById(com.ralrotix.account.R.id.bind_goto_phone).performClick();
        assertEquals("绑定手机号", servedTitle(started(CommonWebViewActivity.class)));
    }

    @Test
    public void theLoginGuideAndTheTaobaoButtonOpenTheConfiguredPages() throws Exception {
        MainActivity main = openMain().get();
        serverConfig();
        IMallService mall = ARouter.getInstance().navigation(IMallService.class);
        // Opening the mall with these arguments is expected to start MemberShipDialog as an
        // activity, which is then built from the started intent.
        mall.openMallForResultRefresh(3, main, null, false);
        MemberShipDialog guide = Robolectric.buildActivity(MemberShipDialog.class, started(MemberShipDialog.class)).setup().get();
        guide.findViewById(com.ralrotix.account.R.id.member_free_obtain).performClick();
        assertEquals("会员福利", servedTitle(started(CommonWebViewActivity.class)));

        // Closing the mall is expected to start NewLoginActivity, whose button leads to a second
        // configured page.
        mall.closeMall(main);
        NewLoginActivity login = Robolectric.buildActivity(NewLoginActivity.class, started(NewLoginActivity.class)).setup().get();
        login.findViewById(com.ralrotix.account.R.id.taobao_login).performClick();
        assertEquals("淘宝新人", servedTitle(started(CommonWebViewActivity.class)));
    }

    @Test
    public void aTabThatIsNotAPageRunsItsActionAndKeepsThePage() {
        ActivityController<MainActivity> main = openMain();
        MainTabView tabs = main.get().findViewById(R.id.tab_view);
        tabs.getTabAt(3).select();
        idle(50);
        // Selecting tab 3 runs its action but must leave both the tab bar and the pager on item 0.
        assertEquals(0, tabs.getSelectedTabPosition());
        assertEquals(0, ((ViewPager) main.get().findViewById(R.id.view_pager)).getCurrentItem());
    }

    @Test
    public void intentNamesTheTab() {
        ActivityController<MainActivity> main = openMain();
        // A new intent whose tabName extra is mine moves the pager to item 2, the tab labelled by
        // the check in the tabs test.
        main.newIntent(new android.content.Intent().putExtra("tabName", "mine"));
        idle(50);
        assertEquals(2, ((ViewPager) main.get().findViewById(R.id.view_pager)).getCurrentItem());
    }

    @Test
    public void eachTabShowsItsPopUpOnce() {
        ActivityController<MainActivity> main = openMain();
        MainTabView tabs = main.get().findViewById(R.id.tab_view);
        tabs.getTabAt(2).select();
        // Tab 2's pop-up is an OperateAdverDialog and appears asynchronously, so the test waits
        // for it before dismissing it.
        waitUntil(() -> ShadowDialog.getLatestDialog() instanceof OperateAdverDialog);
        Dialog operate = ShadowDialog.getLatestDialog();
        assertTrue(operate.isShowing());
        operate.dismiss();

        tabs.getTabAt(0).select();
        // Tab 0's pop-up is a GuildDialog, and its close button is expected to clear the static
        // isShowing flag.
        waitUntil(() -> ShadowDialog.getLatestDialog() instanceof GuildDialog && GuildDialog.isShowing);
        ShadowDialog.getLatestDialog().findViewById(R.id.sdh_guild_close).performClick();
        assertFalse(GuildDialog.isShowing);

        tabs.getTabAt(2).select();
        tabs.getTabAt(0).select();
        // After switching away and back, two seconds of looper time would be enough for a second
        // pop-up, yet none is expected.
        idle(2000);
        assertFalse("a tab's pop-up shows once per screen", GuildDialog.isShowing);
    }

    @Test
    public void serverDialogsShowOneAtATime() {
        openMain();
        IMainService service = ARouter.getInstance().navigation(IMainService.class);
        // The first server dialog shows at once and sets the global dialog flag.
        service.showUpdateDialog(guideDialog("d1"));
        idle(10);
        assertTrue(GuildDialog.isShowing);
        assertTrue(IPreferencesConsts.mGlobalDialogShow);
        Dialog first = ShadowDialog.getLatestDialog();

        service.showUpdateDialog(guideDialog("d2"));
        idle(10);
        // The second request is queued, so the latest shown dialog is still the first one.
        assertTrue("the second waits for the first", first == ShadowDialog.getLatestDialog());
    }

    private static DialogInfo guideDialog(String id) {
        DialogInfo info = new DialogInfo();
        info.setDialogType(4);
        // Each dialog gets show info JSON whose id and image file name come from the given id, so
        // d1 and d2 differ.
        info.setShowInfo("{\"id\":\"" + id + "\",\"title\":\"t\",\"imgurl\":\"http://127.0.0.1:18080/img/" + id + ".png\"}");
        return info;
    }

    @Test
    public void backShowsTheRetainPopUpOnceThenNeedsTwoPresses() {
        ActivityController<MainActivity> main = openMain();
        main.get().onBackPressed();
        // The first back press shows RetainDialogFragment under the tag RetainShow instead of
        // leaving.
        waitUntil(() -> main.get().getSupportFragmentManager().findFragmentByTag("RetainShow") != null);
        Fragment retain = main.get().getSupportFragmentManager().findFragmentByTag("RetainShow");
        assertTrue(retain instanceof RetainDialogFragment);
        ((RetainDialogFragment) retain).dismiss();

        main.get().onBackPressed();
        // After the retain pop-up has been used, one press only shows a toast and keeps the
        // activity. A second press is what finishes it.
        waitUntil(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("连续点击，退出省钱！", ShadowToast.getTextOfLatestToast());
        assertFalse(main.get().isFinishing());
        main.get().onBackPressed();
        waitUntil(() -> main.get().isFinishing());
    }

    @Test
    public void globalLoginOpensTheLoginPageForLoginTypeZero() {
        ConfigBean config = GsonUtil.fromJson("{\"config_constant\":{\"loginType\":0},\"config_switch\":{\"global_login\":true,\"login_type\":2}}", ConfigBean.class);
        // The config is saved synchronously before the activity starts, so MainActivity reads
        // global_login and loginType 0 at startup and opens TaoBaoAuthLoginActivity.
        AppConfigInfo.getIntance().saveConfigSync(config);
        openMain();
        assertNotNull(started(TaoBaoAuthLoginActivity.class));
    }

    @Test
    public void globalLoginOpensTheAuthSheetForLoginTypeOne() {
        ConfigBean config = GsonUtil.fromJson("{\"config_constant\":{\"loginType\":1},\"config_switch\":{\"global_login\":true}}", ConfigBean.class);
        // With loginType 1 the same switch is expected to show a fragment tagged login over the
        // page instead of starting an activity.
        AppConfigInfo.getIntance().saveConfigSync(config);
        MainActivity main = openMain().get();
        waitUntil(() -> main.getSupportFragmentManager().findFragmentByTag("login") != null);
    }

    @Test
    public void aRedPacketFromTheRedPacketServiceShowsOverTheMainPage() {
        MainActivity main = openMain().get();
        com.ralrotix.base.bean.RedPacketDialogBean bean = new com.ralrotix.base.bean.RedPacketDialogBean();
        bean.setRedpacket_balance("1.88");
        // The red packet service, reached through ARouter, is expected to show a fragment tagged
        // redPacket on the main page and to set the global dialog flag.
        ARouter.getInstance().navigation(com.ralrotix.base.provider.IRedPacketService.class).showRedPacketDialog(bean);
        idle(10);
        assertNotNull(main.getSupportFragmentManager().findFragmentByTag("redPacket"));
        assertTrue(IPreferencesConsts.mGlobalDialogShow);
    }
}
