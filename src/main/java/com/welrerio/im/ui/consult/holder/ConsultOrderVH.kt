/*
 * Fills an order-detail card from a ConsultOrderInfo: order number, state, the clipboard tag and
 * the body handed to ocv. If the repeat-click check accepts a tap, the handler asks the
 * ChatActivity presenter to send a two-level detail card built by toCardBizBody(false). It then
 * notifies the adapter listener.
 */
package com.welrerio.im.ui.consult.holder

import android.annotation.SuppressLint
import android.view.View

import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView

import com.welrerio.im.ui.chat.ChatActivity
import com.welrerio.im.ui.consult.adapter.BaseConsultAdapter
import com.welrerio.im.ui.consult.entity.ConsultOrderInfo
import com.welrerio.im.ui.databinding.RvItemConsultOrderDetailBinding
import com.bridalix.arch.utils.FastRepeatClickUtils

class ConsultOrderVH(itemView: View, val listener: BaseConsultAdapter.OnClickListener?) : RecyclerView.ViewHolder(itemView) {
    var binding: RvItemConsultOrderDetailBinding? = DataBindingUtil.bind(itemView)

    @SuppressLint("SetTextI18n")
    fun bindConsultOrderData(orderInfo: ConsultOrderInfo) {
        val context = itemView.context
        binding?.run {
            orderCodeTv.text = orderInfo.getOrderNo()
            orderStatusTv.text = orderInfo.getState()

            // Only labelType "1" shows the clipboard tag; other values, null included, hide it.
            if ("1" == orderInfo.labelType) {
                tvFromClipboard.visibility = View.VISIBLE
            } else {
                tvFromClipboard.visibility = View.GONE
            }
            ocv.setBody(orderInfo)
            clConsultOrderRoot.setOnClickListener {
                //防重复点击
                if (FastRepeatClickUtils.isInvalidClick(itemView, 500)) return@setOnClickListener
                // Outside a ChatActivity nothing is sent, but the listener below still gets
                // orderInfo.
                if (context is ChatActivity) {
                    context.presenter!!.sendTwoLevelDetail(
                        orderInfo.toCardBizBody(false),
                        false
                    )
                }
                listener?.onItemClick(orderInfo)
            }
        }
    }
}
