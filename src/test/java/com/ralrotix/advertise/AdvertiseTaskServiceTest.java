/*
 * Exercises the IAdverService implementation reached through its ARouter path: task rewards and
 * their toasts, cached loads, the doubled reward, interstitial chains, feed layouts and the qa
 * house ad. results gathers each callback outcome in order, as String.valueOf the data or "fail:"
 * plus the message, and tests assert on its size and contents. await waits for server answers, and
 * run advances looper time.
 */
package com.ralrotix.advertise;

import static com.ralrotix.advertise.AdverTestEnv.await;
import static com.ralrotix.advertise.AdverTestEnv.run;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.alibaba.android.arouter.launcher.ARouter;
import com.ralrotix.advertise.net.RewardBean;
import com.ralrotix.advertise.ui.FeedAdLayout;
import com.ralrotix.advertise.ui.SignLoadingDialog;
import com.ralrotix.base.bus.EventBus2;
import com.ralrotix.base.data.LoadDataCallback;
import com.ralrotix.base.provider.IAdverService;
import com.ralrotix.base.utils.GsonUtil;
import com.zenretra.ads.util.AdConfigLoader;
import com.zenretra.api.comm.QaAdSdk;
import com.zenretra.hads.ad.banner.BannerView;
import com.zenretra.init.AdInitBase;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import appserver.Users;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The adver provider as the other modules reach it through ARouter. */
@RunWith(RobolectricTestRunner.class)
public class AdvertiseTaskServiceTest {
    private AppCompatActivity activity;
    private IAdverService service;
    /**
     * JUnit makes a new test instance for each test method, so results starts empty in every test.
     */
    private final List<String> results = new ArrayList<>();

    @Before
    public void setUp() {
        activity = AdverTestEnv.start("13800000611");
        // The service is resolved by route path, so the test also checks that the provider is
        // registered under it.
        service = (IAdverService) ARouter.getInstance().build("/advertise/provider/AdvertiseTaskService").navigation();
    }

    private LoadDataCallback<Object> callback() {
        return new LoadDataCallback<Object>() {
            @Override
            public void onLoadingSuccess(Object o) {
                results.add(String.valueOf(o));
            }

            @Override
            public void onLoadingFailed(String msg) {
                results.add("fail:" + msg);
            }
        };
    }

