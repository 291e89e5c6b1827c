package com.bridalix.akc.home.dailyReward.service

import com.bridalix.akc.home.dailyReward.entity.DailyMessage
import com.bridalix.arch.net.protocol.MXNetResponse

import io.reactivex.Observable

import java.util.HashMap

import retrofit2.http.Body
import retrofit2.http.POST

/**
 * <b>@Description : </b> 活动悬浮层常规消息
 */
interface OverlayMsgService {
    /**
     * @param bodyMap HashMap<String, Any>
     * @return Observable<MXNetResponse<DailyMessage>>
     */
    @POST("/api/spweb/award/daily/message")
    fun getDailyMessage(@Body bodyMap: HashMap<String, Any>): Observable<MXNetResponse<DailyMessage>>

}
