/*
 * Static helpers for product rows and their action JSON strings. The row predicates treat a null
 * item or unparseable numbers as "don't show". The action helpers go through parse, which turns
 * empty or non-object text into null, and then read or write members under launchParams. The
 * build*Params methods assemble JsonObject property sets, some layered on others. The report and
 * track methods forward page, module, position and extras to EventLogger as view, click or state
 * events. The ARouter calls open the product and link pages, and copyLink writes to the clipboard.
 */
package com.ralrotix.bussiness;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.text.TextUtils;

import com.alibaba.android.arouter.launcher.ARouter;
import com.google.gson.JsonElement;

import com.google.gson.JsonObject;
import com.ralrotix.bussiness.bean.ProductAction;
import com.ralrotix.bussiness.bean.ProductItem;
import com.ralrotix.base.utils.GsonUtil;
import com.ralrotix.base.utils.ToastUtils;
import com.ralrotix.statistics.EventLogger;

import java.util.ArrayList;
import java.util.List;

/** Product row rules and the product event reports. */
public class ProductItemUtils {

    /**
     * Shown only when the red packet parses to a positive number; null, empty or non-numeric text
     * counts as 0.
     */
    public static boolean isShowRedPacket(ProductItem item) {
        return item != null && toDouble(item.getRedPacket()) > 0;
    }

    /**
     * Any non-empty rebate description shows it.
     */
    public static boolean isShowBackLi(ProductItem item) {
        return item != null && !TextUtils.isEmpty(item.getBackLiDes());
    }

    /** The rebate is paid as cash (rebate_type 1), not as a red packet. */
    public static boolean isRedPacketCash(ProductItem item) {
        return item != null && item.getRebate_type() == 1;
    }

    public static boolean isSelfSaleShown(ProductItem item) {
        return item != null && item.isSelfSale();
    }

    /**
     * Same rule as the red packet: "5.5" shows the ticket, while "0" or "abc" does not.
     */
    public static boolean hasTicket(ProductItem item) {
        return item != null && toDouble(item.getProductTicket()) > 0;
    }

