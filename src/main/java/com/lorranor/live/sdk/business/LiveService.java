/*
 * Declares, as Retrofit service methods, the HTTP calls made to the live backend: room entry and
 * detail lookups, IM signatures, reservations and likes, product and brand lists, recommendations,
 * ending a live, lottery and reward flows, third-party login, host link-mic actions, end-page
 * data, school courses and reports. The interface holds no state, and a Retrofit instance with an
 * RxJava 2 call adapter generates its implementation. Each method returns a cold Observable, so
 * nothing is sent until it is subscribed, and every subscription sends its own request. Every path
 * starts with a slash, so Retrofit resolves it against the host of the base URL and drops any path
 * on the base URL.
 */
package com.lorranor.live.sdk.business;

import androidx.collection.ArrayMap;

import com.bridalix.android.library.net.base.BaseResponseEntity;
import com.lorranor.live.sdk.business.entity.LiveAcceptJoinAnchorEntity;
import com.lorranor.live.sdk.business.entity.LiveActivitySwitch;
import com.lorranor.live.sdk.business.entity.LiveLanribexSchoolDateEntity;
import com.lorranor.live.sdk.business.entity.LiveBasePageListResponseEntity;
import com.lorranor.live.sdk.business.entity.LiveBaseSimpleListResponseEntity;
import com.lorranor.live.sdk.business.entity.LiveBusinessDataEntity;
import com.lorranor.live.sdk.business.entity.LiveDetailEntity;
import com.lorranor.live.sdk.business.entity.LiveEndEntity;
import com.lorranor.live.sdk.business.entity.LiveGlobalConfigEntity;
import com.lorranor.live.sdk.business.entity.LiveJoinAnchorUsers;
import com.lorranor.live.sdk.business.entity.LiveKanBanDataEntity;
import com.lorranor.live.sdk.business.entity.LiveLotteryDetailEntity;
import com.lorranor.live.sdk.business.entity.LiveLotteryListEntity;
import com.lorranor.live.sdk.business.entity.LiveProductModel;
import com.lorranor.live.sdk.business.entity.LiveRecommendEntity;
import com.lorranor.live.sdk.business.entity.LiveReplayInfoEntity;
import com.lorranor.live.sdk.business.entity.LiveReportParamsEntity;
import com.lorranor.live.sdk.business.entity.LiveReportReasonEntity;
import com.lorranor.live.sdk.business.entity.LiveRoomProductEntity;
import com.lorranor.live.sdk.business.entity.LiveSchoolAttachEntity;
import com.lorranor.live.sdk.business.entity.LiveSchoolEntity;
import com.lorranor.live.sdk.business.entity.LiveSchoolListByDayEntity;
import com.lorranor.live.sdk.business.entity.LiveShareCouponListEntity;
import com.lorranor.live.sdk.business.entity.LiveSignUpEntity;
import com.lorranor.live.sdk.business.entity.LiveTagListEntity;
import com.lorranor.live.sdk.business.entity.LiveTrailerBrandEntity;
import com.lorranor.live.sdk.business.entity.LiveTrailerDetailEntity;
import com.lorranor.live.sdk.business.entity.LiveUserInfoEntity;
import com.lorranor.live.sdk.business.entity.SchoolLivePosterInfoEntity;
import com.lorranor.live.sdk.im.entity.LiveIMUserSigEntity;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * Most lookups are GET calls keyed by a liveNo query parameter, and most actions are POST calls
 * whose ArrayMap body is serialized by the converter on the Retrofit instance, so its keys must
 * match what the server expects. Replies are wrapped in BaseResponseEntity, and lists use
 * LiveBaseSimpleListResponseEntity or the Page variant. There are some departures: thirdPartLogin
 * takes a plain Map, uploadAKCIMUserInfo a String-valued ArrayMap and liveReport a typed entity,
 * while queryJoinAnchorUsers returns a bare List and triggerShareLiveRoomMsg returns
 * Observable<Void>. A null String or Integer query argument is left out of the URL, but int
 * arguments are always sent.
 */
public interface LiveService {

