/*
 * Exercises the app's ad SDK from end to end: encrypted settings map each slot to a platform, a
 * code and optional backup ads, and each test loads one slot through the ad manager and records
 * listener calls as strings in events. Codes starting with nofill_ give no ad in these tests,
 * which lets them check that a backup fills, or that the load errors when both fail. A local HTTP
 * server answers house-ad requests and records click-report queries. run advances main-looper time
 * for delayed callbacks, and runUntil polls while the HTTP threads answer.
 */
package com.zenretra;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.sun.net.httpserver.HttpServer;
import com.zenretra.api.comm.QaAdSdk;
import com.zenretra.api.core.QaAdNative;
import com.zenretra.api.core.banner.QaBannerAd;
import com.zenretra.api.core.express.QaNativeExpressAd;
import com.zenretra.api.core.inter.QaInteractionAd;
import com.zenretra.api.core.nativead.QaNativeAdBaseView;
import com.zenretra.api.core.nativead.QaNativeUnifiedAd;
import com.zenretra.api.core.reward.QaRewardVideoAd;
import com.zenretra.api.core.splash.QaSplashAd;
import com.zenretra.common.store.PrefsUtil;
import com.zenretra.common.util.CryptoUtil;
import com.zenretra.init.AdInitBase;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

/** The app's own ad SDK: each ad kind loads from the stored settings and reaches its listener. */
@RunWith(RobolectricTestRunner.class)
public class QaAdSdkTest {
    /**
     * Started once for the class on a free loopback port and stopped after all tests.
     */
    private static HttpServer hads;
    private static final AtomicInteger hadsCalls = new AtomicInteger();
    /**
     * Written from the server's handler thread and read by the test thread, hence a thread-safe
     * list.
     */
    private static final List<String> tracked = new java.util.concurrent.CopyOnWriteArrayList<>();
    private AppCompatActivity activity;
    private FrameLayout container;
    /**
     * JUnit makes a new instance for each test, so events starts empty every time.
     */
    private final List<String> events = new ArrayList<>();

    /** The house ad server the settings point at (a port of this machine, chosen at start). */
    @BeforeClass
    public static void startHouseAdServer() throws Exception {
        hads = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        hads.createContext("/hads", ex -> {
            hadsCalls.incrementAndGet();
            // Only requests with a query are recorded; the click-report URLs in the settings end
            // in ?first or ?sub, so tracked shows which one fired.
            if (ex.getRequestURI().getQuery() != null) {
                tracked.add(ex.getRequestURI().getQuery());
            }
            // Every request gets this body; its native part supplies the title and image that the
            // unified-ad test checks.
            byte[] out = ("{\"statusCode\":200,\"templateType\":12,\"content\":\"<a href='http://127.0.0.1/x'>ad</a>\","
                    + "\"trackingUrls\":[],\"native\":{\"title\":\"House\",\"info\":\"info\",\"imgs\":[\"a.png\"]}}").getBytes(StandardCharsets.UTF_8);
            ex.sendResponseHeaders(200, out.length);
            try (OutputStream os = ex.getResponseBody()) {
                os.write(out);
            }
        });
        hads.start();
    }

    @AfterClass
    public static void stop() {
        hads.stop(0);
    }

