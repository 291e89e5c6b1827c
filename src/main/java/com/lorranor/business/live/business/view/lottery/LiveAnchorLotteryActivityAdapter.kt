/*
 * Binds lottery activity items into rows of the anchor's lottery dialog and drives their countdown
 * labels. onCreateViewHolder inflates the item layout through data binding. bindViewAndData sets
 * the item, refreshes the open button and wires five click handlers: start, show results, open,
 * push and expand. Each handler looks the item up again from the holder's current position when
 * clicked. bindPartViewAndData is the partial refresh path. Each call to updateCountdownsInBatch
 * rewrites changed countdown texts, notifies only those rows, and schedules the dialog's
 * open-success callback when a countdown reaches zero.
 */
package com.lorranor.business.live.business.view.lottery

import android.annotation.SuppressLint
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import com.google.gson.JsonElement
import com.cyvarel.android.library.style.view.recycler.basediff.BaseDiffAdapter
import com.bridalix.android.library.kit.util.FastClickJudge
import com.bridalix.android.library.kit.util.T
import com.bridalix.arch.logger.core.MXLog
import com.bridalix.arch.net.protocol.exception.MXNetException
import com.bridalix.arch.net.protocol.rx.MXNetObserver
import com.lorranor.business.live.R
import com.lorranor.business.live.databinding.ItemLiveAnchorLotteryActivityBinding
import com.lorranor.business.live.net.AnchorModel

