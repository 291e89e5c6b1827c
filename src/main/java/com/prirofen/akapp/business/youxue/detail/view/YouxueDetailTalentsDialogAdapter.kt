/*
 * Binds YouxueTalentEntity items into the same yx_item_talent row as the talent list dialog
 * adapter, but passes null to the base adapter instead of an activity. The constructor is
 * protected.
 */
package com.prirofen.akapp.business.youxue.detail.view

import com.prirofen.akapp.R
import com.prirofen.akapp.business.youxue.detail.model.YouxueTalentEntity
import com.prirofen.akapp.databinding.YxItemTalentBinding
import com.cyvarel.android.library.style.view.recycler.SimpleBindingAdapter
import com.cyvarel.android.library.style.view.recycler.SimpleBindingViewHolder

class YouxueDetailTalentsDialogAdapter protected constructor() : SimpleBindingAdapter<YouxueTalentEntity, YxItemTalentBinding>(null) {
    override fun itemLayoutId(): Int {
        return R.layout.yx_item_talent
    }

    override fun onBindViewHolder(holder: SimpleBindingViewHolder<YxItemTalentBinding>, i: Int) {
        holder.binding.entity = getItemData(i)
    }
}
