/*
 * Renders one product card from a SoulMessageBean. The layout is inflated into this vertical
 * LinearLayout once, at construction. Each bind call then sizes the card and fills the title,
 * subtitle, image, name, price and profit. It also shows either the forward button or the more
 * icon, depending on whether the message has material, and routes card and forward clicks to the
 * optional listener. Every text field is overwritten or cleared, so bind can be repeated on the
 * same widget.
 */
package com.bridalix.akc.home.soul.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import androidx.databinding.DataBindingUtil
import com.bridalix.akc.home.R
import com.bridalix.akc.home.databinding.SoulProductWidgetBinding
import com.bridalix.akc.home.soul.business.bean.SoulMessageBean
import com.bridalix.akc.home.soul.listener.OnSoulClickListener
import com.bridalix.akc.home.soul.utils.SoulUtils
import com.bridalix.arch.imageloader.protocol.MXImageLoader
import com.bridalix.arch.utils.DisplayUtils
import com.bridalix.arch.utils.SizeUtils

class SoulProductWidget @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = -1
) : LinearLayout(context, attrs, defStyleAttr) {

    private val binding: SoulProductWidgetBinding

    init {
        binding = DataBindingUtil.inflate(
            LayoutInflater.from(context), R.layout.soul_product_widget, this@SoulProductWidget, true
        )
        orientation = VERTICAL
    }

    fun bind(model: SoulMessageBean, onSoulClickListener: OnSoulClickListener?) {
        // Card width as a fraction of the screen width
        val widthPer = if (SoulUtils.hasMaterial(model.material)) 302.0 / 375 else 266.0 / 375
        // The width is the screen width scaled and truncated: a 1080 px screen gives 1080 × 302 /
        // 375 = 869 px with material, or 1080 × 266 / 375 = 766 px without.
        val targetWidth = (DisplayUtils.getWidth() * widthPer).toInt()
        binding.container.layoutParams.width = targetWidth

        val title = model.title
        val titleView = binding.titleContainer.tvTitle
        SoulUtils.replaceTitlePlaceholder(titleView, model.dynamicProperties, title, false)

        val subTitle = model.subTitle
        val subTitleView = binding.titleContainer.tvSubTitle
        SoulUtils.replaceTitlePlaceholder(subTitleView, model.dynamicProperties, subTitle, true)


        MXImageLoader.get().with(context)
            .load(model.commonPictureUrl)
            .roundedCorners(SizeUtils.dp2px(12f).toFloat(), SizeUtils.dp2px(12f).toFloat(), 0f, 0f)
            .into(binding.ivProduct)

        binding.tvProductName.text = model.commonName ?: ""

        // The price text is cleared first, so a rebound widget never keeps an earlier price when
        // this model's price is null. setPrice gets the original value, not the converted Double.
        binding.tvPrice.text = ""
        model.price?.toDouble()?.let {
            SoulUtils.setPrice(binding.tvPrice, model.price)
        }

        // The savings label is written only for a positive profit; otherwise its text is
        // cleared.
        if (null != model.profit && model.profit!!.toDouble() > 0) {
            binding.tvSz.text = "省赚:￥${model.profit}"
        } else {
            binding.tvSz.text = ""
        }
        // The same material check that picked the width picks the visible action. Exactly one of
        // tvForward and ivMore is shown.
        if (SoulUtils.hasMaterial(model.material)) {
            binding.tvForward.visibility = VISIBLE
            binding.ivMore.visibility = GONE
        } else {
            binding.tvForward.visibility = GONE
            binding.ivMore.visibility = VISIBLE
        }

        // Listeners are replaced on each bind, so clicks always report the latest model. With a
        // null listener, clicks do nothing.
        binding.container.setOnClickListener {
            onSoulClickListener?.onActivityDetail(model)
        }

        binding.tvForward.setOnClickListener {
            onSoulClickListener?.onMaterialDetail(model)
        }
    }
}
