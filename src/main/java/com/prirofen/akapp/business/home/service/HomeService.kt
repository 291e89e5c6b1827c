/*
 * Declares the home page's HTTP endpoints for the network layer to turn into calls. GET methods
 * with a @QueryMap send their map as query parameters, POST methods send theirs as the request
 * body, and methods without parameters send nothing. Each call returns an Observable of
 * MXNetResponse whose data type sets how the reply is parsed, from lists of categories to a raw
 * JsonObject that the caller reads itself.
 */
package com.prirofen.akapp.business.home.service

import com.prirofen.akapp.api.entity.Buoy
import com.prirofen.akapp.api.entity.QueryHomeDialog
import com.prirofen.akapp.business.home.entity.ActivityIdsBean
import com.prirofen.akapp.business.home.entity.MaterialVersionInfo
import com.prirofen.akapp.business.home.entity.New4StepBrandBean
import com.prirofen.akapp.business.home.entity.New4StepTaskBean
import com.prirofen.akapp.business.home.entity.New4StepTaskInfo
import com.prirofen.akapp.business.home.entity.ResourceInfo
import com.prirofen.akapp.business.home.entity.StudyFrontNotice
import com.prirofen.akapp.business.home.entity.TabsBean
import com.prirofen.akapp.business.live.entity.ActivityCategory
import com.google.gson.JsonObject
import com.bridalix.arch.net.protocol.MXNetResponse
import io.reactivex.Observable
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.QueryMap

/**
 * The home page's api: categories, resources, floating buoys, tab badges, popups and the
 * new-user steps. Paths are resolved against the base of HomeModel's zuul client.
 */
interface HomeService {

    /**
     * A leading slash makes Retrofit resolve the path from the host of the base URL, replacing any
     * path the base carries.
     */
    @GET("/api/mshop/mshop-aggr-prod/outer/category/appCategory")
    fun getAppCategory(): Observable<MXNetResponse<List<ActivityCategory>>>

    /**
     * Retrofit turns each map entry into a query parameter and refuses null values, which is why
     * HomeModel replaces null ids with empty strings.
     */
    @GET("/api/mshop/mshop-aggr-prod/outer/category/query")
    fun queryActivityCategories(@QueryMap params: HashMap<String, Any>): Observable<MXNetResponse<List<ActivityCategory>>>

    @GET("/api/mshop/mshop-aggr-prod/outer/resource/home/query")
    fun getResources(): Observable<MXNetResponse<List<ResourceInfo>>>

    @GET("/api/mshop/mshop-aggr-prod/outer/resource/buoy/query")
    fun getBuoy(): Observable<MXNetResponse<List<Buoy>>>

    /**
     * The reply stays an untyped JsonObject, and whoever subscribes reads its fields.
     */
    @GET("/api/mshop/mshop-aggr-prod/outer/resource/icon/query")
    fun getIconList(@QueryMap params: HashMap<String, Any>): Observable<MXNetResponse<JsonObject>>

    @GET("/api/mshop/mshop-aggr-prod/outer/resource/superBanner/query")
    fun getSuperBanner(@QueryMap params: HashMap<String, Any>): Observable<MXNetResponse<JsonObject>>

    /**
     * Unlike the query methods, this map is serialized by the converter into the request body.
     */
    @POST("/api/mshop/mshop-aggr-prod/outer/home/version/change")
    fun changeAppHomeVersion(@Body body: HashMap<String, Any>): Observable<MXNetResponse<JsonObject>>

    @GET("/api/mshop/mshop-aggr-prod/outer/activity/ids")
    fun getActivityIds(@QueryMap params: HashMap<String, Any>): Observable<MXNetResponse<ActivityIdsBean>>

    @GET("/api/mshop/mshop-aggr-prod/outer/activity/sortTabs")
    fun getSortTabs(@QueryMap params: HashMap<String, Any>): Observable<MXNetResponse<TabsBean>>

    @GET("/api/mshop/mshop-aggr-prod/outer/flashNews/unreadNum")
    fun getFlashUnreadNum(): Observable<MXNetResponse<Int>>

    /**
     * HomeModel posts an empty map here, so the body carries no fields.
     */
    @POST("/api/mshop/mshop-aggr-prod/outer/flashNews/markRead")
    fun markFlashNewsRead(@Body body: HashMap<String, Any>): Observable<MXNetResponse<Any>>

    /**
     * These two paths use a different prefix from the rest, under the same base host.
     */
    @GET("/x-studytour-center/api/studytour/v1/query/unreadNum")
    fun getStudyTourUnreadNum(@QueryMap params: HashMap<String, Any>): Observable<MXNetResponse<Int>>

    @GET("/x-studytour-center/api/studytour/v1/query/frontNotice")
    fun getStudyFrontNoticeInfo(): Observable<MXNetResponse<StudyFrontNotice>>

    @GET("/api/mshop/mshop-aggr-prod/outer/home/dialog/query")
    fun queryHomeDialog(): Observable<MXNetResponse<QueryHomeDialog>>

    /**
     * The new-user task calls share one path prefix. Completing a task is the only one of them
     * sent as POST, with the task id in the body.
     */
    @GET("/akucun-member-aggregation/member/task/new4Step")
    fun getNew4StepTask(): Observable<MXNetResponse<New4StepTaskBean>>

    @GET("/akucun-member-aggregation/member/task/new4Step/detail")
    fun getNew4StepTaskDetail(): Observable<MXNetResponse<New4StepTaskInfo>>

    @POST("/akucun-member-aggregation/member/task/new4Step/complete")
    fun getNew4StepTaskComplete(@Body body: HashMap<String, Any>): Observable<MXNetResponse<Boolean>>

    @GET("/akucun-member-aggregation/member/task/new4Step/recommendBrands")
    fun getNewConsumerRecommendList(): Observable<MXNetResponse<List<New4StepBrandBean>>>

    @GET("/api/mshop/mshop-aggr-prod/outer/material/version")
    fun getMaterialVersionInfo(): Observable<MXNetResponse<MaterialVersionInfo>>
}
