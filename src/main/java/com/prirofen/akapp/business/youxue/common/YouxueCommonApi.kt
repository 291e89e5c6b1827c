/*
 * Retrofit interface that takes the full URL on each call, so one instance serves any endpoint.
 * Headers come from a map, POST sends body, GET adds queryMap as query parameters.
 */
package com.prirofen.akapp.business.youxue.common

import com.bridalix.arch.net.protocol.MXNetResponse
import io.reactivex.Observable
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.HeaderMap
import retrofit2.http.POST
import retrofit2.http.QueryMap
import retrofit2.http.Url

@Deprecated("")
interface YouxueCommonApi {
    @POST
    fun post(@Url url: String, @HeaderMap headerMap: Map<String, String>, @Body body: Any?): Observable<MXNetResponse<Any>>

    @GET
    fun get(@Url url: String, @HeaderMap headerMap: Map<String, String>, @QueryMap queryMap: Map<String, String>?): Observable<MXNetResponse<Any>>
}
