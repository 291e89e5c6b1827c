/*
 * Retrofit interface whose methods take a full URL at call time through @Url, so one service
 * instance can reach any endpoint. Every method except downloadStream returns the raw
 * Response<ResponseBody> wrapped in an Observable, leaving status handling and body parsing to the
 * caller.
 */
package com.fenvadex.network.core;

import io.reactivex.Observable;

import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Response;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.HeaderMap;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.PartMap;
import retrofit2.http.QueryMap;
import retrofit2.http.Streaming;
import retrofit2.http.Url;

/**
 * REST 格式请求
 */

public interface TheiaApiService {

    @GET
    Observable<Response<ResponseBody>> getRequest(@Url String url,
                                                  @HeaderMap Map<String, String> headers,
                                                  @QueryMap Map<String, Object> form);

    /**
     * form goes into the query string, while body is serialized by whichever converter the
     * Retrofit instance registers.
     */
    @POST
    Observable<Response<ResponseBody>> postRequest(@Url String url,
                                                   @HeaderMap Map<String, String> headers,
                                                   @QueryMap Map<String, Object> form,
                                                   @Body Map<String, Object> body);

    /**
     * Each map entry becomes a named part and the prebuilt file parts follow; an empty files array
     * sends only the form parts.
     */
    @Multipart
    @POST
    Observable<Response<ResponseBody>> postMultipart(@Url String url,
                                                     @HeaderMap Map<String, String> headers,
                                                     @PartMap Map<String, RequestBody> form,
                                                     @Part MultipartBody.Part... files);

    @Streaming
    @GET
    Call<ResponseBody> downloadStream(@Url String url);

}
