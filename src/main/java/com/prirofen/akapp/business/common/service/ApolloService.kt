/*
 * Declares a Retrofit GET endpoint that returns the app's configuration map inside a response
 * wrapper, sending the user id as the userId query parameter.
 */
package com.prirofen.akapp.business.common.service

import com.prirofen.akapp.business.common.entity.ApolloConfig
import com.bridalix.arch.net.protocol.MXNetResponse

import io.reactivex.Observable

import retrofit2.http.GET
import retrofit2.http.Query

interface ApolloService {

    /**
     * @param userId 当前登录用户的id
     */
    @GET("/aggregation-center-facade/api/app/front/conf/map")
    fun getConfig(@Query("userId") userId: String?): Observable<MXNetResponse<ApolloConfig>>
}
