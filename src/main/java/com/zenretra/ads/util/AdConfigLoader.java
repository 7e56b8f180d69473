/*
 * Turns stored ad settings into configs keyed by "<slot id>_<kind>". load reads the encrypted
 * setting_info preference, decrypts it and passes the JSON to parseSettings. getConfigs makes the
 * same call, so every lookup reads and parses the settings again. toJson goes the other way, from
 * nested maps to JSON.
 */
package com.zenretra.ads.util;

import android.content.Context;
import android.text.TextUtils;
import com.zenretra.common.store.PrefsUtil;
import com.zenretra.common.util.CryptoUtil;
import com.zenretra.device.AdConfig;
import com.zenretra.device.AdConfigItem;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import org.json.JSONObject;

/** Reads the ad settings. */
public final class AdConfigLoader {
    private AdConfigLoader() {
    }

    /** Settings JSON {"<slot id>_<kind>": {config}, ...} to its configs by key. */
    public static HashMap<String, AdConfigItem> parseSettings(String json) {
        HashMap<String, AdConfigItem> map = new HashMap<>();
        try {
            JSONObject root = new JSONObject(json);
            Iterator<String> keys = root.keys();
            while (keys.hasNext()) {
                String key = keys.next();
                JSONObject o = root.optJSONObject(key);
                // Entries whose value is not a JSON object are skipped.
                if (o != null) {
                    // The slot id is the key up to its last underscore, so "a_b_reward" gives
                    // "a_b". With no underscore, or one only at index 0, the whole key is used.
                    int cut = key.lastIndexOf('_');
                    map.put(key, new AdConfigItem(AdConfig.parse(cut > 0 ? key.substring(0, cut) : key, o)));
                }
            }
        } catch (Exception e) {
            // A failure ends the loop, and entries read before it are still returned.
            e.printStackTrace();
        }
        return map;
    }

    /** The configs of the settings stored under setting_info (empty when none). */
    public static HashMap<String, AdConfigItem> load(Context context) {
        String info = (String) PrefsUtil.get(context, "setting_info", "");
        if (TextUtils.isEmpty(info)) {
            return new HashMap<>();
        }
        return parseSettings(CryptoUtil.decrypt(info));
    }

    public static HashMap<String, AdConfigItem> getConfigs(Context context) {
        return load(context);
    }

    public static JSONObject toJson(Map<String, Object> map) {
        JSONObject o = new JSONObject();
        try {
            for (Map.Entry<String, Object> e : map.entrySet()) {
                Object v = e.getValue();
                // Nested maps become nested JSON objects through recursion; other values are
                // stored as they are.
                o.put(e.getKey(), v instanceof Map ? toJson((Map<String, Object>) v) : v);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return o;
    }
}
