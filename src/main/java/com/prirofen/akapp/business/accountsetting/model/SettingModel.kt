/*
 * Exposes a single agreement query against the mallShop gateway, returning the Boolean response
 * through MXNetTransformer.
 */
package com.prirofen.akapp.business.accountsetting.model

import com.prirofen.akapp.business.accountsetting.service.SettingService
import com.bridalix.arch.gateway.protocol.router.MXGatewayRouter
import com.bridalix.arch.net.protocol.MXNetOptions
import com.bridalix.arch.net.protocol.MXNetResponse
import com.bridalix.arch.net.protocol.router.MXNetServiceRouter
import com.bridalix.arch.net.protocol.rx.MXNetTransformer
import io.reactivex.Observable
import kotlin.jvm.JvmStatic

object SettingModel {

    /**
     * Built once, when the object is first used, with app signing added.
     */
    private var service: SettingService = MXNetServiceRouter.get().createApi(
        SettingService::class.java,
        MXNetOptions.create(MXGatewayRouter.get().mallShop).addAppSign()
    )

    @JvmStatic
    fun queryAgreement(): Observable<MXNetResponse<Boolean>>{
        return service.queryAgreement().compose(MXNetTransformer())
    }


}
