/*
 * Declares the Retrofit endpoints that OrderApiModel calls. Each is an HTTP GET or POST that
 * returns an Observable of an MXNetResponse read into the named type. Most methods send a query
 * map whose "action" entry picks the operation, so several methods share one .do path and differ
 * only in that value and their response type. Two methods instead put an order number into the URL
 * path, and getUpdateScanProduct posts a map as its body. OrderApiModel builds the maps and
 * composes MXNetTransformer onto each result.
 */
package com.prirofen.akapp.business.order.service

import com.prirofen.akapp.api.entity.Cancellation
import com.prirofen.akapp.api.entity.CartProduct
import com.prirofen.akapp.api.entity.OrderDetail
import com.prirofen.akapp.api.entity.ProductCancelInfo
import com.prirofen.akapp.api.response.OrderDetailResp
import com.prirofen.akapp.business.order.entity.AdOrderIdsTopBean
import com.prirofen.akapp.business.order.entity.CheckBillBean
import com.prirofen.akapp.business.order.entity.DeliverDetailBean
import com.prirofen.akapp.business.order.entity.OrderDataBean
import com.prirofen.akapp.business.order.entity.ProductTopBean
import com.prirofen.akapp.fragment.model.CartSplitOrder
import com.google.gson.JsonObject
import com.bridalix.arch.net.protocol.MXNetResponse
import io.reactivex.Observable
import java.util.HashMap
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.QueryMap

interface OrderService {
    /**
     * 核销单/获取二维码
     */
    @GET("/akucun-member-aggregation/api/v2.0/live.do")
    fun getCheckbillUrl(@QueryMap map: HashMap<String, Any?>): Observable<MXNetResponse<CheckBillBean>>

    /** 扫描条码获取订单(扫描枪扫描) */
    @GET("/akucun-order-center/api/v2.0/product.do")
    fun getBarcodeSearch(@QueryMap map: HashMap<String, Any?>): Observable<MXNetResponse<List<CartProduct>>>

    /*线下核销*/
    @GET("/akucun-member-aggregation/api/v2.0/deliver.do")
    fun getUpdateBill(@QueryMap map: java.util.HashMap<String, Any?>): Observable<MXNetResponse<JsonObject>>

    /** 发货单号 (action "adorderids") */
    @GET("/akucun-member-aggregation/api/v2.0/deliver.do")
    fun getAdOrderIds(@QueryMap map: HashMap<String, Any?>): Observable<MXNetResponse<AdOrderIdsTopBean>>

    /** 发货单商品 (action "billproducts") */
    @GET("/akucun-member-aggregation/api/v2.0/deliver.do")
    fun getBillProducts(@QueryMap map: HashMap<String, Any?>): Observable<MXNetResponse<OrderDetail>>

    /*确认收货*/
    @POST("/akucun-order-center/api/v2.0/product.do")
    fun getUpdateScanProduct(@QueryMap query: java.util.HashMap<String, Any?>, @Body map: java.util.HashMap<String, Any?>)
            : Observable<MXNetResponse<JsonObject>>


    /**
     * 检测活动是否结束
     */
    @POST("/product-center-openapi/buymore-api/activitySurvival")
    fun getIsActivityOver(@QueryMap queryMap: HashMap<String, Any?>): Observable<MXNetResponse<JsonObject>>

    /**
     * 待取消提货订单
     */
    @GET("/akucun-order-center/order/light/perform/approve/cancel/{thirdOrderNo}")
    fun getCancelPickGoods(@Path("thirdOrderNo") thirdOrderNo: String?): Observable<MXNetResponse<ProductCancelInfo>>

    /**
     * 获取取消提货订单
     */
    @GET("/akucun-order-center/api/v2.0/order.do")
    fun getCancellation(@QueryMap queryMap: HashMap<String, Any?>): Observable<MXNetResponse<Cancellation>>

    /**
     * Asks for a longer signing time for one order item. A null orderDetailNo makes Retrofit
     * reject the call, because path values cannot be null.
     */
    @GET("/akucun-order-center/openApi/v1/prolongSignCustomer/{orderDetailNo}")
    fun setOrderDelayDelivery(@Path(value = "orderDetailNo") orderDetailNo: String?): Observable<MXNetResponse<Any>>

    /**
     * 搜索订单商品 (action "searchorder"), 订单详情 (action "detail"), 商品当前信息 (action
     * "producttop"), 换尺码 (action "changesku")
     */
    @GET("/akucun-order-center/api/v2.0/product.do")
    fun searchOrders(@QueryMap map: HashMap<String, Any?>): Observable<MXNetResponse<List<CartProduct>>>

    /**
     * Action "detail" on order.do returns one order with its logistics and its products.
     */
    @GET("/akucun-order-center/api/v2.0/order.do")
    fun getOrderDetail(@QueryMap map: HashMap<String, Any?>): Observable<MXNetResponse<OrderDetailResp>>

    /** 订单列表 (action "getorders") */
    @GET("/akucun-order-center/api/v2.0/order.do")
    fun getOrderList(@QueryMap map: HashMap<String, Any?>): Observable<MXNetResponse<OrderDataBean>>

    /** 发货单详情 (action "deliverdetail") */
    @GET("/akucun-member-aggregation/api/v2.0/deliver.do")
    fun getDeliverDetail(@QueryMap map: HashMap<String, Any?>): Observable<MXNetResponse<DeliverDetailBean>>

    /**
     * Action "producttop" on product.do returns the product as its sale offers it now.
     */
    @GET("/akucun-order-center/api/v2.0/product.do")
    fun getProductTop(@QueryMap map: HashMap<String, Any?>): Observable<MXNetResponse<ProductTopBean>>

    /**
     * Action "changesku" on product.do carries the orderid, cartproductid and skuid keys, and its
     * reply is read as a raw JsonObject.
     */
    @GET("/akucun-order-center/api/v2.0/product.do")
    fun changeProduct(@QueryMap map: HashMap<String, Any?>): Observable<MXNetResponse<JsonObject>>

    /** 待支付订单的支付信息 (action "payinfo") */
    @GET("/akucun-order-center/api/v2.0/order.do")
    fun getPayOrderInfo(@QueryMap map: HashMap<String, Any?>): Observable<MXNetResponse<CartSplitOrder>>
}
