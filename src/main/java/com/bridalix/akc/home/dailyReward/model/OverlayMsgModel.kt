/*
 * Provides one shared object that requests the daily reward message for a given type. The service
 * is created once per instance with app signing and options built from the gateway's mall shop
 * value; getDailyMessage builds the request body and passes the response through MXNetTransformer.
 * Callers get the object through getInstance.
 */
package com.bridalix.akc.home.dailyReward.model

import com.bridalix.akc.home.dailyReward.entity.DailyMessage
import com.bridalix.akc.home.dailyReward.service.OverlayMsgService
import com.bridalix.arch.gateway.protocol.router.MXGatewayRouter
import com.bridalix.arch.net.protocol.MXNetOptions
import com.bridalix.arch.net.protocol.MXNetResponse
import com.bridalix.arch.net.protocol.router.MXNetServiceRouter
import com.bridalix.arch.net.protocol.rx.MXNetTransformer
import io.reactivex.Observable
import java.util.HashMap

/**
 *     desc   : mvvm 的 model 层 单例
 */
class OverlayMsgModel {

    private val overlayMsgService: OverlayMsgService =
        MXNetServiceRouter.get().createApi(
            OverlayMsgService::class.java,
            MXNetOptions.create(MXGatewayRouter.get().getMallShop()).addAppSign()
        )

    companion object {
        // Volatile makes the assigned instance visible to other threads, so the unlocked first
        // check sees the finished object.
        @Volatile
        private var instance: OverlayMsgModel? = null

        // double-checked locking
        fun getInstance(): OverlayMsgModel {
            if (instance == null) {
                synchronized(OverlayMsgModel::class.java) {
                    // The second check inside the lock stops a thread that waited on the lock from
                    // creating another instance.
                    if (instance == null) {
                        instance = OverlayMsgModel()
                    }
                }
            }
            // The assertion holds because instance is set before the lock is released and is never
            // reset to null.
            return instance!!
        }
    }


    fun getDailyMessage(bizType: String): Observable<MXNetResponse<DailyMessage>> {

        return HashMap<String, Any>().apply {
            // The body carries a one-element list, so a bizType of "a" is sent as bizTypes =
            // ["a"].
            this["bizTypes"] = arrayListOf(bizType)
        }.let { map ->
            overlayMsgService.getDailyMessage(map)
                .compose(MXNetTransformer())
        }
    }

}
