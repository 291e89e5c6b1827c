/*
 * Fetches a live room's share-coupon reward detail, opens the share-coupon dialog through the
 * business delegation, and runs the tasks the dialog asks for. requestDialogData queries the
 * reward, posts an entrance-refresh event when the reward is over or used up, and then calls
 * showDialog. Each task tap from the dialog goes through checkAndExecuteTask, which queries the
 * reward again before it runs the forward action ("2050") or the watch-time progress update
 * ("2060"). The activity given to the constructor decides whether late network results are
 * dropped.
 */
package com.normenia.android.business.xiangdian_live.module.liveroom.living.viewmodel.sharecoupon

import androidx.databinding.ViewDataBinding
import com.cyvarel.android.library.style.view.BaseBindingActivity
import com.normenia.android.business.xiangdian_live.common.LiveModel
import com.normenia.android.business.xiangdian_live.module.liveroom.living.model.event.LiveShareCouponEntranceRefreshEvent
import com.normenia.android.business.xiangdian_live.module.liveroom.replay.view.LiveReplayActivity
import com.normenia.android.business.xiangdian_live.module.liveroom.room.view.LiveRoomActivity
import com.bridalix.android.library.kit.util.T
import com.bridalix.android.library.net.util.MXNetRequestObserver
import com.bridalix.arch.basic.MXApp
import com.bridalix.arch.logger.core.MXLog
import com.lorranor.live.sdk.business.LiveController
import com.lorranor.live.sdk.business.entity.LiveDetailEntity
import com.lorranor.live.sdk.business.entity.LiveLotteryDetailEntity
import com.lorranor.live.sdk.common.util.LiveValueErrorMessageObserver
import io.reactivex.android.schedulers.AndroidSchedulers
import org.greenrobot.eventbus.EventBus

/**
 * 直播-分享功能弹窗管理
 */
class ShareCouponDialogManager(private val activity: BaseBindingActivity<out ViewDataBinding>?) {

    companion object {
        val TAG: String = "ShareCouponDialogManager"
    }

    /**
     * A null liveData or a null or empty rewardId only logs and returns, so no request is sent; a
     * null roundNo is sent as round 1.
     */
    fun requestDialogData(
        liveData: LiveDetailEntity?,
        rewardId: String?,
        roundNo: Int?,
        startLookLiveTime: Long,
        watchTimeCallBack: (() -> Unit)?
    ) {
        if (liveData == null) {
            MXLog.i(TAG, "liveData不能为空！")
            return
        }
        if (rewardId.isNullOrEmpty()) {
            MXLog.i(TAG, "rewardId不能为空！")
            return
        }
        LiveController.getInstance()
            .queryShareCouponDetail(liveData.liveNo, rewardId, roundNo ?: 1)
            .safeSubscribe(
                object : LiveValueErrorMessageObserver<LiveLotteryDetailEntity>() {
                    override fun onResult(result: LiveLotteryDetailEntity) {
                        // Results are dropped when the constructor's activity is null or no longer
                        // alive, so no dialog opens on a finished screen.
                        if (activity != null && activity.isAlive()) {
                            val entity = result
                            // Status 40 (treated as ended in checkAndExecuteTask) or zero surplus
                            // hides the entrance, but the dialog still opens. For example,
                            // rewardSurplus 0 with another status both posts the event and shows
                            // the dialog.
                            if (entity.rewardStatus == 40 || entity.rewardSurplus == 0) {
                                EventBus.getDefault()
                                    .post(LiveShareCouponEntranceRefreshEvent(false))
                            }
                            showDialog(activity, liveData, entity, roundNo, startLookLiveTime, watchTimeCallBack)
                        }
                    }

                    // On failure the error is logged and toasted, and no dialog is shown.
                    override fun onError(e: String) {
                        MXLog.i(TAG, "queryShareCouponDetail,$e")
                        T.s(e)
                    }
                }
            )
    }

