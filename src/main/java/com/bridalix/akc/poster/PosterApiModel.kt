/*
 * Builds and sends poster generation requests through one lazily created shared instance.
 * generatePoster first assembles the environment, content and carrier contexts. It then asks the
 * forward template service for the user's default forward mode, and only when that call returns
 * does it pick the leading carrier element and send the poster request. Results reach the caller
 * through optional Consumers, and a response is stamped with the request's content id and creation
 * time.
 */
package com.bridalix.akc.poster

import android.text.TextUtils

import com.velvovio.ui.model.ForwardTemplate
import com.bridalix.akc.protocol.poster.entity.BizInfo
import com.bridalix.akc.protocol.poster.entity.CarrierContext
import com.bridalix.akc.protocol.poster.entity.ContentContext
import com.bridalix.akc.protocol.poster.entity.ContentExtra
import com.bridalix.akc.protocol.poster.entity.EnvContext
import com.bridalix.akc.protocol.poster.entity.GeneratePosterRequest
import com.bridalix.akc.protocol.poster.entity.PosterInfo
import com.bridalix.akc.protocol.poster.entity.ResponseGeneratePoster
import com.bridalix.akc.protocol.poster.entity.ScodeBizContentExtraObj
import com.bridalix.arch.gateway.protocol.router.MXGatewayRouter
import com.bridalix.arch.net.protocol.MXNetOptions
import com.bridalix.arch.net.protocol.exception.MXNetException
import com.bridalix.arch.net.protocol.rx.MXNetObserver
import com.bridalix.arch.net.protocol.router.MXNetServiceRouter
import com.bridalix.arch.net.protocol.rx.MXNetTransformer
import com.bridalix.arch.utils.AppSettings

import io.reactivex.functions.Consumer

class PosterApiModel {

    companion object {
        /**
         * Volatile makes the instance written inside the lock visible to threads that read it
         * outside the lock in get.
         */
        @Volatile
        private var instance: PosterApiModel? = null

        fun get(): PosterApiModel {
            if (instance == null) {
                synchronized(PosterApiModel::class.java) {
                    if (instance == null) {
                        instance = PosterApiModel()
                    }
                }
            }
            return instance!!
        }
    }

    private val apiService = MXNetServiceRouter.get().createZuulApi(PosterApi::class.java)

    private val mailShopService = MXNetServiceRouter.get().createApi(PosterApi::class.java, MXNetOptions.create(MXGatewayRouter.get().getMallShop()).addAppSign())

    /**
     * Reports the user's default forward mode type. It falls back to 1 when the request fails or
     * when no mode is marked default.
     */
    private fun getForwardModel(consumer: Consumer<Int>) {
        val params = HashMap<String, Any?>()
        params.put("userId", AppSettings.getUserId())
        params.put("isQuickForward", false)
        apiService.getForwardModel(params).compose(MXNetTransformer())
            .subscribe(object : MXNetObserver<ForwardTemplate>() {
                override fun onFailed(e: MXNetException) {
                    consumer.accept(1)
                }

                override fun onSuccess(data: ForwardTemplate?) {
                    // The first mode flagged isDefault wins, while a null response, a null mode
                    // list or no default all send 1. The run block returns Unit, so the elvis
                    // branch is taken only by a null chain.
                    data?.forwardModes?.
                    firstOrNull { it.isDefault }?.
                    run { consumer.accept(this.type)}?: kotlin.run { consumer.accept(1) }
                }
            })
    }

    fun generatePoster(
        contentType: String?,
        contentId: String?,
        src: String?,
        sid: String?,
        skuId: String?,
        posterCode: String?,
        extraMap: ContentExtra?,
        carrierElements: MutableList<String>?,
        contentExtraObj: ScodeBizContentExtraObj?,
        consumer: Consumer<ResponseGeneratePoster?>?,
        error: Consumer<Throwable>?
    ) {
        val envContext = EnvContext(bizSubCategory = "akcApp", createTime = MXNetServiceRouter.get().getCurrentTime())
        // TextUtils.isEmpty is true for null as well as for empty, so only non-empty source values
        // overwrite the EnvContext defaults.
        if (!TextUtils.isEmpty(src)) {
            envContext.sourceScene = src
        }
        if (!TextUtils.isEmpty(sid)) {
            envContext.sourceSceneId = sid
        }
        val contentContext = ContentContext(contentType, contentId, extraMap)

        // A null carrier list becomes a new empty list, and a null posterCode becomes
        // akcApp_DEFAULT.
        val carrierContext = CarrierContext(
            carrierElements ?: mutableListOf(), PosterInfo(posterCode
                ?: "akcApp_DEFAULT", 0)
        )

        val request = GeneratePosterRequest(
            envContext, contentContext, carrierContext, null, BizInfo(
                contentType, contentId, null, "1", skuId, null, contentExtraObj
            )
        )

        // The poster request waits on the forward mode lookup, so each call makes two requests in
        // sequence. A failed lookup still goes ahead with mode 1.
        getForwardModel(Consumer {
            if (it != null && it == 1) {
                //返回h5码，没有返回minicode0,0为默认显示首个
                if (!request.carrierContext.carrierElements.contains("h5POSTER")) {
                    request.carrierContext.carrierElements.add(0, "h5POSTER")
                }
            } else {
                // Any other mode prepends MINIPOSTER; for example, mode 2 with elements [A] gives
                // [MINIPOSTER, A]. An element that is already present stays where it is and is not
                // moved to the front.
                if (!request.carrierContext.carrierElements.contains("MINIPOSTER")) {
                    request.carrierContext.carrierElements.add(0, "MINIPOSTER")
                }
            }
            apiService.generatePoster(request)
                .compose(MXNetTransformer())
                .subscribe(object : MXNetObserver<ResponseGeneratePoster>() {
                    override fun onSuccess(data: ResponseGeneratePoster?) {
                        // These fields are stamped only on a non-null response; otherwise the
                        // consumer is still called with null.
                        data?.run { this.contentId = request.contentContext.contentId }
                        data?.run { this.shareT = request.envContext.createTime }
                        consumer?.accept(data)
                    }

                    override fun onFailed(e: MXNetException) {
                        error?.accept(e)
                    }
                })
        })
    }
}
