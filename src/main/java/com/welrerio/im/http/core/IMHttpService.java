/*
 * Builds Retrofit API proxies. Each createApi(baseUrl, clazz) call makes a new OkHttpClient with
 * fixed timeouts, the logging interceptor as a network interceptor and the collected interceptors
 * in the order they were added. It then wraps that client in a Retrofit using JsonConverterFactory
 * and RxJava2 call adapters. Interceptors and logging must be set before createApi, because
 * clients built earlier keep their old setup.
 */
package com.welrerio.im.http.core;

import android.os.Bundle;

import cn.altavik.android.rudolph.IRouteService;
import cn.altavik.android.rudolph.annotations.Export;
import cn.altavik.android.rudolph.annotations.Route;

import com.welrerio.im.basic.protocol.IMLogger;
import com.welrerio.im.http.protocol.IHttpService;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

/**
 * Http接口服务管理
 */
@Export
@Route("/im/http")
public class IMHttpService implements IHttpService, IRouteService {

    private OkHttpClient okHttpClient;
    private List<Interceptor> interceptors;
    /**
     * Timeouts are in seconds, as createApi applies them with TimeUnit.SECONDS.
     */
    public static final int CONNECTION_TIMEOUT = 8;
    public static final int READ_TIMEOUT = 10;
    public static final int WRITE_TIMEOUT = 10;
    /**
     * Logs full request and response bodies through IMLogger at debug level under the tag
     * "OKHttp".
     */
    private HttpLoggingInterceptor loggingInterceptor;

    public IMHttpService() {
        interceptors = new ArrayList<>();
        loggingInterceptor = new HttpLoggingInterceptor(message -> IMLogger.d("OKHttp", message)).setLevel(HttpLoggingInterceptor.Level.BODY);
    }

    @Override
    public void init(Bundle bundle) {

    }

    @Override
    public OkHttpClient getOkHttpClient() {
        // Returns the client from the last createApi call, or null before the first one.
        return okHttpClient;
    }

    @Override
    public HttpLoggingInterceptor getLoggingInterceptor() {
        return loggingInterceptor;
    }

    @Override
    public IHttpService setLoggingInterceptor(HttpLoggingInterceptor loggingInterceptor) {
        this.loggingInterceptor = loggingInterceptor;
        return this;
    }

    @Override
    public IHttpService addInterceptor(Interceptor interceptor) {
        if (interceptor == null) {
            interceptors = new ArrayList<>();
        }
        interceptors.add(interceptor);
        return this;
    }

    @Override
    public <T> T createApi(Class<T> clazz) {
        return createApi(clazz);
    }

    @Override
    public <T> T createApi(String baseUrl, Class<T> clazz) {
        OkHttpClient.Builder okHttpBuilder = new OkHttpClient.Builder().connectTimeout(CONNECTION_TIMEOUT, TimeUnit.SECONDS)
                .writeTimeout(WRITE_TIMEOUT, TimeUnit.SECONDS)
                .readTimeout(READ_TIMEOUT, TimeUnit.SECONDS);
        // Passing null to setLoggingInterceptor turns logging off for clients built afterwards.
        if (loggingInterceptor != null) {
            // As a network interceptor it runs after the application interceptors below, so it
            // logs the headers they add.
            okHttpBuilder.addNetworkInterceptor(loggingInterceptor);
        }
        if (interceptors != null) {
            for (Interceptor interceptor : interceptors) {
                okHttpBuilder.addInterceptor(interceptor);
            }
        }
        // Replaces the stored client on every call; each API proxy keeps the client it was built
        // with.
        okHttpClient = okHttpBuilder.build();

        Retrofit retrofit = new Retrofit.Builder()
                .addConverterFactory(JsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .client(okHttpClient)
                .baseUrl(baseUrl)
                .build();
        return retrofit.create(clazz);
    }

}
