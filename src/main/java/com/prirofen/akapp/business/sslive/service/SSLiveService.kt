/*
 * Declares two Retrofit GET calls; each sends its map entries as query parameters and emits the
 * parsed body, wrapped in MXNetResponse, through an RxJava Observable.
 */
package com.prirofen.akapp.business.sslive.service

import com.prirofen.akapp.business.sslive.entity.LiveHomeResourceBean
import com.prirofen.akapp.business.sslive.entity.LiveUrlResult
import com.bridalix.arch.net.protocol.MXNetResponse
import io.reactivex.Observable
import java.util.HashMap
import retrofit2.http.GET
import retrofit2.http.QueryMap

interface SSLiveService {


    /**
     * A leading slash resolves against the base URL's host, dropping any path the base URL
     * carries.
     */
    @GET("/aggregation-center-facade/api/app/schoolLive/querySource")
    fun getNewSSLiveHomeResource(
        @QueryMap paramesMap: HashMap<String, Any>
    ): Observable<MXNetResponse<LiveHomeResourceBean>>

    /**
     * 请求h5链接
     */
    @GET("/aggregation-center-facade/api/app/video/live/v1.0")
    fun getLiveListH5Url(
        @QueryMap paramesMap: HashMap<String, Any>
    ): Observable<MXNetResponse<LiveUrlResult>>
}
