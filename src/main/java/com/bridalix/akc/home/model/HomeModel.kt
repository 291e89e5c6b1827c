/*
 * Exposes two shop gateway calls through one lazily created shared instance. get() builds the
 * HomeModel under a lock, its constructor creates the HomeApi proxy, and each method forwards to
 * that proxy and applies MXNetTransformer to the result.
 */
package com.bridalix.akc.home.model

import com.google.gson.JsonObject
import com.bridalix.akc.home.api.HomeApi
import com.bridalix.akc.home.view.widget.purchase.add.ProductAttributeResult
import com.bridalix.arch.gateway.protocol.router.MXGatewayRouter
import com.bridalix.arch.net.protocol.MXNetOptions
import com.bridalix.arch.net.protocol.MXNetResponse
import com.bridalix.arch.net.protocol.router.MXNetServiceRouter
import com.bridalix.arch.net.protocol.rx.MXNetTransformer

import io.reactivex.Observable

/**
 * 首页api
 *
 */
class HomeModel {

    /**
     * Evaluated once per instance, so the mall-shop base address is read when the singleton is
     * first built, not per request.
     */
    private val serviceH5Shop: HomeApi =
        MXNetServiceRouter.get().createApi(
            HomeApi::class.java, MXNetOptions
                .create(MXGatewayRouter.get().getMallShop())
                .addAppSign()
        )

    /**
     * 首页类型判断
     */
    fun getHomePageType(): Observable<MXNetResponse<JsonObject>> {
        return serviceH5Shop.getHomePageType().compose(MXNetTransformer())
    }

    /**
     * 属性
     */
    fun getProductAttributeList(activityId: String?, activitySpuId: String?): Observable<MXNetResponse<ProductAttributeResult>> {
        // Both keys are always put in the body, even when an id is null.
        val map = hashMapOf<String, Any?>()
        map["activityId"] = activityId
        map["activitySpuId"] = activitySpuId
        return serviceH5Shop.getProductAttributeList(map).compose(MXNetTransformer())
    }

    companion object {
        @Volatile
        private var INSTANCE: HomeModel? = null

        fun get(): HomeModel {
            if (INSTANCE == null) {
                synchronized(HomeModel::class.java) {
                    if (INSTANCE == null) {
                        INSTANCE = HomeModel()
                    }
                }
            }
            return INSTANCE!!
        }
    }
}
