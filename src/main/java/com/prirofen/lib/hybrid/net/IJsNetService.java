/*
 * Retrofit calls to absolute URLs given at call time, each decoding the JSON response into a Map.
 * GET sends a query map, and the other three send a JSON body.
 */
package com.prirofen.lib.hybrid.net;

import com.google.gson.JsonObject;

import io.reactivex.Observable;

import java.util.Map;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.HTTP;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.QueryMap;
import retrofit2.http.Url;

public interface IJsNetService {

    @GET
    Observable<Map<String, Object>> get(@Url String url, @QueryMap Map<String, Object> params);

    @POST
    Observable<Map<String, Object>> post(@Url String url, @Body JsonObject jsonObject);

    @PUT
    Observable<Map<String, Object>> put(@Url String url, @Body JsonObject jsonObject);

    @HTTP(method = "DELETE", hasBody = true)
    Observable<Map<String, Object>> delete(@Url String url, @Body JsonObject jsonObject);
}