    /**
     * 全局高频配置
     *
     * @return
     */
    @GET("/api/live/query/v1/overallConfig")
    Observable<BaseResponseEntity<LiveGlobalConfigEntity>> globalConfig();

    /**
     * 进入直播间
     *
     * @param liveNo 直播间号
     * @return
     */
    @GET("/api/live/viewer/intoLiveRoom")
    Observable<BaseResponseEntity<LiveDetailEntity>> intoLiveRoom(
            @Query("liveNo") String liveNo);

    /**
     * 读万能表接口
     *
     * @param liveNo 直播间号
     * @return
     */
    @GET("/api/live/query/queryLiveDetail")
    Observable<BaseResponseEntity<LiveDetailEntity>> queryLiveDetail(
            @Query("liveNo") String liveNo);

    /**
     * 读取复播信息
     *
     * @param liveNo 直播间号
     * @return
     */
    @GET("/api/live/query/viewPlayback")
    Observable<BaseResponseEntity<LiveReplayInfoEntity>> viewLiveReplayInfo(
            @Query("liveNo") String liveNo);

    /**
     * 读看板数据
     *
     * @param liveNo 直播间号
     * @return
     */
    @GET("/api/live/query/queryLiveKanbanData")
    Observable<BaseResponseEntity<LiveKanBanDataEntity>> queryLiveKanbanData(@Query("liveNo") String liveNo);

    /**
     * 查询UserSig 接口
     *
     * @return
     */
    @GET("/api/live/query/getUserSig")
    Observable<BaseResponseEntity<LiveIMUserSigEntity>> queryUserSig(@Query("liveNo") String liveNo);

    /**
     * 预约/取消预约
     *
     * @param params 用户id、直播间号、预约类型
     * @return
     */
    @POST("/api/live/promotionActivity/activitySignUp")
    Observable<BaseResponseEntity<LiveSignUpEntity>> activitySignUp(@Body ArrayMap<String, Object> params);

    /**
     * 更新点赞数据
     *
     * @param params
     * @return
     */
    @POST("/api/live/viewer/updateAwesomeData")
    Observable<BaseResponseEntity<Object>> updateAwesomeData(@Body ArrayMap<String, Object> params);

    /**
     * 进入IM房间成功后上报用户信息
     *
     * @param params
     * @return
     */
    @POST("/api/live/query/intoLiveRoomSuccess/v2")
    Observable<BaseResponseEntity<Object>> intoIMChatRoomSuccess(@Body ArrayMap<String, Object> params);

    /**
     * 查询活动开关
     *
     * @param params
     * @return
     */
    @POST("/api/live/promotionActivity/activitySwitch")
    Observable<BaseResponseEntity<LiveActivitySwitch>> activitySwitch(@Body ArrayMap<String, Object> params);

    /**
     * 获取看广告送商品列表
     *
     * @param liveNo   直播间编号
     * @param actityId 活动ID
     * @return
     */
    @GET("/api/live/activity/query/v1/queryProductList")
    Observable<BaseResponseEntity<LiveBaseSimpleListResponseEntity<LiveRoomProductEntity>>> queryProductList(@Query("liveNo") String liveNo, @Query("activityId") String actityId,
                                                                                                             @Query("shopId") String shopId,
                                                                                                             @Query("queryChannel") int queryChannel);

    /**
     * 根据商品id获取商品信息
     *
     * @param liveNo          直播间编号
     * @param activitySpuId 商品SpuId
     * @return
     */
    @GET("/api/live/query/v1/queryProductDetail")
    Observable<BaseResponseEntity<LiveProductModel>> getProductById(@Query("liveNo") String liveNo, @Query("activitySpuId") String activitySpuId);

    /**
     * 直播间商品列表数据
     *
     * @param liveNo       直播间号
     * @param queryChannel 商品查询来源
     * @param shopId       店铺id
     * @param pageid       页面id
     * @return
     */
    @GET("/api/live/query/v4/queryProductAggList")
    Observable<BaseResponseEntity<LiveRoomProductEntity.LiveRoomProductsEntity>> liveRoomProducts(@Query("liveNo") String liveNo,
                                                                                                  @Query("queryChannel") Integer queryChannel,
                                                                                                  @Query("shopId") String shopId,
                                                                                                  @Query("pageId") String pageid);


