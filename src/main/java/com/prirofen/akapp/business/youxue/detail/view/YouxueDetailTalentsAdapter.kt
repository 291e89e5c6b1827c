/*
 * Lists talents at the top of the detail screen with a size limit. When the shared
 * ObservableBoolean is false, at most four rows are shown, and when it is true, all rows are. Each
 * row binds a YouxueTalentEntity into yx_item_detail_top_talent.
 */
package com.prirofen.akapp.business.youxue.detail.view

import androidx.databinding.ObservableBoolean
import com.prirofen.akapp.R
import com.prirofen.akapp.business.youxue.detail.model.YouxueTalentEntity
import com.prirofen.akapp.databinding.YxItemDetailTopTalentBinding
import com.cyvarel.android.library.style.view.BaseBindingActivity
import com.cyvarel.android.library.style.view.recycler.SimpleBindingAdapter
import com.cyvarel.android.library.style.view.recycler.SimpleBindingViewHolder

class YouxueDetailTalentsAdapter(private val activity: BaseBindingActivity<*>, private var talentsExpanded: ObservableBoolean) : SimpleBindingAdapter<YouxueTalentEntity, YxItemDetailTopTalentBinding>(activity) {
    // collapsed: show at most 4 talents
    override fun getItemCount(): Int {
        // The flag is read on every call. For example, with 10 talents the count is 10 when the
        // flag is true, 4 when it is false, and 3 when only 3 talents exist. Nothing here listens
        // for changes to the flag, so the list changes size only when the adapter is notified from
        // elsewhere.
        return if(talentsExpanded.get()) {
            super.getItemCount()
        }else if (super.getItemCount() < 4) {
            super.getItemCount()
        }else {
            4
        }
    }

    override fun itemLayoutId(): Int {
        return R.layout.yx_item_detail_top_talent
    }

    override fun onBindViewHolder(holder: SimpleBindingViewHolder<YxItemDetailTopTalentBinding>, i: Int) {
        holder.binding.talent = getItemData(i)
    }

    fun setTalentsExpanded(talentsExpanded: ObservableBoolean) {
        // This swaps in a different flag object without notifying the adapter.
        this.talentsExpanded = talentsExpanded
    }
}
