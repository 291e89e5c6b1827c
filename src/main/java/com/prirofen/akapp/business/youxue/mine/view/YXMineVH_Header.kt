/*
 * Binds the profile header row: name and avatar from the entity, with the avatar pushed down below
 * the status bar and the toolbar.
 */
package com.prirofen.akapp.business.youxue.mine.view

import android.view.ViewGroup
import com.prirofen.akapp.R
import com.prirofen.akapp.business.youxue.mine.model.entity.YXMineHomeItemEntity
import com.prirofen.akapp.business.youxue.publish.view.adapter.YXMineListAdapter
import com.prirofen.akapp.databinding.YxItemMineHeaderBinding
import com.bridalix.android.library.kit.util.ScreenUtil
import com.bridalix.android.library.kit.util.ctx.Ctx

class YXMineVH_Header(adapter: YXMineListAdapter, viewGroup: ViewGroup, layoutId: Int) :
    YXMineVH<YxItemMineHeaderBinding>(adapter, viewGroup, layoutId) {
    override fun bindItem(adapter: YXMineListAdapter, position: Int) {
        val data = adapter.getItemData(position) as YXMineHomeItemEntity
        binding!!.setName(data.nickName)
        binding!!.setAvatarUrl(data.avatar)
        val marginLayoutParams =
            binding!!.avatar.layoutParams as ViewGroup.MarginLayoutParams

        // The margin is the status bar height plus 10dp plus the toolbar dimension, summed as
        // floats and then truncated; for example 72px + 30px + 132px gives 234px.
        marginLayoutParams.topMargin =
            (ScreenUtil.getStatusBarHeight(
                Ctx.getContext()
            )
                    + ScreenUtil.dp2px(Ctx.getContext(), 10).toFloat()
                    + Ctx.getContext().resources.getDimension(R.dimen.yx_tool_bar_height)).toInt()


    }
}
