package com.bridalix.akc.home.api

import com.google.gson.JsonObject
import com.bridalix.akc.home.view.widget.purchase.add.ProductAttributeResult
import com.bridalix.arch.net.protocol.MXNetResponse
import io.reactivex.Observable
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST

/**
 * 首页接口
 */
interface HomeApi {

    /**
     * 首页类型（营销活动列表样式）
     */
    @GET("/api/spweb/home/page/type")
    fun getHomePageType(): Observable<MXNetResponse<JsonObject>>

    /**
     * 商品属性
     */
    @POST("/api/spweb/product/attribute/list")
    fun getProductAttributeList(@Body body: HashMap<String, Any?>): Observable<MXNetResponse<ProductAttributeResult>>
}
