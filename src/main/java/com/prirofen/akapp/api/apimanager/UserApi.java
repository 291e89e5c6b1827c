/*
 * Retrofit declarations for the member service's user.do path, a GET for the default address and a
 * POST address search. UserWrapper selects the operation with an action query parameter and
 * supplies both maps.
 */
package com.prirofen.akapp.api.apimanager;

import com.prirofen.akapp.api.entity.Address;
import com.welrerio.common.http.HttpResponse;
import com.alibaba.fastjson.JSONObject;

import io.reactivex.Observable;

import java.util.Map;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.QueryMap;

public interface UserApi {
    @GET("akucun-member-aggregation/api/v2.0/user.do")
    Observable<HttpResponse<Address>> getDefaultAddress(
            @QueryMap Map<String, String> commonParams);

    @POST("akucun-member-aggregation/api/v2.0/user.do")
    Observable<HttpResponse<JSONObject>> searchAddress(
            @QueryMap Map<String, String> commonParams,
            @Body Map<String, String> requestBody);
}
