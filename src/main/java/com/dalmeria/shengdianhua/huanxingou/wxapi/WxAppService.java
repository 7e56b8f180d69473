/*
 * Retrofit interface with two calls. One is a GET of sns/oauth2/access_token with appid, secret,
 * code and grant_type query parameters. The other is a POST of a raw body to
 * shop_extra/wechat/greet. Both yield TokenBean, the POST wrapped in CustomResponse. Paths resolve
 * against the creating Retrofit's base URL.
 */
package com.dalmeria.shengdianhua.huanxingou.wxapi;

import com.ralrotix.base.net.CustomResponse;
import com.ralrotix.savemoney.main.bean.TokenBean;

import io.reactivex.Observable;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface WxAppService
{
    @GET("sns/oauth2/access_token")
    Observable<TokenBean> getAccessToken(@Query("appid") String appId, @Query("secret") String secret, @Query("code") String code, @Query("grant_type") String grantType);

    @POST("shop_extra/wechat/greet")
    Observable<CustomResponse<TokenBean>> postGreet(@Body RequestBody requestBody);
}
