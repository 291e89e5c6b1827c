/*
 * Declares the Retrofit endpoints used by the live-broadcast features, with one interface method
 * for each server path. Each method names its HTTP verb and path, and carries its inputs as query
 * parameters, a path segment or a request body. Each returns an RxJava Observable of the
 * MXNetResponse wrapper around a typed payload. A Retrofit instance builds the implementation, and
 * no request goes out until a caller subscribes to the returned Observable. Paths that begin with
 * a slash resolve against the host of the configured base URL and replace any path that URL
 * carries.
 */
package com.lorranor.business.live.net

import com.google.gson.JsonElement
import com.bridalix.arch.net.protocol.MXNetResponse
import com.lorranor.live.sdk.business.entity.LiveBasePageListResponseEntity
import com.lorranor.live.sdk.business.entity.LiveBaseSimpleListResponseEntity
import com.lorranor.live.sdk.business.entity.LiveBusinessDataEntity
import com.lorranor.live.sdk.business.entity.LiveCheckManagerPersonEntity
import com.lorranor.live.sdk.business.entity.LiveCouponItemEntity
import com.lorranor.live.sdk.business.entity.LiveCoverCheckResult
import com.lorranor.live.sdk.business.entity.LiveCreateResultEntity
import com.lorranor.live.sdk.business.entity.LiveDetailEntity
import com.lorranor.live.sdk.business.entity.LiveEndEntity
import com.lorranor.live.sdk.business.entity.LiveInviteCheckResult
import com.lorranor.live.sdk.business.entity.LiveJoinAnchorUsers
import com.lorranor.live.sdk.business.entity.LiveKanBanDataEntity
import com.lorranor.live.sdk.business.entity.LiveListEntity
import com.lorranor.live.sdk.business.entity.LiveLotteryActivityEntity
import com.lorranor.live.sdk.business.entity.LiveLotteryCreateInfoEntity
import com.lorranor.live.sdk.business.entity.LiveLotteryRewardPeopleEntity
import com.lorranor.live.sdk.business.entity.LiveMangerPersonFeedEntity
import com.lorranor.live.sdk.business.entity.LiveOtherEntity
import com.lorranor.live.sdk.business.entity.LivePdtGroupEntity
import com.lorranor.live.sdk.business.entity.LivePdtListByGroupEntity
import com.lorranor.live.sdk.business.entity.LiveProductListEntity
import com.lorranor.live.sdk.business.entity.LiveRecommendEntity
import com.lorranor.live.sdk.business.entity.LiveReplayInfoEntity
import com.lorranor.live.sdk.business.entity.LiveRoomProductEntity
import com.lorranor.live.sdk.business.entity.LiveShowEntranceConfigEntity
import com.lorranor.live.sdk.business.entity.LiveShowOwnGroupEntity
import com.lorranor.live.sdk.business.entity.LiveStartEntity
import com.lorranor.live.sdk.im.entity.LiveIMUserSigEntity

import io.reactivex.Observable

import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * Makes Kotlin emit plain generic types such as Map<String, Object> for the Map parameters below
 * instead of Map<String, ? extends Object>. Retrofit rejects a parameter type that contains a
 * wildcard, so without this annotation every map-body method would throw rather than make its
 * call.
 */
@JvmSuppressWildcards
interface AnchorApi {

    @GET("/api/live/seller/queryProductList")
    fun queryLiveProductList(@Query("liveNo") liveNo: String?): Observable<MXNetResponse<LiveProductListEntity>>

    /**
     * The configured converter writes the map out as the request body, so each key becomes a
     * top-level field. The reply is typed as JsonElement, which leaves any payload unparsed for
     * the caller.
     */
    @POST("/api/live/seller/addProduct")
    fun addLiveProduct(@Body params: Map<String, Any>): Observable<MXNetResponse<JsonElement>>

    @GET("/api/live/query/viewPlayback")
    fun viewLiveReplayInfo(@Query("liveNo") liveNo: String?): Observable<MXNetResponse<LiveReplayInfoEntity>>

