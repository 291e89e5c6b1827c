/*
 * Declares Retrofit calls for account entry data and the privacy recommendation flag, each
 * returning an Observable of the MXNetResponse wrapper. Reads pass a query map, while the privacy
 * setter sends only a JSON body.
 */
package com.prirofen.akapp.business.accountsetting.service

import com.prirofen.akapp.business.accountsetting.entity.AccountShadowResult
import com.prirofen.akapp.business.accountsetting.entity.SubuserinfoResult
import com.google.gson.JsonObject
import com.bridalix.arch.net.protocol.MXNetResponse
import io.reactivex.Observable
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.QueryMap

/**
 * Keeps the map parameters as plain Map<String, Object> on the JVM, avoiding the wildcard types
 * Retrofit rejects. subuserinfobyuserid and accountShadowList call the same path and differ only
 * in their declared result type.
 */
@JvmSuppressWildcards
interface EntryService {
    /**
     * 获取当前账号和子账号列表
     */
    @GET("/akucun-member-aggregation/api/v2.0/entry.do")
    fun subuserinfobyuserid(@QueryMap queryMap: Map<String, Any?>): Observable<MXNetResponse<SubuserinfoResult>>

    /**
     * 设置隐私推荐状态
     */
    @POST("/akucun-member-aggregation/api/member/tag/set/status")
    fun setPrivacyRecommend(@Body bodyMap: Map<String, Any?>): Observable<MXNetResponse<JsonObject>>

    /**
     * 查询隐私推荐状态
     */
    @GET("/akucun-member-aggregation/api/member/tag/status")
    fun getPrivacyRecommend(@QueryMap queryMap: Map<String, Any?>): Observable<MXNetResponse<Boolean>>

    /**
     * 影子账号
     */
    @GET("/akucun-member-aggregation/api/v2.0/entry.do")
    fun accountShadowList(@QueryMap queryMap: Map<String, Any?>): Observable<MXNetResponse<AccountShadowResult>>
}
