/*
 * Holder for the travel section's empty state; it shows its layout and binds no data.
 */
package com.prirofen.akapp.business.youxue.mine.view

import android.view.ViewGroup
import com.prirofen.akapp.business.youxue.publish.view.adapter.YXMineListAdapter
import com.prirofen.akapp.databinding.YxItemMineTravelEmptyBinding

class YXMineVH_TravelEmpty(
    adapter: YXMineListAdapter,
    viewGroup: ViewGroup,
    layoutId: Int
) : YXMineVH<YxItemMineTravelEmptyBinding>(adapter, viewGroup, layoutId) {

    /**
     * No per-position data is set, so every bind leaves the view as it was inflated.
     */
    override fun bindItem(adapter: YXMineListAdapter, position: Int) {}
}
