package com.bridalix.akc.common.api

import com.bridalix.arch.net.protocol.MXNetResponse

import io.reactivex.Observable

import retrofit2.http.GET
import retrofit2.http.QueryMap

/**
 * Query entries go into the URL query string; the response carries the unread count.
 */
public interface CommonApi {

    /**
     * 查询用户未读消息数量
     */
    @GET("/akucun-cs-aggregate-api/aggregate/api/v1.0/customer/unReadMsgCount")
    fun queryUnReadMessageCount(@QueryMap query: HashMap<String, Any>): Observable<MXNetResponse<Int>>

}
