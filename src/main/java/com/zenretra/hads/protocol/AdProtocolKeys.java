/*
 * Holds the string keys of the SDK protocol, each a public static field that callers read to name
 * entries in protocol data. The fields are not final, so any code can reassign a key and every
 * later reader then sees the new value.
 */
package com.zenretra.hads.protocol;

/**
 * SDK协议字段集合类
 */
public final class AdProtocolKeys {

    public static String tvsKey = "tvs";

    public static String snippetStrKey = "snippetStr";

    public static String priceKey = "price";

    public static String strategyKey = "stgy";

    public static String dspsKey = "dsps";

    public static String detKey = "det";

    public static String dspUrlKey = "dspUrl";

    public static String admaKey = "adma";

    public static String bdStandardKey = "bd_standard";

    /**
     * 跳过标签
     */
    public static String skipLabelKey = "跳过";

    public static String codeKey = "code";

    public static String dataKey = "data";

    public static String slotIdKey = "slotId";

    public static String noteKey = "note";

    public static String offKey = "off";

    public static String sdkTypeKey = "sdk_type";

    public static String coopAppIdKey = "coop_appId";

    public static String coopIdKey = "coop_id";

    public static String coopTokenKey = "coop_token";

    public static String numKey = "num";

    public static String catKey = "cat";

    public static String subCatKey = "subCat";

    public static String tmsKey = "tms";

    public static String gapKey = "gap";

    /**
     * The six keys from here down to fil_monitors all end in _monitors and differ only in their
     * prefix.
     */
    public static String askMonitorsKey = "ask_monitors";

    public static String relMonitorsKey = "rel_monitors";

    public static String bckMonitorsKey = "bck_monitors";

    public static String impMonitorsKey = "imp_monitors";

    public static String clkMonitorsKey = "clk_monitors";

    public static String filMonitorsKey = "fil_monitors";

    public static String bsUrlKey = "bsUrl";

    public static String plKey = "pl";

    public static String psIdKey = "psId";

    public static String wInfoKey = "wInfo";

    public static String wayKey = "way";
}
