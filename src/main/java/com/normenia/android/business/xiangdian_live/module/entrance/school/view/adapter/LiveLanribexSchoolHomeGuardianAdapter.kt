/*
 * Adapter for a row of icon entries bound through data binding. Each bound item goes into the
 * binding, and a click anywhere on the root view first hands the item's jumpUrl to the business
 * delegation and then reports a resource_click event built by reportClickEvent.
 */
package com.normenia.android.business.xiangdian_live.module.entrance.school.view.adapter

import android.app.Activity

import androidx.collection.ArrayMap

import com.cyvarel.android.library.style.view.recycler.SimpleViewModelAdapter
import com.cyvarel.android.library.style.view.recycler.SimpleViewModelViewHolder
import com.normenia.android.business.xiangdian_live.R
import com.normenia.android.business.xiangdian_live.common.LiveEGuan
import com.normenia.android.business.xiangdian_live.common.LiveModel
import com.normenia.android.business.xiangdian_live.databinding.LiveItemSchoolHomeGuardianBinding
import com.normenia.android.business.xiangdian_live.module.entrance.school.model.LiveLanribexSchoolHomeGuardianEntity
import com.normenia.android.business.xiangdian_live.sdk.delegation.SSLiveBusinessDelegation

/**
 * Icon entries. An item read outside the list is null, and passes null data, name and URL to the
 * delegation and tracker.
 */
class LiveLanribexSchoolHomeGuardianAdapter (activity: Activity?) :
    SimpleViewModelAdapter<LiveLanribexSchoolHomeGuardianEntity, LiveItemSchoolHomeGuardianBinding>(
        activity
    ) {
    override fun itemLayoutId(): Int {
        return R.layout.live_item_school_home_guardian
    }

    override fun onBindViewHolder(
        holder: SimpleViewModelViewHolder<LiveItemSchoolHomeGuardianBinding>,
        position: Int
    ) {
        val itemData = getItemData(position)
        holder.binding.data = itemData

        holder.binding.root.setOnClickListener {
            // The delegation is fetched on every click, and the as cast throws a
            // ClassCastException if it is not an SSLiveBusinessDelegation.
            val businessDelegation: SSLiveBusinessDelegation =
                LiveModel.get().businessDelegation() as SSLiveBusinessDelegation
            businessDelegation.onLanribexSchoolHomePageGuardianClick(itemData?.jumpUrl)

            // The report is sent only after the delegation call returns, and it is not wrapped in
            // a try, so an exception there stops the report.
            reportClickEvent(itemData?.desc,itemData?.jumpUrl,position)
        }
    }

    /**
     * The name comes from the item's desc field, and the position is the one captured when the row
     * was bound. The map has null values when the item is missing.
     */
    private fun reportClickEvent(name:String?,url:String?,position: Int){
        val params = ArrayMap<String, Any?>()
        params["page_name"] = "学堂"
        params["previous_page_name"] = "学堂"
        params["tab_name"] = "爱豆学堂"
        params["resource_type"] = "金刚位"
        params["resource_name"] = name
        params["resource_url"] = url
        params["resource_rank"] = position
        LiveEGuan.track("resource_click",params)
    }
}
