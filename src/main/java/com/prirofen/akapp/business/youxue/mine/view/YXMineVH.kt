/*
 * Base holder for the list's rows: it inflates the given layout through data binding and keeps the
 * adapter. A companion factory maps view types 1 to 9 to concrete holders. Subclasses implement
 * bindItem and read their entity with adapter.getItemData(position). getHighlightView returns null
 * and onUnbind does nothing unless a subclass overrides them.
 */
package com.prirofen.akapp.business.youxue.mine.view

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import com.prirofen.akapp.R
import com.prirofen.akapp.business.youxue.publish.view.adapter.YXMineListAdapter
import com.cyvarel.android.library.style.view.recycler.SimpleViewModelViewHolder

/**
 * attachToRoot is false because RecyclerView adds item views to the parent itself.
 */
abstract class YXMineVH<Binding : ViewDataBinding>(
    val adapter: YXMineListAdapter,
    viewGroup: ViewGroup,
    layoutId: Int
) : SimpleViewModelViewHolder<Binding>(
    DataBindingUtil.inflate(
        LayoutInflater.from(viewGroup.context),
        layoutId,
        viewGroup,
        false
    )
) {
    /**
     * Called with the row position; implementations cast the adapter's item data at that position
     * to the entity they expect.
     */
    abstract fun bindItem(
        adapter: YXMineListAdapter,
        position: Int
    )

    /**
     * Null unless overridden; the material header returns its common header container.
     */
    open fun getHighlightView(): View? {
        return null
    }

    open fun onUnbind() {}

    companion object {
        /**
         * Each when tests one type and returns its holder: 1 header, 2 travel header, 3 travel
         * home item, 4 material header, 5 material item, 6 travel list item, 7 travel empty, 8
         * material empty, 9 reach bottom.
         */
        fun create(
            adapter: YXMineListAdapter,
            parent: ViewGroup,
            viewType: Int
        ): YXMineVH<*>? {
            when (viewType) {
                1 -> return YXMineVH_Header(
                    adapter,
                    parent,
                    R.layout.yx_item_mine_header
                )
            }
            when (viewType) {
                2 -> return YXMineVH_TravelHeader(
                    adapter,
                    parent,
                    R.layout.yx_item_mine_travel_header
                )
            }
            when (viewType) {
                3 -> return YXMineVH_TravelHomeItem(
                    adapter,
                    parent,
                    R.layout.yx_item_mine_travel_home
                )
            }
            when (viewType) {
                4 -> return YXMineVH_MaterialHeader(
                    adapter,
                    parent,
                    R.layout.yx_item_mine_material_header
                )
            }
            when (viewType) {
                5 -> return YXMineVH_MaterialItem(
                    adapter,
                    parent,
                    R.layout.yx_item_mine_material
                )
            }
            when (viewType) {
                6 -> return YXMineVH_TravelListItem(
                    adapter,
                    parent,
                    R.layout.yx_item_mine_travel_list
                )
            }
            when (viewType) {
                7 -> return YXMineVH_TravelEmpty(
                    adapter,
                    parent,
                    R.layout.yx_item_mine_travel_empty
                )
            }
            when (viewType) {
                8 -> return YXMineVH_MaterialEmpty(
                    adapter,
                    parent,
                    R.layout.yx_item_mine_material_empty
                )
            }
            when (viewType) {
                9 -> return YXMineVH_MaterialReachBottom(
                    adapter,
                    parent,
                    R.layout.yx_item_detail_reach_bottom
                )
            }
            // Any other viewType, such as 0 or 10, falls through to null, so callers must handle a
            // missing holder.
            return null
        }
    }
}
