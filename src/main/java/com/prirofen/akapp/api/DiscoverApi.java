/*
 * Retrofit interface with two GET endpoints: one fetches the discover tab list, and the other
 * reports a tab click with tabNo and userid query parameters.
 */
package com.prirofen.akapp.api;

import com.prirofen.akapp.api.entity.DiscoverTabListBean;
import com.bridalix.arch.net.protocol.MXNetResponse;

import io.reactivex.Observable;

import retrofit2.http.GET;
import retrofit2.http.Query;

interface DiscoverApi {
    @GET("/aggregation-center-facade/api/app/user/queryDiscoveryTabInfo/v1.0")
    Observable<MXNetResponse<DiscoverTabListBean>> getDiscoverTabList();
    @GET("/aggregation-center-facade/api/app/user/discoveryTabInfo/recordTime/v1.0")
    Observable<MXNetResponse<Object>> reportClickTime(@Query("tabNo") String tabNo, @Query("userid") String userid);
}
