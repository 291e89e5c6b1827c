/*
 * Lets an anchor set up a lottery in a bottom-sheet dialog, then validates the form and sends it
 * through AnchorModel.createLottery. It reads a conditions parcel from extra and builds one row
 * for each task and one for each exclude option. Task and exclude rows are kept in two
 * LinkedHashMaps keyed by taskKey and excludeKey, and checkSubmit walks them in insertion order.
 * Changing a task row's chosen flag runs limitConditionsMax, which lets at most two conditions be
 * picked. createCallback receives false when the dialog is closed and true after a successful
 * create.
 */
package com.lorranor.business.live.business.view.lottery

import android.app.Activity
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.LinearLayout
import androidx.databinding.DataBindingUtil
import androidx.databinding.Observable
import com.google.gson.JsonElement
import com.cyvarel.android.library.style.view.dialog.BaseBottomSheetDialog
import com.bridalix.android.library.kit.util.FastClickJudge
import com.bridalix.android.library.kit.util.T
import com.bridalix.android.library.kit.util.callback.ValueCallback
import com.bridalix.arch.net.protocol.exception.MXNetException
import com.bridalix.arch.net.protocol.rx.MXNetObserver
import com.lorranor.business.live.R
import com.lorranor.business.live.common.model.LiveModel
import com.lorranor.business.live.databinding.DialogLiveAnchorLotteryCreateBinding
import com.lorranor.business.live.databinding.ItemLiveAnchorLotteryCreateCommentBinding
import com.lorranor.business.live.databinding.ItemLiveAnchorLotteryCreateNormalBinding
import com.lorranor.business.live.databinding.ItemLiveAnchorLotteryCreateTitleBinding
import com.lorranor.business.live.net.AnchorModel
import com.lorranor.live.sdk.business.entity.LiveLotteryCreateConditionsEntity
import com.lorranor.live.sdk.business.entity.LiveLotteryCreateInfoEntity
import java.math.BigDecimal
import java.util.ArrayList
import java.util.LinkedHashMap

/*
 * BottomSheetDialog
 *
 * 用于主播创建抽奖
 *
 * @see BaseBottomSheetDialog
 */
