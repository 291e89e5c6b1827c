/*
 * Retrofit interface for the two theme endpoints: a POST with no body for category tabs, and a GET
 * for skin info whose map entries become query parameters.
 */
package com.prirofen.akapp.theme.service

import com.prirofen.akapp.theme.entity.CategoryTabModel
import com.prirofen.akapp.theme.entity.SkinInfo
import com.bridalix.arch.net.protocol.MXNetResponse
import io.reactivex.Observable
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.QueryMap

interface ThemeService {
    @POST("/api/mshop/mshop-aggr-prod/outer/category/queryCategoryTab4IndexV2")
    fun getCategoryTab(): Observable<MXNetResponse<CategoryTabModel>>

    @GET("/api/mshop/mshop-aggr-prod/outer/index/skin/info")
    fun getSkinInfo(@QueryMap params: HashMap<String, Any?>): Observable<MXNetResponse<SkinInfo>>
}
