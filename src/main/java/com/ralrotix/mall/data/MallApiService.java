package com.ralrotix.mall.data;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.ralrotix.base.net.CustomResponse;

import io.reactivex.Observable;
import okhttp3.ResponseBody;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Url;

/** The app server's mall calls: one path per loading type. */
public interface MallApiService {
    @POST("mall/{type}")
    Observable<CustomResponse<JsonElement>> post(@Path("type") String type, @Body JsonObject body);

    @GET
    Observable<ResponseBody> page(@Url String url);
}
