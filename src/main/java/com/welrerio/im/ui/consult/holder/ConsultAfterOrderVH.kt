/*
 * Fills one after-sales order card in a RecyclerView from a ConsultAfterOrderInfo and wires its
 * tap. The constructor binds the item view once. bindAfterOrderData then sets the texts, loads two
 * images and decides whether the clipboard tag shows. Its click handler first asks the
 * ChatActivity presenter to send the order as a card, then notifies the adapter listener.
 */
package com.welrerio.im.ui.consult.holder

import android.view.View

import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView

import com.welrerio.im.ui.R
import com.welrerio.im.ui.chat.ChatActivity
import com.welrerio.im.ui.consult.adapter.BaseConsultAdapter
import com.welrerio.im.ui.consult.entity.ConsultAfterOrderInfo
import com.welrerio.im.ui.databinding.RvItemConsultAfterOrderBinding
import com.bridalix.arch.imageloader.protocol.MXImageLoader
import com.bridalix.arch.utils.FastRepeatClickUtils

class ConsultAfterOrderVH(itemView: View, val listener: BaseConsultAdapter.OnClickListener?) :
    RecyclerView.ViewHolder(itemView) {
    /**
     * Nullable, and all binding goes through binding?.run, so when it is null nothing is drawn and
     * no click is wired.
     */
    var binding: RvItemConsultAfterOrderBinding? = DataBindingUtil.bind(itemView)

    fun bindAfterOrderData(afterOrderInfo: ConsultAfterOrderInfo) {
        val context = itemView.context
        binding?.run {
            tvOrderNumber.text = afterOrderInfo.serviceNumber
            tvOrderState.text = afterOrderInfo.asTypeName
            MXImageLoader.get().with(itemView.context)
                .load(afterOrderInfo.brandUrl)
                .error(R.drawable.icon_default_image)
                .placeholder(R.drawable.icon_default_image)
                .into(ivBrand)

            tvBrandName.text = afterOrderInfo.brandName
            MXImageLoader.get().with(itemView.context)
                .load(afterOrderInfo.proofImageUrl)
                .error(R.drawable.icon_default_image)
                .placeholder(R.drawable.icon_default_image)
                .into(ivProduct)
            // Only labelType "1" shows the clipboard tag. Any other value, null included, hides
            // it, and setting both branches on every bind resets a recycled row.
            if ("1" == afterOrderInfo.labelType) {
                tvFromClipboard.visibility = View.VISIBLE
            } else {
                tvFromClipboard.visibility = View.GONE
            }
            tvProductDesc.text = afterOrderInfo.merDesc
            tvProductSize.text = afterOrderInfo.size
            tvProductPrice.text = "¥" + afterOrderInfo.realPay
            tvAfterSalesSchedule.text = "售后进度：" + afterOrderInfo.statusName

            //卡片点击事件
            llAfterOrderRoot.setOnClickListener { v: View ->
                //防重复点击
                if (FastRepeatClickUtils.isInvalidClick(v, 500)) return@setOnClickListener
                // The card is sent only when the row lives in a ChatActivity; the listener below
                // is called either way.
                if (context is ChatActivity) {
                    context.getPresenter()!!.sendServiceOrderDetail(
                        afterOrderInfo.toCardBizBody(false),
                        false
                    )
                }
                listener?.onItemClick(afterOrderInfo)
            }
        }
    }

}
