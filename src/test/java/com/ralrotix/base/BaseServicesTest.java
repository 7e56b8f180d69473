/*
 * Tests the base layer's shared services one by one: ARouter provider lookup and the LeakCanary
 * install, payment dispatch, the channel id from manifest meta-data, the event bus, the task
 * repository's local-then-remote order, and the permission requester. Every test gets its
 * Application from BaseTestSupport.start. Each check uses its own objects, except the static
 * payment listener map, which the payment test clears itself.
 */
package com.ralrotix.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.pm.PackageManager;
import android.os.Bundle;

import com.alibaba.android.arouter.launcher.ARouter;
import com.ralrotix.base.bus.EventBus2;
import com.ralrotix.base.channel.ChannelUtil;
import com.ralrotix.base.data.LoadDataCallback;
import com.ralrotix.base.data.Task;
import com.ralrotix.base.data.TasksDataSource;
import com.ralrotix.base.data.TasksRepository;
import com.ralrotix.base.pay.PaymentManager;
import com.ralrotix.base.permissions.PermissionRequester;
import com.ralrotix.base.permissions.PermissionsListener;
import com.ralrotix.base.provider.IPerformanceService;
import com.ralrotix.performance.PerformanceServiceImpl;
import com.ralrotix.performance.PerformanceTools;
import com.squareup.leakcanary.LeakCanary;
import com.squareup.leakcanary.RefWatcher;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class BaseServicesTest {
    private Application app;

    @Before
    public void setUp() {
        app = BaseTestSupport.start();
    }

    @Test
    public void arouterFindsTheProvidersOfThisLayer() {
        // Lookup by interface and lookup by path must both give a PerformanceServiceImpl.
        assertTrue(ARouter.getInstance().navigation(IPerformanceService.class) instanceof PerformanceServiceImpl);
        assertTrue(ARouter.getInstance().build("/performance/provider/PerformanceService").navigation() instanceof PerformanceServiceImpl);
        PerformanceTools.init(app);
        // After init, the installed RefWatcher must be a real one, not DISABLED.
        assertTrue(LeakCanary.installedRefWatcher() != RefWatcher.DISABLED);
    }

    @Test
    public void weChatPayWithoutWeChatAnswersUnpaidAndKeepsItsListener() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        List<String> results = new ArrayList<>();
        // Without WeChat, pay reports "4000" at once, yet keeps the listener under "wxpay".
        PaymentManager.pay(activity, "wxpay", "{\"appId\":\"wx-base\",\"partnerId\":\"p\",\"prepayId\":\"pp\",\"package\":\"Sign=WXPay\","
                + "\"nonceStr\":\"n\",\"timeStamp\":\"1\",\"sign\":\"s\"}", (status, memo) -> results.add(status));
        assertEquals(Arrays.asList("4000"), results);
        assertTrue(PaymentManager.listeners.containsKey("wxpay"));
        // unionpay adds no result, so the count stays at one.
        PaymentManager.pay(activity, "unionpay", "{}", (status, memo) -> results.add(status));
        assertEquals(1, results.size());
        // listeners is a static map, so clearing it keeps entries from reaching later tests.
        PaymentManager.clearListeners();
        assertTrue(PaymentManager.listeners.isEmpty());
    }

    @Test
    public void channelComesFromTheManifestElseDefaults() throws Exception {
        // Without channel meta-data, the default is 30000.
        assertEquals(30000, ChannelUtil.getChannelId(app));
        Bundle meta = new Bundle();
        meta.putString("360_CHANNEL", "1024");
        // The meta-data is set on the package info that the shadow package manager holds, which is
        // where getChannelId reads it.
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).applicationInfo.metaData = meta;
        assertEquals(1024, ChannelUtil.getChannelId(app));
        // The same Bundle is changed in place, and a value that is not a number falls back to
        // 30000.
        meta.putString("360_CHANNEL", "abc");
        assertEquals(30000, ChannelUtil.getChannelId(app));
    }

    @Test
    public void busObserversHearOnlyLaterValues() {
        List<Object> heard = new ArrayList<>();
        // The value is set before the observer is added, and it must not be replayed to that
        // observer.
        EventBus2.getInstance().with("base_bus_key").setValue("before");
        // get().getChannel and getInstance().with must reach the same channel for the same key.
        EventBus2.get().getChannel("base_bus_key").observeForever(heard::add);
        assertTrue(heard.isEmpty());
        EventBus2.getInstance().with("base_bus_key").setValue("after");
        // A value on another key must not reach this observer.
        EventBus2.getInstance().with("base_bus_other").setValue("elsewhere");
        assertEquals(Arrays.asList("after"), heard);
    }

    @Test
    public void repositoryAsksTheLocalSourceFirstUnlessTheRemoteIsAskedFor() {
        List<String> remoteCalls = new ArrayList<>();
        // The local source answers only "history" and fails everything else.
        TasksDataSource local = new TasksDataSource() {
            @Override
            public void beginTask(Task task, LoadDataCallback callback) {
                if ("history".equals(task.getLoadingType())) {
                    callback.onLoadingSuccess("local history");
                } else {
                    callback.onLoadingFailed("not local");
                }
            }

            @Override
            public void saveData(Task task) {
            }
        };
        TasksDataSource remote = new TasksDataSource() {
            @Override
            public void beginTask(Task task, LoadDataCallback callback) {
                remoteCalls.add(task.getLoadingType());
                callback.onLoadingSuccess("remote " + task.getLoadingType());
            }

            @Override
            public void saveData(Task task) {
            }
        };
        // The constructor takes the remote source first, then the local one.
        TasksRepository repository = new TasksRepository(app, remote, local);
        List<Object> answers = new ArrayList<>();
        LoadDataCallback<Object> collect = new LoadDataCallback<Object>() {
            @Override
            public void onLoadingSuccess(Object o) {
                answers.add(o);
            }

            @Override
            public void onLoadingFailed(String msg) {
                answers.add("failed " + msg);
            }
        };
        Task history = new Task();
        history.setLoadingType("history");
        Task search = new Task();
        search.setLoadingType("search");
        // history is answered locally without a remote call; search fails locally and goes to the
        // remote; MODE_REMOTE skips the local source.
        repository.loadingData(history, collect);
        repository.loadingData(search, collect);
        repository.loadingData(history, collect, TasksRepository.MODE_REMOTE);
        assertEquals(Arrays.asList("local history", "remote search", "remote history"), answers);
        // The remote saw only search and the forced history, in that order.
        assertEquals(Arrays.asList("search", "history"), remoteCalls);
        assertSame(local, repository.getmLocalDataSource());
    }

    @Test
    public void permissionRequesterReportsGrantedOrTheDeniedOnes() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        List<String> outcome = new ArrayList<>();
        PermissionsListener listener = new PermissionsListener() {
            @Override
            public void onGranted() {
                outcome.add("granted");
            }

            @Override
            public void onDenied(String[] denied) {
                outcome.add("denied " + Arrays.toString(denied));
            }
        };
        PermissionRequester requester = new PermissionRequester().setListener(listener).bindActivity(activity);
        // Nothing is reported until a result is delivered, so the request stays pending.
        requester.requestPermissions(activity, 100, Manifest.permission.CAMERA, Manifest.permission.READ_PHONE_STATE);
        assertTrue(outcome.isEmpty());
        // A result for another request code, such as 7, is ignored.
        requester.onRequestPermissionsResult(7, new String[]{Manifest.permission.CAMERA}, new int[]{PackageManager.PERMISSION_GRANTED});
        assertTrue(outcome.isEmpty());
        // Only the denied permissions are reported; CAMERA was granted and is left out.
        requester.onRequestPermissionsResult(100, new String[]{Manifest.permission.CAMERA, Manifest.permission.READ_PHONE_STATE},
                new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_DENIED});
        assertEquals("[denied [android.permission.READ_PHONE_STATE]]", outcome.toString());

        // Once CAMERA is granted, requesting it calls onGranted at once, without waiting for a
        // result.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
        requester.requestPermissions(activity, 101, Manifest.permission.CAMERA);
        assertEquals("granted", outcome.get(1));
    }
}
