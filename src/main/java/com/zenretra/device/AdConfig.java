/*
 * Holds one ad slot's settings, read from JSON by parse, which also reads backup configs
 * recursively. Several fields are second names for the same object, so callers using either name
 * share data. The lists share one ArrayList object, so adding through either name shows in both.
 * The three platform strings are only set to the same value, and assigning one later leaves the
 * others unchanged. isPrimary and hasSubAds are the checks the loaders read.
 */
package com.zenretra.device;

import java.util.ArrayList;
import org.json.JSONArray;
import org.json.JSONObject;

/** One ad slot config of the stored settings. The splash, feed and banner code read it under their own
 * names: platform/dspType/source, backupAds/subAds and the url lists are the same values. */
public class AdConfig {
    /**
     * Named values of adType: 0, 1 and 2. isPrimary compares with FIRSTAD's 1.
     */
    public enum AdType {
        NOFILL(0), FIRSTAD(1), SUBAD(2);

        public final int value;

        AdType(int value) {
            this.value = value;
        }
    }

    public String platform;
    public String dspType;
    public String source;
    public String appId;
    public String codeId;
    public String adId;
    public String placementId;
    public String loadInfo;
    public String requestUrl;
    public String template;
    public String errorReportUrl;
    public String viewOption;
    public int adType;
    public int viewType;
    public int regionClick;
    public boolean customSkip;
    public ArrayList<AdConfig> backupAds = new ArrayList<>();
    /**
     * The same list object as backupAds, not a copy. Assigning a new list to either field ends the
     * sharing.
     */
    public ArrayList<AdConfig> subAds = backupAds;
    public ArrayList<String> requestUrls = new ArrayList<>();
    public ArrayList<String> loadedUrls = new ArrayList<>();
    public ArrayList<String> presentUrls = new ArrayList<>();
    public ArrayList<String> exposureUrls = new ArrayList<>();
    public ArrayList<String> clickUrls = new ArrayList<>();
    public ArrayList<String> winUrls = new ArrayList<>();
    public ArrayList<String> fillTrackUrls = new ArrayList<>();
    /**
     * These five fields each point at the list on their right. presentUrls and fillTrackUrls have
     * no second name.
     */
    public ArrayList<String> requestTrackUrls = requestUrls;
    public ArrayList<String> responseTrackUrls = loadedUrls;
    public ArrayList<String> showTrackUrls = exposureUrls;
    public ArrayList<String> clickTrackUrls = clickUrls;
    public ArrayList<String> winTrackUrls = winUrls;

    /**
     * A config parsed without an adType key gets 0, which is NOFILL, so it is not primary.
     */
    public boolean isPrimary() {
        return adType == AdType.FIRSTAD.value;
    }

    public boolean hasSubAds() {
        // Counts entries, not usable configs. A backupAds array holding only non-objects fills the
        // list with nulls, and this still returns true.
        return subAds != null && !subAds.isEmpty();
    }

    /** Reads one config of the settings JSON; id is the slot id its key starts with. */
    public static AdConfig parse(String id, JSONObject o) {
        AdConfig c = new AdConfig();
        // One read of "platform" fills all three fields with the same string. A missing key gives
        // "" to each.
        c.platform = c.dspType = c.source = o.optString("platform");
        c.appId = o.optString("appId");
        c.codeId = o.optString("codeId");
        // When the JSON has no adId, the slot id given to parse is used instead.
        c.adId = o.optString("adId", id);
        // The fallback is codeId as already read, so a config with neither key gets "".
        c.placementId = o.optString("placementId", c.codeId);
        c.loadInfo = o.optString("loadInfo", id);
        // These optString calls return "" for a missing key, never null.
        c.requestUrl = o.optString("requestUrl");
        c.template = o.optString("template");
        c.errorReportUrl = o.optString("errorReportUrl");
        c.viewOption = o.optString("viewOption");
        // Missing numbers become 0 and a missing customSkip becomes false.
        c.adType = o.optInt("adType");
        c.viewType = o.optInt("viewType");
        c.regionClick = o.optInt("regionClick");
        c.customSkip = o.optBoolean("customSkip");
        urls(o, "requestUrls", c.requestUrls);
        urls(o, "loadedUrls", c.loadedUrls);
        urls(o, "presentUrls", c.presentUrls);
        urls(o, "exposureUrls", c.exposureUrls);
        urls(o, "clickUrls", c.clickUrls);
        urls(o, "winUrls", c.winUrls);
        // The JSON key is "fillUrls", while the field is fillTrackUrls.
        urls(o, "fillUrls", c.fillTrackUrls);
        JSONArray backups = o.optJSONArray("backupAds");
        for (int i = 0; backups != null && i < backups.length(); i++) {
            JSONObject b = backups.optJSONObject(i);
            // Each backup is parsed with the same slot id, so its adId and loadInfo fall back to
            // the parent's id. A non-object entry is kept as null, so list positions match the
            // JSON.
            c.backupAds.add(b == null ? null : parse(id, b));
        }
        return c;
    }

    /**
     * Appends the string at each index of the array under key. A missing key or a non-array leaves
     * the list unchanged.
     */
    private static void urls(JSONObject o, String key, ArrayList<String> into) {
        JSONArray a = o.optJSONArray(key);
        for (int i = 0; a != null && i < a.length(); i++) {
            into.add(a.optString(i));
        }
    }
}
