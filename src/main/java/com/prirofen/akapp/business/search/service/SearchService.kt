/*
 * Retrofit interface for the search and live endpoints, where each call returns an Observable of
 * MXNetResponse and every parameter goes through a query map. SearchModel builds the interface
 * twice, against different gateway options, so each path is reached through the proxy that
 * SearchModel calls it on.
 */
package com.prirofen.akapp.business.search.service

import com.prirofen.akapp.api.entity.LiveInfo
import com.prirofen.akapp.api.entity.SearchAssociationalWords
import com.prirofen.akapp.api.entity.SearchBoardData
import com.prirofen.akapp.api.entity.SearchDark
import com.prirofen.akapp.api.entity.SearchResult
import com.prirofen.akapp.business.search.entity.CartProductListResult
import com.bridalix.arch.net.protocol.MXNetResponse
import io.reactivex.Observable
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.QueryMap

interface SearchService {

    //mailShopService
    @POST("/api/mshop/mshop-aggr-prod/outer/discover/queryDarkWord")
    fun getSearchDarkWord(@QueryMap map: HashMap<String, Any?>): Observable<MXNetResponse<SearchDark>>

    /**
     * Called with the liveid and action keys.
     */
    @GET("/akucun-activity/api/v2.0/live.do")
    fun getActById(@QueryMap map:HashMap<String,Any?>):Observable<MXNetResponse<LiveInfo>>

    /**
     * Called with optional liveid and info keys.
     */
    @GET("/akucun-order-center/v2/member/liveProductByInfo")
    fun searchProductByInfo(@QueryMap map: HashMap<String, Any?>): Observable<MXNetResponse<CartProductListResult>>

    // The older search page's requests; the paths are inferred, as no caller names them.
    @GET("/akucun-search/api/v1/search/hotLives")
    fun getLiveList(): Observable<MXNetResponse<List<LiveInfo>>>

    /**
     * Takes no parameters and returns the hot words as plain strings.
     */
    @GET("/akucun-search/api/v1/search/hotWords")
    fun getHotWords(): Observable<MXNetResponse<List<String>>>

    @GET("/akucun-search/api/v1/search/suggest")
    fun getAssociationalWords(@QueryMap map: HashMap<String, Any?>): Observable<MXNetResponse<SearchAssociationalWords>>

    /**
     * This endpoint and the board endpoint both receive the same filter map from
     * SearchModel.filters.
     */
    @GET("/akucun-search/api/v1/search/products")
    fun getSearchList(@QueryMap map: HashMap<String, Any?>): Observable<MXNetResponse<SearchResult>>

    @GET("/akucun-search/api/v1/search/board")
    fun getSearchBoard(@QueryMap map: HashMap<String, Any?>): Observable<MXNetResponse<SearchBoardData>>
}
