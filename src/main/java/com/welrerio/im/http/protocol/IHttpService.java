/*
 * Owns the OkHttp client with its logging and added interceptors, and creates Retrofit API
 * interfaces either without a base URL argument or against a given base URL.
 */
package com.welrerio.im.http.protocol;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

/**
 * Builds the IM HTTP API's client and its Retrofit interfaces.
 */
public interface IHttpService {
    OkHttpClient getOkHttpClient();

    HttpLoggingInterceptor getLoggingInterceptor();

    IHttpService setLoggingInterceptor(HttpLoggingInterceptor loggingInterceptor);

    IHttpService addInterceptor(Interceptor interceptor);

    <T> T createApi(Class<T> clazz);

    <T> T createApi(String baseUrl, Class<T> clazz);
}
