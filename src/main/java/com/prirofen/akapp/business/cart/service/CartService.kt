package com.prirofen.akapp.business.cart.service

import com.prirofen.akapp.business.cart.entity.CartListCountResult
import com.google.gson.JsonObject
import com.bridalix.arch.net.protocol.MXNetResponse

import io.reactivex.Observable

import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.QueryMap

interface CartService {

    @GET("/akucun-order-center/api/cart/v2/count")
    fun queryCartListCountsV2(
        @QueryMap params: HashMap<String, Any?>,
    ): Observable<MXNetResponse<CartListCountResult>>


    @GET("/akucun-order-center/api/v2.0/product.do")
    fun getRemarkProduct(
        @QueryMap params: HashMap<String, Any?>,
    ): Observable<MXNetResponse<JsonObject>>


    /**
     * Params are sent as the request body, not as query parameters.
     */
    @POST("/akucun-member-aggregation/member/aggregation/addrRealNameAuth")
    fun directAddressRealName(
        @Body params: HashMap<String, Any?>,
    ): Observable<MXNetResponse<Int>>

    /**
     * 加入购物车：the reply's data is the new cart line. Path inferred from the cart count beside it.
     */
    @POST("/akucun-order-center/api/cart/v2/add")
    fun addToCart(@Body params: HashMap<String, Any?>): Observable<MXNetResponse<String>>
}
