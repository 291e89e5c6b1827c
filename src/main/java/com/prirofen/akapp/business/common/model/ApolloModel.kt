/*
 * Fetches a configuration object for the current user through the network service router and keeps
 * it in memory. The service is created lazily on first use. init() subscribes to fetchConfig() and
 * stores the result only when a non-null payload arrives, and it logs failures, so cachedConfig
 * stays null until a fetch succeeds.
 */
package com.prirofen.akapp.business.common.model

import com.prirofen.akapp.api.AKCNetObserver
import com.prirofen.akapp.business.common.entity.ApolloConfig
import com.prirofen.akapp.business.common.service.ApolloService
import com.bridalix.arch.net.protocol.MXNetResponse
import com.bridalix.arch.net.protocol.exception.MXNetException
import com.bridalix.arch.net.protocol.rx.MXNetTransformer
import com.bridalix.arch.net.protocol.router.MXNetServiceRouter
import com.bridalix.arch.utils.AppSettings
import com.bridalix.arch.utils.LoggerUtil

import io.reactivex.Observable

object ApolloModel {

    val service: ApolloService by lazy {
        MXNetServiceRouter.get().createZuulApi(ApolloService::class.java)
    }

    var cachedConfig: ApolloConfig? = null

    @JvmStatic
    fun fetchConfig(): Observable<MXNetResponse<ApolloConfig>> {
        return service.getConfig(AppSettings.getUserId())
            .compose(MXNetTransformer())
    }

    @JvmStatic
    fun init() {
        fetchConfig().subscribe(object : AKCNetObserver<ApolloConfig>() {
            override fun onSuccess(data: ApolloConfig?) {
                if (data != null) {
                    // A null payload leaves any earlier cached value in place.
                    cachedConfig = data
                }
            }

            override fun onFailed(error: MXNetException) {
                LoggerUtil.e("ApolloModel", "init failed!", error)
            }

        })
    }
}
