/*
 * Retrofit endpoints for the authorization flow: a query that returns the application's auth
 * state, then an authorize call that posts a parameter map.
 */
package com.prirofen.akapp.router

import com.google.gson.JsonObject
import com.bridalix.arch.net.protocol.MXBFFRequest
import com.bridalix.arch.net.protocol.MXNetResponse

import io.reactivex.Observable

import java.util.HashMap

import retrofit2.http.Body
import retrofit2.http.POST

interface ApplicationMarkAPI {
    @POST("/api/gquery")
    fun gquery(@Body body: MXBFFRequest): Observable<MXNetResponse<ApplicationAuthResp>>

    /**
     * The response is a raw JsonObject, and the caller reads callBackUri from it.
     */
    @POST("/aiop-oauth/oauth/authorize")
    fun authorize(@Body body: HashMap<String, Any?>): Observable<MXNetResponse<JsonObject>>
}
