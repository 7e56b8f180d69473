package com.ralrotix.savemoney;

import android.app.Dialog;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.ralrotix.account.main.TaoBaoAuthLoginActivity;
import com.ralrotix.base.bean.AppConfigInfo;
import com.ralrotix.base.bean.ConfigBean;
import com.ralrotix.base.bean.DialogInfo;
import com.ralrotix.base.consts.IPreferencesConsts;
import com.ralrotix.base.provider.IMainService;
import com.ralrotix.base.utils.GsonUtil;
import com.ralrotix.savemoney.main.DialogManager;
import com.ralrotix.savemoney.main.GuildDialog;
import com.ralrotix.savemoney.main.MainActivity;
import com.ralrotix.savemoney.main.OperateAdverDialog;
import com.ralrotix.savemoney.main.RetainDialogFragment;
import com.ralrotix.savemoney.my.MyFragment;
import com.ralrotix.savemoney.widget.MainTabView;

import com.alibaba.android.arouter.launcher.ARouter;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import androidx.viewpager.widget.ViewPager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/** The tab host: tabs from the server, tab pop-ups, the server dialog queue, back press and login gating. */
public class MainActivityTest extends AppTestBase {

    @Before
    public void noDialogLeftFromEarlierTests() {
        GuildDialog.isShowing = false;
        DialogManager.getInstance().reset();
    }

    private ActivityController<MainActivity> openMain() {
        agreePolicy();
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        MainTabView tabs = main.get().findViewById(R.id.tab_view);
        waitUntil(() -> tabs.getTabCount() == 4);
        return main;
    }

    @Test
    public void tabsComeFromTheServerAndSwitchPages() {
        ActivityController<MainActivity> main = openMain();
        MainTabView tabs = main.get().findViewById(R.id.tab_view);
        ViewPager pager = main.get().findViewById(R.id.view_pager);
        assertEquals("我的", tabs.getTabAt(2).getText().toString());
        assertEquals(4, pager.getAdapter().getCount());
        idle(900);
        assertEquals(View.GONE, main.get().findViewById(R.id.splash_layout).getVisibility());

        tabs.getTabAt(2).select();
        idle(10);
        assertEquals(2, pager.getCurrentItem());
        assertTrue(main.get().getCurrentFragment() instanceof MyFragment);
    }

    @Test
    public void aTabThatIsNotAPageRunsItsActionAndKeepsThePage() {
        ActivityController<MainActivity> main = openMain();
        MainTabView tabs = main.get().findViewById(R.id.tab_view);
        tabs.getTabAt(3).select();
        idle(50);
        assertEquals(0, tabs.getSelectedTabPosition());
        assertEquals(0, ((ViewPager) main.get().findViewById(R.id.view_pager)).getCurrentItem());
    }

    @Test
    public void intentNamesTheTab() {
        ActivityController<MainActivity> main = openMain();
        main.newIntent(new android.content.Intent().putExtra("tabName", "mine"));
        idle(50);
        assertEquals(2, ((ViewPager) main.get().findViewById(R.id.view_pager)).getCurrentItem());
    }

    @Test
    public void eachTabShowsItsPopUpOnce() {
        ActivityController<MainActivity> main = openMain();
        MainTabView tabs = main.get().findViewById(R.id.tab_view);
        tabs.getTabAt(2).select();
        waitUntil(() -> ShadowDialog.getLatestDialog() instanceof OperateAdverDialog);
        Dialog operate = ShadowDialog.getLatestDialog();
        assertTrue(operate.isShowing());
        operate.dismiss();

        tabs.getTabAt(0).select();
        waitUntil(() -> ShadowDialog.getLatestDialog() instanceof GuildDialog && GuildDialog.isShowing);
        ShadowDialog.getLatestDialog().findViewById(R.id.sdh_guild_close).performClick();
        assertFalse(GuildDialog.isShowing);

        tabs.getTabAt(2).select();
        tabs.getTabAt(0).select();
        idle(2000);
        assertFalse("a tab's pop-up shows once per screen", GuildDialog.isShowing);
    }

    @Test
    public void serverDialogsShowOneAtATime() {
        openMain();
        IMainService service = ARouter.getInstance().navigation(IMainService.class);
        service.showUpdateDialog(guideDialog("d1"));
        idle(10);
        assertTrue(GuildDialog.isShowing);
        assertTrue(IPreferencesConsts.mGlobalDialogShow);
        Dialog first = ShadowDialog.getLatestDialog();

        service.showUpdateDialog(guideDialog("d2"));
        idle(10);
        assertTrue("the second waits for the first", first == ShadowDialog.getLatestDialog());
    }

    private static DialogInfo guideDialog(String id) {
        DialogInfo info = new DialogInfo();
        info.setDialogType(4);
        info.setShowInfo("{\"id\":\"" + id + "\",\"title\":\"t\",\"imgurl\":\"http://127.0.0.1:18080/img/" + id + ".png\"}");
        return info;
    }

    @Test
    public void backShowsTheRetainPopUpOnceThenNeedsTwoPresses() {
        ActivityController<MainActivity> main = openMain();
        main.get().onBackPressed();
        waitUntil(() -> main.get().getSupportFragmentManager().findFragmentByTag("RetainShow") != null);
        Fragment retain = main.get().getSupportFragmentManager().findFragmentByTag("RetainShow");
        assertTrue(retain instanceof RetainDialogFragment);
        ((RetainDialogFragment) retain).dismiss();

        main.get().onBackPressed();
        waitUntil(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("连续点击，退出省钱！", ShadowToast.getTextOfLatestToast());
        assertFalse(main.get().isFinishing());
        main.get().onBackPressed();
        waitUntil(() -> main.get().isFinishing());
    }

    @Test
    public void globalLoginOpensTheLoginPageForLoginTypeZero() {
        ConfigBean config = GsonUtil.fromJson("{\"config_constant\":{\"loginType\":0},\"config_switch\":{\"global_login\":true,\"login_type\":2}}", ConfigBean.class);
        AppConfigInfo.getIntance().saveConfigSync(config);
        openMain();
        assertNotNull(started(TaoBaoAuthLoginActivity.class));
    }

    @Test
    public void globalLoginOpensTheAuthSheetForLoginTypeOne() {
        ConfigBean config = GsonUtil.fromJson("{\"config_constant\":{\"loginType\":1},\"config_switch\":{\"global_login\":true}}", ConfigBean.class);
        AppConfigInfo.getIntance().saveConfigSync(config);
        MainActivity main = openMain().get();
        waitUntil(() -> main.getSupportFragmentManager().findFragmentByTag("login") != null);
    }

    @Test
    public void aRedPacketFromTheRedPacketServiceShowsOverTheMainPage() {
        MainActivity main = openMain().get();
        com.ralrotix.base.bean.RedPacketDialogBean bean = new com.ralrotix.base.bean.RedPacketDialogBean();
        bean.setRedpacket_balance("1.88");
        ARouter.getInstance().navigation(com.ralrotix.base.provider.IRedPacketService.class).showRedPacketDialog(bean);
        idle(10);
        assertNotNull(main.getSupportFragmentManager().findFragmentByTag("redPacket"));
        assertTrue(IPreferencesConsts.mGlobalDialogShow);
    }
}
