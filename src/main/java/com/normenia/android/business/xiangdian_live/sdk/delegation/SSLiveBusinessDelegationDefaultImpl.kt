/*
 * Implements SSLiveBusinessDelegation as a no-op. Every Unit-returning method has an empty body,
 * so clicks, dialog requests and navigation requests are dropped, and no callback passed in is
 * ever invoked. The two Observable methods emit fixed values and then complete: 0 for the cart
 * count and false for the school-visibility flag. Because getLanribexSchoolHomePageResourceList
 * never calls its callback, a caller that depends on it receives no lists at all.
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
 * The class has no fields, so separate instances behave identically and keep nothing between
 * calls.
 */
class SSLiveBusinessDelegationDefaultImpl: SSLiveBusinessDelegation {

    /**
     * Observable.just(0) emits a single 0 to each subscriber and then completes. A subscriber
     * therefore sees a cart count of zero once and never receives a later update.
     */
    override fun shoppingCartAddedNum(): Observable<Int> {
        return Observable.just(0)
    }

    /**
     * Emits false once and then completes. A subscriber that reads this value as the show flag
     * never sees the school column enabled.
     */
    override fun lanribexSchoolDateListShowTransfer(): Observable<Boolean> {
        return Observable.just(false)
    }

    /**
     * The callback is never called, so no banner, guardian, capsule or atmosphere list arrives.
     * Code must not depend on this callback firing to leave a loading state.
     */
    override fun getLanribexSchoolHomePageResourceList(callback: LiveBizXiangDianResCallback<ArrayList<LiveLanribexSchoolHomeBannerEntity>, ArrayList<LiveLanribexSchoolHomeGuardianEntity>, ArrayList<LiveLanribexSchoolHomeCapsuleEntity>, ArrayList<LiveLanribexSchoolHomeAtmosphereEntity>>) {

    }

    /**
     * The three home-page click handlers ignore the index and the URL, so tapping a banner,
     * guardian or capsule leads nowhere.
     */
    override fun onLanribexSchoolHomePageBannerClick(index: Int, jumpUrl: String?) {}
    override fun onLanribexSchoolHomePageGuardianClick(jumpUrl: String?) {}
    override fun onLanribexSchoolHomePageCapsuleClick(index: Int, jumpUrl: String?) {}

    override fun onLanribexSchoolPageTransfer(context: Activity) {

    }

    /**
     * subscribeCallback is never called, so whatever subscribe state the caller shows stays
     * unchanged.
     */
    override fun onLanribexSchoolListItemSubscribeClick(context: Activity, liveSchoolEntity: LiveSchoolEntity, subscribeCallback: ValueCallback<MutableMap<String, Any?>>) {

    }

    override fun onEndLiveChannel(context: Activity) {

    }

    override fun onEndLiveLanriBexTVChannel(context: Activity) {

    }

    override fun onLivingBrandClick(context: Activity, liveDetail: LiveDetailEntity, liveTrailerBrandEntity: LiveTrailerBrandEntity) {

    }

    override fun onLivingClickShoppingCart(context: Activity, liveDetail: LiveDetailEntity) {

    }

    /**
     * addShoppingCartCallback receives neither true nor false, so a caller awaiting the
     * add-to-cart result gets no answer. This method also does not dismiss the passed Dialog.
     */
    override fun onLivingDialogProductAddClick(context: Activity, dialog: Dialog, liveDetail: LiveDetailEntity, productInfo: LiveRoomProductEntity, addShoppingCartCallback: ValueCallback<Boolean>) {

    }

    /**
     * The activity and SPU ids are ignored, and addShoppingCartCallback is never invoked.
     */
    override fun onLivingDialogProductClick(context: Activity, liveDetail: LiveDetailEntity, activityId: String, activitySpuId: String, addShoppingCartCallback: ValueCallback<Boolean>) {

    }

    /**
     * The passed Dialog is not dismissed here.
     */
    override fun onLivingDialogProductTransClick(context: Activity, dialog: Dialog, liveDetail: LiveDetailEntity, productInfo: LiveRoomProductEntity) {

    }

