/*
 * Holds one process-wide Retrofit for the app's server, built from the base_server_url string
 * resource with a 15-second OkHttp client, a Gson converter and an RxJava2 call adapter.
 * getRetrofit builds it on first use through init, and calling init again replaces it with a
 * freshly built instance.
 */
package com.ralrotix.base.net;

import android.content.Context;

import com.ralrotix.base.R;
import com.ralrotix.base.utils.ContextUtil;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * The app's Retrofit for its server. The server address is the string resource base_server_url.
 */
public class NetWorkManager {
    /**
     * Volatile so that a thread passing the unlocked null check in getInstance sees a fully
     * constructed object.
     */
    private static volatile NetWorkManager instance;
    private Retrofit retrofit;

    public static NetWorkManager getInstance() {
        if (instance == null) {
            synchronized (NetWorkManager.class) {
                if (instance == null) {
                    instance = new NetWorkManager();
                }
            }
        }
        return instance;
    }

    public synchronized void init() {
        retrofit = build(ContextUtil.get().getContext());
    }

    /**
     * Synchronized on the same lock as init, so two first callers cannot both build a Retrofit.
     */
    public synchronized Retrofit getRetrofit() {
        if (retrofit == null) {
            init();
        }
        return retrofit;
    }

    public static String serverUrl(Context context) {
        return context.getString(R.string.base_server_url);
    }

    /**
     * Retrofit requires the base url's path to end in a slash, so the resource value must end in
     * one.
     */
    static Retrofit build(Context context) {
        OkHttpClient client = new OkHttpClient.Builder()
                .connectTimeout(15, TimeUnit.SECONDS)
                .readTimeout(15, TimeUnit.SECONDS)
                .writeTimeout(15, TimeUnit.SECONDS)
                .build();
        return new Retrofit.Builder()
                .baseUrl(serverUrl(context))
                .client(client)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build();
    }
}
