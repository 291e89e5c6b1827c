/*
 * Drives a live-room share-coupon entrance: it queries the share coupon list, shows or hides the
 * entrance view, and runs one of two timers. If the chosen reward's countdownEndTime is still
 * ahead, a CountDownTimer shows mm:ss on countdownView, and when it finishes it opens the dialog
 * and checks the watch-time task. Otherwise the watch-time check runs at once: a Runnable reposts
 * itself every second on a main-looper Handler until the target duration passes, then reports
 * through shareCouponDialogManager and queries the list again. shareCouponRewardEntity holds the
 * latest result shared by the click handler and both timers, and destroy() must be called to
 * cancel the timers and unregister from EventBus.
 */
package com.normenia.android.business.xiangdian_live.module.liveroom.living.viewmodel.sharecoupon

import android.app.Activity
import android.os.CountDownTimer
import android.os.Handler
import android.os.Looper
import android.view.View
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import com.cyvarel.android.library.style.viewmodel.IBaseSimpleViewModel
import com.normenia.android.business.xiangdian_live.module.liveroom.living.model.event.LiveShareCouponEntranceRefreshEvent
import com.bridalix.android.library.kit.util.T
import com.bridalix.arch.logger.core.MXLog
import com.lorranor.live.sdk.business.LiveController
import com.lorranor.live.sdk.business.entity.LiveDetailEntity
import com.lorranor.live.sdk.business.entity.LiveLotteryTaskEntity
import com.lorranor.live.sdk.business.entity.LiveShareCouponListEntity
import com.lorranor.live.sdk.business.entity.LiveShareCouponRewardEntity
import com.lorranor.live.sdk.common.util.LiveValueErrorMessageObserver

import java.util.Locale

