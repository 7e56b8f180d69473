/*
 * Retrofit endpoints that post tracking log bodies, singly or as a batch, each answered by an
 * RxJava Observable of the wrapped server response.
 */
package com.ralrotix.net;

import com.ralrotix.base.net.CustomNewResponse;

import io.reactivex.Observable;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.POST;

public interface EventDataService {

    //埋点
    @POST("v1/burying/common_log")
    Observable<CustomNewResponse<Object>> logCommon(@Body RequestBody dataStr);

    @POST("v1/burying/common_log/batch")
    Observable<CustomNewResponse<Object>> logCommonBatch(@Body RequestBody dataStr);
}
