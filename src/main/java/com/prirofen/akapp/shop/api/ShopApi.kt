/*
 * Builds one service for the mall-shop gateway with the app signature added, and exposes a single
 * call that fetches a merchant shop's info as an Observable already composed with
 * MXNetTransformer.
 */
package com.prirofen.akapp.shop.api

import com.google.gson.JsonObject
import com.bridalix.arch.gateway.protocol.router.MXGatewayRouter
import com.bridalix.arch.net.protocol.MXNetOptions
import com.bridalix.arch.net.protocol.MXNetResponse
import com.bridalix.arch.net.protocol.router.MXNetServiceRouter
import com.bridalix.arch.net.protocol.rx.MXNetTransformer
import io.reactivex.Observable
import retrofit2.http.Body
import retrofit2.http.POST

/**
 * 门店 API 接口
 *
 */
object ShopApi {

    /**
     * Created once, when the object is first used; every request goes through this instance and
     * its signed options.
     */
    private val api = MXNetServiceRouter.get()
            .createApi(API::class.java, MXNetOptions.create(
                    MXGatewayRouter.get().mallShop
            ).addAppSign())


    fun getShopInfo(pageId:String,shopCode:String): Observable<MXNetResponse<JsonObject>>
    {
        // Besides the page id and shop code, the body always asks for the score and the custom
        // page code, and never asks for the license image.
        return api.getShopInfo(hashMapOf("pageId" to pageId,"merchantShopCode" to shopCode,"needScore" to true,"needLicenseImg" to false,"needCustomPageCode" to true))
            .compose(MXNetTransformer())
    }

    @JvmSuppressWildcards
    private interface API {
        @POST("/api/mshop/mshop-aggr-prod/outer/merchant-shop/info")
        fun getShopInfo(@Body hashMap: HashMap<String, Any>): Observable<MXNetResponse<JsonObject>>
    }
}
