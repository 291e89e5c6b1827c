/*
 * Wraps a BrandService made through the router's createZuulApi and returns its Observables for
 * shop guide, brand screening, live product and filter requests. Only getBrandScreening does work
 * of its own, building a JSON body from its arguments. The other calls pass straight through or
 * wrap the live id in a map. One shared instance comes from getInstance, created on first use.
 */
package com.prirofen.akapp.business.brand.model

import com.prirofen.akapp.api.entity.BrandScreening
import com.prirofen.akapp.api.entity.LiveProductVO
import com.prirofen.akapp.business.brand.entity.FilterConditionResult
import com.prirofen.akapp.business.brand.service.BrandService
import com.prirofen.akapp.entity.ShopCheck
import com.alibaba.fastjson.JSONObject
import com.bridalix.arch.net.protocol.MXNetResponse
import com.bridalix.arch.net.protocol.router.MXNetServiceRouter
import io.reactivex.Observable
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody

class BrandModel {
    private val brandService: BrandService = MXNetServiceRouter.get().createZuulApi(BrandService::class.java)

    companion object {
        // Kotlin's lazy is synchronized by default, so concurrent first calls still build a single
        // instance.
        private val INSTANCE: BrandModel by lazy { BrandModel() }

        fun getInstance(): BrandModel = INSTANCE
    }

    fun getShopGuideCheck(): Observable<MXNetResponse<ShopCheck>> = brandService.getShopGuideCheck()

    /**
     * The filter panel for a sale's current choice: prices in yuan as typed (sent in fen), the
     * chosen brand and category ids, and whether only products in stock count.
     */
    fun getBrandScreening(liveId: String?, highestPrice: String?, lowerPrice: String?, brandIds: List<String>?,
                          categoryIds: List<String>?, onlySeeProduct: Int): Observable<MXNetResponse<BrandScreening>> {
        val json = JSONObject()
        json["liveid"] = liveId
        try {
            // Yuan are rounded to whole fen: "12.5" becomes 1250, and "9.999" gives 999.9, which
            // rounds to 1000.
            if (!highestPrice.isNullOrEmpty()) json["maxPrice"] = Math.round(highestPrice.toDouble() * 100)
            if (!lowerPrice.isNullOrEmpty()) json["minPrice"] = Math.round(lowerPrice.toDouble() * 100)
        } catch (e: NumberFormatException) {
            // A non-numeric price fails the returned Observable without sending the request.
            return Observable.error(e)
        }
        // Null or empty lists are left out of the body rather than sent empty.
        if (!brandIds.isNullOrEmpty()) json["brandIdList"] = brandIds
        if (!categoryIds.isNullOrEmpty()) json["cateIdList"] = categoryIds
        json["goodsFlag"] = onlySeeProduct
        val body = RequestBody.create("application/json; charset=utf-8".toMediaTypeOrNull(), json.toJSONString())
        return brandService.getBrandScreening(body)
    }

    fun getLiveProduct(liveId: String?): Observable<MXNetResponse<LiveProductVO>> =
        brandService.getLiveProduct(hashMapOf<String, Any>("liveid" to liveId.orEmpty()))

    fun getFilterConditions(liveId: String?): Observable<MXNetResponse<FilterConditionResult>> =
        brandService.getFilterConditions(hashMapOf<String, Any>("liveid" to liveId.orEmpty()))
}
