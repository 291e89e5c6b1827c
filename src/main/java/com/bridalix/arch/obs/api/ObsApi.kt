/*
 * Retrofit endpoints for uploading one multipart file part and for fetching a temporary token that
 * carries credentials and domain configs. Both responses are wrapped in MXNetResponse and returned
 * as RxJava Observables.
 */
package com.bridalix.arch.obs.api

import com.bridalix.arch.net.protocol.MXNetResponse
import com.bridalix.arch.obs.entity.TokenResp

import io.reactivex.Observable

import okhttp3.MultipartBody

import retrofit2.http.GET
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part
import retrofit2.http.Query

interface ObsApi {
    @Multipart
    @POST("/upload/file")
    fun upload(
        @Query("appId") appId: String,
        @Part body: MultipartBody.Part
    ): Observable<MXNetResponse<String>>

    @GET("/getTmpToken")
    fun getTmpToken(@Query("scene") appId: String): Observable<MXNetResponse<TokenResp>>
}