    /**
     * Never throws on bad input. For example, "3.20" gives 3.2, while null, "" and "free" all give
     * 0.
     */
    private static double toDouble(String value) {
        try {
            return TextUtils.isEmpty(value) ? 0 : Double.parseDouble(value);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /**
     * An action JSON's parts: launch, jump type, view trace info, click trace info (each may be
     * null; the launch params' trace_info stands in for a missing view/click trace).
     */
    public static String[] splitAdParts(String action) {
        // Slot 0 holds launch, 1 jumpType, 2 the view trace and 3 the click trace. The array is
        // returned even when parsing gives nothing, so callers can index it directly; in that case
        // all four slots are null.
        String[] parts = new String[4];
        ProductAction productAction = TextUtils.isEmpty(action) ? null : GsonUtil.fromJson(action, ProductAction.class);
        if (productAction == null) {
            return parts;
        }
        parts[0] = productAction.getLaunch();
        ProductAction.LaunchParamsBean params = productAction.getLaunchParams();
        if (params != null) {
            parts[1] = params.getJumpType();
            // The action is parsed again as a raw tree because the two trace keys sit directly on
            // launchParams, and ProductAction declares no field for them.
            JsonObject json = GsonUtil.fromJson(action, JsonObject.class);
            JsonObject launchParams = json.getAsJsonObject("launchParams");
            String trace = params.getData() == null ? null : params.getData().getTrace_info();
            // A missing or non-primitive key falls back to data.trace_info. For example,
            // {"launchParams":{"data":{"trace_info":"t1"}}} puts "t1" in both trace slots.
            parts[2] = string(launchParams, "view_trace_info", trace);
            parts[3] = string(launchParams, "click_trace_info", trace);
        }
        return parts;
    }

    /** An action JSON's jump type, platform type and advert id (launchParams.jumpType, .data.platformType, .data.advertId). */
    public static String[] parseActionParams(String action) {
        // Each step passes null through, so "{}" or non-JSON text yields three nulls rather than
        // an exception.
        JsonObject json = parse(action);
        JsonObject params = object(json, "launchParams");
        JsonObject data = object(params, "data");
        return new String[]{string(params, "jumpType", null), string(data, "platformType", null), string(data, "advertId", null)};
    }

    /** A member that is an object or a string holding one, as GuildDialog reads them; else null. */
    private static JsonObject object(JsonObject json, String key) {
        JsonElement e = json != null ? json.get(key) : null;
        // For example, "data":"{\"advertId\":\"7\"}" is parsed again from its string form. A
        // primitive whose text is not object JSON, such as 7, gives null through parse.
        return e == null ? null : e.isJsonObject() ? e.getAsJsonObject() : e.isJsonPrimitive() ? parse(e.getAsString()) : null;
    }

    /** A view event of an entry (pop-up, banner): page, module, position, source, content, then the action and its details. */
    public static void reportShow(String eventId, String page, String ckModule, String position, String functionId, String contentId,
                                  String... extras) {
        // Forwards as is; unlike reportEvent, the position arrives here already as a string.
        EventLogger.logView(eventId, page, ckModule, position, functionId, contentId, extras);
    }

    /** A click event of an entry, in the same form as reportShow. */
    public static void reportClick(String eventId, String page, String ckModule, String position, String functionId, String contentId,
                                   String... extras) {
        EventLogger.logClick(eventId, page, ckModule, position, functionId, contentId, extras);
    }

    private static String string(JsonObject json, String key, String def) {
        // Returns def when the object is null, the key is absent, or the value is an object, array
        // or JSON null. A number such as 3 comes back as "3".
        return json != null && json.has(key) && json.get(key).isJsonPrimitive() ? json.get(key).getAsString() : def;
    }

    /**
     * The parameter discountPrice is stored under origin_price and finalPrice under price. A null
     * argument still adds its key, with a JSON null value.
     */
    public static JsonObject buildProductParams(int platform, String title, String itemId, String discountPrice, String finalPrice,
                                                String couponPrice, String redPacket, int rebateType, String monthSales) {
        JsonObject json = new JsonObject();
        json.addProperty("platform", platform);
        json.addProperty("product_name", title);
        json.addProperty("item_id", itemId);
        json.addProperty("origin_price", discountPrice);
        json.addProperty("price", finalPrice);
        json.addProperty("coupon_price", couponPrice);
        json.addProperty("red_packet", redPacket);
        json.addProperty("rebate_type", rebateType);
        json.addProperty("month_sales", monthSales);
        return json;
    }

    public static JsonObject buildViewParams(int platform, String title, String itemId, String originPrice, String price,
                                             String couponPrice, String redPacket, int rebateType, String status,
                                             String tagOne, String tagTwo, String viewTraceInfo) {
        // month_sales is passed as null, so the view set carries that key as JSON null before
        // status, the tags and the view trace are added.
        JsonObject json = buildProductParams(platform, title, itemId, originPrice, price, couponPrice, redPacket, rebateType, null);
        json.addProperty("status", status);
        json.addProperty("tag_one", tagOne);
        json.addProperty("tag_two", tagTwo);
        json.addProperty("view_trace_info", viewTraceInfo);
        return json;
    }

    public static JsonObject buildClickParams(String source, String platformName, String title, String itemId, String originPrice,
                                              String price, String couponPrice, String redPacket, String status,
                                              String viewTraceInfo, String clickTraceInfo) {
        // Built from scratch rather than from buildProductParams: it has source and platform_name
        // instead of platform, and no rebate_type or month_sales.
        JsonObject json = new JsonObject();
        json.addProperty("source", source);
        json.addProperty("platform_name", platformName);
        json.addProperty("product_name", title);
        json.addProperty("item_id", itemId);
        json.addProperty("origin_price", originPrice);
        json.addProperty("price", price);
        json.addProperty("coupon_price", couponPrice);
        json.addProperty("red_packet", redPacket);
        json.addProperty("status", status);
        json.addProperty("view_trace_info", viewTraceInfo);
        json.addProperty("click_trace_info", clickTraceInfo);
        return json;
    }

    public static JsonObject buildTaskParams(String platformName, String title, String itemId, String originPrice, String couponPrice,
                                             String price, String taskId, String taskName, String taskType, String reward,
                                             String status, String viewTraceInfo, String clickTraceInfo) {
        // Reuses the click set with source and red_packet null, then adds the four task keys.
        // Price and coupon are passed to their matching parameters even though the two methods
        // list them in different orders.
        JsonObject json = buildClickParams(null, platformName, title, itemId, originPrice, price, couponPrice, null, status,
                viewTraceInfo, clickTraceInfo);
        json.addProperty("task_id", taskId);
        json.addProperty("task_name", taskName);
        json.addProperty("task_type", taskType);
        json.addProperty("reward", reward);
        return json;
    }

    /** One event of the given id: ckModule, position, page, function, content, the action and tags go with it. */
    public static void trackEvent(String eventId, String ckModule, int position, String page, String functionId,
                                  String contentId, String action, List<String> tags) {
        // The action always comes first among the extras, even when null, followed by each tag in
        // order. A null tag list adds nothing.
        List<String> extras = new ArrayList<>();
        extras.add(action);
        if (tags != null) {
            extras.addAll(tags);
        }
        // Logged as a state event, not a view or click; the position is sent as its decimal
        // string.
        EventLogger.logState(eventId, page, ckModule, String.valueOf(position), functionId, contentId,
                extras.toArray(new String[0]));
    }

    /** A view or click (logType) event of a product on a page, with its action. */
    public static void reportEvent(String logType, String eventId, String page, String ckModule, int position, int section,
                                   String functionId, String contentId, String keyword, String action, String extraOne,
                                   String extraTwo, String extraThree) {
        // Extras order is section, keyword, action, then the three free extras; a null entry keeps
        // its slot.
        String[] extras = {String.valueOf(section), keyword, action, extraOne, extraTwo, extraThree};
        // Only the exact string "click" logs a click; any other value, null included, logs a view.
        if ("click".equals(logType)) {
            EventLogger.logClick(eventId, page, ckModule, String.valueOf(position), functionId, contentId, extras);
        } else {
            EventLogger.logView(eventId, page, ckModule, String.valueOf(position), functionId, contentId, extras);
        }
    }

    /** The action JSON with its source page (launchParams.lastPage) set; text that is not JSON stays as it is. */
    public static String addActionSource(String page, String action) {
        // Passes a null source type, so any existing launchParams.sourceType is left in place.
        return addSourceTypeToAction(page, null, action);
    }

    /** The action JSON with its source page and source type (launchParams.lastPage, .sourceType) set. */
    public static String addSourceTypeToAction(String page, String sourceType, String action) {
        // Empty or non-object input, such as "[]" or plain text, comes back unchanged.
        JsonObject json = parse(action);
        if (json == null) {
            return action;
        }
        // A launchParams that is missing or not an object is replaced by a new one, dropping its
        // old value. For example, {"launch":"/x","launchParams":"s"} with page "home" becomes
        // {"launch":"/x","launchParams":{"lastPage":"home"}}.
        JsonObject params = json.has("launchParams") && json.get("launchParams").isJsonObject()
                ? json.getAsJsonObject("launchParams") : new JsonObject();
        // Overwrites any existing lastPage; a null page is stored as JSON null.
        params.addProperty("lastPage", page);
        if (sourceType != null) {
            params.addProperty("sourceType", sourceType);
        }
        // For an existing launchParams this re-adds the same object; it only matters when a new
        // object was created above.
        json.add("launchParams", params);
        return json.toString();
    }

    /** A new action that names only its source page. */
    public static String buildAction(String page) {
        // For page "home" this yields {"launchParams":{"lastPage":"home"}}.
        return addActionSource(page, "{}");
    }

    /** The page an action came from (launchParams.lastPage), or null. */
    public static String getActionSource(String action) {
        return launchParam(action, "lastPage");
    }

    /**
     * Returns the launchParams.sourceType written by addSourceTypeToAction, or null.
     */
    public static String getActionType(String action) {
        return launchParam(action, "sourceType");
    }

    private static String launchParam(String action, String key) {
        JsonObject json = parse(action);
        // Returns null when the action is not an object, launchParams is missing or not an object,
        // or the key's value is not a primitive.
        return json == null ? null : string(json.has("launchParams") && json.get("launchParams").isJsonObject()
                ? json.getAsJsonObject("launchParams") : null, key, null);
    }

    private static JsonObject parse(String action) {
        try {
            // Any runtime exception from parsing is swallowed. Only a JSON object is returned, so
            // arrays and primitives give null too.
            JsonElement e = TextUtils.isEmpty(action) ? null : GsonUtil.fromJson(action, JsonElement.class);
            return e != null && e.isJsonObject() ? e.getAsJsonObject() : null;
        } catch (RuntimeException e) {
            return null;
        }
    }

    /** The product's statistics properties. */
    public static JsonObject buildItemJson(ProductItem item) {
        // Unlike the row predicates, this dereferences item directly, so a null item throws. A
        // missing coupon gives a null coupon_price.
        JsonObject json = buildProductParams(item.getPlatform(), item.getProductTitle(), item.getItem_id(), item.getProductBeforePrice(),
                item.getProductPrice(), item.getCoupon() == null ? null : item.getCoupon().getValue(), item.getRedPacket(),
                item.getRebate_type(), item.getProductSales());
        json.addProperty("position", item.getPosition());
        // The value under trace_info is the launchParams.data.trace_info of the item's action.
        json.addProperty("trace_info", getSourceTabName(item));
        return json;
    }

    /** The product's trace info (its action's launch data), which the server uses to tell products apart in stats. */
    public static String getSourceTabName(ProductItem item) {
        // Any missing level gives null: a null item, an empty or unparsed action, no launchParams
        // or no data.
        ProductAction action = item == null || TextUtils.isEmpty(item.getAction()) ? null : GsonUtil.fromJson(item.getAction(), ProductAction.class);
        return action == null || action.getLaunchParams() == null || action.getLaunchParams().getData() == null
                ? null : action.getLaunchParams().getData().getTrace_info();
    }

    /** Opens the product detail page with the item's action and where it was opened from. */
    public static void openProduct(Activity activity, ProductItem item, int firstLevelTopic, int secondaryTopic, ArrayList<String> category) {
        // Delegates with a null search key.
        openProduct(activity, item, firstLevelTopic, secondaryTopic, null, category);
    }

    public static void openProduct(Activity activity, ProductItem item, int firstLevelTopic, int secondaryTopic, String searchKey,
                                   ArrayList<String> category) {
        // item must not be null. listPosition and url come from the item itself, and the other
        // extras come from the arguments.
        ARouter.getInstance().build("/mall/productDetailPage")
                .withString("action", item.getAction())
                .withInt("firstLevelTopic", firstLevelTopic)
                .withInt("secondaryTopic", secondaryTopic)
                .withInt("listPosition", item.getPosition())
                .withString("searchKey", searchKey)
                .withString("url", item.getUrl())
                .withStringArrayList("category", category)
                .navigation(activity);
    }

    /** Opens a JD product (action launch /mall/jd) through the platform link page. */
    public static void openJdPage(Activity activity, String action) {
        // The action string is the only extra passed to the route.
        ARouter.getInstance().build("/inner/platform/transfer/link").withString("action", action).navigation(activity);
    }

    public static void copyLink(Activity activity, String link) {
        // Replaces the clipboard's primary clip with the link as plain text labelled "link", then
        // shows the toast.
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        clipboard.setPrimaryClip(ClipData.newPlainText("link", link));
        ToastUtils.showSingleToast(activity, "复制成功");
    }

    /** A product click on a list: position and card type, the action, the product's properties and its category path. */
    public static void reportProductClick(String eventId, String page, String ckModule, int position, int cardType, String functionId,
                                          String contentId, String action, ProductItem item, List<String> category) {
        // Extras order is card type, action, item id (null when item is null), then each category
        // entry.
        List<String> extras = new ArrayList<>();
        extras.add(String.valueOf(cardType));
        extras.add(action);
        extras.add(item == null ? null : item.getItem_id());
        if (category != null) {
            extras.addAll(category);
        }
        EventLogger.logClick(eventId, page, ckModule, String.valueOf(position), functionId, contentId, extras.toArray(new String[0]));
    }

    public static void trackGoodsView(String eventId, String page, String ckModule, int position, int section, String keyword,
                                      String contentId, String action, String extra) {
        // keyword goes into logView's functionId slot, and section leads the extras, followed by
        // action and extra.
        EventLogger.logView(eventId, page, ckModule, String.valueOf(position), keyword, contentId, String.valueOf(section), action, extra);
    }

    /** An event of a page element: a view when no ckModule is named, else a click; the rest go as extras. */
    public static void trackEvent(String eventId, String page, String ckModule, String position, String functionId, String... extras) {
        // contentId is always null here. For example, ckModule "banner" logs a click, while null
        // logs a view.
        if (ckModule == null) {
            EventLogger.logView(eventId, page, null, position, functionId, null, extras);
        } else {
            EventLogger.logClick(eventId, page, ckModule, position, functionId, null, extras);
        }
    }
}
