/*
 * Binds the material section header: it shows the current travel's title and posts
 * YXMineTravelSelectEvent(true) when the arrow is tapped. YXMineActivity receives that event and
 * opens the travel list. Its common header container is exposed as the highlight view.
 */
package com.prirofen.akapp.business.youxue.mine.view

import android.view.View
import android.view.ViewGroup
import com.prirofen.akapp.business.youxue.mine.model.YXMineTravelSelectEvent
import com.prirofen.akapp.business.youxue.mine.model.entity.YXMineHomeItemEntity
import com.prirofen.akapp.business.youxue.publish.view.adapter.YXMineListAdapter
import com.prirofen.akapp.databinding.YxItemMineMaterialHeaderBinding
import org.greenrobot.eventbus.EventBus

class YXMineVH_MaterialHeader(
    adapter: YXMineListAdapter,
    viewGroup: ViewGroup,
    layoutId: Int
) : YXMineVH<YxItemMineMaterialHeaderBinding>(adapter, viewGroup, layoutId) {
    override fun getHighlightView(): View? {
        // Null when the binding or its commonHeader is missing.
        return if (binding != null && binding!!.commonHeader != null) binding!!.commonHeader!!.container else null
    }

    override fun bindItem(adapter: YXMineListAdapter, position: Int) {
        val data = adapter.getItemData(position) as YXMineHomeItemEntity
        binding!!.commonHeader!!.setTitle(data.travelTitle)
        // Each bind replaces the previous click listener, so a reused holder never stacks
        // listeners.
        binding!!.commonHeader!!.arrowView.setOnClickListener(View.OnClickListener {
            EventBus.getDefault()
                .post(YXMineTravelSelectEvent(true))
        })
    }
}
