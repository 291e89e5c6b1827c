/*
 * Binds each YouxueTalentEntity into a yx_item_talent row. The talents bottom sheet uses this
 * adapter, and a row has no click handling.
 */
package com.prirofen.akapp.business.youxue.detail.view

import com.prirofen.akapp.R
import com.prirofen.akapp.business.youxue.detail.model.YouxueTalentEntity
import com.prirofen.akapp.databinding.YxItemTalentBinding
import com.cyvarel.android.library.style.view.BaseBindingActivity
import com.cyvarel.android.library.style.view.recycler.SimpleBindingAdapter
import com.cyvarel.android.library.style.view.recycler.SimpleBindingViewHolder

class YouxueDetailTalentListDialogAdapter(private val activity: BaseBindingActivity<*>) : SimpleBindingAdapter<YouxueTalentEntity, YxItemTalentBinding>(activity) {
    override fun itemLayoutId(): Int {
        return R.layout.yx_item_talent
    }

    override fun onBindViewHolder(holder: SimpleBindingViewHolder<YxItemTalentBinding>, i: Int) {
        holder.binding?.entity = getItemData(i)
    }
}
