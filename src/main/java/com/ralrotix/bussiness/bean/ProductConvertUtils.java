/*
 * Turns product JSON actions and product items into statistics view events, and supplies small
 * helpers that format prices, pick labels and map platform or app codes to short names. The three
 * product logging methods share one shape: parse the action with GsonUtil, gather fields into
 * locals that start as defaults, take view and click trace strings from slots 2 and 3 of
 * ProductItemUtils.splitAdParts, then pass everything to StatisticsManager. Inner failures are
 * caught and printed, so an event is still logged with whatever defaults survived. The card
 * methods log through StatisticsLogger instead, keyed by trace_info from the action's launch
 * params.
 */
package com.ralrotix.bussiness.bean;

import android.graphics.Color;
import android.text.TextUtils;

import androidx.recyclerview.widget.RecyclerView;

import com.ralrotix.base.bean.Action;
import com.ralrotix.base.statistics.StatisticsLogger;
import com.ralrotix.base.statistics.StatisticsManager;
import com.ralrotix.base.utils.GsonUtil;
import com.ralrotix.bussiness.ProductItemUtils;
import com.ralrotix.statistics.EventIconst;

import java.util.ArrayList;

/**
 * All members are static and the class holds no state, so callers may use them in any order.
 */
public class ProductConvertUtils {


    /**
     * Logs a view for a raw action JSON only when its launch params jumpType is "evoke"; a null
     * string, a null parse result or missing launch params return without logging. Position,
     * section and the other numeric slots are sent as "0" because there is no product item here,
     * so only the title and the two trace strings carry data.
     */
    public static void doThirdPartStatus(String jsonAction) {
        if (null == jsonAction) {
            return;
        }
        ProductAction productAction = GsonUtil.fromJson(jsonAction, ProductAction.class);
        if (null == productAction || null == productAction.getLaunchParams()) {
            return;
        }
        ProductAction.LaunchParamsBean launchParamsBean = productAction.getLaunchParams();
        if (!"evoke".equals(launchParamsBean.getJumpType())) {
            return;
        }

        String viewTraceInfo = null;
        String clickTraceInfo = null;
        String title = null;
        // The title cast and the split share one try: a non-string title throws before the split,
        // leaving both trace strings null, while a split with fewer than four parts keeps the
        // title; either way the view below is still logged.
        try {
            title = (String) launchParamsBean.getTitle();
            String[] adParts = ProductItemUtils.splitAdParts(jsonAction);
            viewTraceInfo = adParts[2];
            clickTraceInfo = adParts[3];
        } catch (Exception e) {
            e.printStackTrace();
        }
        StatisticsManager.getInstance().logEvent("view", null, "goods_detail", null, String.valueOf(0), String.valueOf(0), ProductItemUtils.buildViewParams(0, title, null,
                        null, null
                        , null, null, 0, null,
                        null,null,viewTraceInfo), null, null,
                null, String.valueOf(0), null, title,
                null, null, null,
                null, null,
                null, null, null, null, "", "0", "0", null);
        ProductItemUtils.buildClickParams(null, null, title, null, null, null, null,null,null,viewTraceInfo,clickTraceInfo);
        ProductItemUtils.buildTaskParams(null,title,null,null,null,null,null,null,null,null,null,viewTraceInfo,clickTraceInfo);
    }


