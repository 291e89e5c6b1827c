package com.prirofen.akapp.business.accountsetting.service

import com.prirofen.akapp.entity.RealNameInfo
import com.bridalix.arch.net.protocol.MXNetResponse
import io.reactivex.Observable
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.QueryMap

/**
 * Retrofit declarations. Each call returns an Observable of the server's MXNetResponse wrapper.
 * The POST calls send both query parameters and a JSON body. The maps keep their plain Map<String,
 * Object> type on the JVM, without the wildcard Retrofit refuses.
 */
@JvmSuppressWildcards
interface AuthService {

    /**
     * This path sits under /api/member/audit, unlike the /member/aggregation paths used by the
     * other calls here.
     */
    @POST("/akucun-member-aggregation/api/member/audit/enterprise/checkRoleAccountMoneyMoreThanZero")
    fun checkRoleAccountMoney(
        @QueryMap paramesMap: Map<String, Any?>,
        @Body bodyMap: Map<String, Any?>
    ): Observable<MXNetResponse<Boolean>>

    /**
     * 获取实名认证信息
     */
    @GET("/akucun-member-aggregation/member/aggregation/queryIdentityInfoByUserId")
    fun getAuthRealNameInfo(@QueryMap paramesMap: Map<String, Any?>): Observable<MXNetResponse<RealNameInfo>>

    /**
     * 上传更新的实名认证信息
     */
    @POST("/akucun-member-aggregation/member/aggregation/identityUpdateOcr")
    fun updateIdentityInfo(
        @QueryMap paramesMap: Map<String, Any?>,
        @Body bodyMap: Map<String, Any?>
    ): Observable<MXNetResponse<Boolean>>

    /**
     * [/akucun-member-aggregation/member/aggregation/verifyIdentity]
     * 验证实名认证信息
     */
    @POST("/akucun-member-aggregation/member/aggregation/verifyIdentity")
    fun verifyIdentity(
            @QueryMap paramesMap: Map<String, Any?>,
            @Body bodyMap: Map<String, Any?>): Observable<MXNetResponse<Boolean>>


}
