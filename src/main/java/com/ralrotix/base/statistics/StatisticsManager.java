/*
 * Builds an analytics event as a Gson JsonObject and posts it through the StatisticsService
 * Retrofit endpoint on the io scheduler, only logging the outcome. One shared instance is reached
 * through getInstance, and it fetches the Retrofit client from NetWorkManager lazily on the first
 * upload. The int, double and extras variants turn the position into text and hand everything to
 * logEvent. uploadJson sends an already-built JSON string through the same endpoint. pageName,
 * lastResult and logLevel are plain fields kept for callers.
 */
package com.ralrotix.base.statistics;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.ralrotix.base.net.CustomBody;
import com.ralrotix.base.net.NetWorkManager;
import com.ralrotix.base.net.transformer.ResponseTransformer;

import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import retrofit2.Retrofit;

/**
 * 主要用于记录埋点
 */
public class StatisticsManager {

    /**
     * 单例持有者（静态内部类）
     */
    private static final class SingletonHolder {
        /**
         * The holder class is initialised only on the first getInstance call, so the instance is
         * created lazily, and JVM class initialisation makes that creation happen once.
         */
        private static StatisticsManager INSTANCE = new StatisticsManager();
    }

    /**
     * 获取单例
     *
     * @return 统计管理实例
     */
    public static StatisticsManager getInstance() {
        return SingletonHolder.INSTANCE;
    }

    //当前页面名称
    private String pageName;
    //当前响应
    private String lastResult;

    /**
     * Stays null until the first logEvent or uploadJson call fills it from NetWorkManager.
     */
    private Retrofit retrofit;

    private int logLevel;


    /**
     * Getter: logLevel
     */
    public int getLogLevel() {
        return logLevel;
    }

    /**
     * Setter: logLevel
     */
    public void setLogLevel(int logLevel) {
        this.logLevel = logLevel;
    }

    /**
     * Getter: lastResult
     */
    public String getLastResult() {
        return lastResult;
    }

    /**
     * Setter: lastResult
     */
    public void setLastResult(String lastResult) {
        this.lastResult = lastResult;
    }

    /**
     * Getter: pageName
     */
    public String getPageName() {
        return pageName;
    }

    /**
     * Setter: pageName
     */
    public void setPageName(String pageName) {
        this.pageName = pageName;
    }

    /**
     * 上报埋点事件
     *
     * @param logType         上报类型log type
     * @param ckModule        服务器模块
     * @param page            模块二级子模块
     * @param position        三级子模块
     * @param functionId      四级子模块
     * @param contentId       五级
     * @param extraProperties 自定义属性
     * @param params          额外参数
     */
    public void logEvent(String logType, String ckModule, String page, String position, String functionId, String contentId, JsonObject extraProperties, String... params) {

        // The fetch is repeated on every call while the field is still null, so a client that was
        // not ready yet is picked up by a later event.
        if (retrofit == null) {
            retrofit = NetWorkManager.getInstance().getRetrofit();
        }

        // The key names "contentid" and "functionid" are lowercase, unlike the camelCase keys
        // around them; the receiving side reads these exact names.
        JsonObject elderTag = new JsonObject();
        elderTag.addProperty("logType", logType);
        elderTag.addProperty("ckModule", ckModule);
        elderTag.addProperty("page", page);
        elderTag.addProperty("position", position);
        elderTag.addProperty("contentid", contentId);
        elderTag.addProperty("functionid", functionId);

        if (extraProperties != null) {
            elderTag.add("extraProperties", extraProperties);
        }

        // Extra params are keyed by their index: passing "a", "b" adds param0="a" and param1="b".
        // A call with no varargs passes an empty array, which adds no keys.
        if (params != null) {
            for (int i = 0; i < params.length; i++) {
                elderTag.addProperty("param" + i, params[i]);
            }
        }

        lastResult = "";

        // If NetWorkManager still returned no client, the event is dropped without an error.
        if (retrofit != null) {
            // subscribeOn(Schedulers.io()) runs the request off the calling thread. Success and
            // failure are only logged, and a failed event is not retried.
            retrofit.create(StatisticsService.class).log(CustomBody.getData(elderTag)).subscribeOn(Schedulers.io()).compose(ResponseTransformer.<String>handleResult())
                    .subscribe(new Consumer<String>() {
                        @Override
                        public void accept(String s) throws Exception {
                            onSuccess(s);
                        }

                        public void onSuccess(String result) throws Exception {
                            com.socks.a.a_2.c("上传统计成功");
                        }
                    }, new Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable o) throws Exception {
                            onError(o);
                        }

                        public void onError(Throwable e) throws Exception {
                            com.socks.a.a_2.c("上传统计失败");
                        }
                    });
        }

    }

    /**
     * 上传JSON格式的统计数据
     *
     * @param data JSON字符串
     */
    public void uploadJson(String data) {

        if (retrofit == null) {
            retrofit = NetWorkManager.getInstance().getRetrofit();
        }
        // JsonParser throws on malformed text, and getAsJsonObject throws when the top-level value
        // is not an object, so data must be a JSON object string.
        JsonObject json = new JsonParser().parse(data).getAsJsonObject();
        retrofit.create(StatisticsService.class).log(CustomBody.getData(json)).subscribeOn(Schedulers.io()).compose(ResponseTransformer.<String>handleResult())
                .subscribe(new Consumer<String>() {
                    @Override
                    public void accept(String s) throws Exception {
                        onSuccess(s);
                    }

                    public void onSuccess(String result) throws Exception {
                        com.socks.a.a_2.c("上传统计成功" + json.toString());
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable o) throws Exception {
                        onError(o);
                    }

                    public void onError(Throwable e) throws Exception {
                        com.socks.a.a_2.c("上传统计失败");
                    }
                });

    }

    /**
     * 以int类型的position上报埋点事件
     */
    public void logEventInt(String logType, String ckModule, String page, int positionInt, String functionId, String contentId, String... foo) {
        // The position is sent as its decimal text, for example 3 becomes "3".
        logEvent(logType, ckModule, page, String.valueOf(positionInt), functionId, contentId, null, foo);

    }


    /**
     * 以double类型的position上报埋点事件
     */
    public void logEventDouble(String logType, String ckModule, String page, double position, String functionId, String contentId, String... foo) {
        // String.valueOf(double) always keeps a fractional part, so 2 is sent as "2.0" and -1 as
        // "-1.0".
        logEvent(logType, ckModule, page, String.valueOf(position), functionId, contentId, null, foo);

    }


    /**
     * logEventDouble with extra properties.
     */
    public void logEventDoubleWithExtras(String logType, String ckModule, String page, double position, String functionId, JsonObject extraProperties) {
        // contentId is passed as null, which Gson's addProperty stores as JSON null under
        // "contentid". No varargs are passed, so no param keys are added.
        logEvent(logType, ckModule, page, String.valueOf(position), functionId, null, extraProperties);
    }
}
