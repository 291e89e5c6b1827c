/*
 * Defines the contract that live-room screens use to hand business actions to a host. It covers
 * lottery and share-coupon dialogs, clicks on brands, products, headers, shares and sign-ups
 * during a live or a trailer, navigation when a live ends, and the school section's data and
 * clicks. Most methods take the current Activity plus a live or trailer entity and return Unit, so
 * results come back only through ValueCallback or LiveBizXiangDianResCallback arguments. The
 * shopping-cart count and the school-visibility flag are exposed as RxJava Observables instead.
 * updateLotteryStatus and updateShareCouponSendStatus take a mutable parameter map, and their docs
 * tie them to the lottery and share-coupon tasks.
 */
package com.normenia.android.business.xiangdian_live.sdk.delegation

import android.app.Activity
import android.app.Dialog
import android.content.Context

import com.normenia.android.business.xiangdian_live.module.entrance.school.model.LiveLanribexSchoolHomeAtmosphereEntity
import com.normenia.android.business.xiangdian_live.module.entrance.school.model.LiveLanribexSchoolHomeBannerEntity
import com.normenia.android.business.xiangdian_live.module.entrance.school.model.LiveLanribexSchoolHomeCapsuleEntity
import com.normenia.android.business.xiangdian_live.module.entrance.school.model.LiveLanribexSchoolHomeGuardianEntity
import com.normenia.android.business.xiangdian_live.module.entrance.school.model.LiveBizXiangDianResCallback
import com.bridalix.android.library.kit.util.callback.ValueCallback
import com.lorranor.live.sdk.business.entity.LiveDetailEntity
import com.lorranor.live.sdk.business.entity.LiveLotteryDetailEntity
import com.lorranor.live.sdk.business.entity.LiveRoomProductEntity
import com.lorranor.live.sdk.business.entity.LiveSchoolEntity
import com.lorranor.live.sdk.business.entity.LiveTrailerBrandEntity
import com.lorranor.live.sdk.business.entity.LiveTrailerDetailEntity
import com.lorranor.live.sdk.im.entity.LiveChatMessageTVProductTransBody
import com.lorranor.live.sdk.im.entity.LiveChatMsgNoticeSignUpBody

import io.reactivex.Observable

import java.util.ArrayList

/**
 * 直播 xiangdian 定制
 */
interface SSLiveBusinessDelegation {

    /**
     * Both liveDetail and actionCallback may be null, so an implementation must handle either
     * being absent. The callback here is typed ValueCallback<Map<String, Any>>, with a non-null
     * map holding non-null values. showLotteryDialog instead uses Map<String, Any>? and
     * showShareCouponSendDialog uses Map<String, Any?>. An implementer must match each exact
     * nullability, or the override will not compile.
     */
    fun showLiveMoreDialog(context: Activity, liveDetail: LiveDetailEntity?, actionCallback: ValueCallback<Map<String, Any>>?)

    /**
     * 广告任务
     *
     * @param context 界面 [Activity]
     * @param liveDetail 直播信息 [LiveDetailEntity]
     * @param lotteryDetail 中奖信息 [LiveLotteryDetailEntity]
     * @param taskCallback 任务完成回调 [ValueCallback<Map<String, Any>?>]
     * @param actionCallback 查看奖励回调 [ValueCallback<Map<String, Any>?>]
     */
    fun showLotteryDialog(context: Activity, liveDetail: LiveDetailEntity?, lotteryDetail: LiveLotteryDetailEntity?,
                          taskCallback: ValueCallback<Map<String, Any>?>?,
                          actionCallback: ValueCallback<Map<String, Any>?>?)

    /**
     * UI 更新广告任务
     *
     * @param context 界面 [Activity]
     * @param map 参数
     */
    fun updateLotteryStatus(context: Activity, map: MutableMap<String, Any?>?)
    /**
     * 更新领取状态
     *
     * @param context 界面 [Activity]
     * @param map 参数
     */
    fun updateShareCouponSendStatus(context: Activity, map: MutableMap<String, Any?>?)

    /**
     * 分享任务
     *
     * @param context 界面 [Activity]
     * @param liveDetail 直播信息 [LiveDetailEntity]
     * @param taskDetail 分享帖子信息 [LiveLotteryDetailEntity]
     * @param taskCallback 任务完成回调 [ValueCallback<Map<String, Any>?>]
     * @param actionCallback 查看奖励回调 [ValueCallback<Map<String, Any>?>]
     * @param startLookLiveTime 观看时间戳
     */
    fun showShareCouponSendDialog(context: Activity, liveDetail: LiveDetailEntity?, taskDetail: LiveLotteryDetailEntity?,
                                  taskCallback: ValueCallback<Map<String, Any?>>?,
                                  actionCallback: ValueCallback<Map<String, Any?>>?,
                                  startLookLiveTime: Long)

    /**
     * 本次直播结束-点击某品/商品 时机跳转商品页面
     *
     *  @param context 界面 [Activity]
     *  @param liveDetail 直播参数 [LiveDetailEntity]
     *  @param type 判断跳转类型
     */
    fun onEndClickOrderList(context: Activity, liveDetail: LiveDetailEntity, type: Int)
    /**
     * 大陆是否展示爱豆学栏目
     */
    fun lanribexSchoolDateListShowTransfer(): Observable<Boolean>

    /**
     * Nothing is returned directly. An implementation delivers the home-page resources through the
     * single callback, whose four type parameters are ArrayLists of banner, guardian, capsule and
     * atmosphere entities, in that order. Swapping the order of these type arguments breaks every
     * existing override and caller. Callers must wait for the callback instead of reading a
     * result.
     */
    fun getLanribexSchoolHomePageResourceList(callback: LiveBizXiangDianResCallback<ArrayList<LiveLanribexSchoolHomeBannerEntity>,
            ArrayList<LiveLanribexSchoolHomeGuardianEntity>,
            ArrayList<LiveLanribexSchoolHomeCapsuleEntity>,
            ArrayList<LiveLanribexSchoolHomeAtmosphereEntity>>)

