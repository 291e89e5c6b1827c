/*
 * Wraps the live-streaming REST API for the anchor side and the chat-room login into one
 * singleton. Most methods copy their arguments into a parameter map, call the matching AnchorApi
 * method, compose MXNetTransformer and hand the Observable back for the caller to subscribe. A few
 * methods subscribe themselves and report through callbacks instead. requestCode chains into
 * addToken, intoIMChatRoomSuccess fires and forgets, and joinChatRoom fetches a userSig and then
 * hands it to loginChatRoom, which logs out of IMLiveService before logging in. Shared mutable
 * state is limited to code, loginDisposable and loginSeq, and all of it is touched by those
 * callback-driven methods.
 */
package com.lorranor.business.live.net

import android.app.Activity
import android.text.TextUtils
import androidx.collection.ArrayMap
import androidx.core.util.Consumer
import com.welrerio.im.live.IMCallback
import com.welrerio.im.live.IMLiveService
import com.google.gson.JsonElement
import com.bridalix.android.library.kit.util.AkCollectionUtils
import com.bridalix.android.library.kit.util.callback.ValueCallback
import com.bridalix.android.library.kit.util.rxjava.VoidObserver
import com.bridalix.arch.gateway.protocol.router.MXGatewayRouter
import com.bridalix.arch.logger.core.MXLog
import com.bridalix.arch.net.protocol.MXNetOptions
import com.bridalix.arch.net.protocol.MXNetResponse
import com.bridalix.arch.net.protocol.exception.MXNetException
import com.bridalix.arch.net.protocol.router.MXNetServiceRouter
import com.bridalix.arch.net.protocol.router.MXV1SignRouter
import com.bridalix.arch.net.protocol.rx.MXLifecycleObserver
import com.bridalix.arch.net.protocol.rx.MXNetMapping
import com.bridalix.arch.net.protocol.rx.MXNetObserver
import com.bridalix.arch.net.protocol.rx.MXNetTransformer
import com.bridalix.arch.utils.AppSettings
import com.lorranor.live.sdk.business.entity.LiveBasePageListResponseEntity
import com.lorranor.live.sdk.business.entity.LiveBaseSimpleListResponseEntity
import com.lorranor.live.sdk.business.entity.LiveBusinessDataEntity
import com.lorranor.live.sdk.business.entity.LiveCheckManagerPersonEntity
import com.lorranor.live.sdk.business.entity.LiveCouponItemEntity
import com.lorranor.live.sdk.business.entity.LiveCoverCheckResult
import com.lorranor.live.sdk.business.entity.LiveCreateRequestEntity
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
import com.lorranor.live.sdk.business.entity.LiveMangerPersonEntity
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
import com.lorranor.live.sdk.im.entity.LiveIMOptionResultEntity
import com.lorranor.live.sdk.im.entity.LiveIMUserSigEntity
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Action
import io.reactivex.schedulers.Schedulers
import kotlin.math.roundToInt

object AnchorModel {
    /**
     * Built once when AnchorModel is first touched and used by every request below. Its options
     * point at the gateway's live endpoint and add the interceptor returned by
     * MXV1SignRouter.newInstance().
     */
    private val api: AnchorApi = MXNetServiceRouter.get().createApi(AnchorApi::class.java,
            MXNetOptions.create(MXGatewayRouter.get().live).addInterceptor(MXV1SignRouter.newInstance())
    )

    /**
     * Null until requestCode receives a non-blank result, then holds that value. It is public and
     * mutable, so other code can read or replace it.
     */
    var code: String? = null

    /**
     * Subscription of the IM login currently in flight. loginChatRoom disposes it before starting
     * another attempt, and the login observer clears it once a result or error arrives.
     */
    private var loginDisposable: Disposable? = null

    /**
     * Counts loginChatRoom calls, so a logout result that arrives after a newer call is ignored.
     */
    @Volatile
    private var loginSeq = 0

