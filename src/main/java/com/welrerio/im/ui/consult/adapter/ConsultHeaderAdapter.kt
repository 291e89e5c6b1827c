/*
 * Shows a row of tab headers built from BaseConsultDataResp.TabHeaderDTO entries, one HeaderItemVH
 * per entry, all sharing the same click listener. Data arrives through setNewData and is removed
 * by clearData, and each of these refreshes the whole list.
 */
package com.welrerio.im.ui.consult.adapter

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.welrerio.im.akc.api.response.smart.BaseConsultDataResp
import com.welrerio.im.ui.R
import com.welrerio.im.ui.consult.holder.HeaderItemVH

class ConsultHeaderAdapter(val clickListener: OnItemClickListener?) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    var mDataList = ArrayList<BaseConsultDataResp.TabHeaderDTO>()
    var listener: OnItemClickListener? = clickListener

    fun clearData() {
        mDataList.clear()
        notifyDataSetChanged()
    }

    fun setNewData(data: ArrayList<BaseConsultDataResp.TabHeaderDTO>) {
        mDataList.clear()
        // From here on the adapter holds the caller's list object itself, not a copy.
        mDataList = data
        notifyDataSetChanged()
    }

    interface OnItemClickListener {
        fun onItemClick(data : BaseConsultDataResp.TabHeaderDTO)
    }

    override fun onCreateViewHolder(parent: ViewGroup, itemType: Int): RecyclerView.ViewHolder {
        return HeaderItemVH(LayoutInflater.from(parent.context).inflate(R.layout.rv_item_consult_item_header, parent, false),listener)
    }

    override fun getItemCount(): Int {
        return mDataList.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val tabsHeadBean = mDataList[position]

        when (holder) {
            is HeaderItemVH -> {
                // The flag tells the holder whether this is the last tab; with 3 tabs, only
                // position 2 gets true.
                holder.bindHeaderItemData(tabsHeadBean, position == mDataList.size - 1)
            }
        }
    }
}
