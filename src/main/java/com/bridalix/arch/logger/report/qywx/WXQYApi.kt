/*
 * Retrofit interface that posts any message object as the body to the absolute webhook URL, with
 * the robot key as a query parameter.
 */
package com.bridalix.arch.logger.report.qywx

import io.reactivex.Observable
import retrofit2.http.Body
import retrofit2.http.POST
import retrofit2.http.Query

interface WXQYApi {

    /**
     * 机器人发送消息
     *
     * @param key 机器人Key
     * @param message 消息内容
     */
    @POST("https://qyapi.weixin.qq.com/cgi-bin/webhook/send")
    fun send(
            @Query("key") key: String,
            @Body message: Any
    ): Observable<ApiResult>
}
