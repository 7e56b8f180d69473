/*
 * Configures the X5 (TBS) SDK once at application start. Loader settings are applied through
 * initTbsSettings before initX5Environment starts loading the core. Both init callbacks are empty,
 * so nothing waits on or records the outcome.
 */
package com.ralrotix.web;

import android.app.Application;

import com.tencent.smtt.export.external.TbsCoreSettings;
import com.tencent.smtt.sdk.QbSdk;

import java.util.HashMap;
import java.util.Map;

/** Starts the X5 core at launch; where it cannot load, the web views use the system WebView. */
public class WebInitializer {
    public static void init(Application application) {
        Map<String, Object> settings = new HashMap<>();
        settings.put(TbsCoreSettings.TBS_SETTINGS_USE_SPEEDY_CLASSLOADER, true);
        settings.put(TbsCoreSettings.TBS_SETTINGS_USE_DEXLOADER_SERVICE, true);
        QbSdk.initTbsSettings(settings);
        // The core is downloaded only over Wi-Fi, never over mobile data.
        QbSdk.setDownloadWithoutWifi(false);
        QbSdk.initX5Environment(application, new QbSdk.PreInitCallback() {
            @Override
            public void onCoreInitFinished() {
            }

            @Override
            public void onViewInitFinished(boolean isX5) {
            }
        });
    }
}