class LiveAnchorLotteryCreateDialog protected constructor() :
        BaseBottomSheetDialog<DialogLiveAnchorLotteryCreateBinding>(null, null) {

    companion object {}

    private lateinit var activity: Activity
    /**
     * Insertion order matches the order rows were added to view4, so the submitted task list
     * follows the on-screen order.
     */
    private var taskItemsMap = LinkedHashMap<String, LiveAnchorLotteryCreateItemEntity>()
    private var excludeItemsMap = LinkedHashMap<String, LiveAnchorLotteryCreateItemEntity>()

    var createCallback: ValueCallback<Boolean>? = null
        private set

    /**
     * Upper bound for the prize count, checked on Done, on focus loss and again at submit; set in
     * onCreate before any row or listener exists.
     */
    private var PRIZE_MAX_NUM = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        disableScrollBottomHide()
        // A rewardLimit of zero or below falls back to 50, so the cap is always positive.
        PRIZE_MAX_NUM = LiveModel.get().getLiveGlobalConfig().rewardLimit
        if (PRIZE_MAX_NUM <= 0) PRIZE_MAX_NUM = 50
        // Exposes this dialog to the layout's data binding.
        binding.dialog = this
        binding.view3.hint = context.getString(R.string.live_lottery_create_prize_num_hint, PRIZE_MAX_NUM)
        // extra must carry the conditions parcel under "conditions"; without it no rows can be
        // built and the dialog closes at once.
        val entity: LiveLotteryCreateConditionsEntity? = extra.getParcelable("conditions")
        if (null != entity) {
            initView(entity)
        } else {
            dismiss()
        }
    }

    override fun layoutId(): Int = R.layout.dialog_live_anchor_lottery_create

    // 点击事件绑定
    fun onViewClick(v: View) {
        when (v.id) {
            // Closing notifies createCallback with false after dismissing.
            R.id.view1 -> {// close dialog
                dismiss()
                if (null != createCallback) createCallback!!.onResult(false)
            }
            R.id.view22 -> {// submit
                // When FastClickJudge reports a fast double click for the "lottery_submit" key
                // within the 1000 window, the tap is dropped, so one press does not send two
                // create requests.
                if (FastClickJudge.isFastDoubleClick(1000, "lottery_submit")) {
                    return
                }
                submit()
            }
        }
    }

    private fun initView(entity: LiveLotteryCreateConditionsEntity) {

        binding.view3.setOnEditorActionListener { v, actionId, event ->
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                // Text that BigDecimal cannot parse, such as an empty field, leaves num at 0, so
                // nothing is clamped here and checkSubmit reports the missing count instead.
                var num = 0L
                try {
                    num = BigDecimal(binding.view3.editableText.toString()).toLong()
                } catch (ignore: Exception) {}
                // With a cap of 50, typing 120 passes the cap message to T.s and resets the field
                // to "50".
                if (num > PRIZE_MAX_NUM) {
                    T.s(context.getString(R.string.live_lottery_open_max_prize_num_toast, PRIZE_MAX_NUM))
                    binding.view3.setText(PRIZE_MAX_NUM.toString())
                }
                binding.view3.clearFocus()
                // Returning true consumes the Done action once the value is checked and focus is
                // cleared.
                return@setOnEditorActionListener true
            }
            false
        }

        // Applies the same clamp when focus leaves the field, so a value typed without pressing
        // Done is still capped.
        binding.view3.setOnFocusChangeListener { v, hasFocus ->
            if (!hasFocus) {
                var num = 0L
                try {
                    num = BigDecimal(binding.view3.editableText.toString()).toLong()
                } catch (ignore: Exception) {}
                if (num > PRIZE_MAX_NUM) {
                    T.s(context.getString(R.string.live_lottery_open_max_prize_num_toast, PRIZE_MAX_NUM))
                    binding.view3.setText(PRIZE_MAX_NUM.toString())
                    binding.view3.clearFocus()
                }
            }
        }

        val taskList = entity.taskList
        // The section title is added only when at least one task exists, so an empty task list
        // leaves no empty header.
        if (!taskList.isNullOrEmpty()) {
            var bindTitle: ItemLiveAnchorLotteryCreateTitleBinding = DataBindingUtil.inflate(LayoutInflater.from(context),
                    R.layout.item_live_anchor_lottery_create_title,
                    null, false)
            bindTitle.view1.text = context.getString(R.string.live_lottery_create_condition)
            bindTitle.view2.text = context.getString(R.string.live_lottery_create_condition_tip)
            binding.view4.addView(bindTitle.root, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT))
            for (task in taskList) {
                // Tasks without a key are skipped, because the key is what stores them in
                // taskItemsMap.
                if (TextUtils.isEmpty(task.taskKey)) continue
                var item = LiveAnchorLotteryCreateItemEntity()
                item.task = task
                // Every change to this row's chosen flag recounts the selection across all task
                // rows.
                item.chosen.addOnPropertyChangedCallback(object : Observable.OnPropertyChangedCallback() {
                    override fun onPropertyChanged(sender: Observable?, propertyId: Int) {
                        limitConditionsMax()
                    }
                })
                taskItemsMap[task.taskKey] = item
                // The task keyed "2020" gets the comment layout, and checkSubmit later requires
                // its input text.
                if (TextUtils.equals(task.taskKey, "2020")) {
                    val view = View.inflate(context, R.layout.item_live_anchor_lottery_create_comment, null)
                    var bindComment = DataBindingUtil.bind<ItemLiveAnchorLotteryCreateCommentBinding>(view)
                    bindComment?.data = item
                    binding.view4.addView(view, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT))
                } else {
                    val view = View.inflate(context, R.layout.item_live_anchor_lottery_create_normal, null)
                    var bindItem = DataBindingUtil.bind<ItemLiveAnchorLotteryCreateNormalBinding>(view)
                    bindItem?.data = item
                    binding.view4.addView(view, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT))
                }
            }
        }

        val excludeList = entity.rewardExcludeList
        if (!excludeList.isNullOrEmpty()) {
            var bindTitle: ItemLiveAnchorLotteryCreateTitleBinding = DataBindingUtil.inflate(LayoutInflater.from(context),
                    R.layout.item_live_anchor_lottery_create_title,
                    null, false)
            bindTitle.view1.text = context.getString(R.string.live_lottery_create_exclude)
            bindTitle.view2.text = context.getString(R.string.live_lottery_create_exclude_tip)
            binding.view4.addView(bindTitle.root, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT))
            for (exclude in excludeList) {
                if (TextUtils.isEmpty(exclude.excludeKey)) continue
                var item = LiveAnchorLotteryCreateItemEntity()
                // Exclude rows are flagged as non-task rows and get no chosen callback, so they
                // are not counted toward the two-condition limit.
                item.isTaskItem = false
                item.exclude = exclude
                excludeItemsMap[exclude.excludeKey] = item

                val view = View.inflate(context, R.layout.item_live_anchor_lottery_create_normal, null)
                var bindItem = DataBindingUtil.bind<ItemLiveAnchorLotteryCreateNormalBinding>(view)
                bindItem?.data = item
                binding.view4.addView(view, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT))
            }
        }
    }

    /**
     * Counts the chosen task rows and enables the unchosen ones only while fewer than two are
     * chosen. With two picked, every other row is disabled; unticking one drops the count to 1 and
     * re-enables them. Chosen rows are never disabled, so they can always be unticked.
     */
    private fun limitConditionsMax() {
        var checkedCount = 0
        for ((_, value) in taskItemsMap.entries) {
            if (value.chosen.get()) checkedCount++
        }
        for ((_, value) in taskItemsMap.entries) {
            if (!value.chosen.get()) {
                value.enable.set(checkedCount < 2)
            }
        }
    }

    private fun checkSubmit(): LiveLotteryCreateInfoEntity? {
        var submitInfo = LiveLotteryCreateInfoEntity()
        // liveNo is copied from extra as given.
        submitInfo.liveNo = extra.getString("liveNo")

        // check award name
        submitInfo.awardName = binding.view2.editableText.toString()
        if (TextUtils.isEmpty(submitInfo.awardName)) {
            T.s(R.string.live_lottery_create_tip_pls_award_name)
            return null
        }

        // check award num
        try {
            // Fractional text is truncated, so "3.7" gives 3 and "0.5" gives 0, which is rejected
            // below as a missing count. Parse failures leave awardInitNum unchanged.
            submitInfo.awardInitNum = BigDecimal(binding.view3.editableText.toString()).toInt()
        } catch (ignore: Exception) {
        }
        if (submitInfo.awardInitNum == 0) {
            T.s(R.string.live_lottery_create_tip_pls_award_num)
            return null
        }
        // The cap is checked again here because a value can reach submit without the Done or
        // focus-loss clamp having run.
        if (submitInfo.awardInitNum > PRIZE_MAX_NUM) {
            T.s(context.getString(R.string.live_lottery_open_max_prize_num_toast, PRIZE_MAX_NUM))
            binding.view3.setText(PRIZE_MAX_NUM.toString())
            binding.view3.clearFocus()
            return null
        }

        // check task list
        submitInfo.taskList = ArrayList()
        // Only chosen rows are sent, in the order they were added to the map.
        for ((_, value) in taskItemsMap.entries) {
            if (value.chosen.get()) {
                // check if comment item, make sure input
                if (TextUtils.equals("2020", value.task?.taskKey)) {
                    if (TextUtils.isEmpty(value.input.get())) {
                        T.s(R.string.live_lottery_create_tip_pls_comment)
                        return null
                    } else {
                        // The comment text is written into the task entity itself before that
                        // entity is added to the list.
                        value.task?.taskValue = value.input.get()
                    }
                }
                submitInfo.taskList.add(value.task)
            }
        }

        // check exclude list
        submitInfo.rewardExcludeList = ArrayList()
        for ((_, value) in excludeItemsMap.entries) {
            if (value.chosen.get()) {
                submitInfo.rewardExcludeList.add(value.exclude)
            }
        }

        // set task template enum
        val liveType = extra.getInt("liveType")
        runCatching {
            when (liveType) {
                0, 10 -> {
                    submitInfo.taskTemplateEnum = "XT"
                }
                20 -> {
                    submitInfo.taskTemplateEnum = "RADIO_STATION"
                }
                30 -> {
                    submitInfo.taskTemplateEnum = "SCHOOL"
                }
            }
        }
        return submitInfo
    }

    private fun submit() {
        // A null result means validation already reported the problem, so no request is sent.
        val submitEntity = checkSubmit() ?: return
        AnchorModel.createLottery(submitEntity).safeSubscribe(object: MXNetObserver<JsonElement>() {
            override fun onFailed(e: MXNetException) {
                // The failure message is passed to T.s only while the dialog is still showing.
                if (isShowing) {
                    T.s(e.message)
                }
            }

            override fun onSuccess(data: JsonElement?) {
                // createCallback is told of success even if the dialog was already dismissed,
                // while the message and dismiss happen only while it is showing.
                if (null != createCallback) createCallback!!.onResult(true)
                if (isShowing) {
                    T.s(R.string.live_lottery_create_success)
                    dismiss()
                }
            }
        })
    }
}
