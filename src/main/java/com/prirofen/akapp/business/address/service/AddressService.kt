/*
 * Declares the Retrofit endpoints for address and order-address operations. Each call returns an
 * RxJava Observable of an MXNetResponse, which wraps either a typed entity or a raw Gson
 * JsonObject that the caller reads by field name. Many methods share the member-aggregation
 * user.do path and the same HTTP method, so the query map the caller builds is the only thing that
 * tells those requests apart. The order-address calls put ids into the URL path, and Retrofit
 * rejects a null path value at call time even though those parameters are typed nullable.
 */
package com.prirofen.akapp.business.address.service

import com.prirofen.akapp.activity.address.ConsigneeInfo
import com.prirofen.akapp.api.entity.Address
import com.prirofen.akapp.api.entity.AddressVillageInfo
import com.prirofen.akapp.business.address.entity.AddListResult
import com.prirofen.akapp.business.address.entity.AddSearchResp
import com.prirofen.akapp.utils.AddressUtils
import com.google.gson.JsonObject
import com.bridalix.arch.net.protocol.MXNetResponse
import io.reactivex.Observable
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.QueryMap

/**
 * Keeps Kotlin from emitting wildcard types for the generic parameter and return types in
 * bytecode. Retrofit refuses wildcard parameter types when it builds a method, so the map and list
 * signatures here depend on this annotation.
 */
@JvmSuppressWildcards
interface AddressService {

    /**
     * The result is an untyped JsonObject, so the caller picks out the version fields by name.
     */
    @GET("/akucun-base-data-new/base/address/selectAddrVersion")
    fun selectAddressVersion():Observable<MXNetResponse<JsonObject>>

    /**
     * Takes no parameters, and the whole three-level tree arrives in one response, deserialized
     * into AddressUtils.Children.
     */
    @GET("/akucun-base-data-new/base/address/getAllNameThree")
    fun getThreeLevelAddress(): Observable<MXNetResponse<AddressUtils.Children>>

    /**
     * Retrofit encodes each map entry as a query parameter and throws on a null value, so callers
     * must leave absent keys out rather than pass null, despite the Any? type.
     */
    @GET("/akucun-base-data-new/base/address/getVillagesList")
    fun getVillagesList(@QueryMap queryMap: Map<String, Any?>): Observable<MXNetResponse<List<AddressVillageInfo>>>

    //显示地址
    @GET("/akucun-member-aggregation/api/v2.0/user.do")
    fun getAddressList(@QueryMap queryMap: Map<String, Any?>): Observable<MXNetResponse<AddListResult>>

    /**
     * Uses the same path as the user.do reads but with POST. The body map is serialized by the
     * Retrofit instance's converter, while the queries still travel in the URL.
     */
    @POST("/akucun-member-aggregation/api/v2.0/user.do")
    fun addAddress(
        @QueryMap queries: Map<String, Any?>,
        @Body body: Map<String, Any?>
    ): Observable<MXNetResponse<JsonObject>>

    /**
     * Deletion is a GET on the shared user.do path, so everything identifying the deletion has to
     * travel in the query map.
     */
    @GET("/akucun-member-aggregation/api/v2.0/user.do")
    fun deleteAddressById(@QueryMap queryMap: Map<String, Any?>): Observable<MXNetResponse<JsonObject>>


    /**
     * Shares its URL and method with the list call; only the query map differs, and the response
     * is parsed as a single Address instead of an AddListResult.
     */
    @GET("/akucun-member-aggregation/api/v2.0/user.do")
    fun getAddressById(@QueryMap queryMap: Map<String, Any?>): Observable<MXNetResponse<Address>>

    //更改地址
    @POST("/akucun-member-aggregation/api/v2.0/user.do")
    fun userEditAddress(
        @QueryMap queries: Map<String, Any?>,
        @Body body: Map<String, Any?>
    ): Observable<MXNetResponse<JsonObject>>

    //设置默认地址
    @GET("/akucun-member-aggregation/api/v2.0/user.do")
    fun setDefaultAddress(@QueryMap queryMap: Map<String, Any?>): Observable<MXNetResponse<JsonObject>>


    //获取默认地址
    @GET("/akucun-member-aggregation/api/v2.0/user.do")
    fun getDefaultAddress(@QueryMap queryMap: Map<String, Any?>): Observable<MXNetResponse<Address>>


    /**
     * The server does the splitting, and the parts come back as a raw JsonObject for the caller to
     * unpack.
     */
    @GET("/akucun-base-data-new/base/address/splitaddress")
    fun splitAddress(@QueryMap queryMap: Map<String, Any?>): Observable<MXNetResponse<JsonObject>>

    //联想收货地址
    @POST("/akucun-member-aggregation/api/v2.0/user.do")
    fun searchAddress(@QueryMap queries: Map<String, Any?>,
            @Body body: Map<String, Any?>): Observable<MXNetResponse<AddSearchResp>>

    //查询订单的收货地址
    @GET("/akucun-order-center/v2/deliverAddress/queryAddress/{orderId}")
    fun getAddressByOrderId(@Path("orderId") orderId: String?): Observable<MXNetResponse<ConsigneeInfo>>


    //可否修改地址 (path inferred, beside the address update)
    @GET("/akucun-order-center/order/light/perform/approve/check/orderaddress/{userId}/{ordership}/{orderNo}")
    fun checkModifyOrderAddress(@Path("userId") userId: String?, @Path("ordership") ordership: Int?,
                                @Path("orderNo") orderNo: String?): Observable<MXNetResponse<JsonObject>>

    //重新分配地址
    @POST("/akucun-order-center/order/light/perform/approve/update/orderaddress/{userId}/{ordership}/{orderNo}")
    fun updateMerchBillOrderAddress(@Path("userId") userId: String?, @Path("ordership") ordership: Int?,
                                    @Path("orderNo") orderNo: String?,
                                    @Body body: Map<String, Any?>): Observable<MXNetResponse<JsonObject>>


    //待付款订单更改地址
    @POST("/akucun-order-center/api/v2.0/order.do")
    fun updateWaitPayOrderAddress(
        @QueryMap queries: Map<String, Any?>,
        @Body body: Map<String, Any?>
    ): Observable<MXNetResponse<JsonObject>>


    /**
     * 地址更新
     * */
    @POST("/akucun-order-center/api/v2.0/deliver.do")
    fun modifyOrderAddress(
        @QueryMap queries: Map<String, Any?>,
        @Body body: Map<String, Any?>
    ): Observable<MXNetResponse<JsonObject>>

    /**
     * 标签列表
     * */
    @GET("/akucun-member-aggregation/member/aggregation/queryAddressLabel")
    fun getAddressLabel(): Observable<MXNetResponse<List<String>>>

    //updateUnpaidOrderAddr
    @POST("/akucun-order-center/api/v2.0/order.do/updateUnpaidOrderAddr")
    fun updateWaitPayOrderAddressNew(
        @QueryMap queries: Map<String, Any?>,
        @Body body: Map<String, Any?>
    ): Observable<MXNetResponse<JsonObject>>
}
