package com.ralrotix.account.data;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;
import retrofit2.http.Path;

/** The account module's server calls: one path per loading type. */
public interface AccountNetService {
    @POST("account/{type}")
    Call<ResponseBody> post(@Path("type") String loadingType, @Body RequestBody body);
}
