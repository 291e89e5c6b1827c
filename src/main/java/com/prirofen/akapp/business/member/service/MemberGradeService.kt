/*
 * Declares the two POST endpoints that read and update member-grade pop-up data. Each method sends
 * its map entries as URL query parameters through @QueryMap, not as a body, and returns the reply
 * as an Observable of MXNetResponse.
 */
package com.prirofen.akapp.business.member.service

import com.prirofen.akapp.business.member.entity.MemberGradeBean
import com.google.gson.JsonObject
import com.bridalix.arch.net.protocol.MXNetResponse
import io.reactivex.Observable
import retrofit2.http.POST
import retrofit2.http.QueryMap

/**
 * 会员等级接口
 */
interface MemberGradeService {

    @POST("/akucun-member-aggregation/member/userInfo/getPopUpData")
    fun getMemberGradeInfo(@QueryMap queryMap: HashMap<String, Any>) : Observable<MXNetResponse<MemberGradeBean>>

    @POST("/akucun-member-aggregation/member/userInfo/updatePopUpData")
    fun updateMemberGradeInfo(@QueryMap queryMap: HashMap<String, Any>) : Observable<MXNetResponse<JsonObject>>

}
