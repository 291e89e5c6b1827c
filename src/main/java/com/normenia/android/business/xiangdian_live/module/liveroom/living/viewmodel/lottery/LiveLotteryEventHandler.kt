/*
 * Carries out the lottery popup's task buttons (like, comment, buy, forward, fill in address) for
 * one live room and one lottery reward, both fixed at construction. Each public action either
 * posts an EventBus event, starts a LiveController request or calls the LiveModel business
 * delegation. Most actions then record a "btn_click" event through LiveEGuan, built from liveData
 * and lotteryDetail. The tracking call runs as soon as the action starts, not when its request
 * finishes. Success paths report progress with updateLotteryStatus and an "action" key whose value
 * names the task.
 */
package com.normenia.android.business.xiangdian_live.module.liveroom.living.viewmodel.lottery

import android.app.Activity

import androidx.collection.ArrayMap

import com.normenia.android.business.xiangdian_live.R
import com.normenia.android.business.xiangdian_live.common.LiveEGuan
import com.normenia.android.business.xiangdian_live.common.LiveModel
import com.normenia.android.business.xiangdian_live.module.liveroom.living.model.event.LiveAutoCommentEvent
import com.normenia.android.business.xiangdian_live.module.liveroom.living.model.event.LiveLotteryAwesomeAnimShowEvent
import com.normenia.android.business.xiangdian_live.module.liveroom.living.model.event.LiveLotteryEntranceRefreshEvent
import com.normenia.android.business.xiangdian_live.module.liveroom.living.model.event.LiveOpenPdtDialogEvent
import com.bridalix.android.library.kit.util.T
import com.bridalix.android.library.kit.util.rxjava.ValueObserver
import com.lorranor.live.sdk.business.LiveController
import com.lorranor.live.sdk.business.entity.LiveDetailEntity
import com.lorranor.live.sdk.business.entity.LiveLotteryDetailEntity
import com.lorranor.live.sdk.common.util.LiveValueErrorMessageObserver

import org.greenrobot.eventbus.EventBus

/**
 * 抽奖event处理工具类
 *
 */
