/*
 * Shows a plain message card whose title and subtitle are built from the message's dynamic
 * properties. Its width is fixed in init as a share of the screen width, and clicks go to
 * OnSoulClickListener.
 */
package com.bridalix.akc.home.soul.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import androidx.databinding.DataBindingUtil
import com.bridalix.akc.home.R
import com.bridalix.akc.home.databinding.SoulNormalMsgWidgetBinding
import com.bridalix.akc.home.soul.business.bean.SoulMessageBean
import com.bridalix.akc.home.soul.listener.OnSoulClickListener
import com.bridalix.akc.home.soul.utils.SoulUtils
import com.bridalix.arch.utils.DisplayUtils

/**
 * soul 默认UI
 */
class NormalMsgWidget @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = -1
) : LinearLayout(context, attrs, defStyleAttr) {

    private val binding: SoulNormalMsgWidgetBinding =
        DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.soul_normal_msg_widget, this,
            true)

    init {
        orientation = LinearLayout.VERTICAL
        // On a 1080-pixel-wide screen this gives 1080 × 0.64 = 691.2, truncated to 691 pixels.
        val defaultWidth = DisplayUtils.getWidth() * 0.64
        val layoutParams = binding.container.layoutParams
        layoutParams.width = defaultWidth.toInt()
    }

    fun bind(model: SoulMessageBean?, onSoulClickListener: OnSoulClickListener?) {
        // A null model leaves the texts from the previous bind in place. The click listener is
        // still set and forwards null.
        model?.let {
            SoulUtils.replaceTitlePlaceholder(binding.tvTitle, it.dynamicProperties, it.title, false)
            SoulUtils.replaceTitlePlaceholder(binding.tvSubTitle, it.dynamicProperties, it.subTitle, true)
        }
        binding.container.setOnClickListener {
            onSoulClickListener?.onNormalCardClick(model)
        }
    }

}