    /**
     * 栏目主播个人品牌列表
     *
     * @param liveNo
     * @return
     */
    @GET("/api/live/v1/mshop/query/brandList")
    Observable<BaseResponseEntity<LiveBaseSimpleListResponseEntity<LiveTrailerBrandEntity>>> queryBrandList(
            @Query("liveNo") String liveNo,
            @Query("shopId") String shopId,
            @Query("queryChannel")int queryChannel
    );

    /**
     * 栏目主播列表品牌接口
     * @param params
     * @return
     */
    @POST("/api/live/v1/mshop/viewer/page/recommend")
    Observable<BaseResponseEntity<LiveBasePageListResponseEntity<LiveRecommendEntity>>>  pageRecommend(@Body ArrayMap<String, Object> params);
    /**
     * 查询直播间预告下的品牌列表
     *
     * @param liveNo   直播间编号
     * @return
     */
    @GET("/api/live/v1/radioStation/query/brandDetail")
    Observable<BaseResponseEntity<LiveBasePageListResponseEntity<LiveTrailerBrandEntity>>> liveBrands(@Query("liveNo") String liveNo);

    /**
     * 获取直播预告详情
     *
     * @param liveNo   直播间编号
     * @return
     */
    @GET("/api/live/v1/mshop/viewer/advanceNoticeDetail")
    Observable<BaseResponseEntity<LiveTrailerDetailEntity>> liveTrailerDetail(@Query("liveNo") String liveNo);

    /**
     * 获取机器人配置、以及IM配置
     *
     * @param liveNo 直播间号
     * @return
     */
    @GET("/api/live/query/livingMeta")
    Observable<BaseResponseEntity<LiveBusinessDataEntity>> liveBusinessData(@Query("liveNo") String liveNo);

    /**
     * Fetches a page of recommended lives by GET, with every argument sent as a query parameter.
     * The two int arguments are primitives and always appear, while a null userCode or liveNo is
     * dropped. For example, liveRecommend(1, 20, null, "L1") requests
     * /api/live/query/page/recommend?currentPage=1&currentSize=20&liveNo=L1. The result has the
     * same page wrapper and LiveRecommendEntity type as pageRecommend, but that method posts an
     * ArrayMap body to the mshop path instead, so the two reach different routes.
     */
    @GET("/api/live/query/page/recommend")
    Observable<BaseResponseEntity<LiveBasePageListResponseEntity<LiveRecommendEntity>>>
    liveRecommend(@Query("currentPage") int currentPage,
                  @Query("currentSize") int currentSize,
                  @Query("userCode") String userCode,
                  @Query("liveNo") String liveNo
    );

    /**
     * Ends the live identified by liveNo through the host path. It has the same argument and
     * Object payload as sellerEndLive, which differs only in its seller path segment, so the
     * caller chooses which one applies. Although it ends a live, it is a GET with the live number
     * in the query string. A null liveNo is omitted from the URL, so the request is still sent
     * without it rather than failing before it leaves. Because the payload type is Object, the
     * converter decides the shape of the data, and callers get nothing typed back beyond the
     * wrapper.
     */
    @GET("/api/live/host/endLive")
    Observable<BaseResponseEntity<Object>> endLive(@Query("liveNo") String liveNo);

    /**
     * This is the seller counterpart of endLive, with the same GET method, the same liveNo query
     * and the same Object payload, and only the path segment changed from host to seller. Since
     * the signatures match, swapping one call for the other compiles unchanged but sends the end
     * request to a different server route. As with endLive, the request goes out only on
     * subscription, so building the Observable on its own ends nothing.
     */
    @GET("/api/live/seller/endLive")
    Observable<BaseResponseEntity<Object>> sellerEndLive(@Query("liveNo") String liveNo);