internal class LiveLotteryEventHandler(
    private val activity: Activity,
    val liveData: LiveDetailEntity?,
    private val lotteryDetail: LiveLotteryDetailEntity?,
    var taskCurrentCount: Int?,
    var taskInfo: String?,
) {

    /**
     * Reports one like for the reward. The callback gets true or false later, when the request
     * finishes. The animation event and tracking fire at once, whatever the result. The lottery
     * status is updated only on success.
     */
    fun doLikeAction(callback: (Boolean) -> Unit) {
        uploadAwesomeTaskFinish(1, lotteryDetail?.rewardId) {
            callback.invoke(it)
            if (it) {
                LiveModel.get().businessDelegation().updateLotteryStatus(activity, mutableMapOf<String, Any?>("action" to "like"))
            }
        }
        EventBus.getDefault().post(LiveLotteryAwesomeAnimShowEvent())
        spmAwesomeClick()
    }

    fun doCommentAction() {
        // A muted viewer cannot do the comment task. The personal mute message wins over the
        // all-mute one. If neither flag is set, the method returns with no message. It returns
        // before tracking, so muted taps are not recorded.
        if(liveData?._isMeMuteAnyWay() == true){
            if(liveData!!._isMeMute){
                T.s(R.string.live_me_muting)
            }else if(liveData!!._isAllMute){
                T.s(R.string.live_bus_mute_all)
            }
            return
        }
        // A null or blank taskInfo posts no auto comment and no status update, but the tap is
        // still tracked below.
        taskInfo?.let {
            if (it.isNotBlank()) {
                EventBus.getDefault().post(LiveAutoCommentEvent(it))
                LiveModel.get().businessDelegation().updateLotteryStatus(activity, mutableMapOf<String, Any?>("action" to "comment"))
            }
        }
        spmCommentClick(taskInfo)
    }

    fun doBuyAction() {
        EventBus.getDefault().post(LiveOpenPdtDialogEvent())
        spmBuyClick()
    }

    fun doForwardAction(action: String) {
        // Forwarding needs a lotteryDetail with a non-empty rewardId and a non-null liveData. If
        // any is missing, the method returns before the share call and before tracking.
        val detail = lotteryDetail ?: return
        if (detail.rewardId.isNullOrEmpty()) {
            return
        }
        liveData ?: return
        LiveModel.get().businessDelegation().onLivingLotteryShareClick(activity, liveData, detail.rewardId!!, action, 10)
        spmShareClick()
    }

    fun doAddressAction() {
        // The dialog's result map is checked before the request: a null or empty map, or a missing
        // or empty "addressId", ends the callback quietly. Tracking below runs right away, even if
        // no address is chosen.
        LiveModel.get().businessDelegation().showAddressChooseDialog(activity) {
            if (it.isNullOrEmpty()) {
                return@showAddressChooseDialog
            }
            if (it["addressId"]?.toString().isNullOrEmpty()) {
                return@showAddressChooseDialog
            }

            LiveController.getInstance().lotteryUpdateAddress(liveData?.liveNo, lotteryDetail?.rewardId, it["addressId"]?.toString()).safeSubscribe(object : LiveValueErrorMessageObserver<String>() {
                override fun onResult(s: String) {
                    EventBus.getDefault().post(LiveLotteryEntranceRefreshEvent())
                    LiveModel.get().businessDelegation().updateLotteryStatus(activity, mutableMapOf<String, Any?>("action" to "selectAddress"))
                }

                override fun onError(errMsg: String) {
                    T.s(errMsg)
                }

            })
        }
        addressSpmClick()
    }

    /**
     * Starts two independent requests. Only the lottery task request drives the callback. A null
     * count is sent as 0; doLikeAction passes 1, so both requests send 1.
     */
    private fun uploadAwesomeTaskFinish(awesomeCount: Int?, unJoinRewardId: String?, callback: (Boolean) -> Unit) {
        LiveController.getInstance().lotteryUpdateAwesomeTask(unJoinRewardId, liveData?.liveNo, awesomeCount ?: 0).safeSubscribe(object : LiveValueErrorMessageObserver<String>() {
            override fun onResult(s: String) {
                callback.invoke(true)
            }

            override fun onError(errorMessage: String) {
                T.s(errorMessage)
                callback.invoke(false)
            }
        })

        // The result is discarded, and this request has no bearing on the callback.
        LiveController.getInstance().updateAwesomeData(liveData?.liveNo, awesomeCount ?: 0).safeSubscribe(object : ValueObserver<String?>() {
            override fun onResult(t: String?) {

            }
        })
    }

    /**
     * Unlike the other tracking helpers, this one does not check liveData for null, so "live_no"
     * and "item_id" may be stored as null.
     */
    private fun spmAwesomeClick() {
        val map = ArrayMap<String, Any>()
        map["page_name"] = "直播中"
        map["live_no"] = liveData?.liveNo
        map["module"] = "抽奖弹窗"
        map["btn_name"] = "点赞"
        map["btn_text"] = "点赞"
        map["item_id"] = lotteryDetail?.rewardId
        LiveEGuan.track("btn_click", map)
    }


    private fun spmCommentClick(comment: String?) {
        liveData?.let { it ->
            val map = ArrayMap<String, Any>()
            map["page_name"] = "直播中"
            map["live_no"] = it.liveNo
            map["module"] = "抽奖弹窗"
            map["btn_name"] = "评论"
            map["btn_text"] = "评论"
            map["item_id"] = lotteryDetail?.rewardId
            LiveEGuan.track("btn_click", map)
        }

    }

    private fun spmBuyClick() {
        liveData?.let { it ->
            val map = ArrayMap<String, Any>()
            map["page_name"] = "直播中"
            map["live_no"] = it.liveNo
            map["module"] = "抽奖弹窗"
            map["btn_name"] = "去购买"
            map["btn_text"] = "去购买"
            map["item_id"] = lotteryDetail?.rewardId
            LiveEGuan.track("btn_click", map)
        }

    }


    private fun spmShareClick() {
        liveData?.let { it ->
            val map = ArrayMap<String, Any>()
            map["page_name"] = "直播中"
            map["live_no"] = it.liveNo
            map["module"] = "抽奖弹窗"
            map["btn_name"] = "转发"
            map["btn_text"] = "转发"
            map["item_id"] = lotteryDetail?.rewardId
            LiveEGuan.track("btn_click", map)
        }

    }

    private fun addressSpmClick() {
        liveData?.let { it ->
            val map = ArrayMap<String, Any>()
            map["page_name"] = "直播中"
            map["live_no"] = it.liveNo
            // This event uses a different "module" value from the other four tracking helpers.
            map["module"] = "中奖弹窗"
            map["btn_name"] = "填写收货地址"
            map["btn_text"] = "填写收货地址"
            map["item_id"] = lotteryDetail?.rewardId
            LiveEGuan.track("btn_click", map)
        }

    }
}
