package com.ralrotix.base.statistics;

import android.app.Application;

import com.google.gson.JsonObject;
import com.umeng.commonsdk.UMConfigure;

/**
 * StatisticsLog 记录埋点日志
 */

public class StatisticsLogger {

    /**
     * doubleLog记录埋点方式
     *
     * @param logType    日志类型
     * @param ckModule   一级子模块
     * @param page       二级子模块
     * @param position   三级子模块
     * @param functionId 四级子模块
     * @param contentId  五级
     * @param params     额外参数
     */
    private static void logEventDouble(String logType, String ckModule, String page, double position, String functionId, String contentId, String... params) {
        // All double-position events pass through here, so the position reaches the server as text
        // such as "2.0".
        StatisticsManager.getInstance().logEventDouble(logType, ckModule, page, position, functionId, contentId, params);
    }

    /**
     * 传入double为参数 统计页面展示
     *
     * @param page       二级子模块
     * @param ckModule   一级子模块
     * @param position   三级子模块
     * @param functionId 四级子模块
     * @param contentId  五级
     * @param params     额外参数
     */
    @Deprecated
    public static void logViewDouble(String page, String ckModule, double position, String functionId, String contentId, String... params) {
        // Same as the string variant but with a double position; the log type is fixed to "view".
        logEventDouble("view", ckModule, page, position, functionId, contentId, params);
    }

    /**
     * 传入double为参数 统计page页面点击使用
     *
     * @param page       二级子模块
     * @param ckModule   一级子模块
     * @param position   三级子模块
     * @param functionId 四级子模块
     * @param contentId  五级
     * @param params     额外参数
     */
    @Deprecated
    public static void logClickDouble(String page, String ckModule, double position, String functionId, String contentId, String... params) {
        logEventDouble("click", ckModule, page, position, functionId, contentId, params);
    }

    /**
     * 记录页面展示时调用
     *
     * @param ckModule   一级子模块
     * @param page       二级子模块
     * @param position   三级子模块
     * @param functionId 四级子模块
     * @param contentId  五级
     * @param params     额外参数
     */
    public static void logView(String page, String ckModule, String position, String functionId, String contentId, String... params) {
        // Passing null extra properties means the event carries no extraProperties key.
        logViewWithExtra(page, ckModule, position, functionId, contentId, null, params);
    }

    /**
     * 统计page页面点击使用
     *
     * @param ckModule   一级子模块
     * @param page       二级子模块
     * @param position   三级子模块
     * @param functionId 四级子模块
     * @param contentId  五级
     * @param params     额外参数
     */
    public static void logClick(String page, String ckModule, String position, String functionId, String contentId, String... params) {
        logClickWithExtra(page, ckModule, position, functionId, contentId, null, params);
    }

    /** The same with a numeric position (sent as its decimal text, e.g. -1.0). */
    public static void logClick(String page, String ckModule, double position, String functionId, String contentId, String... params) {
        logClickDouble(page, ckModule, position, functionId, contentId, params);
    }

    /** Other names of the click log with a numeric position. */
    public static void trackClick(String page, String ckModule, double position, String functionId, String contentId, String... params) {
        logClickDouble(page, ckModule, position, functionId, contentId, params);
    }

    public static void trackEvent(String page, String ckModule, double position, String functionId, String contentId, String... params) {
        logClickDouble(page, ckModule, position, functionId, contentId, params);
    }

    /**
     * 记录页面展示时调用
     *
     * @param ckModule        一级子模块
     * @param page            二级子模块
     * @param position        三级子模块
     * @param functionId      四级子模块
     * @param contentId       五级
     * @param extraProperties 额外属性
     * @param params          额外参数
     */
    public static void logViewWithExtra(String page, String ckModule, String position, String functionId, String contentId, JsonObject extraProperties, String... params) {

        // The public methods take page before ckModule, but logEvent takes ckModule first; the
        // arguments are swapped here and must stay swapped if either signature changes.
        StatisticsManager.getInstance().logEvent("view", ckModule, page, position, functionId, contentId, extraProperties, params);
    }

    /**
     * 记录页面点击时调用
     *
     * @param ckModule        一级子模块
     * @param page            二级子模块
     * @param position        三级子模块
     * @param functionId      四级子模块
     * @param contentId       五级
     * @param extraProperties 额外属性
     * @param params          额外参数
     */
    public static void logClickWithExtra(String page, String ckModule, String position, String functionId, String contentId, JsonObject extraProperties, String... params) {

        // Same reordering as the view variant, with the log type fixed to "click".
        StatisticsManager.getInstance().logEvent("click", ckModule, page, position, functionId, contentId, extraProperties, params);
    }

    /**
     * 外部广告展示（page为outside_ad）
     *
     * @param ckModule   一级子模块
     * @param position   三级子模块
     * @param functionId 四级子模块
     * @param contentId  五级
     * @param params     额外参数
     */
    public static void logOutsideAdView(String ckModule, String position, String functionId, String contentId, String... params) {
        // page is fixed to outside_ad, so callers pass no page argument and their first argument
        // is ckModule.
        StatisticsManager.getInstance().logEvent("view", ckModule, "outside_ad", position, functionId, contentId, null, params);
    }

    /**
     * 外部广告点击（page为outside_ad）
     *
     * @param ckModule   一级子模块
     * @param position   三级子模块
     * @param functionId 四级子模块
     * @param contentId  五级
     * @param params     额外参数
     */
    public static void logOutsideAdClick(String ckModule, String position, String functionId, String contentId, String... params) {
        StatisticsManager.getInstance().logEvent("click", ckModule, "outside_ad", position, functionId, contentId, null, params);
    }

    /**
     * 初始化友盟统计SDK，先预初始化再正式初始化
     *
     * @param context    应用的上下文
     * @param appKey     友盟appkey
     * @param channel    App的渠道
     * @param pushSecret 推送密钥
     * @param logEnable  true表示输出日志
     */
    public static void init(Application context, String appKey, String channel, String pushSecret, boolean logEnable) {

        // Pre-initialization runs first so the SDK already has the key and channel before full
        // init; both calls receive the application context.
        preInit(context, appKey, channel);
        UMConfigure.init(context.getApplicationContext(), appKey, channel, 1, pushSecret);
        UMConfigure.setLogEnabled(logEnable);
    }

    /**
     * 友盟SDK预初始化
     *
     * @param context 应用的上下文
     * @param appKey  友盟appkey
     * @param channel App的渠道
     */
    public static void preInit(Application context, String appKey, String channel) {
        UMConfigure.preInit(context.getApplicationContext(), appKey, channel);
    }
}
