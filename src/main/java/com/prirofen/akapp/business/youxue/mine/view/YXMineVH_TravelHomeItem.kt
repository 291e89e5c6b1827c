/*
 * Binds one travel entry on the mine home list and routes taps by the travel's status. The action
 * tap opens the editor for statuses 3 and 4 and the detail page for status 2. The detail tap opens
 * the detail page for any status. Both read the studytourId from the entity stored by the last
 * bind.
 */
package com.prirofen.akapp.business.youxue.mine.view

import android.content.Intent
import android.view.View
import android.view.ViewGroup
import com.prirofen.akapp.business.youxue.detail.view.YouxueDetailActivity
import com.prirofen.akapp.business.youxue.mine.model.entity.YXMineHomeItemEntity
import com.prirofen.akapp.business.youxue.publish.view.YXEditPublishActivity
import com.prirofen.akapp.business.youxue.publish.view.adapter.YXMineListAdapter
import com.prirofen.akapp.databinding.YxItemMineTravelHomeBinding

class YXMineVH_TravelHomeItem(
    adapter: YXMineListAdapter,
    viewGroup: ViewGroup,
    layoutId: Int
) : YXMineVH<YxItemMineTravelHomeBinding>(adapter, viewGroup, layoutId) {
    /**
     * Stored on each bind; before the first bind it is null and openDetail passes a null id.
     */
    private var item: YXMineHomeItemEntity? = null

    private fun openDetail() {
        val intent = Intent(adapter.getActivity(), YouxueDetailActivity::class.java)
        intent.putExtra("studytourId", item?.travelEntity?.studyTourId)
        adapter.getActivity().startActivity(intent)
    }

    private fun openEditPublish() {
        val intent = Intent(adapter.getActivity(), YXEditPublishActivity::class.java)
        intent.putExtra("studytourId", item?.travelEntity?.studyTourId)
        // Request code 11 is the same code the material row uses for its publish page.
        adapter.getActivity().startActivityForResult(intent, 11)
        adapter.getActivity().setExtraActivityResultCallback { requestCode, resultCode, data -> onEditResult(requestCode, resultCode, data) }
    }

    override fun bindItem(adapter: YXMineListAdapter, position: Int) {
        val entity = adapter.getItemData(position) as YXMineHomeItemEntity
        item = entity
        binding!!.setEntity(entity.travelEntity)
        binding!!.item = this
    }

    fun onActionClick(view: View) {
        // Taps before the first bind do nothing.
        if (item == null) return
        // Status 3 and 4 open the editor, status 2 opens the detail page.
        when (item!!.travelEntity?.status) {
            3, 4 -> openEditPublish()
            2 -> openDetail()
            else -> {}
        }
    }

    fun onDetailClick(view: View) {
        openDetail()
    }

    companion object {
        private fun onEditResult(requestCode: Int, resultCode: Int, data: Intent?) {
        }
    }
}