    /**
     * Logs a view for a product item only when its action's launch path contains the browser route
     * below; product fields come from the item itself, while trace, category and status come from
     * the action's launch data. A null item, null action or null parse result returns silently,
     * and the outer catch also absorbs a null launch path.
     */
    public static void doStaticsYz(int position, int section, String positionKey, ArrayList<String> tags, ProductItem productItemChild) {
        if (null == productItemChild) {
            return;
        }
        try {
            String action = productItemChild.getAction();
            if (null == action) {
                return;
            }
            ProductAction productAction = GsonUtil.fromJson(action, ProductAction.class);
            if (null == productAction) {
                return;
            }
            if (!productAction.getLaunch().contains("/yzsdk/youzan/youzanBrowser")) {
                return;
            }
            String tag_one = null;
            String tag_two = null;
            String tag_three = null;

            String viewTraceInfo = null;
            String clickTraceInfo = null;
            String presale = "0";
            String deposit = "0";
            String traceInfo = "";
            String saveCategoryId = null;
            String productName = productItemChild.getProductTitle();
            String productOriginPrice = productItemChild.getProductBeforePrice();
            String productPrice = productItemChild.getProductPrice();
            String productCouponPrice = "";
            String itemId = String.valueOf(productItemChild.getItem_id());
            int platform = productItemChild.getPlatform();
            String arrPromotions = productItemChild.getRedPacket();
            int wangyiType = productItemChild.getRebate_type();
            String status = null;
            String statusType = null;
            try {
                // A present pre-sale bean flips presale to "1" and sends its deposit instead of
                // the "0" default.
                if (null != productItemChild.preSaleInfoBean) {
                    presale = "1";
                    deposit = productItemChild.preSaleInfoBean.getDeposit();
                }
                // If getLaunchParams() is null this throws into the inner catch before status,
                // tags and trace strings are set, so the view goes out with null status, null tags
                // and null traces.
                ProductAction.LaunchParamsBean.DataBean data = productAction.getLaunchParams().getData();
                if (null != data) {
                    traceInfo = data.getTrace_info();
                    saveCategoryId = data.getSave_category_id();
                    // The coupon is read from the item, but only when launch data exists; with no
                    // data the coupon price stays "".
                    if (null != productItemChild.getCoupon()) {
                        productCouponPrice = productItemChild.getCoupon().getValue();
                    }
                }
                // Status code 0 maps to statusType "0", 4 maps to "1", and any other code maps to
                // "2". Without data the status stays unset.
                if (null == data) {
                    statusType = null;
                } else if (data.getStatus() == 0) {
                    status = "正在抢购";
                    statusType = "0";
                } else if (data.getStatus() == 4) {
                    status = "不可抢";
                    statusType = "1";
                } else {
                    status = "已抢完";
                    statusType = "2";
                }
                // Only the first three tags are used: tags [a, b] give tag_one a, tag_two b and
                // tag_three null, and an empty or null list leaves all three null.
                if (null != tags && tags.size() > 0) {
                    tag_one = tags.get(0);
                    tag_two = tags.size() > 1 ? tags.get(1) : null;
                    tag_three = tags.size() > 2 ? tags.get(2) : null;
                }

                // Index 2 holds the view trace and index 3 the click trace; a shorter array throws
                // into the catch and leaves both null.
                String[] adParts = ProductItemUtils.splitAdParts(action);
                viewTraceInfo = adParts[2];
                clickTraceInfo = adParts[3];

            } catch (Exception e) {
                e.printStackTrace();
            }
            // statusType goes in the event's fourth slot and the display status inside the view
            // params; the caller's position and section are stringified, and the item's own
            // position is sent separately further along.
            StatisticsManager.getInstance().logEvent("view", null, "goods_detail", statusType, String.valueOf(position), String.valueOf(section), ProductItemUtils.buildViewParams(platform, productName, itemId,
                            productOriginPrice, productPrice
                            , productCouponPrice, arrPromotions, wangyiType, status,
                            tag_one,tag_two,viewTraceInfo), null, null,
                    null, String.valueOf(productItemChild.getPosition()), positionKey, productName,
                    itemId, productOriginPrice, productPrice,
                    productCouponPrice, null,
                    tag_one, tag_two, tag_three, arrPromotions,
                    traceInfo, presale, deposit, saveCategoryId);
            // Both calls map the numeric platform through getPlatformName, so several codes can
            // share one name. The click params take price before coupon price, while the task
            // params take coupon price before price.
            ProductItemUtils.buildClickParams(null, getPlatformName(platform), productName, itemId, productOriginPrice, productPrice, productCouponPrice,arrPromotions,null,viewTraceInfo,clickTraceInfo);
            ProductItemUtils.buildTaskParams(getPlatformName(platform), productName, itemId, productOriginPrice, productCouponPrice, productPrice,null,null,null,null,null,viewTraceInfo,clickTraceInfo);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Works like doStaticsYz but with no launch-path filter, and every product field (title,
     * prices, coupon, platform, rebate type, red packet) is taken from the action's launch data
     * rather than the item. Only the pre-sale flag and the item position still come from the item.
     * Without data the fields keep their defaults: empty name and prices, null itemId and platform
     * 0.
     */
    public static void doViewStatics(int position, int section, String positionKey, ArrayList<String> tags, ProductItem productItemChild) {
        if (null == productItemChild) {
            return;
        }
        String tag_one = null;
        String tag_two = null;
        String tag_three = null;
        String viewTraceInfo = null;
        String clickTraceInfo = null;

        String presale = "0";
        String deposit = "0";
        String traceInfo = "";
        String saveCategoryId = null;
        String productName = "";
        String productOriginPrice = "";
        String productPrice = "";
        String productCouponPrice = "";
        String itemId = null;

        int platform = 0;
        String arrPromotions = null;
        int wangyiType = 0;
        String status = null;
        String statusType = null;
        try {
            String action = productItemChild.getAction();
            if (null == action) {
                return;
            }
            // When parsing yields null, the getLaunchParams call below throws into the inner
            // catch, so the view is still logged with the default values.
            ProductAction productAction = GsonUtil.fromJson(action, ProductAction.class);
            try {
                if (null != productItemChild.preSaleInfoBean){
                    presale = "1";
                    deposit = productItemChild.preSaleInfoBean.getDeposit();
                }
                ProductAction.LaunchParamsBean.DataBean data = productAction.getLaunchParams().getData();
                if (null != data) {
                    traceInfo = data.getTrace_info();
                    saveCategoryId = data.getSave_category_id();
                    itemId = String.valueOf(data.getItem_id());
                    productName = data.getTitle();
                    productOriginPrice = data.getDiscount_price();
                    productPrice = data.getFinal_price();
                    if (null != data.getCoupon()) {
                        productCouponPrice = data.getCoupon().getValue();
                    }
                    platform = data.getPlatform();
                    arrPromotions = data.getRed_packet();
                    wangyiType = data.getRebate_type();
                }
                if (null == data) {
                    statusType = null;
                } else if (data.getStatus() == 0) {
                    status = "正在抢购";
                    statusType = "0";
                } else if (data.getStatus() == 4) {
                    status = "不可抢";
                    statusType = "1";
                } else {
                    status = "已抢完";
                    statusType = "2";
                }
                if (null != tags && tags.size() > 0) {
                    tag_one = tags.get(0);
                    tag_two = tags.size() > 1 ? tags.get(1) : null;
                    tag_three = tags.size() > 2 ? tags.get(2) : null;
                }


                String[] adParts = ProductItemUtils.splitAdParts(action);
                viewTraceInfo = adParts[2];
                clickTraceInfo = adParts[3];

            } catch (Exception e) {
                e.printStackTrace();
            }
            StatisticsManager.getInstance().logEvent("view", null, "goods_detail", statusType, String.valueOf(position), String.valueOf(section), ProductItemUtils.buildViewParams(platform, productName, itemId,
                            productOriginPrice, productPrice
                            , productCouponPrice, arrPromotions, wangyiType, status,
                            tag_one,tag_two,viewTraceInfo), null, null,
                    null, String.valueOf(productItemChild.getPosition()), positionKey, productName,
                    itemId, productOriginPrice, productPrice,
                    productCouponPrice, null,
                    tag_one, tag_two, tag_three, arrPromotions,
                    traceInfo, presale, deposit, saveCategoryId);
            // A second, tracked event follows the view, using the first id in AD_ITEM_EVENT_IDS
            // with the raw action and tags; if logEvent throws, the outer catch skips this event.
            ProductItemUtils.trackEvent(EventIconst.EventId.AD_ITEM_EVENT_IDS[0], null, 0, null, null, null, action, tags);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * 两个金额相加，整数时去掉 .00；只有一个有值时返回有值的那个
     */
    public static String getAllSheng(String arrPromotions, String productPrice) {

        // When either input is empty, the non-empty one is returned; if both are empty,
        // arrPromotions is returned as it came in (null or "").
        if (TextUtils.isEmpty(arrPromotions) || TextUtils.isEmpty(productPrice)) {
            if (TextUtils.isEmpty(arrPromotions) && !TextUtils.isEmpty(productPrice)) {
                return productPrice;
            } else {
                return arrPromotions;
            }
        }
        try {
            // Example: "1.5" + "2.5" formats to "4.00", which contains ".00" and is cut to "4",
            // while "1.25" + "2" gives "3.25". String.format uses the default locale, so where the
            // decimal mark is a comma the result keeps that mark and is returned untrimmed.
            String allPrice = String.format("%.2f", (Double.parseDouble(arrPromotions) + Double.parseDouble(productPrice)));
            if (allPrice.contains(".00")) {
                return allPrice.split("\\.")[0];
            } else {
                return allPrice;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Reached only when a value fails to parse as a double; the promotion string is then
        // returned unchanged.
        return arrPromotions;
    }

    /**
     * Only type 1 subtracts rebate_amount from productPrice, trimming a whole result as
     * getAllSheng does: "10.5" - "0.5" gives "10". Any other type, or a value that fails to parse
     * (including null), returns productPrice untouched.
     */
    public static String getMemberPrice(int type, String productPrice, String rebate_amount) {
        if (type == 1) {
            try {
                String allPrice = String.format("%.2f", (Double.parseDouble(productPrice) - Double.parseDouble(rebate_amount)));
                if (allPrice.contains(".00")) {
                    return allPrice.split("\\.")[0];
                } else {
                    return allPrice;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return productPrice;
    }


    /**
     * Only style 2 recolors the list background to light grey; other styles leave the current
     * background as it is.
     */
    public static void setDoubleListBg(int style, RecyclerView childrecycle) {
        if (style == 2) {
            childrecycle.setBackgroundColor(Color.parseColor("#eeeeee"));
        }
    }

    /**
     * Returns the first comma-separated part of the item's label, the whole label when there is no
     * comma, or "" when the label is empty. For example "a,b" gives "a", while ",b" gives ""
     * because its first part is empty.
     */
    public static String getLabelStr(ProductBean.ProductItem data) {
        String label = "";
        if (!TextUtils.isEmpty(data.getProductLabel())) {
            if (data.getProductLabel().contains(",")) {
                String[] labels = data.getProductLabel().split(",");
                label = labels[0];
            } else {
                label = data.getProductLabel();
            }
        }
        return label;
    }


    /**
     * Applies the same rule as getLabelStr to a bare string, so callers without a ProductItem get
     * the same first label.
     */
    public static String getProductLabel(String productLabel) {
        String label = "";
        if (!TextUtils.isEmpty(productLabel)) {
            if (productLabel.contains(",")) {
                String[] labels = productLabel.split(",");
                label = labels[0];
            } else {
                label = productLabel;
            }
        }
        return label;
    }

    /**
     * Only the action's launch params trace_info is logged, or "" if it cannot be read. The view is
     * logged for every style, with "1" for style 2 and "2" for all others.
     */
    public static void setTjCardView(int style, int moduleId, String moduleTitle, String actionJson) {
        // If parsing returns null, the view is still logged with an empty trace; if parsing or
        // logging throws, the catch skips the log.
        try {
            Action action = GsonUtil.fromJson(actionJson, Action.class);
            String traceInfo = "";
            if (null != action && null != action.getLaunchParams()) {
                traceInfo = action.getLaunchParams().getTrace_info();
            }
            StatisticsLogger.logViewWithExtra("ads_card", "view_ads_card", traceInfo,
                    style == 2 ? "1" : "2", moduleTitle, null, new String[0]);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Unlike the view, a click is logged only for styles 2 and 3 through isNewStyle, so style 2
     * sends "1" and style 3 sends "2" as the style flag. Trace info comes from the launch params
     * as in setTjCardView.
     */
    public static void setTjCardClick(int style, int moduleId, String moduleTitle, String actionJson) {
        try {
            if (ProductConvertUtils.isNewStyle(style)) {
                Action action = GsonUtil.fromJson(actionJson, Action.class);
                String traceInfo = "";
                if (null != action && null != action.getLaunchParams()) {
                    traceInfo = action.getLaunchParams().getTrace_info();
                }
                StatisticsLogger.logClickWithExtra("ads_card", "click_ads_card", traceInfo,
                        style == 2 ? "1" : "2", moduleTitle, null, new String[0]);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Maps the string app ids "5", "8", "9" and "11" to display names, and every other id falls to
     * the default name. A null appId throws NullPointerException from the string switch.
     */
    public static String getAppIdChinaName(String appId) {
        String chinaName = "";
        switch (appId) {
            case "5":
                chinaName = "锦鲤优选";
                break;
            case "8":
                chinaName = "拼多多";
                break;
            case "9":
                chinaName = "京东";
                break;
            case "11":
                chinaName = "唯品会";
                break;
            default:
                chinaName = "淘宝";
        }
        return chinaName;
    }

    /**
     * Uses the same app ids as getAppIdChinaName. This numbering differs from getPlatformName:
     * here 9 gives "jd" and 8 gives "pdd", while there 9 gives "wph".
     */
    public static String getAppIdName(int appId) {
        String name = "tb";
        switch (appId) {
            case 5:
                name = "zy";
                break;
            case 9:
                name = "jd";
                break;
            case 8:
                name = "pdd";
                break;
            case 11:
                name = "wph";
                break;
            default:
                name = "tb";
                break;
        }
        return name;
    }


    /**
     * Platform codes follow their own numbering: 2, 7 and 8 share one name, while 5, 6 and 9 each
     * have their own. Anything else, including 0, returns the default "tb".
     */
    public static String getPlatformName(int platform) {
        String name = "tb";
        switch (platform) {
            case 9:
                name = "wph";
                break;
            case 2:
            case 7:
            case 8:
                name = "jd";
                break;
            case 5:
                name = "zy";
                break;
            case 6:
                name = "pdd";
                break;
            default:
                name = "tb";
                break;
        }
        return name;
    }

    /**
     * 是否是 新样式
     */
    public static boolean isNewStyle(int style) {
        // setTjCardClick relies on this check to decide whether a click is logged at all.
        return (style == 2 || style == 3);
    }
}
