/*
 * Fetches the current member's role info and reserved phone from the h5shop2 gateway, each as a
 * raw JsonObject response passed through MXNetTransformer.
 */
package com.prirofen.akapp.business.accountsetting.model

import com.google.gson.JsonObject
import com.bridalix.arch.gateway.protocol.router.MXGatewayRouter
import com.bridalix.arch.net.protocol.MXNetOptions
import com.bridalix.arch.net.protocol.MXNetResponse
import com.bridalix.arch.net.protocol.router.MXNetServiceRouter
import com.bridalix.arch.net.protocol.rx.MXNetTransformer
import io.reactivex.Observable
import retrofit2.http.GET
import retrofit2.http.Headers

/**
 * This is not a singleton: each new instance builds its own Service.
 */
class ReservedPhoneModel {

    /**
     * Requests are signed by addAppSign and sent to the h5shop2 gateway address.
     */
    private val service: Service = MXNetServiceRouter.get()
            .createApi(Service::class.java, MXNetOptions.create(MXGatewayRouter.get().h5shop2).addAppSign())

    /**
     * Both endpoints are parameterless GETs tagged with the app-login-channel header.
     */
    interface Service {
        @Headers("app-login-channel: akcApp")
        @GET("/api/member/multi/member/currentUserInfo")
        fun role(): Observable<MXNetResponse<JsonObject>>

        @Headers("app-login-channel: akcApp")
        @GET("/api/member/mshop-member-aggregation/member/identityInfo/queryReservedPhone")
        fun phone(): Observable<MXNetResponse<JsonObject>>
    }

    fun role(): Observable<MXNetResponse<JsonObject>> {
        return service.role()
                .compose(MXNetTransformer())
    }

    fun phone(): Observable<MXNetResponse<JsonObject>> {
        return service.phone()
                .compose(MXNetTransformer())
    }
}
