/*
 * Retrofit calls for arbitrary requests: each takes a full URL through @Url and a header map, and
 * returns the raw ResponseBody without conversion.
 */
package com.prirofen.lib.hybrid;

import java.util.Map;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.HEAD;
import retrofit2.http.HeaderMap;
import retrofit2.http.OPTIONS;
import retrofit2.http.POST;
import retrofit2.http.Url;

interface HybridService {
    @POST
    Call<ResponseBody> post(@Url String url, @HeaderMap Map<String, String> header);

    /**
     * The body is serialized by whatever converter the Retrofit instance is built with.
     */
    @POST
    Call<ResponseBody> postWithBody(@Url String url, @HeaderMap Map<String, String> header, @Body Object body);

    @HEAD
    Call<ResponseBody> head(@Url String url, @HeaderMap Map<String, String> header);

    @OPTIONS
    Call<ResponseBody> options(@Url String url, @HeaderMap Map<String, String> header);

    @GET
    Call<ResponseBody> get(@Url String url, @HeaderMap Map<String, String> header);
}