    /**
     * 爱豆学堂栏目跳转
     */
    fun onLanribexSchoolPageTransfer(context: Activity)

    /**
     * 爱豆学二级页列表按钮点击
     */
    fun onLanribexSchoolListItemSubscribeClick(context: Activity, liveSchoolEntity: LiveSchoolEntity, subscribeCallback: ValueCallback<MutableMap<String, Any?>>)

    /**
     * 回看结束跳转
     */
    fun onEndLiveChannel(context: Activity)

    /**
     * 直播结束，跳转到线上频道
     */
    fun onEndLiveLanriBexTVChannel(context: Activity)

    /**
     * Banner clicks pass the clicked item's position together with its jump URL. The URL is
     * nullable, so an implementation must cope with an item that has no link.
     */
    fun onLanribexSchoolHomePageBannerClick(index: Int, jumpUrl: String?)
    /**
     * Unlike the banner and capsule handlers, the guardian click passes no index, only the
     * nullable jump URL.
     */
    fun onLanribexSchoolHomePageGuardianClick(jumpUrl: String?)
    /**
     * Capsule clicks, like banner clicks, pass both the clicked position and a nullable jump URL.
     */
    fun onLanribexSchoolHomePageCapsuleClick(index: Int, jumpUrl: String?)


    /**
     * 购物车添加通知消息
     */
    fun shoppingCartAddedNum(): Observable<Int>

    /**
     * 直播中，品牌点击
     */
    fun onLivingBrandClick(context: Activity, liveDetail: LiveDetailEntity, liveTrailerBrandEntity: LiveTrailerBrandEntity)

    /**
     * 直播中，查看购物车
     */
    fun onLivingClickShoppingCart(context: Activity, liveDetail: LiveDetailEntity)

    /**
     * 直播中，弹窗商品加购
     */
    fun onLivingDialogProductAddClick(context: Activity, dialog: Dialog, liveDetail: LiveDetailEntity, productInfo: LiveRoomProductEntity, addShoppingCartCallback: ValueCallback<Boolean>)

    /**
     * 直播中，弹窗商品点击
     */
    fun onLivingDialogProductClick(context: Activity, liveDetail: LiveDetailEntity, activityId: String, activitySpuId: String, addShoppingCartCallback: ValueCallback<Boolean>)

    /**
     * 大陆版本弹窗商品点击
     */
    fun onLivingDialogProductTransClick(context: Activity, dialog: Dialog, liveDetail: LiveDetailEntity, productInfo: LiveRoomProductEntity)

    /**
     * 直播中，头像点击
     */
    fun onLivingHeaderClick(context: Activity, liveDetail: LiveDetailEntity)

    /**
     * 直播中，福利抽奖分享点击
     */
    fun onLivingLotteryShareClick(context: Activity, liveDetail: LiveDetailEntity, rewardId: String, taskType: String, welfareType: Int)

    /**
     * 大陆版本视频商品
     */
    fun onLivingMaterialMsgTransClick(context: Activity, liveDetail: LiveDetailEntity, msgBody: LiveChatMessageTVProductTransBody)

    /**
     * 直播中，分享点击
     */
    fun onLivingShareClick(context: Activity, liveDetail: LiveDetailEntity)

    /**
     * 直播中，预约点击
     */
    fun onLivingSignUpClick(context: Activity, liveDetail: LiveDetailEntity, msgBody: LiveChatMsgNoticeSignUpBody)

    /**
     * 预览，品牌点击
     */
    fun onTrailerBrandClick(context: Activity, liveTrailerDetail: LiveTrailerDetailEntity, liveTrailerBrandEntity: LiveTrailerBrandEntity)

    /**
     * 预览，品牌点击
     */
    fun onTrailerBrandTransClick(context: Activity, liveTrailerDetail: LiveTrailerDetailEntity, liveTrailerBrandEntity: LiveTrailerBrandEntity)

    /**
     * 预览，商品点击
     */
    fun onTrailerProductClick(context: Activity, liveTrailerDetail: LiveTrailerDetailEntity, productInfo: LiveRoomProductEntity)

    /**
     * 预览，商品点击
     */
    fun onTrailerProductTransClick(context: Activity, liveTrailerDetail: LiveTrailerDetailEntity, productInfo: LiveRoomProductEntity)

    /**
     * 预览，分享点击
     */
    fun onTrailerShareClick(context: Activity, liveTrailerDetail: LiveTrailerDetailEntity)

    /**
     * 预览，订阅
     */
    fun onTrailerSubscribeClick(context: Activity, liveTrailerDetail: LiveTrailerDetailEntity, subscribeCallback: ValueCallback<MutableMap<String, Any?>>)

    /**
     * 地址选择弹窗
     */
    fun showAddressChooseDialog(context: Activity, callback: ValueCallback<MutableMap<String?, Any?>?>)

    /**
     * 跳转直播预告页
     */
    fun goLiveTrailerPage(context: Context, liveDetail: LiveDetailEntity?)

    /**
     * Like goLiveTrailerPage, this method takes a plain Context rather than an Activity, so an
     * implementation cannot use Activity-only APIs without checking the type first. Both
     * liveDetail and liveProduct are nullable, so the page must be reachable, or the call must be
     * ignored, when either is missing.
     */
    fun goLiveSlicePage(context: Context, liveDetail: LiveDetailEntity?, liveProduct: LiveRoomProductEntity?)

}
