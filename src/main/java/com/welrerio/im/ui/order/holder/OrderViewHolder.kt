/*
 * Keeps the time, code and status text views plus the OrderCardView of one order row, each found
 * once per holder, so an adapter can fill them on every bind without searching the layout again.
 */
package com.welrerio.im.ui.order.holder

import android.view.View

import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView

import com.welrerio.im.ui.R
import com.welrerio.im.ui.widget.OrderCardView

open class OrderViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    val orderTime: AppCompatTextView = itemView.findViewById(R.id.order_time)
    val orderCode: AppCompatTextView = itemView.findViewById(R.id.order_code_tv)
    val orderStatus: AppCompatTextView = itemView.findViewById(R.id.order_status_tv)
    val ocv: OrderCardView = itemView.findViewById(R.id.ocv)

}