    /**
     * 查询开奖信息
     *
     * @param params
     * @return
     */
    @POST("/api/live/v2/task/info")
    Observable<BaseResponseEntity<LiveLotteryDetailEntity>> queryLotteryDetail(@Body ArrayMap<String, Object> params);

    /**
     * Posts an ArrayMap body to the v3 reward list and decodes the reply as
     * LiveShareCouponListEntity. queryRewardList below takes the same body type but targets the v2
     * reward list and decodes LiveLotteryListEntity, so the version segment in the path is what
     * separates the two routes. Swapping the path of either method would make the converter read a
     * reply meant for the other entity type. The body keys are not checked at compile time, so the
     * contents of the map are entirely up to the caller.
     */
    @POST("/api/live/v3/reward/list")
    Observable<BaseResponseEntity<LiveShareCouponListEntity>> queryShareCouponList(@Body ArrayMap<String, Object> params);


    /**
     * 查询开奖列表
     *
     * @param urlParams
     * @return
     */
    @POST("/api/live/v2/reward/list")
    Observable<BaseResponseEntity<LiveLotteryListEntity>> queryRewardList(@Body ArrayMap<String, Object> urlParams);

    /**
     * 填写中奖地址
     *
     * @param urlParams
     * @return
     */
    @POST("/api/live/v1/reward/addAddress")
    Observable<BaseResponseEntity<Object>> lotteryUpdateAddress(@Body ArrayMap<String, Object> urlParams);

    /**
     * 领取奖品
     *
     * @param urlParams
     * @return
     */
    @POST("/api/live/v2/reward/task/update")
    Observable<BaseResponseEntity<Object>> lotteryUpdateTaskProcess(@Body ArrayMap<String, Object> urlParams);

    /**
     * 参与抽奖奖品
     *
     * @param urlParams
     * @return
     */
    @POST("/api/live/v1/join/reward")
    Observable<BaseResponseEntity<Object>> joinLottery(@Body ArrayMap<String, Object> urlParams);

    /**
     * 授权登录
     *
     * @return
     */
    @POST("/api/live/v1/third/user/trusteeship")
    Observable<BaseResponseEntity<LiveUserInfoEntity>> thirdPartLogin(@Body Map<String, Object> params);

    /**
     * 预约
     *
     * @param params
     * @return
     */
    @POST("/api/live/v1/third/party/viewer/appointment")
    Observable<BaseResponseEntity<Object>> thirdPartAppointment(@Body ArrayMap<String, Object> params);

    /**
     * 主播：接受连麦
     *
     * @param params
     * @return
     */
    @POST("/api/live/host/accept/linkMic")
    Observable<BaseResponseEntity<LiveAcceptJoinAnchorEntity>> acceptJoinAnchor(@Body ArrayMap<String, Object> params);

    /**
     * 主播：中断连麦
     *
     * @param params
     * @return
     */
    @POST("/api/live/host/interrupt/linkMic")
    Observable<BaseResponseEntity<LiveAcceptJoinAnchorEntity>> interruptJoinAnchor(@Body ArrayMap<String, Object> params);

    /**
     * 主播：恢复连麦
     *
     * @param params
     * @return
     */
    @POST("/api/live/host/comeBack/linkMic")
    Observable<BaseResponseEntity<LiveAcceptJoinAnchorEntity>> resumeJoinAnchor(@Body ArrayMap<String, Object> params);

    /**
     * 主播：拒绝连麦
     *
     * @param params
     * @return
     */
    @POST("/api/live/host/refuse/linkMic")
    Observable<BaseResponseEntity<Object>> rejectJoinAnchor(@Body ArrayMap<String, Object> params);

    /**
     * 主播：退出连麦
     *
     * @param params
     * @return
     */
    @POST("/api/live/host/stepOut/linkMic")
    Observable<BaseResponseEntity<LiveAcceptJoinAnchorEntity>> parseJoinAnchor(@Body ArrayMap<String, Object> params);

    /**
     * 主播：已连麦用户列表
     *
     * @param params
     * @return
     */
    @POST("/api/live/host/linkMic/query/linkList")
    Observable<BaseResponseEntity<List<LiveJoinAnchorUsers>>> queryJoinAnchorUsers(@Body ArrayMap<String, Object> params);