import kotlin.math.max

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class ShareCouponEntranceVM(
    private val activity: Activity?,
    private val liveData: LiveDetailEntity?,
    private val shareCouponDialogManager: ShareCouponDialogManager?,
    private val shareCouponEntranceView: ConstraintLayout,
    private val countdownView: TextView,
) : IBaseSimpleViewModel {

    companion object {
        val TAG = "ShareCouponEntranceVM"
    }

    /**
     * Activity countdown; startCountdown cancels any previous one before replacing it, and destroy
     * clears it.
     */
    private var countDownTimer: CountDownTimer? = null
    /**
     * Set by destroy(); the query callback checks it so results arriving after teardown do not
     * touch the views.
     */
    private var isDestroyed = false
    /**
     * Latest list entry whose welfareType is 50, or null; triggerShareCouponDialog reads its
     * rewardId and roundNo, and the countdown finish rechecks its tasks.
     */
    private var shareCouponRewardEntity: LiveShareCouponRewardEntity? = null
    private val watchTimeHandler = Handler(Looper.getMainLooper())
    private var watchTimeRunnable: Runnable? = null
    /**
     * The later of room entry and countdownEndTime, so watch time counts only after both; entering
     * at 1_000 with an end time of 5_000 gives 5_000.
     */
    private var watchTimeStartTime: Long = 0
    /**
     * Target in milliseconds, taken from the task's taskValue as minutes; "10" gives 600_000, and
     * a missing or non-numeric value gives 0.
     */
    private var watchTimeTargetDuration: Long = 0
    /**
     * Captured when the view model is constructed and used as the room entry time.
     */
    private var startEnterTime: Long = System.currentTimeMillis()

    /**
     * The isRegistered check avoids registering twice, which EventBus rejects with an exception.
     */
    init {
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
        shareCouponEntranceView.setOnClickListener {
            triggerShareCouponDialog()
        }
    }

    fun queryCouponList(liveNo: String?, showDialog: Boolean) {
        LiveController.getInstance().queryShareCouponList(liveNo).safeSubscribe(object : LiveValueErrorMessageObserver<LiveShareCouponListEntity>() {
            override fun onResult(entities: LiveShareCouponListEntity) {
                if (isDestroyed) {
                    return
                }
                // Only the first matching entry counts; a null or empty rewardIcons list yields
                // null.
                val shareCouponEntity = entities.rewardIcons?.firstOrNull { it.welfareType == 50 }
                shareCouponRewardEntity = shareCouponEntity
                MXLog.i(TAG, "请求分享券入口接口成功，数据是否有值=${shareCouponEntity != null}")
                // With no entry, both timers stop and both views hide, so a stale countdown cannot
                // keep updating.
                if (shareCouponEntity == null) {
                    MXLog.i(TAG, "请求分享券入口接口成功，shareCouponEntity为空")
                    countDownTimer?.cancel()
                    stopWatchTimeTimer()
                    countdownView.visibility = View.GONE
                    shareCouponEntranceView.visibility = View.GONE
                    return
                }
                shareCouponEntranceView.visibility = View.VISIBLE
                val countdownEndTime: Long? = shareCouponEntity.countdownEndTime
                // A countdown runs only for a future end time; for example, 60_000 ms ahead starts
                // a 60_000 ms countdown. A null or past end time skips straight to the watch-time
                // check.
                if (countdownEndTime != null && countdownEndTime > System.currentTimeMillis()) {
                    MXLog.i(TAG, "请求分享券入口接口成功，满足执行活动倒计时操作，countdownEndTime=${shareCouponEntity.countdownEndTime}")
                    startCountdown(countdownEndTime - System.currentTimeMillis())
                } else {
                    MXLog.i(TAG, "请求分享券入口接口成功，不满足执行活动倒计时操作，countdownEndTime=${shareCouponEntity.countdownEndTime}")
                    countdownView.visibility = View.GONE
                    checkAndStartWatchTimeTimer(shareCouponEntity)
                }
                // The dialog opens after the views are updated, so it uses the entity stored just
                // above.
                if (showDialog) {
                    triggerShareCouponDialog()
                }
            }

            // On error only a toast is shown; the views and timers stay as they were.
            override fun onError(errMsg: String) {
                T.s(errMsg)
            }
        })
    }

    /**
     * 检查并启动观看时长正计时
     *
     * @param shareCouponEntity 领券入口数据，可能有多个有效的任务
     */
    fun checkAndStartWatchTimeTimer(shareCouponEntity: LiveShareCouponRewardEntity) {
        // This empty check is what makes the !! on taskList below hold.
        if (shareCouponEntity.taskList.isNullOrEmpty()) {
            MXLog.i(TAG, "检查观看时长正计时, 任务列表为空")
            stopWatchTimeTimer()
            return
        }

        // Only the first task whose key is "2060" is considered.
        val watchTimeTask = shareCouponEntity.taskList!!.firstOrNull { it?.taskKey == "2060" }
        if (watchTimeTask == null) {
            MXLog.i(TAG, "检查观看时长正计时, 没有观看时长任务")
            stopWatchTimeTimer()
            return
        }

        // taskStatus true means the task is done, so no timer is needed.
        if (watchTimeTask.taskStatus) {
            MXLog.i(TAG, "检查观看时长正计时, 观看时长任务已完成")
            stopWatchTimeTimer()
            return
        }
        MXLog.i(TAG, "检查观看时长正计时, 启动观看时长任务正计时")
        startWatchTimeTimer(shareCouponEntity, watchTimeTask)
    }

    /**
     * 启动观看时长正计时
     *
     * @param shareCouponEntity 领券入口数据，可能有多个有效的任务
     * @param watchTimeTask 观看时长任务
     */
    private fun startWatchTimeTimer(
        shareCouponEntity: LiveShareCouponRewardEntity,
        watchTimeTask: LiveLotteryTaskEntity
    ) {
        // A null end time becomes 0, so max falls back to the entry time.
        val countdownEndTime = shareCouponEntity.countdownEndTime ?: 0L
        watchTimeStartTime = max(startEnterTime, countdownEndTime)
        watchTimeTargetDuration = (watchTimeTask.taskValue?.toLongOrNull() ?: 0L) * 60 * 1000
        MXLog.i(TAG, "启动观看时长，进入直播间时间=${startEnterTime},活动开始时间=$countdownEndTime,目标时长=$watchTimeTargetDuration")
        // Both early returns leave without starting a timer.
        if (liveData == null) {
            MXLog.i(TAG, "启动观看时长，liveData 等于 null")
            return
        }
        if (watchTimeTargetDuration <= 0) {
            MXLog.i(TAG, "启动观看时长，目标时长watchTimeTargetDuration${watchTimeTargetDuration}")
            return
        }
        // Any earlier runnable is removed first, so at most one is posted at a time.
        stopWatchTimeTimer()
        watchTimeRunnable = object : Runnable {
            override fun run() {
                // If watchTimeStartTime is still in the future, elapsedTime is negative and
                // polling simply continues.
                val elapsedTime = System.currentTimeMillis() - watchTimeStartTime
                MXLog.i(TAG, "启动观看时长，观看时长elapsedTime=${elapsedTime}")
                if (elapsedTime >= watchTimeTargetDuration) {
                    MXLog.i(TAG, "启动观看时长，正计时结束")
                    stopWatchTimeTimer()
                    // An empty rewardId falls back to joinRewardId.
                    val rewardId = if (shareCouponEntity.rewardId.isNullOrEmpty()) shareCouponEntity.joinRewardId else shareCouponEntity.rewardId
                    shareCouponDialogManager?.doWatchTimeAction(liveData, rewardId, watchTimeTask.taskValue, shareCouponRewardEntity?.roundNo) {
                        // True when taskList has at most one entry, or when every task other than
                        // "2060" has taskStatus true; with tasks [2060, X done] it is true, and
                        // with [2060, X not done] it is false. It reads the task list captured
                        // when the timer started.
                        val autoShowDialog = shareCouponEntity.taskList?.takeIf { it.size > 1 }?.firstOrNull { task -> task?.taskKey != "2060" && task?.taskStatus != true } == null
                        MXLog.i(TAG, "启动观看时长，正计时结束，并且刷新任务状态成功，准备刷新入口,是否显示弹窗autoShowDialog=${autoShowDialog}")
                        queryCouponList(liveData?.liveNo, autoShowDialog)
                    }
                } else {
                    // Reposts itself each second until the target is reached.
                    watchTimeHandler.postDelayed(this, 1000)
                }
            }
        }
        // The first check runs right away rather than after one second.
        watchTimeHandler.post(watchTimeRunnable!!)
    }

    /**
     * 停止观看时长正计时
     */
    private fun stopWatchTimeTimer() {
        MXLog.i(TAG, "停止观看时长正计时")
        // removeCallbacks drops the pending repost, and nulling the field lets the next start
        // begin fresh.
        watchTimeRunnable?.let {
            watchTimeHandler.removeCallbacks(it)
        }
        watchTimeRunnable = null
    }

    fun triggerShareCouponDialog() {
        MXLog.i(TAG, "显示分享券弹窗")
        // Same rewardId fallback as the watch-time report; with no stored entity, both rewardId
        // and roundNo are null.
        val rewardId = if (shareCouponRewardEntity?.rewardId.isNullOrEmpty()) shareCouponRewardEntity?.joinRewardId else shareCouponRewardEntity?.rewardId
        // When the dialog reports its own watch-time task, this view model's watch-time timer
        // stops.
        shareCouponDialogManager?.requestDialogData(liveData, rewardId, shareCouponRewardEntity?.roundNo, startEnterTime) {
            MXLog.i(TAG, "triggerShareCouponDialog,弹窗内观看时长任务回调")
            stopWatchTimeTimer()
        }
    }

    /**
     * 开启倒计时
     */
    private fun startCountdown(millisInFuture: Long) {
        // The previous timer is cancelled so only one countdown writes to countdownView.
        countDownTimer?.cancel()
        countdownView.visibility = View.VISIBLE
        countDownTimer = object : CountDownTimer(millisInFuture, 1000) {
            override fun onTick(millisUntilFinished: Long) {
                // 125_400 ms gives 125 s and shows 02:05; minutes are not capped at 59, so two
                // hours shows 120:00.
                val minutes = (millisUntilFinished / 1000) / 60
                val seconds = (millisUntilFinished / 1000) % 60
                val formattedTime = String.format(Locale.getDefault(), "%02d:%02d", minutes, seconds)
                MXLog.i(TAG, "活动倒计时进行中，$formattedTime")
                countdownView.text = formattedTime
            }

            // After the activity starts, the dialog opens and the watch-time check reruns on the
            // stored entity, whose start time then resolves to countdownEndTime.
            override fun onFinish() {
                MXLog.i(TAG, "活动倒计时结束")
                countdownView.visibility = View.GONE
                triggerShareCouponDialog()
                shareCouponRewardEntity?.let { checkAndStartWatchTimeTimer(it) }
            }
        }.start()
    }

    /**
     * Delivered on the main thread, where the views are changed; the event is ignored when
     * liveData or its liveNo is null.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: LiveShareCouponEntranceRefreshEvent) {
        MXLog.i(TAG, "收到刷新入口的通知，showDialog=${event.showDialog}")
        liveData?.liveNo?.let {
            queryCouponList(it, event.showDialog)
        }
    }

    /**
     * Once this has run, the query callback drops late results through isDestroyed, both timers
     * are cancelled, and no refresh events arrive.
     */
    override fun destroy() {
        MXLog.i(TAG, "销毁")
        isDestroyed = true
        countDownTimer?.cancel()
        countDownTimer = null
        stopWatchTimeTimer()
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
    }

}