    @GET("/api/live/query/queryLiveKanbanData")
    fun queryLiveKanbanData(@Query("liveNo") liveNo: String?): Observable<MXNetResponse<LiveKanBanDataEntity>>

    /**
     * Entering the room is reported here as a POST with a map body, unlike the GET intoLiveRoom
     * call further down. The /v2 segment is part of the fixed path.
     */
    @POST("/api/live/query/intoLiveRoomSuccess/v2")
    fun intoIMChatRoomSuccess(@Body params: MutableMap<String, Any>): Observable<MXNetResponse<JsonElement>>

    @GET("/api/live/viewer/showOverPageData")
    fun liveShowOverPageData(@Query("liveNo") liveNo: String?): Observable<MXNetResponse<LiveEndEntity>>

    /**
     * 直播清单删除
     */
    @POST("/api/live/seller/delete")
    fun deleteLive(@Body params: MutableMap<String, String>): Observable<MXNetResponse<JsonElement>>


    /**
     * Takes the same liveNo and returns the same String payload as endLive below, but goes to the
     * seller path instead of the host path.
     */
    @GET("/api/live/seller/endLive")
    fun sellerEndLive(@Query("liveNo") liveNo: String?): Observable<MXNetResponse<String>>

    @GET("/api/live/viewer/intoLiveRoom")
    fun intoLiveRoom(@Query("liveNo") liveNo: String?): Observable<MXNetResponse<LiveDetailEntity>>

    @GET("/api/live/query/queryLiveDetail")
    fun queryLiveDetail(@Query("liveNo") liveNo: String?): Observable<MXNetResponse<LiveDetailEntity>>

    @GET("/api/live/host/startLive")
    fun startLive(@Query("liveNo") liveNo: String?): Observable<MXNetResponse<LiveStartEntity>>

    /**
     * suspendFlag is sent in its text form, so the URL carries suspendFlag=true or
     * suspendFlag=false, and no body is sent.
     */
    @GET("/api/live/host/suspend")
    fun liveSuspend(
        @Query("liveNo") liveNo: String?,
        @Query("suspendFlag") suspendFlag: Boolean
    ): Observable<MXNetResponse<JsonElement>>

    @GET("/api/live/host/endLive")
    fun endLive(@Query("liveNo") liveNo: String?): Observable<MXNetResponse<String>>

    @GET("/api/live/query/getUserSig")
    fun queryUserSig(@Query("liveNo") liveNo: String?): Observable<MXNetResponse<LiveIMUserSigEntity>>

    @POST("/api/live/seller/createOrUpdateLive")
    fun createOrUpdateLive(@Body params: MutableMap<String, Any>): Observable<MXNetResponse<LiveCreateResultEntity>>

    /**
     * The iDouCode value is URL-encoded into the {iDouCode} segment because encoded is left false.
     * It must not be null, since Retrofit throws on a null path value, and the Kotlin type already
     * enforces this. The path lies outside /api/live but still resolves against the same host.
     */
    @GET("/x-member-center/api/live/member/config/v1/member/resource/check/{iDouCode}")
    fun requestCode(@Path("iDouCode") iDouCode: String): Observable<MXNetResponse<String>>

    /**
     * Pages with pageNum and pageSize and sends liveStatus as a String, whereas
     * queryLiveManageList sends liveStatus as an Int. A null followUserCode or liveStatus is left
     * out of the query.
     */
    @GET("/api/live/query/queryMomentsLiveListByPage")
    fun requestLiveFeed(
        @Query("pageNum") pageNum: Int,
        @Query("pageSize") pageSize: Int,
        @Query("followUserCode") followUserCode: String?,
        @Query("liveStatus") liveStatus: String?
    ): Observable<MXNetResponse<LiveListEntity>>

    @POST("/api/live/seller/setPlaybackViewPermission")
    fun setPlaybackViewPermission(@Body params: MutableMap<String, Any>): Observable<MXNetResponse<JsonElement>>

