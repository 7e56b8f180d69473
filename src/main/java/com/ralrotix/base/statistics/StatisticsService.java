package com.ralrotix.base.statistics;

import com.ralrotix.base.net.CustomResponse;

import io.reactivex.Observable;
import okhttp3.RequestBody;
import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * The old event log's upload: one signed event per request.
 */
public interface StatisticsService {
    @POST("v1/statistics/log")
    Observable<CustomResponse<String>> log(@Body RequestBody body);
}
