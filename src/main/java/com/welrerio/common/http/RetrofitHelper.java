/*
 * Creates Retrofit instances for a base URL, using fastjson conversion, RxJava 2 call adapters and
 * the shared OkHttp client.
 */
package com.welrerio.common.http;

import com.alibaba.fastjson.support.retrofit.Retrofit2ConverterFactory;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

import retrofit2.Retrofit;

public class RetrofitHelper {

    /**
     * One builder is cached and reused; each getRetrofit call sets its base URL on that shared
     * builder and then builds.
     */
    private static Retrofit.Builder builder;

    private static Retrofit.Builder getRetrofitBuilder() {
        if (builder == null) {
            builder = new Retrofit.Builder()
                    .addConverterFactory(new Retrofit2ConverterFactory())
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .client(OkHttpHelper.getHttpClient());
        }

        return builder;
    }


    public static Retrofit getRetrofit(String baseUrl) {
        return getRetrofitBuilder()
                .baseUrl(baseUrl)
                .build();
    }


}