    /**
     * The body map allows null values. The payload is a bare List rather than a paged wrapper, so
     * there is no page information to read.
     */
    @POST("/api/live/host/linkMic/query/linkList")
    fun queryJoinAnchorUsers(@Body body: MutableMap<String, Any?>): Observable<MXNetResponse<List<LiveJoinAnchorUsers>>>

    /**
     * 查询直播管理人员列表
     */
    @GET("/api/live/seller/queryLiveAdminList")
    fun queryLiveManagerPersonList(@Query("liveNo") liveNo: String?): Observable<MXNetResponse<LiveMangerPersonFeedEntity>>

    /**
     * 校验邀请成为管理员用户是否符合条件
     */
    @POST("/api/live/worker/checkInviteUsers")
    fun checkLiveManagerPerson(@Body body: MutableMap<String, Any>): Observable<MXNetResponse<LiveCheckManagerPersonEntity>>

    /**
     * coverUrl travels as a query parameter, so Retrofit URL-encodes it before sending.
     */
    @GET("/api/live/seller/checkLiveCover")
    fun checkLiveCover(@Query("coverUrl") coverUrl: String?): Observable<MXNetResponse<LiveCoverCheckResult>>

    /**
     * 校验主播号是否有效
     */
    @POST("/api/live/worker/checkAuthor")
    fun checkInviteHost(@Body body: MutableMap<String, Any>): Observable<MXNetResponse<LiveInviteCheckResult>>

    @GET("/api/live/query/livingMeta")
    fun liveBusinessData(@Query("liveNo") liveNo: String?): Observable<MXNetResponse<LiveBusinessDataEntity>>

    /***
     * 推荐
     */
    @GET("/api/live/query/page/recommend")
    fun liveRecommend(
        @Query("currentPage") currentPage: Int,
        @Query("currentSize") currentSize: Int,
        @Query("userCode") userCode: String?,
        @Query("liveNo") liveNo: String?
    ): Observable<MXNetResponse<LiveBasePageListResponseEntity<LiveRecommendEntity>>>

    /**
     * Pages with currentPage and currentSize, like liveRecommend, rather than pageNum and
     * pageSize. The items come wrapped in the generic LiveBasePageListResponseEntity.
     */
    @GET("/api/live/query/pageQueryCreatorLiveList")
    fun pageQueryCreatorLiveList(
        @Query("userCode") userCode: String?,
        @Query("currentPage") currentPage: Int,
        @Query("currentSize") currentSize: Int,
        @Query("tabType") tabType: Int
    ): Observable<MXNetResponse<LiveBasePageListResponseEntity<LiveOtherEntity>>>

    @POST("/api/live/worker/productUpOrDownScreen")
    fun productUpOrDownScreen(@Body body: MutableMap<String, Any>): Observable<MXNetResponse<JsonElement>>

    /**
     * Uses a prefix outside /api/live and types the payload as Any, so the converter picks its
     * runtime type and callers must check it before casting.
     */
    @POST("/x-app-member/api/member/token/add")
    fun addToken(@Body body: MutableMap<String, Any?>): Observable<MXNetResponse<Any>>

    /**
     * Any of liveNo, queryChannel, shopId or pageId left null is removed from the query string.
     * The reply is the nested LiveRoomProductsEntity, not LiveRoomProductEntity itself.
     */
    @GET("/api/live/query/v4/queryProductAggList")
    fun liveRoomProducts(
        @Query("liveNo") liveNo: String?,
        @Query("queryChannel") queryChannel: Int?,
        @Query("shopId") shopId: String?,
        @Query("pageId") pageId: String?
    ): Observable<MXNetResponse<LiveRoomProductEntity.LiveRoomProductsEntity>>

    @POST("/api/live/viewer/updateAwesomeData")
    fun updateAwesomeData(@Body body: MutableMap<String, Any>): Observable<MXNetResponse<JsonElement>>

