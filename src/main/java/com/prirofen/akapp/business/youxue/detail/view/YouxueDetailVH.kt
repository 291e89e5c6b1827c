/*
 * A common base for the detail list's view holders, together with a factory. getViewType reads an
 * item's itemType, and create maps that number to one of six subclasses, each with its own layout.
 * Subclasses override bindItem, onRecycled and getCoverView, which are no-ops or return null here.
 */
package com.prirofen.akapp.business.youxue.detail.view

import android.view.View
import android.view.ViewGroup

import androidx.databinding.ViewDataBinding

import com.prirofen.akapp.R
import com.prirofen.akapp.business.youxue.detail.model.YouxueDetailItemEntity
import com.cyvarel.android.library.style.view.recycler.SimpleBindingViewHolder

/**
 * Uses the adapter's activity as the holder's context.
 */
abstract class YouxueDetailVH<Binding : ViewDataBinding?>(adapter: YouxueDetailAdapter, viewGroup: ViewGroup, layoutId: Int) : SimpleBindingViewHolder<Binding>(adapter.getActivity(), layoutId, viewGroup) {

    /**
     * Null by default; only holders that expose a cover override it.
     */
    open fun getCoverView(): View? {
        return null
    }

    open fun bindItem(position: Int, item: YouxueDetailItemEntity?) {}
    open fun onRecycled() {}

    companion object {
        fun create(adapter: YouxueDetailAdapter, viewGroup: ViewGroup, viewType: Int): YouxueDetailVH<out ViewDataBinding?> {
            // Types 0 through 5 map to fixed subclasses; any other value falls back to the
            // TopDetail holder.
            return when (viewType) {
                0 -> YouxueDetailVH_Material(adapter, viewGroup, R.layout.yx_item_detail_material)
                1 -> YouxueDetailVH_TopDetail(adapter, viewGroup, R.layout.yx_item_detail_top_detail)
                2 -> YouxueDetailVH_PinTab(adapter, viewGroup, R.layout.yx_item_detail_pin_tab)
                3 -> YouxueDetailVH_TrailerImage(adapter, viewGroup, R.layout.yx_item_detail_trailer_image)
                4 -> YouxueDetailVH_EmtpyMaterials(adapter, viewGroup, R.layout.yx_item_detail_emtpy)
                5 -> YouxueDetailVH_ReachBottom(adapter, viewGroup, R.layout.yx_item_detail_reach_bottom)
                else -> YouxueDetailVH_TopDetail(adapter, viewGroup, R.layout.yx_item_detail_top_detail)
            }
        }

        fun getViewType(item: YouxueDetailItemEntity?): Int {
            // A null item or null itemType gives 0, which create maps to the Material holder.
            return item?.itemType ?: 0
        }
    }
}
