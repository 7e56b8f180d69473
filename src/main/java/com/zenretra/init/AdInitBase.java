/*
 * Sets up the ad platforms. init records the app key and context, posts app and device data to the
 * server's init endpoint, and decides when to start the two ad SDKs from settings kept encrypted
 * in preferences. A reply with settings stores setting_info. initSdks decrypts it into the shared
 * static settingsMap, reports success or failure to callback, and starts each SDK whose platform
 * appears there. refreshHandler repeats requestInit every thirty minutes once init has run.
 * Subclasses call loadAd, which looks up a config in settingsMap and then runs their refresh on
 * the main thread.
 */
package com.zenretra.init;

import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import com.bytedance.sdk.openadsdk.TTAdConfig;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.oppo.mobad.api.MobAdManager;
import com.zenretra.device.AdConfig;
import com.zenretra.device.AdConfigItem;
import com.zenretra.device.DeviceInfo;
import com.zenretra.ads.load.listener.AdLoadListener;
import com.zenretra.ads.util.AdConfigLoader;
import com.zenretra.api.comm.QaSdkStatus;
import com.zenretra.common.net.AdEventReporter;
import com.zenretra.common.net.ResponseMessage;
import com.zenretra.common.store.PrefsUtil;
import com.zenretra.common.store.StoreHelper;
import com.zenretra.common.thread.pool.ThreadPoolManager;
import com.zenretra.common.util.CryptoUtil;
import com.zenretra.common.util.SdkEnv;
import com.zenretra.hads.net.request.ClickTrackHandler;

import java.lang.ref.SoftReference;
import java.util.HashMap;
import java.util.Map;

/**
 * 广告平台SDK初始化、刷新基类
 */
public abstract class AdInitBase {

    /**
     * Shared by all subclasses and keyed by pidType followed by spaceId, as loadAd builds the key.
     * An empty map means no settings have been applied, and several branches test for that before
     * calling initSdks.
     */
    protected static HashMap<String, AdConfigItem> settingsMap;
    /**
     * oppoInited and ttInited are set by OppoInitListener and TtInitCallback once each SDK
     * reports, and are cleared when initSdks finds no settings.
     */
    public static boolean oppoInited;
    public static boolean ttInited;

    protected static Context appContext;
    public static int appKey;
    /**
     * initStarted marks that initSdks has begun; together with a non-empty map it makes later
     * calls return at once.
     */
    public static boolean initStarted;
    /**
     * Set after initSdks has tried the stored settings, whether they parsed or not.
     */
    public static boolean settingsChecked;

    public static AdLifecycleCallback callback;

    /**
     * Runs on the main looper. Message 306 calls requestInit again and then queues the next
     * message, so the cycle repeats unless requestInit throws.
     */
    private static Handler refreshHandler = new Handler(Looper.getMainLooper()) {

        @Override
        public final void handleMessage(final Message message) {
            super.handleMessage(message);
            if (message.what == 306) {
                try {
                    // Reuses the appKey and appContext saved by init, so init must have run before
                    // the first message arrives.
                    requestInit(appKey, appContext);
                    scheduleRefresh();
                } catch (Throwable ignored) {
                }
            }
        }
    };

    protected Handler mainHandler = null;

    public AdInitBase() {
        // Each instance gets its own main-looper handler, which loadAd uses to run refresh on the
        // main thread.
        if (mainHandler == null) {
            mainHandler = new Handler(Looper.getMainLooper());
        }
    }