    /**
     * The reward calls from here down share the /console/v1/reward prefix, and all of them post a
     * map body except createLottery, which posts a LiveLotteryCreateInfoEntity. Retrofit throws if
     * that body is null, even though its type allows null.
     */
    @POST("/api/live/console/v1/reward/query/rewardList")
    fun liveLotteryActivities(@Body body: MutableMap<String, Any>): Observable<MXNetResponse<LiveBaseSimpleListResponseEntity<LiveLotteryActivityEntity>>>

    /**
     * 创建抽奖
     */
    @POST("/api/live/console/v1/reward/create")
    fun createLottery(@Body body: LiveLotteryCreateInfoEntity?): Observable<MXNetResponse<JsonElement>>

    /**
     * 抽奖操作
     */
    @POST("/api/live/console/v1/reward/start")
    fun liveLotteryStart(@Body body: MutableMap<String, Any>): Observable<MXNetResponse<JsonElement>>

    /**
     * liveLotteryStart, liveLotteryOpen and liveLotteryPush have the same shape, with a map body
     * in and an unparsed JsonElement out, so only the path tells them apart.
     */
    @POST("/api/live/console/v1/reward/open")
    fun liveLotteryOpen(@Body body: MutableMap<String, Any>): Observable<MXNetResponse<JsonElement>>

    @POST("/api/live/console/v1/reward/push")
    fun liveLotteryPush(@Body body: MutableMap<String, Any>): Observable<MXNetResponse<JsonElement>>

    @POST("/api/live/console/v1/reward/query/rewardWinList")
    fun liveLotteryWinPeopleList(@Body body: MutableMap<String, Any>): Observable<MXNetResponse<LiveBaseSimpleListResponseEntity<LiveLotteryRewardPeopleEntity>>>

    @POST("/api/live/console/v1/reward/query/rewardDetail")
    fun liveLotteryDetail(@Body body: MutableMap<String, Any>): Observable<MXNetResponse<LiveLotteryActivityEntity>>

    /**
     * 查询主播优惠券
     */
    @POST("/api/live/worker/v1/coupon/query/page")
    fun queryAnchorCoupon(@Body body: MutableMap<String, Any>): Observable<MXNetResponse<LiveBaseSimpleListResponseEntity<LiveCouponItemEntity>>>

    /**
     * 主播直播券推流
     */
    @POST("/api/live/worker/v1/coupon/up")
    fun anchorCouponPush(@Body body: MutableMap<String, Any>): Observable<MXNetResponse<JsonElement>>

    /**
     * Like the other /worker POST calls, this one puts its content in a map body and gets back
     * only a JsonElement reply.
     */
    @POST("/api/live/worker/sendNotification")
    fun sendLiveNotice(@Body body: MutableMap<String, Any>): Observable<MXNetResponse<JsonElement>>

    /**
     * 直播管理清单列表
     */
    @GET("/api/live/worker/queryLiveListByPage")
    fun queryLiveManageList(
        @Query("liveStatus") liveStatus: Int,
        @Query("channel") channel: Int,
        @Query("pageNum") page: Int,
        @Query("pageSize") size: Int
    ): Observable<MXNetResponse<LiveListEntity>>

    /**
     * 查询直播间展示入口配置
     */
    @GET("/api/live/seller/queryDisplayEntranceCfgList")
    fun queryLiveShowCfgList(): Observable<MXNetResponse<MutableList<LiveShowEntranceConfigEntity>>>

    /**
     * 查询主播自己的群（可展示直播的群）; the path is this project's own, the tree names none
     */
    @GET("/api/live/seller/queryOwnGroupList")
    fun queryOwnGroupList(): Observable<MXNetResponse<MutableList<LiveShowOwnGroupEntity>>>


    /**
     * 直播间商品: 查询商品分组列表
     */
    @GET("/one/group/list")
    fun queryPdtGroupList(): Observable<MXNetResponse<List<LivePdtGroupEntity>>>

    /**
     * 直播间商品列表: 根据条件找商品列表
     */
    @POST("/one/product/v1/live/list")
    fun queryProductByGroup(@Body body: MutableMap<String, Any>): Observable<MXNetResponse<LivePdtListByGroupEntity>>

}
