package com.ralrotix.base.net;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.ralrotix.base.data.LoadDataCallback;
import com.ralrotix.base.net.exception.CustomException;
import com.ralrotix.base.net.transformer.ResponseTransformer;

import java.lang.reflect.Type;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import okhttp3.ResponseBody;

/**
 * How a module's *RemoteDataSource talks to the app's server (NetWorkManager's address, the
 * string resource base_server_url):
 * <pre>
 *   JsonObject params = new JsonObject();
 *   params.addProperty("page", 1);
 *   NetRequest.post("v1/mall/search", params, SearchBean.class, callback);   // data as a bean
 *   NetRequest.post("v1/mall/search", params, callback);                     // data as JSON text
 *   NetRequest.postRaw("v1/account/get_verify", params, callback);           // the whole answer
 * </pre>
 * The body is CustomBody.getData(params): params plus phead (with the stored access token) and
 * sign. The server answers {success, errCode, errMsg, data}. success=true gives
 * onLoadingSuccess(data); success=false gives onLoadingFailed(errMsg), and so does a network or
 * parse error. Both callbacks run on the main thread.
 */
public class NetRequest {
    private static final Gson GSON = new Gson();

    public static void post(String path, JsonObject params, LoadDataCallback<String> callback) {
        post(path, params, (Type) null, callback);
    }

    public static <T> void post(String path, JsonObject params, Class<T> type, LoadDataCallback<T> callback) {
        post(path, params, (Type) type, callback);
    }

    /** type null gives data as JSON text; a generic type (TypeToken) is parsed as such. */
    @SuppressWarnings("unchecked")
    public static <T> void post(String path, JsonObject params, final Type type, LoadDataCallback<T> callback) {
        Observable<T> data = service().post(path, CustomBody.getData(params))
                .compose(ResponseTransformer.<JsonElement>handleResult())
                .map(json -> type == null ? (T) json.toString() : (T) GSON.fromJson(json, type));
        deliver(data, callback);
    }

    public static void postRaw(String path, JsonObject params, LoadDataCallback<String> callback) {
        Observable<String> data = service().postRaw(path, CustomBody.getData(params))
                .map(ResponseBody::string);
        deliver(data, callback);
    }

    private static ApiService service() {
        return NetWorkManager.getInstance().getRetrofit().create(ApiService.class);
    }

    private static <T> void deliver(Observable<T> data, final LoadDataCallback<T> callback) {
        data.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(callback::onLoadingSuccess,
                        e -> callback.onLoadingFailed(CustomException.handleException(e).getDisplayMessage()));
    }
}
