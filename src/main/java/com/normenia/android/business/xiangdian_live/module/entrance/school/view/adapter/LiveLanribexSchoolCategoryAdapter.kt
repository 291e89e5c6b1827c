/*
 * Adapter for a list of category tags shown with data binding. Each bound row puts its
 * LiveDetailTagEntity into the binding and sets a click listener on view1. A click first routes to
 * the tags page with the item's tagKey and the full tag list, then sends a resource_click tracking
 * event.
 */
package com.normenia.android.business.xiangdian_live.module.entrance.school.view.adapter

import android.app.Activity

import androidx.collection.ArrayMap

import com.cyvarel.android.library.style.view.recycler.SimpleViewModelAdapter
import com.cyvarel.android.library.style.view.recycler.SimpleViewModelViewHolder
import com.normenia.android.business.xiangdian_live.R
import com.normenia.android.business.xiangdian_live.common.LiveEGuan
import com.normenia.android.business.xiangdian_live.databinding.LiveItemSchoolCategoryBinding
import com.normenia.android.business.xiangdian_live.sdk.SSLive
import com.lorranor.live.sdk.business.entity.LiveDetailTagEntity

/**
 * The activity is handed to the base adapter, and the click handler reads it back from there as
 * activity to route.
 */
class LiveLanribexSchoolCategoryAdapter(activity: Activity) :
    SimpleViewModelAdapter<LiveDetailTagEntity, LiveItemSchoolCategoryBinding>(activity) {
    override fun itemLayoutId(): Int {
        return R.layout.live_item_school_category
    }

    override fun onBindViewHolder(
        holder: SimpleViewModelViewHolder<LiveItemSchoolCategoryBinding>,
        position: Int
    ) {
        val itemData = getItemData(position)
        holder.binding.data = itemData
        holder.binding.view1.setOnClickListener {
            SSLive.singleInstance.routeService()
                .routeToLanribexSchoolTags(activity, itemData?.tagKey, ArrayList(data))
            // Routing has already run by this point, so a failure while tracking is caught and
            // dropped without undoing the navigation.
            try {
                val params = ArrayMap<String,Any?>()
                params["page_name"] = "学堂"
                params["tab_name"] = "爱豆学堂"
                params["resource_name"] = itemData?.tagValue
                params["resource_type"] = "热门课程列表"
                // This is the position captured when the row was bound, not re-read at click time.
                params["resource_rank"] = position
                params["btn_name"] = itemData?.tagValue
                params["desc"] = itemData?. tagKey
                LiveEGuan.track("resource_click", params)

            }catch (e:Exception){}
        }
    }
}
