/*
 * Turns each mall Task into a network call and routes the reply to the task's LoadDataCallback.
 * beginTask reads the loading type. One type fetches a page URL through a Retrofit service. Every
 * other type is posted to the path "mall/" plus that type, with bodyOf building the JSON body and
 * typeOf choosing the type the answer's data is parsed into. The one piece of shared state is a
 * single Gson instance, which only bodyOf uses.
 */
package com.ralrotix.mall.data;

import android.os.Bundle;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.ralrotix.base.bean.RedPacketDialogBean;
import com.ralrotix.base.bean.SdhBaseBean;
import com.ralrotix.base.bean.ZeroIdentityBean;
import com.ralrotix.base.data.LoadDataCallback;
import com.ralrotix.base.data.Task;
import com.ralrotix.base.data.TasksDataSource;
import com.ralrotix.base.net.NetRequest;
import com.ralrotix.base.net.NetWorkManager;
import com.ralrotix.bussiness.bean.ProductBean;
import com.ralrotix.mall.bean.CouponShowBean;
import com.ralrotix.mall.bean.DetailProductBean;
import com.ralrotix.mall.bean.HotGoodsBean;
import com.ralrotix.mall.bean.HotKeyWordBean;
import com.ralrotix.mall.bean.PurchaseBean;
import com.ralrotix.mall.bean.SearchResultBean;
import com.ralrotix.mall.detail.bean.DetailBannerBean;

import java.lang.reflect.Type;
import java.util.List;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * Sends the mall's tasks to the app server (POST mall/&lt;loading type&gt; with the task's values as
 * JSON, through NetRequest) and hands back the answer's data as the bean each loading type reads.
 */
public class MallRemoteDataSource implements TasksDataSource {
    /**
     * Reused for every call; it only turns a task's bean into a JSON tree in bodyOf.
     */
    private static final Gson GSON = new Gson();

    /**
     * Several loading types can share one result type, e.g. "hotRecom" and "zeroBuy" both give
     * SearchResultBean. Any unlisted type, including "loading_taobao_detail", which beginTask
     * never posts, falls to Object.class. A null type throws NullPointerException, since a String
     * switch calls hashCode.
     */
    static Type typeOf(String loadingType) {
        switch (loadingType) {
            case "loading_search_data":
            case "hotRecom":
            case "zeroBuy":
                return SearchResultBean.class;
            case "loading_keyword_data":
                // Each anonymous TypeToken subclass keeps the list's element type at run time,
                // which List.class alone would lose; without it Gson could not build the
                // HotKeyWordBean or SdhBaseBean items below.
                return new TypeToken<List<String>>() {
                }.getType();
            case "loading_hot_keyword_data":
                return new TypeToken<List<HotKeyWordBean>>() {
                }.getType();
            case "search_banner":
                return new TypeToken<List<SdhBaseBean>>() {
                }.getType();
            case "loading_product_detail":
            case "uploading_taobao_detail":
            case "uploading_taobao_detail_info":
                return DetailProductBean.class;
            case "loading_similar_recommend":
                return ProductBean.class;
            case "detail_banner":
                return DetailBannerBean.class;
            case "showCoup":
                return CouponShowBean.class;
            case "callback_after_buy":
                return RedPacketDialogBean.class;
            case "get_goods_status":
                return PurchaseBean.class;
            case "goodsPassword":
                return String.class;
            case "zeroIdentity":
                return ZeroIdentityBean.class;
            case "hotGoods":
                return HotGoodsBean.class;
            default:
                return Object.class;
        }
    }

    /** The request body: the task's Bundle or bean, plus the values some tasks carry in Task fields. */
    static JsonObject bodyOf(Task task) {
        // Starts empty, so a null task object sends {} apart from the detail_banner fields added
        // below.
        JsonObject body = new JsonObject();
        Object object = task.getObject();
        if (object instanceof Bundle) {
            Bundle bundle = (Bundle) object;
            // Numbers and booleans keep their JSON type, other non-null values are sent as
            // String.valueOf text, and null values are dropped. For example page=2, vip=true,
            // sort="price" gives {"page":2,"vip":true,"sort":"price"}.
            for (String key : bundle.keySet()) {
                Object value = bundle.get(key);
                if (value instanceof Number) {
                    body.addProperty(key, (Number) value);
                } else if (value instanceof Boolean) {
                    body.addProperty(key, (Boolean) value);
                } else if (value != null) {
                    body.addProperty(key, String.valueOf(value));
                }
            }
        } else if (object instanceof String) {
            // A bare string is sent as the keyword alone, e.g. "shoes" gives {"keyword":"shoes"}.
            body.addProperty("keyword", (String) object);
        } else if (object != null) {
            JsonElement tree = GSON.toJsonTree(object);
            // Only a JSON object replaces the body; a bean that serializes to an array or a
            // primitive leaves the body empty.
            if (tree.isJsonObject()) {
                body = tree.getAsJsonObject();
            }
        }
        // These six properties are added last, so they overwrite any same-named ones already taken
        // from the task object; item_id is the String.valueOf text of that object.
        if ("detail_banner".equals(task.getLoadingType())) {
            body.addProperty("final_price", task.getUsername());
            body.addProperty("item_id", String.valueOf(task.getObject()));
            body.addProperty("platform", task.getVerifyType());
            body.addProperty("topicId", task.getAccount_type());
            body.addProperty("trace_info", task.getCode());
            body.addProperty("price_type", task.getNumType());
        }
        return body;
    }

    /**
     * Nothing is stored here; results reach the caller only through the callback in beginTask.
     */
    @Override
    public void saveData(Task task) {
    }

    @Override
    public void beginTask(final Task task, final LoadDataCallback callback) {
        final String type = task.getLoadingType();
        // This type bypasses the mall API. The task object must be a Bundle, otherwise a
        // ClassCastException is thrown, and its "url" string goes to MallApiService.page. The
        // request runs on the IO scheduler, and its result or error message reaches the callback
        // on the Android main thread.
        if ("loading_taobao_detail".equals(type)) {
            NetWorkManager.getInstance().getRetrofit().create(MallApiService.class)
                    .page(((Bundle) task.getObject()).getString("url"))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(callback::onLoadingSuccess, e -> callback.onLoadingFailed(e.getMessage()));
            return;
        }
        // For example "hotGoods" is posted to mall/hotGoods, and its data is parsed as
        // HotGoodsBean.
        NetRequest.post("mall/" + type, bodyOf(task), typeOf(type), callback);
    }
}
