package com.prirofen.akapp.business.cart.service

import com.prirofen.akapp.api.entity.FreightInfoVO
import com.prirofen.akapp.business.cart.entity.CartListCountResult
import com.prirofen.akapp.business.cart.entity.CartProductResult
import com.prirofen.akapp.fragment.model.CartSplitOrder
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

    /**
     * 立即购买：the reply's data is the order split for payment. Path inferred from the cart's beside it.
     */
    @POST("/akucun-order-center/api/cart/v2/directBuy")
    fun directBuy(@Body params: HashMap<String, Any?>): Observable<MXNetResponse<CartSplitOrder>>

    // The older cart's requests (CartBrandFragment); the paths are inferred, as no caller names them.
    @GET("/akucun-order-center/api/cart/v2/list")
    fun getCartProducts(@QueryMap params: HashMap<String, Any?>): Observable<MXNetResponse<CartProductResult>>

    @POST("/akucun-order-center/api/cart/v2/freight")
    fun calculateFreight(@Body params: HashMap<String, Any?>): Observable<MXNetResponse<FreightInfoVO>>

    @POST("/akucun-order-center/api/cart/v2/delete")
    fun deleteCartProduct(@Body params: HashMap<String, Any?>): Observable<MXNetResponse<JsonObject>>

    @POST("/akucun-order-center/api/cart/v2/split")
    fun splitOrder(@Body params: HashMap<String, Any?>): Observable<MXNetResponse<CartSplitOrder>>

    @POST("/akucun-order-center/api/cart/v2/brandRemark")
    fun updateBrandRemark(@Body params: HashMap<String, Any?>): Observable<MXNetResponse<JsonObject>>
}
