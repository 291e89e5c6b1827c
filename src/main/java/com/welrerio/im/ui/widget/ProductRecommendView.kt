/*
 * Renders one recommended product card. bind loads the product image with rounded corners, sets
 * the name and a price prefixed with the yuan sign, and shows marketing tags only when the product
 * has any.
 */
package com.welrerio.im.ui.widget

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout

import androidx.databinding.DataBindingUtil

import com.welrerio.im.akc.db.protocol.message.body.biz.BizProductListBody
import com.welrerio.im.ui.R
import com.welrerio.im.ui.databinding.ItemProductRecommendBinding
import com.bridalix.arch.imageloader.protocol.MXImageLoader
import com.bridalix.arch.utils.SizeUtils

class ProductRecommendView @JvmOverloads constructor(
        context: Context?,
        attrs: AttributeSet? = null,
        defStyle: Int = 0
) : FrameLayout(context!!, attrs, defStyle) {

    val binding: ItemProductRecommendBinding by lazy {
        DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.item_product_recommend, this, true)
    }

    @SuppressLint("SetTextI18n")
    fun bind(body: BizProductListBody.Product) {
        // The corner radius is 3 dp converted to pixels and appended as an image processing query.
        // For example, at a density of 2 it requests r_6.
        MXImageLoader.get().with(context)
            .load(body.productUrl + "?x-oss-process=image/rounded-corners,r_${SizeUtils.dp2px(3f)}")
            .into(binding.ivLogo)
        binding.txtTitle.text = body.productName
        binding.txtPrice.text = "￥${body.productPrice}"
        // With null or empty marketRuleTypes the tag view is hidden and setTags is skipped.
        // Otherwise the tags are set before the view is made visible.
        binding.tags.visibility = if (body.marketRuleTypes.isNullOrEmpty()) {
            View.GONE
        } else {
            binding.tags.setTags(body.marketRuleTypes)
            View.VISIBLE
        }
    }
}
