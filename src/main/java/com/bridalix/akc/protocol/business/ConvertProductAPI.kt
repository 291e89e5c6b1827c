package com.bridalix.akc.protocol.business

import com.bridalix.arch.net.protocol.MXNetResponse
import io.reactivex.Observable
import retrofit2.http.Body
import retrofit2.http.POST

/**
 * 商品api
 */
interface ConvertProductAPI {

    /**
     * 转换商品id和商品skuId
     */
    @POST("/api/mshop/mshop-aggr-prod/outer/product/convertProductId")
    fun convertProductId(
            @Body body: HashMap<String, Any>
    ): Observable<MXNetResponse<List<ConvertProductBean>>>

    /**
     * 转换商品id和商品skc
     */
    @POST("/api/mshop/mshop-aggr-prod/outer/product/converter")
    fun converter(
            @Body body: HashMap<String, Any?>
    ): Observable<MXNetResponse<ConvertResult>>

    //是否支持打造大卖
    @POST("/api/mshop/mshop-aggr-prod/outer/materialUse/v1/productMaterialDetailSwitch/query")
    fun requestProductMaterialDetailSwitch(
            @Body body: HashMap<String, Any?>
    ): Observable<MXNetResponse<ProductMaterialDetailSwitchBean>>
}
