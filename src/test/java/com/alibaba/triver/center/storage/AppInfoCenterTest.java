/*
 * Checks, under Robolectric with a real database proxy, that AppInfoCenter stores app infos by id
 * and finds them by version. It also checks that the center clears expired rows except those kept,
 * deletes rows by id, and saves the accelerator config as JSON in shared preferences.
 */
package com.alibaba.triver.center.storage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import org.robolectric.RuntimeEnvironment;

import com.alibaba.ariver.kernel.common.RVProxy;
import com.alibaba.ariver.kernel.common.service.RVEnvironmentService;
import com.alibaba.triver.center.AcceleratorConfig;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class AppInfoCenterTest {
    /**
     * The center is one shared instance for both tests, which is why setUp calls
     * clearUnusedAppInfos with an empty list first.
     */
    private final AppInfoCenter center = AppInfoCenter.getInstance();

    @Before
    public void setUp() {
        Context context = RuntimeEnvironment.getApplication();
        RVProxy.set(RVEnvironmentService.class, () -> context);
        RVProxy.set(TriverDBProxy.class, new TriverDBProxyImpl(context));
        center.clearUnusedAppInfos(Collections.emptyList());
    }

    @Test
    public void storesFindsByVersionAndExpires() {
        long now = System.currentTimeMillis();
        // Two of the three rows are dated three days back (3 * 86400000 ms). One id holds an
        // apostrophe and must be stored and found like any other.
        center.insertOrUpdateInfos(Arrays.asList(new AppInfoDao("app1", "1.0", now), new AppInfoDao("it's", "2.0", now - 3 * 86400000L),
                new AppInfoDao("old", "1.0", now - 3 * 86400000L)));
        // "*" and "" as the version are expected to return the stored row, a version with no row
        // gives null, and a later insert of the same id replaces it with 1.1.
        assertEquals("1.0", center.queryAppInfo("app1", "*").version);
        assertEquals("2.0", center.queryAppInfo("it's", "2.0").version);
        assertNull(center.queryAppInfo("app1", "9.9"));
        center.insertOrUpdateInfo(new AppInfoDao("app1", "1.1", now));
        assertEquals("1.1", center.queryAppInfo("app1", "").version);

        // With a one-day limit both three-day-old rows are expired, but "it's" is kept by the
        // except list, so only "old" goes and 2 rows are left.
        center.clearExpiredExcept(86400000L, Collections.singletonList("it's"));
        assertEquals(2, center.queryAllAppInfos().size());
        assertNull(center.queryAppInfo("old", null));
        center.deleteByIds(Collections.singleton("it's"));
        assertEquals(Collections.singleton("app1"), center.queryAllAppInfos().keySet());
    }

    @Test
    public void keepsAcceleratorConfigInPreferences() {
        AcceleratorConfig config = new AcceleratorConfig();
        config.setEnable(true);
        config.setPreloadCount(3);
        center.setAcceleratorConfig(config);
        String saved = RuntimeEnvironment.getApplication().getSharedPreferences("triver_sp", 0).getString("accelerator_config", "");
        // The saved JSON must hold preloadCount 3; the stored text is shown as the message if it
        // doesn't.
        assertTrue(saved, saved.contains("\"preloadCount\":3"));
    }
}
