/*
 * View holder for one date cell that wraps its binding and sets a fixed width on view0 once, when
 * the holder is created.
 */
package com.normenia.android.business.xiangdian_live.module.entrance.school.view.adapter

import com.cyvarel.android.library.style.view.recycler.SimpleViewModelViewHolder
import com.normenia.android.business.xiangdian_live.databinding.LiveItemLanribexSchoolDateBinding
import com.bridalix.android.library.kit.util.ScreenUtil

class LiveLanribexSchoolDateViewHolder(itemViewDataBinding: LiveItemLanribexSchoolDateBinding) :
    SimpleViewModelViewHolder<LiveItemLanribexSchoolDateBinding>(itemViewDataBinding) {
    init {
        // Each date item takes a seventh of the screen width
        val viewGroupLayoutParams =
            itemViewDataBinding.view0.getLayoutParams()
        // Example: a 1080-pixel screen gives 1080 / 7 = 154.28, truncated to 154. Only the width
        // changes, and it is not recomputed later.
        viewGroupLayoutParams.width = (ScreenUtil.getScreenWidth(itemViewDataBinding.view0.context) / 7f).toInt()
        itemViewDataBinding.view0.setLayoutParams(viewGroupLayoutParams)
    }
}