    @Before
    public void setUp() {
        // Each test gets a fresh plain activity whose content is an empty FrameLayout, the
        // container the ads are shown in.
        activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        container = new FrameLayout(activity);
        activity.setContentView(container);
        // The port is only known once the server has started, so the settings are built for each
        // test.
        String url = "http://127.0.0.1:" + hads.getAddress().getPort() + "/hads";
        // Keys pair a slot id with its kind, so loadSplashAd("zs1") uses zs1_splash; backupAds
        // lists the other ads configured for the slot.
        String settings = "{"
                + "\"zs1_splash\":{\"platform\":\"qa_gdt\",\"adType\":1,\"codeId\":\"g1\",\"backupAds\":[{\"platform\":\"qa_ks\",\"adType\":2,\"codeId\":\"77\"}]},"
                + "\"zs2_splash\":{\"platform\":\"qa_gdt\",\"adType\":1,\"codeId\":\"nofill_g\",\"backupAds\":[{\"platform\":\"qa_tt\",\"adType\":2,\"codeId\":\"t2\"}]},"
                + "\"zs4_splash\":{\"platform\":\"qa_gdt\",\"adType\":1,\"codeId\":\"nofill_c\"},"
                + "\"zs3_splash\":{\"platform\":\"qa_gdt\",\"adType\":1,\"codeId\":\"nofill_a\",\"backupAds\":[{\"platform\":\"qa_tt\",\"adType\":2,\"codeId\":\"nofill_b\"}]},"
                + "\"zf1_native\":{\"platform\":\"qa_gdt\",\"adType\":0,\"codeId\":\"g3\"},"
                + "\"zf2_native\":{\"platform\":\"qa_gdt\",\"adType\":1,\"codeId\":\"nofill_f\",\"backupAds\":[{\"platform\":\"qa_tt\",\"adType\":2,\"codeId\":\"t6\"}]},"
                + "\"zf4_native\":{\"platform\":\"qa_tt\",\"adType\":1,\"codeId\":\"nofill_t\",\"clickUrls\":[\"" + url + "?first\"],\"backupAds\":[{\"platform\":\"qa_gdt\",\"adType\":2,\"codeId\":\"g6\",\"clickUrls\":[\"" + url + "?sub\"]}]},"
                + "\"zf3_native\":{\"platform\":\"qa_tt\",\"adType\":1,\"codeId\":\"t7\",\"backupAds\":[{\"platform\":\"qa_gdt\",\"adType\":2,\"codeId\":\"nofill_s\"}]},"
                + "\"zr1_reward\":{\"platform\":\"qa_gdt\",\"codeId\":\"g4\"},"
                + "\"zi1_insters\":{\"platform\":\"qa_gdt\",\"codeId\":\"g5\"},"
                + "\"zi2_insters\":{\"platform\":\"qa_tt\",\"codeId\":\"t5\"},"
                + "\"zb1_banner\":{\"platform\":\"qa_hads\",\"placementId\":\"p1\",\"requestUrl\":\"" + url + "\"},"
                + "\"zb2_banner\":{\"platform\":\"qa_oppo\",\"placementId\":\"o1\",\"template\":\"<img src='${adImg}'/>${title}\"},"
                + "\"zu1_unified\":{\"platform\":\"qa_hads\",\"placementId\":\"p2\",\"requestUrl\":\"" + url + "\"}}";
        // Settings are stored encrypted under setting_info, and loadSettings reads them back
        // before any ad is loaded.
        PrefsUtil.put(activity, "setting_info", CryptoUtil.encrypt(settings));
        AdInitBase.loadSettings(activity);
        // Sets the oppoInited flag before any load, because zb2 uses that platform.
        AdInitBase.oppoInited = true;
    }

    private QaAdNative adNative() {
        return QaAdSdk.getAdManager().createAdNative(activity);
    }

    /**
     * Advances the main looper in 100 ms steps so delayed tasks run in time order; ms is rounded
     * up to whole steps, so run(250) runs three steps, or 300 ms.
     */
    private void run(long ms) {
        for (long t = 0; t < ms; t += 100) {
            ShadowLooper.idleMainLooper(100, java.util.concurrent.TimeUnit.MILLISECONDS);
        }
    }

