/*
 * Wraps the two message endpoints behind one process-wide instance from get(). Each call builds a
 * body map and posts it through the Retrofit interface. That interface is created once per
 * instance for the mallShop gateway with addAppSign. MXNetTransformer is composed onto the
 * resulting Observable, and nothing is sent until a caller subscribes.
 */
package com.bridalix.akc.home.soul.business.model

import com.bridalix.akc.home.soul.business.bean.SoulMessageBean
import com.bridalix.arch.gateway.protocol.router.MXGatewayRouter
import com.bridalix.arch.net.protocol.MXNetOptions
import com.bridalix.arch.net.protocol.MXNetResponse
import com.bridalix.arch.net.protocol.router.MXNetServiceRouter
import com.bridalix.arch.net.protocol.rx.MXNetTransformer
import io.reactivex.Observable
import retrofit2.http.Body
import retrofit2.http.POST

/**
 * 灵魂消息接口
 */
class SoulModel {

    interface SoulApi {
        /**
         * 拉取一条待展示的灵魂消息
         */
        @POST("/api/spweb/soul/message/pull")
        fun pullMessage(@Body body: HashMap<String, Any?>): Observable<MXNetResponse<SoulMessageBean>>

        /**
         * 上报点赞、踩
         */
        @POST("/api/spweb/soul/message/evaluate")
        fun reportEvaluate(@Body body: HashMap<String, Any?>): Observable<MXNetResponse<Boolean>>
    }

    private val api: SoulApi = MXNetServiceRouter.get().createApi(
        SoulApi::class.java,
        MXNetOptions.create(MXGatewayRouter.get().mallShop).addAppSign()
    )

    fun pullMessage(pageEnum: String?): Observable<MXNetResponse<SoulMessageBean>> {
        // A null pageEnum goes into the map as a null value under the "pageEnum" key.
        return api.pullMessage(hashMapOf("pageEnum" to pageEnum)).compose(MXNetTransformer())
    }

    /**
     * evaluateType 1 点赞，2 踩
     */
    fun reportEvaluate(evaluateType: Int, messageId: String): Observable<MXNetResponse<Boolean>> {
        val body = hashMapOf<String, Any?>("evaluateType" to evaluateType, "messageId" to messageId)
        return api.reportEvaluate(body).compose(MXNetTransformer())
    }

    companion object {
        @Volatile
        private var INSTANCE: SoulModel? = null

        fun get(): SoulModel {
            // Double-checked locking: the volatile read skips the lock once the instance exists.
            // The second check inside the lock stops two threads from each creating an instance.
            if (INSTANCE == null) {
                synchronized(SoulModel::class.java) {
                    if (INSTANCE == null) {
                        INSTANCE = SoulModel()
                    }
                }
            }
            return INSTANCE!!
        }
    }
}
