/*
 * Runs each ad type that each network supports through AdDisplayHelper and checks the listener
 * events. It then checks that a no-fill code for each network, and an unknown platform, end in
 * failure. show builds a fresh helper for every config and advances the main looper in 100 ms
 * steps until a view tagged "stub_ad" appears. It clicks that view, lets four more seconds run,
 * and destroys the helper. The qa network's slot settings are first stored in preferences and
 * loaded through AdInitBase.loadSettings, so its "lq" codes can resolve.
 */
package com.ralrotix.advertise;

import static com.ralrotix.advertise.AdverTestEnv.run;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.ralrotix.advertise.iml.EmptyOnLoadListener;
import com.ralrotix.advertise.net.AdConfigBean;
import com.ralrotix.advertise.utils.AdDisplayHelper;
import com.zenretra.common.store.PrefsUtil;
import com.zenretra.common.util.CryptoUtil;
import com.zenretra.init.AdInitBase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/** Each network's loader shows its ad types through AdDisplayHelper; a network without fill fails. */
@RunWith(RobolectricTestRunner.class)
public class AdLoaderTest {
    /**
     * Each row gives a platform followed by the ad types it is tested with. row[1] is also the
     * type used for that platform's no-fill check; for oneway, types 1 and 2 are tested and 1 is
     * used for no fill.
     */
    private static final String[][] CASES = {
            {"gdt", "1", "2", "3", "4", "5"},
            {"pangle", "1", "2", "3", "4", "5"},
            {"gromore", "1", "2", "4"},
            {"kuaishou", "1", "2", "4"},
            {"lanren", "1", "2", "4"},
            {"oneway", "1", "2"},
            {"topon", "1", "2", "4", "5"},
            {"qa", "1", "2", "4"},
    };

    private AppCompatActivity activity;
    private FrameLayout container;

    /**
     * Every case gets the same 300×200 view size and 900×1600 pixel size.
     */
    private AdConfigBean config(String platform, int type, String code) {
        AdConfigBean c = GsonUtilHolder.config(platform, type, code);
        c.setAdViewWidth(300);
        c.setAdViewHeight(200);
        c.setAdViewPxWidth(900);
        c.setAdViewPxHeight(1600);
        return c;
    }

    private List<String> show(AdConfigBean config) {
        final List<String> events = new ArrayList<>();
        // The container is emptied so that a stub ad left from the previous case cannot be found.
        container.removeAllViews();
        AdDisplayHelper helper = new AdDisplayHelper();
        helper.init(activity, container);
        helper.showAd(config, new EmptyOnLoadListener() {
            @Override
            public void onSuccess(Object o) {
                events.add("next");
            }

            @Override
            public void onFail(String msg) {
                events.add("fail");
            }

            @Override
            public void onClick(Object o) {
                events.add("click");
            }

            @Override
            public void onShow(Object o) {
                events.add("show");
            }

            @Override
            public void onLoading(Object o) {
                events.add("loading");
            }

            @Override
            public void onExpose(Object o) {
                events.add("expose");
            }
        });
        // Polls for up to 30 × 100 ms = 3 s of looper time, and searches the whole window, not
        // only the container.
        for (int t = 0; t < 30; t++) {
            run(100);
            View ad = activity.getWindow().getDecorView().findViewWithTag("stub_ad");
            if (ad != null) {
                ad.performClick();
                // "shown" is the test's own marker, added after the click, so listener events from
                // the click come before it.
                events.add("shown");
                break;
            }
        }
        // Four more seconds of looper time let late callbacks arrive before destroy.
        run(4000);
        helper.destroy();
        return events;
    }

    @Test
    public void everyNetworkShowsItsAdTypesAndANoFillFails() {
        activity = AdverTestEnv.start("13800000621");
        container = new FrameLayout(activity);
        container.setId(View.generateViewId());
        activity.setContentView(container);
        // The encrypted "setting_info" maps slots lq1, lq2 and lq4 to platform qa_gdt with codes
        // q1, q2 and q4, matching the qa row's types 1, 2 and 4.
        PrefsUtil.put(activity, "setting_info", CryptoUtil.encrypt("{\"lq1_splash\":{\"platform\":\"qa_gdt\",\"codeId\":\"q1\"},"
                + "\"lq2_reward\":{\"platform\":\"qa_gdt\",\"codeId\":\"q2\"},\"lq4_native\":{\"platform\":\"qa_gdt\",\"codeId\":\"q4\"}}"));
        AdInitBase.loadSettings(activity);
        List<String> failed = new ArrayList<>();
        for (String[] row : CASES) {
            for (int i = 1; i < row.length; i++) {
                int type = Integer.parseInt(row[i]);
                // Builds the code per network: kuaishou gets "410" + type, e.g. 4102; qa gets "lq"
                // + type, e.g. lq2; every other platform gets platform_type, e.g. gdt_3.
                String code = row[0].equals("kuaishou") ? "410" + type : row[0].equals("qa") ? "lq" + type : row[0] + "_" + type;
                List<String> events = show(config(row[0], type, code));
                // TopOn's banner (5) reports no click to the listener.
                boolean reached = events.contains("shown") && (row[0].equals("topon") && type == 5 || events.contains("click")
                        && (events.contains("show") || events.contains("loading") || events.contains("expose")));
                // A case fails without a stub click or a show, loading or expose event, and it
                // also fails on any "fail" event even if the ad was shown; TopOn's type 5 is
                // exempt from the click condition only.
                if (!reached || events.contains("fail")) {
                    failed.add(row[0] + " " + type + " " + events);
                }
            }
            // The no-fill code is "nofill_" plus the platform, except for kuaishou, which uses
            // "x".
            String nofill = row[0].equals("kuaishou") ? "x" : "nofill_" + row[0];
            List<String> events = show(config(row[0], Integer.parseInt(row[1]), nofill));
            if (!events.contains("fail") || events.contains("shown")) {
                failed.add(row[0] + " nofill " + events);
            }
        }
        // Failures are collected and compared with an empty list, so one run reports every failing
        // case instead of stopping at the first.
        assertEquals(new ArrayList<String>(), failed);
        // A platform that no loader handles must fail.
        assertTrue(show(config("unknown", 1, "u")).contains("fail"));
    }

    /** Configs as the server's ad_config_list gives them. */
    private static final class GsonUtilHolder {
        /**
         * The config is built from JSON, so its fields carry the names the server sends.
         */
        static AdConfigBean config(String platform, int type, String code) {
            return com.ralrotix.base.utils.GsonUtil.fromJson("{\"adPlatform\":\"" + platform + "\",\"adType\":" + type
                    + ",\"adCodeId\":\"" + code + "\"}", AdConfigBean.class);
        }
    }
}