    override fun onLivingHeaderClick(context: Activity, liveDetail: LiveDetailEntity) {

    }

    override fun onLivingLotteryShareClick(context: Activity, liveDetail: LiveDetailEntity, rewardId: String, taskType: String, welfareType: Int) {

    }

    override fun onLivingMaterialMsgTransClick(context: Activity, liveDetail: LiveDetailEntity, msgBody: LiveChatMessageTVProductTransBody) {

    }

    override fun onLivingShareClick(context: Activity, liveDetail: LiveDetailEntity) {

    }

    override fun onLivingSignUpClick(context: Activity, liveDetail: LiveDetailEntity, msgBody: LiveChatMsgNoticeSignUpBody) {

    }

    override fun onTrailerBrandClick(context: Activity, liveTrailerDetail: LiveTrailerDetailEntity, liveTrailerBrandEntity: LiveTrailerBrandEntity) {

    }

    override fun onTrailerBrandTransClick(context: Activity, liveTrailerDetail: LiveTrailerDetailEntity, liveTrailerBrandEntity: LiveTrailerBrandEntity) {

    }

    override fun onTrailerProductClick(context: Activity, liveTrailerDetail: LiveTrailerDetailEntity, productInfo: LiveRoomProductEntity) {

    }

    override fun onTrailerProductTransClick(context: Activity, liveTrailerDetail: LiveTrailerDetailEntity, productInfo: LiveRoomProductEntity) {

    }

    override fun onTrailerShareClick(context: Activity, liveTrailerDetail: LiveTrailerDetailEntity) {

    }

    /**
     * subscribeCallback is never invoked, so the trailer's subscribe state does not change.
     */
    override fun onTrailerSubscribeClick(context: Activity, liveTrailerDetail: LiveTrailerDetailEntity, subscribeCallback: ValueCallback<MutableMap<String, Any?>>) {

    }

    /**
     * The callback is never called, so neither an address map nor null comes back to the caller.
     */
    override fun showAddressChooseDialog(context: Activity, callback: ValueCallback<MutableMap<String?, Any?>?>) {

    }

    override fun goLiveTrailerPage(context: Context, liveDetail: LiveDetailEntity?) {

    }

    /**
     * No page opens. The context and both nullable entities are ignored.
     */
    override fun goLiveSlicePage(context: Context, liveDetail: LiveDetailEntity?, liveProduct: LiveRoomProductEntity?) {

    }

    /**
     * No dialog appears, and actionCallback is not invoked, even when it is non-null.
     */
    override fun showLiveMoreDialog(context: Activity, liveDetail: LiveDetailEntity?, actionCallback: ValueCallback<Map<String, Any>>?) {

    }

    /**
     * Neither taskCallback nor actionCallback is called, so the task is never reported as
     * completed.
     */
    override fun showLotteryDialog(context: Activity, liveDetail: LiveDetailEntity?, lotteryDetail: LiveLotteryDetailEntity?, taskCallback: ValueCallback<Map<String, Any>?>?, actionCallback: ValueCallback<Map<String, Any>?>?) {

    }

    /**
     * The map is neither read nor modified, even though its type would allow mutation.
     */
    override fun updateLotteryStatus(context: Activity, map: MutableMap<String, Any?>?) {

    }

    /**
     * The map is left untouched, just as in updateLotteryStatus.
     */
    override fun updateShareCouponSendStatus(context: Activity, map: MutableMap<String, Any?>?) {

    }

    /**
     * The type argument is ignored, so no jump happens for any value.
     */
    override fun onEndClickOrderList(context: Activity, liveDetail: LiveDetailEntity, type: Int) {

    }

    /**
     * startLookLiveTime and both callbacks go unused, so no share task starts or completes.
     */
    override fun showShareCouponSendDialog(context: Activity, liveDetail: LiveDetailEntity?, taskDetail: LiveLotteryDetailEntity?, taskCallback: ValueCallback<Map<String, Any?>>?, actionCallback: ValueCallback<Map<String, Any?>>?, startLookLiveTime: Long) {

    }

}
