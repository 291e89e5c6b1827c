/*
 * Bottom sheet that lists the anchor's lottery activities for one live room and keeps their
 * countdowns ticking. Showing the sheet calls refresh. Refresh loads the activities for the liveNo
 * in extra, drops incomplete ones and keeps each row's expanded state. It then hands the list to
 * the adapter and starts a main-thread countdown loop if any row needs one. The create buttons
 * open an external create dialog, and a successful draw replaces this sheet with a result dialog.
 */
package com.lorranor.business.live.business.view.lottery

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.view.View

import androidx.databinding.ObservableBoolean

import com.cyvarel.android.library.style.view.dialog.BaseBottomSheetDialog
import com.bridalix.android.library.kit.util.FastClickJudge
import com.bridalix.android.library.kit.util.T
import com.bridalix.android.library.kit.util.rxjava.ValueObserver
import com.bridalix.android.library.kit.widget.recycler.ConsistencyLinearLayoutManager
import com.lorranor.business.live.MXAnchorRouter
import com.lorranor.business.live.R
import com.lorranor.business.live.anchor.view.LiveAnchorActivity
import com.lorranor.business.live.databinding.DialogLiveAnchorLotteryBinding
import com.lorranor.business.live.net.AnchorModel
import com.lorranor.live.sdk.business.entity.LiveLotteryActivityEntity

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import kotlin.jvm.JvmOverloads

/**
 * 直播-抽奖列表
 */
