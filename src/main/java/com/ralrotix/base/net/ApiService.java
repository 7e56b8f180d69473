package com.ralrotix.base.net;

import com.google.gson.JsonElement;

import io.reactivex.Observable;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;
import retrofit2.http.Body;
import retrofit2.http.POST;
import retrofit2.http.Url;

/**
 * Any path of the app's server, posted with a JSON body.
 */
public interface ApiService {
    @POST
    Observable<CustomResponse<JsonElement>> post(@Url String path, @Body RequestBody body);

    @POST
    Observable<ResponseBody> postRaw(@Url String path, @Body RequestBody body);
}
