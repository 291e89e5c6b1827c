/*
 * Lists TwoLevelDetail records as order rows, and each record's viewType chooses the layout: 1
 * inflates the footer into an OrderViewBottomHolder, anything else an order row in an
 * OrderViewHolder. Order rows show time, number and state, hand the record to holder.ocv.setBody
 * and report taps to OnClickListener by position. The footer opens the order list screen.
 */
package com.welrerio.im.ui.order.adapter

import android.app.Activity
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.welrerio.im.ui.IMKing
import com.welrerio.im.ui.R
import com.welrerio.im.ui.order.holder.OrderViewBottomHolder
import com.welrerio.im.ui.order.holder.OrderViewHolder

class TwoOrderAdapter(val arrays: List<TwoLevelDetail>, val listener: OnClickListener) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Copied from the constructor in init; every override reads this field, not arrays.
     */
    var _arrays: List<TwoLevelDetail>
    val _listener: OnClickListener

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        var holder: RecyclerView.ViewHolder
        if (viewType == 1) {
            val view = LayoutInflater.from(parent.context)
                .inflate(R.layout.cs_item_order_detail_bottom, parent, false)
            holder = OrderViewBottomHolder(view)
        } else {
            val view = LayoutInflater.from(parent.context).inflate(R.layout.item_order_detail, parent, false)
            holder = OrderViewHolder(view)
        }
        return holder
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is OrderViewHolder) {
            val two = _arrays[position]
            // Unlike the three-level adapter, the time label keeps its layout visibility here.
            holder.orderTime.text = two.orderTime
            holder.orderCode.text = two.orderNo
            holder.orderStatus.text = two.state
            holder.ocv.setBody(two)
            // The listener receives the position captured when this row was bound.
            holder.itemView.setOnClickListener { _listener.onClick(position) }
        } else if (holder is OrderViewBottomHolder) {
            val v: OrderViewBottomHolder = holder
            // IMKing.showOrderList gets the holder's context cast to Activity, so an Activity
            // context is required here.
            v.item_order_detail_bottom.setOnClickListener { IMKing.showOrderList(v.itemView.context as Activity) }
        }
    }

    override fun getItemViewType(position: Int): Int {
        val isEmpty = _arrays.isEmpty()
        // The type comes from the record itself; the empty-list branch is never reached through
        // RecyclerView, since getItemCount then returns 0.
        return if (isEmpty) 1 else _arrays[position].viewType
    }

    override fun getItemCount(): Int {
        val isEmpty = _arrays.isEmpty()
        return if (isEmpty) 0 else _arrays.size
    }

    init {
        _arrays = arrays
        _listener = listener
    }

    interface OnClickListener {
        fun onClick(position: Int)
    }
}
