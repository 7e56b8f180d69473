/*
 * Tests SettingActivity under Robolectric by tapping its rows and checking the labels, the stored
 * account state and the AppServer user record. openSettings agrees to the policy before it builds
 * the page, so a login has to happen before it is called. openBoundSettings also gives the server
 * user a register date before logging in. A page that a row starts is rebuilt from the captured
 * start intent, and its result is handed back to the settings page through the shadow so the
 * settings rows update.
 */
package com.ralrotix.savemoney;

import android.widget.TextView;

import android.app.Activity;
import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;

import androidx.fragment.app.DialogFragment;

import com.ralrotix.account.AccountManager;
import com.ralrotix.account.AccountTestSupport;
import com.ralrotix.account.main.PrivacySettingActivity;
import com.ralrotix.account.main.UnBindTbActivity;

import com.ralrotix.base.utils.PreferencesManager;
import com.ralrotix.savemoney.my.ModifyNameActivity;
import com.ralrotix.savemoney.my.SettingActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import appserver.AppServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/** Settings: gender, cache, the update offer and download, the rename, unbinding Taobao and the logged-out rows. */
public class SettingTest extends AppTestBase {

    /**
     * setup drives the activity through create, start and resume, so the returned page is already
     * laid out.
     */
    private ActivityController<SettingActivity> openSettings() {
        agreePolicy();
        return Robolectric.buildActivity(SettingActivity.class).setup();
    }

    /**
     * Casts without a check, so the id has to name a TextView.
     */
    private String text(ActivityController<SettingActivity> settings, int id) {
        return ((TextView) settings.get().findViewById(id)).getText().toString();
    }

    @Test
    public void genderChoiceIsShownStoredAndSent() {
        AccountTestSupport.loginWithTaobao("tb-gender");
        ActivityController<SettingActivity> settings = openSettings();
        assertEquals("未知", text(settings, R.id.tv_gender));
        settings.get().findViewById(R.id.rl_gender_setting).performClick();
        idle(10);
        DialogFragment dialog = (DialogFragment) settings.get().getSupportFragmentManager().getFragments().get(0);
        dialog.getDialog().findViewById(R.id.gender_female).performClick();
        idle(10);
        assertEquals("女", text(settings, R.id.tv_gender));
        assertEquals(1, PreferencesManager.getAccountPrivatePreference(app).getInt("gender_system", -1));
        waitUntil(() -> AppServer.start().users.find("tb:tb-gender").info.get("gender").getAsInt() == 1);
    }

    @Test
    public void clearingTheCacheShowsNothingLeft() {
        ActivityController<SettingActivity> settings = openSettings();
        settings.get().findViewById(R.id.rl_cache).performClick();
        assertEquals("0MB", text(settings, R.id.tv_cache_size));
    }

    @Test
    public void aNewerServerVersionIsOffered() {
        ActivityController<SettingActivity> settings = openSettings();
        waitUntil(() -> text(settings, R.id.tv_version).startsWith("可更新"));
        assertEquals("可更新至V1.9.8", text(settings, R.id.tv_version));
        settings.get().findViewById(R.id.rl_version).performClick();
        DownloadManager downloads = (DownloadManager) app.getSystemService(Context.DOWNLOAD_SERVICE);
        assertTrue(Shadows.shadowOf(Shadows.shadowOf(downloads).getRequest(0)).getUri().toString().endsWith(".apk"));
    }

    @Test
    public void aRenameReachesTheServerAndReturnsToSettings() {
        AccountTestSupport.loginWithTaobao("tb-rename");
        ActivityController<SettingActivity> settings = openSettings();
        settings.get().findViewById(R.id.setting_user_name_rl).performClick();
        Intent rename = started(ModifyNameActivity.class);
        ModifyNameActivity page = Robolectric.buildActivity(ModifyNameActivity.class, rename).setup().get();
        ((TextView) page.findViewById(R.id.modify_name_input)).setText("小明");
        page.findViewById(R.id.modify_name_save).performClick();
        waitUntil(page::isFinishing);
        Shadows.shadowOf(settings.get()).receiveResult(rename, Activity.RESULT_OK, Shadows.shadowOf(page).getResultIntent());
        assertEquals("小明", text(settings, R.id.setting_user_name));
        assertEquals("昵称", ((TextView) ((android.view.ViewGroup) settings.get().findViewById(R.id.setting_user_name_rl)).getChildAt(0)).getText().toString());
        assertEquals("小明", AccountManager.getInstance().getUserInfo().getName());
    }

    /** Settings of a Taobao user who registered before today. */
    private ActivityController<SettingActivity> openBoundSettings(String openId) {
        AppServer.start().users.find("tb:" + openId).info.addProperty("register_date", "2020-01-01");
        AccountTestSupport.loginWithTaobao(openId);
        return openSettings();
    }

    /**
     * Tapping the bind row starts UnBindTbActivity, which is built from that same intent.
     */
    private UnBindTbActivity openUnbindPage(ActivityController<SettingActivity> settings) {
        settings.get().findViewById(R.id.setting_bind_taobao_rl).performClick();
        return Robolectric.buildActivity(UnBindTbActivity.class, started(UnBindTbActivity.class)).setup().get();
    }

    @Test
    public void aBoundUserUnbindsTaobaoAndSettingsFollow() {
        ActivityController<SettingActivity> settings = openBoundSettings("tb-unbind");
        UnBindTbActivity page = openUnbindPage(settings);
        assertEquals("tb-unbind", text(settings, R.id.setting_bind_taobao));
        page.findViewById(R.id.unbind_sure).performClick();
        waitUntil(page::isFinishing);
        assertFalse(AppServer.start().users.find("tb:tb-unbind").info.has("taobao_relation_id"));
        assertFalse(AccountManager.getInstance().isBindTaobao());
        waitUntil(() -> text(settings, R.id.setting_bind_taobao).equals(app.getString(R.string.no_login_tip)));
    }

    @Test
    public void aFailedUnbindShowsWhyAndKeepsTheBinding() {
        UnBindTbActivity page = openUnbindPage(openBoundSettings("tb-unbind-ended"));
        AppServer.start().users.endToken(AccountManager.getInstance().getToken());
        page.findViewById(R.id.unbind_sure).performClick();
        waitUntil(() -> ShadowToast.getLatestToast() != null);
        assertFalse(page.isFinishing());
        assertTrue(AccountManager.getInstance().isBindTaobao());
    }

    @Test
    public void policyRowsOpenTheirPages() {
        ActivityController<SettingActivity> settings = openSettings();
        settings.get().findViewById(R.id.set_privacy).performClick();
        assertNotNull(started(PrivacySettingActivity.class));
        settings.get().findViewById(R.id.set_user_agreen).performClick();
        Intent page = Shadows.shadowOf(app).getNextStartedActivity();
        assertTrue(String.valueOf(page), page != null && String.valueOf(page.getExtras()).contains("用户协议"));
    }

    @Test
    public void loggedOutRowsInviteToLogIn() {
        ActivityController<SettingActivity> settings = openSettings();
        assertEquals("登录领淘宝优惠券", text(settings, R.id.tv_login_button));
        assertEquals(app.getString(R.string.no_login_tip), text(settings, R.id.setting_bind_phone));
    }
}
