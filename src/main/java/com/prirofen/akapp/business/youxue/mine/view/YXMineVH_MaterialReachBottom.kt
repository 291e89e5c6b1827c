/*
 * Sets the height of a bottom spacer row in the list. The height is the item's bottomDistance when
 * that is positive, and otherwise a default of 46 dp in pixels.
 */
package com.prirofen.akapp.business.youxue.mine.view

import android.view.ViewGroup
import com.prirofen.akapp.business.youxue.mine.model.entity.YXMineHomeItemEntity
import com.prirofen.akapp.business.youxue.publish.view.adapter.YXMineListAdapter
import com.prirofen.akapp.databinding.YxItemDetailReachBottomBinding
import com.bridalix.android.library.kit.util.ScreenUtil
import com.bridalix.android.library.kit.util.ctx.Ctx

class YXMineVH_MaterialReachBottom(
    adapter: YXMineListAdapter,
    viewGroup: ViewGroup,
    layoutId: Int
) : YXMineVH<YxItemDetailReachBottomBinding>(adapter, viewGroup, layoutId) {
    /**
     * Computed once per holder from the application context.
     */
    private val defaultBottomHeight = ScreenUtil.dp2px(Ctx.get(), 46)

    override fun bindItem(adapter: YXMineListAdapter, position: Int) {
        val entity = adapter.getItemData(position) as YXMineHomeItemEntity
        // Zero or negative values fall back to the default, so a bottomDistance of 0 gives the 46
        // dp height and 120 gives 120.
        binding!!.root.layoutParams.height =
            if (entity.bottomDistance > 0) entity.bottomDistance else defaultBottomHeight
    }
}
