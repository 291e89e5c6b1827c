/*
 * Wraps a live-streaming HTTP service in a lazily created singleton and exposes its endpoints as
 * RxJava Observables. The constructor builds the service once through MXNet, using the host that
 * LiveSdkEnv returns for its current environment, and every request method reads that one shared
 * field. Most methods put their arguments into an ArrayMap body or pass them straight through.
 * They then run the call on the io scheduler, pass the response through an error mapper inherited
 * from LiveBaseModel, unwrap the body, error message or list, and deliver on the Android main
 * thread. A few also do client-side work: fetching join-anchor users while entering a room,
 * turning the lottery response into entrance items, or copying activity ids onto products.
 */
package com.lorranor.live.sdk.business;

import android.text.TextUtils;

import androidx.collection.ArrayMap;

import com.bridalix.android.library.kit.util.AkCollectionUtils;
import com.bridalix.android.library.kit.util.rxjava.VoidObserver;
import com.bridalix.android.library.net.MXNet;
import com.bridalix.android.library.net.base.BaseResponseEntity;
import com.lorranor.live.sdk.business.entity.LiveAcceptJoinAnchorEntity;
import com.lorranor.live.sdk.business.entity.LiveActivitySwitch;
import com.lorranor.live.sdk.business.entity.LiveLanribexSchoolDateEntity;
import com.lorranor.live.sdk.business.entity.LiveBasePageListResponseEntity;
import com.lorranor.live.sdk.business.entity.LiveBaseSimpleListResponseEntity;
import com.lorranor.live.sdk.business.entity.LiveBusinessDataEntity;
import com.lorranor.live.sdk.business.entity.LiveCodeMessageEntity;
import com.lorranor.live.sdk.business.entity.LiveDetailEntity;
import com.lorranor.live.sdk.business.entity.LiveEndEntity;
import com.lorranor.live.sdk.business.entity.LiveGlobalConfigEntity;
import com.lorranor.live.sdk.business.entity.LiveJoinAnchorUsers;
import com.lorranor.live.sdk.business.entity.LiveKanBanDataEntity;
import com.lorranor.live.sdk.business.entity.LiveLotteryDetailEntity;
import com.lorranor.live.sdk.business.entity.LiveLotteryEntranceItemEntity;
import com.lorranor.live.sdk.business.entity.LiveLotteryListWrapEntity;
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
import com.lorranor.live.sdk.common.LiveSdkEnv;
import com.lorranor.live.sdk.common.util.LiveBaseModel;
import com.lorranor.live.sdk.im.entity.LiveIMUserSigEntity;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 直播相关网络请求方法
 */
public class LiveController extends LiveBaseModel {

    /**
     * Holds the single instance. It is volatile so the unlocked read in getInstance cannot see a
     * reference to an object whose construction another thread has not finished publishing.
     */
    private static volatile LiveController instance = null;
    /**
     * Written by initService and read by every request method. Each call uses whatever service is
     * stored at that moment, so calling initService again changes the target of later requests
     * only.
     */
    private LiveService mLiveService;

    /**
     * Builds the service right away, so the instance that getInstance returns is ready for
     * requests without a separate setup call.
     */
    private LiveController() {
        initService();
    }

    /**
     * Double-checked locking. The outer null test skips the lock once the instance exists. The
     * inner test, made under the class lock, stops two threads that both saw null from each
     * constructing a controller.
     */
    public static LiveController getInstance() {
        if (null == instance) {
            synchronized (LiveController.class) {
                if (null == instance) {
                    instance = new LiveController();
                }
            }
        }
        return instance;
    }

    /**
     * Reads both the environment and its host from LiveSdkEnv when called. Because the constructor
     * calls this only once, the host stays fixed at the first getInstance unless this public
     * method is called again.
     */
    public void initService() {
        mLiveService = MXNet.getInstance()
                .createService(
                        LiveSdkEnv.INSTANCE.getHosts().liveBusinessHttpHost(LiveSdkEnv.INSTANCE.getEnv()),
                        LiveService.class);
    }

    /**
     * Shows the chain most methods share. subscribeOn(io) keeps the network call off the caller's
     * thread. The error mapper runs in flatMap before getBody, so a failed response ends the
     * stream instead of being unwrapped. observeOn(main) delivers the item on the main thread.
     */
    public Observable<LiveIMUserSigEntity> userSig(String userCode) {
        return mLiveService.queryUserSig(userCode)
                .subscribeOn(Schedulers.io())
                .flatMap(this::defaultErrorMapper)
                .map(BaseResponseEntity::getBody)
                .observeOn(AndroidSchedulers.mainThread());
    }