    /**
     * Runs two requests in sequence: success is invoked only after both the code request and the
     * following addToken call succeed. error receives either a fixed message for a null or blank
     * code, or the exception message, which may be null.
     */
    @JvmStatic
    fun requestCode(iDouCode: String, success: Action, error: Consumer<String?>) {
        api.requestCode(iDouCode)
                .compose(MXNetTransformer())
                .subscribe(object : MXNetObserver<String>() {
                    override fun onSuccess(data: String?) {
                        MXLog.i("AnchorModel", "requestCode, code=${data}")
                        if (data.isNullOrBlank()) {
                            // A null or blank code ends the chain here: code keeps its previous
                            // value and addToken is not called.
                            error.accept("未开通直播权限！")
                        } else {
                            code = data
                            // The code is stored before addToken is called, so it stays set even
                            // if the token request fails afterwards.
                            addToken(code, success, error)
                        }
                    }

                    override fun onFailed(e: MXNetException) {
                        MXLog.e("AnchorModel", "requestCode failed!", e)
                        error.accept(e.message)
                    }
                })
    }

    /**
     * Posts the current AppSettings token with channel "APP" and the given user code, which may be
     * null. The response body is ignored, and any successful response runs success.
     */
    @JvmStatic
    fun addToken(code: String?, success: Action, error: Consumer<String?>) {
        api.addToken(mutableMapOf(
                "token" to AppSettings.getToken(),
                "channel" to "APP",
                "userCode" to code
        )).compose(MXNetTransformer()).subscribe(object : MXNetObserver<Any>() {
            override fun onSuccess(data: Any?) {
                MXLog.i("AnchorModel", "addToken success")
                success.run()
            }

            override fun onFailed(e: MXNetException) {
                MXLog.e("AnchorModel", "addToken failed!", e)
                error.accept(e.message)
            }
        })
    }

    /**
     * 我的直播
     */
    @JvmStatic
    fun queryLiveManageList(
        status: Int,
        channel: Int,
        page: Int,
        pageSize: Int
    ): Observable<MXNetResponse<LiveListEntity>> {
        return api.queryLiveManageList(status, channel, page, pageSize)
                .compose(MXNetTransformer())
    }

    /**
     *创建直播
     */
    @JvmStatic
    fun createOrUpdateLive(requestEntity: LiveCreateRequestEntity) : Observable<MXNetResponse<LiveCreateResultEntity>> {
        // Optional keys are left out rather than sent empty. liveNo is added only when it is
        // non-empty, and adminList, productList and entranceList only when they are non-empty. The
        // title, cover, times, host, sharePermission and isRecord keys are always put, even if
        // their values are null.
        val params = ArrayMap<String, Any>().apply {
            if (!TextUtils.isEmpty(requestEntity.liveNo)) {
                put("liveNo", requestEntity.liveNo!!)
            }
            put("liveTitle", requestEntity.liveTitle)
            put("coverUrl", requestEntity.coverUrl)
            put("planBeginTime", requestEntity.planBeginTime)
            put("hostCode", requestEntity.hostCode)
            if (!AkCollectionUtils.isEmpty(requestEntity.adminList)) {
                put("adminList", requestEntity.adminList)
            }
            if (!AkCollectionUtils.isEmpty(requestEntity.productList)) {
                put("productList", requestEntity.productList)
            }
            if (!AkCollectionUtils.isEmpty(requestEntity.entranceList)) {
                put("entranceList", requestEntity.entranceList)
            }
            put("sharePermission", requestEntity.sharePermission)
            put("isRecord", requestEntity.isRecord)
        }
        return api.createOrUpdateLive(params).compose(MXNetTransformer())
    }

    /**
     * 直播详情
     */
    @JvmStatic
    fun queryLiveDetail(liveNo:String?): Observable<MXNetResponse<LiveDetailEntity>>{
        return api.queryLiveDetail(liveNo).compose(MXNetTransformer())
    }

    /**
     * 开始直播
     */
    @JvmStatic
    fun startLive(liveNo:String?) : Observable<MXNetResponse<LiveStartEntity>>{
        return api.startLive(liveNo).compose(MXNetTransformer())
    }

    /**
     * 结束直播
     */
    @JvmStatic
    fun endLive(liveNo:String?) : Observable<MXNetResponse<String>>{
        return api.endLive(liveNo).compose(MXNetTransformer())
    }