@SuppressLint("MXDateUsage")
class LiveAnchorLotteryActivityAdapter(
    private val dialog: LiveAnchorLotteryDialog,
    clazz: Class<LiveAnchorLotteryActivityItemEntity>?
) : BaseDiffAdapter<LiveAnchorLotteryActivityItemEntity, LiveAnchorLotteryActivityHolder>(clazz) {

    companion object {}

    /**
     * Inflates with the dialog's context and attachToRoot false, because RecyclerView attaches the
     * row itself.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): LiveAnchorLotteryActivityHolder {
        val inflater = LayoutInflater.from(dialog.context)
        val binding = DataBindingUtil.inflate<ItemLiveAnchorLotteryActivityBinding>(
            inflater, R.layout.item_live_anchor_lottery_activity, parent, false
        )
        return LiveAnchorLotteryActivityHolder(binding)
    }

    /**
     * Full bind: nothing is touched when the holder, its binding or the item is null, so a row
     * bound with null data keeps its old listeners.
     */
    override fun bindViewAndData(holder: LiveAnchorLotteryActivityHolder?, position: Int, data: LiveAnchorLotteryActivityItemEntity?) {
        if (holder?.binding == null || data == null) {
            return
        }
        holder.binding.data = data
        // 初始化倒计时
        updateCountdown(holder, data)
        // Starts the draw on the server for this row's rewardId. A click on an activity without
        // rewardInfo is silently ignored.
        holder.binding.view8.setOnClickListener {
            if (FastClickJudge.isFastDoubleClick()) {
                return@setOnClickListener
            }
            val dialogData = getItemDataClick(holder) ?: return@setOnClickListener
            val rewardInfo = dialogData.activity.rewardInfo ?: return@setOnClickListener
            AnchorModel.liveLotteryStart(dialog.getLiveNo(), rewardInfo.rewardId)
                .subscribe(object : MXNetObserver<JsonElement>() {
                    // The response can arrive after the user has closed the dialog, so the toast
                    // and dismissal happen only while it is still showing.
                    override fun onSuccess(data: JsonElement?) {
                        if (dialog.isShowing) {
                            T.s(R.string.live_lottery_start_success)
                            dialog.dismiss()
                        }
                    }

                    // Errors are shown as the exception message, again only while the dialog is
                    // visible.
                    override fun onFailed(e: MXNetException) {
                        if (dialog.isShowing) {
                            T.s(e.message)
                        }
                    }
                })
        }
        // Shows draw results in a new dialog built on the host activity. The activity is captured
        // before this dialog is dismissed.
        holder.binding.view9.setOnClickListener {
            if (FastClickJudge.isFastDoubleClick()) {
                return@setOnClickListener
            }
            val dialogData = getItemDataClick(holder) ?: return@setOnClickListener
            val rewardInfo = dialogData.activity.rewardInfo ?: return@setOnClickListener

            // 确保Activity存在
            val currentActivity = dialog.activity
            // Without a host activity nothing happens and this dialog stays open.
            if (currentActivity == null) {
                return@setOnClickListener
            }

            // 先关闭当前dialog
            dialog.dismiss()

            // 准备参数
            val args = Bundle()
            // The result dialog gets liveNo and rewardId under these keys, plus the activity
            // entity passed directly.
            args.putString("liveNo", dialog.getLiveNo())
            args.putString("rewardId", rewardInfo.rewardId)

            // 显示结果dialog
            LiveAnchorLotteryResultDialog(currentActivity, args, dialogData.activity).show()
        }
        // Opens the draw dialog for this activity. Only an isSuccess of exactly true reaches
        // onLotteryOpenSuccess, so null and false are ignored. The same entity is passed back.
        holder.binding.view10.setOnClickListener {
            if (FastClickJudge.isFastDoubleClick()) {
                return@setOnClickListener
            }
            val dialogData = getItemDataClick(holder) ?: return@setOnClickListener
            // Only a guard. The open dialog is built from the item read at click time.
            dialogData.activity.rewardInfo ?: return@setOnClickListener

            dialogData.activity.let {
                LiveAnchorLotteryOpenDialog(
                    activity = dialog.activity,
                    liveNo = dialog.getLiveNo(),
                    data = it,
                    callback = { isSuccess ->
                        if (isSuccess == true) {
                            dialog.onLotteryOpenSuccess(it)
                        }
                    }
                ).show()
            }
        }
        // Calls liveLotteryPush for this row's rewardId, using the same visible-dialog guard as
        // starting a draw.
        holder.binding.view11.setOnClickListener {
            if (FastClickJudge.isFastDoubleClick()) {
                return@setOnClickListener
            }
            val dialogData = getItemDataClick(holder) ?: return@setOnClickListener
            val rewardInfo = dialogData.activity.rewardInfo ?: return@setOnClickListener
            AnchorModel.liveLotteryPush(dialog.getLiveNo(), rewardInfo.rewardId)
                .subscribe(object : MXNetObserver<JsonElement>() {
                    override fun onSuccess(data: JsonElement?) {
                        if (dialog.isShowing) {
                            T.s(R.string.live_lottery_push_success)
                            dialog.dismiss()
                        }
                    }

                    override fun onFailed(e: MXNetException) {
                        if (dialog.isShowing) {
                            T.s(e.message)
                        }
                    }
                })
        }
        // Toggles the expand flag on the item itself. The flag is part of diffContent, so the
        // row's content string changes before notifyDataUpdated runs.
        holder.binding.view23.setOnClickListener {
            if (FastClickJudge.isFastDoubleClick()) {
                return@setOnClickListener
            }
            val dialogData = getItemDataClick(holder) ?: return@setOnClickListener
            dialogData.expand.set(!dialogData.expand.get())
            notifyDataUpdated()
        }
        
    }

    /**
     * The item is read by position rather than taken from bindData, and nothing happens if no item
     * exists there. Click listeners are not reattached here.
     */
    override fun bindPartViewAndData(
        holder: LiveAnchorLotteryActivityHolder?,
        position: Int,
        bindData: LiveAnchorLotteryActivityItemEntity?
    ) {
        // 局部刷新时只更新数据和倒计时，不重新设置点击事件
        val dialogData = getItemData(position) ?: return
        holder?.binding?.data = dialogData
        holder?.let { updateCountdown(it, dialogData) }
    }

    /**
     * Uses layoutPosition at click time, so the result follows rows that moved since binding.
     * Every caller treats a null result as "ignore the click".
     */
    private fun getItemDataClick(holder: LiveAnchorLotteryActivityHolder): LiveAnchorLotteryActivityItemEntity? {
        return getItemData(holder.layoutPosition)
    }

    /**
     * Sets only the open button (view10); the countdown text itself is computed by
     * updateCountdownsInBatch. During a countdown, the button shows the stored text and is enabled
     * only once endTime has passed. For example, an endTime 10 s ahead gives leftTime 10000, so
     * the button is disabled. Otherwise the label becomes 开奖 and the button is enabled.
     */
    private fun updateCountdown(holder: LiveAnchorLotteryActivityHolder, data: LiveAnchorLotteryActivityItemEntity) {
        MXLog.d("LiveAnchorLotteryActivityAdapter", "updateCountdown")
        val btnOpen = holder.binding.view10

        //倒计时
        val current = System.currentTimeMillis()
        val leftTime = data.endTime - current

        if (data.shouldShowCountdown()) {
            btnOpen.isEnabled = leftTime <= 0
            btnOpen.text = data.countdownText.get()
        } else {
            data.countdownText.set("开奖")
            btnOpen.isEnabled = true
        }
    }

    /**
     * 统一更新所有倒计时item的文本，倒计时结束的item触发开奖
     */
    fun updateCountdownsInBatch() {
        // With no data there is nothing to update.
        val currentData = getData() ?: return
        val changedIndices = mutableListOf<Int>()  // 记录发生变化的索引

        // 统一获取当前时间
        val currentTime = System.currentTimeMillis()

        // 如果没有任何需要倒计时的项目，直接返回
        if (!currentData.any { it.shouldShowCountdown() }) {
            MXLog.d(
                "LiveAnchorLotteryActivityAdapter",
                "updateCountdownsInBatch,没有倒计时item，直接返回")
            return
        }

        // 遍历所有项目，更新符合条件的倒计时
        currentData.forEachIndexed { index, item ->
            if (item.shouldShowCountdown()) {
                // The label is compared with its stored value so that a row is notified only when
                // its visible text changes. With seconds shown, that is about once per tick.
                val currentText = item.countdownText.get()
                val endTimeMillis = item.endTime
                // All items are measured against the single currentTime taken above, so they tick
                // in step.
                val leftTime = endTimeMillis - currentTime

                // 计算新的倒计时文本
                val newText = if (leftTime <= 0) "开奖" else formatTime(leftTime)

                // 调试日志
                MXLog.d(
                    "LiveAnchorLotteryActivityAdapter",
                    "updateCountdownsInBatch,index=$index, leftTime=$leftTime, endTime=$endTimeMillis, newText=$newText"
                )

                // 只有当文本发生变化时才更新
                if (currentText != newText) {
                    item.countdownText.set(newText)
                    changedIndices.add(index)

                    // 如果倒计时结束，处理开奖逻辑
                    if (leftTime <= 0) {
                        // onCountdownFinished runs only on the tick where the text first becomes
                        // 开奖. Later ticks find the same text and skip this block, so each item
                        // fires once unless its text is changed back.
                        onCountdownFinished(item)
                    }
                }
            }
        }

        // 刷新所有发生变化的项目
        changedIndices.forEach { index ->
            notifyItemChanged(index, getItemData(index))
        }
    }

    /**
     * 抽丨奖
     */
    private fun onCountdownFinished(item: LiveAnchorLotteryActivityItemEntity) {
        // Captures the activity entity now, then after 500 ms on the main looper reports it to the
        // dialog as opened.
        MXLog.d(
            "LiveAnchorLotteryActivityAdapter",
            "openLottery")
        val currentActivity = item.activity

        // 延迟 500ms 后通知开奖
        Handler(Looper.getMainLooper()).postDelayed({
            dialog.onLotteryOpenSuccess(currentActivity)
        }, 500)

    }

    /**
     * Uses whole seconds, truncated. For example, 3,725,400 ms is 3725 s, which is 1 h 2 m 5 s and
     * gives "01:02:05". 125,000 ms gives "02:05", and 9,999 ms gives "00:09". Zero or less gives
     * "00:00:00", but the batch caller only passes positive values.
     */
    private fun formatTime(ms: Long): String {
        if (ms <= 0) return "00:00:00"
        val totalSeconds = ms / 1000
        val hours = totalSeconds / 3600
        val minutes = (totalSeconds % 3600) / 60
        val seconds = totalSeconds % 60
        return when {
            hours > 0 -> String.format("%02d:%02d:%02d", hours, minutes, seconds)
            minutes > 0 -> String.format("%02d:%02d", minutes, seconds)
            else -> String.format("00:%02d", seconds)
        }
    }
}
