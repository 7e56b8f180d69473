/*
 * Robolectric tests of LoadingPddDialog, an activity that takes an action JSON for a transfer
 * link, asks the server for a link, then either opens another app or shows a toast, and finishes.
 * Each test fakes the installed apps in the shadow package manager, launches the activity with an
 * action it builds, waits with BaseTestSupport.await until the activity finishes, and then checks
 * the intent it started or the latest toast.
 */
package com.ralrotix.bussiness;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.ralrotix.base.BaseTestSupport;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class LoadingPddDialogTest {
    private Application app;

    @Before
    public void setUp() {
        // BussTestSupport is used so that ARouter's static context points at this test's
        // application.
        app = BussTestSupport.start();
        // The theme is set on the application before any activity is built from it.
        app.setTheme(androidx.appcompat.R.style.Theme_AppCompat_Light);
    }

    /**
     * Builds the action: the launch path plus launchParams.data with item_id, platform, link_pid,
     * red_packet and a platform name. An item id of 0 produces the no-link case below.
     */
    private static String action(int platform, long itemId) {
        JsonObject data = new JsonObject();
        data.addProperty("item_id", itemId);
        data.addProperty("platform", platform);
        data.addProperty("link_pid", "p_77");
        data.addProperty("red_packet", "3.5");
        data.addProperty("platform_name", "拼多多");
        JsonObject params = new JsonObject();
        params.add("data", data);
        JsonObject action = new JsonObject();
        action.addProperty("launch", "/inner/platform/transfer/link");
        action.add("launchParams", params);
        return action.toString();
    }

    private LoadingPddDialog open(int platform, long itemId) {
        Intent intent = new Intent(app, LoadingPddDialog.class).putExtra("action", action(platform, itemId)).putExtra("title", "好物");
        ActivityController<LoadingPddDialog> controller = Robolectric.buildActivity(LoadingPddDialog.class, intent).setup();
        return controller.get();
    }

    /**
     * Registers a fake activity with a VIEW filter for the scheme in the DEFAULT category, so an
     * implicit intent with that scheme resolves to it.
     */
    private void handles(String scheme, String packageName) {
        ComponentName component = new ComponentName(packageName, packageName + ".Main");
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(component);
        IntentFilter filter = new IntentFilter(Intent.ACTION_VIEW);
        filter.addDataScheme(scheme);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(component, filter);
    }

    @Test
    public void opensTheSchemaLinkFromTheServer() throws Exception {
        handles("pinduoduo", "com.xunmeng.pinduoduo");
        LoadingPddDialog page = open(6, 5501);
        assertEquals("正在前往拼多多", ((TextView) page.findViewById(R.id.iv_loading_tip)).getText().toString());
        assertEquals(View.VISIBLE, page.findViewById(R.id.ll_red_packet_empty).getVisibility());
        // The link arrives from the server asynchronously, so the test waits for the page to
        // finish before it reads what it started.
        BaseTestSupport.await(page::isFinishing);
        Intent started = shadowOf(page).getNextStartedActivity();
        // The expected link carries item id 5501 and link_pid p_77 from the action, with an empty
        // trace.
        assertEquals("pinduoduo://com.xunmeng.pinduoduo/duo_coupon_landing.html?goods_id=5501&pid=p_77&trace=",
                started.getDataString());
    }

    @Test
    public void opensJdItemsInTheJdApp() {
        // Installs the target package and resolves a MAIN/LAUNCHER intent for it, so the page can
        // open the item in that app.
        PackageInfo jd = new PackageInfo();
        jd.packageName = com.jd.jdsdk.b.JD_PACKAGE;
        shadowOf(app.getPackageManager()).installPackage(jd);
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(new ComponentName(jd.packageName, jd.packageName + ".Main"));
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(jd.packageName);
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(launch, new android.content.pm.ResolveInfo() {{
            activityInfo = new android.content.pm.ActivityInfo();
            activityInfo.packageName = jd.packageName;
            activityInfo.name = jd.packageName + ".Main";
        }});
        LoadingPddDialog page = open(7, 100012);
        BaseTestSupport.await(page::isFinishing);
        // Here the started intent is read from the application's shadow, not the page's.
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(jd.packageName, started.getPackage());
        assertTrue(started.getDataString(), started.getDataString().contains("item.m.jd.com/product/100012.html"));
    }

    @Test
    public void toastsWhenThereIsNoLinkOrTheApiIsUnsupported() {
        // Item id 0 ends with the item-unavailable toast, and platform 5 ends with the
        // not-yet-supported toast.
        LoadingPddDialog gone = open(6, 0);
        BaseTestSupport.await(gone::isFinishing);
        assertEquals("商品已下架", ShadowToast.getTextOfLatestToast());
        LoadingPddDialog unsupported = open(5, 42);
        BaseTestSupport.await(unsupported::isFinishing);
        assertEquals("暂无此功能，敬请期待！", ShadowToast.getTextOfLatestToast());
    }
}
