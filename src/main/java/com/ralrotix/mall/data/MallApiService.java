package com.ralrotix.mall.data;

import io.reactivex.Observable;
import okhttp3.ResponseBody;
import retrofit2.http.GET;
import retrofit2.http.Url;

/** A product page the detail view fetches as it is (its url comes with the product). */
public interface MallApiService {
    @GET
    Observable<ResponseBody> page(@Url String url);
}
