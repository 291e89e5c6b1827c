/*
 * Keeps its own copy of the channel list and a single click listener; updateData replaces the list
 * and rebinds every row, and each bound row calls the listener, if any, on tap.
 */
package com.bridalix.arch.share.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bridalix.arch.share.R
import com.bridalix.arch.share.bean.ShareItemInfo

/**
 * The share panel's channels in a row: each one's icon and name; a tap reports its position and
 * channel.
 */
class ShareDialogAdapter : RecyclerView.Adapter<ShareDialogAdapter.ViewHolder>() {

    private val items = ArrayList<ShareItemInfo>()
    private var listener: OnItemOnclickListener? = null

    fun updateData(list: List<ShareItemInfo>) {
        items.clear()
        // Copied, so later changes to the caller's list don't reach the adapter.
        items.addAll(list)
        notifyDataSetChanged()
    }

    fun setOnItemOnclickListener(listener: OnItemOnclickListener?) {
        this.listener = listener
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder =
        ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.share_item_layout, parent, false))

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val info = items[position]
        holder.imageView.setImageResource(info.image)
        holder.textView.text = info.name
        // The position is read at tap time, not at bind time, so it follows moves; info is the
        // item bound here, and the listener is also read at tap time, so one set after binding
        // still applies.
        holder.itemView.setOnClickListener { listener?.onItemClickListner(holder.adapterPosition, info) }
    }

    override fun getItemCount(): Int = items.size

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val imageView: ImageView = view.findViewById(R.id.iv_share)
        val textView: TextView = view.findViewById(R.id.tv_share_name)
    }
}
