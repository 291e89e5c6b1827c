/*
 * Retrofit declaration of the live, herald, brand-wall and category endpoints. Each method returns
 * an Observable of MXNetResponse, which LiveModel wraps with MXNetTransformer. Most calls are GETs
 * with query parameters. The two paged activity calls are POSTs whose body is a string-keyed map
 * built by LiveModel.
 */
package com.prirofen.akapp.business.live.service

import com.prirofen.akapp.api.entity.LiveInfo
import com.prirofen.akapp.business.brand.model.BrandIndexLive
import com.prirofen.akapp.business.live.entity.StrategyConfig
import com.google.gson.JsonObject
import com.bridalix.arch.net.protocol.MXNetResponse

import io.reactivex.Observable

import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

interface LiveService {

    /**
     * 获取直播间详情
     *
     * @param channel 直播间id
     */
    @GET("/aggregation-center-facade/api/app/activity/info/v1.0")
    fun getLiveInfo(@Query("liveId") channel: String?): Observable<MXNetResponse<LiveInfo>>

    /**
     * 获取隐藏权限
     */
    @GET("/aggregation-center-facade/api/app/index/left/hideAuthority/v1.0")
    fun getHideAuthority(): Observable<MXNetResponse<JsonObject>>

    /**
     * 隐藏或显示活动 (path inferred)
     */
    @GET("/aggregation-center-facade/api/app/index/left/updateHideStatus/v1.0")
    fun updateHideStatus(
        @Query("liveId") liveId: String,
        @Query("hideStatus") hideStatus: Int
    ): Observable<MXNetResponse<JsonObject>>

    /**
     * 品牌墙
     */
    @GET("/aggregation-center-facade/api/app/index/left/brandWall/v1.0")
    fun queryBrandIndexLive(
        @Query("accountType") accountType: Int,
        @Query("id") id: String,
        @Query("keyword") keyword: String
    ): Observable<MXNetResponse<BrandIndexLive>>

    /**
     * 下期预告的活动id (path inferred): total, list
     */
    @GET("/aggregation-center-facade/api/app/herald/activityIds/v1.0")
    fun getHeraldActivityIds(
        @Query("heraldId") heraldId: String?,
        @Query("sort") sort: String?,
        @Query("desc") desc: Int
    ): Observable<MXNetResponse<JsonObject>>

    /**
     * 下期预告的一页活动 (path inferred): bannerList, activityList
     */
    @POST("/aggregation-center-facade/api/app/herald/activities/v1.0")
    fun loadHeraldActivities(@Body params: HashMap<String, Any?>): Observable<MXNetResponse<JsonObject>>

    /**
     * 下期预告的复制文案列表 (path inferred)
     */
    @GET("/aggregation-center-facade/api/app/herald/copyList/v1.0")
    fun getHeraldCopyList(): Observable<MXNetResponse<List<LiveInfo>>>

    /**
     * 类目的策略配置 (path inferred, beside the home's activity ids): text
     */
    @GET("/api/mshop/mshop-aggr-prod/outer/category/strategyConfig")
    fun getStrategyConfig(@Query("key") key: String, @Query("categoryId") categoryId: String?): Observable<MXNetResponse<StrategyConfig>>

    /**
     * 首页一页活动 (path inferred, beside the home's activity ids): specialTitle, activityList
     */
    @POST("/api/mshop/mshop-aggr-prod/outer/activity/today")
    fun getActivityToday(@Body params: HashMap<String, Any?>): Observable<MXNetResponse<JsonObject>>
}
