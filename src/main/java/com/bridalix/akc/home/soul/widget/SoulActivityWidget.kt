/*
 * Shows an activity card with a title and subtitle, a picture with rounded top corners, the
 * activity name, a forward button or a more icon, and a countdown. bind fills the views and then
 * calls setCountdown, which compares the current time with the begin and end times and starts the
 * countdown with the remaining milliseconds. A click on the card opens the activity detail, and a
 * click on the forward button opens the material detail.
 */
package com.bridalix.akc.home.soul.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import androidx.databinding.DataBindingUtil
import com.velvovio.ui.cdv.DynamicConfig
import com.bridalix.akc.home.R
import com.bridalix.akc.home.databinding.SoulActivityWidgetBinding
import com.bridalix.akc.home.soul.business.bean.SoulMessageBean
import com.bridalix.akc.home.soul.listener.OnSoulClickListener
import com.bridalix.akc.home.soul.utils.SoulUtils
import com.bridalix.arch.imageloader.protocol.MXImageLoader
import com.bridalix.arch.logger.core.MXLog
import com.bridalix.arch.utils.DisplayUtils
import com.bridalix.arch.utils.SizeUtils

/**
 * soul 活动卡片
 */
class SoulActivityWidget @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = -1
) : LinearLayout(context, attrs, defStyleAttr) {

    private val binding: SoulActivityWidgetBinding =
        DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.soul_activity_widget, this,
            true)

    init {
        orientation = LinearLayout.VERTICAL
        val defaultWidth = DisplayUtils.getWidth() * 0.736
        val layoutParams = binding.container.layoutParams
        layoutParams.width = defaultWidth.toInt()
    }

    fun bind(model: SoulMessageBean, onSoulClickListener: OnSoulClickListener?) {
        SoulUtils.replaceTitlePlaceholder(binding.titleContainer.tvTitle, model.dynamicProperties, model.title, false)
        SoulUtils.replaceTitlePlaceholder(binding.titleContainer.tvSubTitle, model.dynamicProperties, model.subTitle, true)
        MXImageLoader.get().with(context).load(model.commonPictureUrl)
            .roundedCorners(SizeUtils.dp2px(12f).toFloat(),SizeUtils.dp2px(12f).toFloat(),0f,0f)
            .into(binding.ivActivity)
        binding.tvActivityName.text = model.commonName ?: ""
        // With material, the forward button replaces the more icon. Without material the forward
        // button is gone, so its click listener below cannot fire.
        if(SoulUtils.hasMaterial(model.material)) {
            binding.tvForward.visibility = VISIBLE
            binding.ivMore.visibility = GONE
        }else {
            binding.tvForward.visibility = GONE
            binding.ivMore.visibility = VISIBLE
        }
        setCountdown(model)
        binding.container.setOnClickListener {
            onSoulClickListener?.onActivityDetail(model)
        }
        binding.tvForward.setOnClickListener {
            onSoulClickListener?.onMaterialDetail(model)
        }
    }

    /**
     * The remaining time is measured once per bind, against the clock at that moment.
     */
    private fun setCountdown(model: SoulMessageBean?) {
        val currentTime = System.currentTimeMillis()
        try {
            // Times are multiplied by 1000 so they can be compared with currentTimeMillis; a begin
            // of 60 becomes 60,000 ms. A missing time counts as 0, which is never later than now.
            val startTime = (model?.activityBeginTime?.toLong() ?: 0L) * 1000
            val endTime = (model?.activityEndTime?.toLong() ?: 0L) * 1000
            // The checks run in order: before the start it counts to the start, between start and
            // end it counts to the end, and anything else is over. With both times missing, the
            // card reads 活动已结束 and the countdown is hidden.
            val timeCountdown =  when {
                currentTime < startTime -> {//未开始
                    binding.countdownTxt.text = "距开始"
                    startTime - currentTime
                }

                currentTime < endTime -> {//距结束
                    binding.countdownTxt.text = "距结束"
                    endTime - currentTime
                }

                else -> {//活动已结束
                    binding.countdownTxt.text = "活动已结束"
                    0L
                }
            }
            // Only a positive remaining time shows the countdown. The ended branch yields 0, so
            // the countdown is hidden.
            if(timeCountdown > 0) {
                binding.countDown.visibility = View.VISIBLE
                // 超过一天显示天/时/分，否则显示时/分/秒
                val dynamicBuilder = if(timeCountdown> 86400000L) {
                    DynamicConfig.Builder()
                        .setShowDay(true)
                        .setShowHour(true)
                        .setShowMinute(true)
                        .setShowSecond(false)
                        .setShowMillisecond(false)
                        .setTimeTextColor(context.resources.getColor(R.color.soul_color_333333))
                        .setTimeTextSize(10f)
                        .setSuffixTextColor(context.resources.getColor(R.color.soul_color_666666))
                        .setSuffixTextSize(10f)
                        .setConvertDaysToHours(false)
                        .setSuffixGravity(1)
                        .build()
                }else {
                    DynamicConfig.Builder()
                        .setShowDay(false)
                        .setShowHour(true)
                        .setShowMinute(true)
                        .setShowSecond(true)
                        .setShowMillisecond(false)
                        .setTimeTextColor(context.resources.getColor(R.color.soul_color_333333))
                        .setTimeTextSize(10f)
                        .setSuffixTextColor(context.resources.getColor(R.color.soul_color_666666))
                        .setSuffixTextSize(10f)
                        .setConvertDaysToHours(false)
                        .setSuffixGravity(1)
                        .build()
                }
                // The display layout is applied before start receives the remaining milliseconds.
                binding.countDown.dynamicShow(dynamicBuilder)
                binding.countDown.start(timeCountdown)
            }else{
                binding.countDown.visibility = View.GONE
            }
        }catch (e: Exception) {
            MXLog.i(TAG, e.toString())
        }

    }

    companion object {
        private const val TAG = "SoulActivityWidget"
    }
}
