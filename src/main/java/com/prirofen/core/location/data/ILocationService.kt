/*
 * Retrofit service with two GET calls under a caller-supplied path prefix. One fetches the address
 * data version, and the other fetches the complete province, city and district list.
 */
package com.prirofen.core.location.data

import com.github.galnobex.net.retrofit.BaseResponseEntity
import io.reactivex.Observable
import retrofit2.http.GET
import retrofit2.http.Path

/**
 * Both calls return Observables, so no request is sent until they are subscribed.
 */
internal interface ILocationService {

    /**
     * 获取省市区数据版本
     */
    @GET("{second_path}/base/address/selectAddrVersion")
    fun fetchAddressVersion(
        @Path("second_path") path: String
    ): Observable<BaseResponseEntity<AddressVersionResponseEntity>>

    /**
     * 全量获取 省市区
     */
    @GET("{second_path}/base/address/getAllThree")
    fun fetchAllAddresses(
        @Path("second_path") path: String
    ): Observable<BaseResponseEntity<Province3DListResponseEntity>>

}
