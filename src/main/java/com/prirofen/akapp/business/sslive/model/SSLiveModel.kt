/*
 * Sends the live-module network requests: one SSLiveService is created from MXNetServiceRouter's
 * createZuulApi, and each call returns that service's Observable composed with MXNetTransformer.
 * getInstance hands out one shared SSLiveModel, so its callers share that service.
 */
package com.prirofen.akapp.business.sslive.model

import com.prirofen.akapp.business.sslive.entity.LiveHomeResourceBean
import com.prirofen.akapp.business.sslive.entity.LiveUrlResult
import com.prirofen.akapp.business.sslive.service.SSLiveService
import com.welrerio.common.App
import com.bridalix.arch.net.protocol.MXNetResponse
import com.bridalix.arch.net.protocol.router.MXNetServiceRouter
import com.bridalix.arch.net.protocol.rx.MXNetTransformer

import io.reactivex.Observable

import java.util.HashMap

class SSLiveModel {
    private var service: SSLiveService = MXNetServiceRouter.get().createZuulApi(
        SSLiveService::class.java)

    fun getLiveListH5Url(): Observable<MXNetResponse<LiveUrlResult>> {
        val map = HashMap<String, Any>()
        // Only the current user's id is sent, read from the app config on each call.
        map["userid"] = App.getAppConfig().userId
        return service.getLiveListH5Url(map).compose(MXNetTransformer())

    }

    fun getNewSSLiveHomeResource(): Observable<MXNetResponse<LiveHomeResourceBean>> {
        // Sent with an empty parameter map.
        val map = HashMap<String, Any>()
        return service.getNewSSLiveHomeResource(map).compose(MXNetTransformer())
    }

    companion object {
        @Volatile
        private var instance: SSLiveModel? = null

        // Double-checked locking singleton
        fun getInstance(): SSLiveModel {
            if (instance == null) {
                synchronized(SSLiveModel::class.java) {
                    // Rechecked under the lock so two threads that both saw null build only one
                    // instance.
                    if (instance == null) {
                        instance = SSLiveModel()
                    }
                }
            }
            return instance!!
        }
    }
}