    @Test
    public void taskRewardIsToastedAndGrantedOncePerTask() throws InterruptedException {
        List<Object> events = new ArrayList<>();
        // The observer is registered before loadAdSlot so that the first taskSuccess event is
        // counted.
        EventBus2.getInstance().with("taskSuccess").observeForever(events::add);
        service.loadAdSlot(3);
        await(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("浏览商品奖励 +20", ShadowToast.getTextOfLatestToast());
        assertEquals(1, events.size());
        // Resetting the toast lets the next check see only toasts shown after this point.
        ShadowToast.reset();
        // A second completion of task 3 fires taskSuccess again but must show no toast; run(100)
        // gives a delayed toast its chance to appear before the check.
        service.loadAdSlotWithKey(3, "");
        await(() -> events.size() == 2);
        run(100);
        assertNull(ShadowToast.getTextOfLatestToast());

        service.loadAdData(12, "", callback());
        await(() -> results.size() == 1);
        RewardBean reward = GsonUtil.fromJson(results.get(0), RewardBean.class);
        assertEquals("50", reward.getRewardValue());
        // The cached variant, called with false, answers a reward whose value is empty.
        service.loadAdDataCached(12, "", callback(), false);
        await(() -> results.size() == 2);
        assertEquals("", GsonUtil.fromJson(results.get(1), RewardBean.class).getRewardValue());
        // An unknown task id fails with a message that names it.
        service.loadAdData(99, "", callback());
        await(() -> results.size() == 3);
        assertEquals("fail:no such task: 99", results.get(2));

        // The doubled reward: the last reward (50) once per code.
        Users.User user = AdverTestEnv.user("13800000611");
        service.reportAdShow("d1");
        await(() -> user.state.get("adver_coins").getAsInt() == 120);
        // A repeated report with the same code must add nothing; the sleep lets any server call
        // finish, and run lets its callback run before the coins are read again.
        service.reportAdShow("d1");
        Thread.sleep(500);
        run(100);
        assertEquals(120, user.state.get("adver_coins").getAsInt());

        // Binding the phone completes task 2.
        service.loadAdSlot(2);
        await(() -> "绑定手机奖励 +100".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(220, user.state.get("adver_coins").getAsInt());
    }

    @Test
    public void interstitialChainReportsEachFailedNetworkThenTheClose() {
        // The oneway entry has no fill and is reported at once as "fail:VideoError"; the gdt ad
        // then loads behind a loading dialog with the given title and, after it closes, reports a
        // success carrying "2".
        service.showInterstitialAd(activity, "{\"ad_config_list\":[{\"adType\":2,\"adPlatform\":\"oneway\",\"adCodeId\":\"nofill_o\"},"
                + "{\"adType\":2,\"adPlatform\":\"gdt\",\"adCodeId\":\"g2\"}]}", "视频加载中", callback());
        run(200);
        assertEquals(Arrays.asList("fail:VideoError"), results);
        Dialog loading = ShadowDialog.getLatestDialog();
        assertTrue(loading instanceof SignLoadingDialog);
        assertEquals("视频加载中", ((TextView) loading.findViewById(R.id.sign_load_title)).getText().toString());
        run(1500);
        assertEquals(Arrays.asList("fail:VideoError", "2"), results);
        assertTrue(!loading.isShowing());

        results.clear();
        // An empty config list fails at once and shows the failure toast.
        service.showInterstitialAd(activity, "{\"ad_config_list\":[]}", "", callback());
        run(100);
        assertEquals(Arrays.asList("fail:VideoError"), results);
        assertEquals("操作失败，稍后重试！", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void feedLayoutPlacesACardOrABannerAndAdPageIsTheLoadingDialog() {
        // left 0.1 gives leftMargin = (int)(0.1 × width) and a card width of the screen minus both
        // margins; a 320 px screen gives 32 and 256.
        FeedAdLayout card = (FeedAdLayout) service.getFeedAdLayout(activity,
                "{\"left\":0.1,\"bottom\":0.5,\"ad_config_list\":[{\"adType\":4,\"adPlatform\":\"pangle\",\"adCodeId\":\"csj_e\"}]}");
        activity.setContentView(card);
        run(300);
        ViewGroup cardBox = card.findViewById(R.id.base_ad_card);
        assertEquals(View.VISIBLE, cardBox.getVisibility());
        assertNotNull(cardBox.findViewWithTag("stub_ad"));
        ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) card.findViewById(R.id.base_ad_card_root).getLayoutParams();
        int width = activity.getResources().getDisplayMetrics().widthPixels;
        assertEquals((int) (0.1 * width), lp.leftMargin);
        assertEquals(width - 2 * (int) (0.1 * width), lp.width);

        // gdt has no fill, so the topon banner fills; a banner hides the card box and goes into
        // the banner container instead.
        FeedAdLayout banner = (FeedAdLayout) service.getFeedAdLayout(activity,
                "{\"left\":0,\"bottom\":0,\"ad_config_list\":[{\"adType\":5,\"adPlatform\":\"gdt\",\"adCodeId\":\"nofill_b\"},"
                        + "{\"adType\":5,\"adPlatform\":\"topon\",\"adCodeId\":\"top_b\"}]}");
        activity.setContentView(banner);
        run(300);
        assertEquals(View.GONE, banner.findViewById(R.id.base_ad_card).getVisibility());
        assertNotNull(((ViewGroup) banner.findViewById(R.id.base_ad_banner)).findViewWithTag("stub_ad"));

        // The ad page is a SignLoadingDialog that the caller shows itself.
        Dialog page = service.getAdPage(activity);
        page.show();
        assertTrue(page instanceof SignLoadingDialog && page.isShowing());
    }

    @Test
    public void qaFeedConfigShowsTheHouseAdOfTheAdServersSettings() {
        // The SDK starts once per process (QaAdSdk.init), while each test has an Application of its own.
        AdInitBase.init(QaAdSdk.APP_KEY, activity.getApplication());
        // Waits until AdConfigLoader has the ad server's settings, before the feed asks for them.
        await(() -> !AdConfigLoader.load(activity).isEmpty());
        FeedAdLayout feed = (FeedAdLayout) service.getFeedAdLayout(activity,
                "{\"ad_config_list\":[{\"adType\":4,\"adPlatform\":\"qa\",\"adCodeId\":\"qa_express_1\"}]}");
        activity.setContentView(feed);
        ViewGroup card = feed.findViewById(R.id.base_ad_card);
        BannerView[] ad = new BannerView[1];
        // The house ad's banner goes into the card once the ad server's answer has been rendered.
        await(() -> (ad[0] = houseAd(card)) != null && ad[0].getChildCount() > 0);
        assertEquals(View.VISIBLE, card.getVisibility());
        assertTrue(ad[0] != null && ad[0].getChildCount() > 0);
    }

    /**
     * Searches depth-first for the first BannerView, v itself included; a view that is not a
     * ViewGroup ends the loop at once.
     */
    private static BannerView houseAd(View v) {
        if (v instanceof BannerView) {
            return (BannerView) v;
        }
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            BannerView found = houseAd(((ViewGroup) v).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }
}