    public Observable<LiveProductModel> getProductById(String productId, String productType) {
        return mLiveService.getProductById(productId, productType)
                .subscribeOn(Schedulers.io())
                .flatMap(this::defaultErrorMapper)
                .map(BaseResponseEntity::getBody)
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Same chain as userSig, keyed by live number; intoLiveRoom also produces a LiveDetailEntity,
     * but through a different endpoint.
     */
    public Observable<LiveDetailEntity> queryLiveDetail(String liveNo) {
        return mLiveService.queryLiveDetail(liveNo)
                .subscribeOn(Schedulers.io())
                .flatMap(this::defaultErrorMapper)
                .map(BaseResponseEntity::getBody)
                .observeOn(AndroidSchedulers.mainThread());
    }


    /**
     * Emits the response's error-message text instead of its body, so the caller gets the server's
     * message once the error mapper has let the response through. RxJava 2 rejects a null from
     * map, so a null message ends the stream with an error.
     */
    public Observable<String> endLive(String code) {
        return mLiveService.endLive(code)
                .subscribeOn(Schedulers.io())
                .flatMap(this::defaultErrorMapper)
                .map(BaseResponseEntity::getErrMsg)
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Same shape as endLive but on the seller endpoint; only the service method differs.
     */
    public Observable<String> sellerEndLive(String code) {
        return mLiveService.sellerEndLive(code)
                .subscribeOn(Schedulers.io())
                .flatMap(this::defaultErrorMapper)
                .map(BaseResponseEntity::getErrMsg)
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Enters a room and, when the returned detail has linkMicFlag set, fills in its join-anchor
     * user list before emitting. That makes this one emission depend on two sequential requests.
     */
    public Observable<LiveDetailEntity> intoLiveRoom(String liveCode) {
        return mLiveService.intoLiveRoom(liveCode)
                .subscribeOn(Schedulers.io())
                .flatMap(this::defaultErrorMapper)
                .map(BaseResponseEntity::getBody)
                .map(p -> {
                    // 开启连麦时同步拉取连麦用户列表
                    if (p.linkMicFlag) {
                        // Blocks the current thread until queryJoinAnchorUsers emits. That call
                        // moves its result to the main thread, so this wait works only because
                        // this map runs on the io thread, before observeOn. Moving it after
                        // observeOn would block the main thread while waiting for an item queued
                        // onto it. An error from the inner call is rethrown here and fails the
                        // whole room entry.
                        p.joinAnchorUsers = this.queryJoinAnchorUsers(liveCode).blockingFirst();
                    }
                    // Returns the same detail object, now mutated, rather than a copy.
                    return p;
                })
                .observeOn(AndroidSchedulers.mainThread());

    }

    /**
     * Sends the live number and the count under the keys liveNo and awesomeNumber; the int is
     * boxed into the Object-valued map.
     */
    public Observable<String> updateAwesomeData(String liveCode, int awesomeNumber) {
        ArrayMap<String, Object> data = new ArrayMap<>();
        data.put("liveNo", liveCode);
        data.put("awesomeNumber", awesomeNumber);
        return mLiveService.updateAwesomeData(data)
                .subscribeOn(Schedulers.io())
                .flatMap(this::defaultErrorMapper)
                .map(BaseResponseEntity::getErrMsg)
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Fire-and-forget: the method subscribes itself with a VoidObserver and returns nothing, so
     * callers never see the result or any error. The body is still unwrapped, then dropped by the
     * observer.
     */
    public void intoIMChatRoomSuccess(String liveNo, String nickName, String avatar, String invUserCode) {
        ArrayMap<String, Object> data = new ArrayMap<>();
        data.put("liveNo", liveNo);
        data.put("nickName", nickName);
        data.put("avatar", avatar);
        // Adds invUserCode only when it is non-empty, so null and "" both leave the key out of the
        // body instead of sending an empty value.
        if (!TextUtils.isEmpty(invUserCode)) {
            data.put("invUserCode", invUserCode);
        }
        mLiveService.intoIMChatRoomSuccess(data)
                .subscribeOn(Schedulers.io())
                .flatMap(this::defaultErrorMapper)
                .map(BaseResponseEntity::getBody)
                .observeOn(AndroidSchedulers.mainThread())
                .safeSubscribe(new VoidObserver<>());
    }


    /**
     * 直播房间-直播看板数据接口
     *
     * @param liveNo 直播编号
     * @return LiveKanBanDataEntity
     */

    public Observable<LiveKanBanDataEntity> queryLiveKanbanData(String liveNo) {
        // Same chain as userSig; the body is emitted as the board data entity.
        return mLiveService.queryLiveKanbanData(liveNo)
                .subscribeOn(Schedulers.io())
                .flatMap(this::defaultErrorMapper)
                .map(BaseResponseEntity::getBody)
                .observeOn(AndroidSchedulers.mainThread());

    }

    /**
     * 直播间-发送公告
     *
     * @param liveNo          直播编号
     * @param notification 公告内容
     * @return String
     */
    public Observable<String> sendLiveNotice(String liveNo, String notification) {
        // Sends the notice text under the key notification; the emission is the server message,
        // not a body.
        ArrayMap<String, Object> data = new ArrayMap<>();
        data.put("liveNo", liveNo);
        data.put("notification", notification);

        return mLiveService.sendLiveNotice(data)
                .subscribeOn(Schedulers.io())
                .flatMap(this::defaultErrorMapper)
                .map(BaseResponseEntity::getErrMsg)
                .observeOn(AndroidSchedulers.mainThread());

    }

    /**
     * 直播业务数据接口
     *
     * @param liveNo 直播编号
     * @return LiveBusinessDataEntity
     */
    public Observable<LiveBusinessDataEntity> queryLiveBusinessData(String liveNo) {
        // Calls the service method liveBusinessData; the controller-side name carries an extra
        // query prefix.
        return mLiveService.liveBusinessData(liveNo)
                .subscribeOn(Schedulers.io())
                .flatMap(this::defaultErrorMapper)
                .map(BaseResponseEntity::getBody)
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * 直播房间商品列表接口
     *
     * @param liveNo 直播编号
     * @param queryType 查询类型
     * @param sortType 排序类型
     * @return LiveRoomProductEntity
     */
    public Observable<LiveRoomProductEntity.LiveRoomProductsEntity> liveRoomProducts(String liveNo,
                                                                                     int queryType,
                                                                                     String sortType) {
        // Translates the caller's query type into the wire value. 0 becomes 10, 1 becomes 20, and
        // anything else leaves it null. Example: queryType 1 sends 20; queryType 5 passes null for
        // that argument.
        Integer queryTypeFormat = null;
        // 查询类型转换：0 -> 10，1 -> 20，其他不传
        if (queryType == 0) {
            queryTypeFormat = 10;
        } else if (queryType == 1) {
            queryTypeFormat = 20;
        }
        // The fourth service argument is always the empty string; callers cannot set it.
        return mLiveService.liveRoomProducts(liveNo, queryTypeFormat, sortType, "")
                .subscribeOn(Schedulers.io())
                .flatMap(this::defaultErrorMapper)
                .map(BaseResponseEntity::getBody)
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * 已回播直播间信息接口
     *
     * @param liveNo 直播编号
     * @return LiveReplayInfoEntity
     */
    public Observable<LiveReplayInfoEntity> viewLiveReplayInfo(String liveNo) {
        // Same chain as userSig, keyed by live number.
        return mLiveService.viewLiveReplayInfo(liveNo)
                .subscribeOn(Schedulers.io())
                .flatMap(this::defaultErrorMapper)
                .map(BaseResponseEntity::getBody)
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * 直播房间-推荐直播列表接口
     */
    public Observable<List<LiveRecommendEntity>> liveRecommend(int queryType, String channelId, String assignLiveNo) {
        // Hard-codes 10 as the second service argument for every call. The lambda checks for a
        // null body before reading its list.
        return mLiveService.liveRecommend(queryType, 10, channelId, assignLiveNo)
                .subscribeOn(Schedulers.io())
                .flatMap(this::defaultErrorMapper)
                .map(BaseResponseEntity::getBody)
                .map(p -> p == null ? null : p.getList())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * 直播结束页数据接口
     */
    public Observable<LiveEndEntity> liveShowOverPageData(String liveNo) {
        // Same chain as userSig; the body is the end-page entity.
        return mLiveService.liveShowOverPageData(liveNo)
                .subscribeOn(Schedulers.io())
                .flatMap(this::defaultErrorMapper)
                .map(BaseResponseEntity::getBody)
                .observeOn(AndroidSchedulers.mainThread());
    }

    public Observable<Object> uploadAKCIMUserInfo(String uid, String name, String avatar) {
        // Unlike the other bodies, this map is String-valued; it carries uid, name and avatar as
        // given.
        ArrayMap<String, String> data = new ArrayMap<>();
        data.put("uid", uid);
        data.put("name", name);
        data.put("avatar", avatar);
        return mLiveService.uploadAKCIMUserInfo(data)
                .subscribeOn(Schedulers.io())
                .flatMap(this::defaultErrorMapper)
                .map(BaseResponseEntity::getBody)
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * 获取举报直播理由接口
     */
    public Observable<List<LiveReportReasonEntity>> liveReportReasons() {
        // After unwrapping the body, takes its list, so subscribers get the reasons directly
        // rather than the wrapper.
        return mLiveService.liveReportReasons()
                .subscribeOn(Schedulers.io())
                .flatMap(this::defaultErrorMapper)
                .map(BaseResponseEntity::getBody)
                .map(LiveBaseSimpleListResponseEntity::getList)
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * 举报直播接口
     */
    public Observable<LiveCodeMessageEntity> liveReport(LiveReportParamsEntity params) {
        // Converts the whole response, not its body, with the inherited onlyNeedCodeMessageParse,
        // so callers receive a code-and-message entity.
        return mLiveService.liveReport(params)
                .subscribeOn(Schedulers.io())
                .flatMap(this::defaultErrorMapper)
                .map(this::onlyNeedCodeMessageParse)
                .observeOn(AndroidSchedulers.mainThread());
    }

    public Observable<LiveUserInfoEntity> thirdPartLogin(Map<String, Object> data) {
        // Passes the caller's map to the service unchanged; this method adds or renames no keys.
        return mLiveService.thirdPartLogin(data)
                .subscribeOn(Schedulers.io())
                .flatMap(this::defaultErrorMapper)
                .map(BaseResponseEntity::getBody)
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * 第三方预约
     */
    public Observable<LiveCodeMessageEntity> thirdPartAppointment(String liveNo, int appointmentFrom, String openUserId) {
        // The argument names differ from the wire keys: appointmentFrom goes out as
        // appointmentSource and openUserId as otherContent.
        ArrayMap<String, Object> params = new ArrayMap<>();
        params.put("liveNo", liveNo);
        params.put("appointmentSource", appointmentFrom);
        params.put("otherContent", openUserId);
        return mLiveService.thirdPartAppointment(params)
                .subscribeOn(Schedulers.io())
                .flatMap(this::defaultErrorMapper)
                .map(this::onlyNeedCodeMessageParse)
                .observeOn(AndroidSchedulers.mainThread());
    }

    public Observable<LiveTrailerDetailEntity> thirdLiveTrailerDetail(String liveNo) {
        // Calls the service's liveTrailerDetail; the third-party prefix exists only in this
        // method's name.
        return mLiveService.liveTrailerDetail(liveNo)
                .subscribeOn(Schedulers.io())
                .flatMap(this::defaultErrorMapper)
                .map(BaseResponseEntity::getBody)
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * 获取推荐直播列表
     */
    public Observable<List<LiveRecommendEntity>> pageRecommend(String liveNo, Integer queryChannel) {
        // queryChannel is a boxed Integer and is put into the body as is, null included. The later
        // lambda reads getList from the body without a null check.
        ArrayMap<String, Object> data = new ArrayMap<>();
        data.put("liveNo", liveNo);
        data.put("queryChannel", queryChannel);
        return mLiveService.pageRecommend(data)
                .subscribeOn(Schedulers.io())
                .flatMap(this::defaultErrorMapper)
                .map(BaseResponseEntity::getBody)
                .map(p -> p.getList())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * 学校直播海报信息
     */
    public Observable<SchoolLivePosterInfoEntity> schoolLivePosterInfo(String liveNo) {
        // Same chain as userSig; the body is the poster info entity.
        return mLiveService.schoolLivePosterInfo(liveNo)
                .subscribeOn(Schedulers.io())
                .flatMap(this::defaultErrorMapper)
                .map(BaseResponseEntity::getBody)
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * 该场直播下的预告品牌列表
     */
    public Observable<List<LiveTrailerBrandEntity>> liveBrands(String liveNo) {
        // Unwraps a paged list response and emits only its list of brands.
        return mLiveService.liveBrands(liveNo)
                .subscribeOn(Schedulers.io())
                .flatMap(this::defaultErrorMapper)
                .map(BaseResponseEntity::getBody)
                .map(LiveBasePageListResponseEntity::getList)
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * 获取全局配置
     */
    public Observable<LiveGlobalConfigEntity> globalConfig() {
        // Takes no arguments; the body is emitted as the global config entity.
        return mLiveService.globalConfig()
                .subscribeOn(Schedulers.io())
                .flatMap(this::defaultErrorMapper)
                .map(BaseResponseEntity::getBody)
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * 有学校直播的日期列表
     */
    public Observable<List<LiveLanribexSchoolDateEntity>> lanribexSchoolLiveExistDatesNotPostTokenValid(long startDate, long endDate) {
        // Sends the two long dates under startDate and endDate. Unlike most methods, errors go
        // through defaultErrorMapperNotPostTokenValid. The NotPostTokenValid suffix on this
        // method's name marks that variant, as it does on schoolPageNotPostTokenValid.
        ArrayMap<String, Object> map = new ArrayMap<>();
        map.put("startDate", startDate);
        map.put("endDate", endDate);
        return mLiveService.lanribexSchoolLiveExistDates(map)
                .subscribeOn(Schedulers.io())
                .flatMap(this::defaultErrorMapperNotPostTokenValid)
                .map(BaseResponseEntity::getBody)
                .map(LiveBaseSimpleListResponseEntity::getList)
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * 获取学校标签
     */
    public Observable<LiveTagListEntity> queryTagList() {
        // Same chain as userSig with no arguments.
        return mLiveService.queryTagList()
                .subscribeOn(Schedulers.io())
                .flatMap(this::defaultErrorMapper)
                .map(BaseResponseEntity::getBody)
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * 标签精准搜索
     */
    public Observable<List<LiveSchoolEntity>> schoolListByTag(String tagKey, int pageSize, int pageNum) {
        // Shares the schoolSearch endpoint with schoolListBySearch; only the first key differs,
        // tagKey here and searchWord there. Paging values are passed through unchanged.
        ArrayMap<String, Object> map = new ArrayMap<>();
        map.put("tagKey", tagKey);
        map.put("pageSize", pageSize);
        map.put("pageNum", pageNum);
        return mLiveService.schoolSearch(map)
                .subscribeOn(Schedulers.io())
                .flatMap(this::defaultErrorMapper)
                .map(BaseResponseEntity::getBody)
                .map(LiveBasePageListResponseEntity::getList)
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * 关键词搜索
     */
    public Observable<List<LiveSchoolEntity>> schoolListBySearch(String searchWord, int pageSize, int pageNum) {
        // Keyword variant of the shared schoolSearch call; the result is unwrapped from a paged
        // list response.
        ArrayMap<String, Object> map = new ArrayMap<>();
        map.put("searchWord", searchWord);
        map.put("pageSize", pageSize);
        map.put("pageNum", pageNum);
        return mLiveService.schoolSearch(map)
                .subscribeOn(Schedulers.io())
                .flatMap(this::defaultErrorMapper)
                .map(BaseResponseEntity::getBody)
                .map(LiveBasePageListResponseEntity::getList)
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * 官方学校直播首页
     */
    public Observable<LiveSchoolListByDayEntity> schoolPageNotPostTokenValid(String day) {
        // Sends the day string under day and, like the exist-dates call, uses the
        // NotPostTokenValid error mapper.
        ArrayMap<String, Object> map = new ArrayMap<>();
        map.put("day", day);
        return mLiveService.schoolPage(map)
                .subscribeOn(Schedulers.io())
                .flatMap(this::defaultErrorMapperNotPostTokenValid)
                .map(BaseResponseEntity::getBody)
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * 获取直播结束页的推荐直播
     */
    public Observable<List<LiveSchoolEntity>> getSchoolLiveEndRecommendList() {
        // No arguments; emits the unwrapped list from a simple list response.
        return mLiveService.getSchoolLiveEndList()
                .subscribeOn(Schedulers.io())
                .flatMap(this::defaultErrorMapper)
                .map(BaseResponseEntity::getBody)
                .map(LiveBaseSimpleListResponseEntity::getList)
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * 参与抽奖
     */
    public Observable<String> joinLottery(String liveNo, String welfareId) {
        ArrayMap<String, Object> map = new ArrayMap<>();
        map.put("liveNo", liveNo);
        // The caller's welfareId goes out under the key rewardId.
        map.put("rewardId", welfareId);
        return mLiveService.joinLottery(map)
                .subscribeOn(Schedulers.io())
                .flatMap(this::defaultErrorMapper)
                .map(BaseResponseEntity::getErrMsg)
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Reports one unit of progress for a fixed task. num is 1, taskKey is the fixed string "2020"
     * and taskType is 10. The from argument is sent as liveNo.
     */
    public Observable<String> lotteryUpdateCommentTaskFinish(String bizId, String from) {
        ArrayMap<String, Object> map = new ArrayMap<>();
        map.put("num", 1);
        map.put("taskKey", "2020");
        map.put("liveNo", from);
        // bizIds is sent as a one-element array holding the single caller id.
        map.put("bizIds", new String[]{bizId});
        map.put("taskType", 10);

        return mLiveService.lotteryUpdateTaskProcess(map)
                .subscribeOn(Schedulers.io())
                .flatMap(this::defaultErrorMapper)
                .map(BaseResponseEntity::getErrMsg)
                .observeOn(AndroidSchedulers.mainThread());
    }


    /**
     * Identical to lotteryUpdateCommentTaskFinish except for the fixed taskKey "2099".
     */
    public Observable<String> lotteryUpdateNoTask(String bizId, String from) {
        ArrayMap<String, Object> map = new ArrayMap<>();
        map.put("num", 1);
        map.put("taskKey", "2099");
        map.put("liveNo", from);
        map.put("bizIds", new String[]{bizId});
        map.put("taskType", 10);

        return mLiveService.lotteryUpdateTaskProcess(map)
                .subscribeOn(Schedulers.io())
                .flatMap(this::defaultErrorMapper)
                .map(BaseResponseEntity::getErrMsg)
                .observeOn(AndroidSchedulers.mainThread());
    }


    /**
     * 喝彩任务进度更新
     */

    public Observable<String> lotteryUpdateAwesomeTask(String bizId, String from, int num) {

        // Like the other fixed-key task updates, but the progress count comes from the caller
        // instead of being fixed at 1.
        ArrayMap<String, Object> map = new ArrayMap<>();
        map.put("num", num);
        map.put("taskKey", "2010");
        map.put("liveNo", from);
        map.put("bizIds", new String[]{bizId});
        map.put("taskType", 10);

        return mLiveService.lotteryUpdateTaskProcess(map)
                .subscribeOn(Schedulers.io())
                .flatMap(this::defaultErrorMapper)
                .map(BaseResponseEntity::getErrMsg)
                .observeOn(AndroidSchedulers.mainThread());

    }

    /**
     * 更新各种任务进度
     */
    public Observable<String> updateTaskProgress(String liveNo, String bizId, Integer roundNo, String num, String taskKey, int taskType) {
        // General form of the task update: every field comes from the caller. num is put as a
        // String here, while the fixed-key methods put an int. roundNo may be null and is sent as
        // is.
        ArrayMap<String, Object> map = new ArrayMap<>();
        map.put("liveNo", liveNo);
        map.put("bizIds", new String[]{bizId});
        map.put("roundNo", roundNo);
        map.put("num", num);
        map.put("taskKey", taskKey);
        map.put("taskType", taskType);

        return mLiveService.lotteryUpdateTaskProcess(map)
                .subscribeOn(Schedulers.io())
                .flatMap(this::defaultErrorMapper)
                .map(BaseResponseEntity::getErrMsg)
                .observeOn(AndroidSchedulers.mainThread());
    }


    /**
     * 更新抽奖收货地址
     */
    public Observable<String> lotteryUpdateAddress(String liveNo, String rewardId, String addressId) {
        // Sends the live number, reward id and address id under matching keys; emits the server
        // message.
        ArrayMap<String, Object> map = new ArrayMap<>();
        map.put("liveNo", liveNo);
        map.put("rewardId", rewardId);
        map.put("addressId", addressId);
        return mLiveService.lotteryUpdateAddress(map)
                .subscribeOn(Schedulers.io())
                .flatMap(this::defaultErrorMapper)
                .map(BaseResponseEntity::getErrMsg)
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Reduces the reward response to one wrapper of entrance items and unjoined tasks. The from
     * argument is sent as liveNo.
     */
    public Observable<LiveLotteryListWrapEntity> queryLotteryList(String from) {
        ArrayMap<String, Object> map = new ArrayMap<>();
        map.put("liveNo", from);

        return mLiveService.queryRewardList(map)
                .subscribeOn(Schedulers.io())
                .flatMap(this::defaultErrorMapper)
                .map(BaseResponseEntity::getBody)
                .map(e -> {
                    // Starts from an empty wrapper, so every early exit below still emits a usable
                    // object instead of null.
                    LiveLotteryListWrapEntity temp = new LiveLotteryListWrapEntity();
                    // A null body yields the empty wrapper rather than an error.
                    if (e == null) {
                        return temp;
                    }

                    // Only welfareType 10 is turned into entries; any other type yields the empty
                    // wrapper, with no tasks either.
                    if (e.welfareType != 10) {
                        return temp;
                    }

                    List<LiveLotteryEntranceItemEntity> temporaryList = new ArrayList<>();

                    // The joined and unjoined entries below are added only when _hasRewardExist is
                    // true. The task list further down is filled whether or not it is.
                    if (e._hasRewardExist()) {

                        // At most one of the two ids is used. A non-empty joinRewardId wins with
                        // code 3. The rewardId, with code 4, is considered only when joinRewardId
                        // is empty.
                        if (!TextUtils.isEmpty(e.joinRewardId)) {
                            temporaryList.add(new LiveLotteryEntranceItemEntity(
                                    e.joinRewardId,
                                    3));
                        } else if (!TextUtils.isEmpty(e.rewardId)) {
                            temporaryList.add(new LiveLotteryEntranceItemEntity(
                                    e.rewardId,
                                    4));
                            // Records the unjoined reward id on the wrapper only in the code-4
                            // branch, so it stays unset when a joined reward was found.
                            temp.curUnJoinRewardId = e.rewardId;
                        }

                        // Adds one code-5 entry per id in noAddressRewardId, after the code-3 or
                        // code-4 entry. Example: joinRewardId empty, rewardId "R1",
                        // noAddressRewardId ["A","B"] gives (R1,4), (A,5), (B,5), and
                        // curUnJoinRewardId is "R1".
                        if (e._noAddressRewardExist()) {
                            for (String noAddressRewardId : e.noAddressRewardId) {
                                temporaryList.add(new LiveLotteryEntranceItemEntity(
                                        noAddressRewardId,
                                        5));
                            }
                        }
                    }
                    // Entries are collected in a local list first and appended in one step,
                    // keeping their order.
                    temp.lotteryList.addAll(temporaryList);

                    // The unjoined tasks come from the body's _getNotJoinLotteryTaskList,
                    // independently of the reward entries.
                    temp.unJoinTaskList.addAll(e._getNotJoinLotteryTaskList());

                    return temp;
                })
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Sends the boolean under need. queryShareCouponDetail uses the same endpoint with a different
     * set of keys.
     */
    public Observable<LiveLotteryDetailEntity> queryLotteryDetail(String from, String welfareId, boolean need) {
        ArrayMap<String, Object> map = new ArrayMap<>();
        map.put("liveNo", from);
        map.put("rewardId", welfareId);
        map.put("need", need);
        return mLiveService.queryLotteryDetail(map)
                .subscribeOn(Schedulers.io())
                .flatMap(this::defaultErrorMapper)
                .map(BaseResponseEntity::getBody)
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Sends only liveNo, taken from the from argument; emits the coupon list body.
     */
    public Observable<LiveShareCouponListEntity> queryShareCouponList(String from) {
        ArrayMap<String, Object> map = new ArrayMap<>();
        map.put("liveNo", from);
        return mLiveService.queryShareCouponList(map)
                .subscribeOn(Schedulers.io())
                .flatMap(this::defaultErrorMapper)
                .map(BaseResponseEntity::getBody)
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Reuses the lottery detail endpoint with a fixed welfareType of 50 plus a round number, and
     * sends no need key.
     */
    public Observable<LiveLotteryDetailEntity> queryShareCouponDetail(String from, String rewardId, int roundNo) {
        ArrayMap<String, Object> map = new ArrayMap<>();
        map.put("liveNo", from);
        map.put("rewardId", rewardId);
        map.put("roundNo", roundNo);
        map.put("welfareType", 50);
        return mLiveService.queryLotteryDetail(map)
                .subscribeOn(Schedulers.io())
                .flatMap(this::defaultErrorMapper)
                .map(BaseResponseEntity::getBody)
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * 预约成功直播间附件列表
     */
    public Observable<ArrayList<LiveSchoolAttachEntity>> schoolLiveAttachList(String liveNo) {
        // Unwraps the body and emits only its file list.
        return mLiveService.schoolLiveAttachList(liveNo)
                .subscribeOn(Schedulers.io())
                .flatMap(this::defaultErrorMapper)
                .map(BaseResponseEntity::getBody)
                .map(LiveSchoolAttachEntity.LiveSchoolAttachListEntity::getFileList
                )
                .observeOn(AndroidSchedulers.mainThread());
    }


    /**
     * 查询直播间品牌列表
     */
    public Observable<List<LiveTrailerBrandEntity>> queryBrandList(String code, String type, int page) {
        // After unwrapping the brand list, copies each brand's activityId onto every product in
        // that brand, so a product later carries the activity of the brand it came from.
        return mLiveService.queryBrandList(code, type, page)
                .subscribeOn(Schedulers.io())
                .flatMap(this::defaultErrorMapper)
                .map(BaseResponseEntity::getBody)
                .map(e -> e.getList()
                )
                .map(list -> {
                    for (LiveTrailerBrandEntity entity : list) {
                        // Brands whose product list is empty are skipped, so they are emitted with
                        // their products untouched.
                        if (AkCollectionUtils.isEmpty(entity.productList))
                            continue;

                        for (LiveRoomProductEntity product : entity.productList) {
                            product.activityId = entity.activityId;
                        }
                    }
                    return list;
                })
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * 查询已选品牌商品列表
     */
    public Observable<List<LiveRoomProductEntity>> queryProductList(String type, String activityId, String code, int page) {
        // Stamps the caller's activityId onto every returned product, matching what queryBrandList
        // does per brand.
        return mLiveService.queryProductList(type, activityId, code, page)
                .subscribeOn(Schedulers.io())
                .flatMap(this::defaultErrorMapper)
                .map(BaseResponseEntity::getBody)
                .map(LiveBaseSimpleListResponseEntity::getList)
                .map(list -> {
                    for (LiveRoomProductEntity product : list) {
                        product.activityId = activityId;
                    }
                    return list;
                })
                .observeOn(AndroidSchedulers.mainThread());
    }


    /**
     * Unlike the other methods, this one has no error mapper and no body extraction; the service's
     * Observable is only scheduled, so its raw result reaches the subscriber.
     */
    public Observable<Void> triggerShareLiveRoomMsg(String liveNo) {
        ArrayMap<String, Object> params = new ArrayMap<>();
        params.put("liveNo", liveNo);

        return mLiveService.triggerShareLiveRoomMsg(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * 查询优惠活动开关
     */
    public Observable<LiveActivitySwitch> activitySwitch(String liveNo) {
        ArrayMap<String, Object> params = new ArrayMap<>();
        params.put("liveNo", liveNo);
        // promotionType is fixed to "CHEAP" on every call; only the live number varies.
        params.put("promotionType", "CHEAP");

        return mLiveService.activitySwitch(params)
                .subscribeOn(Schedulers.io())
                .flatMap(this::defaultErrorMapper)
                .map(BaseResponseEntity::getBody)
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * 优惠活动报名
     */
    public Observable<LiveSignUpEntity> activitySignUp(String liveNo,
                                                       String productCode,
                                                       String activityProductId,
                                                       String activityId
    ) {
        // Sends the four ids under keys that match their parameter names.
        ArrayMap<String, Object> params = new ArrayMap<>();
        params.put("liveNo", liveNo);
        params.put("productCode", productCode);
        params.put("activityProductId", activityProductId);
        params.put("activityId", activityId);


        return mLiveService.activitySignUp(params)
                .subscribeOn(Schedulers.io())
                .flatMap(this::defaultErrorMapper)
                .map(BaseResponseEntity::getBody)
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * 同意连麦
     */
    public Observable<LiveAcceptJoinAnchorEntity> acceptJoinAnchor(String liveNo, String userCode) {
        // Sends live number and user code; the body is the join-anchor result entity.
        ArrayMap<String, Object> params = new ArrayMap<>();
        params.put("liveNo", liveNo);
        params.put("userCode", userCode);

        return mLiveService.acceptJoinAnchor(params)
                .subscribeOn(Schedulers.io())
                .flatMap(this::defaultErrorMapper)
                .map(BaseResponseEntity::getBody)
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * 拒绝连麦
     */
    public Observable<Object> rejectJoinAnchor(String liveNo, String userCode) {
        // Same parameters as acceptJoinAnchor; the body is emitted as a plain Object.
        ArrayMap<String, Object> params = new ArrayMap<>();
        params.put("liveNo", liveNo);
        params.put("userCode", userCode);

        return mLiveService.rejectJoinAnchor(params)
                .subscribeOn(Schedulers.io())
                .flatMap(this::defaultErrorMapper)
                .map(BaseResponseEntity::getBody)
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * 查询连麦用户列表
     */
    public Observable<List<LiveJoinAnchorUsers>> queryJoinAnchorUsers(String liveNo) {
        // Sends only liveNo. intoLiveRoom also calls this and blocks on its first item, so a
        // change to this chain's threading affects room entry too.
        ArrayMap<String, Object> params = new ArrayMap<>();
        params.put("liveNo", liveNo);

        return mLiveService.queryJoinAnchorUsers(params)
                .subscribeOn(Schedulers.io())
                .flatMap(this::defaultErrorMapper)
                .map(BaseResponseEntity::getBody)
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * 终止连麦
     */
    public Observable<LiveAcceptJoinAnchorEntity> interruptJoinAnchor(String liveNo, String userCode) {
        // Same parameters and result type as acceptJoinAnchor, sent to the interrupt endpoint.
        ArrayMap<String, Object> params = new ArrayMap<>();
        params.put("liveNo", liveNo);
        params.put("userCode", userCode);

        return mLiveService.interruptJoinAnchor(params)
                .subscribeOn(Schedulers.io())
                .flatMap(this::defaultErrorMapper)
                .map(BaseResponseEntity::getBody)
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * 暂停连麦
     */
    public Observable<LiveAcceptJoinAnchorEntity> parseJoinAnchor(String liveNo, String userCode) {
        // Calls the service's parseJoinAnchor with the same parameters and result type as the
        // other join-anchor actions.
        ArrayMap<String, Object> params = new ArrayMap<>();
        params.put("liveNo", liveNo);
        params.put("userCode", userCode);

        return mLiveService.parseJoinAnchor(params)
                .subscribeOn(Schedulers.io())
                .flatMap(this::defaultErrorMapper)
                .map(BaseResponseEntity::getBody)
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * 恢复连麦
     */
    public Observable<LiveAcceptJoinAnchorEntity> resumeJoinAnchor(String liveNo, String userCode) {
        // Same parameters and result type as parseJoinAnchor, sent to the resume endpoint.
        ArrayMap<String, Object> params = new ArrayMap<>();
        params.put("liveNo", liveNo);
        params.put("userCode", userCode);

        return mLiveService.resumeJoinAnchor(params)
                .subscribeOn(Schedulers.io())
                .flatMap(this::defaultErrorMapper)
                .map(BaseResponseEntity::getBody)
                .observeOn(AndroidSchedulers.mainThread());
    }

}
