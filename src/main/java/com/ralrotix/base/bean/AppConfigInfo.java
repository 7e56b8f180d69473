/*
 * Keeps one shared instance that caches the server configuration in memory and persists it as JSON
 * in the default preferences under the key app_config. getConfig parses the stored JSON on first
 * use, and the two save methods replace the cached object and write it back, differing only in
 * which commit call they make on PreferencesManager. The three launch flags live only in memory,
 * so they reset each time the process starts. Config access is synchronized, but the flag
 * accessors are not.
 */
package com.ralrotix.base.bean;

import com.ralrotix.base.utils.ContextUtil;
import com.ralrotix.base.utils.GsonUtil;
import com.ralrotix.base.utils.PreferencesManager;

/**
 * The app configuration last received from the server, kept in memory and in the preferences,
 * and this run's launch flags.
 */
public class AppConfigInfo {
    private static final AppConfigInfo INSTANCE = new AppConfigInfo();
    private static final String KEY = "app_config";
    private ConfigBean config;
    private boolean firstLaunch;
    private boolean hasRedPacket;
    private boolean hasShowGuideDone;

    public static AppConfigInfo getIntance() {
        return INSTANCE;
    }

    private PreferencesManager prefs() {
        return PreferencesManager.getDefaultSharedPreference(ContextUtil.get().getContext());
    }

    /** The stored configuration; null before the first one arrived. */
    public synchronized ConfigBean getConfig() {
        // While the cache is null, each call reads the preferences again, so when nothing is
        // stored every call costs a preferences read and parse.
        if (config == null) {
            config = GsonUtil.fromJson(prefs().getString(KEY, null), ConfigBean.class);
        }
        return config;
    }

    public synchronized void saveConfig(ConfigBean configBean) {
        config = configBean;
        prefs().putString(KEY, GsonUtil.toJson(configBean)).commit();
    }

    public synchronized void saveConfigSync(ConfigBean configBean) {
        config = configBean;
        prefs().putString(KEY, GsonUtil.toJson(configBean)).commitImmediate();
    }

    /** Whether the server has login switched on (config switch global_login). */
    public boolean getServiceLogin() {
        ConfigBean c = getConfig();
        // Any missing level counts as login off: no stored config, or a config without a switch
        // block, both return false.
        return c != null && c.getConfig_switch() != null && c.getConfig_switch().isGlobal_login();
    }

    public boolean isFirstLaunch() {
        return firstLaunch;
    }

    public void setFirstLaunch(boolean firstLaunch) {
        this.firstLaunch = firstLaunch;
    }

    public boolean isHasRedPacket() {
        return hasRedPacket;
    }

    public void setHasRedPacket(boolean hasRedPacket) {
        this.hasRedPacket = hasRedPacket;
    }

    public boolean isHasShowGuideDone() {
        return hasShowGuideDone;
    }

    public void setHasShowGuideDone(boolean hasShowGuideDone) {
        this.hasShowGuideDone = hasShowGuideDone;
    }
}
