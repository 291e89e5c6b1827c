/*
 * Header row of the travel section that shows the travel count and opens the full travel list page
 * when tapped. Each bind sets a fresh click listener that captures that bind's entity, so a tap
 * checks the count from the most recent bind.
 */
package com.prirofen.akapp.business.youxue.mine.view

import android.content.Intent
import android.view.View
import android.view.ViewGroup
import com.prirofen.akapp.business.youxue.mine.model.entity.YXMineHomeItemEntity
import com.prirofen.akapp.business.youxue.publish.view.adapter.YXMineListAdapter
import com.prirofen.akapp.databinding.YxItemMineTravelHeaderBinding

class YXMineVH_TravelHeader(
    adapter: YXMineListAdapter,
    viewGroup: ViewGroup,
    layoutId: Int
) : YXMineVH<YxItemMineTravelHeaderBinding>(adapter, viewGroup, layoutId) {

    override fun bindItem(adapter: YXMineListAdapter, position: Int) {
        val entity = adapter.getItemData(position) as YXMineHomeItemEntity
        binding!!.count = entity.travelCount
        binding!!.layoutRoot.setOnClickListener { view: View? ->
            openTravelList(
                adapter,
                entity,
                view
            )
        }
    }

    companion object {
        private fun openTravelList(adapter: YXMineListAdapter?, data: YXMineHomeItemEntity?, view: View?) {
            // A tap that arrives after the host activity is destroyed starts nothing.
            if (adapter!!.getActivity().isDestroyed) return
            // A count of zero means there is nothing to list, so the tap is ignored.
            if (data!!.travelCount == 0) return
            val intent = Intent(adapter.getActivity(), YXMyTravelListActivity::class.java)
            adapter.getActivity().startActivity(intent)
        }
    }
}
