/*
 * Declares one Retrofit POST with no parameters or body, whose Boolean answer tells whether the
 * user has signed the agreement.
 */
package com.prirofen.akapp.business.accountsetting.service

import com.bridalix.arch.net.protocol.MXNetResponse
import io.reactivex.Observable
import retrofit2.http.POST

interface SettingService {
    /**
     * 检测用户是否签署协议
     */
    @POST("/api/mshop/mshop-aggr-prod/outer/v1/material/create/queryAgreement")
    fun queryAgreement(): Observable<MXNetResponse<Boolean>>


}
