/*
 * Retrofit service with two POST calls under the UBT base path. Each sends a map as the request
 * body and returns an RxJava Observable of a wrapped response: a client-id model or a Boolean.
 */
package com.github.galnobex.ubt.net

import com.github.galnobex.net.retrofit.BaseResponseEntity
import com.github.galnobex.ubt.model.UBTClientIdModel
import io.reactivex.Observable
import retrofit2.http.Body
import retrofit2.http.POST

interface IUBTNetService {

    /**
     * 请求 UBT ID
     */
    @POST("$UBT_API_BASE_PATH/client")
    fun requestUBTClientId(@Body data: Map<String, @JvmSuppressWildcards Any>): Observable<BaseResponseEntity<UBTClientIdModel>>

    /**
     * 提交 UBT 埋点数据(list)
     */
    @POST("$UBT_API_BASE_PATH/event/list")
    fun requestUBTEventList(@Body data: Map<String, @JvmSuppressWildcards Any>): Observable<BaseResponseEntity<Boolean>>
}
