/*
 * Binds one entry of the full travel list. The edit tap opens the detail page for status 2 and the
 * editor for every other status, including when travelEntity is null. The detail tap always opens
 * the detail page. Both read the studytourId from the entity stored by the last bind.
 */
package com.prirofen.akapp.business.youxue.mine.view

import android.content.Intent
import android.view.View
import android.view.ViewGroup
import com.prirofen.akapp.business.youxue.detail.view.YouxueDetailActivity
import com.prirofen.akapp.business.youxue.mine.model.entity.YXMineHomeItemEntity
import com.prirofen.akapp.business.youxue.publish.view.YXEditPublishActivity
import com.prirofen.akapp.business.youxue.publish.view.adapter.YXMineListAdapter
import com.prirofen.akapp.databinding.YxItemMineTravelListBinding

class YXMineVH_TravelListItem(
    adapter: YXMineListAdapter,
    viewGroup: ViewGroup,
    layoutId: Int
) : YXMineVH<YxItemMineTravelListBinding>(adapter, viewGroup, layoutId) {
    /**
     * Set on each bind; it stays null until the first bind.
     */
    private var item: YXMineHomeItemEntity? = null

    override fun bindItem(adapter: YXMineListAdapter, position: Int) {
        val entity = adapter.getItemData(position) as YXMineHomeItemEntity
        item = entity
        binding!!.setEntity(entity.travelEntity)
        binding!!.item = this
    }

    fun onEditClick(view: View) {
        if (item == null) return
        // Unlike the home row, every status except 2 goes to the editor.
        if (item!!.travelEntity?.status == 2) {
            openDetail(view)
            return
        }
        val intent = Intent(adapter.getActivity(), YXEditPublishActivity::class.java)
        intent.putExtra("studytourId", item!!.travelEntity?.studyTourId)
        // Request code 11; this holder registers no result callback of its own.
        adapter.getActivity().startActivityForResult(intent, 11)
    }

    fun openDetail(view: View) {
        val intent = Intent(adapter.getActivity(), YouxueDetailActivity::class.java)
        intent.putExtra("studytourId", item?.travelEntity?.studyTourId)
        adapter.getActivity().startActivity(intent)
    }
}
