/*
 * Feeds YXTravelEntity rows to the floating travel list and remembers which travel is currently
 * chosen. Each row is a ViewHolder tied to this adapter and the host view. While binding, the row
 * reads the chosen travel to mark the matching entry expanded, and it reports taps through the
 * host's listener.
 */
package com.prirofen.akapp.business.youxue.mine.view

import android.view.ViewGroup

import com.prirofen.akapp.R
import com.prirofen.akapp.business.youxue.mine.model.entity.YXTravelEntity
import com.cyvarel.android.library.style.view.recycler.basediff.BaseAdapter

/**
 * 浮动的行程列表
 *
 */
class FloatTravelListAdapter(private val hostView: YXFloatTravelListView)
    : BaseAdapter<YXTravelEntity, ViewHolder>() {
    private var curChosenTravel: YXTravelEntity? = null
    fun getCurChosenTravel(): YXTravelEntity? {
        return curChosenTravel
    }

    /**
     * Only stores the value, so rows already bound keep their old expanded state. It must be set
     * before new data arrives so the next binding sees it.
     */
    fun setCurChosenTravel(curChosenTravel: YXTravelEntity?) {
        this.curChosenTravel = curChosenTravel
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bindData(position, getItemData(position))
    }

    override fun onCreateViewHolder(parentView: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(this, hostView, parentView, R.layout.yx_item_mine_travel_float_list)
    }
}