    /*
      * 商家结束直播
      */
    @JvmStatic
    fun sellerEndLive(liveNo:String?) : Observable<MXNetResponse<String>>{
        return api.sellerEndLive(liveNo).compose(MXNetTransformer())
    }
    /**
     *进入直播间
     */
    @JvmStatic
    fun intoLiveRoom(liveNo:String?) : Observable<MXNetResponse<LiveDetailEntity>>{
        return api.intoLiveRoom(liveNo).compose(MXNetTransformer())
    }

    /**
     * 上报点赞数据
     */
    @JvmStatic
    fun updateAwesomeData(liveNo:String, num: Int) : Observable<MXNetResponse<JsonElement>>{
        val data = ArrayMap<String, Any>().apply {
            put("liveNo", liveNo)
            put("awesomeNumber", num)
        }
        return api.updateAwesomeData(data).compose(MXNetTransformer())
    }

    /**
     *  直播内流
     */
    @JvmStatic
    fun liveFeed(pageNo : Int) : Observable<MXNetResponse<LiveListEntity>>{
        // Only the page number varies here: the second argument is always 1 and the last two are
        // always null.
        return api.requestLiveFeed(pageNo,1, null,null)
                .compose(MXNetTransformer())
    }

    /**
     * 删除直播
     */
    @JvmStatic
    fun deleteLive(liveNo:String): Observable<MXNetResponse<JsonElement>>{
        val data = ArrayMap<String, String>().apply {
            put("liveNo", liveNo)
        }
        return api.deleteLive(data).compose(MXNetTransformer())
    }

    @JvmStatic
    fun intoIMChatRoomSuccess(liveNo: String, nickName: String, avatar: String) {
        val data = ArrayMap<String, Any>().apply {
            put("liveNo", liveNo)
            put("nickName", nickName)
            put("avatar", avatar)
        }
        // Fire-and-forget: the result and any error go to a VoidObserver, so the caller gets
        // nothing back and cannot cancel the request.
        api.intoIMChatRoomSuccess(data).compose(MXNetTransformer()).safeSubscribe(VoidObserver())
    }

    /**
     * 直播看板数据
     */
    @JvmStatic
    fun queryLiveKanbanData(liveNo:String?): Observable<MXNetResponse<LiveKanBanDataEntity>>{
        return api.queryLiveKanbanData(liveNo).compose(MXNetTransformer())
    }

    /**
     * 发送直播公告
     */
    @JvmStatic
    fun sendLiveNotice(liveNo:String, notice:String): Observable<MXNetResponse<JsonElement>>{
        val data = ArrayMap<String, Any>().apply {
            put("liveNo", liveNo)
            put("notification", notice)
        }
        return api.sendLiveNotice(data).compose(MXNetTransformer())
    }

    /**
     * 暂停/恢复直播
     */
    @JvmStatic
    fun liveSuspend(liveNo:String?, suspendFlag:Boolean): Observable<MXNetResponse<JsonElement>>{
        return api.liveSuspend(liveNo,suspendFlag).compose(MXNetTransformer())
    }