    /**
     * 补发促单消息
     *
     * @param params
     * @return
     */
    @POST("/api/live/worker/sendNotification")
    Observable<BaseResponseEntity<Object>> sendLiveNotice(@Body ArrayMap<String, Object> params);

    /**
     * 获取直播结束页数据
     *
     * @param liveNo 直播间编号
     * @return
     */
    @GET("/api/live/viewer/showOverPageData")
    Observable<BaseResponseEntity<LiveEndEntity>> liveShowOverPageData(@Query("liveNo") String liveNo);

    /**
     * 学校直播推荐列表
     *
     * @return
     */
    @GET("/api/live/v1/school/recommend")
    Observable<BaseResponseEntity<LiveBaseSimpleListResponseEntity<LiveSchoolEntity>>> getSchoolLiveEndList();

    /**
     * 分享结果后上报直播间分享信息
     *
     * @param input
     * @return
     */
    @POST("/api/live/viewer/sharedLive")
    Observable<Void> triggerShareLiveRoomMsg(@Body ArrayMap<String, Object> input);

    /**
     * 上传AKC的imuser信息
     *
     * @param params
     * @return
     */
    @POST("/api/live/user/updateImUser")
    Observable<BaseResponseEntity<Object>> uploadAKCIMUserInfo(@Body ArrayMap<String, String> params);

    /**
     * 根据日期获取课程列表.
     *
     * @param params
     * @return
     */
    @POST("/api/live/v1/school/page")
    Observable<BaseResponseEntity<LiveSchoolListByDayEntity>> schoolPage(@Body ArrayMap<String, Object> params);

    /**
     * 查询直播学院的课程搜索列表.
     *
     * @param params
     */
    @POST("/api/live/v1/school/search")
    Observable<BaseResponseEntity<LiveBasePageListResponseEntity<LiveSchoolEntity>>> schoolSearch(
            @Body ArrayMap<String, Object> params);

    /**
     * 获取直播学院课程标签列表
     *
     * @return
     */
    @GET("/api/live/v1/school/queryTagList")
    Observable<BaseResponseEntity<LiveTagListEntity>> queryTagList();

    /**
     * 查询直播间 课程附件列表
     *
     * @param liveNo
     */
    @GET("/api/live/v1/courseware/list")
    Observable<BaseResponseEntity<LiveSchoolAttachEntity.LiveSchoolAttachListEntity>> schoolLiveAttachList(
            @Query("liveNo") String liveNo);


    /**
     * 获取直播间海报图片信息
     *
     * @return
     */
    @GET("/api/live/v1/school/pic")
    Observable<BaseResponseEntity<SchoolLivePosterInfoEntity>> schoolLivePosterInfo(@Query("liveNo") String liveNo);


    /**
     * 获取直播举报原因列表
     *
     * @return
     */
    @GET("/api/live/v1/viewer/queryReportReasonList")
    Observable<BaseResponseEntity<LiveBaseSimpleListResponseEntity<LiveReportReasonEntity>>> liveReportReasons();

    /**
     * 客户端提交举报
     *
     * @param params
     * @return
     */
    @POST("/api/live/v1/viewer/report")
    Observable<BaseResponseEntity<Object>> liveReport(@Body LiveReportParamsEntity params);

    /**
     * Posts an ArrayMap body to the school existLive route and decodes the reply as a simple list
     * of LiveLanribexSchoolDateEntity. It sits beside schoolPage, which posts to the school page
     * route and returns LiveSchoolListByDayEntity. Both share the school path prefix and take the
     * same body type, so only the map keys decide what each route receives. Like every method here
     * it is cold: nothing is sent until a subscriber attaches, and a second subscription sends a
     * second POST.
     */
    @POST("/api/live/v1/school/existLive")
    Observable<BaseResponseEntity<LiveBaseSimpleListResponseEntity<LiveLanribexSchoolDateEntity>>>
        lanribexSchoolLiveExistDates(@Body ArrayMap<String, Object> params);
}
