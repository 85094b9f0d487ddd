/*
 * Builds a Retrofit service over its own OkHttpClient, with 10-second connect and read timeouts,
 * the given interceptor and converter, and the RxJava call adapter, so service methods can return
 * Observables.
 */
package com.valvitix.baichuandai.mvp.base;

import java.util.concurrent.TimeUnit;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import retrofit2.Converter;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;

/**
 * Builds Retrofit services whose calls come back as RxJava Observables.
 */
public class BaseApi {

    public <T> T createRxApi(Interceptor interceptor, Converter.Factory converterFactory, String baseUrl, Class<T> service) {
        // A new client is built on each call, so services made by separate calls share no
        // connection pool.
        OkHttpClient client = new OkHttpClient.Builder()
                .connectTimeout(10, TimeUnit.SECONDS)
                .readTimeout(10, TimeUnit.SECONDS)
                .addInterceptor(interceptor)
                .build();
        return new Retrofit.Builder()
                .baseUrl(baseUrl)
                .client(client)
                .addConverterFactory(converterFactory)
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .build()
                .create(service);
    }
}
