/*
 * Creates the view holders for the school entrance list. Each holder inflates its layout through
 * data binding into the parent without attaching it, and keeps the adapter it was created for.
 * Each holder must supply onBindViewHolder for a position and can optionally react to recycling.
 * The companion create picks the concrete holder and layout from the item type, and for type 0
 * also from the mode.
 */
package com.normenia.android.business.xiangdian_live.module.entrance.school.view.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import com.cyvarel.android.library.style.view.recycler.SimpleViewModelViewHolder
import com.normenia.android.business.xiangdian_live.R

/**
 * Inflation happens inside the superclass constructor call, so the binding exists before any
 * subclass initializer runs. attachToParent is false because RecyclerView adds the item view
 * itself.
 */
abstract class LiveLanribexSchoolVH<Binding : ViewDataBinding>(
    val adapter: LiveLanribexSchoolAdapter,
    viewGroup: ViewGroup,
    @LayoutRes layoutId: Int
) : SimpleViewModelViewHolder<Binding>(
    DataBindingUtil.inflate(
        LayoutInflater.from(viewGroup.context),
        layoutId, viewGroup, false
    )
) {

    /**
     * Gets the adapter alongside the position, so a subclass can read that row's data from it.
     */
    abstract fun onBindViewHolder(adapter: LiveLanribexSchoolAdapter, position: Int)

    /**
     * Does nothing unless a subclass overrides it.
     */
    open fun onViewRecycled() {
    }

    companion object {


        //按条目类型创建ViewHolder
        fun create(
            adapter: LiveLanribexSchoolAdapter, viewGroup: ViewGroup, @LiveLanribexSchoolItemType itemType: Int,
            mode: Int
        ): LiveLanribexSchoolVH<out ViewDataBinding>? {
            return when (itemType) {
                // Only mode 2 selects the new live holder and layout. Every other mode, for
                // example 0 or 1, falls back to the older live layout.
                0 -> if (mode == 2) {
                    LiveNewLanribexSchoolVH_Live(
                        adapter,
                        viewGroup,
                        R.layout.live_new_item_lanribex_school_live
                    )
                } else {
                    LiveLanribexSchoolVH_Live(adapter, viewGroup, R.layout.live_item_lanribex_school_live)
                }
                1 -> LiveLanribexSchoolVH_Empty(
                    adapter,
                    viewGroup,
                    R.layout.live_item_lanribex_school_empty
                )
                2 -> LiveLanribexSchoolVH_Title(
                    adapter,
                    viewGroup,
                    R.layout.live_item_lanribex_school_title
                )
                3 -> {
                    LiveLanribexSchoolVH_Categories(
                        adapter,
                        viewGroup,
                        R.layout.live_item_lanribex_school_categories
                    )
                }
                4 ->
                    LiveLanribexSchoolVH_Bottom(
                        adapter,
                        viewGroup,
                        R.layout.live_item_lanribex_school_bottom
                    )
                5 -> {
                    LiveLanribexSchoolVH_Transfer(
                        adapter,
                        viewGroup,
                        R.layout.live_item_lanribex_school_transfer
                    )
                }
                // Item type 6 and any value outside 0 to 5 and 7 give null, so the caller has to
                // handle a missing holder.
                7 -> {
                    LiveLanribexSchoolVH_Line(adapter, viewGroup, R.layout.live_item_lanribex_school_line)
                }
                else -> null
            }
        }
    }
}