    /**
     * Each call queues one more refresh message, so a second call starts a second thirty-minute
     * cycle alongside the first.
     */
    public static void init(final int key, final Context context) {
        appKey = key;
        appContext = context;
        if (settingsMap == null) {
            settingsMap = new HashMap<>();
        }
        try {
            SdkEnv.init(context);
            // The request goes out before the timing check below, and its reply may call initSdks
            // on its own.
            requestInit(key, context);
            // tag_time is stamped only when a non-empty parse was applied.
            lastSettingTime = (Long) PrefsUtil.get(context, "tag_time", 0L);
            // A stored tag_time of 0 gives the full current time, and a clock set back gives a
            // negative value. Both fall into the delayed branch.
            final long sinceLastSetting = System.currentTimeMillis() - lastSettingTime;
            // Settings applied within the last three hours (10,800,000 ms) start the SDKs now;
            // otherwise the start waits 300 ms, so the init reply may fill the map before the
            // check runs. For example, tag_time one hour ago gives 3,600,000, which is in range.
            if (sinceLastSetting <= 60 * 60 * 3 * 1000 && sinceLastSetting > 0) {
                if (settingsMap != null && settingsMap.size() == 0) {
                    initSdks(context);
                }
            } else {
                new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {

                    @Override
                    public void run() {
                        // Checked again after the delay; if the reply has already applied
                        // settings, the SDKs are not started here.
                        if (settingsMap != null && settingsMap.size() == 0) {
                            initSdks(context);
                        }
                    }
                }, 300);
            }
            scheduleRefresh();
        } catch (Exception ignored) {
        }
    }

    private static void scheduleRefresh() {
        // Thirty minutes, that is 1,800,000 ms.
        refreshHandler.sendEmptyMessageDelayed(306, 1000 * 60 * 30);
    }

    private static long lastSettingTime;

    /**
     * Replaces settingsMap only with a non-empty parse, so bad or empty stored data keeps the
     * current map. Unlike initSdks, it neither stamps tag_time nor notifies callback.
     */
    public static void loadSettings(Context context) {
        try {
            final String info = (String) PrefsUtil.get(context, "setting_info", "");
            if (!TextUtils.isEmpty(info)) {
                HashMap<String, AdConfigItem> parsed = AdConfigLoader.parseSettings(CryptoUtil.decrypt(info));
                if (parsed != null && parsed.size() > 0) {
                    settingsMap = parsed;
                }
            }
        } catch (Exception ignored) {
        }
    }

    /**
     * Runs once per process after settings have been parsed; a run that left settingsMap empty may
     * be repeated. Synchronized so two callers cannot both pass the check.
     */
    private static synchronized void initSdks(Context context) {
        if (initStarted && settingsMap != null && settingsMap.size() > 0) {
            return;
        }
        initStarted = true;
        String info = (String) PrefsUtil.get(context, "setting_info", "");
        if (!TextUtils.isEmpty(info)) {
            try {
                HashMap<String, AdConfigItem> parsed = AdConfigLoader.parseSettings(CryptoUtil.decrypt(info));
                if (parsed != null && parsed.size() > 0) {
                    // init uses this stamp to choose between the immediate and the delayed start.
                    PrefsUtil.put(context, "tag_time", System.currentTimeMillis());
                    settingsMap = parsed;
                    if (callback != null) {
                        callback.onSuccess();
                    }
                } else {
                    if (callback != null) {
                        callback.onFailure();
                    }
                }
            } catch (Exception ignored) {
                if (callback != null) {
                    callback.onFailure();
                }
            }
        } else {
            if (callback != null) {
                callback.onFailure();
            }
        }
        settingsChecked = true;
        // The stored settings are read and parsed a second time here to pick the platforms; the
        // first parse result is not reused.
        info = (String) PrefsUtil.get(context, "setting_info", "");
        HashMap<String, AdConfigItem> parsed = null;
        if (!TextUtils.isEmpty(info)) {
            try {
                parsed = AdConfigLoader.parseSettings(CryptoUtil.decrypt(info));
            } catch (Exception ignored) {
            }
        }
        if (parsed != null && parsed.size() > 0) {
            AdConfig oppo = null;
            AdConfig tt = null;
            // If several entries name the same platform, the one iterated last wins, and HashMap
            // iteration order is unspecified.
            for (String key : parsed.keySet()) {
                if (key != null) {
                    if (parsed.get(key).config.platform.equals("qa_oppo")) {
                        oppo = parsed.get(key).config;
                    }
                    if (parsed.get(key).config.platform.equals("qa_tt")) {
                        tt = parsed.get(key).config;
                    }
                }
            }
            if (oppo != null) {
                try {
                    // The result arrives later in OppoInitListener, which sets oppoInited.
                    MobAdManager.getInstance().init(context, oppo.appId, new OppoInitListener());
                } catch (Throwable e) {
                    e.printStackTrace();
                }
            }
            if (tt != null) {
                try {
                    // Texture view off, notifications allowed, single process; TtInitCallback
                    // receives the outcome.
                    TTAdConfig ttConfig = new TTAdConfig.Builder()
                            .appId(tt.appId)
                            .useTextureView(false)
                            .allowShowNotify(true)
                            .supportMultiProcess(false)
                            .build();
                    TTAdSdk.init(context, ttConfig, new TtInitCallback());
                } catch (Throwable ignored) {
                }
            }
        } else {
            // Without settings, both flags are reset even if an SDK reported success earlier.
            oppoInited = false;
            ttInited = false;
        }
    }

    /**
     * Builds nested app, device and area maps, turns them into JSON and posts it to the server URL
     * from resources with req/init appended. onError does nothing, so a failed request leaves the
     * stored settings as they were.
     */
    protected static void requestInit(final int key, final Context context) {
        Map<String, Object> appInfo = new HashMap<>();
        appInfo.put("pkgName", DeviceInfo.getInstance(context).getPackageName());
        appInfo.put("appVersion", DeviceInfo.getInstance(context).getVersionName());
        appInfo.put("versionCode", DeviceInfo.getInstance(context).getVersionCode());
        appInfo.put("appKey", String.valueOf(key));
        Map<String, Object> devInfo = new HashMap<>();
        // anId is the hash from getDeviceId, not the raw Android ID.
        devInfo.put("anId", DeviceInfo.getInstance(context).getDeviceId());
        devInfo.put("imei", DeviceInfo.getInstance(context).getImei());
        devInfo.put("osv", Build.VERSION.RELEASE);
        // ROM name is detected once from system properties and cached
        DeviceInfo deviceInfo = DeviceInfo.getInstance(context);
        String romStr = (String) PrefsUtil.get(deviceInfo.context, "self_rom", "");
        if (TextUtils.isEmpty(romStr)) {
            String name;
            // Each probe assigns romVersion before testing it, so the first non-empty property
            // wins and its value stays in romVersion; the order of probes decides the name when
            // several are present.
            if (!TextUtils.isEmpty(deviceInfo.romVersion = DeviceInfo.getSystemProperty("ro.miui.ui.version.name"))) {
                name = "MIUI";
            } else if (!TextUtils.isEmpty(deviceInfo.romVersion = DeviceInfo.getSystemProperty("ro.build.version.emui"))) {
                name = "EMUI";
            } else if (!TextUtils.isEmpty(deviceInfo.romVersion = DeviceInfo.getSystemProperty("ro.build.version.opporom"))) {
                name = "OPPO";
            } else if (!TextUtils.isEmpty(deviceInfo.romVersion = DeviceInfo.getSystemProperty("ro.vivo.os.version"))) {
                name = "VIVO";
            } else if (!TextUtils.isEmpty(deviceInfo.romVersion = DeviceInfo.getSystemProperty("ro.smartisan.version"))) {
                name = "SMARTISAN";
            } else {
                // When no vendor property is set, Build.DISPLAY is checked for a marker. Failing
                // that, the upper-cased manufacturer becomes the name and romVersion is set to
                // unknown.
                deviceInfo.romVersion = Build.DISPLAY;
                if (deviceInfo.romVersion.toUpperCase().contains("FLYME")) {
                    name = "FLYME";
                } else {
                    deviceInfo.romVersion = "unknown";
                    name = TextUtils.isEmpty(Build.MANUFACTURER.toUpperCase()) ? "UNKONW"
                            : Build.MANUFACTURER.toUpperCase();
                }
            }
            deviceInfo.romName = name;
            // Only the name is cached. When the cache hits, detection is skipped, and romName and
            // romVersion stay unset on the instance.
            PrefsUtil.put(deviceInfo.context, "self_rom", deviceInfo.romName);
            romStr = deviceInfo.romName;
        }
        devInfo.put("romStr", romStr);
        Map<String, Object> gpsInfo = new HashMap<>();
        // The area codes come from the last successful CityLocateCallback; before one arrives both
        // are empty strings.
        final Object proCode = PrefsUtil.get(context, "area_pro", "");
        final Object ctCode = PrefsUtil.get(context, "area_ct", "");
        gpsInfo.put("pCode", proCode);
        gpsInfo.put("cCode", ctCode);
        Map<String, Object> post = new HashMap<>();
        post.put("sdkVersion", QaSdkStatus.getSdkIntersVersion());
        post.put("appInfo", appInfo);
        post.put("devInfo", devInfo);
        post.put("gpsInfo", gpsInfo);
        final String url = context.getString(com.zenretra.R.string.qa_ad_server_url) + "req/init";
        AdEventReporter.post(url, AdConfigLoader.toJson(post).toString(), new ClickTrackHandler(), new ResponseMessage.ResponseListener() {

            @Override
            public final void onResponse(final Object result) {
                final ResponseMessage response = (ResponseMessage) result;
                switch (response.code) {
                    // Reply code 262 carries settings. They are stored encrypted, and every reader
                    // above decrypts them.
                    case 262: {
                        final String info = (String) response.data;
                        try {
                            PrefsUtil.put(context, "setting_info", CryptoUtil.encrypt(info.toString()));

                            // With an empty map, the SDKs are started; initSdks returns at once if
                            // it has already filled the map. Otherwise the map is only reloaded and tag_time
                            // stamped, and the SDKs are not initialized again.
                            if (settingsMap != null && settingsMap.size() == 0) {
                                initSdks(context);
                            } else {
                                final String stored = (String) PrefsUtil.get(context, "setting_info", "");
                                if (!TextUtils.isEmpty(stored)) {
                                    try {
                                        HashMap<String, AdConfigItem> parsed = AdConfigLoader.parseSettings(CryptoUtil.decrypt(stored));
                                        if (parsed != null && parsed.size() > 0) {
                                            PrefsUtil.put(context, "tag_time", System.currentTimeMillis());
                                            settingsMap = parsed;
                                        }
                                    } catch (Exception ignored) {
                                    }
                                }
                            }
                        } catch (Exception ignored) {
                        }
                        break;
                    }

                }
                // Runs for every reply code. The area lookup is repeated while the stored
                // self_version differs from the current version name. CityLocateCallback writes
                // that value only on success, so a failed lookup is retried on the next init.
                final String storedVersion = (String) PrefsUtil.get(context, "self_version", "");
                if (!storedVersion.equals(DeviceInfo.getInstance(context).getVersionName())) {
                    try {
                        // 263 is the code that CityLocateCallback handles.
                        AdEventReporter.send(
                                "http://pv.sohu.com/cityjson",
                                263,
                                new ClickTrackHandler(),
                                new CityLocateCallback(context));
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                            try {
                                // The ContextTask runs on the thread pool, and only on API 29 and
                                // higher.
                                ThreadPoolManager.getInstance().execute(new StoreHelper.ContextTask(context));
                            } catch (Throwable ignored) {
                            }
                        }
                    } catch (Exception ignored) {
                    }
                }

            }

            @Override
            public final void onError(final Object result) {
            }
        });
    }

    /**
     * Reports Request error when settingsMap has no entry for the key or the entry has no config.
     * Otherwise it posts a SoftTaskRunnable, so task.refresh runs later on the main thread. result
     * starts at -1 and becomes 0 only when the key is present; for example, pidType 1 with spaceId
     * 20 looks up key 120.
     */
    protected final void loadAd(AdInitBase task, String pidType, String spaceId, AdLoadListener listener) {
        try {
            int result = -1;
            final String key = pidType + spaceId;
            if (settingsMap != null && settingsMap.size() != 0 && settingsMap.get(key) != null) {
                ++result;
            }
            if (result == -1) {
                listener.onError("Request error");
            } else {
                AdConfigItem item = settingsMap.get(key);
                AdConfig config = null;
                if (item != null) {
                    config = item.config;
                }
                if (config == null) {
                    listener.onError("Request error");
                } else {
                    mainHandler.post(new SoftTaskRunnable(task, key));
                }
            }
        } catch (Exception ignored) {
            listener.onError("Request error");
        }
    }

    public static AdLifecycleCallback getCallback() {
        return callback;
    }

    public abstract void refresh();


    /**
     * Holds the task only through a soft reference, so a pending post does not keep it reachable;
     * if it has been collected by the time the post runs, refresh is skipped.
     */
    protected static final class SoftTaskRunnable implements Runnable {

        private SoftReference<AdInitBase> ref;
        private String adId;

        public SoftTaskRunnable(AdInitBase task, String idTag) {
            adId = idTag;
            ref = new SoftReference<>(task);
        }

        @Override
        public final void run() {
            AdInitBase task = ref.get();
            if (task == null) {
                return;
            }
            task.refresh();
        }
    }
}