    /**
     *查询直播管理人员
     */
    @JvmStatic
    fun queryLiveManagerPersonList(liveNo:String?): Observable<List<LiveMangerPersonEntity>>{
        // This method does not use MXNetTransformer. It subscribes on the io scheduler, maps the
        // response with an MXNetMapping and observes on the main thread. The caller therefore
        // receives a plain list instead of an MXNetResponse, and a null feed or null adminList
        // becomes an empty list.
        return api.queryLiveManagerPersonList(liveNo).subscribeOn(Schedulers.io()).map(object :
            MXNetMapping<LiveMangerPersonFeedEntity, List<LiveMangerPersonEntity>>(){
            override fun convert(data: LiveMangerPersonFeedEntity?): List<LiveMangerPersonEntity> {
                return  data?.adminList ?: arrayListOf()
            }
        }).observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * 管理人员校验
     */
    @JvmStatic
    fun checkManagerPersons(beginTime:Long, liveNo:String, hostCode:String, adminlist: MutableList<String>?):Observable<MXNetResponse<LiveCheckManagerPersonEntity>>{
        // Only planBeginTime is always sent. liveNo and hostCode are dropped when empty, and
        // workerCodes is dropped when the list is null or empty. For example, (0L, "", "", null)
        // sends only planBeginTime=0.
        val param = ArrayMap<String,Any>().apply {
            put("planBeginTime",beginTime)
            if(!TextUtils.isEmpty(liveNo)){
                put("liveNo",liveNo)
            }
            if(!TextUtils.isEmpty(hostCode)){
                put("hostCode",hostCode)
            }
            if(adminlist != null && adminlist.isNotEmpty()){
                put("workerCodes",adminlist)
            }
        }
        return api.checkLiveManagerPerson(param).compose(MXNetTransformer())
    }

    /**
     * 直播经营数据
     */
    @JvmStatic
    fun queryLiveBusinessData(liveNo: String?):Observable<MXNetResponse<LiveBusinessDataEntity>>{
        return api.liveBusinessData(liveNo).compose(MXNetTransformer())
    }

    /**
     * 上下架商品
     */
    @JvmStatic
    fun productUpOrDownScreen(liveNo : String, upScreen :Boolean, product:LiveRoomProductEntity):Observable<MXNetResponse<JsonElement>>{
        val data = ArrayMap<String, Any>().apply {
            put("liveNo", liveNo)
            // The upScreen flag maps to operationType 1 when true and 2 when false.
            put("operationType",if(upScreen) 1 else 2)
            put("productCode",product.productCode)
            put("productIndex",product.sortNum)
            put("productName",product.title)
            // Prices are sent as integers scaled by 100 and rounded to the nearest integer. For example, 12.5
            // becomes 1250. A missing price info or price is sent as 0.
            put("salePrice",((product.skuCurrentPriceInfo?.marketingPrice ?: 0.0)*100).roundToInt())
            put("tagPrice",((product.skuCurrentPriceInfo?.tagPrice ?: 0.0)*100).roundToInt())
            // The image URL comes from the product's getSkuImageUrl(), and activityId is sent as
            // stored on the product, which may be null.
            put("ossUrl",product.getSkuImageUrl())
            put("activityId",product.activityId)
        }
        return api.productUpOrDownScreen(data).compose(MXNetTransformer())
    }

    /**
     * 查询直播商品列表
     */
    @JvmStatic
    fun queryLiveProductList(liveNo : String?):Observable<MXNetResponse<LiveProductListEntity>>{
        return api.queryLiveProductList(liveNo).compose(MXNetTransformer())
    }

    /**
     * 按组查询商品列表
     */
    @JvmStatic
    fun queryProductByGroup(groupCode:String,pageNo:Int,pageSize:Int,pdtCodeList : MutableList<String>):Observable<MXNetResponse<LivePdtListByGroupEntity>>{
        val param = ArrayMap<String, Any>().apply {
            // An empty group code or the literal "0" leaves productGroupCode out of the request
            // entirely. For example, "0" sends only pageNo, pageSize and productCodes.
            if(!TextUtils.isEmpty(groupCode) && !TextUtils.equals("0",groupCode)){
                put("productGroupCode",groupCode)
            }
            put("pageNo",pageNo)
            put("pageSize",pageSize)
            // productCodes is always sent, even when the list is empty.
            put("productCodes",pdtCodeList)
        }
        return api.queryProductByGroup(param).compose(MXNetTransformer())
    }

    /**
     * 查询商品分组列表
     */
    @JvmStatic
    fun queryPdtGroupList():Observable<MXNetResponse<List<LivePdtGroupEntity>>>{
        return api.queryPdtGroupList().compose(MXNetTransformer())
    }

    /**
     * 校验邀请主播
     */
    @JvmStatic
    fun checkInviteHost(planBeginTime:String, liveNo:String, hostCode:String):Observable<MXNetResponse<LiveInviteCheckResult>>{
        // liveNo is dropped when empty, while hostCode and planBeginTime are always sent. In this
        // method, planBeginTime is passed as a String, not a Long as in checkManagerPersons.
        val param = ArrayMap<String,Any>().apply {
            put("planBeginTime",planBeginTime)
            if(!TextUtils.isEmpty(liveNo)){
                put("liveNo",liveNo)
            }
            put("hostCode",hostCode)
        }
        return api.checkInviteHost(param).compose(MXNetTransformer())
    }

    /**
     * 添加商品
     */
    @JvmStatic
    fun addLiveProduct(liveNo:String,pdtCodeList : MutableList<String>):Observable<MXNetResponse<JsonElement>>{
        val param = ArrayMap<String,Any>().apply {
            put("liveNo",liveNo)
            put("productList", pdtCodeList)
        }
        return api.addLiveProduct(param).compose(MXNetTransformer())
    }

    /**
     * 直播主页
     */
    @JvmStatic
    fun pageQueryCreatorLiveList(userCode:String?,pageNo:Int,tabType:Int):Observable<MXNetResponse<LiveBasePageListResponseEntity<LiveOtherEntity>>>{
        // The page size is always 10; callers choose only userCode, the page and tabType.
        return api.pageQueryCreatorLiveList(userCode, pageNo, 10,tabType).compose(MXNetTransformer())
    }

    /**
     * 设置回看权限
     */
    @JvmStatic
    fun setPlaybackViewPermission(liveNo:String,playbackViewPermission: Int):Observable<MXNetResponse<JsonElement>>{
        val param = ArrayMap<String,Any>().apply {
            put("liveNo",liveNo)
            put("playbackViewPermission",playbackViewPermission)
        }
        return api.setPlaybackViewPermission(param).compose(MXNetTransformer())
    }

    /**
     *  回看信息
     */
    @JvmStatic
    fun viewLiveReplayInfo(liveNo:String?):Observable<MXNetResponse<LiveReplayInfoEntity>>{
        return api.viewLiveReplayInfo(liveNo).compose(MXNetTransformer())
    }

    @JvmStatic
    fun checkLiveCover(imgUrl :String?):Observable<MXNetResponse<LiveCoverCheckResult>> {
        return api.checkLiveCover(imgUrl).compose(MXNetTransformer())
    }

    /**
     * 直播推荐
     */
    @JvmStatic
    fun liveRecommend(pageNo : Int, userCode: String?, liveNo : String?): Observable<MXNetResponse<LiveBasePageListResponseEntity<LiveRecommendEntity>>> {
        // The page size is always 10 here as well.
        return api.liveRecommend(pageNo, 10, userCode, liveNo).compose(MXNetTransformer())
    }
    /**
     * 直播结束页信息
     */
    @JvmStatic
    fun liveShowOverPageData(liveNo: String?):Observable<MXNetResponse<LiveEndEntity>>{
        return api.liveShowOverPageData(liveNo).compose(MXNetTransformer())
    }

    /**
     * 获取直播秀入口配置信息列表
     */
    @JvmStatic
    fun queryLiveShowCfgList():Observable<MXNetResponse<MutableList<LiveShowEntranceConfigEntity>>>{
        return api.queryLiveShowCfgList().compose(MXNetTransformer())
    }

    /**
     * 获取主播自己的群列表
     */
    @JvmStatic
    fun queryOwnGroupList():Observable<MXNetResponse<MutableList<LiveShowOwnGroupEntity>>>{
        return api.queryOwnGroupList().compose(MXNetTransformer())
    }

    /**
     * 创建直播间抽奖
     */
    @JvmStatic
    fun createLottery(info: LiveLotteryCreateInfoEntity?):Observable<MXNetResponse<JsonElement>>{
        // The entity is passed to the API as is and may be null.
        return api.createLottery(info).compose(MXNetTransformer())
    }

    /**
     * 查询可用抽奖活动列表
     */
    @JvmStatic
    fun liveLotteryActivities(liveNo: String?):Observable<MXNetResponse<LiveBaseSimpleListResponseEntity<LiveLotteryActivityEntity>>>{
        val param = ArrayMap<String,Any>().apply {
            // liveNo is put even when it is null, because ArrayMap accepts null values. The other
            // lottery requests below build their maps the same way.
            put("liveNo",liveNo)
        }
        return api.liveLotteryActivities(param).compose(MXNetTransformer())
    }

    /**
     * 开始抽奖
     */
    @JvmStatic
    fun liveLotteryStart(liveNo:String?, rewardId:String):Observable<MXNetResponse<JsonElement>>{
        val param = ArrayMap<String,Any>().apply {
            put("liveNo",liveNo)
            put("rewardId",rewardId)
        }
        return api.liveLotteryStart(param).compose(MXNetTransformer())
    }

    /**
     * 推送抽奖信息
     */
    @JvmStatic
    fun liveLotteryPush(liveNo:String?, rewardId:String):Observable<MXNetResponse<JsonElement>>{
        val param = ArrayMap<String,Any>().apply {
            put("liveNo",liveNo)
            put("rewardId",rewardId)
        }
        return api.liveLotteryPush(param).compose(MXNetTransformer())
    }

    /**
     * 公布中奖
     */
    @JvmStatic
    fun liveLotteryOpen(liveNo:String?, rewardId:String):Observable<MXNetResponse<JsonElement>>{
        val param = ArrayMap<String,Any>().apply {
            put("liveNo",liveNo)
            put("rewardId",rewardId)
        }
        return api.liveLotteryOpen(param).compose(MXNetTransformer())
    }

    /**
     * 查询抽奖详情
     */
    @JvmStatic
    fun liveLotteryDetail(liveNo:String,rewardId:String):Observable<MXNetResponse<LiveLotteryActivityEntity>>{
        val param = ArrayMap<String,Any>().apply {
            put("liveNo",liveNo)
            put("rewardId",rewardId)
        }
        return api.liveLotteryDetail(param).compose(MXNetTransformer())
    }

    /**
     * 查询抽奖中奖名单
     */
    @JvmStatic
    fun liveLotteryWinPeopleList(liveNo:String,rewardId:String):Observable<MXNetResponse<LiveBaseSimpleListResponseEntity<LiveLotteryRewardPeopleEntity>>>{
        val param = ArrayMap<String,Any>().apply {
            put("liveNo",liveNo)
            put("rewardId",rewardId)
        }
        return api.liveLotteryWinPeopleList(param).compose(MXNetTransformer())
    }



    /**
     * 查询主播直播间上下架优惠券列表
     */
    @JvmStatic
    fun queryAnchorCoupon(liveNo:String,couponType:Int):Observable<MXNetResponse<LiveBaseSimpleListResponseEntity<LiveCouponItemEntity>>>{
        val params = ArrayMap<String,Any>().apply {
            put("liveNo",liveNo)
            put("couponType",couponType)
        }
        return api.queryAnchorCoupon(params).compose(MXNetTransformer())
    }

    /**
     * 主播上下架优惠券
     */
    @JvmStatic
    fun anchorCouponPush(liveNo:String,couponId:String,activityId:String):Observable<MXNetResponse<JsonElement>>{
        val params = ArrayMap<String,Any>().apply {
            put("liveNo",liveNo)
            put("couponId",couponId)
            put("activityId",activityId)
        }
        return api.anchorCouponPush(params).compose(MXNetTransformer())
    }

    /**
     * 获取主播直播间商品列表
     */
    @JvmStatic
    fun liveRoomProducts(liveNo:String?):Observable<MXNetResponse<LiveRoomProductEntity.LiveRoomProductsEntity>>{
        // Only liveNo is supplied; the three remaining query arguments are always null.
        return api.liveRoomProducts(liveNo,null,null,null).compose(MXNetTransformer())
    }

    /**
     * 获取用户的 userSig
     */
    fun userSig(liveNo:String?):Observable<MXNetResponse<LiveIMUserSigEntity>>{
        // Subscribes on the io scheduler before MXNetTransformer is applied. This method has no
        // @JvmStatic, so Java callers reach it through AnchorModel.INSTANCE.
        return api.queryUserSig(liveNo).subscribeOn(Schedulers.io()).compose(MXNetTransformer())
    }

    /**
     * 登录直播 IM
     */
    @JvmStatic
    fun joinChatRoom(activity: Activity?, uid : String, liveNo:String, roomId:String, callback: ValueCallback<LiveIMOptionResultEntity>?){
        MXLog.i("AnchorModel", "joinChatRoom")
        userSig(liveNo).safeSubscribe(object : MXNetObserver<LiveIMUserSigEntity>(activity) {
            override fun onSuccess(data: LiveIMUserSigEntity?) {
                val userSig = data?.userSig
                MXLog.i("AnchorModel", "joinChatRoom, success! userSig=${userSig}")
                if(userSig.isNullOrEmpty()){
                    callback?.onResult(LiveIMOptionResultEntity(false,500,""))
                }else{
                    loginChatRoom(activity,userSig,uid,roomId,callback)
                }
            }

            override fun onFailed(e: MXNetException) {
                MXLog.e("AnchorModel", "joinChatRoom failed!", e)
                callback?.onResult(LiveIMOptionResultEntity(false,500,e.message))
            }
        })
    }

    /**
     * Order matters here. The attempt number is taken first, any previous login subscription is
     * disposed, then IMLiveService logs out, and only after the logout callback is a login
     * started. For example, if call A (seq 1) is followed by call B (seq 2) before A's logout
     * returns, A's callback sees 1 != 2 and stops, so only B logs in.
     */
    fun loginChatRoom(activity: Activity?, userSig:String, uid : String, roomId:String, callback: ValueCallback<LiveIMOptionResultEntity>?){
        MXLog.i("AnchorModel", "loginChatRoom, userSig=${userSig}")
        val seq = ++loginSeq
        // Disposing stops a previous login from delivering its result to an older callback once a
        // new attempt has begun.
        loginDisposable?.apply {
            if(!isDisposed){
                dispose()
            }
            loginDisposable = null
        }

        //先logout再登录
        MXLog.i("AnchorModel", "loginChatRoom, logout...")
        IMLiveService.getInstance().logout(object :IMCallback{
            override fun onError(code: Int, msg: String?) {
                MXLog.i("AnchorModel", "loginChatRoom, logout failed! code=$code, msg=$msg")
                // A failed logout is treated like a successful one, so the login is still
                // attempted.
                onSuccess()
            }

            override fun onSuccess() {
                MXLog.i("AnchorModel", "loginChatRoom, logout success!")
                if (seq != loginSeq) return
                // The login is subscribed on io. The last observeOn decides the delivery thread,
                // so onNext and onError run on the main thread.
                IMLiveService.getInstance().login(uid,userSig,roomId).subscribeOn(Schedulers.io())
                        .observeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).
                        safeSubscribe(object : MXLifecycleObserver<Boolean>(activity) {
                            override fun onSubscribe(d: Disposable) {
                                super.onSubscribe(d)
                                // Storing the disposable lets a later loginChatRoom cancel this
                                // login while it is still pending.
                                loginDisposable = d
                            }

                            override fun onNext(data: Boolean) {
                                MXLog.e("AnchorModel", "loginChatRoom, success=${data}")
                                // true yields a default-constructed LiveIMOptionResultEntity.
                                // false, like an error, yields (false, 500, "").
                                if(data){
                                    callback?.onResult(LiveIMOptionResultEntity())
                                }else{
                                    callback?.onResult(LiveIMOptionResultEntity(false,500,""))
                                }
                                // Cleared after the result so that a later call does not dispose a
                                // login that has already finished.
                                loginDisposable = null
                            }

                            override fun onError(e: Throwable) {
                                MXLog.e("AnchorModel", "loginChatRoom, failed!", e)
                                callback?.onResult(LiveIMOptionResultEntity(false,500,""))
                                loginDisposable = null
                            }
                        })
            }
        })
    }

    @JvmStatic
    fun queryJoinAnchorUsers(liveNo: String?): Observable<MXNetResponse<List<LiveJoinAnchorUsers>>> {
        // A MutableMap with nullable values is used, so liveNo is sent even when it is null.
        val param = mutableMapOf<String, Any?>(
                "liveNo" to liveNo
        )
        return api.queryJoinAnchorUsers(param).compose(MXNetTransformer())
    }
}
