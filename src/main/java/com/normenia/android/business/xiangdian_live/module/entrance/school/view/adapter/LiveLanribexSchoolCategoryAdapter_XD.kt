/*
 * Adapter for category tags on the XD layout. It binds each LiveDetailTagEntity into the binding,
 * and a click on the whole row routes to the tags page and then sends a resource_click tracking
 * event. Unlike the plain category adapter, it passes null where that adapter passes a copy of the
 * tag list.
 */
package com.normenia.android.business.xiangdian_live.module.entrance.school.view.adapter

import androidx.collection.ArrayMap

import com.cyvarel.android.library.style.view.recycler.SimpleViewModelAdapter
import com.cyvarel.android.library.style.view.recycler.SimpleViewModelViewHolder
import com.normenia.android.business.xiangdian_live.R
import com.normenia.android.business.xiangdian_live.common.LiveEGuan
import com.normenia.android.business.xiangdian_live.databinding.LiveItemSchoolCategoryXdBinding
import com.normenia.android.business.xiangdian_live.sdk.SSLive
import com.lorranor.live.sdk.business.entity.LiveDetailTagEntity

/**
 * The base adapter receives null in place of an activity, so the activity used for routing at
 * click time is whatever the base class holds then.
 */
class LiveLanribexSchoolCategoryAdapter_XD protected constructor() :
    SimpleViewModelAdapter<LiveDetailTagEntity, LiveItemSchoolCategoryXdBinding>(null) {
    override fun itemLayoutId(): Int {
        return R.layout.live_item_school_category_xd
    }

    override fun onBindViewHolder(
        holder: SimpleViewModelViewHolder<LiveItemSchoolCategoryXdBinding>,
        position: Int
    ) {
        val itemData = getItemData(position)
        holder.binding.data = itemData
        // The listener sits on the root view, so a tap anywhere in the row counts.
        holder.binding.root.setOnClickListener {
            SSLive.singleInstance.routeService()
                .routeToLanribexSchoolTags(activity, itemData?.tagKey, null)
            try {
                val params = ArrayMap<String,Any?>()
                params["page_name"] = "学堂"
                params["tab_name"] = "爱豆学堂"
                params["resource_name"] = itemData?.tagValue
                params["resource_type"] = "热门课程列表"
                // This is the position captured at bind time, and it is used as the rank.
                params["resource_rank"] = position
                params["btn_name"] = itemData?.tagValue
                params["desc"] = itemData?. tagKey
                LiveEGuan.track("resource_click", params)

            }catch (e:Exception){}
        }
    }
}
