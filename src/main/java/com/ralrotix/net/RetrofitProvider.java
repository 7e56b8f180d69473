/*
 * A lazily created singleton holding one Retrofit, with 10-second connect and read timeouts, Gson
 * conversion and RxJava2 call adapters. getRetrofit builds it on first use. Each explicit init
 * call builds a fresh instance from the server address current at that moment.
 */
package com.ralrotix.net;

import com.ralrotix.base.net.NetWorkManager;
import com.ralrotix.base.utils.ContextUtil;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * The event pipeline's Retrofit, on the same server address as NetWorkManager.
 */
public class RetrofitProvider {
    /**
     * volatile lets the double-checked locking in getInstance publish a fully built instance.
     */
    private static volatile RetrofitProvider instance;
    private Retrofit retrofit;

    public static RetrofitProvider getInstance() {
        if (instance == null) {
            synchronized (RetrofitProvider.class) {
                if (instance == null) {
                    instance = new RetrofitProvider();
                }
            }
        }
        return instance;
    }

    public synchronized void init() {
        OkHttpClient client = new OkHttpClient.Builder()
                .connectTimeout(10, TimeUnit.SECONDS)
                .readTimeout(10, TimeUnit.SECONDS)
                .build();
        // The base URL is read once per init, so a later server change takes effect only after
        // init runs again.
        retrofit = new Retrofit.Builder()
                .baseUrl(NetWorkManager.serverUrl(ContextUtil.get().getContext()))
                .client(client)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build();
    }

    public synchronized Retrofit getRetrofit() {
        // Both methods hold the instance lock, so the first build cannot run twice at once.
        if (retrofit == null) {
            init();
        }
        return retrofit;
    }
}
