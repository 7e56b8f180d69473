package com.ralrotix.advertise.utils;

import android.app.Application;
import android.text.TextUtils;

import com.ralrotix.advertise.net.AdConfigBean;

import org.json.JSONObject;

import java.util.List;

/**
 * Walks an ad_config_list and copies a task's page info onto the chosen config.
 */
public class AdConfigHelper {

    public static void init(Application application) {
        com.zenretra.api.comm.QaAdSdk.init(application);
    }

    /**
     * The first non-null config at or after index, as {index of the following entry, config};
     * null when none is left.
     */
    public static Object[] nextAdConfig(int index, List<AdConfigBean> configs) {
        if (configs == null) {
            return null;
        }
        for (int i = Math.max(index, 0); i < configs.size(); i++) {
            if (configs.get(i) != null) {
                return new Object[]{i + 1, configs.get(i)};
            }
        }
        return null;
    }

    /** Copies advertId and sdhUpperLevelPage of the task JSON onto the config. */
    public static void fillTaskInfo(AdConfigBean config, String json) {
        try {
            JSONObject object = new JSONObject(json);
            if (object.has("advertId")) {
                config.setAdvertId(object.optString("advertId"));
            }
            if (object.has("sdhUpperLevelPage")) {
                config.setSdhUpperLevelPage(object.optString("sdhUpperLevelPage"));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /** The task action JSON with the page and ad id it was started from. */
    public static String buildTaskAction(String page, String advertId, String action) {
        try {
            JSONObject object = new JSONObject(action);
            object.put("sdhUpperLevelPage", page);
            if (!TextUtils.isEmpty(advertId)) {
                object.put("advertId", advertId);
            }
            return object.toString();
        } catch (Exception e) {
            return action;
        }
    }
}