    fun showDialog(
        activity: BaseBindingActivity<out ViewDataBinding>,
        liveData: LiveDetailEntity,
        taskDetail: LiveLotteryDetailEntity,
        roundNo: Int?,
        startLookLiveTime: Long,
        watchTimeCallBack: (() -> Unit)?
    ) {
        if (!activity.isAlive()) {
            return
        }
        // Only a LiveRoomActivity or a LiveReplayActivity gets setSkipLeave(true) before the
        // dialog opens; other activity types are left as they are.
        if (activity is LiveRoomActivity) {
            activity.setSkipLeave(true)
        }
        if (activity is LiveReplayActivity) {
            activity.setSkipLeave(true)
        }
        LiveModel.get()
            .businessDelegation()
            .showShareCouponSendDialog(activity, liveData, taskDetail, {
                // Missing map keys become empty strings, so a callback without an action matches
                // no branch and does nothing.
                val action = it["action"]?.toString() ?: ""
                val value = it["taskValue"]?.toString() ?: ""
                MXLog.i(TAG, "分享券弹窗任务回调，action=$action,taskValue=$value")
                when (action) {
                    "2050" -> {
                        // Every task tap queries the reward again, so a reward that reached status
                        // 40 after the dialog opened is refused with a toast.
                        checkAndExecuteTask(liveData, taskDetail.rewardId, roundNo,) {
                            doForwardAction(activity, liveData, taskDetail)
                        }
                    }
                    "2060" -> {
                        checkAndExecuteTask(liveData, taskDetail.rewardId, roundNo,) {
                            // watchTimeCallBack runs before the progress update is sent, whether
                            // or not that update later succeeds.
                            watchTimeCallBack?.invoke()
                            doWatchTimeAction(liveData, taskDetail.rewardId, value, roundNo)
                        }
                    }
                }
            }, {
                // The second callback handles only "entranceRefresh" and posts the same hide event
                // that requestDialogData posts.
                val action = it["action"]?.toString() ?: ""
                MXLog.i(TAG, "分享券弹窗事件回调，action=$action")
                when (action) {
                   "entranceRefresh" -> {
                       EventBus.getDefault().post(LiveShareCouponEntranceRefreshEvent(false))
                   }
                }
            }, startLookLiveTime)
    }

    // 检查任务状态，并决策是否执行任务
    private fun checkAndExecuteTask(
        liveData: LiveDetailEntity,
        rewardId: String?,
        roundNo: Int?,
        taskAction: () -> Unit
    ) {
        // taskAction runs only when rewardId is non-empty, the query succeeds, the constructor's
        // activity is alive and the status is not 40.
        if (rewardId.isNullOrEmpty()) {
            MXLog.i(TAG, "rewardId为空，不执行任务")
            return
        }
        // Unlike requestDialogData, this query observes results on the Android main thread, so
        // taskAction and the toasts run there.
        LiveController.getInstance()
            .queryShareCouponDetail(liveData.liveNo, rewardId, roundNo ?: 1)
            .observeOn(AndroidSchedulers.mainThread())
            .safeSubscribe(
                object : LiveValueErrorMessageObserver<LiveLotteryDetailEntity>() {
                    override fun onResult(result: LiveLotteryDetailEntity) {
                        // This checks the constructor's activity, not the one passed to
                        // showDialog, so a dead constructor activity cancels the task without any
                        // message.
                        if (activity != null && activity.isAlive()) {
                            val status = result.rewardStatus
                            if (status == 40) {
                                MXLog.i(TAG, "分享券已结束，不执行任务")
                                T.sc("活动已结束")
                                return
                            }
                            taskAction()
                        }
                    }

                    override fun onError(e: String) {
                        T.sc(e)
                        MXLog.i(TAG, "checkAndExecuteTask queryShareCouponDetail, $e")
                    }
                }
            )
    }

    private fun doForwardAction(
        activity: BaseBindingActivity<out ViewDataBinding>,
        liveData: LiveDetailEntity,
        taskDetail: LiveLotteryDetailEntity
    ) {
        // This guard is what keeps the rewardId!! below from throwing.
        if (taskDetail.rewardId.isNullOrEmpty()) {
            return
        }
        if (activity is LiveRoomActivity) {
            activity.setSkipLeave(true)
        }
        if (activity is LiveReplayActivity) {
            activity.setSkipLeave(true)
        }
        MXLog.i(TAG, "执行转发任务")
        // Sends the forward task code "2050" with the fixed value 50, the same value the
        // watch-time update uses.
        LiveModel.get()
            .businessDelegation()
            .onLivingLotteryShareClick(activity, liveData, taskDetail.rewardId!!, "2050", 50)
    }

    /**
     * Public, with an optional successCallBack for other callers. taskValue is passed through
     * unchanged and may be an empty string when it comes from the dialog. A null roundNo is sent
     * as round 1.
     */
    fun doWatchTimeAction(
        liveData: LiveDetailEntity,
        rewardId: String?,
        taskValue: String?,
        roundNo: Int?,
        successCallBack: (() -> Unit)? = null
    ) {
        if (rewardId.isNullOrEmpty()) {
            return
        }
        MXLog.i(TAG, "执行观看时长任务")
        LiveController.getInstance()
            .updateTaskProgress(liveData.liveNo, rewardId, roundNo ?: 1, taskValue, "2060", 50)
            .safeSubscribe(object : MXNetRequestObserver<Any>() {
                override fun onSuccess(result: Any) {
                    successCallBack?.invoke()
                    // On success the status update goes to whichever activity MXApp reports on
                    // top, not to the constructor's activity; if there is none, only
                    // successCallBack runs.
                    val topActivity = MXApp.getCurrentActivity()
                    if (topActivity != null) {
                        LiveModel.get().businessDelegation().updateShareCouponSendStatus(
                            topActivity, mutableMapOf(Pair("action", "watchTime")))
                    }
                }

                // On failure only the message is toasted; successCallBack is not invoked and the
                // dialog status is not updated.
                override fun onFailure(errorCode: Int, errorMessage: String) {
                    T.sc(errorMessage)
                }
            })
    }
}
