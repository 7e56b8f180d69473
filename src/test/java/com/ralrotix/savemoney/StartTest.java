/*
 * Covers app launch under Robolectric: the splash shows the policy dialog and opens nothing until
 * it is agreed, then starts MainActivity and StartAdvertiseActivity. The ExtraData extra picks the
 * kind of start ad. With 1 the page gets one own ad as JSON and counts down; with 2 it gets a list
 * of ad SDK configs. openAd builds the ad page straight from such an intent, and the shown-count
 * preference "startAdvertiseNum" plus the ad id decides whether the splash still offers an own ad.
 */
package com.ralrotix.savemoney;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralrotix.base.utils.PreferencesManager;
import com.ralrotix.savemoney.main.MainActivity;
import com.ralrotix.savemoney.main.StartAdvertiseActivity;
import com.zenretra.ads.util.AdConfigLoader;
import com.zenretra.api.comm.QaAdSdk;
import com.zenretra.init.AdInitBase;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import appserver.AppServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/** Launch: policy, tabs, config and start ad, then the main page and the start ad over it. */
public class StartTest extends AppTestBase {

    @Test
    public void splashAsksForThePolicyThenOpensMainAndTheStartAd() {
        ActivityController<SplashActivity> splash = Robolectric.buildActivity(SplashActivity.class).setup();
        Dialog policy = ShadowDialog.getLatestDialog();
        assertTrue(policy.isShowing());
        idle(500);
        assertTrue("nothing opens before the policy is agreed", splash.get().isFinishing() == false);

        Shadows.shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        policy.findViewById(app.getResources().getIdentifier("policy_agreen", "id", app.getPackageName())).performClick();

        started(MainActivity.class);
        Intent ad = started(StartAdvertiseActivity.class);
        assertEquals(1, ad.getIntExtra("ExtraData", 0));
        assertTrue(ad.getStringExtra("startAdvertiseData").contains("\"s1\""));
        assertTrue(splash.get().isFinishing());
        StartAdvertiseActivity shown = Robolectric.buildActivity(StartAdvertiseActivity.class, ad).setup().get();
        waitUntil(() -> shown.findViewById(R.id.guide_view).getVisibility() == View.GONE);
        assertNotNull("the server's picture shows", ((ImageView) shown.findViewById(R.id.ad_content_iv)).getDrawable());
    }

    @Test
    public void aStartAdShownAsOftenAsItsLimitIsNotShownAgain() {
        // s1 may show twice, and it has: the splash falls back to the ad SDKs' list.
        PreferencesManager.getDialogPreference(app).putInt("startAdvertiseNum" + "s1", 2).commit();
        agreePolicy();
        SplashActivity.isNoFirstLaunch = false; // a new launch: another test's splash leaves it set
        Robolectric.buildActivity(SplashActivity.class).setup();
        started(MainActivity.class);
        Intent ad = started(StartAdvertiseActivity.class);
        assertEquals(2, ad.getIntExtra("ExtraData", 0));
        assertFalse(ad.getStringExtra("startAdvertiseData").contains("\"s1\""));
    }

    @Test
    public void ownStartAdCountsDownAndSkips() {
        ActivityController<StartAdvertiseActivity> ad = openAd("{\"id\":\"s7\",\"title\":\"t\",\"imgurl\":\"http://127.0.0.1:18080/img/x.png\"}");
        TextView skip = ad.get().findViewById(R.id.ad_skip_tv);
        idle(1000);
        assertEquals("跳过 4", skip.getText().toString());
        assertEquals(View.VISIBLE, skip.getVisibility());

        skip.performClick();
        idle(10);
        assertTrue(ad.get().isFinishing());
        ad.pause().stop().destroy();
        assertEquals(1, PreferencesManager.getDialogPreference(app).getInt("startAdvertiseNum" + "s7", 0));
        assertFalse(StartAdvertiseActivity.isHaveAdver);
    }

    @Test
    public void ownStartAdClosesItselfAfterFiveSeconds() {
        ActivityController<StartAdvertiseActivity> ad = openAd("{\"id\":\"s8\",\"title\":\"t\"}");
        idle(3900);
        assertFalse(ad.get().isFinishing());
        idle(1200);
        assertTrue(ad.get().isFinishing());
    }

    @Test
    public void tapOnTheOwnStartAdRunsItsAction() {
        ActivityController<StartAdvertiseActivity> ad = openAd("{\"id\":\"s9\",\"title\":\"t\",\"action_json_str\":"
                + "\"{\\\"launch\\\":\\\"launch_main_tab\\\",\\\"secondLaunch\\\":\\\"mine\\\"}\"}");
        ad.get().findViewById(R.id.ad_content_iv).performClick();

        assertEquals("mine", started(MainActivity.class).getStringExtra("tabName"));
        idle(10);
        assertTrue(ad.get().isFinishing());
    }

    @Test
    public void thirdPartyStartAdShowsThenCloses() {
        ActivityController<StartAdvertiseActivity> ad = openAd(2, "[{\"adKind\":1,\"adType\":1,\"adPlatform\":\"gdt\",\"adCodeId\":\"gdt_splash_1\"}]");
        assertEquals(View.GONE, ad.get().findViewById(R.id.ad_skip_tv).getVisibility());
        idle(100);
        assertFalse(ad.get().isFinishing());
        waitUntil(() -> ad.get().isFinishing());
    }

    @Test
    public void qaStartAdOfTheServerShowsTheOwnSdksSplashFromTheAdServersSettingsThenCloses() {
        // The SDK starts once per process (QaAdSdk.init), while each test has an Application of its own.
        AdInitBase.init(QaAdSdk.APP_KEY, app);
        waitUntil(() -> !AdConfigLoader.load(app).isEmpty());
        ActivityController<StartAdvertiseActivity> ad = openAd(2, AppServer.data("main.json").getAsJsonObject()
                .getAsJsonObject("start_adver").getAsJsonObject("1005").get("ad_config_list").toString());
        waitUntil(() -> ad.get().findViewById(R.id.ad_content_ft).findViewWithTag("stub_ad") != null);
        assertEquals("广告 GDT qa_gdt_splash", ((TextView) ad.get().findViewById(R.id.ad_content_ft).findViewWithTag("stub_ad")).getText().toString());
        waitUntil(() -> ad.get().isFinishing());
    }

    @Test
    public void kuaishouStartAdClosesThePageWhenItEnds() {
        ActivityController<StartAdvertiseActivity> ad = openAd(2, "[{\"adKind\":1,\"adType\":1,\"adPlatform\":\"kuaishou\",\"adCodeId\":\"4101\"}]");
        idle(1000);
        assertNotNull(ad.get().findViewById(R.id.ad_content_ft).findViewWithTag("stub_ad"));
        assertFalse(ad.get().isFinishing());
        waitUntil(() -> ad.get().isFinishing());
    }

    /**
     * Type 1: a single own ad given as one JSON object.
     */
    private ActivityController<StartAdvertiseActivity> openAd(String bean) {
        return openAd(1, bean);
    }

    /**
     * type goes to ExtraData and data goes to startAdvertiseData; the policy is agreed before the
     * page is built.
     */
    private ActivityController<StartAdvertiseActivity> openAd(int type, String data) {
        agreePolicy();
        Intent intent = new Intent(app, StartAdvertiseActivity.class).putExtra("ExtraData", type).putExtra("startAdvertiseData", data);
        return Robolectric.buildActivity(StartAdvertiseActivity.class, intent).setup();
    }
}