class LiveAnchorLotteryDialog(
    val activity: Activity,
    extra: Bundle?
) :
    BaseBottomSheetDialog<DialogLiveAnchorLotteryBinding>(activity, extra) {
    var adapter: LiveAnchorLotteryActivityAdapter? = null
        private set

    /**
     * Bound flag for the empty layout, set only from refresh results, so a null response on a
     * non-empty list leaves it unchanged.
     */
    val emptyData = ObservableBoolean(false)

    private val countdownHandler = Handler(Looper.getMainLooper())
    /**
     * True while a tick is posted or about to be. It stops startCountdown from posting a second
     * loop and lets stopCountdown end the current one.
     */
    private var isCountdownRunning = false
    private val countdownRunnable = object : Runnable {
        override fun run() {
            // Reschedules itself every second only while some row still needs a countdown and the
            // loop was not stopped. Otherwise it clears the flag so a later startCountdown can
            // start again.
            if (refreshVisibleCountdowns() && isCountdownRunning) {
                countdownHandler.postDelayed(this, 1000L)
            } else {
                isCountdownRunning = false
            }
        }
    }

    override fun init(context: Context?, extra: Bundle?) {}

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        disableScrollBottomHide()
        binding.dialog = this
        adapter = LiveAnchorLotteryActivityAdapter(
            this,
            LiveAnchorLotteryActivityItemEntity::class.java
        )
        binding?.view3?.adapter = adapter
        binding?.view3?.layoutManager = ConsistencyLinearLayoutManager(context)
    }

    override fun layoutId(): Int = R.layout.dialog_live_anchor_lottery

    override fun show() {
        super.show()
        refresh()
    }

    /**
     * 刷新列表，scrollToTop为true时滚动到顶部
     */
    fun show(scrollToTop: Boolean) {
        super.show()
        refresh(scrollToTop)
    }

    override fun dismiss() {
        // Stop the loop before closing so no pending tick keeps updating rows of a dismissed
        // sheet.
        stopCountdown()
        super.dismiss()
    }

    fun onViewClick(v: View) {
        when (v.id) {
            R.id.view1, R.id.view2 -> {
                if (adapter!!.itemCount >= 100) {
                    T.s(R.string.live_lottery_activity_reach_limit)
                    return
                }
                // Clicks within 1500 ms of the last one, under this shared key, are ignored for
                // both create buttons.
                if (FastClickJudge.isFastDoubleClick(1500, "create_lottery")) return
                toCreate()
            }
        }
    }

    private fun toCreate() {
        if (activity is LiveAnchorActivity) {
            // Flagged before the create dialog opens and cleared in its callback. The callback
            // reopens this sheet with a refresh scrolled to the top only when the result map has
            // success set to true.
            activity.setSkipOnPause(true)
        }
        MXAnchorRouter.get().businessDelegate?.let {
            it.showLotteryCreateDialog(activity, getLiveNo(), getLiveType()) { map ->
                if (activity is LiveAnchorActivity) {
                    activity.setSkipOnPause(false)
                }
                if (map?.get("success") as? Boolean == true) {
                    show(true)
                }
            }
        }
    }

    /**
     * 刷新抽奖活动列表，scrollToTop为true时滚动到顶部
     */
    @JvmOverloads
    fun refresh(scrollToTop: Boolean = false) {
        AnchorModel
            .liveLotteryActivities(extra.getString("liveNo"))
            .observeOn(Schedulers.io())
            .map {
                val items = arrayListOf<LiveAnchorLotteryActivityItemEntity>()
                it.data?.list?.forEach { data ->
                    // 只展示rewardInfo和rewardAwardInfo都不为空的活动
                    if (data.rewardInfo == null || data.rewardAwardInfo == null) return@forEach
                    val d = LiveAnchorLotteryActivityItemEntity()
                    d.activity = data
                    // Rows are matched by rewardId against those currently in the adapter so an
                    // expanded row stays expanded. For example, old rows A (expanded) and B with
                    // new rows A and C give A expanded and C collapsed.
                    if (adapter!!.itemCount > 0) {
                        adapter!!.data?.find { newData ->
                            val e = (newData as LiveAnchorLotteryActivityItemEntity)
                            TextUtils.equals(
                                e.activity.rewardInfo.rewardId,
                                d.activity.rewardInfo.rewardId
                            )
                        }?.let { oldData ->
                            // 刷新抽奖活动列表时，如果上一次的状态是展开的，则保持展开
                            d.expand.set(oldData.expand.get())
                        }
                    }
                    items.add(d)
                }
                return@map items
            }
            .observeOn(AndroidSchedulers.mainThread())
            .safeSubscribe(object : ValueObserver<ArrayList<LiveAnchorLotteryActivityItemEntity>>() {
                override fun onResult(t: ArrayList<LiveAnchorLotteryActivityItemEntity>?) {
                    // A null result clears nothing: current rows stay, and the empty layout
                    // appears only if the list was already empty.
                    if (t == null) {
                        // 没有返回数据且列表为空时，展示空布局
                        if (adapter != null && adapter!!.itemCount == 0) {
                            emptyData.set(true)
                        }
                    } else {
                        emptyData.set(t.isEmpty())
                        adapter?.setData(t)
                        // New data may contain countdowns, and startCountdown returns at once if
                        // the loop is already running.
                        startCountdown()
                    }
                    if (scrollToTop && adapter!!.itemCount > 0) {
                        binding?.view3?.scrollToPosition(0)
                    }
                }
            })
    }

    /**
     * 开奖成功后，弹出开奖详情弹框，并关闭本弹框
     */
    fun onLotteryOpenSuccess(lotteryActivityEntity: LiveLotteryActivityEntity) {
        // The result dialog gets the room's liveNo and the opened rewardId, and dismissing
        // afterwards also stops this sheet's countdown.
        Bundle().apply {
            putString("liveNo", extra.getString("liveNo"))
            putString("rewardId", lotteryActivityEntity.rewardInfo?.rewardId)
            LiveAnchorLotteryResultDialog(activity, this, lotteryActivityEntity).show()
        }
        dismiss()
    }

    fun getLiveNo(): String? {
        return extra.getString("liveNo")
    }

    fun getLiveType(): Int? {
        return extra.getInt("liveType")
    }

    /**
     * 有需要展示倒计时的活动时，启动每秒一次的倒计时刷新
     */
    private fun startCountdown() {
        if (isCountdownRunning) return

        // 检查是否有活动需要启动倒计时
        val hasAnyTimerShowing = adapter?.data?.any { entity ->
            (entity as LiveAnchorLotteryActivityItemEntity).shouldShowCountdown()
        } ?: false

        if (hasAnyTimerShowing) {
            isCountdownRunning = true
            countdownHandler.post(countdownRunnable)
        }
    }

    private fun stopCountdown() {
        if (isCountdownRunning) {
            isCountdownRunning = false
            countdownHandler.removeCallbacks(countdownRunnable)
        }
    }

    /**
     * Updates all countdown rows through the adapter, then reports whether any row still needs
     * one. The runnable uses this result to decide whether to tick again.
     */
    private fun refreshVisibleCountdowns(): Boolean {
        // 批量刷新倒计时
        adapter?.updateCountdownsInBatch()

        return adapter?.data?.any { entity ->
            (entity as LiveAnchorLotteryActivityItemEntity).shouldShowCountdown()
        } ?: false
    }

    companion object
}
