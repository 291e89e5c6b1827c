/*
 * Fills a product card from a ConsultProductInfo: name, image, price with a ¥ prefix, size and the
 * clipboard tag. If the repeat-click check accepts a tap on the card, the product is sent as a
 * message through the ChatActivity presenter. The same goodsInfo is then handed to the adapter
 * listener.
 */
package com.welrerio.im.ui.consult.holder

import android.annotation.SuppressLint
import android.view.View

import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView

import com.welrerio.im.ui.R
import com.welrerio.im.ui.chat.ChatActivity
import com.welrerio.im.ui.consult.adapter.BaseConsultAdapter
import com.welrerio.im.ui.consult.entity.ConsultProductInfo
import com.welrerio.im.ui.databinding.RvItemConsultProductViewBinding
import com.bridalix.arch.imageloader.protocol.MXImageLoader
import com.bridalix.arch.utils.FastRepeatClickUtils

class ConsultProductVH(itemView: View,val listener: BaseConsultAdapter.OnClickListener?) : RecyclerView.ViewHolder(itemView) {
    var binding: RvItemConsultProductViewBinding? = DataBindingUtil.bind(itemView)

    @SuppressLint("SetTextI18n")
    fun bindProductData(goodsInfo: ConsultProductInfo) {
        val context = itemView.context
        binding?.run {
            tvProductDesc.text = goodsInfo.productName
            // Placeholder and error both use icon_default_image, so the card shows the default
            // image until the product image loads or if loading fails.
            MXImageLoader.get().with(root.context)
                .load(goodsInfo.getProductUrl())
                .placeholder(R.drawable.icon_default_image)
                .error(R.drawable.icon_default_image)
                .into(ivProduct)
            tvProductPrice.text = "¥" + goodsInfo.productPrice
            tvProductSize.text = goodsInfo.size
            // Each bind sets visibility in both branches, so a recycled row drops the previous
            // item's tag.
            if ("1" == goodsInfo.labelType) {
                tvFromClipboard.visibility = View.VISIBLE
            } else {
                tvFromClipboard.visibility = View.GONE
            }
            clConsultProductRoot.setOnClickListener { v: View ->
                //防重复点击
                if (FastRepeatClickUtils.isInvalidClick(v, 500)) return@setOnClickListener
                // Sending needs the hosting ChatActivity; elsewhere only the listener below runs.
                if (context is ChatActivity) {
                    context.getPresenter()!!.sendProductMessage(goodsInfo.toCardBizBody(), false)
                }
                listener?.onItemClick(goodsInfo)
            }
        }
    }
}
