/*
 * Lists ThreeLevelDetail records as order rows, and each record's own viewType picks the row kind:
 * 1 gives an OrderViewBottomHolder footer, any other value an OrderViewHolder order row. Order
 * rows show number and state, pass the whole record to holder.ocv.setBody and report taps to
 * OnClickListener by position. The footer opens the order list screen.
 */
package com.welrerio.im.ui.order.adapter

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.welrerio.im.ui.IMKing
import com.welrerio.im.ui.R
import com.welrerio.im.ui.order.holder.OrderViewBottomHolder
import com.welrerio.im.ui.order.holder.OrderViewHolder

class ThreeOrderAdapter(val arrays: List<ThreeLevelDetail>, val listener: OnClickListener) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Set from the constructor in init; binding, typing and counting all read this field rather
     * than arrays.
     */
    var _arrays: List<ThreeLevelDetail>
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
            val three = _arrays[position]
            holder.orderTime.text = three.orderTime
            // The time text is filled in, but this adapter always hides the label.
            holder.orderTime.visibility = View.GONE
            holder.orderCode.text = three.orderNo
            holder.orderStatus.text = three.state
            holder.ocv.setBody(three)
            // The position captured at bind time is what the listener receives.
            holder.itemView.setOnClickListener { _listener.onClick(position) }
        } else if (holder is OrderViewBottomHolder) {
            val v: OrderViewBottomHolder = holder
            // The holder's context is cast to Activity for IMKing.showOrderList, so the list must
            // be inflated under an Activity context.
            v.item_order_detail_bottom.setOnClickListener { IMKing.showOrderList(v.itemView.context as Activity) }
        }
    }

    override fun getItemViewType(position: Int): Int {
        val isEmpty = _arrays.isEmpty()
        // An empty list reports type 1, but getItemCount is 0 then, so RecyclerView asks no
        // positions for their type.
        return if (isEmpty) 1 else _arrays[position].viewType
    }

    override fun getItemCount(): Int {
        val isEmpty = _arrays.isEmpty()
        // Returns the same as _arrays.size, because an empty list already has size 0.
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