    /** Waits for the HTTP threads of the house ad requests, running the main looper meanwhile. */
    private void runUntil(java.util.function.BooleanSupplier done) throws InterruptedException {
        // Polls every 30 ms for up to 60 s of wall time and runs the main-looper tasks already due
        // between polls; on timeout it returns quietly, and the caller's asserts report the
        // failure.
        for (long end = System.currentTimeMillis() + 60_000; System.currentTimeMillis() < end && !done.getAsBoolean(); ) {
            Thread.sleep(30);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /**
     * Returns null when the slot fails; the outcome is also recorded in events as load or as an
     * error.
     */
    private QaSplashAd splash(String posId) {
        final QaSplashAd[] loaded = new QaSplashAd[1];
        adNative().loadSplashAd(posId, new QaAdNative.SplashAdListener() {
            @Override
            public void onError(String message) {
                events.add("error:" + message);
            }

            @Override
            public void onSplashAdLoad(QaSplashAd ad) {
                events.add("load");
                loaded[0] = ad;
            }
        });
        // Two seconds of looper time are given for the load to finish.
        run(2000);
        return loaded[0];
    }

    private void show(QaSplashAd ad) {
        ad.showSplashAd(activity, container, new QaSplashAd.AdInteractionListener() {
            @Override
            public void onAdClicked() {
                events.add("click");
            }

            @Override
            public void onAdShow() {
                events.add("show");
            }

            @Override
            public void onAdDismissed() {
                events.add("dismiss");
            }
        });
    }

    @Test
    public void splashPrimaryWinsTheRaceAndShowsUntilDismissed() {
        QaSplashAd ad = splash("zs1");
        assertNotNull(events.toString(), ad);
        show(ad);
        run(100);
        assertTrue(events.toString(), events.contains("show"));
        // The ad view is found in the container by its stub_ad tag.
        View placeholder = container.findViewWithTag("stub_ad");
        assertTrue(placeholder.getParent() != null);
        placeholder.performClick();
        // After the click, the test runs 3.5 s and expects dismiss last, after load, show and
        // click.
        run(3500);
        assertEquals(java.util.Arrays.asList("load", "show", "click", "dismiss"), events);
    }

    @Test
    public void splashBackupShowsWhenThePrimaryHasNoFill() {
        // The primary code is a nofill_ one, so the ad comes from the backup code t2.
        QaSplashAd ad = splash("zs2");
        assertNotNull(events.toString(), ad);
        show(ad);
        run(100);
        assertTrue(events.toString(), events.contains("show"));
        assertNotNull(container.findViewWithTag("stub_ad"));
    }

    @Test
    public void splashFailsWhenBothRacersFailOrTheSlotIsUnknown() {
        // zs3 has two nofill_ codes, zs4 has a nofill_ code and no backup, and nosuchslot has no
        // settings; each must give one error and no load.
        splash("zs3");
        splash("zs4");
        splash("nosuchslot");
        assertEquals(3, events.size());
        for (String e : events) {
            assertTrue(events.toString(), e.startsWith("error:"));
        }
    }

    @Test
    public void feedAdFillsItsViewAndReportsShowAndClick() {
        final QaNativeExpressAd[] loaded = new QaNativeExpressAd[1];
        adNative().loadNativeExpressAd("zf1", new QaAdNative.NativeExpressAdListener() {
            @Override
            public void onError(String message) {
                events.add("error:" + message);
            }

            @Override
            public void onAdLoad(QaNativeExpressAd ad) {
                loaded[0] = ad;
                // The interaction listener is set inside the load callback, before the view is
                // added, so the later show is caught.
                ad.setAdListener(new QaNativeExpressAd.AdInteractionListener() {
                    @Override
                    public void onAdClicked() {
                        events.add("click");
                    }

                    @Override
                    public void onAdShow() {
                        events.add("show");
                    }

                    @Override
                    public void onAdDismissed() {
                        events.add("dismiss");
                    }
                });
            }
        }, 300, 200);
        run(500);
        assertNotNull(events.toString(), loaded[0]);
        // The show event is expected after the view is added and the looper has run.
        container.addView(loaded[0].getAdView());
        run(500);
        assertTrue(events.toString(), events.contains("show"));
        ((ViewGroup) loaded[0].getAdView()).findViewWithTag("stub_ad").performClick();
        assertTrue(events.toString(), events.contains("click"));
    }

    /** Whichever of the first and sub ad loads fills the view, on its own network, and reports to its own urls. */
    @Test
    public void feedAdFromAnotherNetworkFillsWhenTheOtherHasNoAd() throws Exception {
        final QaNativeExpressAd[] loaded = new QaNativeExpressAd[1];
        // zf2 and zf3 each have one nofill_ entry and fill from their other one; zf4's first ad
        // has no fill, so its sub ad fills, and only the sub click URL should be hit.
        for (String posId : new String[]{"zf2", "zf3", "zf4"}) {
            adNative().loadNativeExpressAd(posId, new QaAdNative.NativeExpressAdListener() {
                @Override
                public void onError(String message) {
                    events.add(posId + " error:" + message);
                }

                @Override
                public void onAdLoad(QaNativeExpressAd ad) {
                    events.add(posId + " load");
                    loaded[0] = ad;
                }
            }, 300, 200);
            run(500);
        }
        // loaded ends as the zf4 ad because that slot is loaded last.
        assertEquals(java.util.Arrays.asList("zf2 load", "zf3 load", "zf4 load"), events);
        container.addView(loaded[0].getAdView());
        run(500);
        ((ViewGroup) loaded[0].getAdView()).findViewWithTag("stub_ad").performClick();
        // The click report goes over HTTP on another thread, so the test waits until the server
        // records it.
        runUntil(() -> !tracked.isEmpty());
        assertEquals(Collections.singletonList("sub"), tracked);
    }

    @Test
    public void rewardVideoPlaysAndVerifiesTheReward() {
        adNative().loadRewardVideoAd("zr1", new QaAdNative.RewardVideoAdListener() {
            @Override
            public void onError(String message) {
                events.add("error:" + message);
            }

            @Override
            public void onRewardVideoAdLoad(QaRewardVideoAd ad) {
                // isAdEnable is asserted inside the load callback, which runs on the main looper
                // during run.
                events.add("load");
                assertTrue(ad.isAdEnable());
                ad.setRewardAdInteractionListener(new QaRewardVideoAd.RewardAdInteractionListener() {
                    @Override
                    public void onAdShow() {
                        events.add("show");
                    }

                    @Override
                    public void onAdVideoClick() {
                        events.add("click");
                    }

                    @Override
                    public void onAdClose() {
                        events.add("close");
                    }

                    @Override
                    public void onVideoComplete() {
                        events.add("complete");
                    }

                    @Override
                    public void onVideoError(String errCode) {
                        events.add("videoError");
                    }

                    @Override
                    public void onRewardVerify() {
                        events.add("reward");
                    }
                });
                // The ad is shown from inside the load callback, and the playback events are
                // expected in this order within 1.5 s.
                ad.showRewardVideoAd(activity);
            }
        });
        run(1500);
        // No click event is expected because nothing is clicked.
        assertEquals(java.util.Arrays.asList("load", "show", "complete", "reward", "close"), events);
    }

    private QaInteractionAd interaction(String posId) {
        final QaInteractionAd[] loaded = new QaInteractionAd[1];
        adNative().loadInteractionAd(posId, new QaAdNative.InteractionAdListener() {
            @Override
            public void onError(String message) {
                events.add("error:" + message);
            }

            @Override
            public void onInteractionAdLoad(QaInteractionAd ad) {
                events.add("load");
                loaded[0] = ad;
                ad.setInteractionListener(new QaInteractionAd.AdInteractionListener() {
                    @Override
                    public void onADClosed() {
                        events.add("close");
                    }

                    @Override
                    public void onADOpened() {
                        events.add("open");
                    }

                    @Override
                    public void onADClicked() {
                        events.add("click");
                    }

                    @Override
                    public void onADExposure() {
                        events.add("exposure");
                    }

                    @Override
                    public void onADLeftApplication() {
                    }
                });
            }
        });
        run(500);
        // Null if the slot did not load.
        return loaded[0];
    }

    @Test
    public void interstitialRendersOnGdtAndTtAndIsRefusedForAnUnknownSlot() {
        QaInteractionAd gdt = interaction("zi1");
        // render on zi1 is expected to open and expose the ad and, after 3.5 s, to close it.
        gdt.render();
        run(3500);
        assertEquals(java.util.Arrays.asList("load", "open", "exposure", "close"), events);
        events.clear();
        QaInteractionAd tt = interaction("zi2");
        tt.render();
        // For zi2, exposure is expected straight from render, with no looper time.
        assertTrue(events.toString(), events.contains("exposure"));
        events.clear();
        interaction("nosuch");
        // An unknown slot gets this error message and no load.
        assertEquals(Collections.singletonList("error:Request error 7000"), events);
    }

    private QaBannerAd banner(String posId) {
        final QaBannerAd[] loaded = new QaBannerAd[1];
        adNative().loadBannerAd(posId, new QaAdNative.BannerAdListener() {
            @Override
            public void onError(String message) {
                events.add("error:" + message);
            }

            @Override
            public void onBannerAdLoad(QaBannerAd ad) {
                events.add("load");
                loaded[0] = ad;
            }
        });
        // Returns whatever the load callback set before loadBannerAd returned; for a house banner
        // this may still be null, so the caller waits with runUntil.
        return loaded[0];
    }

    @Test
    public void houseBannerAsksTheAdServerAndOppoBannerFillsItsTemplate() throws Exception {
        int before = hadsCalls.get();
        banner("zb1");
        runUntil(() -> events.contains("load"));
        // The house banner makes exactly one request to the server.
        assertEquals(before + 1, hadsCalls.get());
        assertEquals(Collections.singletonList("load"), events);
        events.clear();
        // zb2 has no requestUrl, and its load is expected within 300 ms of looper time.
        banner("zb2");
        run(300);
        assertEquals(Collections.singletonList("load"), events);
    }

    @Test
    public void nativeHouseAdLoadsItsPartsAndReportsExposureAndClick() throws Exception {
        final QaNativeUnifiedAd[] loaded = new QaNativeUnifiedAd[1];
        adNative().loadNativeUnifiedAd("zu1", new QaAdNative.NativeUnifiedAdListener() {
            @Override
            public void onError(String message) {
                events.add("error:" + message);
            }

            @Override
            public void onNativeUnifiedAdLoad(QaNativeUnifiedAd ad) {
                loaded[0] = ad;
            }
        });
        // Waits until the load callback or an error arrives, since the request runs on an HTTP
        // thread.
        runUntil(() -> loaded[0] != null || !events.isEmpty());
        assertNotNull(events.toString(), loaded[0]);
        // The title and images come from the native part of the server's reply.
        assertEquals("House", loaded[0].getAdTitle());
        assertEquals(Collections.singletonList("a.png"), loaded[0].getImgs());
        loaded[0].setADEventListener(new QaNativeUnifiedAd.AdInteractionListener() {
            @Override
            public void onADClicked() {
                events.add("click");
            }

            @Override
            public void onADError(String error) {
            }

            @Override
            public void onADExposed() {
                events.add("exposed");
            }

            @Override
            public void onADStatusChanged(boolean isResume, int status, int openType) {
            }
        });
        View title = new View(activity);
        // Binding with the title view among the clickable views is expected to report exposure,
        // and clicking that view reports click, in that order.
        loaded[0].bindView(new QaNativeAdBaseView(activity), container, Collections.singletonList(title), null);
        title.performClick();
        assertEquals(java.util.Arrays.asList("exposed", "click"), events);
    }
}
