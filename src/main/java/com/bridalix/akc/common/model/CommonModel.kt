/*
 * Gives access to common server APIs through a single lazily made instance. The API is created
 * once per instance for the gateway's zuul address, with app signing added. Calls return RxJava
 * observables composed with the network transformer.
 */
package com.bridalix.akc.common.model

import com.bridalix.akc.common.api.CommonApi
import com.bridalix.arch.gateway.protocol.router.MXGatewayRouter
import com.bridalix.arch.net.protocol.MXNetOptions
import com.bridalix.arch.net.protocol.MXNetResponse
import com.bridalix.arch.net.protocol.router.MXNetServiceRouter
import com.bridalix.arch.net.protocol.rx.MXNetTransformer
import io.reactivex.Observable

/**
 * 公共接口
 */
class CommonModel {

    /**
     * Built when the instance is made, so the router and gateway must be ready by the first get().
     */
    private val commonApi: CommonApi =
        MXNetServiceRouter.get().createApi(
            CommonApi::class.java,
            MXNetOptions.create(MXGatewayRouter.get().zuul).addAppSign()
        )

    /**
     * 查询用户未读消息数量
     */
    fun queryUnReadMessage(userId: String): Observable<MXNetResponse<Int>> {
        // The user id goes as the only query entry.
        val query = hashMapOf<String, Any>("userId" to userId)
        // The transformer is applied to every result before a subscriber sees it.
        return commonApi.queryUnReadMessageCount(query).compose(MXNetTransformer())
    }

    companion object {
        @Volatile
        private var INSTANCE: CommonModel? = null

        /**
         * Double-checked locking on a volatile field makes exactly one instance, even with racing
         * first calls.
         */
        fun get(): CommonModel {
            if (INSTANCE == null) {
                synchronized(CommonModel::class.java) {
                    if (INSTANCE == null) {
                        INSTANCE = CommonModel()
                    }
                }
            }
            // Not null here, since the check above fills it.
            return INSTANCE!!
        }
    }
}
